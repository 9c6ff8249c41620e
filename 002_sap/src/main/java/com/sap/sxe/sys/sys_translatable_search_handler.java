package com.sap.sxe.sys;

/**
 *"Wrapper" interface for a sys_search_handler, that exists only to avoid dependencies to the build process of
 * the modules base and kb.
 */

public interface sys_translatable_search_handler extends sys_search_handler {

  /**
   * Returns a specific translatable object. The sought object is determined by the language neutral name.
   *
   * @param lang_neut_name String with internal name of the object to find
   * @return Object with given language neutral name or null, if it was not found
   */
  public com.sap.sxe.sys.translatable sys_find(String lang_neut_name);


  /**
   * Returns a specific translatable object using the language dependent name of the object to search for..
   *
   * @param lang_dep_text Language dependent name of translatable to find
   * @param lang language required to search for the given language dependent name
   * @return Object with given language dependent name in the given language
   */
  public com.sap.sxe.sys.translatable /* @T@ */ sys_find_by_language(String lang_dep_text, language lang);
}
