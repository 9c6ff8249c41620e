package com.sap.sxe.dbmt.imp.xml;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_value_imp;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of an i_row, which represents one row
 * in a kbcode_t record (xml-file).
 *
 */

public class c_row_imp
	implements i_row
{
  private final static ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(c_row_imp.class);
  	
	/**
	 * Table-description for this row
	 */
	private i_row_seq owner_ = null;
	/**
	 * Values of the row. Key is the column-name. The
	 * Object can be casted to i_value in order to access the value.
	 */
	private Hashtable values_ = null;

	/**
	 * Operation for this row.
	 */
	private String operation_;

	/**
	 * Constructor
	 */
	private c_row_imp(i_row_seq p_owner)
	{
		/* 
         * set owner object and use it to determine the number of columns 
		 * for the hash-table.
         */
        owner_ = p_owner;
        // The initial capacity comes from the column count of the owning table.
        values_ = new Hashtable(get_owner().get_owner().get_columns().length);
	}

	/**
	 * Constructor called for non-document-tag-rows.
	 */
	c_row_imp(i_row_seq p_owner, Element p_row, String p_tokenizer_string)
	{
		/* do the initialization common to all constructors */
        this(p_owner);

		// The tag name of the row element is the operation code.
		operation_ = p_row.getTagName();
		/* values of the element */
		String node_value = null;

		/* 
		 * get child-nodes. A single child holds the delimited column-data
		 */
		NodeList childs = p_row.getChildNodes();
		
		/* get the column-data */
		if (childs != null && childs.getLength() == 1)
		{
			// Only a single child is read. Zero or several children, such as mixed content, yield
			// an empty row.
			node_value = 
				((Node) childs.item(0)).getNodeValue();
		}
		else
		{
			/* no value given -> default value is empty string */
			node_value = "";
		}
		/* StringTokenizer for the values */
		StringTokenizer str_values = new StringTokenizer(node_value,
														   p_tokenizer_string,
														   true);

		/* current value of an iterator */
		i_value current_value = null;
		// Tokens map to columns by position. An empty field between two delimiters, or
		// before a leading one, yields an empty value. More tokens than columns throws
		// ArrayIndexOutOfBoundsException.
		int i = 0;
		boolean after_delim = true;
		while (str_values.hasMoreTokens())
		{
			String token = str_values.nextToken();
			boolean is_delim = token.length() == 1
				&& p_tokenizer_string.indexOf(token.charAt(0)) >= 0;
			if (is_delim && !after_delim)
			{
				after_delim = true;
				continue;
			}
			if (is_delim)
			{
				token = "";
			}
			else
			{
				after_delim = false;
			}
			/* create the return value */
			current_value = 
			  new c_value_imp(get_owner().get_owner().get_columns()[i], 
								token);
			++i;
			/* put it into the hashtable: key is the name of the column */
			values_.put(current_value.get_column().get_name(),
						  current_value);
		}
	}



	/**
	 * Constructor called for documents.
	 */
	c_row_imp(i_row_seq p_owner, Element p_row)
	{
		/* do the initialization common to all constructors */
        this(p_owner);

        // Child nodes map to columns by index, so any whitespace text nodes between elements also
        // occupy a column position.
        operation_ = p_row.getTagName();
        /* column-list of the row-element */
        NodeList cols = p_row.getChildNodes();
        /* number of columns in the row-element */
        int ncols = cols.getLength();
        /* element-node */
        Node element_node;
        /* data of an element */
        Node value_node;
        /* value if the node */
        String node_value = null;
        /* current value of an iterator */
        i_value current_value;

        /* iterate through the element-nodes and put out the content */
        for (int i = 0; i < ncols; ++i)
        {
            element_node = cols.item(i);
            value_node = element_node.getFirstChild();
            if (value_node != null)
            {
            	NamedNodeMap atts = element_node.getAttributes();
            	if (atts != null)
            	{
            		// retrieve encoding settings from element
            		Node enc_node = atts.getNamedItem("ENC");
            	   
            		// The presence of ENC, not its value, makes the content be read as hex-encoded
            		// UTF-8.
            		if (enc_node != null)
            		{
            			// decode text to utf8
            			node_value = decode(value_node.getNodeValue(), "UTF8");
            		}
            		else
            		{
            			node_value = value_node.getNodeValue();
            		}
            	}
            	else
            	{
            		node_value = value_node.getNodeValue();
            	}
            }
            else
            {
                node_value = "";
            }
            /* create the return value */
            current_value = 
              new c_value_imp(get_owner().get_owner().get_columns()[i], 
                                node_value);
            /* put it into the hashtable: key is the name of the column */
            values_.put(current_value.get_column().get_name(),
                         current_value);
        }
    }




	c_row_imp(i_row_seq p_owner, i_value[] p_values)
	{
		/* do the initialization common to all constructors */
		this(p_owner);

		i_value current_value = null;
		// If two values share a column name, the later one replaces the earlier.
		for (int i = 0; i < p_values.length; ++i)
		{	
			/* store current value in variable */
			current_value = p_values[i];
			/* put it into the hashtable: key is the name of the column */
			values_.put(current_value.get_column().get_name(),
						  current_value);
		}
	}

	/**
	 * Returns the table-description (a reference to it)
	 */
	public i_row_seq get_owner()
	{
		return owner_;
	}

	/**
	 * Get the operation code for this row, taken from the tag name
	 * of the row element.
	 */
	public String get_operation()
	{
		return operation_;
	}


	/**
	 * Returns the next value in the row as String-object.
	 */
	public String get_next_value()
	{
		// This always returns the same fixed text, never row data.
		return "c_row_imp.get_next_value() not yet implemented";
	}
	
	/**
	 * Returns the value of the named column. If the column value
	 * does not exist in the row, null is returned.
	 * The value returned is of type i_value. The value can be casted
	 * to that type in order to access it.
	 */
	public i_value get_value(String p_column_name)
	{
		/* the value to be returned */
		i_value return_value;
		/* 
		 * for the case the HashTable does not match column names that differ
		 * in upper- and lowercase 
		 */
		return_value = (i_value) values_.get(p_column_name);
		/* look if there's a value with a lower-case column name */
		if(return_value == null)
		{
			// The lookup tries the exact name, then lower case, then upper case. A mixed-case key
			// is found only by its exact name.
			return_value = (i_value) values_.get(p_column_name.toLowerCase());
		}
		/* look if there's a value with an upper-case column name */
		if(return_value == null)
		{
			return_value = (i_value) values_.get(p_column_name.toUpperCase());
		}
		return return_value;
	}


	/**
	 * Adds a value to the internally stored hashtable that contains the values.
	 * If a value with the same column exists, it is overwritten.
	 * This method is mainly needed to add external values to imported rows.
	 */
	public void add_value(i_value p_value)
	{
		/* look if there's a value with the same column-name */
		i_value tmp_value = 
			(i_value) values_.get(p_value.get_column().get_name());
		/* if yes, old value is removed */
		if (tmp_value != null)
		{
			// put would also replace the value; removing it first keeps the replacement explicit.
			values_.remove(p_value.get_column().get_name());
		}
		/* put it into the hashtable: key is the name of the column */
		values_.put(p_value.get_column().get_name(),
					  p_value);

	}


	/**
	 * Returns a String-representation of the row
	 */
	public String toString()
	{
		return "[Row: " + concat_values() +
               " operation: " + operation_ + "]";
	}

	/*
	 * Concats the values of this row and returns the result
	 */
	private String concat_values()
	{
		/* the string to be returned */
		String ret_value = "";
		/* Iterator over the elements of the hashtable */
		Enumeration e = values_.elements();
		/* the value an iterator */
		i_value current_value;
		/* while the hashtable has more elements */
		while (e.hasMoreElements())
		{
			/* get current value */
			current_value = (i_value) e.nextElement();
			// The order follows Hashtable enumeration, not column order.
			ret_value += current_value.get_column().get_name() + ":";
			ret_value += current_value.to_string();
			if (e.hasMoreElements())
			{
				ret_value += "; ";
			}

		}
		/* return the String */
		return ret_value;
	}

	/**
	 * decode hex string to encoding
	 * @param encoded_string hex string to decode
	 * @param encoding encoding to decode to
	 * @return decoded string
	 */
	private static String decode(final String encoded_string, final String encoding)
	{
		StringBuffer strbuf = new StringBuffer(encoded_string);
		String result = "";
		// Two hex digits make one byte. Example: "4142" gives 2 bytes. An odd-length string throws
		// on its last character.
		byte[] byte_buffer = new byte[strbuf.length() / 2];
		int j = 0;
		for (int i = 0; i < strbuf.length();)
		{
			// each byte is given by two hex digits
			String str_tmp = strbuf.substring(i, i + 2);
			// convert String to byte
			byte byteValue = (byte) Integer.parseInt(str_tmp, 16);
			byte_buffer[j] = byteValue;
			i += 2;
			j++;
		}
		try
		{
			// create new String with decoded byte array
			result = new String(byte_buffer, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			// On an unsupported encoding the error is traced and an empty string is returned.
			LOCATION.traceThrowableT(500, "Error decoding document content!", e);
		}
		return result;
	}

	/**
	 * Prints the decoding of a fixed hex sample.
	 */
	public static void main(String args[])
	{
		String encoded_string = "48414C4C4F2057C396524C44";
		String decoded_string = decode(encoded_string, "UTF-8");
		System.out.println(decoded_string);
	}
}
