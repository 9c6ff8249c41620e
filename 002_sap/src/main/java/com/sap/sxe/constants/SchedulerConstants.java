/*
 * Names the XML elements that make up the scheduler's parameters, and gives the string codes for a
 * schedule's current result.
 */
package com.sap.sxe.constants;

/**
 * Constants used in the Scheduler.
 */

public interface SchedulerConstants {

	/** XML tags used by the Scheduler */
	public final static String XML_TAG_SCHEDULER_PARAMETERS = "SchedulerParameters";
	public final static String XML_TAG_TASK_LIST = "TaskList";
	public final static String XML_TAG_GROUP_NAME = "GroupName";
	public final static String XML_TAG_TASK = "Task";
	public final static String XML_TAG_TASK_NAME = "TaskName";
	public final static String XML_TAG_START_DATE = "StartDate";
	public final static String XML_TAG_START_TIME = "StartTime";
	public final static String XML_TAG_FREQUENCY = "Frequency";
	public final static String XML_TAG_STOP_DATE = "StopDate";
	public final static String XML_TAG_STOP_TIME = "StopTime";
	public final static String XML_TAG_TASK_ACTIVE = "Active";
	public final static String XML_TAG_EXCLUSIVE = "Exclusive";
	public final static String XML_TAG_LAST_RESULT = "LastResult";
	public final static String XML_TAG_LAST_TIME = "LastTime";
    public final static String XML_TAG_REQUEST_CLASS = "RequestClass";

    /** Strings representing the current result of a schedule */
	public final static String SCHEDULE_RUNNING = "1";
	public final static String SCHEDULE_SUCCEEDED = "0";
	public final static String SCHEDULE_FAILED = "-1";
	public final static String SCHEDULE_STOPPED = "2";
	public final static String SCHEDULE_WAITING = "3";
}
