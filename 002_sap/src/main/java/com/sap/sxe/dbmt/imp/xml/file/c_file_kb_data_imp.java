/*
 * Builds a knowledge base's table data through the superclass, then passes the inherited tables_
 * to the key's add_externals.
 */
package com.sap.sxe.dbmt.imp.xml.file;

import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_imp;

//
// import data container
public class c_file_kb_data_imp extends c_kb_data_imp {

  //
  public c_file_kb_data_imp(db indb,c_file_kb_data_key_imp kb_data_key) {
    super(indb,kb_data_key);
    kb_data_key.add_externals(tables_);
  }

}
