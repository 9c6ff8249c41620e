package com.sap.sxe.sys;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Class that allows to determine a time period from a given starting date and
 * ending date.
 */
public final class PeriodCalculator {

  /** The amount of milliseconds for a day. */
  private static final long MILLISECONDS_PER_DAY = 86400000;

  /**
   * Field number for get and set indicating the week of the year. This is a synonym for WEEK_OF_YEAR.
   */
  public static final int WEEK_OF_YEAR = 3;
  /** Field number for get and set indicating the week number within the current month. */
  public static final int WEEK_OF_MONTH = 4;

  /** Field number for get and set indicating the day of the week. There are synonyms for this field. */
  public static final int DAY_OF_WEEK = 7;

  /***************************************************************************
   * Determines the highest value the given field can take for the date of the
   * given calendar, using a lenient copy of the calendar.
   * 
   * @param field field to be set
   * @param calendar calendar to be used
   * @return the highest value for a field
   */
  public static int getActualMaximum(int field, Calendar calendar) {
    // Start at the smallest maximum the field can have; if it equals the overall maximum, no
    // probing is needed.
    int fieldValue_local = calendar.getLeastMaximum(field);
    final int endValue_local = calendar.getMaximum(field);
    if (fieldValue_local == endValue_local) {
      return fieldValue_local;
    }

    // Probe a lenient clone so the caller's calendar is untouched; an out-of-range value rolls
    // over and reads back differently.
    Calendar lenientCal_local = (Calendar) calendar.clone();
    lenientCal_local.setLenient(true);
    if (field == WEEK_OF_YEAR || field == WEEK_OF_MONTH) {
      // Week fields are pinned to the calendar's first day of the week before probing.
      lenientCal_local.set(DAY_OF_WEEK, lenientCal_local.getFirstDayOfWeek());
    }
    int result_local = fieldValue_local;
    do {
      // Raise the value one step at a time; the last value that reads back unchanged is the actual
      // maximum.
      lenientCal_local.set(field, fieldValue_local);
      if (lenientCal_local.get(field) != fieldValue_local) {
        return result_local;
      } else {
        result_local = fieldValue_local;
      }
    } while (++fieldValue_local <= endValue_local);

    return result_local;
  }


  /***************************************************************************
   * Returns the number of days of month respectiv to the date represented by
   * the given calendar.
   * 
   * @param calendar current calendar
   * @return the number of days of the month
   */
  private static final double daysOfMonth(Calendar calendar) {
    // For example, February 2024 gives 29.
    return PeriodCalculator.getActualMaximum(Calendar.DATE, calendar);
  }


  /***************************************************************************
   * Returns the number of days of year respectiv to the date represented by
   * the given calendar.
   * 
   * @param calendar current calendar
   * @return the number of days of the year
   */
  private static final double daysOfYear(Calendar calendar) {
    // 365 or 366 for the year of the calendar's date.
    return PeriodCalculator.getActualMaximum(Calendar.DAY_OF_YEAR, calendar);
  }


  /***************************************************************************
   * Calculates the a portion of the year referred to days and together with the date
   * represented by the given calendar.
   * 
   * @param calendar current calendar
   * @param daysOfYear days of the year but as double
   * @param daysPerYear number of days per year
   * @param before if true, counts the days before the day of the year respectiv to
   * the date respectiv to calendar.
   * @return portion of the year
   */
  private static final double portionOfYear(Calendar calendar, double daysOfYear, short daysPerYear, boolean before) {
    // Work on a clone; the caller keeps using its calendar afterwards.
    Calendar cal_local = (Calendar) calendar.clone();
    long auxLong_local = cal_local.getTime().getTime();

    if (before) {
      cal_local.set(Calendar.MONTH, Calendar.JANUARY);
      cal_local.set(Calendar.DAY_OF_MONTH, 1);

      auxLong_local = auxLong_local - cal_local.getTime().getTime();
      // Days from January 1 up to and including the date; January 10 gives 10.
      auxLong_local = Math.round(1 + auxLong_local / (double) MILLISECONDS_PER_DAY);

      if (daysPerYear <= 0) {
        return auxLong_local / daysOfYear;
      }

      // The fraction is capped at 1 once the day count reaches daysPerYear or the date is the last
      // day of the year.
      if (daysPerYear > auxLong_local && auxLong_local != daysOfYear) {
        return auxLong_local / (double) daysPerYear;
      } else {
        return 1;
      }
    } else {
      if (daysPerYear <= 0) {
        cal_local.set(Calendar.MONTH, Calendar.DECEMBER);
        cal_local.set(Calendar.DAY_OF_MONTH, 31);
        // Days from the date through December 31 inclusive; December 30 gives 2.
        auxLong_local = cal_local.getTime().getTime() - auxLong_local;
        auxLong_local = Math.round(1 + auxLong_local / (double) MILLISECONDS_PER_DAY);
        return auxLong_local / daysOfYear;
      } else {
        cal_local.set(Calendar.MONTH, Calendar.JANUARY);
        cal_local.set(Calendar.DAY_OF_MONTH, 1);
        auxLong_local = auxLong_local - cal_local.getTime().getTime();
        // Here the division is long by long, so partial days are cut off before rounding.
        auxLong_local = Math.round(1.0 + auxLong_local / MILLISECONDS_PER_DAY);
        double auxDouble_local = daysOfYear;
        if (daysPerYear < daysOfYear) {
          auxDouble_local = daysPerYear;
        }

        if (auxDouble_local >= auxLong_local) {
          // Remaining days of a fixed-length year; day 300 with a 360-day year gives 61/360.
          return (auxDouble_local - auxLong_local + 1) / (double) daysPerYear;
        }
      }
    }

    // Reached only when the date lies beyond the fixed year length.
    return 0;
  }


  /***************************************************************************
   * Used for calculating the time period between two dates. If not both dates are filled or if the begin date
   * lies after the end date, an array filled with zeros will be returned.
   * 
   * @param periodBegin starting date of the period
   * @param periodEnd ending date of the period
   * @param daysPerMonth the amount of days per month
   * @param daysPerYear the amount of days per year
   * @return the calculated days, weeks, months and years
   */
  private static final double[] calculate(SAPDate periodBegin, SAPDate periodEnd, short daysPerMonth, short daysPerYear) {
    // Slots are 0 days, 1 weeks, 2 months, 3 years; all stay 0 for null or reversed input.
    final double[] result_local = new double[4];

    if (periodBegin == null || periodEnd == null || !periodBegin.beforeEquals(periodEnd)) {
      return result_local;
    }
    final Calendar cal_local =
        Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
    final int beginYear_local = periodBegin.getYear();
    final int beginMonth_local = periodBegin.getMonth();
    final int endYear_local = periodEnd.getYear();
    final int endMonth_local = periodEnd.getMonth();

    // Calculate the local variables to a date within the first considered month in the first considered year

    cal_local.set(beginYear_local, beginMonth_local - 1, periodBegin.getDayOfMonth());
    long msBegin_local = cal_local.getTime().getTime();
    double daysOfBeginMonth_local = daysOfMonth(cal_local);
    double daysOfBeginYear_local = daysOfYear(cal_local);
    double portionOfBeginYear_local = 0;

    // In the same calendar year with no fixed year length, the year portion is not needed, since
    // years come from days.
    if (beginYear_local != endYear_local || daysPerYear > 0) {
      portionOfBeginYear_local = portionOfYear(cal_local, daysOfBeginYear_local, daysPerYear, false);
    }

    // Calculate the local variables to a date within the last considered month in the last considered year

    cal_local.set(endYear_local, endMonth_local - 1, periodEnd.getDayOfMonth());
    long msEnd_local = cal_local.getTime().getTime();
    // Day count includes both ends; the same date gives 1 and the 1st to the 10th gives 10.
    result_local[0] = (double) Math.round((double) (msEnd_local - msBegin_local) / MILLISECONDS_PER_DAY + 1);
    result_local[1] = (double) result_local[0] / 7;

    double daysOfEndMonth_local = daysOfMonth(cal_local);
    double portionOfEndYear_local = 0;

    if (daysPerYear > 0 && beginYear_local == endYear_local) {
      // The negative end portion is added to the begin portion later, which leaves only the part
      // in between.
      portionOfEndYear_local = -portionOfYear(cal_local, daysOfYear(cal_local), daysPerYear, false);
    } else {
      portionOfEndYear_local = portionOfYear(cal_local, daysOfYear(cal_local), daysPerYear, true);
    }

    // Set days of beginning month and day of end month properly and
    // and get the days of months and year

    int beginDay_local = periodBegin.getDayOfMonth();
    int endDay_local = periodEnd.getDayOfMonth();

    if (daysPerMonth > 0) {
      // With fixed month lengths, a begin day past the limit counts as nothing of that month, and
      // the last day of the end month counts as a full month.
      if (beginDay_local > daysPerMonth) {
        beginDay_local = daysPerMonth + 1;
      }
      if (endDay_local > daysPerMonth || endDay_local == daysOfEndMonth_local) {
        endDay_local = daysPerMonth;
      }

      daysOfBeginMonth_local = daysOfEndMonth_local = daysPerMonth;
    }

    if (daysPerYear > 0) {
      daysOfBeginYear_local = daysPerYear;
    }

    if (!periodBegin.equals(periodEnd)) {
      double deltaMonth_local = 0;
      final int deltaYear_local = endYear_local - beginYear_local - 1;
      if (deltaYear_local >= 0) {
        // Whole months strictly between the begin and end months; Jan 2020 to Mar 2021 gives 13.
        deltaMonth_local = deltaYear_local * 12 + endMonth_local + 11 - beginMonth_local;
      } else {
        deltaMonth_local = endMonth_local - beginMonth_local - 1;
      }

      // Determine new arithmetical ending day

      cal_local.add(Calendar.DATE, 1);
      int endMonthTmp_local = cal_local.get(Calendar.MONTH) + 1; // it can differ from endMonth
      final boolean nextArithmeticalDayEqualsBeginDay_local =
          cal_local.get(Calendar.DATE) == periodBegin.getDayOfMonth();

      // A period from the 29th of February to the 28th of February of a
      // year that is not a leap year counts as whole months.

      Calendar cal1_local =
          Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
      cal1_local.set(endYear_local, endMonth_local - 1, periodEnd.getDayOfMonth());

      // Feb 29 to Feb 28 of a non-leap year counts as whole months.
      if (beginDay_local == 29 && beginMonth_local == 2 && endDay_local == 28 && endMonth_local == 2
          && (int) daysOfYear(cal1_local) != 366) {
        result_local[2] = deltaMonth_local + 1;
        endMonthTmp_local--;
      } else if (!nextArithmeticalDayEqualsBeginDay_local && cal_local.get(Calendar.DATE) != periodBegin.getDayOfMonth()) {

        // Months that differ in days
        if (deltaMonth_local >= 0) {
          // Months in between plus the used fractions of the begin and end months.
          result_local[2] = deltaMonth_local + (daysOfBeginMonth_local - beginDay_local + 1) / daysOfBeginMonth_local + endDay_local
              / daysOfEndMonth_local;
        } else {
          // begin and end lie within the same month: the period is a
          // fraction of one month

          result_local[2] = (endDay_local - beginDay_local + 1) / daysOfBeginMonth_local;
        }
      }

      else {
        // Exactly 1, because one day is added.
        // Months that do not differ in days

        if (periodBegin.getDayOfMonth() == 1) {
          // A period starting on the 1st also includes the begin month in full.
          result_local[2] = deltaMonth_local + 2;
        } else {
          result_local[2] = deltaMonth_local + 1;
        }
      }

      // Calculate the years according to the given days per year

      if (deltaYear_local >= 0) {
        // Whole years only when the day after the end repeats the begin date in the same month.
        if (daysPerYear <= 0 && nextArithmeticalDayEqualsBeginDay_local && beginMonth_local == endMonthTmp_local) {
          // period that consists of full years only
          result_local[3] = deltaYear_local + 1;
        } else {
          result_local[3] = deltaYear_local + portionOfBeginYear_local + portionOfEndYear_local;
        }
      } else {
        if (daysPerYear <= 0) {
          result_local[3] = result_local[0] / daysOfBeginYear_local;
        } else {
          if (portionOfEndYear_local < 0) {
            // Same year with a fixed year length: begin portion minus end portion plus one day for
            // the inclusive end.
            result_local[3] = portionOfBeginYear_local + portionOfEndYear_local + 1 / daysOfBeginYear_local;
          } else {
            result_local[3] = portionOfBeginYear_local;
          }
        }
      }
    } else {
      // A single day counts as one day of the month and one day of the year.
      result_local[2] = 1 / daysOfBeginMonth_local;
      result_local[3] = 1 / daysOfBeginYear_local;
    }

    return result_local;
  } // calculate(..)


  /***************************************************************************
   * Used for calculating the time period between two dates. If not both dates are filled or if the begin date
   * lies after the end date, an array filled with zeros will be returned. Months and years are
   * based on the calendar. So no fixed days per month or year will be considered.
   * 
   * @param periodBegin starting date of the period
   * @param periodEnd ending date of the period
   * @return the calculated days, weeks, months and years
   */
  public static final double[] determinePeriod(SAPDate periodBegin, SAPDate periodEnd) {
    // default period calculation: ignore days per month and year and use the calendar.
    return calculate(periodBegin, periodEnd, (short) 0, (short) 0);

  } // determinePeriod(..)


  /***************************************************************************
   * Used for calculating the time period between two dates. If not both dates are filled or if the begin date
   * lies after the end date, an array filled with zeros will be returned. Values of days per month
   * or days per year that are not positive are ignored.
   * 
   * @param periodBegin starting date of the period
   * @param periodEnd ending date of the period
   * @param daysPerMonth the amount of days per month
   * @param daysPerYear the amount of days per year
   * @return the calculated days, weeks, months and years
   */
  public static final double[] determinePeriod(SAPDate periodBegin, SAPDate periodEnd, short daysPerMonth, short daysPerYear) {
    // Values of zero or below for days per month or year fall back to the calendar.
    return calculate(periodBegin, periodEnd, daysPerMonth, daysPerYear);
  } // determinePeriod(..)


} // class PeriodCalculator
