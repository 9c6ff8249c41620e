package com.sap.sxe.socket.client;

import com.sap.sxe.sys.exc.SXENoSuchElementException;

import java.util.Enumeration;
import java.util.Vector;

/** looks like variant groups can contain more than 1 component. In order to loop over
  * the "rectangle formed by the components" (being arrays of Strings), we define
  * an Enumeration which returns a String[] containing for the i-th group containing @a
  * components the i-th element.
  */
class _MultiArrayEnumeration implements Enumeration {
  private int _index;
  private final Vector _v;
  private final int _size;
  private int _limit;

  /**
   * Every element of v must be a String[]; _size is fixed here, so the vector must not change
   * afterwards.
   */
  public _MultiArrayEnumeration(Vector v) {
      _index = 0;
      _v = v;
      _size = _v.size();

      // find min size of the returned components
      _limit = _size == 0 ? 0 : Integer.MAX_VALUE;
      Enumeration e = v.elements();
      while (e.hasMoreElements()) {
          String[] curr = (String[]) e.nextElement();
          if (curr.length < _limit) {
              _limit = curr.length;
          }
      }
  }

  public boolean hasMoreElements() {
    return _limit > _index;
  }

  public Object nextElement() {
      if (!hasMoreElements()) {
          throw new SXENoSuchElementException();
      }
      // Row _index holds element _index of each array, in vector order.
      String[] result = new String[_size];
      int i = 0;
      Enumeration e = _v.elements();
      while (e.hasMoreElements()) {
          String[] current = (String[]) e.nextElement();
          result[i] = current[_index];
          ++i;
      }

      ++_index;
      return result;
  }
}
