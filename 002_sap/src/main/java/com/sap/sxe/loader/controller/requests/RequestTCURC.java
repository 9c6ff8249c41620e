package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables tcurc, tcurt and tcurx for currency codes
 *
*/
public class RequestTCURC extends Request {


    public RequestTCURC() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_tcurc;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table TCURC

        trigger.setTables(objectname, "TCURC", "");
        // TCURT hangs off TCURC as its main table, while TCURX stands alone with no main table.
        trigger.setTables(objectname, "TCURT", "TCURC");
        trigger.setTables(objectname, "TCURX", "");

        return true;
    }

}
