/*
 * HANA prepared statement that behaves as jdbc_prepared_statement but wraps query results in
 * res_hana_jdbc, so prepared and direct queries share the same HANA result handling.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_prepared_statement;
import com.sap.sxe.db.imp.jdbc.res_jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class jdbc_prepared_statement_hana extends jdbc_prepared_statement {

	public jdbc_prepared_statement_hana(conn_jdbc connection, PreparedStatement preparedStatement, String sql) {
		super(connection, preparedStatement, sql);
	}

	/**
	 * Hands the result set, its statement and the SQL text to res_hana_jdbc with this statement's
	 * connection.
	 */
	protected res_jdbc getResultSet(ResultSet result, Statement statement, String mSql) throws SQLException {
		return new res_hana_jdbc(m_connection, result, statement, mSql);
	}
}
