package com.sap.sxe.dbmt.imp.scedb;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.res;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *	Knowledge base row implementation read from a database result set. 
  */

public class c_row_imp implements i_row {
/**
 * Trace handle used by decode() to report an unsupported character encoding.
 */
private final static ILoggingHandle LOCATION =
	   LoggingServiceFactory.getLoggingHandle(c_row_imp.class);


   private i_row_seq owner_ 			= null;
   private Hashtable values_	 		= null;
   private String operation_			= null;


   /**
    * Shared by both constructors; the owner must already be set because the table width is read
    * through it.
    */
   private c_row_imp(i_row_seq owner ) {
      	owner_ = owner;
	  	// Sized to the column count of the owning table, the expected number of values per row.
	  	values_ = new Hashtable(get_owner().get_owner().get_columns().length);
      }


  /**
   * Constructor.
   */
   public c_row_imp(i_row_seq owner, res resultSet)  {
      this(owner);
      
	  // Rows read from the result set are always marked with operation "IR", the same code the
	  // table data carries.
	  operation_ = "IR";
	  /*
	   * Iterate over all columns in resultSet and create corresponding values hash
	   */
	 
	int ncols = resultSet.db_get_col_cnt();
	
	// Column i of the result set is paired with column i of the owning table, so both must list
	// columns in the same order and the table needs at least as many columns as the result set.
	for (int i = 0; i < ncols; i++) {
		String node_value = getStringValue(resultSet,i);
		i_value current_value = new c_value_imp( 
						get_owner().get_owner().get_columns()[i], 
						node_value);
		// Values are keyed by column name; a repeated name keeps only the last value.
		values_.put(current_value.get_column().get_name(), current_value);
	   }
  }
  
   /**
    * Dates and timestamps are turned into fixed-width digit strings so they compare and store like
    * the other text columns; a null database value stays null instead of becoming text.
    */
   private String getStringValue(res resultSet, int i) {
	   // Date and TimeStamp columns should be treated in special way
	   // null values are handled and the date or timestamp is formatted accordingly
	   switch (resultSet.db_get_col_type(i)){
	   						// Column types 14 and 15 are both read as dates and formatted as
	   						// YYYYMMDD.
	   						case 14:
	   						case 15:
	   							SAPDate date = resultSet.db_get_row_element_date(i);
	   							if (date != null){
	   								return date.formatYYYYMMDD();
	   							}
	   							else return null;
	   							
	   						// Type 16 is read as a timestamp and formatted as yyyyMMddHHmmss, for
	   						// example 20240131235959.
	   						case 16:
	   							SAPTimestamp timestamp = resultSet.db_get_row_element_timestamp(i);
	   							if (timestamp != null){
	   								return timestamp.formatyyyyMMddHHmmss();
	   							}
	   							else return null;
	   							default:
	   								return resultSet.db_get_row_element_as_string(i);
	   		}
   }


	/**
	* Constructor from a given array of values.
	*/
	c_row_imp(i_row_seq owner, i_value[] values) {
      this(owner);
      
	  // A later value with the same column name replaces an earlier one.
	  for (int i = 0; i < values.length; i++) {
		 i_value current_value = values[i];
		 values_.put(current_value.get_column().get_name(), current_value);
	   }
	}
	
     
   public i_row_seq get_owner() {
      return owner_;
   }

   public String get_operation(){
      return operation_;
   }

   public String get_next_value() {
      return "c_row_imp.get_next_value() not yet implemented";
   }

   /**
    * Tries the exact name first, then all lower case, then all upper case, so a lookup works
    * whatever case the table stored its column names in; returns null if none of the three match.
    */
   public i_value get_value(String column_name) {
   	//First check for the column_name as it is defined from the metamodel
	i_value return_value = (i_value) values_.get(column_name);
	//Then as is in lower case
	if (return_value == null){
		return_value = (i_value) values_.get(column_name.toLowerCase());
	}
	//Then as it is in upper case
	if (return_value == null){
		return_value = (i_value) values_.get(column_name.toUpperCase());
	}
    return return_value;
   }

   public void add_value(i_value value) {
      // Replacing a value by column name; the explicit remove is redundant with put but harmless.
      i_value tmp_value = (i_value) values_.get(value.get_column().get_name());
	  if (tmp_value != null) { values_.remove(value.get_column().get_name()); }
      values_.put(value.get_column().get_name(), value);
   }

   public String toString() {
      // Throws if operation_ is null, which cannot happen for rows built from a result set.
      return "[Row: " + concat_values() + " operation: " + operation_.toString() + "]"; 
   }

   private String concat_values() {
      String ret_value = "";
      Enumeration e = values_.elements();
	  while (e.hasMoreElements()){
	     i_value current_value = (i_value) e.nextElement();
		 ret_value += current_value.get_column().get_name() + ":";
		 ret_value += current_value.to_string();
      // Separator only between entries, so the text has no trailing "; ".
      if (e.hasMoreElements()) 
			ret_value += "; ";
      }
      return ret_value;
   }
   
	/**
	  *	Decodes a hexbinary string.
	  * @param encoded_string hexbinary string.
	  * @param encoding character encoding of the decoded bytes.
	  * @return	decoded string.
	  */
	 private static String decode(String encoded_string, String encoding) {		
		 // Each pair of hex digits becomes one byte, so the input must have even length; an odd
		 // length makes the last substring go out of range.
		 StringBuffer strbuf = new StringBuffer(encoded_string);
		 String result = "";
		 // For example, 24 hex characters give 12 bytes.
		 byte[] byte_buffer = new byte[strbuf.length()/2];
		 for (int i = 0, j = 0; i < strbuf.length(); i+=2, j++) {
			 // get a processable portion
			 String str_tmp = strbuf.substring(i, i+2);
			 // get the byte value for that portion
			 byte byte_value = (byte)Integer.parseInt(str_tmp, 16); 
			 // save that byte
			 byte_buffer[j] = byte_value;
		  }
		  // now restore the original string
		  try {
			  // On an unknown encoding the failure is traced and an empty string is returned.
			  result = new String(byte_buffer, encoding);
		  } catch (UnsupportedEncodingException e) {
			  LOCATION.traceThrowableT(500, 
					  "Error decoding document content!", e);
		  }
		  return result;
	}
	 
	 public static void main(String[] args) {
		 String encoded_string = "48414C4C4F2057C396524C44";
		 String decoded_string = decode(encoded_string, "UTF-8");
		 System.out.println( decoded_string);
	 }
   
}
