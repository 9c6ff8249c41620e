/*
 * Table data that always reports the operation "IR" and can append a variant table suffix to its
 * name, recording the suffix length in an inherited field.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;

/**
 * Table data implementation.
 *
  */
public class c_table_data_imp extends a_table_data {
  
   
   private String operation_ = null;
   
   /**
    * Constructor.
    */
   public c_table_data_imp(i_table_data_seq owner, String tableName) {
      super(owner, tableName);
      
      operation_ = "IR"; 
   }
  
   /*
    * (non-Javadoc)
    * @see com.sap.sxe.dbmt.imp.a_table_data#get_operation()
    */
   public String get_operation() {
       return operation_;
   }
   
   public void add_name_suffix(a_kb_data_key key) {
		String suffix =  key.get_variant_table_suffix();
		table_name_ += suffix;
		// Each call appends again, so two calls add the suffix twice while suffix_length holds
		// only the last length.
		suffix_length = suffix.length();
   }

}
