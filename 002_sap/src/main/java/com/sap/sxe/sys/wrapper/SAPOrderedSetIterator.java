package com.sap.sxe.sys.wrapper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

//*************************************************
public class SAPOrderedSetIterator
//*************************************************
{

  /** Member m_ll. */
  private List m_ll = null;

  /** Member m_index. */
  private int m_index = 0;

  /** Member m_ll_iterator. */
  private ListIterator m_ll_iterator = null;

  /** Member m_ord. */
  private SAPBinaryPredicate m_ord = null;

  /** Member m_duplicate. */
  private boolean m_duplicate = false;

  /** Constructor Default constructor.
   */
  public SAPOrderedSetIterator()
  {
    m_ll = new LinkedList();
    m_index = 0;
    m_ll_iterator = m_ll.listIterator(m_index);
  }
  /**
   *
   * @param set .
   */
  protected SAPOrderedSetIterator(SAPOrderedSet set)
  {
    // The iterator shares the set's list, so any change to the set afterwards makes the list
    // iterator fail fast.
    m_ll = set.m_ll;
    m_ord = set.m_ord;
    m_duplicate = set.m_duplicate;
    m_index = 0;
    m_ll_iterator = m_ll.listIterator(m_index);
  }


  /** Constructor Autosort constructor.
   * @param set .
   * @param element .
   */

  protected SAPOrderedSetIterator(SAPOrderedSet set, Object element)
  {
    // the iterator shares the list of the underlying set
    m_ll = set.m_ll;
    m_ord = set.m_ord;
    m_duplicate = set.m_duplicate;

    // determine position
    Collections.sort(m_ll, new BinaryPredicate_Comparator(m_ord, m_duplicate, false));
    // With a lookup of 7 in [3, 5, 9], binarySearch gives -3, and -(-3)-1 = 2 is the place before
    // 9.
    int _index = Collections.binarySearch(m_ll, element, new BinaryPredicate_Comparator(m_ord, m_duplicate, true));
    // use the insertion point if not found
    if (_index < 0)
      m_index = -_index - 1;
    else
      m_index = _index;

    // start iterator at required position
    m_ll_iterator = m_ll.listIterator(m_index);
  }


  /** Constructor Autosort constructor.
   * @param set .
   * @param element .
   * @param ord .
   */

  protected SAPOrderedSetIterator(SAPOrderedSet set, Object element, SAPBinaryPredicate ord)
  {
    // the iterator shares the list of the underlying set
    m_ll = set.m_ll;
    m_ord = ord;
    m_duplicate = set.m_duplicate;


    // determine position
    Collections.sort(m_ll, new BinaryPredicate_Comparator(m_ord, m_duplicate, false));
    int _index = Collections.binarySearch(m_ll, element, new BinaryPredicate_Comparator(m_ord, m_duplicate, true));

    // check position against end
    if (_index >= 0)
    {
      m_index = _index;
      m_ll_iterator = m_ll.listIterator(m_index);
    }
    else
    {
      // if not found, position at the last element
      m_index = m_ll.size() - 1;
      // On an empty set this index is -1 and listIterator throws IndexOutOfBoundsException.
      m_ll_iterator = m_ll.listIterator(m_index);
    }
  }


  /** get method of SAPOrderedSetIterator.
   *
   * @return .
   */

  public Object get()
  {
    // m_index and the list iterator are advanced together, so m_index stays equal to the
    // iterator's next index.
    return m_ll.get(m_index);
  }


  /** get method of SAPOrderedSetIterator.
   *
   * @param index .
   * @return .
   */
  public Object get(int index)
  {
    // The offset is relative to the current position, so get(1) is the element after get().
    return m_ll.get(m_index + index);
  }


  /** advance method of SAPOrderedSetIterator.
   */

  public void advance()
  {
    m_index++;
    m_ll_iterator.next();
  }


  /** advance method of SAPOrderedSetIterator.
   *
   * @param distance .
   */

  public void advance(int distance)
  {
    for (int i = 0; i < distance; i++)
    {
      m_index++;
      m_ll_iterator.next();
    }
  }


  /** atBegin method of SAPOrderedSetIterator.
   *
   * @return .
   */

  public boolean atBegin()
  {
    // atBegin reads only the list iterator's position, so it is true solely at index 0.
    return !m_ll_iterator.hasPrevious();
  }


  /** atEnd method of SAPOrderedSetIterator.
   *
   * @return .
   */

  public boolean atEnd()
  {
    return !m_ll_iterator.hasNext();
  }


  /** nextElement method of SAPOrderedSetIterator.
   *
   * @return .
   */
  public Object nextElement()
  {
    // This advances once and returns the element passed over.
    m_index++;
    return m_ll_iterator.next();
  }

  /** hasMoreElements method of SAPOrderedSetIterator.
   */
  public boolean hasMoreElements()
  {
    return m_ll_iterator.hasNext();
  }

}  // End of class SAPOrderedSetIterator
