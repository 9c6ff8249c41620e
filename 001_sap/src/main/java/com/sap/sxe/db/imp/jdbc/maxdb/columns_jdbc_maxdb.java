/*
 * Loads the column definitions of one table from the JDBC driver's column metadata into the two
 * inherited maps, one keyed by column name and one by ordinal position. load_columns queries the
 * metadata with the upper-cased schema name and builds a column_imp with a jdbc_maxdb_type_info
 * for each row whose table name matches exactly. It then clears the out-of-sync flag. On a SQL
 * failure it asks the connection wrapper to reconnect, and status 1 repeats the whole load
 * recursively.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.imp.jdbc.columns_jdbc;
import com.sap.sxe.db.type_info;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class columns_jdbc_maxdb extends columns_jdbc {
	private static final ILoggingHandle m_location = LoggingServiceFactory
			.getLoggingHandle(columns_jdbc_maxdb.class);

	columns_jdbc_maxdb(table_jdbc_maxdb table) {
		super(table);
	}

	protected void load_columns() {
		ResultSet rs = null;
		try {
			String schemaName = m_table.get_tables().get_schema().get_name();
			String tableName = m_table.get_name();
			Connection conn = get_db_access().getConnection();
			// Locking on the connection object serializes this metadata read with any other code
			// that synchronizes on the same connection.
			synchronized (conn) {
				rs = conn.getMetaData().getColumns(null,
						schemaName.toUpperCase(), tableName, null);
				if (rs != null) {
					while (rs.next()) {
						String table_name = rs.getString("TABLE_NAME");
						// getColumns treats the table name as a pattern, so rows for other tables
						// can come back; only rows whose name equals this table exactly are kept.
						if (table_name.equals(m_table.get_name())) {
							String name = rs.getString("COLUMN_NAME");

							short dataType = rs.getShort("DATA_TYPE");
							String dataTypeName = rs.getString("TYPE_NAME");
							type_info ti = new jdbc_maxdb_type_info(
									dataTypeName, dataType);
							int size = rs.getInt("COLUMN_SIZE");
							int decimalDigits = rs.getInt("DECIMAL_DIGITS");
							boolean isNullable = false;
							if (rs.getInt("NULLABLE") == 1) {
								isNullable = true;
							}

							String remarks = rs.getString("REMARKS");
							// Missing remarks and defaults become empty strings, so column_imp
							// never receives null for them.
							if (remarks == null) {
								remarks = "";
							}

							String defaultValue = rs.getString("COLUMN_DEF");
							if (defaultValue == null) {
								defaultValue = "";
							}
							int ordinal = rs.getInt("ORDINAL_POSITION");

							column_imp col = new column_imp(name, ti, size,
									decimalDigits, isNullable, remarks,
									defaultValue, ordinal);
							m_columns.put(name, col);
							m_columns_by_ordinal.put(new Integer(ordinal), col);
						}
					}
					rs.close();
				}
			}
		} catch (SQLException ex) {
			short status = get_db_access().db_reconnect(ex);
			if (1 == status) {
				load_columns();
			} else {
				try {
					if (0 == status && rs != null)
						rs.close();
				} catch (Exception e) {
				}
				;
				m_location.catching("columns_jdbc_maxdb.load_columns SQlException",
						ex);
			}
		} catch (Exception e) {
			m_location.catching("columns_jdbc_maxdb.load_columns", e);
		}
		// The flag is cleared on every path that returns normally, including after a failure that
		// was only logged.
		columns_out_of_sync_with_db = false;
	}
}
