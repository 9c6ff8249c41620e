/*
 * Connection wrapper that supplies this driver's own metadata, result and prepared-statement
 * classes to the generic conn_jdbc. The metadata object is created on first use and cached.
 * db_get_current_database looks up a database by the connection's user name in that metadata's
 * database list. db_execute_query runs a plain statement and hands the open statement and result
 * set, already on their first row, to res_jdbc_maxdb. On a SQL failure db_reconnect is called:
 * status 1 retries the same call recursively, and any other status ends in an exception.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class conn_jdbc_maxdb extends conn_jdbc {
	private static final ILoggingHandle m_location = LoggingServiceFactory
			.getLoggingHandle(conn_jdbc_maxdb.class);

	private long start_time;
	private long end_time;
	private long exec_time;

	public conn_jdbc_maxdb(String url, String user, String driver, Connection connection,String pwd) {
		super(url, user, driver, connection,pwd);
	}

	public metadata db_get_meta_data() throws exc_database_error {
		if (m_metadata == null)
			m_metadata = new jdbc_maxdb_metadata(this);
		return m_metadata;
	}

	public database db_get_current_database() throws exc_database_error {
		jdbc_maxdb_metadata current_metadata = (jdbc_maxdb_metadata) db_get_meta_data();
		databases current_databases = current_metadata.get_databases();
		try {
			String current_catalog_name = m_connection.getCatalog();
			// Databases are built from the schema listing (see databases_jdbc_maxdb), so the
			// lookup key here is the connection's user name.
			current_catalog_name = m_connection.getMetaData().getUserName();
			database current_database = current_databases
					.get_database(current_catalog_name);
			return current_database;
		} catch (SQLException e) {
			short status = db_reconnect(e);
			if (1 == status) {
				return db_get_current_database();
			} else {
				throw new exc_database_error(e.getMessage(), e);
			}
		}
	}

	protected res db_execute_query(String sql_string, boolean rewindable)
			throws exc_database_error {
		ResultSet result_set = null;
		Statement statement = null;
		try {
			statement = m_connection.createStatement();

			start_time = System.currentTimeMillis();
			result_set = statement.executeQuery(sql_string);
			end_time = System.currentTimeMillis();
			exec_time = end_time - start_time;

			if (result_set == null) {
				statement.close();
				return null;
			}
			// go to first row, if any.
			if (!result_set.next()) {
				// An empty result yields null rather than a res object, so the statement is closed
				// here because nothing else will own it.
				statement.close();
				return null;
			}

			// Ownership of the still-open statement and result set passes to the res object, which
			// starts on the row already fetched by next.
			return new res_jdbc_maxdb(this, result_set, statement, sql_string);
		} catch (SQLException ex) {
			short status = db_reconnect(ex);
			if (1 == status) {
				return db_execute_query(sql_string, rewindable);
			} else {
				try {
					// The statement is closed here only for status 0; for other statuses other
					// than 1 it is left as it is before the exception is thrown.
					if (0 == status && null != statement)
						statement.close();
				} catch (Exception e) {
				}
				;
				m_location.throwing(ex);
				throw create_sql_exception("CreateResultSet", ex);
			}
		}
	}

	protected prepared_statement getPreparedStatement(conn_jdbc conn, PreparedStatement prpstmt_jdbc, String sql) {
		// Wrapping the driver statement in this subclass makes its query results come back as
		// res_jdbc_maxdb.
		return new jdbc_prepared_statement_maxdb(this, prpstmt_jdbc, sql);
	}

}
