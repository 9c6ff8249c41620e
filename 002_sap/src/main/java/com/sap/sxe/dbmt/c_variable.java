/*
 * Holds one variable record: its name id, the class id passed as obj_id, and its sp type and key,
 * all stored as given.
 */
package com.sap.sxe.dbmt;

class c_variable
{
  Integer m_name_id;
  Integer m_oo_class_id;
  Integer m_sp_type;
  Integer m_sp_key;

  c_variable  (Integer varname_id, Integer obj_id,  Integer sp_type, Integer sp_key)
  {
    m_name_id     = varname_id;
    m_oo_class_id = obj_id;
    m_sp_type     = sp_type;
    m_sp_key      = sp_key;
  }

} // end c_variable
