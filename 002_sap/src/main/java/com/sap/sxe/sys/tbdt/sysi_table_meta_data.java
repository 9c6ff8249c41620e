package com.sap.sxe.sys.tbdt;

/**
 * Columns are fetched by position through sys_get_column; the key count is reported separately
 * from the column count.
 */
public interface sysi_table_meta_data
{
  /**
   * get the column count.
   *
   * @return the column count
   */
  public int sys_get_column_count();

  /**
   * get the column key count.
   *
   * @return the column key count
   */
  public int sys_get_key_count();

  /**
   * get a column for a given position.
   *
   * @param i an int representing the position of the column
   * @return the column at the given position
   */
  public sysi_table_column sys_get_column(int i);
}
