/*
 * Reads all schema names from the connection's JDBC metadata once, at construction. Each name is
 * kept as a schema_jdbc_hana in a Hashtable keyed by that name, with a 1-based ordinal in
 * result-set order. Schemas are then looked up by name or by ordinal.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.schemas_jdbc;
import com.sap.sxe.db.schema;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class schemas_jdbc_hana extends schemas_jdbc {

	protected static final ILoggingHandle logging = LoggingServiceFactory
	.getLoggingHandle(schemas_jdbc_hana.class.getName());
	
	public schemas_jdbc_hana(database_jdbc_hana current_database)
			throws exc_insufficient_privilege {
		// m_database is set before load_schema, which takes the database name for every schema
		// object from it.
		m_database = current_database;
		load_schema();
	}
	
	private void load_schema() {
		ResultSet rs = null;
		try {
			Connection conn = this.get_db_access().getConnection();
			// Holds the connection's monitor during the metadata read, so other code synchronizing
			// on the same Connection waits.
			synchronized (conn) {
				rs = conn.getMetaData().getSchemas();
				// A new map is made on each attempt, so a retried load starts empty.
				m_schemas = new Hashtable<>();
				String scname;
				int ordinal = 0;
				if (rs != null) {
					while (rs.next()) {
						scname = rs.getString("TABLE_SCHEM");
						// Incremented before use, so the first schema gets ordinal 1.
						ordinal++;
						schema_jdbc sc = new schema_jdbc_hana(m_database.get_name(), scname, ordinal, this);
						m_schemas.put(scname, sc);
					}
					rs.close();
				}
			}
		} catch (SQLException e) {
			// Each status-1 reconnect calls load_schema again. Any other status ends in
			// exc_database_error, and only status 0 closes the result set first, ignoring close
			// failures.
			short status = get_db_access().db_reconnect(e);
			// status 1: reconnected, retry; status 0: error, release the result set
			if (1 != status) {
				try {
					if (0 == status) {
						if (rs != null) {
							rs.close();
						}
					}
				} catch (Exception ex) {
				}
				throw new exc_database_error(
						"Error in schemas_jdbc_hana.load_schema()!\n" + e);
			} else {
				load_schema();
			}
		}
	}
	
	@Override
	public schema get_schema(String scName) {
		Object result = null;
		result = m_schemas.get(scName);
		if (result == null) {
			// Lookup tries the exact name, then lower case, then upper case, so 'Sales' finds the
			// key SALES on the third lookup.
			result = m_schemas.get(scName.toLowerCase());
		}
		if (result == null) {
			result = m_schemas.get(scName.toUpperCase());
		}
		return (schema_jdbc_hana) result;
	}
	
	@Override
	public schema get_schema(int ordinal) {
		schema sc = null;

		// Hashtable order has no relation to the ordinals, so every schema may be scanned. An
		// ordinal with no match, such as 0, gives null.
		Enumeration enu = this.m_schemas.elements();
		while (enu.hasMoreElements()) {
			sc = (schema_jdbc_hana) enu.nextElement();
			if (sc.get_ordinal() == ordinal) {
				return sc;
			}
		}
		return null;
	}
}
