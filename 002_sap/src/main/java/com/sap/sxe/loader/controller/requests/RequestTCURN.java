package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables tcurn exchange rate-date ranges
 *
*/
public class RequestTCURN extends Request {


    public RequestTCURN() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_tcurn;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // Set request for table TCURN
        trigger.setTables(objectname, "TCURN", "");

        return true;
    }

}
