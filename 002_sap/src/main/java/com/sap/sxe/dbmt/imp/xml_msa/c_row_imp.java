package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Node;
import com.sap.sxe.dbmt.imp.xml_msa.parser.NodeList;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/** This class implements the MSA XML-specific row data handling object.
 */
public final class c_row_imp implements i_row
{

	/** Owner of this element.
	 */
	private i_row_seq	owner_ = null;

	private static final ILoggingHandle LOCATION =
				LoggingServiceFactory.getLoggingHandle( c_row_imp.class );
				
	/** Value sequence.
	 */
	private Hashtable values_ = null;

	/** Operation to be performed with this row on the database.
	 */
	private String operation_;

	/** Create an empty row object.
	 */
	private c_row_imp ( i_row_seq owner ) {
		owner_ = owner;
		// The table is sized to the owning table's column count, one entry per column in the usual
		// case.
		values_ = new Hashtable( get_owner().get_owner().get_columns().length );
	}
	
	/** Create a row object from a xml-Node object.
	 * @param row [Node] XML with row data from which the data is retrieved.
	 */
	c_row_imp ( i_row_seq owner, Node row, String column_delimiter ) {
		this( owner );

		operation_ = row.getName();
		String node_value = row.getElement();
		// Delimiters are returned as tokens, so an empty field between two delimiters still takes
		// its own column.
		StringTokenizer str_values = new StringTokenizer( node_value, column_delimiter, true );
		i_value current_value;
		int i = 0;
		String token;
		boolean after_delimiter = true;
		while ( str_values.hasMoreTokens() ) {
			token = str_values.nextToken();
			if ( column_delimiter.indexOf( token ) >= 0 ) {
				if ( !after_delimiter ) {
					after_delimiter = true;
					continue;
				}
				token = "";
			} else {
				after_delimiter = false;
			}
			// Token i goes to column i, so the token order must match the column order; more
			// tokens than columns throws an index exception.
			current_value = new c_value_imp( get_owner().get_owner().get_columns()[i], token );
			i++;
			// Values are keyed by column name; a repeated name keeps only the last value.
			values_.put( current_value.get_column().get_name(), current_value );
		}
	}

	/** Create a row object from the given row data.
	 * @param row Node ( XML with row data from which the data is retrieved).
	 */
	c_row_imp ( i_row_seq owner, Node row ) {
		this( owner );

		operation_ = row.getName();
		NodeList cols = row.getChildNodes();
		int ncols = cols.getLength();
		i_value current_value;
		String node_value = null;
		Node element_node = null;
        String enc;
		// Child nodes are matched to columns by position, not by tag name.
		for ( int i = 0; i < ncols; i ++ ) {
			element_node = cols.item( i );
			node_value = element_node.getElement();
			enc = element_node.getAttribute( "ENC" );
			// Any ENC attribute, whatever its value, marks the content as hex bytes and decodes it
			// as UTF-8.
			if ( enc != null ) {
				node_value = decode( node_value, "UTF8" );
			}

			current_value = new c_value_imp( get_owner().get_owner().get_columns()[i], node_value );
			values_.put( current_value.get_column().get_name(), current_value );
		}
	}

	/** Create a row object from the given value data.
	 * @param values [i_value[]] Row data from which the data is retrieved.
	 */
	c_row_imp ( i_row_seq owner, i_value[] values ) {
		this( owner );
		
		i_value current_value;
		for ( int i = 0; i < values.length; i++ ) {
			current_value = values[i];

			values_.put( current_value.get_column().get_name(), current_value );
		}
	}
	
	/** Get a reference to the sequence object to which this object belongs.
	 */
	public i_row_seq get_owner() {
		return owner_;
	}

	/** Get the operation to be performed with this row on the database.
	 */
	public String get_operation() {
		return operation_;
	}
	
	/** Get the next value identified in this row in sequential order.
	 */
	public String get_next_value() {
		return "c_row_imp.get_next_value() not yet implemented";
	}
	
	/** Get the value belonging to column 'column_name' of this row.
	 */
	public i_value get_value( String column_name ) {
		// Tries the exact name, then lower case, then upper case, because value keys keep the
		// column's own case.
		i_value return_value = (i_value)values_.get( column_name );
		if ( return_value == null ) {
			return_value = (i_value)values_.get( column_name.toLowerCase() );
		}
		// Mixed-case keys that are neither fully lower nor upper case are only found by an exact
		// match.
		if ( return_value == null ) {
			return_value = (i_value)values_.get( column_name.toUpperCase() );
		}
		return return_value;
	}
	
	/** Adds the value data object to this row.
	 * Overwrites existing values.
	 */
	public void add_value( i_value value ) {
		i_value tmp_value = (i_value)values_.get( value.get_column().get_name() );
		if ( tmp_value != null ) {
			// Removing first is not needed for Hashtable.put, which already replaces the old
			// value.
			values_.remove( value.get_column().get_name() );
		}
		values_.put( value.get_column().get_name(), value );
	}

	/** Conversion routine for debugging purposes.
	 */
	public String toString() {
		// Throws a NullPointerException if the row has no operation.
		return "[Row: " + concat_values() + " operation: " + operation_.toString() + "]";
	}
	
	/** Write row data into a single line.
	 */
	private String concat_values() {
		String ret_value = "";
		i_value current_value;
		// Hashtable order is not defined, so the column order in this text can differ from the
		// table order.
		Enumeration e = values_.elements();
		while ( e.hasMoreElements() ) {
			current_value = (i_value)e.nextElement();
			ret_value += (current_value.get_column().get_name() + ":" );
			ret_value += current_value.to_string();
			if ( e.hasMoreElements() ) {
				ret_value += "; ";
			}
		}
		return ret_value;
	}

	/** Decodes a string of hexadecimal byte values into a string of a given encoding.
	 * @param encoded_string Hexadecimal string to decode (two characters per byte)
	 * @param encoding Encoding of the decoded bytes
	 */
	private static String decode( String encoded_string, String encoding ) {

		StringBuffer strbuf = new StringBuffer( encoded_string );
		String str_tmp;
		String result = "";
		byte byte_value;
		// An odd-length input gives too small a buffer, and the last substring call fails.
		byte[] byte_buffer = new byte[strbuf.length() / 2];

		/* read out the characters in groups of 2 and store them as bytes */
		int i = 0, j = 0;
		while ( i < strbuf.length() ) {
			str_tmp = strbuf.substring( i, i + 2 );
			// Each two-character pair is a hex byte; values from 80 to FF wrap to negative bytes,
			// which is what the String decoder expects.
			byte_value = ((byte)Integer.parseInt( str_tmp, 16 ));
			byte_buffer[j] = byte_value;
			i += 2;
			j++;
		}
		
		// On an unknown encoding the failure is only traced and the result is an empty string.
		try {
			result = new String( byte_buffer, encoding );
		} catch ( UnsupportedEncodingException e ) {
			LOCATION.traceThrowableT(500,"Error decoding document content!", e);
		}
		return result;
	}
	
	public static void main( String[] args ) {
		String encoded_string = "48414C4C4F2057C396524C44";
		String decoded_string = decode( encoded_string, "UTF-8" );
		System.out.println(decoded_string);
	}

}
