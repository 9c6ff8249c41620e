package com.sap.sxe.db.imp.rfc;

import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.tables;

/**
 * The one schema of the remote-system connection; it has no name and no schema list.
 */
public class schema_rfc implements schema {

	private final tables_rfc m_tables = new tables_rfc(this);

	public String get_name() {
		return "";
	}

	public int get_ordinal() {
		return 1;
	}

	public tables get_tables() {
		return m_tables;
	}

	public schemas get_schemas() {
		return null;
	}
}
