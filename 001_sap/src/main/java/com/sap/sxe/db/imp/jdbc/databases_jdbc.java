/*
 * Builds the map of databases from the JDBC catalog list as soon as it is constructed with a
 * jdbc_metadata, keyed by catalog name. Each database_jdbc reaches the connection back through
 * this collection and its metadata.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.abstract_databases;

import java.sql.ResultSet;
import java.util.Hashtable;

public class databases_jdbc extends abstract_databases
{
	private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(databases_jdbc.class.getName());	
    protected jdbc_metadata m_metadata;

    
    protected databases_jdbc()
	{
		super(); 
	}
	
	
    protected databases_jdbc(jdbc_metadata metadata)
	{
		super();
		m_metadata = metadata;
		fill_databases();
    }

    
    protected conn_jdbc get_db_access()
	{
		return m_metadata.get_db_access();	
 	}

    
    private void fill_databases()
    {
    	ResultSet rs = null;
		try
		{
			rs = m_metadata.get_db_access().getConnection().getMetaData().getCatalogs();
			
			// A new map is created on each pass, so a retry after a reconnect starts empty. Names
			// are trimmed and ordinals count from 1 in result order. A duplicate trimmed name
			// keeps the later entry with the higher ordinal.
			m_databases = new Hashtable<>();
			int ordinal = 0;

		    if ( rs != null )
		    {   
			    while (rs.next())
		    	{ 
            		String dbname = rs.getString("TABLE_CAT").trim();
            		ordinal++;
            		database_jdbc db = new database_jdbc(dbname, ordinal, this); 
        
            		m_databases.put(dbname, db);           
		    	}

				rs.close();
		    }
		}
        catch (Exception ex)
        {
            // After a reconnect the whole listing is repeated. Otherwise the result set is closed
            // only while the old connection is still valid, and the error is logged, not thrown.
            short status = get_db_access().db_reconnect (ex);
            if (conn_jdbc.RECONNECTED == status) fill_databases();
            else
            {
                try
                {
                    if (conn_jdbc.CONNECTED == status && rs != null)
                    {
                        rs.close();
                    }
                }
                catch (Exception ex2) {}

		        logging.catching("databases_jdbc/1", ex);                
            }
        }
    }
}
