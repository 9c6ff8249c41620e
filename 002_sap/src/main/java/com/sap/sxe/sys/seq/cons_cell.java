package com.sap.sxe.sys.seq;

import java.util.Collections;
import java.util.Enumeration;

/**
 * Cell of a linked list; the code only uses the empty list C_NIL.
 */
public final class cons_cell {

  /**
   * The empty list.
   */
  public static final cons_cell C_NIL = new cons_cell();

  /**
   * The constructor is private, so C_NIL is the only instance and may be compared by identity.
   */
  private cons_cell() {
  }

  /**
   * @return the elements of the list; none for C_NIL
   */
  public Enumeration elements() {
    return Collections.emptyEnumeration();
  }
}
