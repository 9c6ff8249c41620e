package com.sap.sxe.loader.controller.events;

/**
 * An event reflecting that a component is ready to start its processing.
 *
 */
public class ReadyToProcessStatusEvent extends StatusEvent {
  /**
   * Issue an event with an auto-generated date.
   */
  public ReadyToProcessStatusEvent (String pMessage, String pObject) {
    // The event type alone tells listeners that processing is about to start; no extra state is
    // kept.
    super(pMessage, pObject);
  }
  /**
   * Issue an event with a pre-defined date.
   * Useful when sub-objects should appear sorted.
   */
  public ReadyToProcessStatusEvent (String pMessage, String pObject, String pDate) {
    // A caller-chosen date keeps the ready event sorted among its sub-objects.
    super(pMessage, pObject, pDate);
  }
}
