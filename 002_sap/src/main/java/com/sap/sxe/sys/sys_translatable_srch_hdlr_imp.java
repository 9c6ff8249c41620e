package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.SXENullPointerException;
import com.sap.sxe.sys.seq.hashtable;

import java.util.Enumeration;

/**
 * Additional functions for search handler implementation.
 * Changes in the object itself have <b>no</b> effect to the index inside
 * the search handler.
 */
public class sys_translatable_srch_hdlr_imp extends sys_search_handler_imp implements sys_translatable_search_handler {

  /**
   * Emulates an empty search handler.
   */ 
  public static final sys_translatable_srch_hdlr_imp C_EMPTY = new sys_translatable_srch_hdlr_imp(1);


  /**
   * Returns a specific translatable object. The sought object is determined by <tt>key</tt>.
   * Using only the sys_get_all method.
   *
   * @param search_handler search handler to search in
   * @param lang_neut_name name of object to be searched
   * @return Object with given key
   */
  public static translatable sys_slow_find(sys_translatable_search_handler search_handler,
                                           String lang_neut_name) {
    // Linear scan over all elements; it works for any handler, not just hashed ones.
    if (null == lang_neut_name) {
      throw new SXENullPointerException("lang_neut_name");
    }

    Enumeration /* @T@ */ e_local = search_handler.sys_get_all();
    while(e_local.hasMoreElements()) {
      translatable obj_local = (translatable)e_local.nextElement();
      if(lang_neut_name.equals(obj_local.expl_get_text())) {
        return obj_local;
      }
    }

    return null;
  } // end of sys_slow_find(..)


  /**
   * Returns a specific translatable object. The sought object is determined by <tt>key</tt>.
   * Using only the sys_get_all method.
   *
   * @param search_handler search handler to search in
   * @param lang_dep_text name of the object to be searched in the given language
   * @param lang language to be used for the comparison of given text to translatable's description
   * @return Object with specified name in the specified language
   */
  public static translatable sys_slow_find_by_language(sys_translatable_search_handler search_handler,
                                                      String lang_dep_text, language lang) {
    if(null == lang_dep_text) {
      throw new SXENullPointerException("lang_dep_text");
    }

    if(null == lang) {
      throw new SXENullPointerException("lang");
    }

    Enumeration /* @T@ */ e_local = search_handler.sys_get_all();
    while(e_local.hasMoreElements()) {
      translatable obj_local = (translatable)e_local.nextElement();
      if(lang_dep_text.equals(obj_local.expl_get_text( lang))) {
        return obj_local;
      }
    }

    return null;
  } // end of sys_slow_find_by_language(..)


  public sys_translatable_srch_hdlr_imp(int size_estimate) {
    super(size_estimate);
  }


  public sys_translatable_srch_hdlr_imp(hashtable hashed_data) {
    super(hashed_data);
  }


  /**
   * @see sys_translatable_search_handler#sys_find
   */ 
  public translatable sys_find(String lang_neut_name) {
    if (null == lang_neut_name) {
      throw new SXENullPointerException("lang_neut_name");
    }

    // The hashed lookup matches because sys_get_key uses the same language-neutral text as the
    // key.
    return (translatable)sys_hash_find( lang_neut_name);
  }


  /**
   * @see sys_translatable_search_handler#sys_find_by_language
   */
  public translatable sys_find_by_language(String lang_dep_text,
                                                       language lang) {
    // There is no index by language, so this lookup always scans every element.
    return sys_slow_find_by_language( this, lang_dep_text, lang);
  }


  /**
   * Returns the search_handler key natively found in the hash table.
   *
   * @param obj translatable object to get the key of
   * @return Name of object
   */
  protected Object sys_get_key(Object obj) {
    // The key is read when the object is pushed; renaming the object afterwards does not update
    // its index entry.
    return ((translatable)obj).expl_get_text();
  }
} // end of class sys_translatable_srch_hdlr_imp
