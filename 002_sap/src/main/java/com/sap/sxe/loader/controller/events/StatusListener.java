package com.sap.sxe.loader.controller.events;

import java.util.EventListener;

/**
 * Interface for classes which receive events reflecting status information,
 * such as UI message displays and timestamps.
 *
 */
public interface StatusListener extends EventListener {
  /**
   * Called every time when a message is set.
   */
  public void setStatusMessage (StatusEvent pStatusEvent);
  /**
   * Called when the message shall be erased.
   */
  public void clearStatusMessage(StatusEvent pStatusEvent);
}
