package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t681a and t681b for access
 *
*/
public class RequestT681A extends Request {


    public RequestT681A() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T681A;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T681A
        trigger.setTables(objectname, "T681A", "");
        // T681B is registered with T681A as its main table.
        trigger.setTables(objectname, "T681B", "T681A");

        return true;
    }

}
