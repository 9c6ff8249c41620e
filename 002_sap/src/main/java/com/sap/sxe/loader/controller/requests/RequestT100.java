/*
 * Requests table T100 and restricts its ARBGB field to seven single values. Each value is passed
 * in its own setRanges call with sign I, option EQ and an empty high value.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * tables for message texts
 *
*/
public class RequestT100 extends Request {


    public RequestT100() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }

    public String getDescription() {
        return DownloadUITexts.dl_req_messages;
    }

    public boolean getRequests(RequestHandler trigger) {

        //reference to container object available?
        if (trigger == null) {
            return false;
        }

        // set request for table T100

        trigger.setTables(objectname, "T100", "");
        // Each value is listed as a separate call with an empty high value, so another value needs
        // its own call in the same form.
        trigger.setRanges("T100", "ARBGB", "I","EQ", "BM", "");
        trigger.setRanges("T100", "ARBGB", "I","EQ", "SG", "");
        trigger.setRanges("T100", "ARBGB", "I","EQ", "V1", "");
        trigger.setRanges("T100", "ARBGB", "I","EQ", "VH", "");
        trigger.setRanges("T100", "ARBGB", "I","EQ", "VE", "");
        trigger.setRanges("T100", "ARBGB", "I","EQ", "VK", "");
        trigger.setRanges("T100", "ARBGB", "I","EQ", "34", "");


        return true;
    }

}
