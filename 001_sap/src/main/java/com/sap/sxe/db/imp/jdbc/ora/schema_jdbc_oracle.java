/*
 * An Oracle schema that hands out a cached tables_jdbc_oracle collection in m_tables.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.tables;

public class schema_jdbc_oracle extends schema_jdbc {
	
	schema_jdbc_oracle(String dbname,String scname,int ordinal,schemas_jdbc_oracle schemas) {
		super(dbname,scname,ordinal, schemas);
	}
	
	
	
    @Override
    public tables get_tables() {
        // This form rebuilds the collection when it is missing or empty and refreshes it on every
        // call. The Derby form below never refreshes, and returns null for Derby.
        if ((m_tables == null) || (m_tables.get_tables_count() == 0))
			m_tables = new tables_jdbc_oracle(this);
		m_tables.refresh();
		return m_tables;
	}

    /**
     * returns collection of tables
     * @return null if we are connected to Derby
     */
    @Override
    public tables get_tables(boolean isDerby) {
        if (isDerby) {
            return null;
        }
        
        if (m_tables == null) {
            m_tables = new tables_jdbc_oracle(this);
        }
        
        return m_tables;
    }
	
}
