package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.schemas;

/**
 * SQL Server database entry (a catalog) whose schemas are created on first use.
 */
public class database_jdbc_sql7 extends database_jdbc {

	public database_jdbc_sql7(String name, int ordinal, databases_jdbc databases) {
		super(name, ordinal, databases);
	}

	/**
	 * Return the collection of schemas of this database.
	 */
	public schemas get_schemas() throws exc_insufficient_privilege {
		if (m_schemas == null) {
			m_schemas = new schemas_jdbc_sql7(this);
		}
		return m_schemas;
	}
}
