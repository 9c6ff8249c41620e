package com.sap.sxe.dbmt;

/** Interface for a class which iterates over the rows in a cursor. */
public interface i_row_iterator
{
  /** Returns true if there is a next row in the cursor */
  public boolean hasNext();
  /** Returns the next row in the cursor */
  public i_row next();
  /** Returns true if there is a previous row in the cursor */
  public boolean hasPrevious();
  /** Returns the previous row in the cursor */
  public i_row previous();
}
