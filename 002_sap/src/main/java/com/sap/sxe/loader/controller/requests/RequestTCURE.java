package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables tcure, tcuro and tcury for exchange rates (all)
 *
*/
public class RequestTCURE extends Request {


    public RequestTCURE() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_tcure;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table TCURE

        trigger.setTables(objectname, "TCURE", "");
        trigger.setTables(objectname, "TCURO", "");
        trigger.setTables(objectname, "TCURY", "");

        return true;
    }

}
