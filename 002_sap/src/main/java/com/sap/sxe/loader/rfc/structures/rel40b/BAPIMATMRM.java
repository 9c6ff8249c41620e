/*
 * Decodes one fixed-width flat record into typed fields and reports it under the table name MARM.
 * fill advances a running offset from 0, keeping operation, matnr and meinh as raw slices, filling
 * DEC050 and QUAN133 objects for the numeric slices, and skipping everything else. getOperation
 * returns null until fill has run.
 */
package com.sap.sxe.loader.rfc.structures.rel40b;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMRM implements IR3AdapterStructure {

    /**
     * Created in fill without reading any bytes, so it takes up no width in the layout.
     */
    public CLNT mandt;
    private byte[] operation;

    public byte[] matnr;

    /**
     * Raw 3-byte slice covering offsets 21 to 24.
     */
    public byte[] meinh;
    public DEC050 umrez;
    public DEC050 umren;
    private QUAN133 length;
    private QUAN133 width;
    private QUAN133 height;

    private QUAN133 volume;

    private QUAN133 gross_wt;

    public BAPIMATMRM() {
    }

    @Override
    public String getTabname() {
        return "MARM";
    }

    @Override
    public byte[] getOperation() {
        // Returns a copy of the stored bytes, or null before fill.
        return operation != null ? Arrays.copyOf(operation, operation.length) : null;
    }

    @Override
    public byte[] getLanguage() {
        return null;
    }

    @Override
    public void fill(byte[] flatData) {
        // Fields that are not kept are still read to advance the offset.
        int len = 0;
        mandt = new CLNT();
        operation = Util.region(flatData, len, len += 3);
        matnr = Util.region(flatData, len, len += 18);
        meinh = Util.region(flatData, len, len += 3);
        // The three bytes after meinh hold its ISO code (unalt_iso in the main BAPIMATMRM) and are
        // skipped, so umrez starts at offset 27, which is 3 + 18 + 3 + 3.
        Util.region(flatData, len, len += 3);
        umrez = new DEC050();
        umrez.fill(Util.region(flatData, len, len += DEC050.length));
        umren = new DEC050();
        umren.fill(Util.region(flatData, len, len += DEC050.length));
        // Skips 33 bytes in three parts before the dimensions, so length begins 33 bytes after
        // umren ends.
        Util.region(flatData, len, len += 13);
        Util.region(flatData, len, len += 18);
        Util.region(flatData, len, len += 2);
        // length, width and height are three back-to-back QUAN133 slices.
        length = new QUAN133();
        length.fill(Util.region(flatData, len, len += QUAN133.length));
        width = new QUAN133();
        width.fill(Util.region(flatData, len, len += QUAN133.length));
        height = new QUAN133();
        height.fill(Util.region(flatData, len, len += QUAN133.length));
        // Two 3-byte skips separate height from volume, and the same pattern separates volume from
        // gross_wt.
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        volume = new QUAN133();
        volume.fill(Util.region(flatData, len, len += QUAN133.length));
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        gross_wt = new QUAN133();
        gross_wt.fill(Util.region(flatData, len, len += QUAN133.length));
        // Everything after gross_wt is skipped, and len is not read again.
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 10);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
    }

}
