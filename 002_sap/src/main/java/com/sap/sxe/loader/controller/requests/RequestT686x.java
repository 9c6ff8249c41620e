/*
 * Requests T686A and T686B, with T686A passed as the main table for T686B. Both are restricted to
 * KAPPL equal to V, and no KVEWE usage range is set for either.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t686a and t686b
 *
*/
public class RequestT686x extends Request {


    public RequestT686x() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T686x;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T686...

        trigger.setTables(objectname, "T686A", "");
        trigger.setTables(objectname, "T686B", "T686A");
        // Ranges are set per table name, so T686B needs its own call even though it depends on
        // T686A.
        trigger.setRanges("T686A", "KAPPL", "I","EQ", "V", "");
        trigger.setRanges("T686B", "KAPPL", "I","EQ", "V", "");
        
        return true;
    }

}
