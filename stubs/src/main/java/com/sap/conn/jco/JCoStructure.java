// Stand-in for the maker's JCo connector (com.sap.conn.jco): a structure, one line of fields.
package com.sap.conn.jco;

public class JCoStructure extends JCoRecord {

	private final Object[] line;

	JCoStructure(JCoRecordMetaData metaData) {
		super(metaData);
		line = initialLine(metaData);
	}

	@Override
	Object[] line() {
		return line;
	}
}
