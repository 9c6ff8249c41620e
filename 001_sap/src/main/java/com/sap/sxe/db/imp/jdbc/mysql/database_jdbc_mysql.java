/*
 * A MySQL database whose schemas collection is the MySQL variant, created on the first get_schemas
 * call and reused afterwards.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.schemas;

public class database_jdbc_mysql extends database_jdbc{
	public database_jdbc_mysql(String dbname, int ordinal, databases_jdbc databases){
		super(dbname, ordinal, databases);
	}
	public schemas get_schemas() throws exc_insufficient_privilege {
	    if (m_schemas == null) {
	        m_schemas = new schemas_jdbc_mysql(this);
	    }
	    return m_schemas;
		}

};
