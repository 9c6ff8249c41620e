package com.sap.sxe.sys.wrapper;

import java.util.Enumeration;
import java.util.LinkedList;

//*************************************************
public class SAPArray
//*************************************************
{

  /** Member m_LinkedList. */
  private LinkedList m_LinkedList = new LinkedList();

  /** add method of SAPArray.
   * @param element .
   * @return .
   */

  public Object add(Object element)
  {
    // Elements keep insertion order, and duplicates and nulls are kept.
    m_LinkedList.addLast(element);
    return null;
  }


  /** elements method of SAPArray.
   * @return .
   */

  public Enumeration elements()
  {
    return new Iterator_Enumeration(m_LinkedList.iterator());
  }
}  // End of class SAPArray
