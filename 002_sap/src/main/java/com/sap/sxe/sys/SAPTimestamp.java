package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.Serializable;
import java.text.DateFormat;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;

/**
 * A date and time of day to the second (month 1-12), as stored in "yyyyMMddHHmmss" form.
 * Conversions from and to milliseconds use the JVM's default time zone. Out-of-range fields
 * roll over as in a lenient java.util.Calendar, unless a non-lenient DateFormat is passed.
 */
public final class SAPTimestamp implements Serializable {

  private static final long serialVersionUID = 1L;

  private final LocalDateTime m_time;

  public SAPTimestamp(int year, int month, int day, int hour, int minute, int second) {
    this(year, month, day, hour, minute, second, true);
  }

  /**
   * @param format only its lenience counts
   * @param calendar not needed for the computation
   */
  public SAPTimestamp(int year, int month, int day, int hour, int minute, int second, DateFormat format,
      Calendar calendar) {
    this(year, month, day, hour, minute, second, format.isLenient());
  }

  /**
   * Midnight at the start of the given date.
   */
  public SAPTimestamp(SAPDate date, DateFormat format, Calendar calendar) {
    // The format and calendar are ignored, and the time of day is always 00:00:00.
    m_time = date.toLocalDate().atStartOfDay();
  }

  /**
   * @param millis milliseconds since 1970-01-01 00:00 UTC
   */
  public SAPTimestamp(long millis) {
    // A local time in a daylight-saving gap or overlap does not map back to the same millis in
    // getTime.
    m_time = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
  }

  private SAPTimestamp(int year, int month, int day, int hour, int minute, int second, boolean lenient) {
    try {
      if (lenient) {
        // Months are added before days, both from the 1st, so overflow rolls forward as a lenient
        // Calendar does and no end-of-month clamping occurs. For example, 1999-02-31 becomes
        // 1999-02-01 plus 30 days, which is 1999-03-03. Day 0 of 2000-03 gives 2000-02-29.
        m_time = LocalDateTime.of(year, 1, 1, 0, 0).plusMonths(month - 1L).plusDays(day - 1L)
            .plusHours(hour).plusMinutes(minute).plusSeconds(second);
      }
      else {
        // Any field out of range throws here, and the catch below reports it as
        // exc_internal_error.
        m_time = LocalDateTime.of(year, month, day, hour, minute, second);
      }
    }
    catch (DateTimeException e) {
      throw new exc_internal_error("invalid timestamp " + year + "-" + month + "-" + day + " " + hour + ":"
          + minute + ":" + second + ": " + e.getMessage());
    }
  }

  public static SAPTimestamp now() {
    return new SAPTimestamp(System.currentTimeMillis());
  }

  /**
   * @param text "yyyyMMddHHmmss", e.g. "19991231235959"
   * @return the timestamp, or null for null
   */
  public static SAPTimestamp parseyyyyMMddHHmmss(String text) {
    if (text == null) {
      return null;
    }
    int[] n = SAPDate.fixed(text, 14);
    // This path is lenient, so a second of 60 rolls over. For example, 19991231235960 gives
    // 20000101000000.
    return new SAPTimestamp(n[0], n[1], n[2], n[3], n[4], n[5]);
  }

  /**
   * @param text "yyyyMMddHHmmss", or a date "yyyyMMdd" (taken at midnight)
   */
  public static SAPTimestamp parseDateOrTimestamp(String text) {
    // Only a trimmed length of exactly 8 counts as a date. Every other length, including empty,
    // goes to the 14-character parser, and null still yields null.
    if (text != null && text.trim().length() == 8) {
      int[] n = SAPDate.fixed(text, 8);
      return new SAPTimestamp(n[0], n[1], n[2], 0, 0, 0);
    }
    return parseyyyyMMddHHmmss(text);
  }

  /**
   * @return milliseconds since 1970-01-01 00:00 UTC
   */
  public long getTime() {
    // In a gap, java.time moves the local time later by the gap's length. In an overlap, it takes
    // the earlier offset.
    return m_time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }

  public int getYear() {
    return m_time.getYear();
  }

  /**
   * @return the month, 1 for January
   */
  public int getMonth() {
    return m_time.getMonthValue();
  }

  public int getDayOfMonth() {
    return m_time.getDayOfMonth();
  }

  /**
   * @return e.g. "19991231235959"
   */
  public String formatyyyyMMddHHmmss() {
    // A year above 9999 makes the text longer than 14 characters.
    return String.format("%04d%02d%02d%02d%02d%02d", m_time.getYear(), m_time.getMonthValue(),
        m_time.getDayOfMonth(), m_time.getHour(), m_time.getMinute(), m_time.getSecond());
  }

  public boolean before(SAPTimestamp other) {
    return m_time.isBefore(other.m_time);
  }

  public boolean beforeEquals(SAPTimestamp other) {
    return !m_time.isAfter(other.m_time);
  }

  public boolean equals(Object other) {
    return other instanceof SAPTimestamp && m_time.equals(((SAPTimestamp) other).m_time);
  }

  public int hashCode() {
    return m_time.hashCode();
  }

  public String toString() {
    return formatyyyyMMddHHmmss();
  }
}
