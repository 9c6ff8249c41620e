// Stand-in for the maker's JCo connector (com.sap.conn.jco): the field layout of a structure or
// table line, with non-unicode and unicode lengths.
package com.sap.conn.jco;

public class JCoRecordMetaData extends JCoMetaData {

	int recordLength;
	int unicodeRecordLength;

	JCoRecordMetaData(String name) {
		super(name);
	}

	public void add(String name, int type, int byteLength, int byteOffset, int unicodeByteLength,
			int unicodeByteOffset, int decimals, String description, JCoRecordMetaData recordMetaData,
			Object extendedMetaData) {
		// Offsets are dropped here; JCo keeps them.
		addField(name, type, byteLength, unicodeByteLength, decimals, null, recordMetaData);
	}

	public void setRecordLength(int byteLength, int unicodeByteLength) {
		recordLength = byteLength;
		unicodeRecordLength = unicodeByteLength;
	}
}
