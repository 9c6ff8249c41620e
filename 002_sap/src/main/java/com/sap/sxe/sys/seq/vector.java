package com.sap.sxe.sys.seq;

import java.util.Vector;

/**
 * A java.util.Vector with the sequence-style names used by the code.
 */
public class vector extends Vector {

  public vector() {
    super();
  }

  /**
   * Appends obj at the end.
   */
  public void push(Object obj) {
    addElement(obj);
  }

  public int length() {
    return size();
  }

  public boolean memberp(Object obj) {
    // Membership is decided by equals, not identity.
    return contains(obj);
  }

  /**
   * Removes the first occurrence of obj; true if there was one.
   */
  public boolean delete(Object obj) {
    // Matches by equals and removes only the first match.
    return removeElement(obj);
  }

  public void copy_into(Object[] array) {
    // The array must hold at least length() elements of a compatible type, or copyInto throws.
    copyInto(array);
  }
}
