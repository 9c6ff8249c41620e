/*
 * Requests T682 together with T682I, T682T and T682Z, each naming T682 as its main table. It then
 * filters T682 and T682T by KAPPL equal to V and by setRangesUsage on KVEWE. init must run first
 * because it sets the objectname passed to every setTables call.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t682, t682t, t682i and t682z for access sets
 *
*/
public class RequestT682x extends Request {


    public RequestT682x() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T682x;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T682...

        trigger.setTables(objectname, "T682", "");
        trigger.setTables(objectname, "T682I", "T682");
        trigger.setTables(objectname, "T682T", "T682");
        trigger.setTables(objectname, "T682Z", "T682");
        // Only T682 and T682T get filters here; T682I and T682Z are requested without any.
        trigger.setRanges("T682", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T682", "KVEWE");
        trigger.setRanges("T682T", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T682T", "KVEWE");

        return true;
    }

}
