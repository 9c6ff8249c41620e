package com.sap.sxe.sys.tbdt;

import com.sap.sxe.db.sys_variant;

/**
 * Row values are looked up by column object rather than by index.
 */
public interface sysi_table_row
{
  /**
   * get the value of a column in this row.
   *
   * @param p_column the column
   * @return the value of the column
   */
  public sys_variant sys_get_data(sysi_table_column p_column);
}
