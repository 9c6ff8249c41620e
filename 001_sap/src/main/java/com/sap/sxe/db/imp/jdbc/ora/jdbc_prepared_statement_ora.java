package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_prepared_statement;
import com.sap.sxe.db.imp.jdbc.res_jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class represents a prepared statement on an Oracle database.
 * 
 * @see conn_jdbc
 */
public class jdbc_prepared_statement_ora extends jdbc_prepared_statement
{
	/**
	 * Constructor.
	 * @param connection
	 * @param preparedStatement
	 * @param sql
	 */
	public jdbc_prepared_statement_ora( conn_jdbc connection, PreparedStatement preparedStatement, String sql )
	{
		super ( connection, preparedStatement, sql );
	}

	/**
	 * Wraps query results in the Oracle result class, as db_execute_query does for plain
	 * statements.
	 */
	protected res_jdbc getResultSet( ResultSet result, Statement statement, String mSql)
		throws SQLException
	{
		return new res_oracle_jdbc( m_connection, result, statement, mSql );
		}
}
