/*
 * Wraps a JDBC result set from a HANA connection and serves its current row through typed getters.
 * The constructor records each column's label and an internal type code derived from the JDBC
 * metadata, and rejects any column whose type maps to 0. It then calls dbx_fill_row to load the
 * row into m_column_content. Each getter checks the index and returns null for a null cell.
 * Otherwise it casts or converts the cached cell object according to the column's type code, and
 * throws exc_inconsistent_database when that code does not fit the requested Java type.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.res_jdbc;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class res_hana_jdbc extends res_jdbc {

	private static final ILoggingHandle logging = LoggingServiceFactory
			.getLoggingHandle(res_jdbc.class.getName());

	/**
	 * The statement and result set are kept for the lifetime of this object. The row count is left
	 * at -1 rather than counted, so the rows are not scanned up front.
	 */
	res_hana_jdbc(conn my_conn, ResultSet result, Statement statement,
			String sql) throws SQLException {
		super(my_conn);

		m_statement = statement;
		m_sql_string = sql;
		m_metaData = result.getMetaData();
		m_row = 0;
		m_result_set = result;

		ResultSetMetaData rsmd = m_result_set.getMetaData();

		m_inside_p = true;
		m_row_count = -1;
		m_column_count = rsmd.getColumnCount();

		m_column_names = new String[m_column_count];
		m_column_types = new int[m_column_count];
		m_column_content = new Object[m_column_count];

		// JDBC columns are numbered from 1 while the cached arrays start at 0, so slot i describes
		// column i + 1.
		for (int i = 0; i < this.m_column_count; i++) {
			// getColumnLabel returns the AS alias when the query gives one, so m_column_names
			// holds the alias rather than the underlying column name.
			m_column_names[i] = new String(rsmd.getColumnLabel(i + 1));

			int type = dbx_map_sql_type(rsmd, i + 1);

			// An unmapped type aborts construction. The open result set is handed to db_finish
			// before the exception leaves the constructor, because the caller never receives this
			// object.
			if (type == 0) {
				if (m_result_set != null) {
					db_finish();
				}

				throw new exc_database_error("unknown SQL-Type : "
						+ String.valueOf(type));
			}

			m_column_types[i] = type;
		}

		// Called only after every column has its type code in m_column_types.
		dbx_fill_row();
	}

	/**
	 * Maps the JDBC type of a column to the internal column type; 0 means
	 * unknown.
	 */
	private int dbx_map_sql_type(ResultSetMetaData rsdm, int column)
			throws SQLException {
		int dbType = 0;

		// Known JDBC types map directly, several onto one code. TINYINT, SMALLINT, INTEGER and
		// BIGINT all become 4, and CHAR, VARCHAR, LONGVARCHAR, CLOB and NCLOB all become 11, while
		// NCHAR and NVARCHAR keep their own codes 20 and 21.
		int sqlType = rsdm.getColumnType(column);

		switch (sqlType) {
		case Types.NCHAR:
			dbType = 20;
			break;

		case Types.NVARCHAR:
			dbType = 21;
			break;

		case Types.BIT:
		case Types.BOOLEAN:
			dbType = 23;
			break;

		case Types.TINYINT:
		case Types.BIGINT:
		case Types.INTEGER:
		case Types.SMALLINT:
			dbType = 4;
			break;

		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BLOB:
			dbType = 17;
			break;

		case Types.LONGVARCHAR:
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.CLOB:
		case Types.NCLOB:
			dbType = 11;
			break;

		case Types.NUMERIC:
		case Types.DECIMAL:
			dbType = 10;
			break;

		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			dbType = 6;
			break;

		case Types.DATE:
			dbType = 14;
			break;

		case Types.TIME:
			dbType = 15;
			break;

		case Types.TIMESTAMP:
			dbType = 16;
			break;

		default:
			break;
		}

		// Only for types the switch does not know, the vendor type name is matched by substring in
		// the order of the tests below, and the first match wins. A name such as SECONDDATE
		// contains DATE, so it becomes 14 before the TIME test is reached.
		if (dbType == 0) {

			String typeName = rsdm.getColumnTypeName(column);

			if (typeName.indexOf("CHAR") >= 0
					|| typeName.indexOf("char") >= 0
					|| typeName.indexOf("NTEXT") >= 0
					|| typeName.indexOf("ntext") >= 0) {

				dbType = 11;

			} else if (typeName.indexOf("INT") >= 0
					|| typeName.indexOf("int") >= 0) {

				dbType = 4;

			} else if (typeName.indexOf("REAL") >= 0
					|| typeName.indexOf("real") >= 0
					|| typeName.indexOf("FLOAT") >= 0
					|| typeName.indexOf("float") >= 0
					|| typeName.indexOf("DOUBLE") >= 0
					|| typeName.indexOf("double") >= 0) {

				dbType = 6;

			} else if (typeName.indexOf("DATE") >= 0
					|| typeName.indexOf("date") >= 0) {

				dbType = 14;

			} else if (typeName.indexOf("TIME") >= 0
					|| typeName.indexOf("time") >= 0) {

				dbType = 15;

			} else if (typeName.indexOf("BINARY") >= 0
					|| typeName.indexOf("binary") >= 0
					|| typeName.indexOf("IMAGE") >= 0
					|| typeName.indexOf("image") >= 0) {

				dbType = 17;

			} else {

				// With no match dbType stays 0, and the constructor turns that into
				// exc_database_error after this log entry.
				logging.errorT("Unknown datatype: type Name = " + typeName);
			}
		}

		return dbType;
	}

	@Override
	public Integer db_get_row_element_int(int column_index) {
		// column_index is 0-based, matching the cached arrays rather than JDBC numbering.
		dbx_check_index(column_index);
		if (m_column_content[column_index] == null)
			return null;
		// Code 4 content is returned as the stored Integer. Code 10 content is a BigDecimal
		// truncated by intValue, so 12.9 gives 12 and -12.9 gives -12.
		if (m_column_types[column_index] == 4) {
			return (Integer) m_column_content[column_index];
		} else if (m_column_types[column_index] == 10) {
			return new Integer(((BigDecimal) m_column_content[column_index])
					.intValue());
		} else {
			throw new exc_inconsistent_database("not int");
		}
	}
	
	@Override
	public Double db_get_row_element_double(int column_index) {
		dbx_check_index(column_index);

		if (this.m_column_content[column_index] == null) {
			return null;

		} else if (this.m_column_types[column_index] == 8
				|| this.m_column_types[column_index] == 7) {

			// Codes 8 and 7 are accepted alongside 6, and all three are cast straight to Double.
			return (Double) this.m_column_content[column_index];

		} else if (this.m_column_types[column_index] == 6) {

			return (Double) this.m_column_content[column_index];

		} else if (this.m_column_types[column_index] == 10
				|| this.m_column_types[column_index] == 9) {

			// Code 10 and code 9 go through BigDecimal.doubleValue, which keeps only double
			// precision, so 0.1000000000000000000001 becomes 0.1.
			return new Double(
					((BigDecimal) m_column_content[column_index])
							.doubleValue());

		} else {
			throw new exc_inconsistent_database("value in column "
					+ m_column_names[column_index] + "is not double");
		}
	}
	
	@Override
	public SAPTimestamp db_get_row_element_timestamp(int column_index)
			throws exc_database_error {
		dbx_check_index(column_index);

		if (m_column_content[column_index] == null) {
			return null;
		}

		// make sure the date can be created from our content
		if ((m_column_types[column_index] != 16)
				&& (m_column_types[column_index] != 14)
				&& (m_column_types[column_index] != 12)
				&& (m_column_types[column_index] != 21)
				&& (m_column_types[column_index] != 11)
				&& (m_column_types[column_index] != 20)) {
			// Besides the date and timestamp codes 14 and 16, the string codes 11, 20 and 21 and
			// code 12 pass this check and are parsed as text further down.
			throw new exc_inconsistent_database("value in column "
					+ m_column_names[column_index] + " is not Timestamp");
		}

		Timestamp timestamp = null;
		if (m_column_content[column_index] == null) {
			return null;
		} else if (m_column_types[column_index] == 14) {
			Date date = (Date) m_column_content[column_index];

			timestamp = new Timestamp(date.getTime());
			Calendar cal = Calendar.getInstance();
			cal.setTime(timestamp);

			return new SAPTimestamp(cal.get(Calendar.YEAR), cal
					.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
					cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
					cal.get(Calendar.SECOND));
		} else if (m_column_types[column_index] == 16) {
			// Only whole seconds are kept, so a Timestamp's fractional part is dropped.
			timestamp = (Timestamp) m_column_content[column_index];
			Calendar cal = Calendar.getInstance();
			cal.setTime(timestamp);
			return new SAPTimestamp(cal.get(Calendar.YEAR), cal
					.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
					cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
					cal.get(Calendar.SECOND));
		}
		// go for string content of date value
		try {
			// The cast to String and the parse both run inside the try. A non-string cell,
			// unparsable text and the null-result throw just below therefore all end as
			// exc_inconsistent_database carrying the cause.
			SAPTimestamp saptm = SAPTimestamp
					.parseyyyyMMddHHmmss((String) m_column_content[column_index]);
			if (saptm == null) {
				throw new exc_inconsistent_database("value in column "
						+ m_column_names[column_index] + " is not date");
			}

			return saptm;
		} catch (Exception e) {
			throw new exc_inconsistent_database("value in column "
					+ m_column_names[column_index] + " is not date", e);
		}
	}

	@Override
	public SAPDate db_get_row_element_date(int column_index)
			throws exc_database_error {
		dbx_check_index(column_index);

		if (m_column_content[column_index] == null) {
			return null;
		}

		// make sure the date can be created from our content
		if ((m_column_types[column_index] != 14)
				&& (m_column_types[column_index] != 16)
				&& (m_column_types[column_index] != 12)
				&& (m_column_types[column_index] != 21)
				&& (m_column_types[column_index] != 11)
				&& (m_column_types[column_index] != 20)) {
			// Same accepted codes as the timestamp getter, so text columns can supply dates too.
			throw new exc_inconsistent_database("value in column "
					+ m_column_names[column_index] + " is not date");
		}

		if (m_column_content[column_index] == null) {
			return null;
		}
		Date date = null;
		// A TIMESTAMP cell becomes a java.sql.Date with the same milliseconds, and is handed to
		// SAPDate through a GregorianCalendar in the default time zone.
		if (m_column_types[column_index] == 16) {
			Timestamp timestamp = (Timestamp) m_column_content[column_index];
			date = new Date(timestamp.getTime());
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(date);
			return new SAPDate(cal);
		}
		if (m_column_types[column_index] == 14) {
			date = (Date) m_column_content[column_index];
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(date);
			return new SAPDate(cal);
		}

		// go for string content of date value
		try {
			// Text is parsed with the full yyyyMMddHHmmss pattern, and only its year, month and
			// day go into the SAPDate. Any failure is rewrapped as in the timestamp getter.
			SAPTimestamp saptm = SAPTimestamp
					.parseyyyyMMddHHmmss((String) m_column_content[column_index]);

			if (saptm == null) {
				throw new exc_inconsistent_database("value in column "
						+ m_column_names[column_index] + " is not date");
			}

			return new SAPDate(saptm.getYear(), saptm.getMonth(), saptm
					.getDayOfMonth());
		} catch (Exception e) {
			throw new exc_inconsistent_database("value in column "
					+ m_column_names[column_index] + " is not date", e);
		}
	}
}
