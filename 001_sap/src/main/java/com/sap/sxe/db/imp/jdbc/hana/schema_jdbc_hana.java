/*
 * Schema for a HANA connection whose table list is built on demand as tables_jdbc_hana.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.tables;

public class schema_jdbc_hana extends schema_jdbc {

	schema_jdbc_hana(String dbname, String scname, int ordinal, schemas_jdbc_hana schemas) {
		super(dbname, scname, ordinal, schemas);
	}
	
	@Override
	public tables get_tables() {
		// An existing but empty list is rebuilt too, and the list is refreshed on every call.
		if (m_tables == null || m_tables.get_tables_count() == 0) {
			m_tables = new tables_jdbc_hana(this);
		}

		m_tables.refresh();

		return m_tables;
	}
	
	@Override
	public tables get_tables(boolean isDerby) {
		// Derby requests get null. Otherwise the list is created once and returned without a
		// refresh.
		if (isDerby) {
			return null;
		} else {
			if (m_tables == null) {
				m_tables = new tables_jdbc_hana(this);
			}
			return m_tables;
		}
	}
}
