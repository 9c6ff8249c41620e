/*
 * Reads a configuration instance record of fixed width, reported for table COMM_CFGCUINS, into
 * byte-array fields. fill slices the fields back to back with Util.region and skips no ranges.
 * getOperation copies the operation bytes, and getLanguage returns null in every case.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUINSV implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Public, so it is reachable directly as well as through the copying getOperation.
     */
    public byte[] operation;
    public byte[] material;
    public byte[] config_id;
    public byte[] inst_id;
    public byte[] obj_type;
    public byte[] class_type;
    public byte[] obj_key;
    public byte[] obj_txt;
    public byte[] quantity;
    public byte[] author;
    
    @Override
    public String getTabname()
    {
        return "COMM_CFGCUINS";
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
        // operation, material and config_id share offsets 0, 6 and 42 with the other COMM_CFG
        // structures, so inst_id starts at 54 here too.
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
        // Worked offsets: obj_type 70 to 90, class_type 90 to 96, obj_key 96 to 196, obj_txt 196
        // to 336.
        this.obj_type = Util.region(data, offset5, len += 20);
        final int offset6 = len;
        this.class_type = Util.region(data, offset6, len += 6);
        final int offset7 = len;
        this.obj_key = Util.region(data, offset7, len += 100);
        final int offset8 = len;
        this.obj_txt = Util.region(data, offset8, len += 140);
        final int offset9 = len;
        this.quantity = Util.region(data, offset9, len += 30);
        final int offset10 = len;
        // quantity ends at 366, so author covers 366 to 368 and is the last byte range read.
        this.author = Util.region(data, offset10, len += 2);
    }
}
