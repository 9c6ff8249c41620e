/*
 * Creates and drops indexes on one table by issuing DDL through the table's connection. Both
 * methods form the physical index name as IX_<index>_<table> and qualify the table with the
 * upper-cased schema name, wrapping each identifier in the inherited start_quotes and end_quotes.
 * create_index also records the index in the inherited map, and both methods set the out-of-sync
 * flag. On a SQL failure db_reconnect is called: status 1 reruns the same call, and other statuses
 * raise exc_database_error.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.sxe.db.imp.jdbc.indexes_jdbc;
import com.sap.sxe.db.index;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.SQLException;
import java.sql.Statement;

public class indexes_jdbc_maxdb extends indexes_jdbc {

	indexes_jdbc_maxdb(table_jdbc_maxdb table) {
		super(table);
	}

	public void create_index(index index) {
		Statement statement = null;
		try {
			String schema = m_table.get_tables().get_schema().get_name()
					.toUpperCase();
			// For index K on table T in schema s, with double quotes as delimiters, the text
			// starts as CREATE INDEX "IX_K_T" ON "S"."T" () and the column list is still empty.
			StringBuffer create_index_statement = new StringBuffer(
					"CREATE INDEX "
							+ start_quotes
							+ "IX_"
							+ index.get_name()
							+ "_"
							+ m_table.get_name()
							+ end_quotes
							+ " ON "
							+ start_quotes
							+ schema
							+ end_quotes
							+ "."
							+ start_quotes
							+ m_table.get_name()
							+ end_quotes
							+ " ()");
			String[] columns = index.get_columns();
			// column names are inserted between the closing pair of parentheses
			for (int i = 0; i < columns.length; i++) {
				// Every insert lands just before the final parenthesis. For columns A and B the
				// list grows from ("A") to ("A",) to ("A","B").
				if (i > 0) {
					create_index_statement.insert(create_index_statement
							.length() - 1, ",");
				}
				String column = start_quotes
						+ columns[i]
						+ end_quotes;
				create_index_statement.insert(
						create_index_statement.length() - 1, column);
			}
			statement = m_table.get_db_access().getConnection()
					.createStatement();
			statement.executeUpdate(create_index_statement.toString());
			statement.close();
			// The index is recorded only after the DDL succeeded, because a failure leaves the try
			// block before this line.
			m_indexes.put(index.get_name(), index);
		} catch (SQLException e) {
			short status = m_table.get_db_access().db_reconnect(e);
			if (1 == status) {
				create_index(index);
			} else {
				try {
					if (0 == status && null != statement)
						statement.close();
				} catch (Exception ex) {
				}
				;
				throw new exc_database_error(
						"Error in jdbc_maxdb_metadata.get_type_info()!\n" + e);
			}
		}
		indexes_out_of_sync_with_db = true;
	}

	/**
	 * The index is named IX_<index>_<table> as in create_index and dropped ON schema.table.
	 */
	public void drop_index(String index) {
		String schema = m_table.get_tables().get_schema().get_name()
				.toUpperCase();
		String table = m_table.get_name();
		String sql = "DROP INDEX " + start_quotes + "IX_" + index + "_" + table + end_quotes
				+ " ON " + start_quotes + schema + end_quotes + "." + start_quotes
				+ table + end_quotes;
		Statement statement = null;
		try {
			statement = m_table.get_db_access().getConnection()
					.createStatement();
			// Unlike create_index, this method does not touch the inherited index map; only the
			// out-of-sync flag records the change.
			statement.executeUpdate(sql);
			statement.close();
		} catch (SQLException e) {
			short status = m_table.get_db_access().db_reconnect(e);
			if (1 == status) {
				drop_index(index);
			} else {
				try {
					if (0 == status && null != statement)
						statement.close();
				} catch (Exception ex) {
				}
				;
				throw new exc_database_error(
						"Error in jdbc_maxdb_metadata.get_type_info()!\n" + e);
			}
		}
		indexes_out_of_sync_with_db = true;
	}
}
