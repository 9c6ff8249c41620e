/*
 * Parses one fixed-width byte record into the key, scale quantity and amount fields of a structure
 * reported for table KONM. fill moves a running offset through the bytes. It slices byte fields
 * with Util.region and fills a QUAN153 and a DEC289 from their own slices. Several ranges are only
 * passed over, and no language is parsed.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN153;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICONDQS implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Reachable only as a copy through getOperation.
     */
    private byte[] operation;
    public byte[] knumh;
    public byte[] kopos;
    public byte[] klfn1;
    public QUAN153 kstbm;
    public DEC289 kbetr;
    
    @Override
    public String getTabname()
    {
        return "KONM";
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
        // Worked offsets: operation 0 to 6, then 6 to 38 passed over, knumh 38 to 58, kopos 58 to
        // 62, klfn1 62 to 70, so kstbm starts at 70.
        int len = 0;
        this.mandt = new CLNT();
        final int offset = len;
        this.operation = Util.region(data, offset, len += 6);
        final int offset2 = len;
        Util.region(data, offset2, len += 20);
        final int offset3 = len;
        Util.region(data, offset3, len += 12);
        final int offset4 = len;
        this.knumh = Util.region(data, offset4, len += 20);
        final int offset5 = len;
        this.kopos = Util.region(data, offset5, len += 4);
        final int offset6 = len;
        this.klfn1 = Util.region(data, offset6, len += 8);
        (this.kstbm = new QUAN153()).fill(Util.region(data, len, len += QUAN153.length));
        // No extra byte follows kstbm; two six-byte ranges are passed over before kbetr.
        final int offset7 = len;
        Util.region(data, offset7, len += 6);
        final int offset8 = len;
        Util.region(data, offset8, len += 6);
        (this.kbetr = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // One byte beyond DEC289.length is skipped after kbetr; the ten and six bytes after it
        // only advance len, and nothing from them is stored.
        ++len;
        final int offset9 = len;
        Util.region(data, offset9, len += 10);
        final int offset10 = len;
        Util.region(data, offset10, len += 6);
    }
}
