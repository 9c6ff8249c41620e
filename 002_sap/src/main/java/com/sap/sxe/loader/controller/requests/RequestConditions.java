package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * A request for getting all condition tables.
 *
 */
public class RequestConditions extends Request {
  /**
   * Initialize this request.
   */
   public void init()
   {
    // Conditions are both the object and its own compound object.
    objectname=CONDITIONS;
    partOf=CONDITIONS; // assign a relation to a "compound object"
   }
  /**
   * Describe this request by a text for animation.
   * The text may contain a telegraphic description to be read during animation.
   */
  public String getDescription() { return DownloadUITexts.dl_req_conditions; }
  /**
   * Fill the download request partially
   */
   public boolean getRequests(RequestHandler pTrigger) {
     // A null handler yields false and nothing is requested.
     if (pTrigger == null) return false;
     String tablePrefix = null;
     String tableName = "";

     tablePrefix = "A";
     // Requests A000 through A999 except A184, which gives 999 tables.
     for(int i = 0; i <= 999; i++){
    	 // Skip excluded table
	      	if(i == 184){
	      		continue;
	      	}
	     // Zero-padded to three digits: 7 becomes A007, 42 becomes A042.
	     tableName = tablePrefix + String.format("%03d", i);
	     pTrigger.setTables(objectname, tableName, "");
     }
     // Wildcard names are passed through unchanged; the handler decides how to expand them.
     pTrigger.setTables(objectname, "KOTE*", "");
     pTrigger.setTables(objectname, "KOTG*", "");

     return true;
   }
}
