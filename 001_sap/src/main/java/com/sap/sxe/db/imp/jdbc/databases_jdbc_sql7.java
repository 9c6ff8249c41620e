/*
 * Registers only the current catalog. The constructor skips the catalog listing and stores a
 * single database_jdbc_sql7 with ordinal 1 under the name reported by the metadata.
 * prepareDatabases lists every catalog the way fill_databases does in the parent, but it does not
 * trim names and it creates database_jdbc_sql7 entries.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.mssql7.database_jdbc_sql7;

import java.sql.ResultSet;
import java.util.Hashtable;

public class databases_jdbc_sql7 extends databases_jdbc
{

	private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(databases_jdbc_sql7.class.getName());

	
	public databases_jdbc_sql7(jdbc_metadata metadata)
	{
    	m_metadata = metadata;
    	m_databases = new Hashtable<>();

    	// A null catalog name would make Hashtable.put throw NullPointerException.
    	String dbname = metadata.get_current_catalog();
        database_jdbc db = new database_jdbc_sql7(dbname, 1, this); 

        m_databases.put(dbname, db);
	}

	private void prepareDatabases(jdbc_metadata metadata)
	{
		ResultSet rs = null;
		try
		{
			rs = metadata.get_db_access().getConnection().getMetaData().getCatalogs();
			
			m_databases = new Hashtable<>();
			int ordinal = 0;

		    if ( rs != null )
		    {   
			    while (rs.next())
		    	{ 
	            		String dbname = rs.getString("TABLE_CAT");
	            		ordinal++;
	            		database_jdbc db = new database_jdbc_sql7(dbname, ordinal, this); 
	        
	            		m_databases.put(dbname, db);           
		    	}

				rs.close();
		    }
		}
        catch (Exception ex)
        {
            // Reconnect handling matches fill_databases: the listing is repeated on RECONNECTED.
            // Otherwise the result set is closed only while the connection is still valid, and the
            // error is logged.
            short status = metadata.get_db_access().db_reconnect (ex);
            if (conn_jdbc.RECONNECTED == status) prepareDatabases(metadata);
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

			logging.catching(ex);                 
            }
        }
	}

}
