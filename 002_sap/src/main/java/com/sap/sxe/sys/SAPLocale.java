package com.sap.sxe.sys;

import java.io.Serializable;
import java.util.Locale;

/**
 * A locale setting of the application, backed by java.util.Locale.
 */
public final class SAPLocale implements Serializable {

  public static final SAPLocale LOCALE_EN_US = new SAPLocale(Locale.US);

  private final Locale m_locale;

  /**
   * LOCALE_EN_US is the only instance this class creates.
   */
  private SAPLocale(Locale locale) {
    m_locale = locale;
  }

  /**
   * Returns the Locale's form, for example "en_US".
   */
  public String toString() {
    return m_locale.toString();
  }
}
