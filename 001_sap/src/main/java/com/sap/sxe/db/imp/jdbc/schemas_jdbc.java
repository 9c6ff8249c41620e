package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.database;
import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.abstract_schemas;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
  * [JDBCSpecific] representation of a collection of Database-schemas (the optional component)
  * all over this class schemas are created
  */

public class schemas_jdbc extends abstract_schemas
{
	
	protected static final ILoggingHandle logging =
			LoggingServiceFactory.getLoggingHandle(schemas_jdbc.class.getName());

	protected database_jdbc m_database;

	/**
	 * create an empty and invalid schemas_jdbc
	 */	
	protected schemas_jdbc()
	{
	}


	/**
	 * create an schemas_jdbc for a specific database
	 * @param database 
	 * @exception exc_insufficient_privilege 
	 */	 	
	protected schemas_jdbc( database_jdbc database ) throws exc_insufficient_privilege
	{
		// The schema list is loaded eagerly, so a constructed schemas_jdbc always has a map unless
		// loading failed before the map was assigned.
		m_database = database;
		load_schemas();
	}


	/**
	 * try to make a list of all schemas of the database
	 */
	 	
	private void load_schemas()
	{
		ResultSet rs = null;
		try {
			rs = get_db_access().getConnection().getMetaData().getSchemas();
			// A new map replaces any earlier one, so a retry after reconnect does not keep entries
			// from the failed attempt.
			m_schemas = new Hashtable<>();
			int ordinal = 0;
			if( rs != null)
			{
				while(rs.next()) {
					// Schema names are trimmed and used as keys. If two names are equal after
					// trimming, the later one replaces the earlier, but the ordinal still counts
					// both. Ordinals start at 1.
					String scname = rs.getString("TABLE_SCHEM").trim();
					++ordinal;
					schema_jdbc sc = new schema_jdbc(m_database.get_name(), scname, ordinal, this);
					m_schemas.put(scname,sc);
				}		
				rs.close();
			} 		
		} catch (SQLException ex) {			
			// Status 1 retries the whole load recursively, with no limit on the number of
			// attempts. Status 0 closes the cursor. Other statuses leave the cursor as is, and
			// every outcome except a retry only logs the error.
			short status = get_db_access().db_reconnect(ex);			
			if(1 == status)
			{
				load_schemas();
			} else {	
				try {
					if(0 == status)
						if(rs != null)
							rs.close();
				} catch (Exception excpt) {	// be nice in this situation
				}
				logging.catching("schemas_jdbc.load_schema SQlException", ex);
			}
		}
	}

    
    
	/**
	 * answer the database of this schemas
	 * @return database 
	 */
	public database get_database()
	{
		return m_database;
	}

	/**
	 * answer the database access of this schemas 
	 * @return conn_jdbc 
	 */
	protected conn_jdbc get_db_access()
	{
		return m_database.get_db_access();		
	}

	
	
}
