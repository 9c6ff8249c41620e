/*
 * Excel flavor of the JDBC connection: it behaves as conn_jdbc except that its metadata is a
 * jdbc_excel_metadata, built on first request and reused.
 */
package com.sap.sxe.db.imp.jdbc.excel;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.metadata;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;

public class conn_jdbc_excel extends conn_jdbc {
	public conn_jdbc_excel(String jdbc_url, String db_user, String driver_class,
			Connection connection, String pwd) {
		super(jdbc_url, db_user, driver_class, connection, pwd);
	}

	public metadata db_get_meta_data() throws exc_database_error {
		// Built once per connection; later calls return the cached object.
		if (m_metadata == null) {
			m_metadata = new jdbc_excel_metadata(this);
		}
		return m_metadata;
	}
}
