package com.sap.sxe.sys.perf;

/**
 * Clock for time measurements.
 */
public class timer {

  /**
   * @return the current value of a monotonic clock in nanoseconds (only differences are meaningful)
   */
  public static long getTime() {
    // Unrelated to wall-clock time, so never compare it with System.currentTimeMillis values.
    return System.nanoTime();
  }
}
