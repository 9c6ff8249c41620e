package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.tables;

public class schema_jdbc_mysql extends schema_jdbc {

    schema_jdbc_mysql(String dbname, String scname, int ordinal,
            schemas_jdbc_mysql schemas) {
        super(dbname, scname, ordinal, schemas);
    }

    /**
     * Every call refreshes the cached table list, so repeated calls reread the metadata.
     */
    public tables get_tables() {
        if (m_tables == null)
            m_tables = new tables_jdbc_mysql(this);
        m_tables.refresh();
        return m_tables;
    }

    /**
     * Returns the tables of this schema without refreshing them.
     * 
     * @param isDerby
     *            If set, no tables are returned.
     * @return the tables object, or null if isDerby is set
     */
    @Override
	public tables get_tables(boolean isDerby) {
    	// With isDerby set no table object is created or returned.
    	if (isDerby)
			return null;
		// The tables object is created once and reused.
		if (m_tables == null)
			m_tables = new tables_jdbc_mysql(this);
		return m_tables;
	}
}
