package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * A request for getting EWUKEYS table.
 *
 */
public class RequestEWUKEYS extends Request {
  /**
   * Initialize this request.
   */
  public void init() {
    // Both object and compound object are customizing.
    objectname=CUSTOMIZING;
    partOf=CUSTOMIZING; // assign a relation to a "compound object"
  }
  /**
   * Describe this request by a text for animation.
   * The text may contain a telegraphic description to be read during animation.
   */
  public String getDescription() { return DownloadUITexts.dl_req_currency; }
  /**
   * Fill the download request partially
   */
  public boolean getRequests( RequestHandler pTrigger) {
    if (pTrigger == null) return false;
    // A single table with no related table and no range.
    pTrigger.setTables(objectname, "EWUKEYS", "");
    return true;
  }
}
