package com.sap.sxe.sys;

/**
 * Class that allows to determine a time period from a given starting date and
 * ending date.
 */

public class TimePeriod {
  
    /**
     * Holds the period's dates and its rules along with the results; results change only when
     * calculate is called.
     */
    private SAPDate        periodBegin;
    private SAPDate        periodEnd;
    private short          daysPerMonth;
    private short          daysPerYear;
    private double         numberOfDays;
    private double         numberOfWeeks;
    private double         numberOfMonths;
    private double         numberOfYears;
    
    
    

    
    /**************************************************************************
     * This constructor gets the period, calculates the days, weeks, months and
     * years and sets it in the given attributes.
     * 
     * @param periodBegin starting date of the period
     * @param periodEnd ending date of the period
     * @param daysPerMonth the amount of days counted per month
     * @param daysPerYear the amount of days counted per year
     */
    public TimePeriod(SAPDate periodBegin, SAPDate periodEnd, short daysPerMonth, short daysPerYear) {
        this.periodBegin = periodBegin;
        this.periodEnd = periodEnd;
        this.daysPerMonth = daysPerMonth;
        this.daysPerYear = daysPerYear;
        // Results are computed once here; later setter calls do not recompute them.
        this.calculate();
    }
    
    
    /**************************************************************************
     * This constructor gets the period, calculates the days, weeks, months and
     * years and sets it in the given attributes.
     * 
     * @param periodBegin starting date of the period
     * @param periodEnd ending date of the period
     */
    public TimePeriod(SAPDate periodBegin, SAPDate periodEnd) {
        // Zero means the calendar month and year lengths are used.
        this(periodBegin, periodEnd, (short) 0, (short) 0);
    }
    
    
    /**************************************************************************
     * This constructor gets the days, weeks, months and years stored in the
     * instance.
     * 
     * @param numberOfDays the amount of days within the time period
     * @param numberOfWeeks the amount of weeks within the time period
     * @param numberOfMonths the amount of months within the time period
     * @param numberOfYears the amount of years within the time period
     */
    public TimePeriod(double numberOfDays, double numberOfWeeks, double numberOfMonths, double numberOfYears) {
        // The dates stay null, so calculate leaves these values as they are.
        super();
        this.numberOfDays = numberOfDays;
        this.numberOfWeeks = numberOfWeeks;
        this.numberOfMonths = numberOfMonths;
        this.numberOfYears = numberOfYears;
    }
    
    
    /**************************************************************************
     * This constructor sets the period together with the days, weeks, months and
     * years without calculating them.
     * 
     * @param periodBegin starting date of the period
     * @param periodEnd ending date of the period
     * @param daysPerMonth the amount of days counted per month
     * @param daysPerYear the amount of days counted per year
     * @param numberOfDays the amount of days within the time period
     * @param numberOfWeeks the amount of weeks within the time period
     * @param numberOfMonths the amount of months within the time period
     * @param numberOfYears the amount of years within the time period
     */
    public TimePeriod(SAPDate periodBegin, SAPDate periodEnd, short daysPerMonth, short daysPerYear, double numberOfDays, double numberOfWeeks, double numberOfMonths, double numberOfYears) {
        super();
        this.periodBegin = periodBegin;
        this.periodEnd = periodEnd;
        this.daysPerMonth = daysPerMonth;
        this.daysPerYear = daysPerYear;
        this.numberOfDays = numberOfDays;
        this.numberOfWeeks = numberOfWeeks;
        this.numberOfMonths = numberOfMonths;
        this.numberOfYears = numberOfYears;
    }
    
    
    /**************************************************************************
     * Calculates the days, weeks, months and years for the stored beginning and
     * ending date and sets them in the stored attributes with the specified
     * days per month and days per year.
     * If not both dates are filled, does nothing.
     */
    public final void calculate() {
        // With a missing date, the stored numbers are kept instead of being reset to zero.
        if(this.periodBegin != null && this.periodEnd != null) {
            double[] periods = PeriodCalculator.determinePeriod(this.periodBegin, this.periodEnd, this.daysPerMonth, this.daysPerYear);
            this.numberOfDays   = periods[0];
            this.numberOfWeeks  = periods[1];
            this.numberOfMonths = periods[2];
            this.numberOfYears  = periods[3];
        }
    }
    
    
    /**************************************************************************
     * Returns the stored starting date.
     * 
     * @return the starting date
     */
    public SAPDate getPeriodBegin() {
        return this.periodBegin;
    }
    
    
      /**************************************************************************
       * Returns the stored ending date.
       * 
       * @return the ending date
       */
      public SAPDate getPeriodEnd() {
          return this.periodEnd;
      }
      
      
      /**************************************************************************
       * Returns the stored days per month used for calculation
       * 
       * @return days per month
       */
      
      public short getDaysPerMonth() {
    	  return this.daysPerMonth;
      }
      
      /**************************************************************************
       * Returns the stored days per year used for calculation
       * 
       * @return days per year
       */
      
      public short getDaysPerYear() {
    	  return this.daysPerYear;
      }

      
      /**************************************************************************
       * Returns the stored number of days.
       * 
       * @return the number of days
       */
      public double getNumberOfDays() {
          return this.numberOfDays;
      }
      
      
      /**************************************************************************
       * Returns the stored number of weeks.
       * 
       * @return the number of weeks
       */
      public double getNumberOfWeeks() {
          return this.numberOfWeeks;
      }
      
      
      /**************************************************************************
       * Returns the stored number of months.
       * 
       * @return the number of months
       */
      public double getNumberOfMonths() {
          return this.numberOfMonths;
      }
      
      
      /**************************************************************************
       * Returns the stored number of years.
       * 
       * @return the number of years
       */
      public double getNumberOfYears() {
          return this.numberOfYears;
      }
      
      
      /**************************************************************************
       * Sets the starting date of the time period.
       * 
       * @param begin the beginning date of the time period
       */
      public void setPeriodBegin(SAPDate begin) {
          // Does not recalculate; call calculate after changing dates or lengths.
          this.periodBegin = begin;
      }
      
      
      /**************************************************************************
       * Sets the ending date of the time period.
       * 
       * @param end the ending date of the time period
       */
      public void setPeriodEnd(SAPDate end) {
          this.periodEnd = end;
      }
      
      
      /**************************************************************************
       * Sets the days per month of the time period.
       * 
       * @param number days per month
       */
      public void setDaysPerMonth(short number) {
    	  this.daysPerMonth = number;   
      }
      
      
      /**************************************************************************
       * Sets the days per year of the time period.
       * 
       * @param number days per year
       */
      public void setDaysPerYear(short number) {
    	  this.daysPerYear = number;
      }
      
      
      /**************************************************************************
       * Sets the number of days within the time period.
       * 
       * @param number days
       */
      public void setNumberOfDays(double number) {
          this.numberOfDays = number;
      }
      
      
      /**************************************************************************
       * Sets the number of weeks within the time period.
       * 
       * @param number weeks
       */
      public void setNumberOfWeeks(double number) {
          this.numberOfWeeks = number;
      }
      
      
      /**************************************************************************
       * Sets the number of months within the time period.
       * 
       * @param number months
       */
      public void setNumberOfMonths(double number) {
          this.numberOfMonths = number;
      }
      
      
      /**************************************************************************
       * Sets the number of years within the time period.
       * 
       * @param number years
       */
      public void setNumberOfYears(double number) {
          this.numberOfYears = number;
      }
     
      
  } // class TimePeriod
