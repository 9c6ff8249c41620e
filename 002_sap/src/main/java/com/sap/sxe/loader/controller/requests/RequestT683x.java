/*
 * Requests T683 and its dependents T683S, T683U and T683T, each naming T683 as main table. T683,
 * T683U and T683T are filtered by KAPPL equal to V plus a KVEWE usage range, while T683S gets no
 * filter here.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t683, t683s, t683u and t683t for access-sequences
 *
*/
public class RequestT683x extends Request {


    public RequestT683x() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T683x;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T683...

        trigger.setTables(objectname, "T683", "");
        trigger.setTables(objectname, "T683S", "T683");
        trigger.setTables(objectname, "T683U", "T683");
        trigger.setTables(objectname, "T683T", "T683");
        // Filters are attached per table name, so a further filtered table needs both its
        // setRanges and setRangesUsage call.
        trigger.setRanges("T683", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T683", "KVEWE");
        trigger.setRanges("T683U", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T683U", "KVEWE");
        trigger.setRanges("T683T", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T683T", "KVEWE");

        return true;
    }

}
