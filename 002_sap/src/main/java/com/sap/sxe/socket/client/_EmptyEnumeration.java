/*
 * Enumeration that holds nothing: hasMoreElements always returns false, and nextElement always
 * throws SXENoSuchElementException.
 */
package com.sap.sxe.socket.client;

import com.sap.sxe.sys.exc.SXENoSuchElementException;

import java.util.Enumeration;

/** empty implementation of Enumeration.
  *
  */
class _EmptyEnumeration implements Enumeration {
  public boolean hasMoreElements() {
    return false;
  }

  public Object nextElement() {
      throw new SXENoSuchElementException();
  }
}
