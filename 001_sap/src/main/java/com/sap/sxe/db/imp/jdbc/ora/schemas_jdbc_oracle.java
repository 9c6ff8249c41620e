/*
 * Builds the schema map for an Oracle database as soon as it is constructed. load_schema reads the
 * driver's schema list and stores one schema_jdbc_oracle per name in m_schemas, numbered from 1 in
 * the order the driver returns them. Lookups go by name (exact, then lower case, then upper case)
 * or by ordinal.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.schemas_jdbc;
import com.sap.sxe.db.schema;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class schemas_jdbc_oracle extends schemas_jdbc {

	protected final static ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(schemas_jdbc_oracle.class.getName() );

	public schemas_jdbc_oracle(database_jdbc_oracle current_database) throws exc_insufficient_privilege
	{
		m_database = current_database;		
		load_schema();		
	}

	private void load_schema() {
		ResultSet rs =null;
		try {
			Connection conn =get_db_access().getConnection();
			// Locking the shared connection serializes this metadata read with other code that
			// synchronizes on the same connection.
			synchronized (conn) {
			DatabaseMetaData md = conn.getMetaData();
			rs =md.getSchemas();
			m_schemas = new Hashtable();
			int ordinal=0;
			if(rs!=null){
				while (rs.next()){
					String scname = rs.getString("TABLE_SCHEM");
					// Incremented before use, so the first schema gets ordinal 1.
					ordinal++;
					schema_jdbc sc = new schema_jdbc_oracle(m_database.get_name(),scname,ordinal,this);
					// A duplicate name replaces the earlier entry, but the ordinal still advances.
					m_schemas.put(scname,sc);
				}
				rs.close();
			}
			}
		} 
		catch (SQLException e) {            
			// Status 1 reruns the whole load, which builds a new Hashtable. Any other status
			// throws exc_database_error.
			short status = this.get_db_access().db_reconnect(e);           	                    			
			// 1: reconnected, 0: fatal error
			if (1 != status){
				try {
					if(0 == status && rs != null )
						rs.close();	
				}
				catch (Exception ignore){}
				throw new exc_database_error("Error in schemas_jdbc_oracle.load_schema()!\n"+e);
			}
			else load_schema();	                    			
			
		}
	}

	@Override
	public schema get_schema(String scName) {
		Object result = null;
		result = m_schemas.get(scName);
		if (result == null) result = m_schemas.get(scName.toLowerCase());
		if (result == null) result = m_schemas.get(scName.toUpperCase());
		return (schema_jdbc_oracle) result;
	}

	@Override
	public schema get_schema(int ordinal) {
		schema_jdbc_oracle schema;
		// Linear scan over the values. Returns null when no schema has that ordinal, for example
		// ordinal 0.
		for (Enumeration enu = m_schemas.elements(); enu.hasMoreElements();) {
			schema = (schema_jdbc_oracle) enu.nextElement();
			if (schema.get_ordinal() == ordinal) {
				return schema;
			}
		}
		return null;
	}


}
