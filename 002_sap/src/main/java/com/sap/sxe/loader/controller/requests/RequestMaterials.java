package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * A request for getting all material tables.
 *
 */
public class RequestMaterials extends Request {
  /**
   * Initialize this request.
   */
  public void init() {
    objectname=MATERIALS;
    partOf=MATERIALS; // assign a relation to a "compound object"
  }
  /**
   * Describe this request by a text for animation.
   * The text may contain a telegraphic description to be read during animation.
   */
  public String getDescription() { return DownloadUITexts.dl_req_product; }
  /**
   * Fill the download request partially
   */
  public boolean getRequests(RequestHandler pTrigger) {
    if (pTrigger == null) return false;
    // MARA is the root; each other material table names it as its related table.
    pTrigger.setTables(objectname,"MARA","");
    pTrigger.setTables(objectname,"MAKT","MARA");
    pTrigger.setTables(objectname,"MARM","MARA");
    pTrigger.setTables(objectname,"MARC","MARA");
    pTrigger.setTables(objectname,"MLAN","MARA");
    pTrigger.setTables(objectname,"MVKE","MARA");
    pTrigger.setTables(objectname,"CUCFG","MARA");
    return true;
  }
}
