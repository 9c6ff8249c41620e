/*
 * Wraps a JDBC ResultSet as a row-oriented result. The constructor records the statement, the SQL
 * text and the metadata, maps each column's JDBC type to an internal numeric code, and loads the
 * first row through the inherited dbx_fill_row. The typed getters read the current row's cached
 * m_column_content. Each one checks the index, returns null for SQL NULL, and converts the value
 * according to the stored code, throwing exc_inconsistent_database when the code does not fit the
 * requested type. Date, timestamp and yyyyMMddHHmmss string columns can all be read as
 * SAPTimestamp or SAPDate.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.res_jdbc;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class res_oracle_jdbc extends res_jdbc {
	
	/**
	 * result must be open and non-null, because its metadata is read at once. Column names, type
	 * codes and the content array are sized from its column count, so all three stay the same
	 * length.
	 */
	res_oracle_jdbc(conn my_conn,ResultSet result,Statement stmt,String sql) throws SQLException{
		super(my_conn);
		   
		m_statement = stmt;
		m_sql_string = sql;
		m_metaData = result.getMetaData();
		m_row = 0;
		m_result_set = result;
		
		ResultSetMetaData rsmd=m_result_set.getMetaData();
		m_inside_p=true;      
		m_row_count = -1;
		m_column_count = rsmd.getColumnCount();
		m_column_names = new String[m_column_count];
		m_column_types = new int[m_column_count];
		m_column_content = new Object[m_column_count];
		// JDBC columns are 1-based while the arrays are 0-based, so array slot i describes JDBC
		// column i+1.
		for(int i=0;i<m_column_count;++i){
			m_column_names[i]=new String(rsmd.getColumnLabel(i+1));
			int type= dbx_map_sql_type(rsmd,i+1);
			// A code of 0 means neither the JDBC type nor the type name matched. The result set is
			// finished before throwing, so no half-built result stays open.
			if(type == 0){
			if(m_result_set != null) 
	         db_finish();
	        throw new exc_database_error("unknown SQL-Type : "+String.valueOf(type));
	       }
			m_column_types[i]=type;
		}
		// Runs last, once the names, type codes and content array exist.
		dbx_fill_row();
		
	}
	
	// maps the JDBC column type to the internal column type code; 0 if the type is unknown
	private int dbx_map_sql_type(ResultSetMetaData rsdm, int column) throws SQLException {
		
		// Stays 0 unless a case below or the type-name fallback assigns a code.
		int db_type = 0;
		
		int sqlType = rsdm.getColumnType(column);
		switch(sqlType) {
		
			case Types.BIT:
			case Types.BOOLEAN:
				db_type = 23;
				break;
			case Types.BIGINT:							
			case Types.SMALLINT:							
			case Types.TINYINT:							
			case Types.INTEGER:							
				db_type=4;
				break;
			case Types.REAL:							
			case Types.FLOAT:							
			case Types.DOUBLE:							
				db_type=6;
				break;
			case Types.LONGVARCHAR:
			case Types.CHAR:							
			case Types.VARCHAR:							
			case Types.CLOB:
			case Types.NCLOB:
				db_type=11;
				break;
			case Types.DECIMAL:							
			case Types.NUMERIC:							
				db_type=10;
				break;
			case Types.DATE:							
				db_type=14;
				break;

         case Types.TIME:
            db_type=15;
            break;
         case Types.TIMESTAMP:
            db_type=16;
            break;
            
         case Types.LONGVARBINARY:
         case Types.VARBINARY:
         case Types.BLOB:
            db_type=17;   
            break;
	
		}
		// The fallback tests substrings of the driver's type name in a fixed order, so the first
		// match wins. For example, "BINARY_DOUBLE" contains "DOUBLE" and gets 6 before the BINARY
		// test is reached, and "DATETIME" gets 14 from the DATE test. Only fully upper- or
		// lower-case spellings match. A name that matches nothing is logged and 0 is returned,
		// which the constructor turns into exc_database_error.
		if(db_type==0) {
			String colTypeName = rsdm.getColumnTypeName(column);
			if((colTypeName.indexOf("CHAR")>-1)||(colTypeName.indexOf("char")>-1) || colTypeName.indexOf("NTEXT")>-1 || colTypeName.indexOf("ntext")>-1) db_type=11;
			else if(colTypeName.indexOf("INT")>-1 || colTypeName.indexOf("int")>-1) db_type=4;
			else if(colTypeName.indexOf("REAL")>-1 || colTypeName.indexOf("real")>-1 || colTypeName.indexOf("FLOAT")>-1
			   ||colTypeName.indexOf("float")>-1 || colTypeName.indexOf("DOUBLE")>-1 || colTypeName.indexOf("double")>-1)
			 	db_type=6;
			else if(colTypeName.indexOf("DATE")>-1 || colTypeName.indexOf("date")>-1) db_type=14;
         else if(colTypeName.indexOf("TIME")>-1 || colTypeName.indexOf("time")>-1) db_type=15;         
         else if((colTypeName.indexOf("BINARY")>-1) || (colTypeName.indexOf("binary")>-1)
               || (colTypeName.indexOf("IMAGE")>-1) || (colTypeName.indexOf("image")>-1)) db_type=17;         
			else 
				logging.errorT("Unknown datatype: type Name = " + colTypeName);
		
		}
		
		return db_type;
	}

	@Override
	public Integer db_get_row_element_int(int column_index) {
		dbx_check_index(column_index);
		if (m_column_content[column_index]==null) return null;
		// Only code 10 (DECIMAL or NUMERIC) is accepted. BigDecimal.intValue drops the fraction,
		// so 3.9 reads as 3, and it keeps only the low-order bits of values beyond the int range.
		if (m_column_types[column_index]== 10) return new Integer(((BigDecimal)m_column_content[column_index]).intValue());
		else throw new exc_inconsistent_database("not int");		
	}
	
	@Override
	public Double db_get_row_element_double(int column_index) {
		dbx_check_index(column_index);
		if (m_column_content[column_index]==null) return null;
		// For codes 8 and 7 the content is cast directly to Double. For 6, 10 and 9 it is cast to
		// BigDecimal and converted, so a mismatched stored object fails with ClassCastException
		// rather than the exception below.
		if (    (m_column_types[column_index]== 8)||
		        (m_column_types[column_index]== 7)
		 ) return (Double) m_column_content[column_index];
		else if ((m_column_types[column_index]==6) ||
		     (m_column_types[column_index]==10) ||
		     (m_column_types[column_index]==9))
		    return new Double(((BigDecimal) m_column_content[column_index]).doubleValue());
		else throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+"is not double");		
	} 
	
	//convert to SAPTimestamp
	@Override
	public SAPTimestamp db_get_row_element_timestamp(int column_index) throws exc_database_error{
		dbx_check_index(column_index);
		if (m_column_content[column_index]==null) return null;
		
		// Accepted codes are 16, 14, 12, 21, 11 and 20. Codes 14 and 16 go through Calendar, and
		// every other accepted code is treated as a String to parse.
		if ((m_column_types[column_index] != 16) && (m_column_types[column_index] != 14) && (m_column_types[column_index]!= 12)&&(m_column_types[column_index]!= 21)&&(m_column_types[column_index]!=11)&&(m_column_types[column_index] != 20))
			throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+" is not Timestamp");
		if (m_column_content[column_index]==null) return null;
		Timestamp ts = null;
				
		if (m_column_types[column_index] == 14)
		{
			java.sql.Date d = (java.sql.Date) m_column_content[column_index];
			ts = new Timestamp(d.getTime());
			// Calendar.getInstance uses the default time zone. Calendar months are 0-based, hence
			// the +1 (March gives MONTH 2, stored as 3). Milliseconds are dropped.
			Calendar cal = Calendar.getInstance();
			cal.setTime(ts);
			SAPTimestamp sts=new SAPTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, 
										cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
										cal.get(Calendar.MINUTE),cal.get(Calendar.SECOND));
			return sts;
		}
		else if (m_column_types[column_index] == 16)
		{
			ts = (Timestamp) m_column_content[column_index];						
			Calendar cal = Calendar.getInstance();
			cal.setTime(ts);
			SAPTimestamp sts=new SAPTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, 
					cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
					cal.get(Calendar.MINUTE),cal.get(Calendar.SECOND));
			return sts;
		}
		else // string values are parsed as yyyyMMddHHmmss
		{
			try{
			// A null parse result and any exception, including a ClassCastException when the
			// content is not a String, both end as exc_inconsistent_database. The throw just below
			// is itself caught and wrapped again.
			SAPTimestamp saptm=SAPTimestamp.parseyyyyMMddHHmmss((String)m_column_content[column_index]);
			if(saptm==null)
				throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+" is not date");
			return saptm;
			}catch(Exception ex){
				throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+" is not date",ex);
			}
		}		
	}
	
	//convert to SAPDate
	@Override
	public SAPDate db_get_row_element_date(int column_index) throws exc_database_error
	{
		dbx_check_index(column_index);	
		if (m_column_content[column_index]==null) return null;
		if ((m_column_types[column_index] != 14) && (m_column_types[column_index] != 16) && (m_column_types[column_index]!= 12)&&(m_column_types[column_index]!= 21)&&(m_column_types[column_index]!=11)&&(m_column_types[column_index] != 20))
			throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+" is not date");
		if (m_column_content[column_index]==null) return null;
		java.sql.Date d = null;
        SAPDate result_date = null;
		// A timestamp is narrowed to java.sql.Date and then read through a GregorianCalendar in
		// the default time zone, the same path as code 14.
		if (m_column_types[column_index] == 16)
		{
			Timestamp t = (Timestamp) m_column_content[column_index];
			d = new java.sql.Date(t.getTime());
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(d);
			result_date = new SAPDate(cal);
			
		}
		else if (m_column_types[column_index] == 14)
		{
			d = (java.sql.Date) m_column_content[column_index];
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(d);
			result_date = new SAPDate(cal);
		}
		else // string values are parsed as yyyyMMddHHmmss
		{
			try{
				SAPTimestamp saptm=SAPTimestamp.parseyyyyMMddHHmmss((String)m_column_content[column_index]);
				if(saptm==null)
					throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+" is not date");
				// Only year, month and day of the parsed yyyyMMddHHmmss value are kept; the time
				// part is discarded.
				result_date = new SAPDate(saptm.getYear(),saptm.getMonth(),saptm.getDayOfMonth());				
			}
			catch(Exception ex){
				throw new exc_inconsistent_database("value in column "+m_column_names[column_index]+" is not date",ex);
			}
				
		}
		return result_date;
	}

	/**
	 * The logger is keyed by the base class name res_jdbc, so this class's messages appear under
	 * that name.
	 */
	private final static ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(res_jdbc.class.getName() );	
}
