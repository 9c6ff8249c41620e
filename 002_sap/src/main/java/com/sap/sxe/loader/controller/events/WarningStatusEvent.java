package com.sap.sxe.loader.controller.events;

/**
 * An event reflecting an uncritical warning
 *
 */
public class WarningStatusEvent extends StatusEvent {
  /**
   * Issue an event with an auto-generated date.
   */
  public WarningStatusEvent (String pMessage, String pObject) {
    // Warning differs from error only in its type; both constructors forward everything to the
    // base class.
    super(pMessage, pObject);
  }
  /**
   * Issue an event with a pre-defined date.
   * Useful when sub-objects should appear sorted.
   */
  public WarningStatusEvent (String pMessage, String pObject, String pDate) {
    // A supplied date lets warnings about sub-objects appear sorted with their parent.
    super(pMessage, pObject, pDate);
  }
}
