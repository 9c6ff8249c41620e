package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/**
 * FQN=SAPBAPICONDITION:SAP Unicode-Header level (BAPICONDHD)
 * TabName=KONH
 */
public class BAPICONDHD implements IR3AdapterStructure
{
    /**
     * DomName=MANDT,
     * DataElem=MANDT,
     * DType=CLNT, Len=3, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Client
     */
    public CLNT mandt; /* MANDT */
    /**
     * Operation/Action: Shall be one of /DELETE/, /CHANGE/, /NEW/
     * DomName=ACTION,
     * DataElem=CIM_OPCODE,
     * DType=CHAR, Len=6, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Operation/Action: Shall be one of /DELETE/, /CHANGE/, /NEW/
     */
    private byte[] operation; /* CHAR */
    /**
     * Condition record number
     * DomName=KNUMH,
     * DataElem=KNUMH,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Condition record number
     */
    public byte[] knumh; /* CHAR */
    /**
     * OLTP: Changed By
     * DomName=ERNAM,
     * DataElem=ERNAM,
     * DType=CHAR, Len=12, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Changed By
     */
    public byte[] ernam; /* CHAR */
    /**
     * OLTP: Changed On
     * DomName=ERDAT,
     * DataElem=ERDAT,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Changed On
     */
    public byte[] erdat; /* DATS */
    /**
     * OLTP: Pricing report
     * DomName=KVEWE_KO,
     * DataElem=KVEWE_KO,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Pricing report
     */
    public byte[] kvewe; /* CHAR */
    /**
     * OLTP: Application tables for condition tables
     * DomName=KOTABNR,
     * DataElem=KOTABNR,
     * DType=CHAR, Len=3, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Application tables for condition tables
     */
    public byte[] kotabnr; /* CHAR */
    /**
     * OLTP: Application (SD = 'V', MM = 'M')
     * DomName=PHO_KAPPL,
     * DataElem=KAPPL,
     * DType=CHAR, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Application
     */
    public byte[] kappl; /* CHAR */
    /**
     * OLTP: Condition type
     * DomName=PHO_KSCHL,
     * DataElem=KSCHL,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition type
     */
    public byte[] kschl; /* CHAR */
    /**
     * OLTP: Key part of condition tables
     * DomName=VAKEY_TAB,
     * DataElem=VAKEY,
     * DType=CHAR, Len=200, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Key part of condition tables
     */
    public byte[] vakey; /* CHAR */
    /**
     * OLTP: Date valid from
     * DomName=DATAB,
     * DataElem=DATAB,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Date valid from
     */
    public byte[] datab; /* DATS */
    /**
     * OLTP: Valid-to date
     * DomName=DATBI,
     * DataElem=DATBI,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Valid-to date
     */
    public byte[] datbi; /* DATS */
    /**
     * OLTP: Only conditions that are relevant for accrual calculat.
     * DomName=KOSRT,
     * DataElem=KOSRT,
     * DType=CHAR, Len=20, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Only conditions that are relevant for accrual calculat.
     */
    public byte[] kosrt; /* CHAR */
    /**
     * Status of output
     * DomName=I_BDKAP,
     * DataElem=I_BDKAP,
     * DType=NUMC, Len=3, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Status of output
     */
    public byte[] kzust; /* NUMC */
    /**
     * OLTP: Number of valid condition records in pricing
     * DomName=KNUMA,
     * DataElem=KNUMA_PI,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of valid condition records in pricing
     */
    public byte[] knuma_pi; /* CHAR */
    /**
     * OLTP: Number of valid condition records in account balance
     * DomName=KNUMA,
     * DataElem=KNUMA_AG,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of valid condition records in account balance
     */
    public byte[] knuma_ag; /* CHAR */
    /**
     * OLTP: Number of valid condition records in promotions
     * DomName=KNUMA,
     * DataElem=KNUMA_SQ,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of valid condition records in promotions
     */
    public byte[] knuma_sq; /* CHAR */
    /**
     * Number of valid condition records in free goods
     * DomName=KNUMA_33,
     * DataElem=KNUMA_SD,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of valid condition records in free goods
     */
    public byte[] knuma_sd; /* CHAR */
    /**
     * OLTP: Promotion
     * DomName=AKTKO,
     * DataElem=AKTKO,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Promotion
     */
    public byte[] aktnr; /* CHAR */
    /**
     * OLTP: Number of valid condition records in rebate agreements
     * DomName=KNUMA,
     * DataElem=KNUMA_BO,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of valid condition records in rebate agreements
     */
    public byte[] knuma_bo; /* CHAR */
    /**
     * licno and licdt have no descriptor comment, but fill still reads them as the last two
     * slices.
     */
    public byte[] licno; /* CHAR */
    public byte[] licdt; /* DATS */

    /**
     * Fixed name of the header table this row maps to.
     */
    public String getTabname() {
        return "KONH";
    }

    /**
     * Returns a copy of the operation bytes, or null before fill.
     */
    public byte[] getOperation() {
        return operation!=null?Arrays.copyOf(operation, operation.length):null;
    }

    /**
     * This structure has no language key, so it always returns null.
     */
    public byte[] getLanguage() {
        return null;
    }

    /**
     * Reads a Unicode header row. Most character fields take twice their declared Len, for example
     * knumh (Len=10) takes 20 bytes and ernam (Len=12) takes 24. vakey takes 200 bytes. Fields
     * must be read in this order.
     */
    public void fill(byte[] data) {
        int cursor=0;

        // The client is created empty and no bytes are consumed for it.
        mandt = new CLNT();
        operation = Util.region(data,cursor,(cursor+=6));
        // unused regions are still read to advance the cursor
        Util.region(data,cursor,(cursor+=20));
        // A 12-byte slice that is skipped, so knumh starts at offset 38 (6 + 20 + 12).
        Util.region(data,cursor,(cursor+=12));
        knumh = Util.region(data,cursor,(cursor+=20));
        ernam = Util.region(data,cursor,(cursor+=24));
        erdat = Util.region(data,cursor,(cursor+=16));
        kvewe = Util.region(data,cursor,(cursor+=2));
        kotabnr = Util.region(data,cursor,(cursor+=6));
        kappl = Util.region(data,cursor,(cursor+=4));
        kschl = Util.region(data,cursor,(cursor+=8));
        // vakey is read as 200 bytes, not double its declared Len.
        vakey = Util.region(data,cursor,(cursor+=200));
        datab = Util.region(data,cursor,(cursor+=16));
        datbi = Util.region(data,cursor,(cursor+=16));
        kosrt = Util.region(data,cursor,(cursor+=20));
        // kzust has Len=3 and takes 6 bytes; it is kept as raw NUMC bytes.
        kzust = Util.region(data,cursor,(cursor+=6));
        knuma_pi = Util.region(data,cursor,(cursor+=20));
        knuma_ag = Util.region(data,cursor,(cursor+=20));
        knuma_sq = Util.region(data,cursor,(cursor+=20));
        knuma_sd = Util.region(data,cursor,(cursor+=20));
        aktnr = Util.region(data,cursor,(cursor+=20));
        knuma_bo = Util.region(data,cursor,(cursor+=20));
        // licno and licdt close the row. Adding any field after them changes only the total width,
        // not earlier offsets.
        licno = Util.region(data,cursor,(cursor+=40));
        licdt = Util.region(data,cursor,(cursor+=16));
    }
}
