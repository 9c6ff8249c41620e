/*
 * Translates a JDBC type code and type name from the driver into this layer's own numeric type
 * code and canonical type name. The main constructor passes placeholders to the base class and
 * then overwrites m_data_type and m_type_name from a fixed table. The three-argument constructor
 * passes the given name and code to the base class unchanged. Character types take the N variants
 * when the driver's type name contains UNICODE, and that choice is kept in a static flag readable
 * through isUnicode.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.sxe.db.imp.jdbc.jdbc_type_info;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Types;

public class jdbc_maxdb_type_info extends jdbc_type_info {
	/**
	 * Starts false and is rewritten by each construction of a character type.
	 */
	private static boolean unicode = false;

	public static boolean isUnicode() {
		return unicode;
	}

	// maps the JDBC type code to the internal type code and type name
	public jdbc_maxdb_type_info(String type_name, int data_type) {
		super("", -100);
		// This flag is static, so it holds the result from the last character type info
		// constructed, across all instances.
		if (data_type == Types.CHAR || data_type == Types.VARCHAR || data_type == Types.LONGVARCHAR) {
			// The test ignores case. "char unicode" sets the flag to true, and a later "VARCHAR"
			// sets it back to false.
			unicode = type_name.toUpperCase().indexOf("UNICODE") != -1;
		}
		int mapped_type;
		String mapped_type_name;
		switch (data_type) {
		case Types.CHAR:
			if (unicode) {
				mapped_type = 20;
				mapped_type_name = "NCHAR";
			} else {
				mapped_type = 11;
				mapped_type_name = "CHAR";
			}
			break;
		case Types.VARCHAR:
			if (unicode) {
				mapped_type = 21;
				mapped_type_name = "NVARCHAR";
			} else {
				mapped_type = 12;
				mapped_type_name = "VARCHAR";
			}
			break;
		case Types.LONGVARCHAR:
			if (unicode) {
				mapped_type = 22;
				mapped_type_name = "NLONGVARCHAR";
			} else {
				mapped_type = 13;
				mapped_type_name = "LONG VARCHAR";
			}
			break;

		// Binary, date, time and numeric types map to one code each and neither read nor change
		// the unicode flag.
		case Types.BINARY:
			mapped_type = 17;
			mapped_type_name = "BINARY";
			break;
		case Types.VARBINARY:
			mapped_type = 18;
			mapped_type_name = "VARBINARY";
			break;
		case Types.LONGVARBINARY:
			mapped_type = 19;
			mapped_type_name = "LONG BYTE";
			break;

		case Types.DATE:
			mapped_type = 14;
			mapped_type_name = "DATE";
			break;
		case Types.TIME:
			mapped_type = 15;
			mapped_type_name = "TIME";
			break;
		case Types.TIMESTAMP:
			mapped_type = 16;
			mapped_type_name = "TIMESTAMP";
			break;

		case Types.BOOLEAN:
			mapped_type = 23;
			mapped_type_name = "BOOLEAN";
			break;
		case Types.SMALLINT:
			mapped_type = 3;
			mapped_type_name = "SMALLINT";
			break;
		case Types.INTEGER:
			mapped_type = 4;
			mapped_type_name = "INTEGER";
			break;
		case Types.REAL:
			mapped_type = 7;
			mapped_type_name = "REAL";
			break;

		case Types.FLOAT:
			mapped_type = 6;
			mapped_type_name = "FLOAT";
			break;
		case Types.DOUBLE:
			mapped_type = 8;
			mapped_type_name = "DOUBLE PRECISION";
			break;
		case Types.DECIMAL:
			mapped_type = 10;
			mapped_type_name = "DECIMAL";
			break;

		case Types.NUMERIC:
			mapped_type = 9;
			mapped_type_name = "NUMERIC";
			break;

		// Any JDBC code not listed, such as BIGINT or CLOB, throws instead of producing a type
		// info.
		default:
			throw new exc_database_error("unknown datatype " + data_type
					+ " with name " + type_name + "!");
		}
		m_data_type = mapped_type;
		m_type_name = mapped_type_name;
	}

	/**
	 * The boolean only selects this overload. The name and code go to the base constructor without
	 * mapping, and the unicode flag is left alone.
	 */
	public jdbc_maxdb_type_info(String type_name, int data_type, boolean dummy) {
		super(type_name, data_type);
	}
}
