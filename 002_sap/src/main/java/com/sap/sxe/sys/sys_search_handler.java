package com.sap.sxe.sys;

import java.util.Enumeration;

/**
 * Cluster of functions that offer searching for elements in <tt>search_handler</tt> classes.
 * It provides basic search functionality on <b>equality</b>.
 * Default implementation can be seen in @sys_search_handler_imp@.
 */
public interface sys_search_handler {

  /**
   * Enumerates all elements of the search handler.
   *
   * @return Enumeration of all elements within search handler
   */
  public Enumeration /* @T@ */ sys_get_all();


  /**
   * Returns the amount of elements of the search handler.
   *
   * @return Amount of elements in handler
   */
  public int sys_get_count();

  /**
   * Enumerates all elements of the search handler, that
   * satisfy the unary functor,
   *
   * @param func Function that returns true or false, only true objects will be contained in the result sequence
   * @return Enumeration of matching elements within search handler
   */
  public Enumeration /* @T@ */ sys_match( com.sap.sxe.sys.boolean_unary_functor func);

  /**
   * Returns a read-only sequence, containing all objects
   * which are currently in the handler. Please note that after
   * the handler contents will change, that the elements
   * of this read-only sequence may belong to some invalid stacks.<br>
   *
   *
   * @return Read_only_sequence containing all current objects in handler
   */
  public read_only_sequence sys_get_read_only_sequence();

}
