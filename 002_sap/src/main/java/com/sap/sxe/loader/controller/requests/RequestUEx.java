/*
 * Describes a customizing download request for six /SAPCND/ tables. Each table is registered under
 * the object name from init and gets a usage range on field KVEWE through setRangesUsage.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

public class RequestUEx extends Request {

    public RequestUEx() {
        super();
    }

    public void init() {
        objectname = "CUSTOMIZING";
        partOf = "CUSTOMIZING";
    }


    public String getDescription() {
        return DownloadUITexts.dl_req_UEx; //$JL-I18N$
    }

    public boolean getRequests(RequestHandler trigger) {
        if (trigger == null) {
            return false;
        }
        String tablep = "/SAPCND/UEAATT";
        trigger.setTables(objectname, tablep, "");
        // Only the first two tables also get a KAPPL range with sign I, option EQ and low value V.
        trigger.setRanges(tablep, "KAPPL", "I", "EQ", "V", "");
        trigger.setRangesUsage(tablep, "KVEWE");
        
        String tablep2 = "/SAPCND/UEAIMP";
        trigger.setTables(objectname, tablep2, "");
        trigger.setRanges(tablep2, "KAPPL", "I", "EQ", "V", "");
        trigger.setRangesUsage(tablep2, "KVEWE");
        
        // tablep is reused for the remaining four tables, which get only the KVEWE usage range and
        // no KAPPL range.
        tablep = "/SAPCND/UELIMP_T";
        trigger.setTables(objectname, tablep, "");
        trigger.setRangesUsage(tablep, "KVEWE");
        
        tablep = "/SAPCND/UELIMP";
        trigger.setTables(objectname, tablep, "");
        trigger.setRangesUsage(tablep, "KVEWE");
        
        tablep = "/SAPCND/UE_TYP";
        trigger.setTables(objectname, tablep, "");
        trigger.setRangesUsage(tablep, "KVEWE");
        
        tablep = "/SAPCND/UELATT";
        trigger.setTables(objectname, tablep, "");
        trigger.setRangesUsage(tablep, "KVEWE");
        return true;
    }
}
