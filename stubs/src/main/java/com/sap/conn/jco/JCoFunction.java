// Stand-in for the maker's JCo connector (com.sap.conn.jco): one call of a function module;
// execute runs it on the ERP stand-in that the destination points to.
package com.sap.conn.jco;

public class JCoFunction {

	private final JCoFunctionTemplate template;
	private final JCoParameterList imports;
	private final JCoParameterList exports;
	private final JCoParameterList changing;
	private final JCoParameterList tables;

	JCoFunction(JCoFunctionTemplate template) {
		this.template = template;
		imports = template.imports == null ? null : new JCoParameterList(template.imports);
		exports = template.exports == null ? null : new JCoParameterList(template.exports);
		// The changing list is built here and counted by getDataSize and written by toXML, but
		// this stub gives no getter for it, unlike JCo, whose JCoFunction offers
		// getChangingParameterList.
		changing = template.changing == null ? null : new JCoParameterList(template.changing);
		tables = template.tables == null ? null : new JCoParameterList(template.tables);
	}

	public String getName() {
		return template.name;
	}

	public JCoParameterList getImportParameterList() {
		return imports;
	}

	public JCoParameterList getExportParameterList() {
		return exports;
	}

	public JCoParameterList getTableParameterList() {
		return tables;
	}

	/**
	 * Runs the call on the ErpSystem that the destination's folder property leads to, unlike JCo,
	 * which sends it as an RFC call to the backend system that the destination's connection
	 * properties name.
	 */
	public void execute(JCoDestination destination) throws JCoException {
		JCo.trace("execute " + getName() + " on destination " + destination.getDestinationName());
		destination.erp().execute(this, destination);
	}

	/** Size of the parameters, as counted by a server's throughput. */
	public long getDataSize() {
		long n = 0;
		if (imports != null) n += imports.size();
		if (changing != null) n += changing.size();
		if (tables != null) n += tables.size();
		return n;
	}

	public String toXML() {
		StringBuilder b = new StringBuilder();
		String tag = template.name.replace('/', '_');
		b.append('<').append(tag).append('>');
		append(b, "INPUT", imports);
		append(b, "OUTPUT", exports);
		append(b, "CHANGING", changing);
		append(b, "TABLES", tables);
		b.append("</").append(tag).append('>');
		return b.toString();
	}

	private static void append(StringBuilder b, String tag, JCoParameterList list) {
		if (list == null) return;
		b.append('<').append(tag).append('>');
		list.appendXML(b);
		b.append("</").append(tag).append('>');
	}
}
