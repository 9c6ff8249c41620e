package com.sap.sxe.dbmt;

/** A description of the application data held in an individual database column */
public interface i_column_data
{
  /** Returns the name of the table which owns this column */
  public String get_tablename();

  /** Returns the name of the column */
  public String get_name();

  /** Returns the column's data type */
  public int get_datatype();

  /** Returns the size of the column */
  public int get_size();

  /** Returns true if the column is a key field */
  public boolean is_key_field();

  /** Returns true if the column can be null */
  public boolean is_nullable();
}
