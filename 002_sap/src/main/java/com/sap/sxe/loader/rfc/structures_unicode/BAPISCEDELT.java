/*
 * Splits one fixed-layout record for the table named SMOSCEDELT into knowledge-base keys, a
 * segment name, a short block length and a 7200-byte data block. The fields are read in order with
 * a running offset and remain null until fill has run.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.SHRT;
import com.sap.sxe.loader.util.Util;

public class BAPISCEDELT implements IR3AdapterStructure {

    @Override
    public String getTabname() {
        return "SMOSCEDELT";
    }

    @Override
    public byte[] getOperation() {
        return null;
    }

    @Override
    public byte[] getLanguage() {
        return null;
    }

    @Override
    public void fill(byte[] flatData) {
        int len=0;
        // mandt gets no bytes of the record, so kbid occupies bytes 0..12.
        mandt=new CLNT();
        int start=len;
        len+=12;
        kbid=Util.region(flatData ,start,len);// Knowledge ID
        start=len;
        len+=8;
        build=Util.region(flatData ,start,len);// Version der Knowledge Base
        start=len;
        len+=8;
        segmno=Util.region(flatData ,start,len);// Segmentnummer
        start=len;
        len+=12;
        blkcnt=Util.region(flatData ,start,len);// BLOCKCOUNTER
        start=len;
        len+=60;
        segmname=Util.region(flatData ,start,len);// Segmentname
                    // The header fields take 100 bytes (12+8+8+12+60), and blklen follows with
                    // SHRT.length bytes.
                    blklen=new SHRT();
            blklen.fill(Util.region(flatData ,len,len+SHRT.length));
                    len+=SHRT.length;
                            // data therefore covers 100+SHRT.length up to 7300+SHRT.length, the
                            // end of the record.
                            start=len;
            len+=7200;
            data=Util.region(flatData ,start,len);// KB-Daten
    }

    /**
     * Geschäftsmandant
     */
    public CLNT mandt;
    /**
     * Knowledge ID
     */
    public byte[] kbid;
    /**
     * Version der Knowledge Base
     */
    public byte[] build;
    /**
     * Segmentnummer
     */
    public byte[] segmno;
    /**
     * BLOCKCOUNTER
     */
    public byte[] blkcnt;
    /**
     * Segmentname
     */
    public byte[] segmname;
    /**
     * Binary Large Object Size Short
     */
    public SHRT blklen;
    /**
     * KB-Daten
     */
    public byte[] data;

}
