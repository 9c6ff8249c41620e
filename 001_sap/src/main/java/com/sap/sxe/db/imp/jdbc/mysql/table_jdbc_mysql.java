/*
 * Represents one table whose name is upper-cased on construction. It creates its columns, indexes
 * and foreign-key objects on first request and returns the same object afterwards.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_keys;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.indexes;

public class table_jdbc_mysql extends table_jdbc {

	table_jdbc_mysql(String tablename, String type, int ordinal,
			tables_jdbc_mysql tables) {
		// tables_jdbc_mysql keys its map by this upper-cased name and upper-cases lookups to
		// match.
		super(tablename.toUpperCase(), type, ordinal, tables);
	}

	public columns get_columns() {

		if (m_columns == null)
			m_columns = new columns_jdbc_mysql(this);
		return m_columns;
	}

	public indexes get_indexes() {

		if (m_indexes == null)
			m_indexes = new indexes_jdbc_mysql(this);
		return m_indexes;
	}

	public foreign_keys get_foreign_keys() {

		if (m_foreign_keys == null)
			m_foreign_keys = new foreign_keys_jdbc_mysql(this);
		return m_foreign_keys;
	}


}
