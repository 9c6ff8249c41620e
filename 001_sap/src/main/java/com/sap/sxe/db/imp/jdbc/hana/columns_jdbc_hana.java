/*
 * Loads the column list of one HANA table from JDBC database metadata into the name and ordinal
 * maps inherited from columns_jdbc, and offers a helper that doubles slashes. load_columns reads
 * the catalog, schema and table names from the owning table's chain of parents. It asks the driver
 * for the columns while holding the shared connection's lock and builds a column_imp for each
 * matching row. SQL failures go through the connection's reconnect logic, which may rerun the
 * load.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.imp.jdbc.columns_jdbc;
import com.sap.sxe.db.type_info;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class columns_jdbc_hana extends columns_jdbc {

	protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(columns_jdbc_hana.class);

	columns_jdbc_hana(table_jdbc_hana table) {
		super(table);
	}
	
	/**
	 * Ends with columns_out_of_sync_with_db set to false whether the load succeeded or a failure
	 * was logged; exceptions are logged, not thrown.
	 */
	protected void load_columns() {
		ResultSet rs=null;
		try {
			String schemaName = m_table.get_tables().get_schema().get_name();
			String dbName=m_table.get_tables().get_schema().get_schemas().get_database().get_name();
			String tableName= m_table.get_name();

			Connection conn = get_db_access().getConnection();
			synchronized (conn) {
				rs=null;
				// If the lookup throws, it is tried again with catalog and schema in lower case,
				// then in upper case; the table name is passed unchanged each time.
				try{
					rs=conn.getMetaData().getColumns(dbName,schemaName,tableName,null);
				}catch(Exception ex){
					try{
						rs=conn.getMetaData().getColumns(dbName.toLowerCase(),schemaName.toLowerCase(),tableName,null);
					}catch(Exception e){
						rs=conn.getMetaData().getColumns(dbName.toUpperCase(),schemaName.toUpperCase(),tableName,null);
					}
				}
				if(rs!=null){
					int ordinal=0;
					while(rs.next()){
						String table_name=rs.getString("TABLE_NAME");
						// The table argument of getColumns is a LIKE pattern, so rows of other
						// tables can match; only rows whose name equals this table are kept.
						if(table_name.equals(m_table.get_name())){
							String name=rs.getString("COLUMN_NAME");
							short dataType=rs.getShort("DATA_TYPE");
							String dataTypeName=rs.getString("TYPE_NAME");
							// A data type the mapper does not know throws here, which the generic
							// catch below logs.
							type_info ti =new jdbc_hana_type_info(dataTypeName,dataType);
							int size=rs.getInt("COLUMN_SIZE");
							int decimalDigits=rs.getInt("DECIMAL_DIGITS");
							boolean isNullable=false;
							if(rs.getInt("NULLABLE")==1)
								isNullable=true;
							String remarks=rs.getString("REMARKS");
							if(remarks==null) remarks="";
							String defaultValue="";
							// Ordinals count kept rows from 1 in result order; the default value
							// is always empty here.
							ordinal++;
							column_imp col = new column_imp(name,ti,size,decimalDigits,isNullable,remarks,defaultValue,ordinal);
							m_columns.put(name,col);
							m_columns_by_ordinal.put(new Integer(ordinal),col);
						}
					}
					rs.close();
				}
			}
		}catch(SQLException ex){
			// Status 1 reruns the whole load, status 0 closes the result set, and any status other
			// than 1 is logged.
			short status=get_db_access().db_reconnect(ex);
			if(1==status)
				this.load_columns();
			else{					
				try{
					if(0==status)
						if(rs!=null)
							rs.close();
				}catch(Exception e){
				}
				m_location.catching("columns_jdbc_hana.load_columns SQLException",ex);
			}
		}catch(Exception ex){			
			m_location.catching("columns_jdbc_hana.load_columns", ex);			
		}
		this.columns_out_of_sync_with_db =  false;
	}
	
	/**
	 * Doubles every slash except one in the last position: "a/b" becomes "a//b", "/x/" becomes
	 * "//x/", "a/" stays as is, and an empty string is returned unchanged.
	 */
	public static String escapeString(String inString){
		int len=inString.length();
		if(len==0)
			return inString;
		
		StringBuffer strBuf=new StringBuffer(inString);
		int insertedChar=0;
		int length=inString.length();
		int index=0;
		while(index >=0 && index <length-1 ){ 
			index=inString.indexOf('/',index);
			if(index<0 || index >=length-1)
				break;
			
			// Each earlier insertion shifts strBuf right by one, so insertedChar maps an index in
			// inString to its place in strBuf.
			strBuf=strBuf.insert(index+insertedChar,'/');
			insertedChar++;
			index++;
		}
		return strBuf.toString();
	} 
}
