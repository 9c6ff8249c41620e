/*
 * Holds a single schema named after the database, stored under the empty key, and hands it back
 * for whatever name is requested.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.schemas_jdbc;
import com.sap.sxe.db.schema;
import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Hashtable;

public class schemas_jdbc_mysql extends schemas_jdbc {

	public schemas_jdbc_mysql(database_jdbc_mysql current_database) {
		m_database = current_database;
		m_schemas = new Hashtable<>();
		schema_jdbc sc = new schema_jdbc_mysql(m_database.get_name(), m_database.get_name(), 1, this);
		m_schemas.put("",sc);
	}

	public schema get_schema(String name) throws exc_not_found {
		// The name argument is ignored, so every lookup yields that one schema and never throws
		// exc_not_found.
		return (schema) m_schemas.get("");
	}
}
