/*
 * Builds the list of databases from the driver's schema listing. Each schema name becomes a
 * database_jdbc_maxdb with a 1-based ordinal in listing order and is stored in a Hashtable keyed
 * by that name. The constructor fills the list at once. Any exception during the read goes to
 * db_reconnect, and status 1 restarts the scan.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;

import java.sql.ResultSet;
import java.util.Hashtable;

public class databases_jdbc_maxdb extends databases_jdbc {

	private static final ILoggingHandle m_location = LoggingServiceFactory
			.getLoggingHandle(databases_jdbc_maxdb.class);

	databases_jdbc_maxdb(jdbc_metadata metadata) {
		m_metadata = metadata;
		m_databases = new Hashtable<>();
		prepareDatabases(metadata);
	}

	private void prepareDatabases(jdbc_metadata metadata) {
		ResultSet rs = null;
		int ordinal = 0;
		try {
			rs = metadata.get_db_access().getConnection().getMetaData()
					.getSchemas();
			if (rs != null) {
				while (rs.next()) {
					// Column 1 of the JDBC schema listing is the schema name.
					String dbname = rs.getString(1);
					// With schemas A and B listed in that order, A gets ordinal 1 and B gets 2. A
					// retried scan starts its counter at 0 again, and entries already in the table
					// are overwritten by name.
					ordinal += 1;
					database_jdbc db = new database_jdbc_maxdb(dbname, ordinal,
							this);
					m_databases.put(dbname, db);
				}
				rs.close();
			}
		} catch (Exception ex) {
			short status = metadata.get_db_access().db_reconnect(ex);
			if (1 == status) {
				prepareDatabases(metadata);
			} else {
				try {
					if (0 == status && rs != null)
						rs.close();
				} catch (Exception e) {
				}
				;
				m_location.catching(ex);
			}
		}
	}

}
