package com.sap.sxe.sys.wrapper;

import java.util.HashSet;

//*************************************************
public class SAPHashSet extends SAPOrderedSet
//*************************************************
{

  /**
   * A set is a HashSet.
   */
  private HashSet m_HashSet = new HashSet();


  /** add method of SAPHashSet.
   *
   * @param element .
   * @return .
   */

  public Object add(Object element)
  {
    // Duplicates are ignored, yet the argument is returned whatever the outcome.
    m_HashSet.add(element);
    return element;
  }


  /** size method of SAPHashSet.
   * @return .
   */

  public int size()
  {
    return m_HashSet.size();
  }


  /** clear method of SAPHashSet.
   */

  public void clear()
  {
    m_HashSet.clear();
  }
}  // End of class SAPHashSet
