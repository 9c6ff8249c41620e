package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IFlatData;
import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CONDTAB2;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/**
 * FQN=SAPBAPICONDITION:SAP 7.5 Unicode-Field description (key fields only) (BAPICONDDD_KEY)
 * TabName=TMC1K
 */
public class BAPICONDDD_KEY implements IR3AdapterStructure, IFlatData
{
    /**
     * Operation/Action: Shall be one of /DELETE/, /CHANGE/, /NEW/
     * DomName=ACTION,
     * DataElem=CIM_OPCODE,
     * DType=CHAR, Len=6, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Operation/Action: Shall be one of /DELETE/, /CHANGE/, /NEW/
     */
    private byte[] operation; /* CHAR */
    /**
     * Name of structure (D010L field name)
     * DomName=CONDTAB2,
     * DataElem=CONDTAB2,
     * DType=CHAR, Len=30, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Table Name for Condition Access
     */
    public CONDTAB2 gstru; /* CHAR */
    /**
     * Name of field (D010F field name)
     * DomName=STFNA,
     * DataElem=STFNA,
     * DType=CHAR, Len=30, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Field Name
     */
    public byte[] stfna; /* CHAR */
    /**
     * Length of Internal Field
     * DomName=STLEN,
     * DataElem=STLEN,
     * DType=NUMC, Len=5, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Length of Internal Field
     */
    public byte[] length; /* NUMC */
    /**
     * Field Number (internal counter)
     * DomName=LFNR2,
     * DataElem=LFNR2,
     * DType=NUMC, Len=5, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Field Number (internal counter)
     */
    public byte[] lfnr2; /* NUMC */

    /**
     * Fixed name of the key-field description table.
     */
    public String getTabname() {
        return "TMC1K";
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
     * CONDTAB2 в виде массива байт
     * @return CONDTAB2 в виде массива байт
     */
    public byte[] fddTabname() {
        // Returns the table-name bytes from gstru. gstru is null until fill runs.
        return gstru.data;
    }

    /**
     * Field Name
     * @return Field Name
     */
    public byte[] fddName() {
        // Returns a copy of the field name, or null before fill.
        return stfna!=null?Arrays.copyOf(stfna, stfna.length):null;
    }
    /**
     * Field Number (internal counter)
     * @return Field Number (internal counter)
     */
    public byte[] fddOffset()  {
        // The offset reported is the field's internal counter, lfnr2, not a computed byte
        // position.
        return lfnr2!=null?Arrays.copyOf(lfnr2, lfnr2.length):null;
    }
    /**
     * Length of Internal Field
     * @return Length of Internal Field
     */
    public byte[] fddLength() {
        // Returns a copy of the raw NUMC length bytes, or null before fill.
        return length!=null?Arrays.copyOf(length, length.length):null;
    }

    /**
     * Ничего
     * @return Ничего
     */
    public byte[] fddSpraskey() {
        // This structure has no language key, so it always returns null.
        return null;
    }

    /**
     * Ничего
     * @return Ничего
     */
    public byte[] fddType() {
        // Key descriptions carry no type, so this always returns null.
        return null;
    }

    /**
     * Ничего
     * @return Ничего
     */
    public byte[] fddPrecision() {
        // Key descriptions carry no precision, so this always returns null.
        return null;
    }

    /**
     * Ничего
     * @return Ничего
     */
    public byte[] fddScale() {
        // Key descriptions carry no scale, so this always returns null.
        return null;
    }
    
    /**
     * Условие развернутое в исходную структуру
     * @return Условие развернутое в исходную структуру
     */
    public byte[] getCondtab () {
        // Same bytes as fddTabname, and it also needs fill to have run first.
        return gstru.data;
    }

    /**
     * Same layout as the non-key description: 6, CONDTAB2.length, 60, 12, 12, then 2 bytes of
     * filler. Keep the two classes in step if the layout changes.
     */
    public void fill(byte[] data) {
        int cursor=0;

        operation = Util.region(data,cursor,(cursor+=6));
        gstru = new CONDTAB2();
        gstru.fill(Util.region(data,cursor,(cursor+=CONDTAB2.length)));
        stfna = Util.region(data,cursor,(cursor+=60));
        length = Util.region(data,cursor,(cursor+=12));
        lfnr2 = Util.region(data,cursor,(cursor+=12));
        // trailing filler, read but not kept
        Util.region(data,cursor,(cursor+=2));
    }
}
