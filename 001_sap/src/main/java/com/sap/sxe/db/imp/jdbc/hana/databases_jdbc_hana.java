/*
 * Builds the database list of a HANA connection eagerly at construction: one database_jdbc_hana
 * for each schema the driver reports, keyed by schema name.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;

import java.sql.ResultSet;
import java.util.Hashtable;

public class databases_jdbc_hana extends databases_jdbc {
	private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(databases_jdbc_hana.class);
	
	databases_jdbc_hana(jdbc_metadata metadata) {
		m_metadata = metadata;
		m_databases = new Hashtable<>();
		this.prepareDatabases(metadata);
	}
	
	private void prepareDatabases(jdbc_metadata metadata) {
		ResultSet rs=null;
		// Ordinals start at 1 and follow the driver's order; a repeated name replaces the earlier
		// entry.
		int ordinal=0;
		try{
			rs=metadata.get_db_access().getConnection().getMetaData().getSchemas();
			if(rs!=null){
				while(rs.next()){
					String dbname=rs.getString(1); // 1: TABLE_SCHEM
					ordinal++;
					database_jdbc db = new database_jdbc_hana(dbname,ordinal,this);
					m_databases.put(dbname,db);
				}
				rs.close();
			}
		}catch(Exception ex){
			// Status 1 rebuilds the list from scratch and puts the same names again; status 0
			// closes the result set; other statuses only log.
			short status=metadata.get_db_access().db_reconnect(ex);
			if(1==status)			
				this.prepareDatabases(metadata);
			else{					
				try{
					if(0==status)
						if(rs!=null)
							rs.close();
				}catch(Exception e){
				}
				m_location.catching(ex);
			}
		}
	}
}
