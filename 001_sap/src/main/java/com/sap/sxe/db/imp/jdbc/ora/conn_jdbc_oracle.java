package com.sap.sxe.db.imp.jdbc.ora;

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

/**
 * This class represents a connection to an Oracle database.
 * 
 * @see conn_jdbc
 */
public class conn_jdbc_oracle extends conn_jdbc {

	/** trace location */
    protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(conn_jdbc_oracle.class);

	/**
	 * Constructor
	 */
	public conn_jdbc_oracle( String url, String user, String driver_name, Connection connection, String passwd ) {
		super( url, user, driver_name, connection, passwd );
	}

	/**
	 * Gets a database meta data object
	 * @return 	the database meta data object
	 * @exception	exc_database_error	database layer exception
	 */
	public metadata db_get_meta_data() throws exc_database_error {
	    // Created lazily once and reused for every later call.
	    if ( m_metadata == null )
        	m_metadata = new jdbc_oracle_metadata(this, m_user);
		return m_metadata;
	}

    /**
     * get the current database
     * @return the database named after the connection user
     */
    public database db_get_current_database()
    {
        metadata current_metadata = db_get_meta_data();
        databases current_databases = current_metadata.get_databases();
        // The only database known to this metadata is the one named after the connection user.
        return current_databases.get_database( m_user );
    }

	/**
	 * Casts a sys_variant to sys_variant_jdbc_ora
	 * @param		sysvar	the sys_variant to cast
	 * @return		sys_variant_jdbc_ora
	 */
	public sys_variant castSysVariant( sys_variant sysvar ) {
		return new sys_variant_jdbc_ora( sysvar );
	}

	/**
     * execute a sql_string that produces a result_set
     * @param sql_string	the sql string to execute
     * @param rewindable determines if the created result object shall have the possibility to 
     *                   move the cursor to a given row number ( depending on the JDBC level, 
     *                   the result object might already have this feature for free )
     * @return				result, or null if the query returns no rows
     */
	protected res db_execute_query( String sql_string, boolean rewindable ) 
		throws exc_database_error 
	{
		// Runs the query and returns null when it yields no rows, so callers test for null rather
		// than for an empty result.
		ResultSet result_set = null;
		Statement statement = null;
		try {
			statement = m_connection.createStatement();
			result_set = statement.executeQuery( sql_string );
			if ( result_set == null ) {
				statement.close();
				return null;
			}
			// The first row is consumed here to test for emptiness; the returned result starts
			// positioned on that row.
			if ( !result_set.next() ) {
				// Statement and result set are closed on the null paths; on success the returned
				// result holds both.
				result_set.close();
				statement.close();
				return null;
			}
			return (res)new res_oracle_jdbc( this, result_set, statement, sql_string );
		} catch ( SQLException ex ) {
        	// A result of 1 retries the query recursively; otherwise the statement is closed only
        	// for a result of 0 and the error is rethrown.
        	short resAction = db_reconnect( ex );
        	if( (short)1 == resAction ) {
        		// one more try
        		return db_execute_query( sql_string, rewindable );
        	} else {
	            try {
					if( (short)0 == resAction &&  statement != null ) {
						statement.close();				
					} 
				} catch(Exception ex1 ) {
					// ignore any exception
				}
	            throw create_sql_exception( "CreateResultSet", ex );
        	}
		}
	}

	
	/**
	 * Sets the sql_string_factory object to be used
	 */
	protected void set_sql_string_factory() {
		// Set only once; an already present factory is kept.
		if ( m_sql_string_factory == null ) {
			m_sql_string_factory = new sql_string_factory_jdbc_ora( this );
		}
	}

	protected prepared_statement getPreparedStatement( conn_jdbc conn, PreparedStatement prpstmt_jdbc, String sql ) {
		return new jdbc_prepared_statement_ora( this, prpstmt_jdbc, sql );
	}
}
