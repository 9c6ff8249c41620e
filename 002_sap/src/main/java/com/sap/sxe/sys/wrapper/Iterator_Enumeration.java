package com.sap.sxe.sys.wrapper;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

//*************************************************
public class Iterator_Enumeration implements Enumeration
//*************************************************
{

  /** Member m_iterator. */
  private Iterator m_iterator;

  /** Constructor Iterator_Enumeration
   *
   * @param it .
   */

  public Iterator_Enumeration(Iterator it)
  {
    // The enumeration shares the iterator and advances it, so the iterator must not be used
    // elsewhere while this is being read.
    m_iterator = it;
  }


  /** hasMoreElements method of enumeration interface.
   *
   * @return .
   */

  public boolean hasMoreElements()
  {
    return m_iterator.hasNext();
  }


  /** nextElement method of enumeration interface.
   *
   * @return .
   * @throws NoSuchElementException .
   */

  public Object nextElement() throws NoSuchElementException
  {
    // Past the end this throws NoSuchElementException from the iterator, which matches the
    // Enumeration contract.
    return m_iterator.next();
  }
}  // End of class Iterator_Enumeration
