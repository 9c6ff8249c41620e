// Stand-in for the maker's JCo connector (com.sap.conn.jco): field list of a structure, table or
// parameter list, with the type codes the callers use.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;

public class JCoMetaData {

	public static final int TYPE_CHAR = 0;
	public static final int TYPE_DATE = 1;
	public static final int TYPE_BCD = 2;
	public static final int TYPE_TIME = 3;
	public static final int TYPE_BYTE = 4;
	public static final int TYPE_NUM = 6;
	public static final int TYPE_FLOAT = 7;
	public static final int TYPE_INT = 8;
	public static final int TYPE_INT2 = 9;
	public static final int TYPE_INT1 = 10;
	public static final int TYPE_STRUCTURE = 17;
	public static final int TYPE_STRING = 29;
	public static final int TYPE_XSTRING = 30;
	public static final int TYPE_TABLE = 99;

	/**
	 * Field type, length and decimals have no public getters here, unlike JCo's getType, getLength
	 * and getDecimals.
	 */
	static final class Field {
		String name;
		int type;
		int length;
		int ucLength;
		int decimals;
		String defaultValue;
		JCoRecordMetaData record;
	}

	final String name;
	final List<Field> fields = new ArrayList<Field>();
	boolean locked;

	JCoMetaData(String name) {
		this.name = name;
	}

	void addField(String fieldName, int type, int length, int ucLength, int decimals, String defaultValue,
			JCoRecordMetaData record) {
		if (locked) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT, "Metadata " + name + " is locked");
		}
		if ((type == TYPE_STRUCTURE || type == TYPE_TABLE) && record == null) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT,
					"Field " + fieldName + " of " + name + " needs record metadata");
		}
		Field f = new Field();
		f.name = fieldName;
		f.type = type;
		f.length = length;
		f.ucLength = ucLength;
		f.decimals = decimals;
		f.defaultValue = defaultValue;
		f.record = record;
		fields.add(f);
	}

	public String getName() {
		return name;
	}

	public int getFieldCount() {
		return fields.size();
	}

	public String getName(int index) {
		return fields.get(index).name;
	}

	public int indexOf(String fieldName) {
		for (int i = 0; i < fields.size(); i++) {
			if (fields.get(i).name.equals(fieldName)) {
				return i;
			}
		}
		return -1;
	}

	public void lock() {
		locked = true;
	}
}
