// Stand-in for the maker's JCo connector (com.sap.conn.jco): looks up function templates by
// name; an unknown name gives null.
package com.sap.conn.jco;

import java.util.Hashtable;

public class JCoRepository {

	final String name;
	final Hashtable<String, JCoFunctionTemplate> templates = new Hashtable<String, JCoFunctionTemplate>();
	/**
	 * Record metadata has no lookup here, unlike JCo's getRecordMetaData.
	 */
	final Hashtable<String, JCoRecordMetaData> records = new Hashtable<String, JCoRecordMetaData>();

	JCoRepository(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public JCoFunctionTemplate getFunctionTemplate(String functionName) throws JCoException {
		return templates.get(functionName.toUpperCase());
	}

	public JCoFunction getFunction(String functionName) throws JCoException {
		JCoFunctionTemplate t = getFunctionTemplate(functionName);
		return t == null ? null : t.getFunction();
	}
}
