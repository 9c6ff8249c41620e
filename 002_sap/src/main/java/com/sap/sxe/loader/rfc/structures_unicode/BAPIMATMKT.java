/*
 * Parses one fixed-width byte record into a material number, language key and description for
 * table MAKT. It is the only structure here whose getLanguage returns data, a copy of the parsed
 * spras bytes.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMKT implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Private; only reachable as a copy through getOperation.
     */
    private byte[] operation;
    public byte[] matnr;
    public byte[] spras;
    public byte[] maktx;
    
    @Override
    public String getTabname()
    {
        return "MAKT";
    }
    
    @Override
    public byte[] getOperation()
    {
        return (operation != null ? Arrays.copyOf(operation, operation.length) : null);
    }
    
    @Override
    public byte[] getLanguage()
    {
        // Null until fill has run; after that, a new array the caller may change freely.
        return (spras != null ? Arrays.copyOf(spras, spras.length) : null);
    }
    
    @Override
    public void fill(final byte[] data)
    {
        // Worked offsets: operation 0 to 6, matnr 6 to 42, two bytes passed over to 44, spras 44
        // to 48, maktx 48 to 128.
        int len = 0;
        this.mandt = new CLNT();
        final int offset = len;
        this.operation = Util.region(data, offset, len += 6);
        final int offset2 = len;
        this.matnr = Util.region(data, offset2, len += 36);
        final int offset3 = len;
        Util.region(data, offset3, len += 2);
        final int offset4 = len;
        this.spras = Util.region(data, offset4, len += 4);
        final int offset5 = len;
        this.maktx = Util.region(data, offset5, len += 80);
        final int offset6 = len;
        // The last 80 bytes, 128 to 208, only advance len; nothing from them is stored.
        Util.region(data, offset6, len += 80);
    }
}
