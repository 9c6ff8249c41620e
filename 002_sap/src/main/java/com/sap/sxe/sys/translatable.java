package com.sap.sxe.sys;

/**
 * An object with a language-neutral name and a text per language.
 */
public interface translatable {

  /**
   * @return the language-neutral name of the object
   */
  public String expl_get_text();

  /**
   * @param lang language of the text
   * @return the text of the object in the given language
   */
  public String expl_get_text(language lang);
}
