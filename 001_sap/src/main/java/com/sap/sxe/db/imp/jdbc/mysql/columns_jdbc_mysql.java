/*
 * Loads the column descriptions of one table from the JDBC driver's metadata into the inherited
 * name and ordinal maps. Each metadata row becomes a column object with a MySQL type mapping. A
 * failed load hands the error to db_reconnect and may run the whole load again.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.imp.jdbc.columns_jdbc;
import com.sap.sxe.db.type_info;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class columns_jdbc_mysql extends columns_jdbc{

	private static final ILoggingHandle m_location =
			LoggingServiceFactory.getLoggingHandle(columns_jdbc_mysql.class);

	columns_jdbc_mysql( table_jdbc_mysql table )    {
        super(table);
	}

	protected void load_columns()   {
		ResultSet rs = null;
		try {
			String schemaName = m_table.get_tables().get_schema().get_name();
			String tableName = m_table.get_name();
			Connection conn = get_db_access().getConnection();
			// The metadata query and row loop run while holding the connection's monitor, so other
			// code synchronizing on the same connection cannot interleave with them.
			synchronized(conn){
			rs =
				conn.getMetaData().getColumns(
					null,
					schemaName.toUpperCase(),
					tableName,
					null);

			column_imp col;
			String   name;
			short dataType;
			String dataTypeName;
			type_info ti;
			int    size;
			int    decimalDigits;
			boolean isNullable;
			String remarks;
			String defaultValue;
			String table_name;
			int ordinal;
			if(rs != null) {
				while (rs.next()) {
				    // Nur die Spalten der gesuchten Tabelle einfügen.
				    table_name = rs.getString("TABLE_NAME");
				    // The table name goes to getColumns as a pattern, so rows of other tables can
				    // come back; only rows whose name matches ignoring case are kept.
				    if (!table_name.equalsIgnoreCase(m_table.get_name()))   {
				        continue;
                    }
					// Names are upper-cased, so a later column whose name differs only in case
					// replaces the earlier entry in the name map.
					name          = rs.getString("COLUMN_NAME").toUpperCase();
					dataType      = rs.getShort("DATA_TYPE");
					dataTypeName  = rs.getString("TYPE_NAME");
					ti = new jdbc_mysql_type_info(dataTypeName,dataType);
					size          = rs.getInt("COLUMN_SIZE");
					decimalDigits = rs.getInt("DECIMAL_DIGITS");
					isNullable = false;
					if (rs.getInt("NULLABLE") == DatabaseMetaData.columnNullable)
						isNullable = true;

					remarks = rs.getString("REMARKS");
					if(remarks ==null)
					    remarks = "";
					defaultValue = rs.getString("COLUMN_DEF");
					if (defaultValue ==null)
					    defaultValue = "";
					ordinal = rs.getInt("ORDINAL_POSITION");
					col =new column_imp(
						name,
						ti,
						size,
						decimalDigits,
						isNullable,
						 remarks,
						 defaultValue,
						 ordinal
						 );

					m_columns.put(name, col);
					m_columns_by_ordinal.put(new Integer(ordinal),col);

				}
				rs.close();
			}
			}
		} catch (Exception ex) {
			// Status 1 reruns the whole load. Status 0 closes the result set before the error is
			// logged. The error is not rethrown for any status.
			short status=this.get_db_access().db_reconnect(ex);
			if(1 == status)
			this.load_columns();
			else{
			try {
				if (0 == status && rs!=null) {
				      rs.close();
				}
			}catch(Exception ex2){
			}

		m_location.catching("columns_jdbc_mysql.load_columns ", ex);
			}
		}
		columns_out_of_sync_with_db = false;
}
}
