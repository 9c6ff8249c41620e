package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * table t006d with descriptions of dimensions
 *
*/
public class RequestT006D extends Request {


    public RequestT006D() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_dimensions;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T006D
        trigger.setTables(objectname, "T006D", "");
        // T006T is registered with T006D as its main table, which is registered first with none.
        trigger.setTables(objectname, "T006T", "T006D");

        return true;
    }

};
