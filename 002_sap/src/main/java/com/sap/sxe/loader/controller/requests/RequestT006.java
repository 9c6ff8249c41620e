package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables for units of measurement
 *
*/
public class RequestT006 extends Request {


    public RequestT006() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_units;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T006
        trigger.setTables(objectname, "T006", "");
        // The third argument names T006 as the main table of T006A. T006 is registered first, with
        // an empty main table.
        trigger.setTables(objectname, "T006A", "T006");

        return true;
    }

}
