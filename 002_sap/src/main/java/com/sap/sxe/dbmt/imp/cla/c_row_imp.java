/*
 * Holds one row's values in a hashtable keyed by column name, with columns taken from the table
 * that owns the owning row sequence. A row is built empty, by splitting a delimited text line, or
 * from an array of values paired with the columns by position. Later additions replace the value
 * stored under the same column name.
 */
package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_value_imp;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class c_row_imp implements i_row {

  private i_row_seq owner_ = null;
  private Hashtable values_ = null;
  
  // ===== PACKAGE-PRIVATE CONSTRUCTOR(S) =====
  
  c_row_imp (i_row_seq owner) {
    owner_ = owner;
    // The hashtable is sized to the owner table's column count.
    values_ = new Hashtable (get_owner ().get_owner ().get_columns ().length);
  }
  
  c_row_imp (i_row_seq owner, String delimiter, String row_data) {
    this (owner);
    
    // Starting with the delimiter as the previous token makes a leading delimiter produce an empty
    // first value.
    String last_value = delimiter;

    StringTokenizer str_values = new StringTokenizer(row_data, delimiter, true);
    i_value tmp_value = null;
    int i = 0;
    String value = null;
    while (str_values.hasMoreTokens ()) {
      value = str_values.nextToken ();
      
      // Delimiters are returned as tokens, so empty fields can be seen. With ";" and "a;;b", the
      // tokens a, ;, ;, b give the values "a", "" and "b". A trailing delimiter adds no empty
      // value.
      if (value.equals(delimiter)) {
        // two consecutive delimiters denote an empty value
        if (last_value.equals(delimiter)) {
          tmp_value = new c_value_imp (get_owner ().get_owner ().get_columns ()[i], "");
          values_.put (tmp_value.get_column ().get_name (), tmp_value);
          i++;
        }
      }
      else {
        tmp_value = new c_value_imp (get_owner ().get_owner ().get_columns ()[i], value);
        values_.put (tmp_value.get_column ().get_name (), tmp_value);
        i++;
      }
      last_value = value;
    }
  }
  
  c_row_imp (i_row_seq owner, i_value[] values) {
    this (owner);
    i_value current_value = null;
    // The value at index i goes to column i, so the array must not be longer than the column list.
    for (int i = 0; i < values.length; i++) {
      current_value = values[i];
      values_.put (get_owner ().get_owner ().get_columns ()[i].get_name (), current_value);
    }
  }

  // ===== CALLBACK METHODS =====

  @Override
  public i_row_seq get_owner () {
    return owner_;
  }

  @Override
  public String get_operation () {
    return "I";
  }

  @Override
  public String get_next_value () {
    return "c_row_imp.get_next_value not yet implemented";
  }
  
  public i_value[] get_values () {
    // The order of the values follows the hashtable's enumeration, not column order.
    i_value[] a_values = new i_value[values_.size ()];
    int i = 0;
    for (Enumeration e = values_.elements (); e.hasMoreElements (); ) {
      a_values[i] = (i_value) e.nextElement ();
      i++;
    }
    return a_values;
  }
  
  @Override
  public i_value get_value (String column_name) {
    // The exact name is tried first, then the lower-case name, then the upper-case name.
    i_value return_value = (i_value) values_.get (column_name);
    if (return_value == null) {
      return_value = (i_value) values_.get (column_name.toLowerCase ());
    }
    if (return_value == null) {
      return_value = (i_value) values_.get (column_name.toUpperCase ());
    }
    return return_value;
  }
  
  public void add_value (i_value value) {
    i_value tmp_value = (i_value) values_.get (value.get_column ().get_name ());
    if (tmp_value != null) {
      values_.remove (value.get_column ().get_name ());
    }
    values_.put (value.get_column ().get_name (), value);
  }
  
  // ===== delegates of java.lang.Object =====
  
  @Override
  public String toString () {
    // The values are joined with no separator between them.
    return "[Row: " + concat_values () + " operation: " + get_operation () + "]";
  }
  
  // ===== PRIVATE =====
  
  private String concat_values () {
    String ret_value = "";
    for (Enumeration e = values_.elements (); e.hasMoreElements ();) {
      ret_value = ret_value + ((i_value) e.nextElement ()).to_string ();
    }
    return ret_value;
  }

}
