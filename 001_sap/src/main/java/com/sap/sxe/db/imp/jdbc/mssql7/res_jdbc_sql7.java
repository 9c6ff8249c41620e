/*
 * Wraps a SQL Server query result. The constructor reads the result set metadata, records each
 * column's label and a type code, and fills m_column_content for the getters. Type codes come from
 * dbx_map_sql_type, which turns the driver's column type name into a JDBC code with
 * jdbc_sql7_type_info.map_data_type and then into the internal code with
 * jdbc_type_info.map_data_type. The date and timestamp getters accept date, timestamp, varchar and
 * nvarchar columns. They convert stored Date or Timestamp objects through a Calendar and parse
 * string values with several formats tried in a fixed order.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.jdbc_type_info;
import com.sap.sxe.db.imp.jdbc.res_jdbc;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * result object for jdbc sqlserver
 * 
 */
public class res_jdbc_sql7 extends res_jdbc
{

   /**
    * create a result object for sqlserver.
    * 
    * @param my_conn database connection
    * @param result resultset for query
    * @param statement statement for query
    * @param sql sql query string
    * @throws SQLException
    */
   public res_jdbc_sql7(
      conn my_conn,
      ResultSet result,
      Statement statement,
      String sql) throws SQLException
   {
      super(my_conn);
      m_statement = statement;
      m_sql_string = sql;
      m_metaData = result.getMetaData();
      m_row = 0;
      m_result_set = result;
      ResultSetMetaData rsmd = m_result_set.getMetaData();
      m_inside_p = true;
      m_row_count = -1;
      m_column_count = rsmd.getColumnCount();
      m_column_names = new String[m_column_count];
      m_column_types = new int[m_column_count];
      m_column_content = new Object[m_column_count];
      for( int i = 0; i < m_column_count; i++ )
      {
         // JDBC column positions start at 1 while the arrays start at 0, hence i + 1. The label is
         // used, so a column alias replaces the column name.
         m_column_names[i] = new String(rsmd.getColumnLabel(i + 1));
         int type = dbx_map_sql_type(rsmd, i + 1);
         // A code of 0 means the type name could not be mapped. The result is finished before the
         // exception is thrown, so it is not left open.
         if( type == 0 )
         {
            if( m_result_set != null )
               db_finish();
            throw new exc_database_error("unknown SQL-Type : " + String.valueOf(type));
         }
         m_column_types[i] = type;
      }
      // The getters read m_column_content, so it is filled before the constructor returns.
      dbx_fill_row();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.sap.sxe.db.imp.jdbc.res_jdbc#db_get_row_element_date(int)
    */
   @Override
   public SAPDate db_get_row_element_date(int column_index) throws exc_database_error
   {
      dbx_check_index(column_index);
      if( m_column_content[column_index] == null ) return null;

      // column types are the mapped type codes: 14 date, 16 timestamp, 12 varchar, 21 nvarchar
      int columnType = m_column_types[column_index];
      if( columnType == 14 || columnType == 16)
      {
         java.sql.Date date = null;
         Throwable cause = null;
         try
         {
        	 // A Timestamp is turned into a Date through its millisecond value and then into a
        	 // GregorianCalendar in the default time zone.
        	 if( columnType == 16)
        	 {
        		 java.sql.Timestamp timestamp = (java.sql.Timestamp) m_column_content[column_index];
        		 date = new java.sql.Date((timestamp.getTime()));
        		 GregorianCalendar cal = new GregorianCalendar();
        		 cal.setTime (date);
        		 return new SAPDate(cal);
        	 }
        	 else if( columnType == 14)
             {
        		 date = (java.sql.Date) m_column_content[column_index];
        		 GregorianCalendar cal = new GregorianCalendar();
         		 cal.setTime (date);
        		 return new SAPDate(cal);
             }
         }
         catch (Exception e)
         {
        	 // If the stored object is not of the class its type code implies, the cast fails and
        	 // the code falls through to parsing its text form.
        	 cause = e;
         }

         try
         {
            // Two text formats are tried in order. If both fail, exc_database_error is thrown
            // carrying the last failure.
            return SAPDate.parseYYYYMMDDwithAllTokens(m_column_content[column_index].toString());
         }
         catch (exc_internal_error eIe)
         {
            cause = eIe;
            try
            {
               return SAPDate.parseYYYYMMDDHHMMSSmmmWithTokens(m_column_content[column_index].toString());
            }
            catch (RuntimeException eRt)
            {
               cause = eRt;                          
            }
         }
         throw new exc_database_error(cause);
      }
      else if( columnType == 12 || columnType == 21 )
      {      
         String sDate = (String) m_column_content[column_index];
         Throwable cause = null;
         
         try
         {
            // The full yyyyMMddHHmmss form is tried first and only its year, month and day are
            // kept. If that fails, values longer than 8 characters go to the token parsers, and
            // shorter ones go to parseYYYYMMDD.
            SAPTimestamp saptm = SAPTimestamp.parseyyyyMMddHHmmss(sDate);
            return new SAPDate(saptm.getYear(), saptm.getMonth(), saptm.getDayOfMonth());
         }
         catch (RuntimeException e)
         {
            cause = e;
            if (sDate.length() > 8)
            {
               try
               {
                  return SAPDate.parseYYYYMMDDwithAllTokens(sDate);
               }
               catch (exc_internal_error eIe)
               {
                  cause = eIe;
                  try
                  {
                     return SAPDate.parseYYYYMMDDHHMMSSmmmWithTokens(sDate);
                  }
                  catch (RuntimeException eRt)
                  {
                     cause = eRt;
                  }
               }
            }
            else
            {
               try
               {
                  return (SAPDate.parseYYYYMMDD(sDate));
               }
               catch (RuntimeException eRt)
               {
                  cause = eRt;                          
               }
            }
         }         
                    
         // Reached only when every parse failed; the exception carries the last failure as its
         // cause.
         String msg = "value " + sDate + " in column " + m_column_names[column_index] + " is not a supported date";
         exc_inconsistent_database ex = new exc_inconsistent_database(msg);
         ex.initCause(cause);
         throw ex;
      }

      // Columns of any other type code, such as an integer column, cannot be read as a date.
      throw new exc_inconsistent_database("unexpected date value type [" + columnType + "] in column "
            + m_column_names[column_index]);
   }

    /*
    * (non-Javadoc)
    * 
    * @see com.sap.sxe.db.imp.jdbc.res_jdbc#db_get_row_element_timestamp(int)
    */
   @Override
   public SAPTimestamp db_get_row_element_timestamp(int column_index) throws exc_database_error
   {
      dbx_check_index(column_index);
      java.sql.Timestamp timestamp = null;
      
      // The type check comes before the null check, so a null in a column of an unsupported type
      // still throws.
      if( m_column_types[column_index] != 16 && 
            m_column_types[column_index] != 14 && 
            m_column_types[column_index] != 12 && 
            m_column_types[column_index] != 21 )
         throw new exc_inconsistent_database("value in column " + m_column_names[column_index] + " is not Timestamp"); 

      if( m_column_content[column_index] == null )
      {
         return null;
      }
      if( m_column_types[column_index] == 14)
      {
         java.sql.Date date = (java.sql.Date) m_column_content[column_index];
         timestamp = new java.sql.Timestamp(date.getTime());
         Calendar cal = Calendar.getInstance();
         cal.setTime(timestamp);
         // Calendar.MONTH counts from 0, hence the + 1. Precision stops at seconds, so
         // milliseconds are dropped.
         return new SAPTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal
            .get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
      }
      if( m_column_types[column_index] == 16 )
      {
         timestamp = (java.sql.Timestamp) m_column_content[column_index];
         Calendar cal = Calendar.getInstance();
         cal.setTime(timestamp);
         return new SAPTimestamp(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal
            .get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
      }
      // we know it's not timestamp or date but a varchar/nvarchar
      try
      {
         // A null result from the parser and any exception during parsing both end as
         // exc_inconsistent_database.
         SAPTimestamp saptm = SAPTimestamp.parseyyyyMMddHHmmss((String)m_column_content[column_index]);
         if (saptm == null)
         {
            throw new exc_inconsistent_database("value in column " + m_column_names[column_index] + " is not date");
         }
         return saptm;
      }
      catch (Exception e)
      {
         throw new exc_inconsistent_database("value in column " + m_column_names[column_index] + " is not date", e);
      }
   }
   
   private int dbx_map_sql_type(ResultSetMetaData rsdm, int column) throws SQLException
   {
      int dbType = 0;
      String columnTypeName = rsdm.getColumnTypeName(column);
      // A two-step lookup: the SQL Server type name goes to a JDBC code, then to the internal
      // code. For example "nvarchar" gives Types.NVARCHAR, and an unknown name gives 0 at the
      // first step.
      dbType = jdbc_type_info.map_data_type(jdbc_sql7_type_info.map_data_type(columnTypeName));

      return dbType;
   }
}
