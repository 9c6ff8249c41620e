// Stand-in for the maker's JCo connector (com.sap.conn.jco): factory for metadata, templates,
// repositories and throughput objects, and the trace switch.
package com.sap.conn.jco;

public final class JCo {

	private static int traceLevel;

	private JCo() {
	}

	public static JCoCustomRepository createCustomRepository(String name) {
		return new JCoCustomRepository(name);
	}

	public static JCoFunctionTemplate createFunctionTemplate(String name, JCoListMetaData imports,
			JCoListMetaData exports, JCoListMetaData changing, JCoListMetaData tables, Object exceptions) {
		// The exceptions argument is dropped in this stub, while JCo keeps them in the template.
		return new JCoFunctionTemplate(name.toUpperCase(), imports, exports, changing, tables);
	}

	public static JCoListMetaData createListMetaData(String name, int capacity) {
		return new JCoListMetaData(name);
	}

	public static JCoRecordMetaData createRecordMetaData(String name) {
		return new JCoRecordMetaData(name);
	}

	public static JCoThroughput createThroughput() {
		return new JCoThroughput();
	}

	/** The trace goes to java.util.logging logger "com.sap.conn.jco"; the path is not used. */
	public static void setTrace(int level, String path) {
		traceLevel = level;
	}

	static void trace(String message) {
		if (traceLevel > 0) {
			java.util.logging.Logger.getLogger("com.sap.conn.jco").info(message);
		}
	}
}
