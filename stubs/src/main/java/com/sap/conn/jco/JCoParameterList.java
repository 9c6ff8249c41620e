// Stand-in for the maker's JCo connector (com.sap.conn.jco): the import, export or table
// parameters of a function.
package com.sap.conn.jco;

public class JCoParameterList extends JCoRecord {

	private final Object[] line;

	JCoParameterList(JCoListMetaData metaData) {
		super(metaData);
		line = initialLine(metaData);
	}

	@Override
	Object[] line() {
		return line;
	}

	public JCoListMetaData getListMetaData() {
		return (JCoListMetaData) metaData;
	}
}
