/*
 * Describes a customizing download request that registers tables TCURV and then TCURR with the
 * handler, both under the CUSTOMIZING object name that init sets.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

public class RequestTCURR extends Request {

    public RequestTCURR() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }


    public String getDescription() {
        return DownloadUITexts.dl_req_tcurr; //$JL-I18N$
    }

    public boolean getRequests(RequestHandler trigger) {
        if (trigger == null) {
            return false;
        }
        // The empty third argument is what a filter-file Tables line that names only one table
        // would pass.
        trigger.setTables(objectname, "TCURV", "");
        trigger.setTables(objectname, "TCURR", "");
        return true;
    }
}
