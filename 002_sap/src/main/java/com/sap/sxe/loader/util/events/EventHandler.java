package com.sap.sxe.loader.util.events;

/**
 * The EventHandler defines methods to fire various events. 
 */
public interface EventHandler {
	
	/**
	 * This method fires an info event with the given message.
	 * @param message the message for the info event
	 */
	public void fireInfoEvent (String message);
	
	/**
	 * This method fires an error event with the given error.
	 * @param error the error for the error event
	 */
	public void fireErrorEvent (Throwable error);
	
	/**
	 * This method fires a warning event with the given message.
	 * @param message the message for the warning event
	 */
	public void fireWarningEvent (String message);
	
	/**
	 * This method fires a finished event with the given message.
	 * @param message the message for the finished event
	 */
	public void fireFinishedEvent (String message);
}
