package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.sxe.db.columns;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.indexes;

/**
 * MaxDB table; its columns and indexes are read by the MaxDB classes, each created on first
 * request and then cached.
 */
public class table_jdbc_maxdb extends table_jdbc {

	table_jdbc_maxdb(String tablename, String type, int ordinal, tables_jdbc_maxdb tables) {
		super(tablename, type, ordinal, tables);
	}

	public columns get_columns() {
		if (m_columns == null) {
			m_columns = new columns_jdbc_maxdb(this);
		}
		return m_columns;
	}

	public indexes get_indexes() {
		if (m_indexes == null) {
			m_indexes = new indexes_jdbc_maxdb(this);
		}
		return m_indexes;
	}
}
