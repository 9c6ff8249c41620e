package com.sap.sxe.sys.wrapper;

import java.util.Comparator;

//*************************************************
public class BinaryPredicate_Comparator implements Comparator, SAPBinaryPredicate
//*************************************************
{

  /** Member m_predicate. */
  protected SAPBinaryPredicate m_predicate = null;

  /**
   * Specifies whether duplicate elements are allowed.
   */
  protected boolean m_duplicate = false;

  /**
   * Specifies whether this predicate is used for searching.
   */
  protected boolean m_search = false;

  /**
   * The wrapped java.util.Comparator, used by execute.
   */
  protected Comparator m_comparator = null;

  /** Constructor BinaryPredicate_Comparator
   *
   * @param predicate .
   */

  public BinaryPredicate_Comparator(SAPBinaryPredicate predicate)
  {
    m_predicate = predicate;
  }
  /**
   * A wrapper built from a Comparator can only answer execute; compare relies on m_predicate,
   * which stays null here.
   */
  public BinaryPredicate_Comparator(Comparator comparator)
  {
    m_comparator = comparator;
  }


  /** Constructor BinaryPredicate_Comparator
  *
  * @param comparator .
  * @param duplicate
  */
  public BinaryPredicate_Comparator(Comparator comparator, boolean duplicate)
  {
    m_comparator = comparator;
    m_duplicate = duplicate;
  }
  /**
   *
   * @param predicate
   * @param duplicate
   */
  public BinaryPredicate_Comparator(SAPBinaryPredicate predicate, boolean duplicate)
  {
    m_predicate = predicate;
    m_duplicate = duplicate;
  }

  /** Constructor BinaryPredicate_Comparator
   *
   * @param comparator .
   * @param duplicate .
   * @param search
   */
  public BinaryPredicate_Comparator(Comparator comparator, boolean duplicate, boolean search)
  {
    m_comparator = comparator;
    m_duplicate = duplicate;
    m_search = search;
  }


  /** Constructor BinaryPredicate_Comparator
   *
   * @param predicate .
   * @param duplicate .
   * @param search
   */
  public BinaryPredicate_Comparator(SAPBinaryPredicate predicate, boolean duplicate, boolean search)
  {
    m_predicate = predicate;
    m_duplicate = duplicate;
    m_search = search;
  }


  /** compare method of the Comparator interface.
   *
   * @param first .
   * @param second .
   * @return .
   */

  public int compare(Object first, Object second)
  {
    int ret = 0;

    // Both directions are checked, also in duplicate mode, so that an equal pair compares as 0 and
    // the Comparator contract holds; a stable sort keeps equivalent elements in their present order.
    if (m_predicate.execute(first, second))
      ret = -1;
    else if (m_predicate.execute(second, first))
      ret = 1;
    else
      ret = 0;
    return ret;
  }


  /** execute method of the SAPBinaryPredicate interface.
 *
 * @param first .
 * @param second .
 * @return .
 */
  public boolean execute(Object first, Object second)
  {
    // Only a positive comparator result counts as true, so the predicate means that first sorts
    // after second.
    if (m_comparator.compare(first, second) > 0)
      return true;
    return false;
  }
}  // End of class BinaryPredicate_Comparator
