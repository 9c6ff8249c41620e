package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;

/* ======================================================================================== 
 * Implementation of the i_table_data key service.                        
 * this class extends a_table_data and implements the abstract methods   
 * and the constructor from it.                                                                 
 */
class c_table_data_imp extends a_table_data {

  /**
   * Creates the table data for the given table.
   */  
  c_table_data_imp (i_table_data_seq owner,
                    String table_name, 
                    boolean is_variant_table) {
    // The owner may be null, as in the SCEKB table setup.
    super (owner, table_name);
    is_variant_table_ = is_variant_table;
  }
  // ===== PUBLIC METHODS =====
  
    @Override
    public String get_operation () {
        return "I";
    }    
    /**
     * Append the client to the table name and update the suffix length.
     */ 
    @Override
    public void add_name_suffix (a_kb_data_key key)
    {    
      // For "ABC_DEF" the suffix length is 7 - 3 = 4, which counts the underscore. With no
      // underscore it is length + 1.
      suffix_length = table_name_.length () 
                      - table_name_.lastIndexOf ("_");
      
      // Adding client "100" gives 4 + 3 + 1 = 8, covering "_DEF_100". Calling this twice appends
      // the client again.
      suffix_length = suffix_length  + key.get_client ().length () + 1;
      
      // append client to the table name
      table_name_ += "_" + key.get_client ();
    }
}
