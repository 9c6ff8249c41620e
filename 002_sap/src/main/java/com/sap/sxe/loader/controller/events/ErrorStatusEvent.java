package com.sap.sxe.loader.controller.events;

/**
 * An event reflecting an error
 *
 */
public class ErrorStatusEvent extends StatusEvent {
  /**
   * Issue an event with an auto-generated date.
   */
  public ErrorStatusEvent (String pMessage, String pObject) {
    // Message and object are passed up unchanged; the date is produced by the base class, so a
    // subclass adds only the error kind.
    super(pMessage, pObject);
  }
  /**
   * Issue an event with a pre-defined date.
   * Useful when sub-objects should appear sorted.
   */
  public ErrorStatusEvent (String pMessage, String pObject, String pDate) {
    // The caller-supplied date lets related entries sort together.
    super(pMessage, pObject, pDate);
  }
}
