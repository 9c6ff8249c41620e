/*
 * HANA flavor of the JDBC connection. It plugs in HANA-specific metadata, sys_variant wrapping,
 * SQL string factory and prepared statements. Every query and action statement passes through the
 * factory's converSqlForCreateTablePpSt before it runs. db_execute_query runs the converted text,
 * returns null when there is no row, and otherwise hands the open statement and result set to
 * res_hana_jdbc.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class conn_jdbc_hana extends conn_jdbc {
	protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(conn_jdbc_hana.class);

	public conn_jdbc_hana(String jdbc_url, String db_user,
			String driver_class, Connection connection, String pwd) {
		super(jdbc_url, db_user, driver_class, connection, pwd);
	}

	/**
	 * Implementation of the interface  
	 * @see com.sap.sxe.db.conn
	 * method 
	 * @see conn#db_get_meta_data() 
	 *
	 */
	public metadata db_get_meta_data() throws exc_database_error {
		if (m_metadata == null) {
			m_metadata = new jdbc_hana_metadata(this);
		}
		return m_metadata;
	}

    /**
     * Looks up the current database by the connection's user name; databases_jdbc_hana names
     * databases after schemas, so this finds the schema named like the user.
     */
    public database db_get_current_database() {
        metadata current_metadata = db_get_meta_data();
        databases current_databases = current_metadata.get_databases();
        
        return current_databases.get_database(this.m_user);
    }

	public sys_variant castSysVariant(sys_variant sysvar) {
	  return new sys_variant_jdbc_hana(sysvar);
    }
	
	protected res db_execute_query(String sql_string, boolean rewindable) throws exc_database_error {
		res_hana_jdbc res = null;
		ResultSet result_set = null;
		Statement statement = null;
		// The cast needs the factory installed by set_sql_string_factory.
		String convertedString = ((sql_string_factory_jdbc_hana)m_sql_string_factory).converSqlForCreateTablePpSt(sql_string);
		try{
			statement = m_connection.createStatement();
			result_set = statement.executeQuery(convertedString);
			if (result_set == null) {
				statement.close();
				return null;
			}
		    // next() has already been called when a row exists, so res_hana_jdbc receives a result
		    // set positioned on the first row; with no rows both objects are closed here and null
		    // is returned.
		    if (result_set.next() == false) {
				result_set.close();
				statement.close();
	        	return null;
			} else {
				res = new res_hana_jdbc(this, result_set, statement, convertedString);
				return res;
			}
		}catch(SQLException ex){
			// Status 1 repeats the call with the unconverted SQL, which is converted again; status
			// 0 closes the statement; otherwise, after that optional close, a database error is
			// thrown.
			short status=db_reconnect(ex);
			if(1==status)
				return db_execute_query(sql_string,rewindable);
		    try{
				if(0==status)
					if(statement!=null)
						statement.close();
			}catch(Exception e){
			}
			throw create_sql_exception("CreateResultSet", ex);
		}
	}
	
	protected void set_sql_string_factory() {
		// Created only once; the casts in this class depend on the factory being this type.
		if (m_sql_string_factory == null) {
			m_sql_string_factory = new sql_string_factory_jdbc_hana(this);
		}
	}
	
	protected prepared_statement getPreparedStatement(conn_jdbc conn, PreparedStatement prpstmt_jdbc, String sql) {
		// Prepared SQL gets the same conversion as direct queries before it is wrapped.
		sql = ((sql_string_factory_jdbc_hana)m_sql_string_factory).converSqlForCreateTablePpSt(sql);
		return new jdbc_prepared_statement_hana(this, prpstmt_jdbc, sql);
	}

	public int db_execute_action_query(String sql_string) throws exc_database_error {
		String convertedString = ((sql_string_factory_jdbc_hana)m_sql_string_factory).converSqlForCreateTablePpSt(sql_string);
		return super.db_execute_action_query(convertedString);
	}
}
