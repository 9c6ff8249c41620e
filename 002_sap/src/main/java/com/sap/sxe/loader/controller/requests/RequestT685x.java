/*
 * Requests T685 with dependent T685T, T685A with dependent T685Z, and PRCC_COND_DEST on its own.
 * KAPPL equal to V is applied to T685, T685A, T685T and PRCC_COND_DEST. The KVEWE usage range goes
 * only to T685 and T685T.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables t685, t685a, t685t for condition types
 *
*/
public class RequestT685x extends Request {


    public RequestT685x() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_T685x;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T685...

        trigger.setTables(objectname, "T685", "");
        trigger.setTables(objectname, "T685A", "");
        // T685Z names T685A, not T685, as its main table and gets no range of its own.
        trigger.setTables(objectname, "T685Z", "T685A");
        trigger.setTables(objectname, "T685T", "T685");
        trigger.setTables(objectname, "PRCC_COND_DEST", "");
        trigger.setRanges("T685", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T685", "KVEWE");
        trigger.setRanges("T685A", "KAPPL", "I","EQ", "V", "");
        trigger.setRanges("T685T", "KAPPL", "I","EQ", "V", "");
        trigger.setRangesUsage("T685T", "KVEWE");
        trigger.setRanges("PRCC_COND_DEST", "KAPPL", "I","EQ", "V", "");


        return true;
    }

}
