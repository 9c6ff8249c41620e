/*
 * Describes a customizing download request that registers only table TSTL under the CUSTOMIZING
 * object name that init sets. A null handler makes getRequests return false.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

public class RequestTSTL extends Request {

    public RequestTSTL() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }


    public String getDescription() {
        return DownloadUITexts.dl_req_tstl; //$JL-I18N$
    }

    public boolean getRequests(RequestHandler trigger) {
        if (trigger == null) {
            return false;
        }
        trigger.setTables(objectname, "TSTL", "");
        return true;
    }
}
