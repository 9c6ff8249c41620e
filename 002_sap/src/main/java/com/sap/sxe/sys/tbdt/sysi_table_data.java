package com.sap.sxe.sys.tbdt;

import java.util.Enumeration;

/**
 * internal TABDT main interface.
 */
public interface sysi_table_data
{
  /**
   * get the table name.
   *
   * @return the table name
   */
  public String sys_get_table_name();

  /**
   * get the table meta data.
   *
   * @return the table meta data
   */
  public sysi_table_meta_data sys_get_meta_data();

  /**
   * get the table rows.
   *
   * @return an enumeration of sysi_table_row
   */
  public Enumeration sys_get_table_rows();
}
