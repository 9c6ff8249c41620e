/*
 * Reads a configuration part-of record of fixed width, reported for table COMM_CFGCUPRT, into
 * byte-array fields. fill slices them back to back with Util.region, with no skipped ranges.
 * getOperation returns a copy of the operation bytes, and getLanguage returns null in every case.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUPRTV implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Public, so it can be read directly or copied out through getOperation.
     */
    public byte[] operation;
    public byte[] material;
    public byte[] config_id;
    public byte[] parent_id;
    public byte[] inst_id;
    public byte[] part_of_no;
    public byte[] obj_type;
    public byte[] class_type;
    public byte[] obj_key;
    public byte[] author;
    
    @Override
    public String getTabname()
    {
        return "COMM_CFGCUPRT";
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
        // Worked offsets: operation 0 to 6, material 6 to 42, config_id 42 to 54, parent_id 54 to
        // 70, inst_id 70 to 86.
        int len = 0;
        this.mandt = new CLNT();
        final int offset = len;
        this.operation = Util.region(data, offset, len += 6);
        final int offset2 = len;
        this.material = Util.region(data, offset2, len += 36);
        final int offset3 = len;
        this.config_id = Util.region(data, offset3, len += 12);
        final int offset4 = len;
        this.parent_id = Util.region(data, offset4, len += 16);
        final int offset5 = len;
        this.inst_id = Util.region(data, offset5, len += 16);
        final int offset6 = len;
        // part_of_no covers 86 to 94, then obj_type 94 to 114 and class_type 114 to 120.
        this.part_of_no = Util.region(data, offset6, len += 8);
        final int offset7 = len;
        this.obj_type = Util.region(data, offset7, len += 20);
        final int offset8 = len;
        this.class_type = Util.region(data, offset8, len += 6);
        final int offset9 = len;
        this.obj_key = Util.region(data, offset9, len += 100);
        final int offset10 = len;
        // obj_key ends at 220, so author covers 220 to 222; nothing further is read.
        this.author = Util.region(data, offset10, len += 2);
    }
}
