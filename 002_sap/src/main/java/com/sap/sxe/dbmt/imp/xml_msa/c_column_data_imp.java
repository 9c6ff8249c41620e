/*
 * Builds column metadata whose database type is mapped from the given ABAP type name and size; the
 * rest is kept by the base class.
 */
package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.sxe.dbmt.abap_db_type_adapter;
import com.sap.sxe.dbmt.abap_type_info;
import com.sap.sxe.dbmt.imp.a_column_data_imp;

public final class c_column_data_imp extends a_column_data_imp
{
  public c_column_data_imp(String tablename, String name, String datatype,
    int size, boolean key_field, boolean is_nullable)
  {
    super(tablename, name, size, key_field, is_nullable);
    datatype_ = abap_db_type_adapter.map(new abap_type_info(datatype, size));
  }
}
