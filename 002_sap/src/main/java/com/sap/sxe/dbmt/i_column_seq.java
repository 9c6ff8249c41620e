package com.sap.sxe.dbmt;

/** A sequence of instances of i_column_data that comprise the
 *  metadata describing a table */
public interface i_column_seq
{
  /** Returns the contents of this sequence in an array of i_column_data objects */
  public void copyInto (i_column_data[] arr);
}
