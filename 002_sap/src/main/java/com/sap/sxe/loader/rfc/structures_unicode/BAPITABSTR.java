/*
 * Reads one 508-byte field-description record and picks out the table name, field name, offset,
 * ABAP type, internal length, length, decimals and language key. It serves these through the
 * IFlatData getters. fill must run first, because until then every field is null and each getter
 * returns null. After that, each getter returns a copy made with Arrays.copyOf, so callers cannot
 * change the stored bytes.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IFlatData;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPITABSTR implements IFlatData {

    public void fill(byte[] flatData) {
        // regions without a target field are only read to advance the offset
        int len=0;
        // tabname takes bytes 0..60 and fieldname 60..120. An 8-byte region at 120..128 comes
        // before offset at 128..140.
        int start=len;
        len+=60;
        tabname=Util.region(flatData ,start,len);// DBTAB
        start=len;
        len+=60;
        fieldname=Util.region(flatData ,start,len);// FIELD
        start=len;
        len+=8;
        Util.region(flatData ,start,len);
        start=len;
        len+=12;
        offset=Util.region(flatData ,start,len);// OFFSET
                    // Three unread regions of 2, 60 and 60 bytes cover 140..262, so inttype sits
                    // at 262..264.
                    start=len;
            len+=2;
            Util.region(flatData ,start,len);
            start=len;
            len+=60;
            Util.region(flatData ,start,len);
            start=len;
            len+=60;
            Util.region(flatData ,start,len);
        start=len;
        len+=2;
        inttype=Util.region(flatData ,start,len);// INTTYPE (ABAP Data Type)
                    // intlen takes 264..276. An 8-byte gap comes before leng at 284..296, and
                    // decimals follows at 296..308.
                    start=len;
            len+=12;
            intlen=Util.region(flatData ,start,len);// INTLEN (Internal Data Length)
        start=len;
        len+=8;
        Util.region(flatData ,start,len);
                    start=len;
            len+=12;
            leng=Util.region(flatData ,start,len);// Length
        start=len;
        len+=12;
        decimals=Util.region(flatData ,start,len);// Decimals
        start=len;
        len+=60;
        Util.region(flatData ,start,len);
                    // spraskey is the 2 bytes at 368..370, after a 60-byte gap. The four trailing
                    // regions of 8, 2, 8 and 120 bytes end the record at 508.
                    start=len;
            len+=2;
            spraskey=Util.region(flatData ,start,len);// SPRASKEY
                            start=len;
            len+=8;
            Util.region(flatData ,start,len);
                            start=len;
            len+=2;
            Util.region(flatData ,start,len);
                            start=len;
            len+=8;
            Util.region(flatData ,start,len);
                            start=len;
            len+=120;
            Util.region(flatData ,start,len);
    }

    /**
     * DBTAB
     */
    private byte[] tabname;
    /**
     * FIELD
     */
    private byte[] fieldname;
    /**
     * OFFSET
     */
    private byte[] offset;
    /**
     * INTTYPE (ABAP Data Type)
     */
    private byte[] inttype;
    /**
     * INTLEN (Internal Data Length)
     */
    private byte[] intlen;
    /**
     * Length
     */
    private byte[] leng;
    /**
     * Decimals
     */
    private byte[] decimals;
    /**
     * SPRASKEY
     */
    private byte[] spraskey;

    @Override
    public byte[] fddTabname() {
        return tabname!=null?Arrays.copyOf(tabname, tabname.length):null;
    }

    @Override
    public byte[] fddName() {
        return fieldname!=null?Arrays.copyOf(fieldname, fieldname.length):null;
    }

    @Override
    public byte[] fddOffset() {
        return offset!=null?Arrays.copyOf(offset, offset.length):null;
    }

    /**
     * The length getter returns intlen, not leng. leng is served by fddPrecision and decimals by
     * fddScale.
     */
    @Override
    public byte[] fddLength() {
        return intlen!=null?Arrays.copyOf(intlen, intlen.length):null;
    }

    @Override
    public byte[] fddSpraskey() {
        return spraskey!=null?Arrays.copyOf(spraskey, spraskey.length):null;
    }

    @Override
    public byte[] fddType() {
        return inttype!=null?Arrays.copyOf(inttype, inttype.length):null;
    }

    @Override
    public byte[] fddPrecision() {
       return leng!=null?Arrays.copyOf(leng, leng.length):null;
    }

    @Override
    public byte[] fddScale() {
        return decimals!=null?Arrays.copyOf(decimals, decimals.length):null;
    }


}
