/*
 * Describes a customizing download request that registers table TMC1T and limits it with a single
 * range on field GSTRU.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

public class RequestTMC1T extends Request {

    public RequestTMC1T() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }


    public String getDescription() {
        return DownloadUITexts.dl_req_tmc1t; //$JL-I18N$
    }

    public boolean getRequests(RequestHandler trigger) {
        if (trigger == null) {
            return false;
        }
        trigger.setTables(objectname, "TMC1T", "");
        // The range arguments are sign I, option CP, low value A* and an empty high value, in the
        // same order as a filter-file Ranges line.
        trigger.setRanges("TMC1T", "GSTRU", "I", "CP", "A*", "");
        return true;
    }
}
