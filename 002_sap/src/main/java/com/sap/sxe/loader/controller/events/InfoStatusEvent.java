package com.sap.sxe.loader.controller.events;

/**
 * An event reflecting status information -
 * i.e. information which is different from a warning or error.
 *
 */
public class InfoStatusEvent extends StatusEvent {
  /**
   * Issue an event with an auto-generated date.
   */
  public InfoStatusEvent (String pMessage, String pObject) {
    // Only the event type separates info from warning or error; message and object travel
    // unchanged to the base class.
    super(pMessage, pObject);
  }
  /**
   * Issue an event with a pre-defined date.
   * Useful when sub-objects should appear sorted.
   */
  public InfoStatusEvent (String pMessage, String pObject, String pDate) {
    // The supplied date replaces the generated one, so entries can be ordered by the caller.
    super(pMessage, pObject, pDate);
  }
}
