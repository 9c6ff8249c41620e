/*
 * Reads a configuration header record of fixed width, reported for table COMM_CFGCUCFG, into
 * byte-array fields. fill slices each field in order with Util.region, with no skipped ranges, so
 * each field begins where the previous one ends. getOperation copies out the operation bytes, and
 * getLanguage returns null even though a spras field is parsed.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUCFGV implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Public here, so it can be read or replaced directly as well as copied out through
     * getOperation.
     */
    public byte[] operation;
    public byte[] material;
    public byte[] config_id;
    public byte[] root_id;
    public byte[] sce;
    public byte[] kbname;
    public byte[] kbvers;
    public byte[] complete;
    public byte[] consist;
    public byte[] cfginfo;
    public byte[] spras;
    public byte[] kblang_iso;
    
    @Override
    public String getTabname()
    {
        return "COMM_CFGCUCFG";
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
        // Worked offsets: operation 0 to 6, material 6 to 42, config_id 42 to 54, root_id 54 to
        // 70, sce 70 to 72, kbname 72 to 132, kbvers 132 to 192.
        int len = 0;
        this.mandt = new CLNT();
        final int offset = len;
        this.operation = Util.region(data, offset, len += 6);
        final int offset2 = len;
        this.material = Util.region(data, offset2, len += 36);
        final int offset3 = len;
        this.config_id = Util.region(data, offset3, len += 12);
        final int offset4 = len;
        this.root_id = Util.region(data, offset4, len += 16);
        final int offset5 = len;
        this.sce = Util.region(data, offset5, len += 2);
        final int offset6 = len;
        this.kbname = Util.region(data, offset6, len += 60);
        final int offset7 = len;
        this.kbvers = Util.region(data, offset7, len += 60);
        final int offset8 = len;
        this.complete = Util.region(data, offset8, len += 2);
        final int offset9 = len;
        this.consist = Util.region(data, offset9, len += 2);
        final int offset10 = len;
        // cfginfo is the widest slice, covering 196 to 696 after complete and consist take two
        // bytes each.
        this.cfginfo = Util.region(data, offset10, len += 500);
        final int offset11 = len;
        // spras is stored, but getLanguage does not use it.
        this.spras = Util.region(data, offset11, len += 2);
        final int offset12 = len;
        // The record ends at 702; nothing past that offset is read.
        this.kblang_iso = Util.region(data, offset12, len += 4);
    }
}
