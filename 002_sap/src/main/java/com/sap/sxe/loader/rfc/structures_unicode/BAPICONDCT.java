package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.CONDTAB2;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/**
 * FQN=SAPBAPICONDITION:SAP 7.5 Unicode-Condition-Access Table Data (BAPICONDCT)
 * TabName=A***
 */
public class BAPICONDCT implements IR3AdapterStructure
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
     * DomName=CONDTAB2,
     * DataElem=CONDTAB2,
     * DType=CHAR, Len=30, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Table Name for Condition Access
     */
    private CONDTAB2 gstru; /* CHAR */
    /**
     * Application
     * DomName=KAPPL,
     * DataElem=KAPPL,
     * DType=CHAR, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Application
     */
    public byte[] kappl; /* CHAR */
    /**
     * Condition Type
     * DomName=KSCHL,
     * DataElem=KSCHL,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Condition Type
     */
    public byte[] kschl; /* CHAR */
    /**
     * Variable Key
     * DomName=VAKEY_TAB,
     * DataElem=VAKEY,
     * DType=CHAR, Len=200, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Variable Key
     */
    public byte[] varkey; /* CHAR */
    /**
     * OLTP: Date valid to 31/12/9999
     * DomName=DATBI,
     * DataElem=DATBI,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Date valid to 31/12/9999
     */
    public byte[] datbi; /* DATS */
    /**
     * Number of valid condition records in pricing
     * DomName=KNUMA_12,
     * DataElem=KNUMA_PI,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of valid condition records in pricing
     */
    public byte[] knuma; /* CHAR */
    /**
     * Date valid from 01/01/1900
     * DomName=DATAB,
     * DataElem=DATAB,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Date valid from 01/01/1900
     */
    public byte[] datab; /* DATS */
    /**
     * Condition record number
     * DomName=KNUMH,
     * DataElem=KNUMH,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Condition record number
     */
    public byte[] knumh; /* CHAR */
    /**
     * OLTP: Valid-to date
     * DomName=VADAT,
     * DataElem=VADAT,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Valid-to date
     */
    public byte[] vadat; /* DATS */

    /**
     * A placeholder table name, because each condition access table has its own name; the real one
     * is held in gstru.
     */
    public String getTabname() {
        return "A***";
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
     * Условие развернутое в исходную структуру
     * @return Условие развернутое в исходную структуру
     */
    public byte[] getCondtab () {
        // Returns gstru's data. gstru is set only by fill, so calling this earlier dereferences
        // null.
        return gstru.data;
    }

    /**
     * Reads a Unicode row. Character fields take twice their declared Len here: kappl, with Len=2,
     * takes 4 bytes. The order of reads fixes every offset.
     */
    public void fill(byte[] data) {
        int cursor=0;

        // The client is created empty and no bytes are consumed for it.
        mandt = new CLNT();
        operation = Util.region(data,cursor,(cursor+=6));
        gstru = new CONDTAB2();
        // The table name is read with CONDTAB2's own length, so its width follows that type.
        gstru.fill(Util.region(data,cursor,(cursor+=CONDTAB2.length)));
        kappl = Util.region(data,cursor,(cursor+=4));
        kschl = Util.region(data,cursor,(cursor+=8));
        // varkey takes 200 bytes, the same as its declared Len rather than double it.
        varkey = Util.region(data,cursor,(cursor+=200));
        datbi = Util.region(data,cursor,(cursor+=16));
        knuma = Util.region(data,cursor,(cursor+=20));
        datab = Util.region(data,cursor,(cursor+=16));
        knumh = Util.region(data,cursor,(cursor+=20));
        // vadat is the final slice, and its 200 bytes set where the row is expected to end.
        vadat = Util.region(data,cursor,(cursor+=200));
    }
}
