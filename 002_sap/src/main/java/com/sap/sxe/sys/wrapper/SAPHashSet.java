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
    // Duplicates are ignored, yet the argument is returned whatever the outcome. A new element
    // also goes to the inherited list, which the inherited methods read.
    if (m_HashSet.add(element))
      m_ll.add(element);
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
    m_ll.clear();
  }


  /** remove method of SAPHashSet.
   * @param element .
   * @return .
   */

  public int remove(Object element)
  {
    m_HashSet.remove(element);
    return super.remove(element);
  }
}  // End of class SAPHashSet
