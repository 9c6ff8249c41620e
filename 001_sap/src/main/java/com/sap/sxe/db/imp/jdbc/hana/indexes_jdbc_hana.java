/*
 * Creates and drops indexes on one HANA table with plain DDL, run while holding the shared
 * connection's lock. The database index name is IX_<index>_<table>, quoted, in the table's
 * upper-cased schema, so create and drop must both be given the logical index name. After a
 * successful call, or after a retry, the collection is marked out of sync with the database.
 * Failed statements go through the reconnect logic and end in exc_database_error unless a retry is
 * made.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.indexes_jdbc;
import com.sap.sxe.db.index;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class indexes_jdbc_hana extends indexes_jdbc {
	protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(indexes_jdbc_hana.class);

	indexes_jdbc_hana(table_jdbc_hana table) {
		super(table);
	}

	/**
	 * Implementation of the  * @see index 
	 * method * @see indexes#create_index(index)
	 */
	public void create_index(index index) {
		Statement statement = null;
		try {
			String schema = m_table.get_tables().get_schema().get_name().toUpperCase();
			// Starts with empty parentheses, and each column is inserted just before the closing
			// one. For columns A and B, leaving out the quotes, the tail goes from () to (A), then
			// (A,), then (A,B).
			StringBuffer create_index_statement = new StringBuffer("CREATE INDEX " + this.start_quotes + "IX_" + index.get_name() + "_" + m_table.get_name() + this.end_quotes + 
					" ON "+this.start_quotes+schema+this.end_quotes+"."+ this.start_quotes + m_table.get_name() + this.end_quotes + " ()");
			String[] columns = index.get_columns();
			for ( int i=0; i<columns.length; i++) {
				if (i>0) {
					create_index_statement.insert(create_index_statement.length()-1, ",");
				}
				String column = this.start_quotes + columns[i] + this.end_quotes;
				create_index_statement.insert(create_index_statement.length()-1, column);
			}
			Connection conn = m_table.get_db_access().getConnection();
			synchronized (conn) {
				statement = conn.createStatement();
				statement.executeUpdate(create_index_statement.toString());
				statement.close();
			}
   			// The index is recorded in m_indexes only after the statement succeeded.
   			m_indexes.put(index.get_name(), index);
		} catch (SQLException e) {
			// Status 1 retries the whole creation, status 0 closes the statement, and any other
			// status logs and throws.
			short status=m_table.get_db_access().db_reconnect(e);
			if(1==status)
				this.create_index(index);
			else{					
				try{
					if(0==status)
						if(statement!=null)
							statement.close();
				}catch(Exception ex){
				}
				m_location.catching(e);
				throw new exc_database_error("Error in indexes_jdbc_hana.create_index()!\n" + e);
			}
		}
		this.indexes_out_of_sync_with_db = true;
	}

	public void drop_index(String index) {
		String schema = m_table.get_tables().get_schema().get_name().toUpperCase();
		String table = m_table.get_name();
		// Builds DROP INDEX "<SCHEMA>"."IX_<index>_<table>", matching the name used by create_index.
		String sql = "DROP INDEX " + this.start_quotes + schema + this.end_quotes + "."+this.start_quotes + "IX_" + index + "_" + table + this.end_quotes;
		Statement statement = null;
		try {
			Connection conn = m_table.get_db_access().getConnection();
			// Synchronizing on the connection keeps this statement from interleaving with other
			// code that locks the same connection.
			synchronized (conn) {
				statement = conn.createStatement();
				statement.executeUpdate(sql);
				statement.close();
			}
		} catch (SQLException e) {
			// Same reconnect handling as create_index, without logging before the throw.
			short status=m_table.get_db_access().db_reconnect(e);
			if(1==status)
				this.drop_index(index);
			else{					
				try{
					if(0==status)
						if(statement!=null)
							statement.close();
				}catch(Exception ex){
				}
				throw new exc_database_error("Error in indexes_jdbc_oracle.drop_index()!\n" + e);
			}
		}		
		this.indexes_out_of_sync_with_db = true;
	}
}
