package com.sap.sxe.dbmt;

import java.util.Date;

/**
 *  A data value listed as column of a row.
 */
public interface i_value {
   
    /**
     *  Returns the column this value belongs to.
     */
    i_column_data get_column();
    
    /**
     *  Returns the stored value converted to a string.
     */
    String to_string();
    
    /**
     *  Returns the stored value converted to boolean.
     */
    boolean to_boolean();
    
    /**
     *  Returns the stored value converted to a byte.
     */
    byte to_byte();
    
    /**
     *  Returns the stored value converted to a short.
     */
    short to_short();
    
    /**
     *  Returns the stored value converted to an int.
     */
    int to_int();
    
    /**
     *  Returns the stored value converted to a long.
     */
    long to_long();
    
    /**
     *  Returns the stored value converted to a float.
     */
    float to_float();
    
    /**
     *  Returns the stored value converted to a double.
     */
    double to_double();
    
    /**
     *  Returns the stored value converted to an array of byte.
     */
    byte[] to_byte_array();
    
    /**
     *  Returns the stored value converted to a date.
     */   
    Date to_date();
    
}
