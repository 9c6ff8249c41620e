package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.exc_access_error;

import java.util.HashMap;
import java.util.Map;

/**
 * A language, known by its two-letter ISO id (e.g. "EN") and by the one-character language key
 * that the database tables use (e.g. "E").
 */
public final class language {

  /**
   * Must stay declared before C_ENGLISH and the static block. Static initializers run in textual
   * order, and the constructor puts into this map.
   */
  private static final Map<String, language> c_by_id2 = new HashMap<String, language>();

  public static final language C_ENGLISH = new language("E", "EN");

  static {
    // Construction alone registers each language. The map keeps the only reference.
    new language("D", "DE");
    new language("F", "FR");
    new language("S", "ES");
    new language("I", "IT");
    new language("N", "NL");
    new language("P", "PT");
    new language("J", "JA");
    new language("1", "ZH");
    new language("3", "KO");
    new language("R", "RU");
    new language("L", "PL");
    new language("C", "CS");
    new language("H", "HU");
    new language("T", "TR");
    new language("V", "SV");
    new language("K", "DA");
    new language("U", "FI");
    new language("O", "NO");
    new language("G", "EL");
  }

  private final String m_id;
  private final String m_id2;

  private language(String id, String id2) {
    m_id = id;
    m_id2 = id2;
    // A second language with the same id2 would replace the first in the lookup.
    c_by_id2.put(id2, this);
  }

  /**
   * @param id2 two-letter ISO language id, in any case
   * @return the language
   * @throws exc_access_error if the id is unknown
   */
  public static language find_language_for_id2(String id2) {
    // The id is trimmed and upper-cased, so " en" finds English. Null and unknown ids fall through
    // to the exception.
    language lang = (id2 == null) ? null : c_by_id2.get(id2.trim().toUpperCase());
    if (lang == null) {
      throw new exc_access_error("unknown language: " + id2);
    }
    return lang;
  }

  /**
   * @return the one-character language key, e.g. "E"
   */
  public String get_id() {
    return m_id;
  }

  /**
   * @return the two-letter ISO id, e.g. "EN"
   */
  public String get_id2() {
    return m_id2;
  }

  public String toString() {
    return m_id2;
  }
}
