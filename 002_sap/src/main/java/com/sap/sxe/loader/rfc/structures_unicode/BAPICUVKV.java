/*
 * Reads a configuration variant-condition record of fixed width, reported for table
 * COMM_CFGCUVARC, into six byte-array fields. fill slices them back to back with Util.region, and
 * getLanguage returns null in every case.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUVKV implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Public; getOperation hands out a copy of the same bytes.
     */
    public byte[] operation;
    public byte[] material;
    public byte[] config_id;
    public byte[] inst_id;
    public byte[] valuex;
    public byte[] factor;
    
    @Override
    public String getTabname()
    {
        return "COMM_CFGCUVARC";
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
        // valuex covers 70 to 122.
        this.valuex = Util.region(data, offset5, len += 52);
        final int offset6 = len;
        // factor covers 122 to 152; fill reads nothing after it.
        this.factor = Util.region(data, offset6, len += 30);
    }
}
