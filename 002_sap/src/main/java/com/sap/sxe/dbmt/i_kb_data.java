package com.sap.sxe.dbmt;

import com.sap.sxe.dbmt.imp.a_kb_data_key;

/** A description of the data being imported to a kb */
public interface i_kb_data
{
  /** Returns the key data for the kb to be imported */
  public a_kb_data_key get_key();

  /** Returns the storage of the kb */
  public int get_storage();

  /** Returns the type of operation */
  public String get_operation();

  /** Returns the tables being imported */
  public i_table_data_seq get_tables();
}
