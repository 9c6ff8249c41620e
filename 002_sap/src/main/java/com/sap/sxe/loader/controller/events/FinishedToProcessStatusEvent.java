package com.sap.sxe.loader.controller.events;

/**
 * An event reflecting that a component is finished with its processing and awaits further orders.
 *
 */
public class FinishedToProcessStatusEvent extends StatusEvent {
  /**
   * Issue an event with an auto-generated date.
   */
  public FinishedToProcessStatusEvent (String pMessage, String pObject) {
    // Same two-argument path as the other status events; the type itself signals that the
    // component now waits for further orders.
    super(pMessage, pObject);
  }
  /**
   * Issue an event with a pre-defined date.
   * Useful when sub-objects should appear sorted.
   */
  public FinishedToProcessStatusEvent (String pMessage, String pObject, String pDate) {
    // A fixed date lets sub-objects of one finished step sort next to each other.
    super(pMessage, pObject, pDate);
  }
}
