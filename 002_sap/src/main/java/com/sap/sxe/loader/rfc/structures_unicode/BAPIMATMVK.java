/*
 * Decodes one fixed-layout byte record for the table named MVKE into public byte-array fields and
 * private QUAN133 quantities. fill walks the record with a running offset len, and each field
 * takes the next fixed number of bytes. Regions the class keeps no value for are still stepped
 * over, so the later fields land at the right place. Every field stays null until fill has run.
 * After that, getOperation hands out a copy of the operation bytes, while getLanguage yields null.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMVK implements IR3AdapterStructure {

    @Override
    public String getTabname() {
        return "MVKE";
    }

    @Override
    public byte[] getOperation() {
        // Arrays.copyOf hands back a fresh array, so a caller that changes the result leaves the
        // stored operation bytes untouched; before fill has run the result is null.
        return operation!=null?Arrays.copyOf(operation, operation.length):null;
    }

    @Override
    public byte[] getLanguage() {
        // This record has no language field, so the method yields null.
        return null;
    }

    @Override
    public void fill(byte[] flatData) {
        // regions without a target field are only read to advance the offset
        int len=0;
        // mandt is created empty and takes no bytes of the record, so the operation field starts
        // at offset 0.
        mandt=new CLNT();
        // start marks the first byte of a field and len its end, so the six operation bytes are
        // 0..6.
        int start=len;
        len+=6;
        operation=Util.region(flatData ,start,len);// Funktion
        start=len;
        len+=36;
        // The material number takes the 36 bytes 6..42, vkorg takes 42..50 and vtweg takes 50..54.
        matnr=Util.region(flatData ,start,len);// Materialnummer
        start=len;
        len+=8;
        vkorg=Util.region(flatData ,start,len);// Verkaufsorganisation
        start=len;
        len+=4;
        vtweg=Util.region(flatData ,start,len);// Vertriebsweg
                    // Two 2-byte regions, 54..56 and 56..58, are skipped, which puts bonus at
                    // 58..62.
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                            start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=4;
            bonus=Util.region(flatData ,start,len);
        start=len;
        len+=4;
        provg=Util.region(flatData ,start,len);// Provisionsgruppe
        start=len;
        len+=2;
        sktof=Util.region(flatData ,start,len);// Skontokennzeichen
            // The 4-byte and 16-byte regions at 68..88 are skipped, so the first quantity begins
            // at byte 88.
            start=len;
            len+=4;
            Util.region(flatData ,start,len);
                            start=len;
            len+=16;
            Util.region(flatData ,start,len);
                            // Each quantity takes QUAN133.length bytes, written Q here, and start
                            // is not updated for it. The four quantities therefore cover
                            // 88..88+4Q, and every later offset moves with Q.
                            min_order=new QUAN133();
            min_order.fill(Util.region(flatData ,len,len+QUAN133.length));
                    len+=QUAN133.length;
                            min_dely=new QUAN133();
            min_dely.fill(Util.region(flatData ,len,len+QUAN133.length));
                    len+=QUAN133.length;
                            min_mto=new QUAN133();
            min_mto.fill(Util.region(flatData ,len,len+QUAN133.length));
                    len+=QUAN133.length;
                            dely_unit=new QUAN133();
            dely_unit.fill(Util.region(flatData ,len,len+QUAN133.length));
                    len+=QUAN133.length;
                            // Two 6-byte regions are skipped, which puts vrkme at 100+4Q..106+4Q.
                            start=len;
            len+=6;
            Util.region(flatData ,start,len);
                            start=len;
            len+=6;
            Util.region(flatData ,start,len);
                    start=len;
            len+=6;
            vrkme=Util.region(flatData ,start,len);// Verkaufseinheit
        // A 6-byte region and two 8-byte regions are skipped, so prodh starts at 128+4Q.
        start=len;
        len+=6;
        Util.region(flatData ,start,len);
                    start=len;
            len+=8;
            Util.region(flatData ,start,len);
                    start=len;
            len+=8;
            Util.region(flatData ,start,len);
                    start=len;
            len+=36;
            prodh=Util.region(flatData ,start,len);// Produkthierarchie
        start=len;
        len+=36;
        pmatn=Util.region(flatData ,start,len);// Bezugsmaterial
        start=len;
        len+=4;
        kondm=Util.region(flatData ,start,len);// Konditionsgruppe Material
                    // After pmatn and kondm, a 4-byte region is skipped, so mvgr1 starts at 208+4Q
                    // and the five material groups end at 238+4Q.
                    start=len;
            len+=4;
            Util.region(flatData ,start,len);
        start=len;
        len+=6;
        mvgr1=Util.region(flatData ,start,len);// Materialgruppe 1
        start=len;
        len+=6;
        mvgr2=Util.region(flatData ,start,len);// Materialgruppe 2
        start=len;
        len+=6;
        mvgr3=Util.region(flatData ,start,len);// Materialgruppe 3
        start=len;
        len+=6;
        mvgr4=Util.region(flatData ,start,len);// Materialgruppe 4
        start=len;
        len+=6;
        mvgr5=Util.region(flatData ,start,len);// Materialgruppe 5
                    // These unread regions of 4, 2, 4, 4 and 2 bytes bring the offset to 254+4Q.
                    start=len;
            len+=4;
            Util.region(flatData ,start,len);
                            start=len;
            len+=2;
            Util.region(flatData ,start,len);
            start=len;
            len+=4;
            Util.region(flatData ,start,len);
                    start=len;
            len+=4;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    // Eight unread 16-byte regions follow, 128 bytes in all, ending at 382+4Q.
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    start=len;
            len+=16;
            Util.region(flatData ,start,len);
                    // Ten unread 2-byte regions and then two 8-byte regions add 36 bytes, ending
                    // at 418+4Q.
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
                    start=len;
            len+=8;
            Util.region(flatData ,start,len);
                    start=len;
            len+=8;
            Util.region(flatData ,start,len);
                            // max_dely is the last field, at 418+4Q..418+5Q, so the record must
                            // span 418+5Q bytes. len is not moved past it.
                            max_dely=new QUAN133();
            max_dely.fill(Util.region(flatData ,len,len+QUAN133.length));
                    }

    /**
     * Geschäftsmandant
     */
    public CLNT mandt;
    /**
     * Externe Materialnummer
     */
    public byte[] matnr;
    /**
     * Verkaufsorganisation
     */
    public byte[] vkorg;
    /**
     * Vertriebsweg
     */
    public byte[] vtweg;
    /**
     * The four bytes at offset 58..62.
     */
    public byte[] bonus;
    /**
     * Provisionsgruppe
     */
    public byte[] provg;
    /**
     * Skontokennzeichen
     */
    public byte[] sktof;

    /**
     * Verkaufseinheit
     */
    public byte[] vrkme;
    /**
     * Produkthierarchie
     */
    public byte[] prodh;
    /**
     * Bezugsmaterial
     */
    public byte[] pmatn;
    /**
     * Konditionsgruppe Material
     */
    public byte[] kondm;
    /**
     * Materialgruppe 1
     */
    public byte[] mvgr1;
    /**
     * Materialgruppe 2
     */
    public byte[] mvgr2;
    /**
     * Materialgruppe 3
     */
    public byte[] mvgr3;
    /**
     * Materialgruppe 4
     */
    public byte[] mvgr4;
    /**
     * Materialgruppe 5
     */
    public byte[] mvgr5;
    /**
     * The operation bytes are kept private and reach callers only as a copy through getOperation.
     */
    private byte[] operation;
    /**
     * Each quantity is filled by its own fill from a slice of QUAN133.length bytes.
     */
    private QUAN133 min_order;
    private QUAN133 min_dely;
    private QUAN133 min_mto;
    private QUAN133 dely_unit;
    private QUAN133 max_dely;

}
