package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t681 for access
 *
*/
public class RequestT681 extends Request {


    public RequestT681() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T681;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T681
        trigger.setTables(objectname, "T681", "");
        // select-options
        trigger.setRangesUsage("T681", "KVEWE");

        return true;
    }

}
