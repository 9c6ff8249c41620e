/*
 * Builds the schemas of one database from the driver's schema listing, inside the constructor.
 * Each trimmed schema name becomes a schema_jdbc_maxdb that carries the database's name and a
 * 1-based ordinal in listing order. The schemas are stored in a fresh Hashtable keyed by that
 * name. On a SQL failure db_reconnect is called, and status 1 reloads.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.schemas_jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

public class schemas_jdbc_maxdb extends schemas_jdbc {

	private static final ILoggingHandle m_location = LoggingServiceFactory
			.getLoggingHandle(schemas_jdbc_maxdb.class);

	public schemas_jdbc_maxdb(database_jdbc_maxdb current_database)
			throws exc_insufficient_privilege {
		m_database = current_database;
		load_schemas();
	}

	private void load_schemas() {
		ResultSet rs = null;
		try {
			rs = get_db_access().getConnection().getMetaData().getSchemas();
			// The table is replaced on each load, so a retry after reconnect starts from an empty
			// set. If the metadata call itself fails, this line is not reached.
			m_schemas = new Hashtable<>();
			int ordinal = 0;
			if (rs != null) {
				while (rs.next()) {

					// Names are trimmed before they become keys, so a padded name maps to the same
					// key as the unpadded one.
					String scname = rs.getString("TABLE_SCHEM").trim();
					ordinal += 1;
					schema_jdbc sc = new schema_jdbc_maxdb(m_database.get_name(), scname,
							ordinal, this);
					m_schemas.put(scname, sc);
				}
				rs.close();
			}
		} catch (SQLException ex) {
			// Only SQLException leads to a reconnect; runtime exceptions propagate out of the
			// constructor.
			short status = get_db_access().db_reconnect(ex);
			if (1 == status) {
				load_schemas();
			} else {
				try {
					if (0 == status && rs != null)
						rs.close();
				} catch (Exception e) {
				}
				;
				m_location.catching(
						"schemas_jdbc_maxdb.load_schema SQlException", ex);
			}
		}
	}
}
