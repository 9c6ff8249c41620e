package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.schemas_jdbc;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
*
* The schemas_jdbc_sql7 loads schema for the specified mssql (v7) database
*/
public class schemas_jdbc_sql7 extends schemas_jdbc
{
	// trace & log location
  protected	final static ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(schemas_jdbc_sql7.class.getName());
	
/**
 Constructs a schemas_jdbc_sql7 object
 @param 	current_database		a database_jdbc_sql7 object representing database
*/

	public schemas_jdbc_sql7(database_jdbc_sql7 current_database)throws exc_insufficient_privilege
	{
		m_database = current_database;
		load_schema();
	}
	

/**
 Loads schemas for the database, this is called by the contructor 
*/
	private void load_schema()
	{
		ResultSet rs = null;
		try
			{
				// Schema names come from the driver's metadata; each gets a 1-based ordinal in the
				// order the driver returns them, and a repeated trimmed name replaces the earlier
				// entry.
				rs = get_db_access().getConnection().getMetaData().getSchemas();	
				m_schemas = new Hashtable<String, schema_jdbc>();
				int ordinal = 0;
				if (rs != null)
				{
					for (;rs.next();)
					{
						String scname = rs.getString("TABLE_SCHEM");
						// trim surrounding blanks from the schema name
						scname = scname.trim();
						ordinal++;
						schema_jdbc sc = new schema_jdbc_sql7(m_database.get_name(), scname, ordinal, this);
						m_schemas.put(scname, sc);
					}
					rs.close();
				}
			}
			catch (SQLException e)
			{
				// Status 1 means the connection was restored and the whole load is retried from
				// scratch; any other status ends in exc_database_error.
				short status = get_db_access().db_reconnect(e);			
				if (1 != status)
				{
					try
					{
						if (0 == status)
						{
							if (null != rs)
								rs.close();
						}
					}
					catch (Exception ef) 
					{
					}
					throw new exc_database_error("Error in schemas_jdbc_sql7.load_schema()!\n"+e);
				}
				else
				{
					// The retry rebuilds m_schemas, so entries from the failed attempt are
					// dropped.
					load_schema();
				}
			}	
	}
}
