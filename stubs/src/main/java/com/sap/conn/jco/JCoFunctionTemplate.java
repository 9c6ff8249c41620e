// Stand-in for the maker's JCo connector (com.sap.conn.jco): the interface of a function module,
// from which fresh function instances are made.
package com.sap.conn.jco;

public class JCoFunctionTemplate {

	final String name;
	final JCoListMetaData imports;
	final JCoListMetaData exports;
	final JCoListMetaData changing;
	final JCoListMetaData tables;

	JCoFunctionTemplate(String name, JCoListMetaData imports, JCoListMetaData exports, JCoListMetaData changing,
			JCoListMetaData tables) {
		this.name = name;
		this.imports = imports;
		this.exports = exports;
		this.changing = changing;
		this.tables = tables;
	}

	public String getName() {
		return name;
	}

	public JCoFunction getFunction() {
		return new JCoFunction(this);
	}
}
