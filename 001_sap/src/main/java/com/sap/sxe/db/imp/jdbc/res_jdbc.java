package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.res;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * [JDBCSpecific] implementation of interface result
 */
public class res_jdbc extends res {
	
	/**
	 * One logging handle is shared by all instances of this class.
	 */
	private static final ILoggingHandle logging =
		LoggingServiceFactory.getLoggingHandle(res_jdbc.class.getName());

	/**
	 * Stays -1 when no result set is bound; the driver constructor sets it to 0 and every
	 * dbx_fill_row call adds one.
	 */
	protected int m_row = -1;									// number of the current row
	protected int m_row_count = -1;								// number of result rows
	protected int m_column_count = 0;							// number of selected columns
	/**
	 * Set to null by db_finish. Later reads that go through the cursor then fail, so finalize and
	 * the constructor use null to mean "already closed".
	 */
	protected ResultSet m_result_set = null;					// the result of referred SQL-statement	
	protected ResultSetMetaData m_metaData = null;              // the metainformation about result
	protected int[] m_column_types = null;						// types of the columns
	/**
	 * The row buffer holds one slot per column. A null slot means SQL NULL, which db_is_null_p and
	 * the typed getters rely on.
	 */
	protected Object[] m_column_content = null;					// elements of the actual row , in Object's cause of NULL's
	/**
	 * True while a current row may be present. It is cleared only when next() reports the end of
	 * the cursor, and db_eof_p returns its negation.
	 */
	protected boolean m_inside_p ;

	protected Statement m_statement = null;						// Statement that produced the result
	protected String m_sql_string = null;						// sql_statement


	
	/**
	 * Default constructor
	 */
	public res_jdbc()
	{
		super();
	}

	/**
	 * create a result bound to the given connection
	 */
	public res_jdbc(conn my_conn)
	{
		super(my_conn);
	}
	
	
	/**
	 * Konstruktor mit "Ergebnismengenobjekt" des Treibers
	 * @param my_conn 
	 * @param result ResultSet 
	 * @param statement the statement that produced the result
	 * @param sql the executed SQL string
	 * @exception SQLException if the metadata of the result can not be read
	 */
	public res_jdbc(conn my_conn,ResultSet result,Statement statement,String sql) throws SQLException
	{
		// Column names, internal types and the buffer are all sized from the metadata column
		// count. Their indices are 0-based, while JDBC columns are 1-based, hence every i+1 below.
		super(my_conn);
		m_statement = statement;
		m_sql_string = sql;
		m_metaData = result.getMetaData();
		m_row = 0;									// set zero before row drive start
		m_result_set = result;
		ResultSetMetaData rsmd = m_result_set.getMetaData();
		m_inside_p = true;

		m_row_count = -1;
		m_column_count = rsmd.getColumnCount();
		m_column_names = new String[m_column_count];
		m_column_types = new int[m_column_count];
		m_column_content = new Object[m_column_count];
		int type;
				
		for(int i=0;i<m_column_count;i++) {
			m_column_names[i] = new String(rsmd.getColumnLabel(i+1));
			type = dbx_map_sql_type(rsmd, i+1);
			// dbx_map_sql_type returns 0 when neither the SQL type code nor the type name is
			// recognised. The cursor and statement are closed before throwing, so a rejected
			// result does not leave them open.
			if ( type == 0) {							// unknown type
				if (m_result_set != null)
					db_finish();
				throw new exc_database_error("unknown SQL-Type : "+String.valueOf(type));
			}
			m_column_types[i] = type;			
		}
		// Runs once after the types are known. It increments m_row from 0 to 1 and reads every
		// column of the cursor's current position into the buffer.
		dbx_fill_row();
	}
	
	
	/**
	 * Closes the cursor and statement if the caller never called db_finish. super.finalize still
	 * runs if closing throws.
	 */
	protected void finalize() throws java.lang.Throwable
	{	
		try{
			if(m_result_set != null)	  // Cursor is still open
				db_finish();
		} finally {
			super.finalize();
		}
	}

	/**
	 * extract number of columns of this result
	 *@return int result columncount
	 */
	public int db_get_col_cnt()
	{
		return m_column_count;
	}

	
	/**
	 * finishing of this result => Cursor and statement are closed!
	 */
	public void db_finish()
	{
		// The cursor is closed before its statement. A failure is only logged, so db_finish never
		// throws an SQLException and the fields below are always reset.
		try {
			if(m_result_set != null)
				m_result_set.close();
			if(m_statement != null)
				m_statement.close();
		}catch (java.sql.SQLException ex) {
			logging.errorT("SQL Exception occured: " + ex.toString());
		}
		m_row_count = -1;
		// With the column count at 0, dbx_check_index rejects every index afterwards, so any
		// getter called after db_finish throws IllegalArgumentException.
		m_column_count = 0;
		m_result_set = null;
		m_column_names = null;
		m_column_types = null;
	}

	/**
	 * forward alignment to next Row, fill new data in the row and set to RowIsPresent
	 * because of end of Cursor the position is behind afterlastRow
	 * return false if there is no Row
	 */
	public boolean db_next_row_p() throws exc_database_error
	{
		// At the end of the cursor the buffer is cleared to nulls and the result is marked eof. On
		// a row, the buffer is refilled and the row counter increases.
		try {
			if(!m_result_set.next())	// last Row
			{
				m_inside_p = false;		// not inside the result => not a row.
				dbx_fill_row_null();
				return false;		// no Row
			}
			else 
			{
				dbx_fill_row();
				return true;		// 	RowIsPresent
			}				
		} catch (java.sql.SQLException ex) {
			throw conn_jdbc.create_sql_exception("db_next_row_p::["+m_row+"]", ex);
		} 
	}


	public boolean db_eof_p() throws exc_database_error
	{
		return !m_inside_p;
	}


	/**
	 * moving back to the first Row is not supported, always throws UnsupportedOperationException
	 */
	
	public boolean db_first_row_p() throws exc_database_error
	{
		// dbx_re_execute always throws, so this never returns.
		return dbx_re_execute();
	}


	/**
	 * check whether the column holds one of the character types
	 */
	
	private boolean isColumnStringOrChar(int column_index) {
	    // The internal character type codes produced by the fill and mapping logic. The same six
	    // codes are repeated in the char and bool getters.
	    if (   ( m_column_types[column_index] == 11 )
	    	|| ( m_column_types[column_index] == 12 )
			|| (m_column_types[column_index] == 13 )
	    	|| (m_column_types[column_index] == 20 )
	    	|| (m_column_types[column_index] == 21 )
	    	|| (m_column_types[column_index] == 22 )
			) return true;
	    else return false;
	}

	/**
	 * Left-pads the decimal's digits with zeros up to the column precision from metadata. For
	 * example, 42 in a precision-5 column gives "00042" and -42 gives "-00042"; a value already as
	 * long as the precision is returned unchanged.
	 */
	private String convertBigDecimalToStringWithPrecision(int column_index) throws SQLException {
		BigDecimal value = (BigDecimal)(m_column_content[column_index]);
		String val = value.abs().toString();
		int precision = m_metaData.getPrecision(column_index+1);
		while (val.length() < precision) {
			val = "0" + val;
		}
		return (value.signum() < 0 ? "-" : "") + val;
	}

	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as String<br>
	 * possible types are [decimal, char, varchar or text] and isNullable
	 */
	public String db_get_row_element_string(int column_index)
	{
		dbx_check_index(column_index);

		// Character columns are returned as buffered, that is with trailing blanks stripped, or
		// null for SQL NULL.
		if (isColumnStringOrChar(column_index)) { 
				return (String)(m_column_content[column_index]);
		}

		// Decimal columns are accepted only with scale 0, and formatted by
		// convertBigDecimalToStringWithPrecision. A decimal with any other scale, or a NULL
		// decimal here, falls through to the exception.
		if (   ( m_column_types[column_index] == 10 )
		    || ( m_column_types[column_index] == 9 ) 
		) {
			try {
		// if the column has scale = 0 then always return the decimal number as a string
				if ((m_metaData.getScale(column_index+1)) == 0
					&& m_column_content[column_index] != null
				) {
					return convertBigDecimalToStringWithPrecision(column_index);
				}
		    } catch(SQLException e) {
				throw new exc_inconsistent_database("value in column "
				   + m_column_names[column_index]+" is not string", e );
		    } 
		} 
	 	throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not string" );
	}

	/**
	 * Works for any buffered type through toString and maps SQL NULL to "". Binary columns are
	 * never buffered, so they always give "".
	 */
	public String db_get_row_element_as_string(int column_index)
	{
		dbx_check_index(column_index);
		if (m_column_content[column_index]==null) {
			return "";
		} else {
			return m_column_content[column_index].toString();
		}
	}


	/**
	 * Same type rules as db_get_row_element_string, but SQL NULL becomes "" for both character and
	 * scale-0 decimal columns.
	 */
	public String db_get_row_element_string_no_nulls(int column_index)
	{
		dbx_check_index(column_index);
		String val;
		if ( isColumnStringOrChar(column_index) ) {
			val = (String)(m_column_content[column_index]);
			if ( val == null ) {
				val = "";
			}		
			return val;
		}

		if (   ( m_column_types[column_index] == 10 )
		    || ( m_column_types[column_index] == 9 )
		) {
			try {
				// if the column has scale = 0 then always return the decimal number as a string
				if ((m_metaData.getScale(column_index+1)) == 0) {
					if (m_column_content[column_index] == null) {
						return "";
					}
					return convertBigDecimalToStringWithPrecision(column_index);
				}
			} catch(SQLException e) {
			throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+"is not string", e );
			   } 
		}
		throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not string" );

	}
	
	/**
	 * The reverse mapping: both SQL NULL and "" come back as null. Because the buffer strips
	 * trailing blanks, an all-blank value also returns null.
	 */
	public String db_get_row_element_string_nulls(int column_index)
	{
		dbx_check_index(column_index);
		String val;
		if ( isColumnStringOrChar(column_index) ) {
			val = (String)(m_column_content[column_index]);
			if ( val == null ) return val;
			return ((val.equals("")) ? null : val);
		}

		if (   ( m_column_types[column_index] == 10 )
		    || ( m_column_types[column_index] == 9 )
		) {
			try {
		// if the column has scale = 0 then always return the decimal number as a string
				if ((m_metaData.getScale(column_index+1)) == 0) {
					if (m_column_content[column_index] == null) {
						return null;
					}
					return convertBigDecimalToStringWithPrecision(column_index);
				}
		    } catch(SQLException e) {
				throw new exc_inconsistent_database("value in column "
				   + m_column_names[column_index]+" is not string", e );
		    } 
		} 
	 	throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+"is not string" );
	}

	
	

	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as char<br>
	 * possible types are [char, varchar or text] length must be 1 and isNullable
	 */
	public char db_get_row_element_char(int column_index)
	{
		dbx_check_index(column_index);

		if (   ( m_column_types[column_index] == 11 )
			|| ( m_column_types[column_index] == 12 )
			|| (m_column_types[column_index] == 13 )
	    	|| (m_column_types[column_index] == 20 )
	    	|| (m_column_types[column_index] == 21 )
	    	|| (m_column_types[column_index] == 22 )
			)
		{
			String val = (String)m_column_content[column_index];
			if (val == null)
			{
				// NULL and the empty string, which includes an all-blank value after stripping,
				// both read as a single blank.
				return ' ';
			}
			if ((val.length() == 0))
			{
				return ' ';
			}
			// Longer values are rejected rather than truncated. Buffered values never end in a
			// blank, so "a " arrives here as "a".
			if (val.length() != 1) {
				throw new exc_inconsistent_database("value in column "
				   + m_column_names[column_index]+"has not length 1" );
			}
			return ((val.charAt(0)));
		}
		else {
			throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not char" );
		}
	}

	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as boolean simulated by text<br>
	 * deliver false for NULL, " ", "" or F/f, deliver true for X/x or T/t 
	 */
	public boolean db_get_row_element_boolChar(int column_index)
	{
		dbx_check_index(column_index);

		if (   ( m_column_types[column_index] == 11 )
			|| ( m_column_types[column_index] == 12 )
			|| (m_column_types[column_index] == 13 )
	    	|| (m_column_types[column_index] == 20 )
	    	|| (m_column_types[column_index] == 21 )
	    	|| (m_column_types[column_index] == 22 )
			)
		{
			String s = (String) m_column_content[column_index];
			// case is ignored for T and F
			if (   s==null || s.equals(" ") || s.equals("") || s.equalsIgnoreCase("f") ) {
				return false ;
			}
			if (   s.equals("X") || s.equals("x") || s.equalsIgnoreCase("t")) {
				return true ;
			}
			throw new exc_inconsistent_database("value in column "
					   + m_column_names[column_index]+" boolChar not {\"X\" \"x\" \" \" \"\" null}" );
		}
		else {
			throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not boolChar" );
		}
	}
	

	

	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as int<br>
	 * possible types are [int, smallint or uint1] and isNullable
	 */
	public Integer db_get_row_element_int(int column_index)
	{
		dbx_check_index(column_index);
		if (   ( m_column_types[column_index] == 4 ) 
			|| ( m_column_types[column_index] == 3 )
			|| ( m_column_types[column_index] == 5 )
		 	|| ( m_column_types[column_index] == 2 )
			) {
			// All four integer codes are stored as Integer by dbx_fill_row, so the cast holds; SQL
			// NULL returns null.
			return (Integer)(m_column_content[column_index]);
		}
		else {
			throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not int" );
		}
	}

	

	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as Boolean<br>
	 * possible types are [char, varchar or text] and isNullable;
	 * delivers null for NULL, true for "T" or "1", false otherwise
	 */
	public Boolean db_get_row_element_bool(int column_index)
	{
		dbx_check_index(column_index);
		if (   ( m_column_types[column_index] == 11 )
			|| ( m_column_types[column_index] == 12 )
			|| (m_column_types[column_index] == 13 )
	    	|| (m_column_types[column_index] == 20 )
	    	|| (m_column_types[column_index] == 21 )
	    	|| (m_column_types[column_index] == 22 )
			)
		{
			String s = (String) m_column_content[column_index];
			if  ( s==null ){
				return null;				
			}
			if  ( s.equals("") ){
				return Boolean.FALSE;
			}
			// Only single-character values starting with 'T' or '1' are true. Lowercase 't',
			// "TRUE" and all other text give FALSE, never an exception.
			if ( s.trim().length() == 1 ) {
				if  ( s.charAt(0) =='T') return Boolean.TRUE;
				if  ( s.charAt(0) =='1') return Boolean.TRUE;
			} 
			return Boolean.FALSE;
		}
		else {
			throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not boolean" );
		}
	}

	
	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as double<br>
	 * possible types are [number, float, double_precision, decimal] and isNullable
	 */
	public Double db_get_row_element_double(int column_index)
	{
		dbx_check_index(column_index);
		// Codes 6, 7 and 8 are buffered as Double. Decimal codes 9 and 10 are converted from
		// BigDecimal, which may lose precision.
		if (   ( m_column_types[column_index] == 6 )
			|| ( m_column_types[column_index] == 8 )
			|| ( m_column_types[column_index] == 7 )
			) 
		{
			return (Double)(m_column_content[column_index]);
		}
		else
		{
			if ( ( m_column_types[column_index] == 10 ) 
			    || ( m_column_types[column_index] == 9 ))
			{
				BigDecimal value = (BigDecimal)m_column_content[column_index];
				return (value == null ? null : new Double(value.doubleValue()));
			}
			else {
				throw new exc_inconsistent_database("value in column "
				   + m_column_names[column_index]+"is not double" );
			}
		}
	}

	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as decimal (scale can not be given here)
	 * @param column_index
	 */
	public BigDecimal db_get_row_element_decimal(int column_index)
	{
		dbx_check_index(column_index);
		// Code 2 is buffered as Integer by dbx_fill_row, so the BigDecimal cast would not hold for
		// it.
		if ( 	   m_column_types[column_index] == 10 
				|| m_column_types[column_index] == 9
				|| m_column_types[column_index] == 2
				) {

			return (BigDecimal)(m_column_content[column_index]);
		}
		else {
			throw new exc_inconsistent_database("value in column "
			   + m_column_names[column_index]+" is not decimal" );
		}
	}


	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as decimal<br>
	 * possible types are [decimal] and isNullable; the scale is ignored
	 * @param column_index,scale
	 */
	public BigDecimal db_get_row_element_decimal(int column_index,int scale)
	{
		// The scale argument is accepted only for the interface and is not applied to the value.
		return db_get_row_element_decimal(  column_index);
	}

	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as stream<br>
	 * possible types are [long binary, raw or long raw] and isNullable 
	 * @param column_index 
	 * @exception exc_database_error if the stream can not be read 
	 */
	public InputStream db_get_row_element_stream(int column_index)
										throws exc_database_error
	{
		dbx_check_index(column_index);
		if (   ( m_column_types[column_index] == 17)
		    || ( m_column_types[column_index] == 18 ) 
		    || ( m_column_types[column_index] == 19 )) {
			try {
				// Binary data is read directly from the cursor on each call, because dbx_fill_row
				// does not buffer it. The stream belongs to the current cursor row.
				return m_result_set.getBinaryStream(column_index+1);
			} catch (java.sql.SQLException ex) {
				throw conn_jdbc.create_sql_exception("dbx_get_row_element_stream::["+m_row+", "+column_index+"]", ex);
			} 
		}
		else {
			 throw  new exc_inconsistent_database( "value in column "
			   + m_column_names[column_index]+" has not binary datatype" );
		}
	}

	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as date<br>
	 * possible types are [date] and isNullable
	 */
	public SAPDate db_get_row_element_date(int column_index) throws exc_database_error
	{
		dbx_check_index(column_index);
		if (   ( m_column_types[column_index] == 14) )
		{
			if (m_column_content[column_index] == null) return null;
			else {
				Date date = (Date)m_column_content[column_index];
				// The conversion uses the JVM default time zone through GregorianCalendar.
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(date);
				return new SAPDate(cal );			
			}
		}
		else {
			 throw  new exc_inconsistent_database( "value in column "
			   + m_column_names[column_index]+" is not date" );
		}
	}

	
	
	/**
	 * extract the actual element (entry in actual row at columnIndex) in result-row as timestamp<br>
	 * possible types are [timestamp or char in format yyyyMMddHHmmss] and isNullable
	 */
	public SAPTimestamp db_get_row_element_timestamp(int column_index) throws exc_database_error
	{
		dbx_check_index(column_index);
		if (   ( m_column_types[column_index] == 16) )
		{
			if (m_column_content[column_index] == null) return null;
			else {
				Timestamp timestamp = (Timestamp)m_column_content[column_index];
				java.util.Calendar cal = Calendar.getInstance();
				cal.setTime(timestamp);
				// Calendar.MONTH is 0-based, SAPTimestamp months 1-based. Fractions of a second are
				// dropped.
				return new SAPTimestamp(cal.get(Calendar.YEAR) ,
								cal.get(Calendar.MONTH)+1,
								cal.get(Calendar.DAY_OF_MONTH),
								cal.get(Calendar.HOUR_OF_DAY),
								cal.get(Calendar.MINUTE),
								cal.get(Calendar.SECOND)
									);			
			}
		}
		else {
			// Character timestamps are parsed in the yyyyMMddHHmmss format. A null parse result, a
			// parse failure or any other type ends in exc_inconsistent_database.
			if ( isColumnStringOrChar(column_index) )
			{
				String timeStamp = null;
				try {
					timeStamp = (String)m_column_content[column_index];
					SAPTimestamp saptm = SAPTimestamp.parseyyyyMMddHHmmss(timeStamp);
					if( saptm != null) {
						return saptm;
					}
				} catch (Exception e) {
					throw  new exc_inconsistent_database( "value: '"+ timeStamp + "' in column "
							   + m_column_names[column_index]+" is not timestamp", e );
				}				
			}
			throw  new exc_inconsistent_database( "value:'"+m_column_content[column_index] + "' in column "
			   + m_column_names[column_index]+" is not timestamp" );
		}
	}

	/**
	 * extract the name of the column with number columnIndex
	 *@param column_index is the position of the outgoing column in select list
	 *@return String columnName
	 */
	public String db_get_col_name(int column_index)
	{
		dbx_check_index(column_index);
		return m_column_names[column_index];
	}


	/**
	 * extract the type of the column with number columnIndex
	 *@param column_index is the position of the outgoing column in select list
	 *@return type is the type of the column
	 */
	public int db_get_col_type(int column_index)
	{
		dbx_check_index(column_index);
		return m_column_types[column_index];
	}

	//other technical protected functions

	/**
	 * internal function to clear all the column-data in the buffer
	 */
	private void dbx_fill_row_null()
	{
		for(int i=0;i<m_column_count;i++){
			m_column_content[i] = null;
		}
	}


	/**
	 * internal function to advance the row number and to fill all the column-data of the current row into the buffer
	 */
	public void dbx_fill_row() throws exc_database_error
	{
		// Starts at -1 so that an exception thrown before the loop reports column -1 in the error
		// text.
		int i=-1;
		m_row++;
		try {
			for(i=0;i<m_column_count;i++){
				switch (m_column_types[i]) {
					case 2:;                    
					case 3:;
					case 4:;
					case 5:	
					{
						int j = m_result_set.getInt(i+1);
						// wasNull must be checked after each get call, because getInt returns 0
						// for SQL NULL.
						m_column_content[i] = (m_result_set.wasNull() ? null : new Integer(j));		
						break;
					} 
					case 6:;
					case 8: 
					{
						double d = m_result_set.getDouble(i+1);
						m_column_content[i] = (m_result_set.wasNull() ? null : new Double(d));		
						break;
					} 
					case 7:
					{
						// Type 7 is read as a decimal and stored as a Double, matching what
						// db_get_row_element_double expects for it.
						double d = m_result_set.getBigDecimal(i+1).doubleValue();
						m_column_content[i] = (m_result_set.wasNull() ? null : new Double(d));		
						break;
					} 
					case 9:;
					case 10: 
					{
						BigDecimal b = m_result_set.getBigDecimal(i+1);
						m_column_content[i] = (m_result_set.wasNull() ? null : b);		
						break;
					} 
					case 11:;                     
					case 12: ;
					case 13: ;
					case 20: ;
					case 21: ;
					case 22: {
						String s = m_result_set.getString(i+1);
						if(m_result_set.wasNull() == true)
							m_column_content[i] = null;
						else
						{
							// strip trailing whitespace and control characters
							char[] array = s.toCharArray();
							int l=array.length;
							while(l>0 && array[l-1]<=' ') --l;
							m_column_content[i] = (l==0 ? "" : s.substring(0,l));
						}	
						break;
					} 
					case 14: {
						java.util.Date dt = m_result_set.getDate(i+1);
						m_column_content[i] = m_result_set.wasNull() ? null : dt;		
						break;
					} 
					case 15: {
						Time t = m_result_set.getTime(i+1);
						m_column_content[i] = m_result_set.wasNull() ? null : t;
						break;
					}
					case 16: {
						Timestamp ts = m_result_set.getTimestamp(i+1);
						m_column_content[i] = m_result_set.wasNull() ? null : ts;		
						break;
					}
					case 23: {
						boolean b = m_result_set.getBoolean(i+1);
						m_column_content[i] = m_result_set.wasNull() ? null : Boolean.valueOf(b);
						break;
					}
					case 17:;                     
					case 18: ;
					case 19: {
						// Binary slots are always null, so db_is_null_p returns true for binary
						// columns even when data is present.
						m_column_content[i] = null; // binary content is not buffered, see db_get_row_element_stream
						break;
					} 
					default:
					{
						if (m_column_types != null)
						{
						logging.errorT("dbx_fill_row: unknown column type: " + m_column_types[i] + " in column " + i); 
						}
					}    
				}
			} // for
		} catch (java.sql.SQLException ex) {                
			throw conn_jdbc.create_sql_exception("dbx_fill_row::["+m_row+", "+i+"]", ex);
		} 
	}


	/**
	 * recreating the cursor of this result is not supported
	 */
	private boolean dbx_re_execute() throws exc_database_error
	{
		throw new UnsupportedOperationException("dbx_re_execute method is not supported");
	}


	/**
	 * Reports the buffered state only. For binary columns this is always true, as they are not
	 * buffered.
	 */
	public boolean db_is_null_p(int column_index) throws exc_database_error
	{
		dbx_check_index(column_index);
		return (m_column_content[column_index] == null);
	}

	/**
	 * check out wrong index of one column and throw internal RTE, normally it can be filtered out outside
	 * @param column_index 
	 */
	protected void dbx_check_index(int column_index)
	{
		// Valid indices are 0 to m_column_count-1. After db_finish none are valid.
		if(column_index >= 0 && column_index < m_column_count) 
			return;
		throw new IllegalArgumentException( " wrong column index : " + String.valueOf(column_index) );
	}

	/**
	 * converts constant SQL Type to the SXE Type, falling back to the type name
	 * @param rsdm 
	 * @param column 
	 * @return int, 0 if the type is unknown
	 */
	private int dbx_map_sql_type(ResultSetMetaData rsdm, int column) throws SQLException
	{
		int dbType = 0;
		// The SQL type code is tried first, and the type name is used only when no case matched.
		// BIGINT joins the integer code 4, which dbx_fill_row reads with getInt.
		int sqlType = rsdm.getColumnType(column);
		switch ( sqlType )
		{		
			case java.sql.Types.BIT :
			case java.sql.Types.BOOLEAN :
				dbType = 23 ;
				break ;
	
			case java.sql.Types.BIGINT :
			case java.sql.Types.INTEGER :
			case java.sql.Types.SMALLINT :
			case java.sql.Types.TINYINT :
				dbType = 4 ;
				break ;
				
			case java.sql.Types.DECIMAL :
			case java.sql.Types.NUMERIC :
				dbType = 10 ;
				break ;
	
			case java.sql.Types.REAL :
			case java.sql.Types.FLOAT :				
			case java.sql.Types.DOUBLE :
				dbType = 6 ;
				break ;
				
			
			case java.sql.Types.LONGVARBINARY :
			case java.sql.Types.VARBINARY :
				dbType = 17;
				break;
			
			case java.sql.Types.DATE :
				dbType = 14;
				break;
				
			case java.sql.Types.TIME :
				dbType = 15;
				break;
	
			case java.sql.Types.TIMESTAMP :				
				dbType = 16;
				break;
					
			case java.sql.Types.CHAR :
			case java.sql.Types.LONGVARCHAR :
			case java.sql.Types.VARCHAR :
				dbType = 11;
				break;		
		}
		// The name checks run in order and the first match wins. For example, "DATETIME" matches
		// DATE before TIME and gives 14, and "NCHAR" gives 11.
		if ( dbType == 0 ) // unknown SQL type: guess from the type name
		{
			String typeName = rsdm.getColumnTypeName(column);			
			if (typeName.indexOf("CHAR" ) >= 0 || typeName.indexOf("char" ) >= 0 ||
				typeName.indexOf("NTEXT") >= 0 || typeName.indexOf("ntext" ) >= 0 )
			{
				dbType = 11;
			}
			else if (typeName.indexOf("INT" ) >= 0 || typeName.indexOf("int" ) >= 0 )
			{
				dbType = 4;
			}			
			else if (typeName.indexOf("REAL"  ) >= 0 || typeName.indexOf("real" ) >= 0 ||
					 typeName.indexOf("FLOAT"   ) >= 0 || typeName.indexOf("float" ) >= 0 ||			
					 typeName.indexOf("DOUBLE" ) >= 0 || typeName.indexOf("double") >= 0 )
			{
				dbType = 6;
			}
			else if (typeName.indexOf("DATE") >= 0 || typeName.indexOf("date" ) >= 0 )
			{
				dbType = 14;
			}
			else if ((typeName.indexOf("TIME")) >= 0 || typeName.indexOf("time" ) >= 0 )
			{
				dbType = 15;
			}
			else if (typeName.indexOf("BINARY" ) >= 0 || typeName.indexOf("binary" ) >= 0 ||
					 typeName.indexOf("IMAGE" ) >= 0 || typeName.indexOf("image" ) >= 0 )
			{
				dbType = 17;
			}
			else {
				// dbType remains 0, which makes the constructor close the result and throw.
				logging.errorT("Unknown datatype: type Name = " + typeName);
            }
		}
		return dbType;
	}

}
