/*
 * Database entry for a HANA connection whose schema collection is a schemas_jdbc_hana, created on
 * the first get_schemas call and reused afterwards; construction otherwise follows database_jdbc.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.schemas;

public class database_jdbc_hana extends database_jdbc {
	public database_jdbc_hana(String name, int ordinal, databases_jdbc current_databases) {
		super(name, ordinal, current_databases);
	}
	
	/**
	 * Return the collection of schemas of this database.
	 */
	public schemas get_schemas() throws exc_insufficient_privilege {
		if (m_schemas == null) {
			m_schemas = new schemas_jdbc_hana(this);
		}
		return m_schemas;
	}
}
