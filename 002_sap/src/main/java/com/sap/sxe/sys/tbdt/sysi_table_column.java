package com.sap.sxe.sys.tbdt;

import com.sap.sxe.dbmt.abap_type_info;

/**
 * Column metadata for one table column; the type is a java.sql.Types code and the position is the
 * column's place within the row.
 */
public interface sysi_table_column
{
  /**
   * get the column name as a java.lang.String.
   *
   * @return the column name as String
   */
  public String sys_get_name_string();

  /**
   * get the JDBC type of the column.
   *
   * @return the JDBC type of the column
   * @see java.sql.Types
   */
  public int sys_get_type();

  /**
   * get the abap_type_info of the column.
   *
   * @return the abap_type_info of the column
   */
  public abap_type_info sys_get_abap_type_info();

  /**
   * get the column position in the row.
   *
   * @return the column position in the row
   */
  public int sys_get_position();

  /**
   * check if the column is a key column.
   *
   * @return true if the column is a key column, false otherwise
   */
  public boolean sys_is_key();
}
