/*
 * Builds the collection of databases for a MySQL metadata object, where each database corresponds
 * to a catalog. Construction registers one database, taken from the metadata's current catalog.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;

import java.sql.ResultSet;
import java.util.Hashtable;

public class databases_jdbc_mysql extends databases_jdbc{
	
    private static final ILoggingHandle m_location =
        LoggingServiceFactory.getLoggingHandle(databases_jdbc_mysql.class);

	/**
	 * The metadata reference is stored before the catalog is read, and the map is replaced by a
	 * new one that holds only the current catalog.
	 */
	databases_jdbc_mysql(jdbc_metadata metadata){
		m_metadata = metadata;

			// MySQL: database name = catalog name; only the current catalog is registered

				m_databases = new Hashtable<>();
			
				// The single entry gets ordinal 1 and is keyed by the catalog name, the same key
				// db_get_current_database looks up through the connection's catalog.
				String cat = metadata.get_current_catalog();
				database_jdbc db = new database_jdbc_mysql(cat, 1, this);
				m_databases.put(cat, db);
			
		
	}

	private void prepareDatabases( jdbc_metadata metadata ) {
		ResultSet rs = null;
		try {
			int ordinal = 0;
			rs =
				metadata
					.get_db_access()
					.getConnection()
					.getMetaData()
					.getCatalogs();

			String schema = "";
			while (rs.next()) {
				String cat = rs.getString(1);
				ordinal++;

				database_jdbc db = new database_jdbc_mysql(cat, ordinal, this);

				m_databases.put (cat,db);

			}
		} catch (Exception ex) {
			m_location.warningT("Trying to reconnect") ;
			m_location.errorT(ex.getLocalizedMessage());
			short status = metadata.get_db_access().db_reconnect(ex);
			if (1 == status)
				this.prepareDatabases(metadata);
			else {
				try {
					if (0 == status && rs != null) {
						rs.close();
					}
				} catch (Exception ex2) {
				}
			}
		}
	}
}
