/*
 * Declares three buffer refresh calls for implementers to provide. One takes a logical system and
 * an id. Two overloads take a connection id, and the wider one adds nine filter strings and two
 * String arrays.
 */
package com.sap.sxe.loader.download;

public interface IDownload {
    public void refreshBufferProduct(String logsys, String id);
    public void refreshBufferCondition(String idconnection);
    public void refreshBufferCondition(String idconnection,
                                       String tip_cond,
                                       String sorg,
                                       String dchl,
                                       String dvsn,
                                       String currenc,
                                       String partnr,
                                       String[] mfgid,
                                       String[] mfgnr,
                                       String date_f,
                                       String date_t);
}
