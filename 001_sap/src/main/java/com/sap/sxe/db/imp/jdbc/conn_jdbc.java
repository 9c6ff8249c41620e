/*
 * Wraps one java.sql.Connection behind the conn API. Transactions are driven by the auto-commit
 * flag, statements and queries run on the wrapped connection, and metadata, current database and
 * current schema are found through a jdbc_metadata built on first use. Most JDBC calls catch
 * SQLException and call db_reconnect, which replaces m_connection when it can. If it reports
 * RECONNECTED, the failing method calls itself again with the same arguments; otherwise
 * create_sql_exception turns the error into exc_database_error. The plain-statement execute paths
 * store start, end and elapsed times in shared fields that the getters read.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.Ranges;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.connection_factory;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class conn_jdbc extends conn
{
   static private final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle( conn_jdbc.class.getName() );
	
   /**
    * Reconnect policy: up to 10 attempts with a 2000 ms sleep after each failed one, so a complete
    * failure spends about 20 seconds sleeping. ISVALID_TIMEOUT is the number of seconds passed to
    * Connection.isValid.
    */
   private static final int RETRY_LIMIT = 10;
   private static final int RETRY_INTERVAL = 2000;
   private static final int ISVALID_TIMEOUT = 2;
	
   /**
    * Results of db_reconnect. CONNECTED means the existing connection still validated and was
    * kept. RECONNECTED means m_connection now holds a new connection. RECONNECTION_FAILED means
    * every attempt failed.
    */
   public static final short CONNECTED = 0;
   public static final short RECONNECTED = 1;
   public static final short RECONNECTION_FAILED = 2;

   /**
     * Handle to the JDBC-Connection
     */    
   protected java.sql.Connection m_connection       = null;
	
   /**
    * JDBC metadata instance
    */
   protected jdbc_metadata m_metadata            = null;	
	
/*------------------------------------------------------------------------
   Construction
  ------------------------------------------------------------------------*/
    /** 
      * Default constructor
      */ 
    public conn_jdbc()
    {
      super();
    }
        
    /** 
      * Standard constructor
      * 
      * @param url  JDBC URL
      * @param user  user name
      * @param driver  JDBC driver
      * @param connection  JDBC connection
      * @param pwd  password
      */
    public conn_jdbc( String url, String user, String driver, java.sql.Connection connection, String pwd )
    {
        super(user, driver);
        m_connection = connection;
        m_password = pwd;
        m_url = url;
    }
	
    /**
     * URL and password are kept so db_reconnect can open a new connection with the same parameters
     * as the first one.
     */
    protected String m_password;
    protected String m_url;
	
	
/*------------------------------------------------------------------------
   Internal JDBC metadata, transactions, and connection access methods
  ------------------------------------------------------------------------*/
    protected boolean db_is_in_transaction() throws exc_database_error
    {
        try 
        {
        	// A transaction is open exactly when auto-commit is off, because db_start_trans turns
        	// it off and db_commit and db_rollback turn it back on.
        	return !m_connection.getAutoCommit(); 
        }
        catch (SQLException ex) 
        {
        	throw create_sql_exception("db_start_trans", ex);
        }
    } // db_is_in_transaction

    /**
     * Check the status of the connection and try to reopen,
     * if the connection is closed.
     *  
     */
    public short db_reconnect(Exception ex)
    {
    	
    	// A connection that still validates is left alone. So a SQLException caused by the
    	// statement itself yields CONNECTED, and callers rethrow instead of repeating the call.
    	if (isValid()) return CONNECTED;

    	try {
    		// The old connection and its metadata collector are closed before any attempt. A
    		// failure here is only logged, because the connection is being replaced anyway.
    		db_close_connection();
    	} catch (exc_database_error e) {
			logging.traceThrowableT(logging.getSeverityWarning(),"Closing Connection fail:", e);
    	}
  
    	if (ex != null)
    	{
    		logging.traceThrowableT(logging.getSeverityDebug(),"Trying to reconnect due to: ", ex);
    	}

    	int retryCnt = 0;
    	logging.warningT("Database connection failed. Trying to reconnect.");
    	while (retryCnt < RETRY_LIMIT) {
    		retryCnt++;
                
    		logging.infoT("Try to reconnect JDBC connection "+retryCnt+" times");
    		try {
				conn_jdbc newConnection = null;
				//Try to reconnect using conn parameters (JDBC)
				if (m_password != null && m_url != null && m_user !=null && _driver != null)
				{
					// First source: when URL, user, password and driver are all set, a new
					// conn_jdbc is built from them and only its raw Connection is adopted.
					newConnection = (conn_jdbc)connection_factory.create_jdbc_connection (m_url, m_user, m_password, _driver);
				}
				//Try to reconnect using DS
				else if (dataSourceName != null && m_password == null) { 
					// Second source: a JNDI data source name with no password. The looked-up
					// Connection is stored directly; a null result falls through to the sleep and
					// the next attempt.
					m_connection = connection_factory.lookupJndiConnection( dataSourceName );
					if (m_connection != null)return RECONNECTED;
				} 
				// Try reconnect using the connection factory
				else
					newConnection = (conn_jdbc) connection_factory.create_connection();

				// Otherwise the default connection factory supplies the connection. A null result
				// from either factory path counts as a failed attempt.
				if (newConnection != null) {
					m_connection = newConnection.getConnection();
					return RECONNECTED;
				}
			} catch (Exception e) {
				// Exceptions from any source are logged and the loop continues, so one failed
				// attempt never ends the retry sequence early.
				logging.traceThrowableT(logging.getSeverityError(),"Exception while reconnecting: ", e);
			}

			try {
				// The sleep also follows the tenth failed attempt before RECONNECTION_FAILED is
				// returned.
				Thread.sleep(RETRY_INTERVAL);
			} catch (Exception e) {

				logging.traceThrowableT(logging.getSeverityError(),"Exception while reconnecting: ", e);
			}
		}
    	return RECONNECTION_FAILED; 
    }
    
    
    protected void db_start_trans() throws exc_database_error
    {
        try 
        {
            // Auto-commit is switched off only when it is on, so a call inside an open transaction
            // changes nothing.
            if (m_connection.getAutoCommit()) 
            {   
            	m_connection.setAutoCommit(false);
            } // if (m_connection.getAutoCommit()) 
        }
        catch (SQLException ex) 
        {
            // The call is repeated only after a real reconnect. CONNECTED means the connection was
            // fine, so the original error is thrown.
            if (RECONNECTED != db_reconnect(ex)) 
            {
            	throw create_sql_exception("db_start_trans", ex);
            }

            db_start_trans();
        }
    } // db_start_trans



    protected void db_commit() throws exc_database_error
    {
        try 
        {
            // The commit runs only when auto-commit is off, and auto-commit is then restored,
            // which ends the transaction begun by db_start_trans.
            if (!m_connection.getAutoCommit()) 
            {
            	m_connection.commit();
            	m_connection.setAutoCommit(true);
            } // if (!m_connection.getAutoCommit()) 
        }
        catch (SQLException ex) 
        {
        	// A failed commit is never repeated. db_reconnect only restores the connection for
        	// later calls, and the error is always thrown.
        	db_reconnect(ex);
            throw create_sql_exception("db_commit", ex);
        }
    } // db_commit

    protected void db_rollback() throws exc_database_error
    {
        try 
        {
            // Same pattern as db_commit: roll back only inside a transaction, restore auto-commit,
            // and on failure reconnect and then always throw.
            if (!m_connection.getAutoCommit()) 
            {
            	m_connection.rollback();
            	m_connection.setAutoCommit(true);
            } // if (!m_connection.getAutoCommit()) 
        }
        catch (SQLException ex) 
        {
        	db_reconnect(ex);
            throw create_sql_exception("db_rollback", ex);
        }
    } // db_rollback
    
    
    /**
     * Returns the metadata 
     * @throws exc_database_error 
     */
    public metadata db_get_meta_data() throws exc_database_error
	{
        // Built once on first use and cached, so later calls share the same jdbc_metadata.
        if (m_metadata == null) 
        {
            m_metadata = new jdbc_metadata(this);
        }
        return m_metadata;
	}
    
    
	/**
	 * Returns the current schema 
	 * 
	 * @return schema
	 */
	public schema db_get_current_schema()
	{
		schemas schems = null;
		try
		{	
			// The current schema is found in two steps: first the schemas of the current catalog,
			// then the one named like the database user.
			schems = db_get_current_database().get_schemas();
		}
		catch (exc_insufficient_privilege exc)
		{
			// A missing privilege becomes an exc_access_error that carries the database and the
			// original exception text.
			throw new exc_access_error ("Could not get schemas for database " + db_get_current_database() + "\n" + exc);
		}
		
		if (schems == null)
			throw new exc_database_error("No schemas found for the current database in conn.db_get_current_schema()!");
		
		DatabaseMetaData dbmd = null;
		try
		{
			// Metadata is read from the connection reached through the cached jdbc_metadata. Any
			// failure on the way is wrapped in exc_database_error.
			dbmd = ((jdbc_metadata)db_get_meta_data()).get_db_access().getConnection().getMetaData();
		}
		catch (Exception ex)
		{
			throw new exc_database_error(ex);
		}
		
		if (dbmd == null)
			throw new exc_database_error("Cannot get metadata in conn_jdbc.db_get_current_schema()!");
		
		String db_user = null;
		try
		{    
			db_user = dbmd.getUserName();
		}
		catch (SQLException e)
		{
		    // A SQLException while reading the user name repeats the whole lookup after a
		    // successful reconnect.
		    if (RECONNECTED == db_reconnect(e))
		    {
		        return db_get_current_schema();
		    }		    
        	throw new exc_database_error("Cannot determine user name in conn_jdbc.db_get_metadata()!", e);
		}
		
		// For example, user name SCOTT selects the schema SCOTT. A user without a schema of the
		// same name ends in an exception, not a null result.
		schema current_schema = schems.get_schema(db_user);
		if (current_schema == null)
			throw new exc_database_error("Cannot determine the current schema in conn.db_get_current_schema()!");
		
		return current_schema;		
	}
	
	
	

	/**
	 * Returns the database the current user has connected to  
	 * 
	 * @return database
	 */
	public database db_get_current_database() throws exc_database_error
	{
		metadata current_metadata = db_get_meta_data();
		databases current_databases = current_metadata.get_databases();
		
		try
		{ 
			// The connection's catalog name selects the entry in the database collection built by
			// the metadata.
			String current_catalog_name = m_connection.getCatalog();
			database current_database = current_databases.get_database(current_catalog_name);
	
			return current_database;
		}
		catch (SQLException e)
		{
		    if (RECONNECTED == db_reconnect(e))
		    {
		        return db_get_current_database();
		    }		    
			throw new exc_database_error(e.getMessage(), e);
		}
	}

	

	/**
     * Prepares and compiles a parametrized statement by the database engine 
     * 
     * @param sql the statement with ? markers instead of the parameters
     * 
     * @return prepared_statement
     */	
    public prepared_statement db_prepare_statement(String sql) throws exc_database_error
	{

        PreparedStatement prpstmt_jdbc = null;
        
        try 
		{
            // The connection is checked before preparing. If db_reconnect reports CONNECTED or
            // RECONNECTED the method starts over; otherwise it throws with a null cause, which
            // create_sql_exception reports as "exception is null.".
            if(!isValid())
            {
                short status = db_reconnect(null);
                if (RECONNECTED == status || CONNECTED ==  status)
                {
                    return db_prepare_statement(sql);
                }
                else
                {
                    throw create_sql_exception("Can't prepare Statement:", null);
                }
            }
			prpstmt_jdbc = m_connection.prepareStatement(sql);            
		}
		catch (SQLException ex) 
		{
		    // A prepare failure is retried only after a real reconnect.
		    if (RECONNECTED == db_reconnect(ex))
		    {
		        return db_prepare_statement(sql);             
		    }
			throw create_sql_exception("Can't prepare Statement:", ex);
		}
		
		// getPreparedStatement is the step that wraps the JDBC statement, and a subclass can
		// override it to return its own prepared_statement type.
		return getPreparedStatement(this, prpstmt_jdbc, sql );
		
	}
    
    protected prepared_statement getPreparedStatement(conn_jdbc conn, PreparedStatement prpstmt_jdbc, String sql)
    {
    	return new jdbc_prepared_statement( this, prpstmt_jdbc, sql );
    }    
    
    
    /**
     * Physically closes an opened database connection
     * 
     * @throws exc_database_error
     */
    protected void db_close_connection() throws exc_database_error
    {
        try 
        {
            // Finish metadata collector connection
            if (m_metadata != null)
            {
                // The metadata collector is closed first, then the working connection, which is
                // closed only while isValid reports it open.
                m_metadata.close();
            }

            // Finish working connection
            if (isValid()) m_connection.close();
        }
        catch (SQLException ex) 
        {
            throw create_sql_exception("CloseConnection", ex);
        }
    } // db_close_connection

    /**
       Check the status of the connection
       using the isValid() method of connection
       which requires JDBC 4 or later
       
       @return boolean true if connection is open.
    */
    protected boolean isValid()
    {
        boolean valid = false; 
        try 
        {
          // With no connection the result is false. Connection.isValid waits at most
          // ISVALID_TIMEOUT seconds. VirtualMachineError and ThreadDeath are passed on, and any
          // other Throwable from it switches to the SELECT 1 fallback.
          if (m_connection != null) {
        	  try {
        		  valid = this.m_connection.isValid(ISVALID_TIMEOUT); 
        	  }catch (VirtualMachineError vme) {
        		  throw vme;
        	  }catch (ThreadDeath td) {
        		  throw td;
        	  }catch (Throwable e) {
        		  
        		  // Fall back to a SELECT query to validate
        		  try {
          			Statement st = m_connection.createStatement();
        			// execute returns true when the first result is a result set, so a working
        			// SELECT 1 yields true. A SQLException here leaves valid false.
        			valid = st.execute("SELECT 1");
        			st.close();
          			
        		  }catch (SQLException ex) {
        			  logging.traceThrowableT(logging.getSeverityError(), "Exception while checking connection: ", ex);
        		  }
        	  }
          }
        } catch (Exception e) {
        	// Any other exception is logged and reported as an invalid connection, not thrown.
        	logging.traceThrowableT(logging.getSeverityError(),"Exception in Connection validation: ", e);
        }
        return valid; 
    }
    
    /**
     * Executes a simple SQL statement
     * 
     * @param sql_string the SQL statement
     * @throws exc_database_error
     */
    public int db_execute_action_query(String sql_string) throws exc_database_error
	{
        Statement statement = null;
        try
        {
            statement = m_connection.createStatement();
            start_time = System.currentTimeMillis(); 
            // Returns 1 when the statement produces a result set and 0 for an update count or no
            // result, not a row count. For example, SELECT 1 gives 1 and a DELETE gives 0.
            int result = statement.execute(sql_string) ? 1 : 0;
            end_time = System.currentTimeMillis(); 
            exec_time = end_time - start_time;
            statement.close();
            return result;
        }
        catch (SQLException ex)
        {
            // After a real reconnect, the statement runs again on the new connection.
            short status = db_reconnect (ex);
            if (RECONNECTED == status) return db_execute_action_query(sql_string);
            else
            {
                try
                {
                    // With CONNECTED the old connection is still usable, so the statement is
                    // closed before throwing. After a failed reconnect the statement is not
                    // touched.
                    if (CONNECTED == status && statement != null)
                    {
                        statement.close();
                    }
                }
                catch (Exception ex2)
                {
                	logging.traceThrowableT(500, "error closing statement", ex2);
                }

                throw create_sql_exception("ExecuteAction", ex);
            }
        }
	}

    
    /**
     * Executes a SQL update statement
     * 
     * @deprecated
     */
    @Deprecated
    protected int db_execute_update(String sql_string)
	{
        // The deprecated form passes no parameters to the full overload.
        return db_execute_update(sql_string, null);
	}


	/**
     * Executes a SQL update statement
	 * @param sql_string the SQL update sequence
	 * @param query_pair query parameters
	 * @return number of rows affected by the update
	 * @throws exc_database_error 
	 */
	protected int db_execute_update(String sql_string, sys_query_pair query_pair[]) throws exc_database_error
	{
        int rows = 0;
        Statement statement = null;
        try
        {
        	// With prepared statements enabled, the SQL is prepared and the query_pair values are
        	// bound starting at parameter index 1. This path returns the driver's row count
        	// directly and does not update the timing fields.
        	if (isPreparedStatementEnabled())
        	{
        		prepared_statement prepStatement = db_prepare_statement(sql_string);
                setParameters(prepStatement, query_pair, 1);
                int result = prepStatement.execute_update();
                prepStatement.close();
                return result;
        	}
        	else
        	{
                // Otherwise query_pair is not used, and the SQL runs as given through a plain
                // Statement, with timing recorded.
                statement = m_connection.createStatement();
                start_time = System.currentTimeMillis();                                                                      
                rows = statement.executeUpdate(sql_string);        		
                end_time = System.currentTimeMillis();                                                                
                exec_time = end_time - start_time;    
                statement.close();        		
        	}
        }

        catch (SQLException ex) 
        {
            short status = db_reconnect(ex);
            // Recovery follows the same pattern as db_execute_action_query: repeat after
            // RECONNECTED, close the statement only while the connection is valid, then throw.
            if (RECONNECTED == status) return db_execute_update(sql_string, query_pair);
            else
            {
                try
                {
                    if (CONNECTED == status && statement != null)
                    {
                        statement.close();
                    }
                }
                catch (Exception ex2) {}

                throw create_sql_exception("QueryUpdate :", ex);
            }    
        }
        return rows;
	}

    /**
     * Executes SQL select statement and reads its result into res
     * 
     * @param sql_string the query statement
     * @param rewindable defines if the result set is allowed to be moved backward
     * @return List of result set
     * 
     * @throws exc_database_error
     */
    protected res db_execute_query(String sql_string, boolean rewindable) throws exc_database_error
	{
        ResultSet result_set = null;
        Statement statement = null;
        try
        {   
            statement = m_connection.createStatement();
            start_time = System.currentTimeMillis();   
	        result_set = statement.executeQuery(sql_string);
            end_time = System.currentTimeMillis();                                                                
            exec_time = end_time - start_time;  
			if (result_set == null) 
        {
            statement.close();
	        return null;
			}                                          
			
			// An empty result is reported as null after closing both result set and statement.
			// Otherwise the cursor has already moved to the first row, and both objects stay open
			// and pass to res_jdbc, which therefore starts on row one.
			if (!result_set.next())
	        {
	            result_set.close();	        	
	        	statement.close();
		        return null;
	        }
	        else
	        	
			return new res_jdbc(this, result_set, statement, sql_string);
        }
        catch (SQLException ex)
        {
            short status = db_reconnect(ex);
            // The retry after a reconnect passes the rewindable flag on unchanged.
            if (RECONNECTED == status) return db_execute_query(sql_string, rewindable);
            else
            {
                try
                {
                    if (CONNECTED == status && statement != null)
                    {
                        statement.close();
                    }
                }
                catch (Exception ex2) {}
                throw create_sql_exception("CreateResultSet", ex);
            }    
        }
	}



/*------------------------------------------------------------------------
   Exception factory methods
  ------------------------------------------------------------------------*/
    /**
     * Exception factory method
     * 
     * @param info description of the failed operation
     * @param ex SQL exception object
     * @return an instance of exceptions indicating a database error
     */
    public static exc_database_error create_sql_exception(String info, SQLException ex)
    {
        // create the error info - grab the most detailed info
        // from the chain of SQL exceptions

        StringBuffer info_buffer = new StringBuffer(info);

        // Each exception in the getNextException chain adds its SQLState, message and error code.
        // The first one is appended right after info with no separator, which is why callers pass
        // info such as "QueryUpdate :".
        if (ex != null) 
        {
            do
            {
                // Retrieve a human-readable message, identifier for
                // the generating vendor, and for this exception
                // a vendor-specific exception code
                info_buffer.append( "SQLState: "  + ex.getSQLState()  + "\t"
                              + "Message: " + ex.getMessage()  + "\t"
                              + "ErrorCode: " + ex.getErrorCode());
            }
            while ((ex = ex.getNextException()) != null);
        }
        else
        {
            info_buffer.append("exception is null.\n");
        }

        // The message is logged only at debug level. The exception is returned, not thrown, so
        // callers write throw create_sql_exception(...).
        if(logging.beDebug())
        {
        	logging.errorT("Database exception occurred because of: " + info_buffer);
        }

		exc_database_error db_ex = new exc_database_error(info_buffer.toString());

        return db_ex;

    } // create_sql_exception



    /**
     * Returns the JDBC connection
     * 
     * @return java.sql.Connection JDBC connection
     */
    public java.sql.Connection getConnection()
    {
        // db_reconnect replaces m_connection, so a caller holding the returned object keeps the
        // old connection after a reconnect.
        return m_connection;
    }

    /**
     * Sets factory to create SQL statement string
     * in conjunction with  sys_query_pair array
     */
    protected void set_sql_string_factory()
    {
        // Created on the first call only; later calls keep the existing factory.
        if (m_sql_string_factory == null)
        {
            m_sql_string_factory = new sql_string_factory_jdbc(this);
        }
    }

    /**
     * Timing in milliseconds of the last plain Statement execution. Each such call overwrites it;
     * the prepared-statement path of db_execute_update leaves it unchanged.
     */
    private long start_time, end_time, exec_time; 

    /**
     * @return time before SQL query execution
     */        
    public Long getStartTime()
    {
    	return new Long(start_time);
    }
    
    /**
     * @return time after SQL query execution
     */
    public Long getEndTime()
    {
    	return new Long(end_time);    	
    }
    
    /**
     * @return SQL query execution time
     */
    public Long getExecutionTime()
	{
    	return new Long(exec_time);    	    	
	}

    
	// rules to forward a db_read to another DB partition
	public res db_read_table(String table, boolean readFromBuffer, sys_query_pair qpairs[], String[] projection, String[] sorting, boolean forwardRequest) throws exc_database_error
	{
		// In this class, every overload with a forwardRequest flag drops the flag and delegates to
		// the overload of the same shape without it.
		return db_read_table(table, readFromBuffer, qpairs, projection, sorting);
	}
	public res db_read_table(String table, boolean readFromBuffer, sys_query_pair qpairs[], String[] projection, Ranges[] ranges, boolean forwardRequest) throws exc_database_error
	{
		return db_read_table(table,readFromBuffer, qpairs, projection, ranges);
	}
    public res db_read_first_row(String table, boolean readFromBuffer, sys_query_pair query_pairs[], String[] projection, String[] sorting, boolean forwardRequest) throws exc_database_error
    {
        return db_read_first_row(table, readFromBuffer, query_pairs, projection, sorting);
    }
    public res db_read_table (boolean forwardRequest, String table, sys_query_pair query_pairs[], String[] projection, String[] sorting, boolean NOT_IN_USE) throws exc_database_error
    {
        return db_read_table(table, query_pairs, projection, sorting, NOT_IN_USE);
    }
	public res db_read_table(boolean forwardRequest, String table, sys_query_pair[] query_pairs, String[] projection, Ranges[] ranges) throws exc_database_error 
	{
        return db_read_table(table, query_pairs, projection, ranges);
	}
    public res db_read_first_row(boolean forwardRequest, String table, sys_query_pair query_pairs[], String[] projection, String[] sorting) throws exc_database_error
    {
        return db_read_first_row(table, query_pairs, projection, sorting);
    }
    


    
}
