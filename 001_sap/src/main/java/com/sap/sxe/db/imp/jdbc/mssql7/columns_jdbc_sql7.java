/*
 * Loads the column definitions of one SQL Server table from JDBC metadata into the name-keyed and
 * ordinal-keyed maps of columns_jdbc. The metadata query runs while holding the lock of the shared
 * connection, and only rows whose table name matches this table exactly are kept. A failed load is
 * retried only when the reconnect status asks for it; otherwise it is logged rather than thrown,
 * and the out-of-sync flag is cleared in either case.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.imp.jdbc.columns_jdbc;
import com.sap.sxe.db.type_info;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class represents the table columns for SQL7 database
 *
 */
public class columns_jdbc_sql7 extends columns_jdbc {

    /**
     * Logger that receives the caught exceptions, since load_columns reports failures here instead
     * of throwing them.
     */
    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(columns_jdbc_sql7.class);
    
    /**
     * Package protected constructor for use in factory.
     */
    columns_jdbc_sql7 (table_jdbc_sql7 table) {
        super (table);
    }

	/**
	 * Load the columns of this table
	 */
	@Override
	protected void load_columns () {
		ResultSet rs = null;
		try {
			String schemaName = m_table.get_tables().get_schema().get_name();
			String dbName     = m_table.get_tables().get_schema().get_schemas().get_database().get_name();
			String tableName = m_table.get_name();

			Connection conn = get_db_access().getConnection();
			// Concurrency !!
			synchronized(conn) {
				rs = null;
				// When the product name is exactly this string, the schema argument is null, so
				// columns are matched by catalog and table name only; otherwise the schema name
				// narrows the search.
				if (conn.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server 2")) {
					rs = conn.getMetaData().getColumns(dbName, null, tableName, null);
				} else {
					rs = conn.getMetaData().getColumns(dbName, schemaName, tableName, null);
				} 

				if (rs != null) {
					while (rs.next()) {
						String table_name = rs.getString("TABLE_NAME");
						// getColumns treats the table name as a pattern, so this exact comparison
						// drops rows of other tables the pattern also matched.
						if (table_name.equals(m_table.get_name() )) {
	                        String name     = rs.getString("COLUMN_NAME");
	                        short dataType  = rs.getShort("DATA_TYPE");
	                        String dataTypeName = rs.getString("TYPE_NAME");
	        			    type_info ti = new jdbc_sql7_type_info (dataTypeName, dataType);
	                        int size        = rs.getInt("COLUMN_SIZE");
	                        int decimalDigits = rs.getInt("DECIMAL_DIGITS");
	    					boolean isNullable = false;
	    					// Only the JDBC value columnNullable (1) counts as nullable;
	    					// columnNoNulls (0) and columnNullableUnknown (2) both give false.
	    					if ( rs.getInt("NULLABLE") == 1 ) {
	    						isNullable = true;
	    					}
	    					String remarks = rs.getString("REMARKS");
	    					// Null remarks and defaults become empty strings before column_imp is
	    					// built.
	    					if (remarks == null) remarks = "";
	    					String defaultValue = rs.getString("COLUMN_DEF");
	    					if (defaultValue == null) defaultValue = "";
	
	    					// The same column object is stored under its name and under its
	    					// ORDINAL_POSITION, so a repeated name or ordinal overwrites the
	    					// earlier entry.
	    					int ordinal = rs.getInt("ORDINAL_POSITION");
	    					column_imp col = new column_imp (name,ti,size, decimalDigits, isNullable, remarks, defaultValue, ordinal);
	    					m_columns.put(name,col);
	    					m_columns_by_ordinal.put(new Integer(ordinal),col);
						}
					}
					rs.close();
				}
			} // synchronized
		} catch (SQLException ex) {
			// Status 1 reloads recursively, status 0 also closes the result set, and every status
			// other than 1 ends with the error logged, not thrown.
			short status = get_db_access().db_reconnect(ex);
			if ( 1 == status) {
				load_columns();
			} else {
				try {
					if (0 == status) {
						if (rs != null) rs.close();
					}
				} catch (Exception ex2) {
				}
                m_location.catching("columns_jdbc_sql7.load_columns SQLException",ex);
			}
		} catch (Exception e1) {
            m_location.catching("columns_jdbc_sql7.load_columns",e1);
		}
		// Reached after a successful load and after a logged failure alike, so a failed load still
		// marks the columns as in sync.
		columns_out_of_sync_with_db = false;
}  
}
