/*
 * Registers one table request, /SLCE/ADT_RELTN, with no main table, under the objectname
 * CUSTOMIZING that init sets, so init must run before getRequests.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

public class RequestSLCC extends Request {

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_SLCC;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table /SLCE/ADT_RELTN
        trigger.setTables(objectname, "/SLCE/ADT_RELTN", "");

        return true;
    }

}
