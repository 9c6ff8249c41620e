/*
 * Specializes the generic JDBC connection for MySQL. SQL text passes through the MySQL string
 * converter before queries and action queries run, and metadata, result sets, prepared statements
 * and system variants are created as their MySQL subclasses. The current database is the one
 * stored under the connection's catalog name, and the current schema is looked up inside it.
 * Failed calls hand the exception to db_reconnect, and a status of 1 repeats the call.
 * set_sql_string_factory must run before any query, because both query methods cast the factory to
 * the MySQL type.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class conn_jdbc_mysql extends conn_jdbc {

	private static final ILoggingHandle m_location =
		LoggingServiceFactory.getLoggingHandle(conn_jdbc_mysql.class);
    /**
     * Timing of the latest db_execute_query in milliseconds, overwritten on each call.
     */
    private long start_time;
    private long end_time;
    private long exec_time;

	public conn_jdbc_mysql(String anUrl, String aDb_user, String aDb_class, Connection conn, String aPassword) {
		super(anUrl,aDb_user,aDb_class,conn,aPassword);
	}

	/* (non-Javadoc)
	 * @see com.sap.sxe.db.imp.jdbc.conn_jdbc#db_get_meta_data()
	 */
         public metadata db_get_meta_data() throws exc_database_error {
        	// Created on first use and reused by every later call.
        	if (m_metadata == null){
		m_metadata = new jdbc_mysql_metadata(this);
	}
        return m_metadata;
    }

	public database db_get_current_database() throws exc_database_error {
		metadata current_metadata=db_get_meta_data();
		databases current_databases=current_metadata.get_databases();
		try {
			// The live connection's catalog name is the key under which the databases collection
			// stores the current database.
			String current_catalog_name=this.m_connection.getCatalog();
			database  current_database=current_databases.get_database(current_catalog_name);
			return current_database;
		} catch (SQLException e) {
			m_location.throwing(e);
			throw new exc_database_error(e.getMessage(),
											  e);
		}

	}


	/* Erzeugt ein jdbc_result-set
	 * (non-Javadoc)
	 * @see com.sap.sxe.db.imp.jdbc.conn_jdbc#db_execute_query(java.lang.String, boolean)
	 */

    protected res db_execute_query(String sql_string, 
								boolean rewindable) throws exc_database_error {

		ResultSet  result_set = null;
		Statement  statement  = null;
		String convertedString=((sql_string_factory_jdbc_mysql)m_sql_string_factory).convert_sql_string(sql_string);
		try {    
			statement = this.m_connection.createStatement();

			start_time = System.currentTimeMillis();        
			result_set = statement.executeQuery(convertedString);

			end_time = System.currentTimeMillis();        
			exec_time = end_time - start_time;             // Calculate execution time
		    if (result_set == null) {
				statement.close();
				return null;
			} else
				if (!result_set.next()) {
					statement.close();
					return null;
				} else {
					return new res_jdbc_mysql(this,
							 result_set,
							 statement,
							 convertedString);
				}
		} catch (SQLException ex) {                      // Catch error
		    short status=db_reconnect(ex);
		    if(1==status){
		        // The retry passes the already converted text, so that text goes through
		        // convert_sql_string a second time.
		        return db_execute_query(convertedString,rewindable);
			} else {
				try {
					// Status 0 closes the statement before the error is rethrown; other statuses
					// leave it open.
					if (0 == status && statement != null) {
						statement.close();
					}
				} catch (Exception ex2) {
				}
				
		    m_location.throwing("CreateResultSet", ex);         
         throw (create_sql_exception("CreateResultSet", ex));
			}
		}
	}

	protected void set_sql_string_factory() {
		// An existing factory is kept, so only the first call creates one.
		if (m_sql_string_factory == null) {
			m_sql_string_factory =
				new sql_string_factory_jdbc_mysql(this);
			}
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sxe.db.imp.jdbc.conn_jdbc#db_get_current_schema()
	 */
	public schema db_get_current_schema() {
			schema current_schema;
			schemas schems=null;
		try {
			schems = this.db_get_current_database().get_schemas();
			if (schems ==null){
				m_location.errorT("No schemas found for the current database in conn.db_get_current_schema()!");
				throw new exc_database_error("No schemas found for the current database in conn.db_get_current_schema()!");
					}
		 java.sql.DatabaseMetaData dbmd = null;
		 dbmd = ((jdbc_metadata)this.db_get_meta_data()).get_db_access().getConnection().getMetaData();
		 if (dbmd ==null){
			   m_location.errorT("Cannot get metadata in conn_jdbc.db_get_current_schema()!");
				 throw new exc_database_error("Cannot get metadata in conn_jdbc.db_get_current_schema()!");

		 }

			// MySQL: the schema name is unknown -> always use the default schema
			
			current_schema= schems.get_schema("");
					if(current_schema==null){
							  m_location.errorT("Cannot determine the current schema in conn.db_get_current_schema()!");
							throw new exc_database_error("Cannot determine the current schema in conn.db_get_current_schema()!");
					  }
				return current_schema;

			}catch (SQLException ex) {                          // Catch error
				  // Only SQL errors from the metadata calls are offered to db_reconnect; status 1
				  // repeats the lookup.
				  short status=db_reconnect(ex);
				  if(1==status){
					 return this.db_get_current_schema();
				  } else {
        m_location.throwing("CreateResultSet", ex);         
          throw (create_sql_exception("CreateResultSet", ex));
				  }

     } catch (Exception e) {  
		 // The errors thrown above for missing schemas, metadata or schema are unchecked, so they
		 // are not SQLExceptions. They land here and are rethrown wrapped with this generic
		 // message.
		 m_location.throwing("Cannot determine the current schema in conn.db_get_current_schema()!",e);
        throw new exc_database_error("Cannot determine the current schema in conn.db_get_current_schema()!",e);                               
    }
	}

	
	/**
	 * Wraps the given variant in its MySQL subclass.
	 */
	public sys_variant castSysVariant(sys_variant sysvar) {
		return new sys_variant_jdbc_mysql(sysvar);
	}
		
	/**
	 * The JDBC statement is wrapped in the MySQL prepared statement tied to this connection.
	 */
	protected prepared_statement getPreparedStatement(conn_jdbc conn, PreparedStatement prpstmt_jdbc, String sql) {
		return new jdbc_prepared_statement_mysql(this, prpstmt_jdbc, sql);
	}

    public int db_execute_action_query(String sql_string) throws exc_database_error		{
        // Converts the text with the MySQL factory and leaves execution and error handling to the
        // inherited method.
        String convertedString=((sql_string_factory_jdbc_mysql)m_sql_string_factory).convert_sql_string(sql_string);
        return super.db_execute_action_query(convertedString);
    }
}
