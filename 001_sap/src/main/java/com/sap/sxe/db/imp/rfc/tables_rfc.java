package com.sap.sxe.db.imp.rfc;

import com.sap.sxe.db.imp.abstract_tables;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.exc.exc_database_error;

import java.util.Hashtable;

/**
 * Tables of the remote-system connection. The remote tables are read-only: creating or dropping
 * a table throws exc_database_error, like the mutators of table_rfc.
 */
public class tables_rfc extends abstract_tables {

	private final schema m_schema;

	public tables_rfc(schema schema) {
		m_schema = schema;
		m_tables = new Hashtable();
	}

	public schema get_schema() {
		return m_schema;
	}

	public table new_table(String name) {
		throw new exc_database_error("Error new table: " + name);
	}

	public void create_table(table created) {
		throw new exc_database_error("Error create table: " + created.get_name());
	}

	public void drop_table(String table_name) {
		throw new exc_database_error("Error drop table: " + table_name);
	}

	public void refresh() {
	}
}
