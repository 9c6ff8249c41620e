/*
 * Result wrapper that reads integer and timestamp columns by the internal type codes assigned in
 * jdbc_maxdb_type_info. Integers come straight from INTEGER columns or are truncated from DECIMAL
 * values. Timestamps are built through Calendar from TIMESTAMP columns, or parsed from a string
 * held in any other column.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.res_jdbc;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;

public class res_jdbc_maxdb extends res_jdbc {

	public res_jdbc_maxdb(conn my_conn, ResultSet result, Statement statement, String sql) throws SQLException {
		super(my_conn, result, statement,sql);
	}
	
	// column types are the internal codes assigned in jdbc_maxdb_type_info
	public Integer db_get_row_element_int ( int column_index ) 
	{
		dbx_check_index ( column_index );
		if ( m_column_types[column_index] == 4){		
			// Code 4 is INTEGER. A null cell returns null here as well, because casting null
			// succeeds.
			return (Integer) m_column_content[column_index];
		}else if(m_column_types[column_index] == 10){
			if (m_column_content[column_index] == null) return null;
			// BigDecimal.intValue drops any fraction, so 12.9 gives 12.
			return new Integer(((BigDecimal)m_column_content[column_index]).intValue());
		}
		else  throw new exc_inconsistent_database ( "not int" );
	}
	
	public SAPTimestamp db_get_row_element_timestamp (int column_index )
	throws exc_database_error
	{
		dbx_check_index ( column_index );
		if ( m_column_types[column_index] == 16 ) {			
			if (m_column_content[column_index]==null) return null;
			Timestamp timestamp = (Timestamp)m_column_content[column_index];			
			// Calendar.getInstance uses the default time zone and locale, so the fields are read
			// in that zone. Fractions of a second are not passed on.
			Calendar cal=Calendar.getInstance();
			cal.setTime(timestamp);
			
			// Calendar.MONTH is zero-based; SAPTimestamp months start at 1.
			return new SAPTimestamp(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1, cal.get(Calendar.DATE),cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE),cal.get(Calendar.SECOND));
		}
		else {
			String timeStamp = null;
			try {
				// A column of any other type must hold a string in yyyyMMddHHmmss form. A failed
				// cast or parse throws with the cause attached, and a null parse result falls
				// through to the throw below.
				timeStamp = (String)m_column_content[column_index];
				SAPTimestamp saptm = SAPTimestamp.parseyyyyMMddHHmmss(timeStamp);
				if (saptm != null){
					return saptm;
				}
			} catch (Exception e) {
				throw new exc_inconsistent_database ( "value: '" + timeStamp + "' in column " + m_column_names[column_index]+
				" is not timestamp", e );
			}
			throw new exc_inconsistent_database ( "value:'" + m_column_content[column_index]+ "' in column "
								+ m_column_names[column_index]+" is not timestamp" );
		}
	}

}
