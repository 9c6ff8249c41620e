package com.sap.sxe.util.timer;

import java.util.Timer;

/**
 * This factory creates the one instance of the <b>Timer</b>, which is only
 * created on demand.
 *
 * To get the timer, call TimerFactory.getInstance(). The first time, this call
 * will cause the creation of the Timer instance.
 *
 */
public class TimerFactory
{
  private static Timer timer;

  /**
   * synchronized so that concurrent first calls create only one Timer.
   */
  public static synchronized Timer getInstance()
  {
    if (timer == null)
      timer = new Timer();

    return timer;
  }
}
