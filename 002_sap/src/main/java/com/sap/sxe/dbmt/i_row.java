package com.sap.sxe.dbmt;

/** A representation of a row in an importable table. */
public interface i_row
{
  /**
   * Operation codes returned by get_operation: inserted, deleted and updated.
   */
  public static final String INSERTED   = "IR";
  public static final String DELETED    = "DR";
  public static final String UPDATED    = "UR";

  /** Returns the row_seq which owns this row */
  public i_row_seq get_owner();

  /** Returns the type of the operation, one of "IR" - inserted, "UR" - updated
      or "DR" - deleted */
  public String get_operation();

  /** Returns the next value in this row */
  public String get_next_value();

  /** Returns the named column value */
  public i_value get_value (String name);
}
