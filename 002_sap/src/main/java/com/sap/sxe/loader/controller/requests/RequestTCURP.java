/*
 * Describes a download request for the customizing table TCURP. init sets the object name and
 * group to CUSTOMIZING, and getRequests registers TCURP under that object name.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

public class RequestTCURP extends Request {

    public RequestTCURP() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }


    public String getDescription() {
        return DownloadUITexts.dl_req_tcurp; //$JL-I18N$
    }

    public boolean getRequests(RequestHandler trigger) {
        // A missing handler makes the method return false and register nothing.
        if (trigger == null) {
            return false;
        }
        trigger.setTables(objectname, "TCURP", "");
        return true;
    }
}
