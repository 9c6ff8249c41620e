package com.sap.sxe.dbmt;

import com.sap.sxe.dbmt.imp.a_kb_data_key;

/**
 *  Table data exported or imported.
 */
public interface i_table_data {
    
    /**
     *  The initial operation.
     */
    public static final String INITIAL = "I";

    /**
     *  The update operation.
     */
    public static final String UPDATE = "U";

    /**
     *  The delete operation.
     */
    public static final String DELETE = "D";

    /**
     *  Returns the object which owns this table data.
     */
    i_table_data_seq get_owner();
    
    /**
     *  Returns the name of the table this data belongs to.
     */
    String get_name();
    
    /**
     *  Adds the suffix of the kbid to the name of the table this data belongs to.
     *  (This extends the table data by a table key.)
     */
    void add_name_suffix(a_kb_data_key key);
    
    /**
     *  Returns <code>true</code> if the table, the data belongw shows is 
     *  defined as variant table.
     */
    boolean is_variant_table_p();
    
    /**
     *  Returns the operation this table data belongs to. One of <code>I</code>, 
     *  <code>U</code> or <code>D</code>.
     */
    String get_operation();

}
