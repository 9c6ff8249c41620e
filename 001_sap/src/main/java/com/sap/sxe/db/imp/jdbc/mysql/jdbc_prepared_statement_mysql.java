/*
 * A MySQL prepared statement that differs from the generic one only in wrapping its query results
 * as MySQL result objects, built over the same connection, statement and SQL text.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_prepared_statement;
import com.sap.sxe.db.imp.jdbc.res_jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class jdbc_prepared_statement_mysql extends jdbc_prepared_statement {

	public jdbc_prepared_statement_mysql(conn_jdbc connection, PreparedStatement preparedStatement, String sql) {
		super(connection, preparedStatement, sql);
	}

	@Override
	protected res_jdbc getResultSet(ResultSet result, Statement statement, String mSql) throws SQLException {
		return new res_jdbc_mysql(m_connection, result, statement, mSql);
	}

}
