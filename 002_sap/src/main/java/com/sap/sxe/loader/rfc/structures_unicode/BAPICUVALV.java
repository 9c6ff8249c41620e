/*
 * Reads a configuration value record of fixed width, reported for table COMM_CFGCUVAL, into
 * byte-array fields. fill slices the fields back to back with Util.region from offset 0, with no
 * skipped ranges. getOperation copies out the operation bytes, and getLanguage returns null in
 * every case.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUVALV implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Public, as well as exposed as a copy through getOperation.
     */
    public byte[] operation;
    public byte[] material;
    public byte[] config_id;
    public byte[] inst_id;
    public byte[] charc;
    public byte[] charc_txt;
    public byte[] value;
    public byte[] value_txt;
    public byte[] author;
    
    @Override
    public String getTabname()
    {
        return "COMM_CFGCUVAL";
    }
    
    @Override
    public byte[] getOperation()
    {
        return (operation != null ? Arrays.copyOf(operation, operation.length) : null);
    }
    
    @Override
    public byte[] getLanguage()
    {
        return null;
    }
    
    @Override
    public void fill(final byte[] data)
    {
        // Worked offsets: operation 0 to 6, material 6 to 42, config_id 42 to 54, inst_id 54 to
        // 70.
        int len = 0;
        this.mandt = new CLNT();
        final int offset = len;
        this.operation = Util.region(data, offset, len += 6);
        final int offset2 = len;
        this.material = Util.region(data, offset2, len += 36);
        final int offset3 = len;
        this.config_id = Util.region(data, offset3, len += 12);
        final int offset4 = len;
        this.inst_id = Util.region(data, offset4, len += 16);
        final int offset5 = len;
        // charc covers 70 to 150 and charc_txt 150 to 290.
        this.charc = Util.region(data, offset5, len += 80);
        final int offset6 = len;
        this.charc_txt = Util.region(data, offset6, len += 140);
        final int offset7 = len;
        // value covers 290 to 370 and value_txt 370 to 510.
        this.value = Util.region(data, offset7, len += 80);
        final int offset8 = len;
        this.value_txt = Util.region(data, offset8, len += 140);
        final int offset9 = len;
        // author covers 510 to 512, the last range read.
        this.author = Util.region(data, offset9, len += 2);
    }
}
