package com.sap.sxe.sys.wrapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

//*************************************************
public class SAPOrderedSet
//*************************************************
{

  /**
   * A set is a list that owns all its elements.
   */
  protected List m_ll = null;

  /**
   * The ordering predicate.
   */
  protected SAPBinaryPredicate m_ord = null;

  /**
   * The sort comparator object for the ordered set.
   */
  protected Comparator m_sort = null;

  /**
   * The search comparator object for the ordered set.
   */
  protected Comparator m_search = null;

  /**
   * Specifies whether duplicate elements are allowed or not.
   * Has meaning only if m_ord != null.
   */
  protected boolean m_duplicate = false;

  /** Constructor Default constructor.
   */
  public SAPOrderedSet()
  {
    m_ll = new LinkedList();
  }


  /** Constructor Constructor.
   * Constructs a set without ordering predicate.
   * @param duplicate .
   */

  public SAPOrderedSet(boolean duplicate)
  {
    m_ll = new LinkedList();
    m_duplicate = duplicate;
  }



  /** Constructor.
   * Constructs a set ordered by the given predicate.
   * @param ord .
   */

  public SAPOrderedSet(SAPBinaryPredicate ord)
  {
    m_ll = new LinkedList();
    m_ord = ord;
    // m_duplicate is still false at this point, so these comparators always treat equivalent
    // elements as duplicates that collapse on lookup.
    m_sort = new BinaryPredicate_Comparator(m_ord, m_duplicate, false);
    m_search = new BinaryPredicate_Comparator(m_ord, m_duplicate, true);
  }
  /**
   *
   * @param ord
   * @param duplicate
   */
  public SAPOrderedSet(SAPBinaryPredicate ord, boolean duplicate)
  {
    m_ll = new LinkedList();
    m_ord = ord;
    m_duplicate = duplicate;
    m_sort = new BinaryPredicate_Comparator(m_ord, m_duplicate, false);
    m_search = new BinaryPredicate_Comparator(m_ord, m_duplicate, true);
  }

  /** Constructor.
   * Copy constructor.
   * @param source .
   */
  public SAPOrderedSet(SAPOrderedSet source)
  {
    // The copy gets its own list but shares the elements and the comparators.
    m_ll = new LinkedList(source.m_ll);
    m_ord = source.m_ord;
    m_duplicate = source.m_duplicate;
    m_sort = source.m_sort;
    m_search = source.m_search;
  }


  /** elements method of SAPOrderedSet.
   * Returns an enumeration of the set elements.
   * @return .
   */

  public Enumeration elements()
  {
    // Every read sorts the shared list in place first, because put and add append without keeping
    // the order.
    Collections.sort(m_ll, m_sort);
    return new Iterator_Enumeration(m_ll.iterator());
  }


  /** begin method of SAPOrderedSet.
   * Returns an iterator positioned at the beginning of the set.
   * @return .
   */

  public SAPOrderedSetIterator begin()
  {
    return new SAPOrderedSetIterator(this);
  }


  /** start method of SAPOrderedSet.
   * Returns an iterator positioned at the beginning of the set.
   * @return .
   */
  public SAPOrderedSetIterator start()
  {
    return begin();
  }



  /** getComparator method of SAPOrderedSet.
   * Returns the comparator object of the multiset.
   * @return .
   */
  public SAPBinaryPredicate getComparator()
  {
    return m_ord;
  }


  /** find method of SAPOrderedSet.
   * Finds an equivalent object in the multiset and returns an iterator
   * pointing to it. If the object is not found, the iterator is positioned
   * at the last element.
   * @param element The element to search for.
   * @return the result of the operation.
   */

  public SAPOrderedSetIterator find(Object element)
  {
    return new SAPOrderedSetIterator(this, element, m_ord);
  }


  /** lowerBound method of SAPOrderedSet.
   * Finds the position of an equivalent object in the multiset.
   * If the object is found, returns an iterator positioned at the
   * object. If the element is not found, the iterator is
   * positioned at the first item larger than the element.
   * @param element .
   * @return .
   */

  public SAPOrderedSetIterator lowerBound(Object element)
  {
    return new SAPOrderedSetIterator(this, element);
  }


  /** put method of SAPOrderedSet.
   * If an equivalent element is contained, removes the element and
   * appends it again, returning it. Otherwise appends the element and
   * returns null.
   *
   * @param element .
   * @return .
   */

  public Object put(Object element)
  {
    // The element is found by equivalence and the equivalent entry is removed by its index in the
    // list that contains has just sorted.
    if (contains(element))
    {
      m_ll.remove(Collections.binarySearch(m_ll, element, m_search));
      m_ll.add(element);
      return element;
    }
    else
    {
      m_ll.add(element);
      return null;
    }
  }


  /** add method of SAPOrderedSet.
   *
   * @param element .
   * @return .
   */
  public Object add(Object element)
  {
    // A negative index means not found and encodes the insertion point; it is never used for
    // insertion because add appends instead.
    int index = indexOf(element);

    if (!m_duplicate)
      if (index >= 0)
      {
        return m_ll.get(index);
      }
      else
      {
        m_ll.add(element);
        return null;
      }
    else
    {
      m_ll.add(element);
      return null;
    }
  }


  /** remove method of SAPOrderedSet.
   * Removes all elements from the set that match the element (not only
   * one as for associative container sets). Returns the number of elements
   * removed.
   * @param element .
   * @return .
   */
  public int remove(Object element)
  {
    Iterator iterator;
    int removed = 0;
    iterator = m_ll.iterator();
    Object other = null;



    while (iterator.hasNext())
    {
      other = iterator.next();

      // A linear scan is used so that every equivalent element is removed, even when the list is
      // unsorted.
      if (m_ord == null ? element.equals(other) : !m_ord.execute(element, other) && !m_ord.execute(other, element))
      {
        iterator.remove();
        removed++;
      }
    }

    return removed;
  }


  /** get method of SAPOrderedSet.
   * Basic access for a single object matching the element.
   * @param element .
   * @return .
   */

  public Object get(Object element)
  {
    Collections.sort(m_ll, m_sort);
    // With duplicates the element that binarySearch returns is any one of the equivalent elements,
    // not necessarily the first.
    int _index = Collections.binarySearch(m_ll, element, m_search);
    if (_index < 0)
      return null;
    return m_ll.get(_index);
  }


  /** contains method of SAPOrderedSet.
   * Checks if the multiset contains an element equivalent to the given one.
   * @param element .
   * @return true if equivalent object exists, false otherwise
   */
  protected boolean contains(Object element)
  {
    boolean contains = false;
    Collections.sort(m_ll, m_sort);

    // Without any ordering predicate m_sort is null and this path cannot be used.
    int _index = Collections.binarySearch(m_ll, element, m_search);
    if (_index >= 0)
      contains = true;

    return contains;
  }


  /** indexOf method of SAPOrderedSet.
   * Finds the index of an element in the collection.
   * @param element .
   * @return .
   */

  protected int indexOf(Object element)
  {
    Collections.sort(m_ll, m_sort);
    int index = Collections.binarySearch(m_ll, element, m_search);

    return index;
  }



  /** size method of SAPOrderedSet.
   * @return .
   */

  public int size()
  {
    return m_ll.size();
  }


  /** clear method of SAPOrderedSet.
   */

  public void clear()
  {
    m_ll.clear();
  }


  /** count method of SAPOrderedSet.
   * Returns the number of elements equivalent to a given element.
   * @param element The element to search for.
   * @return .
   */

  public int count(Object element)
  {
    Iterator iterator;
    int count = 0;
    iterator = m_ll.iterator();
    Object other = null;

    while (iterator.hasNext())
    {
      other = iterator.next();

      // Counting uses the same equivalence test as remove, neither element preceding the other,
      // or equals when the set has no ordering predicate.
      if (m_ord == null ? element.equals(other) : !m_ord.execute(element, other) && !m_ord.execute(other, element))
        count++;
    }
    return count;
  }


  /** difference method of SAPOrderedSet.
   * Returns a set of the elements of this set that are also found in the
   * given set.
   * @param set .
   * @return .
   */

  public SAPOrderedSet difference(SAPOrderedSet set)
  {
    // The result is built with the argument's ordering and duplicate setting, while the search
    // uses this set's comparator.
    SAPOrderedSet orderedSet = new SAPOrderedSet(set.m_ord, set.m_duplicate);

    Collections.sort(m_ll, m_sort); // sort 'this'

    // collect elements found in the given set
    Iterator iterator = m_ll.iterator();
    while (iterator.hasNext())
    {
      Object element = iterator.next();
      // The argument's list is searched without being sorted first, so the search is reliable only
      // if that list was already sorted.
      int _index = Collections.binarySearch(set.m_ll, element, m_search);
      if (_index >= 0)
        orderedSet.m_ll.add(element);
    }

    return orderedSet;
  }



}  // End of class SAPOrderedSet
