/*
 * Requests dictionary tables, filed under CUSTOMIZING as part of DICTIONNARY. DD03L is the root
 * table, and six dependent tables are registered with DD03L as their related table. 38 TABNAME
 * ranges limit DD03L to a fixed list of table names. Six relations join DD03L to the dependents on
 * DOMNAME or ROLLNAME.
 */
package com.sap.sxe.loader.controller.requests;

import com.sap.sxe.loader.download.DownloadUITexts;

/**
 * A request for getting all DD0xx tables.
 *
 */
public class RequestDD0xx extends Request {
  /**
   * Initialize this request.
   */
  public void init() {
    objectname=CUSTOMIZING;
    partOf=DICTIONNARY; // assign a relation to a "compound object"
  }
  /**
   * Describe this request by a text for animation.
   * The text may contain a telegraphic description to be read during animation.
   */
  public String getDescription() {
    return DownloadUITexts.dl_req_data;
  }
  /**
   * Fill the download request partially
   */
  public boolean getRequests(RequestHandler pTrigger) {
    // Without a handler nothing is registered; otherwise the method always returns true.
    if (pTrigger == null) {
      return false;
    }

    // DD03L is registered with an empty related table, and each of the next six names it as its
    // related table.
    pTrigger.setTables(objectname, "DD03L", "");
    pTrigger.setTables(objectname, "DD01L", "DD03L");
    pTrigger.setTables(objectname, "DD01T", "DD03L");
    pTrigger.setTables(objectname, "DD04L", "DD03L");
    pTrigger.setTables(objectname, "DD04T", "DD03L");
    pTrigger.setTables(objectname, "DD07L", "DD03L");
    pTrigger.setTables(objectname, "DD07T", "DD03L");
    // Set range to reduce the amount of data down-loaded.
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","A000","");
    // Each call adds one entry for TABNAME with sign I, option EQ and an empty upper bound. Only
    // the low value differs across the 38 calls, so adding a table name to the filter takes one
    // more line like these.
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","E000","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KOMG","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KOMK","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KOMP","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KOMV","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KONH","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KONP","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KONM","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","KONW","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T006","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T006A","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T006D","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T006T","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T681","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T681A","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T681B","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T681V","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T681W","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T682","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T682I","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T682T","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T682Z","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T683","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T683S","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T683T","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T683U","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T684","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T684G","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T684S","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T684T","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T685","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T685A","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T685T","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T685Z","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T686A","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T686B","");
    pTrigger.setRanges("DD03L","TABNAME","I","EQ","T100","");

    // DOMNAME links DD03L to DD01L, DD01T, DD07L and DD07T, and ROLLNAME links it to DD04L and
    // DD04T. Each dependent registered above gets exactly one relation here, with the same field
    // name on both sides.
    pTrigger.setRelations("DD03L", "DOMNAME",  "DD01L", "DOMNAME");
    pTrigger.setRelations("DD03L", "DOMNAME",  "DD01T", "DOMNAME");
    pTrigger.setRelations("DD03L", "ROLLNAME", "DD04L", "ROLLNAME");
    pTrigger.setRelations("DD03L", "ROLLNAME", "DD04T", "ROLLNAME");
    pTrigger.setRelations("DD03L", "DOMNAME",  "DD07L", "DOMNAME");
    pTrigger.setRelations("DD03L", "DOMNAME",  "DD07T", "DOMNAME");

    return true;
  }
}
