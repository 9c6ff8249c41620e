package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t681v and t681w for access
 *
*/
public class RequestT681V extends Request {


    public RequestT681V() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T681V;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T681V

        trigger.setTables(objectname, "T681V", "");
        // T681W is registered with T681V as its main table.
        trigger.setTables(objectname, "T681W", "T681V");

        return true;
    }

}
