package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * table tcurf exchange rate-conversion-factors
 *
*/
public class RequestTCURF extends Request {


    public RequestTCURF() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_tcurf;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // Set request for table TCURF

        trigger.setTables(objectname, "TCURF", "");
        return true;
    }

}
