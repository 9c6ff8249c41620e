package com.sap.sxe.loader.controller.events;

import com.sap.sxe.loader.download.DownloadStatusEvent;

/**
 * An abstract base class for events reflecting status changes.
 * Those events may be used for displaying messages in the UI or on the shell.
 *
 */
public abstract class StatusEvent extends DownloadStatusEvent {
  /**
   * Issue an event with an auto-generated date.
   */
  public StatusEvent (String pMessage, String pObject) {
    // Abstract, so listeners always receive one of the concrete kinds; all data handling sits in
    // the download event base.
    super(pMessage, pObject);
  }
  /**
   * Issue an event with a pre-defined date.
   * Useful when sub-objects should appear sorted.
   */
  public StatusEvent (String pMessage, String pObject, String pDate) {
    // The date string is passed through as given; its sort order is decided by the caller.
    super(pMessage, pObject, pDate);
  }
}
