/*
 * Wraps a JDBC PreparedStatement for SQL Server so that query results come back as res_jdbc_sql7
 * objects. Those objects map each column's type with this package's SQL Server type tables.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_prepared_statement;
import com.sap.sxe.db.imp.jdbc.res_jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class jdbc_prepared_statement_sql7 extends jdbc_prepared_statement
{

   public jdbc_prepared_statement_sql7( conn_jdbc connection,
                                  PreparedStatement preparedStatement,
                                  String sql ) 
   {
      super(connection, preparedStatement, sql);
   }
   
   @Override
   protected res_jdbc getResultSet(ResultSet result, Statement statement, String mSql)
   throws SQLException
   {
      // Passes the connection, result set, statement and SQL text to the SQL Server result class,
      // which maps each column's type while it is built.
      return new res_jdbc_sql7(m_connection, result, statement, mSql);
   }
}
