/*
 * A schema that creates its tables object on first use. get_tables refreshes the tables on every
 * call. get_tables(false) returns them without a refresh, and get_tables(true) returns null.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.tables;

public class schema_jdbc_maxdb extends schema_jdbc {
	schema_jdbc_maxdb(String dbname, String scname, int ordinal,
			schemas_jdbc_maxdb schemas) {
		super(dbname, scname, ordinal, schemas);
	}

	public tables get_tables() {
		if (m_tables == null) {
			m_tables = new tables_jdbc_maxdb(this);
		}
		m_tables.refresh();
		return m_tables;
	}

	public tables get_tables(boolean isDerby) {
		if (isDerby) {
			return null;
		}
		if (m_tables == null) {
			m_tables = new tables_jdbc_maxdb(this);
		}
		
		return  m_tables ;
	}


}
