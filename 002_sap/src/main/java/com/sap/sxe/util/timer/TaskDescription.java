package com.sap.sxe.util.timer;

import com.sap.sxe.sys.SAPTimestamp;

/**
 * This class describes a timer task and its type.
 *
 * There are three types of task executions:
 * <li> Single execution
 * <li> Fixed rate execution
 * <li> Fixed delay execution
 *
 */
public class TaskDescription {

  /**
   * Defaults to 0, which is SINGLE_EXECUTION, for the single-execution constructor.
   */
  private int type;
  private SAPTimestamp startTime;
  /**
   * Unit is seconds, as the delay constructor multiplies by 1000 for milliseconds.
   */
  private int period;
/**
 * Constants which define the type of a timer task
 */
  public static class Type {
    public static final int SINGLE_EXECUTION = 0;
    public static final int FIXED_RATE_EXECUTION = 1;
    public static final int FIXED_DELAY_EXECUTION = 2;
  }
/**
 * constructs new task description
 * @param startTime start time of the task execution
 * @param period execution period of the task
 * @param type type of the task execution
 */
  public TaskDescription(SAPTimestamp startTime, int period, int type) {
    this.startTime = startTime;
    this.period = period;
    this.type = type;
  }
/**
 * constructs new TaskDescription for single execution
 * @param executionTime point in time of execution
 */
  public TaskDescription(SAPTimestamp executionTime) {
    // type and period stay 0, so this describes SINGLE_EXECUTION.
    startTime = executionTime;
  }
/**
 * constructs new TaskDescription for fixed delay executions.
 * Sets <I>executionTime</I> to <I>now + period</I>
 * @param  period the delay
 */
  public TaskDescription(int period)
  {
    long now = SAPTimestamp.now().getTime();
    // The 1000L literal makes the multiply long, so large periods do not overflow int; e.g. period
    // 30 gives now + 30000 ms.
    startTime = new SAPTimestamp(now + period * 1000L);
    this.period = period;
    type = Type.FIXED_DELAY_EXECUTION;
  }
  public SAPTimestamp getStartTime() {
    return startTime;
  }
  public int getPeriod() {
    return period;
  }
  public int getType() {
    return type;
  }
}
