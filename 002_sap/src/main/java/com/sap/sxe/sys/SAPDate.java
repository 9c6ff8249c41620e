package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.Serializable;
import java.text.DateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A calendar date (year, month 1-12, day of month) without time or time zone, as the ABAP
 * type DATS stores it ("YYYYMMDD").
 * <p>
 * Like a lenient java.util.Calendar, out-of-range months and days roll over: 1999-12-32 is
 * 2000-01-01. Only the variants that take a DateFormat follow that format's lenience; a
 * non-lenient format makes them reject such dates. Text that is not a date in the expected
 * layout is rejected with exc_internal_error.
 */
public final class SAPDate implements Comparable<SAPDate>, Serializable {

  private static final long serialVersionUID = 1L;

  private final LocalDate m_date;

  public SAPDate(int year, int month, int day) {
    // This constructor is always lenient.
    m_date = of(year, month, day, true);
  }

  /**
   * @param format only its lenience counts
   * @param calendar not needed for the computation
   */
  public SAPDate(int year, int month, int day, DateFormat format, Calendar calendar) {
    // Only format.isLenient() is read. The calendar is ignored.
    m_date = of(year, month, day, format.isLenient());
  }

  /**
   * Takes year, month and day from the calendar.
   */
  public SAPDate(GregorianCalendar calendar) {
    // Calendar months count from 0, so one is added.
    this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
  }

  private static LocalDate of(int year, int month, int day, boolean lenient) {
    try {
      if (lenient) {
        // Months are added before days: (1999, 2, 30) gives Feb 1 + 29 days = 1999-03-02. Adding
        // days first would clamp to Feb 28. Month 0 gives December of the year before, and day 0
        // gives the last day of the month before.
        return LocalDate.of(year, 1, 1).plusMonths(month - 1L).plusDays(day - 1L);
      }
      // The strict path rejects month 13 or Feb 30.
      return LocalDate.of(year, month, day);
    }
    catch (DateTimeException e) {
      // Also covers years beyond the range of LocalDate.
      throw new exc_internal_error("invalid date " + year + "-" + month + "-" + day + ": " + e.getMessage());
    }
  }

  /**
   * Splits text into its numbers, e.g. "1999-12-31 10:00:00.0" gives 1999,12,31,10,0,0,0.
   */
  static int[] tokens(String text) {
    String trimmed = text.trim();
    // Blank text gives no numbers, and every caller rejects that by count.
    if (trimmed.length() == 0) {
      return new int[0];
    }
    // The limit -1 keeps empty leading and trailing parts, so "-1999.12.31" or "31.12.1999." is
    // rejected below.
    String[] parts = trimmed.split("[^0-9]+", -1);
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      // At most 9 digits (999,999,999) so parseInt cannot overflow.
      if (parts[i].length() == 0 || parts[i].length() > 9) {
        throw new exc_internal_error("not a date: " + text);
      }
      numbers[i] = Integer.parseInt(parts[i]);
    }
    return numbers;
  }

  /**
   * @param text exactly 'digits' digits (surrounding blanks allowed)
   */
  static int[] fixed(String text, int digits) {
    String trimmed = text.trim();
    // The length is checked after trimming, so surrounding blanks are allowed.
    if (trimmed.length() != digits) {
      throw new exc_internal_error("not a date in the form " + (digits == 8 ? "YYYYMMDD" : "yyyyMMddHHmmss") + ": " + text);
    }
    // 8 digits give 3 numbers (year, month, day); 14 give 6 (plus hour, minute, second). The year
    // takes 4 digits and each later part takes 2: part 1 at 4-6, part 2 at 6-8.
    int[] numbers = new int[digits / 2 - 1];
    // Checked digit by digit because parseInt alone accepts signs. In "1999-1-1" the month part
    // "-1" would parse as -1.
    numbers[0] = digit(text, trimmed.substring(0, 4));
    for (int i = 1; i < numbers.length; i++) {
      numbers[i] = digit(text, trimmed.substring(2 + 2 * i, 4 + 2 * i));
    }
    return numbers;
  }

  private static int digit(String text, String part) {
    for (int i = 0; i < part.length(); i++) {
      if (part.charAt(i) < '0' || part.charAt(i) > '9') {
        throw new exc_internal_error("not a date: " + text);
      }
    }
    return Integer.parseInt(part);
  }

  /**
   * @param text "YYYYMMDD", e.g. "19991231"
   * @return the date, or null for null
   */
  public static SAPDate parseYYYYMMDD(String text) {
    if (text == null) {
      return null;
    }
    int[] n = fixed(text, 8);
    return new SAPDate(n[0], n[1], n[2]);
  }

  /**
   * Like parseYYYYMMDD(String), but with the lenience of the given format.
   */
  public static SAPDate parseYYYYMMDD(String text, DateFormat format, Calendar calendar) {
    if (text == null) {
      return null;
    }
    int[] n = fixed(text, 8);
    return new SAPDate(n[0], n[1], n[2], format, calendar);
  }

  /**
   * @param text "DD.MM.YYYY", e.g. "31.12.1999"
   */
  public static SAPDate parse(String text) {
    int[] n = tokens(text);
    // Separators may be any non-digits as long as one '.' occurs, so "31.12-1999" is accepted.
    if (n.length != 3 || text.indexOf('.') < 0) {
      throw new exc_internal_error("not a date in the form DD.MM.YYYY: " + text);
    }
    // The text order is day, month, year.
    return new SAPDate(n[2], n[1], n[0]);
  }

  /**
   * @param text year, month and day separated by non-digits and nothing else, e.g. "1999-12-31"
   */
  public static SAPDate parseYYYYMMDDwithAllTokens(String text) {
    int[] n = tokens(text);
    if (n.length != 3) {
      throw new exc_internal_error("not a date in the form YYYY-MM-DD: " + text);
    }
    return new SAPDate(n[0], n[1], n[2]);
  }

  /**
   * @param text a timestamp with separators, e.g. "1999-12-31 23:59:59.0" (the milliseconds may
   *          be left out); its date part is returned
   */
  public static SAPDate parseYYYYMMDDHHMMSSmmmWithTokens(String text) {
    int[] n = tokens(text);
    // The time parts are neither range-checked nor kept.
    if (n.length != 6 && n.length != 7) {
      throw new exc_internal_error("not a timestamp in the form YYYY-MM-DD HH:MM:SS.mmm: " + text);
    }
    return new SAPDate(n[0], n[1], n[2]);
  }

  public int getYear() {
    return m_date.getYear();
  }

  /**
   * @return the month, 1 for January
   */
  public int getMonth() {
    return m_date.getMonthValue();
  }

  public int getDayOfMonth() {
    return m_date.getDayOfMonth();
  }

  LocalDate toLocalDate() {
    return m_date;
  }

  /**
   * @return e.g. "19991231"
   */
  public String formatYYYYMMDD() {
    // Years above 9999 give more than eight characters.
    return String.format("%04d%02d%02d", getYear(), getMonth(), getDayOfMonth());
  }

  /**
   * The inverted date sorts newest first: each digit of formatYYYYMMDD is replaced by 9 minus
   * it, e.g. 19991231 gives 80008768.
   */
  public String formatInvertedYYYYMMDD() {
    char[] digits = formatYYYYMMDD().toCharArray();
    for (int i = 0; i < digits.length; i++) {
      // Non-digits, such as the sign of a negative year, are kept. For example, 20000101 gives
      // 79999898.
      if (Character.isDigit(digits[i])) {
        digits[i] = (char) ('9' - digits[i] + '0');
      }
    }
    return new String(digits);
  }

  public int compareTo(SAPDate other) {
    return m_date.compareTo(other.m_date);
  }

  public boolean before(SAPDate other) {
    return compareTo(other) < 0;
  }

  public boolean beforeEquals(SAPDate other) {
    return compareTo(other) <= 0;
  }

  public boolean afterEquals(SAPDate other) {
    return compareTo(other) >= 0;
  }

  /**
   * Consistent with compareTo and hashCode, since all three use the LocalDate.
   */
  public boolean equals(Object other) {
    return other instanceof SAPDate && m_date.equals(((SAPDate) other).m_date);
  }

  public int hashCode() {
    return m_date.hashCode();
  }

  public String toString() {
    return formatYYYYMMDD();
  }
}
