package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.res_jdbc;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;

public class res_jdbc_mysql extends res_jdbc {
	
	public res_jdbc_mysql (
	                    conn my_conn,
	                    ResultSet my_result,
	                    Statement my_statement, String sql
	                    )throws
	                    SQLException {
		super (my_conn, my_result, my_statement, sql);
	}


	/**
	 * Read an element of the current row and return it as integer.
	 * 
	 * @param column	The column (position) of the row.
	 * @return			The value of the element in the current row.
	 */
	public Integer db_get_row_element_int (int column)
	{
		// Validates the column position before the type and content arrays are read.
		dbx_check_index (column);
		if (m_column_types[column] == 4)
			return (Integer)m_column_content[column];
		else if (m_column_types[column] == 10)
			return m_column_content[column] == null ? null : new Integer((((BigDecimal)m_column_content[column]).intValue()));
		// Only the column type codes 4 and 10 are accepted; any other stored type raises an
		// inconsistency error instead of converting.
		throw new exc_inconsistent_database("not int");
		
		
	}
	
	
	/**
	 * Read an element of the current row and return it as Timestamp.
	 * 
	 * @param column	The column (position) of the row.
	 * @return			The value of the element in the current row.
	 */
	public SAPTimestamp db_get_row_element_timestamp (int column) throws
			exc_database_error {
		dbx_check_index (column);
		if(m_column_content[column] == null)return null;
		Timestamp timestamp = null;
		// Only type codes 16, 14, 12, 21, 11 and 20 may be read as a timestamp; every other code
		// is rejected.
		if ((m_column_types[column] != 16) &&(m_column_types[column] != 14) 
				&&(m_column_types[column] != 12)&&(m_column_types[column] != 21)
				&&(m_column_types[column] != 11)&&(m_column_types[column] != 20)){
			throw new exc_inconsistent_database(
					"value in column " + m_column_names[column] + " is not Timestamp");
		}
		if(m_column_content[column] == null)return null;
		
		// Code 14 holds a java.sql.Date, converted through Calendar; MONTH is zero-based, so
		// January (0) becomes 1.
		if(m_column_types[column] == 14){
			java.sql.Date date = (Date)m_column_content[column];
			timestamp = new Timestamp(date.getTime());
			Calendar cal = Calendar.getInstance();
			cal.setTime(timestamp);			
			return new SAPTimestamp(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,
					cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
					cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
		}else if(m_column_types[column] == 16){
			timestamp = (Timestamp)m_column_content[column];
			Calendar cal = Calendar.getInstance();
			cal.setTime(timestamp);			
			return new SAPTimestamp(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,
					cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
					cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
		}else{
			// The remaining accepted codes hold a string in yyyyMMddHHmmss form, for example
			// "20240131235959".
			try{
				SAPTimestamp saptm = SAPTimestamp.parseyyyyMMddHHmmss((String)m_column_content[column]);
				// A null parse result is turned into an error; the catch below wraps that error
				// again together with any cast or parse failure.
				if(saptm == null)
					throw	new exc_inconsistent_database(
							"value in column " + m_column_names[column] + " is not date");
				
				return saptm;
				
			}
			catch (Exception e)
			{
				throw new exc_inconsistent_database("value in column " + m_column_names[column] + " is not date", e);
			}
		}
		
		
	}
	
}
