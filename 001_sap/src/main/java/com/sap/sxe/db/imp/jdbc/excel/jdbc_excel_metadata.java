/*
 * Metadata for Excel JDBC connections that takes everything from jdbc_metadata except the
 * identifier quotes: the two getters wrap names in a backtick on each side.
 */
package com.sap.sxe.db.imp.jdbc.excel;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;

public class jdbc_excel_metadata extends jdbc_metadata {

	private final static String c_keyword_name_separator_start = "`";

	private final static String c_keyword_name_separator_end = "`";

	public jdbc_excel_metadata(conn_jdbc connection) {
		super(connection);
	}

	public String get_keyword_name_separator_start() {
		return c_keyword_name_separator_start;
	}

	public String get_keyword_name_separator_end() {
		return c_keyword_name_separator_end;
	}
}
