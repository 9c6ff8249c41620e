// Stand-in for the maker's JCo connector (com.sap.conn.jco): the parameter list metadata
// (imports, exports, changing or tables) of a function template.
package com.sap.conn.jco;

public class JCoListMetaData extends JCoMetaData {

	JCoListMetaData(String name) {
		super(name);
	}

	/**
	 * Description and flags are dropped here; JCo keeps both.
	 */
	public void add(String name, int type, int byteLength, int unicodeByteLength, int decimals, String defaultValue,
			String description, int flags, JCoRecordMetaData recordMetaData, Object extendedMetaData) {
		addField(name, type, byteLength, unicodeByteLength, decimals, defaultValue, recordMetaData);
	}

	public void add(String name, int type, int byteLength, int unicodeByteLength, int decimals, String defaultValue,
			String description, int flags, JCoRecordMetaData recordMetaData, Object extendedMetaData,
			Object recordTypeName) {
		addField(name, type, byteLength, unicodeByteLength, decimals, defaultValue, recordMetaData);
	}
}
