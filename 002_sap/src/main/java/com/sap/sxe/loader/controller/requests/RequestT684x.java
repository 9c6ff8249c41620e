/*
 * Requests T684, T684G, T684S and T684T. T684G and T684T name T684 as main table, while T684S,
 * like T684, is passed an empty main table. T684, T684S and T684T are filtered by KAPPL equal to V
 * and a KVEWE usage range; T684G is not.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t684, t684g, t684s and t684t
 *
*/
public class RequestT684x extends Request {


    public RequestT684x() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T684x;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T684...

        trigger.setTables(objectname, "T684", "");
        trigger.setTables(objectname, "T684G", "T684");
        // T684S stands alone with no main table, yet still receives its own filters below.
        trigger.setTables(objectname, "T684S", "");
        trigger.setTables(objectname, "T684T", "T684");
        trigger.setRanges("T684", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T684", "KVEWE");
        trigger.setRanges("T684S", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T684S", "KVEWE");
	trigger.setRanges("T684T", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T684T", "KVEWE");
	
        return true;
    }

}
