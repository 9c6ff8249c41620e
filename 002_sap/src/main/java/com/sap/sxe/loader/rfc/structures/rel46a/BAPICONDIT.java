package com.sap.sxe.loader.rfc.structures.rel46a;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN153;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/**
 * FQN=SAPBAPICONDITION:SAP Release 4.6A-Itemlevel (BAPICONDIT)
 * TabName=KONP
 */
public class BAPICONDIT implements IR3AdapterStructure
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
     * DomName=KNUMH_D,
     * DataElem=KNUMH,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Condition record number
     */
    public byte[] knumh; /* CHAR */
    /**
     * Condition item number
     * DomName=KOPOS,
     * DataElem=KOPOS,
     * DType=NUMC, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Condition item number
     */
    public byte[] kopos; /* NUMC */
    /**
     * OLTP: Application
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
     * OLTP: Text identification for stat. conds.
     * DomName=KNUMT,
     * DataElem=KNUMT,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Text identification for stat. conds.
     */
    public byte[] knumt; /* CHAR */
    /**
     * OLTP: Statistical condition
     * DomName=STFKZ,
     * DataElem=STFKZ,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Statistical condition
     */
    public byte[] stfkz; /* CHAR */
    /**
     * OLTP: Czone condition
     * DomName=KZBZG,
     * DataElem=KZBZG_IC,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Czone condition
     */
    public byte[] kzbzg; /* CHAR */
    /**
     * OLTP: Condition calculation base (inactives only)
     * DomName=KSTBM,
     * DataElem=KSTBM,
     * DType=QUAN, Len=15+3, NullDefined=3, Digits=15, Decimals=3,
     * SAP-Text: OLTP: Condition calculation base (inactives only)
     */
    public QUAN153 kstbm; /* QUAN153 */
    /**
     * OLTP: Unit of measure for cond.calc.base
     * DomName=PHO_KONMS,
     * DataElem=KONMS,
     * DType=UNIT, Len=3, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Unit of measure for cond.calc.base
     */
    public byte[] konms; /* UNIT */
    /**
     * OLTP: Alternative calculation base
     * DomName=KSTBW,
     * DataElem=KSTBW,
     * DType=DEC, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Alternative calculation base
     */
    public DEC289 kstbw; /* DEC289 */
    /**
     * OLTP: Currency of Alternative calculation base
     * DomName=PHO_KONWS,
     * DataElem=KONWS,
     * DType=CUKY, Len=5, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Currency of Alternative calculation base
     */
    public byte[] konws; /* CUKY */
    /**
     * OLTP: Condition type takes part in calculation rule
     * DomName=KRECH,
     * DataElem=KRECH,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition type takes part in calculation rule
     */
    public byte[] krech; /* CHAR */
    /**
     * OLTP: Condition amount or percentage
     * DomName=PHO_KBETR,
     * DataElem=KBETR,
     * DType=CURR, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Condition amount or percentage
     */
    public DEC289 kbetr; /* DEC289 */
    /**
     * OLTP: Condition currency 
     * DomName=PHO_KONWA,
     * DataElem=KONWA,
     * DType=UNIT, Len=5, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition currency 
     */
    public byte[] konwa; /* UNIT */
    /**
     * OLTP: Condition currency 
     * DomName=PHO_KPEIN,
     * DataElem=KPEIN,
     * DType=DEC, Len=5+3, NullDefined=3, Digits=5, Decimals=3,
     * SAP-Text: OLTP: Condition currency 
     */
    public DEC050 kpein; /* DEC050 */
    /**
     * OLTP: Condition unit (condition in relation to ...)
     * DomName=KMEIN,
     * DataElem=KMEIN,
     * DType=UNIT, Len=3, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition unit (condition in relation to ...)
     */
    public byte[] kmein; /* UNIT */
    /**
     * OLTP: Condition price scale quantity
     * DomName=VSTKQ,
     * DataElem=VSTKQ,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition price scale quantity
     */
    public byte[] prsch; /* CHAR */
    /**
     * OLTP: Numerator for conversion of condition m to condition unit
     * DomName=PHO_KUMZA,
     * DataElem=KUMZA,
     * DType=DEC, Len=5+0, NullDefined=3, Digits=5, Decimals=0,
     * SAP-Text: OLTP: Numerator for conversion of condition m to condition unit
     */
    public DEC050 kumza; /* DEC050 */
    /**
     * OLTP: Denominator for conversion of condition m to condition unit
     * DomName=PHO_KUMNE,
     * DataElem=KUMNE,
     * DType=DEC, Len=5+0, NullDefined=3, Digits=5, Decimals=0,
     * SAP-Text: OLTP: Denominator for conversion of condition m to condition unit
     */
    private DEC050 kumne; /* DEC050 */
    /**
     * OLTP: Unit of measure for scale quantity/value
     * DomName=PHO_MEINS,
     * DataElem=MEINS_KO,
     * DType=UNIT, Len=3, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Unit of measure for scale quantity/value
     */
    public byte[] meins; /* UNIT */
    /**
     * OLTP: Maximum condition amount
     * DomName=PHO_MXWRT,
     * DataElem=MXWRT,
     * DType=DEC, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Maximum condition amount
     */
    public DEC289 mxwrt; /* DEC289 */
    /**
     * OLTP: Maximum base quantity
     * DomName=PHO_GKFAKTOR,
     * DataElem=GKWRT,
     * DType=DEC, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Maximum base quantity
     */
    public DEC289 gkwrt; /* DEC289 */
    /**
     * OLTP: Transfer price for consignment
     * DomName=PVALUE,
     * DataElem=PKWRT,
     * DType=DEC, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Factor for consignment valuation
     */
    public DEC289 pkwrt; /* DEC289 */
    /**
     * OLTP: Subtotal fix rate x manual counts
     * DomName=VHGEH,
     * DataElem=FKWRT,
     * DType=DEC, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Subtotal fix rate x manual counts
     */
    public DEC289 fkwrt; /* DEC289 */
    /**
     * OLTP: Rounding rule in Condition Management 
     * DomName=RSW_XC003,
     * DataElem=RSWERT,
     * DType=CURR, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Rounding rule in Condition Management 
     */
    public DEC289 rswrt; /* DEC289 */
    /**
     * OLTP: Condition currency for GBas
     * DomName=PHO_KUEWA,
     * DataElem=KUEWA,
     * DType=CUKY, Len=5, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition currency for GBas
     */
    public byte[] kwaeh; /* CUKY */
    /**
     * OLTP: Currency for upper limit
     * DomName=PHO_KKWRT,
     * DataElem=UKWRT,
     * DType=CURR, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Currency for upper limit
     */
    public DEC289 ukbas; /* DEC289 */
    /**
     * OLTP: Manual condition 
     * DomName=PHO_KJFKZ,
     * DataElem=KJFKZ,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Manual condition 
     */
    public byte[] kznep; /* CHAR */
    /**
     * OLTP: Customer number
     * DomName=PHO_KUNNR,
     * DataElem=KUNNR_KO,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Customer number
     */
    public byte[] kunnr; /* CHAR */
    /**
     * OLTP: Vendor account number
     * DomName=PHO_LIFNR,
     * DataElem=LIFNR,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Vendor account number
     */
    public byte[] lifnr; /* CHAR */
    /**
     * OLTP: Tax Category (e.g. 1 or 2)
     * DomName=MWSKZ,
     * DataElem=MWSKZ,
     * DType=CHAR, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Tax Category (e.g. 1 or 2)
     */
    public byte[] mwsk1; /* CHAR */
    /**
     * OLTP: Deletion indicator for condition
     * DomName=LOEVM_KO,
     * DataElem=LOEVM_KO,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Deletion indicator for condition
     */
    public byte[] loevm_ko; /* CHAR */
    /**
     * OLTP: Condition record without abstract valuation
     * DomName=PHO_KZAEH,
     * DataElem=KZAEH_IND,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition record without abstract valuation
     */
    public byte[] zaehk_ind; /* CHAR */
    /**
     * OLTP: Number of BOMs active when price was maintained
     * DomName=BOMAT_CURZE,
     * DataElem=BOMAT,
     * DType=NUMC, Len=18, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Number of BOMs active when price was maintained
     */
    public byte[] bomat; /* NUMC */
    /**
     * OLTP: Minimum rate for unit rate condition
     * DomName=KBRUE,
     * DataElem=KBRUE,
     * DType=DEC, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Minimum rate for unit rate condition
     */
    public DEC289 kbrue; /* DEC289 */
    /**
     * OLTP: Negative posting indicator
     * DomName=PHO_KSPAE,
     * DataElem=KSPAE,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Negative posting indicator
     */
    public byte[] kspae; /* CHAR */
    /**
     * OLTP: Term of payment key
     * DomName=BOSTA,
     * DataElem=BOSTA,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Term of payment key
     */
    public byte[] bosta; /* CHAR */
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
     * OLTP: Lead Time (in Days)
     * DomName=VTNPR,
     * DataElem=PLTUS,
     * DType=NUMC, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Lead Time (in Days)
     */
    public byte[] valtg; /* NUMC */
    /**
     * OLTP: Value Date for Condition
     * DomName=PHO_VALDT,
     * DataElem=PHO_VALDT,
     * DType=DATS, Len=8, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Value Date for Condition
     */
    public byte[] valdt; /* DATS */
    /**
     * OLTP: Term of Payment Key for Prepayment Trans.
     * DomName=PHO_PVZBD,
     * DataElem=PHO_PVZBD,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Term of Payment Key for Prepayment Trans.
     */
    public byte[] zterm; /* CHAR */
    /**
     * Intercompany Agreement
     * DomName=VAGVERT,
     * DataElem=VA_VAGVERT_SPEC,
     * DType=CHAR, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: Intercompany Agreement
     */
    public byte[] anzauf; /* CHAR */
    /**
     * OLTP: Minimum Condition Base Value
     * DomName=PHO_MIKBAS,
     * DataElem=MIKBAS,
     * DType=QUAN, Len=15+3, NullDefined=3, Digits=15, Decimals=3,
     * SAP-Text: OLTP: Minimum condition base value
     */
    public QUAN153 mikbas; /* QUAN153 */
    /**
     * OLTP: Maximum Condition Base Value
     * DomName=PHO_MXKBAS,
     * DataElem=MXKBAS,
     * DType=QUAN, Len=15+3, NullDefined=3, Digits=15, Decimals=3,
     * SAP-Text: OLTP: Maximum condition base value
     */
    public QUAN153 mxkbas; /* QUAN153 */
    /**
     * OLTP: Limit value for structured condition
     * DomName=PHO_KOMXWRT,
     * DataElem=KOMXWRT,
     * DType=CURR, Len=31+9, NullDefined=3, Digits=31, Decimals=9,
     * SAP-Text: OLTP: Limit value for structured condition
     */
    public DEC289 komxwrt; /* DEC289 */
    /**
     * OLTP: Key for condition development: Structure
     * DomName=PHO_KLFSTG,
     * DataElem=KLF_STG,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Key for condition development: Structure
     */
    public byte[] klf_stg; /* CHAR */
    /**
     * OLTP: Key for condition development: calculation
     * DomName=PHO_KLFKAL,
     * DataElem=KLF_KAL,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Key for condition development: calculation
     */
    public byte[] klf_kal; /* CHAR */
    /**
     * OLTP: Condition key
     * DomName=PHO_VKKAL,
     * DataElem=VKKAL,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition key
     */
    public byte[] vkkal; /* CHAR */
    /**
     * OLTP: Agreement
     * DomName=PHO_KONDMMAKTNR,
     * DataElem=KONDMMAKTNR,
     * DType=CHAR, Len=10, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Agreement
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
     * OLTP: Sales tax code
     * DomName=PHO_MWSK2,
     * DataElem=MWSK2,
     * DType=CHAR, Len=2, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Sales tax code
     */
    public byte[] mwsk2; /* CHAR */
    /**
     * OLTP: Partner type for first incentive partner
     * DomName=PHO_VERTT,
     * DataElem=VERTT,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Partner type for first incentive partner
     */
    public byte[] vertt; /* CHAR */
    /**
     * OLTP: Partner number for first incentive partner
     * DomName=PHO_VERTN,
     * DataElem=VERTN,
     * DType=CHAR, Len=13, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Partner number for first incentive partner
     */
    public byte[] vertn; /* CHAR */
    /**
     * OLTP: ID for processing stat.cond.using actual costing
     * DomName=VBEWA_VALA,
     * DataElem=VBEWA,
     * DType=CHAR, Len=4, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: ID for processing stat.cond.using actual costing
     */
    public byte[] vbewa; /* CHAR */
    /**
     * OLTP: Condition changed manually
     * DomName=PHO_MDFLAG,
     * DataElem=MDFLAG,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Condition changed manually
     */
    public byte[] mdflg; /* CHAR */
    /**
     * OLTP: First calculation rule in condition development
     * DomName=PHO_KFRST,
     * DataElem=KFRST,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: First calculation rule in condition development
     */
    public byte[] kfrst; /* CHAR */
    /**
     * OLTP: Activation status of conditions update
     * DomName=PHO_UASTA,
     * DataElem=UASTA,
     * DType=CHAR, Len=1, NullDefined=, Digits=0, Decimals=0,
     * SAP-Text: OLTP: Activation status of conditions update
     */
    public byte[] uasta; /* CHAR */

    /**
     * Fixed name of the table whose rows this structure carries; callers use it to route the
     * record.
     */
    public String getTabname() {
        return "KONP";
    }

    /**
     * Returns a copy, so callers cannot change the stored bytes. Null until fill has run.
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
     * Splits one flat item-level row into fields by reading fixed-width slices in declared order.
     * Each slice starts where the previous one ended, so removing, reordering or resizing any read
     * shifts every later field. Decimal and quantity fields take their width from the type's
     * length constant, not a literal. Nothing here checks that data is long enough for all the
     * slices.
     */
    public void fill(byte[] data) {
        int cursor=0;

        // The client is created empty and no bytes are read for it, so it never holds row data.
        mandt = new CLNT();
        // The operation code is the first slice, and the cursor moves by 3 before the next read.
        operation = Util.region(data,cursor,(cursor+=3));
        // unused regions are still read to advance the cursor
        Util.region(data,cursor,(cursor+=10));
        // A 6-byte slice that is read and dropped only to move the cursor.
        Util.region(data,cursor,(cursor+=6));
        // The condition record number starts at offset 19 (3 + 10 + 6).
        knumh = Util.region(data,cursor,(cursor+=10));
        kopos = Util.region(data,cursor,(cursor+=2));
        kappl = Util.region(data,cursor,(cursor+=2));
        kschl = Util.region(data,cursor,(cursor+=4));
        knumt = Util.region(data,cursor,(cursor+=10));
        stfkz = Util.region(data,cursor,(cursor+=1));
        kzbzg = Util.region(data,cursor,(cursor+=1));
        // A new QUAN153 is built on every fill, so values from an earlier row are never reused.
        kstbm = new QUAN153();
        kstbm.fill(Util.region(data,cursor,(cursor+=QUAN153.length)));
        konms = Util.region(data,cursor,(cursor+=3));
        // Each 3-byte slice dropped right after a unit or currency field only moves the cursor.
        Util.region(data,cursor,(cursor+=3));
        kstbw = new DEC289();
        // The DEC289 width comes from DEC289.length, so changing that constant moves every later
        // offset.
        kstbw.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        konws = Util.region(data,cursor,(cursor+=5));
        Util.region(data,cursor,(cursor+=3));
        krech = Util.region(data,cursor,(cursor+=1));
        kbetr = new DEC289();
        kbetr.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        konwa = Util.region(data,cursor,(cursor+=5));
        Util.region(data,cursor,(cursor+=3));
        // kpein uses the DEC050 width, even though its declared digits and decimals differ from
        // kumza and kumne.
        kpein = new DEC050();
        kpein.fill(Util.region(data,cursor,(cursor+=DEC050.length)));
        kmein = Util.region(data,cursor,(cursor+=3));
        Util.region(data,cursor,(cursor+=3));
        prsch = Util.region(data,cursor,(cursor+=4));
        kumza = new DEC050();
        kumza.fill(Util.region(data,cursor,(cursor+=DEC050.length)));
        // kumne is private and has no getter, so it is filled here but not read anywhere in this
        // class.
        kumne = new DEC050();
        kumne.fill(Util.region(data,cursor,(cursor+=DEC050.length)));
        meins = Util.region(data,cursor,(cursor+=3));
        Util.region(data,cursor,(cursor+=3));
        mxwrt = new DEC289();
        mxwrt.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        gkwrt = new DEC289();
        gkwrt.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        pkwrt = new DEC289();
        pkwrt.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        fkwrt = new DEC289();
        fkwrt.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        rswrt = new DEC289();
        rswrt.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        // These two unnamed slices (5 and 3 bytes) sit between rswrt and kwaeh and are only
        // skipped.
        Util.region(data,cursor,(cursor+=5));
        Util.region(data,cursor,(cursor+=3));
        kwaeh = Util.region(data,cursor,(cursor+=5));
        Util.region(data,cursor,(cursor+=3));
        ukbas = new DEC289();
        ukbas.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        // A 5-byte slice dropped before kznep only moves the cursor.
        Util.region(data,cursor,(cursor+=5));
        kznep = Util.region(data,cursor,(cursor+=1));
        kunnr = Util.region(data,cursor,(cursor+=10));
        lifnr = Util.region(data,cursor,(cursor+=10));
        mwsk1 = Util.region(data,cursor,(cursor+=2));
        loevm_ko = Util.region(data,cursor,(cursor+=1));
        // The field is declared with Len=1, but 2 bytes are read here; later offsets depend on
        // this width.
        zaehk_ind = Util.region(data,cursor,(cursor+=2));
        // bomat is kept as raw NUMC bytes, 18 wide, and is not parsed into a number.
        bomat = Util.region(data,cursor,(cursor+=18));
        kbrue = new DEC289();
        kbrue.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        kspae = Util.region(data,cursor,(cursor+=1));
        bosta = Util.region(data,cursor,(cursor+=1));
        knuma_pi = Util.region(data,cursor,(cursor+=10));
        knuma_ag = Util.region(data,cursor,(cursor+=10));
        knuma_sq = Util.region(data,cursor,(cursor+=10));
        valtg = Util.region(data,cursor,(cursor+=2));
        // The date is kept as 8 raw DATS bytes and is not turned into a date object.
        valdt = Util.region(data,cursor,(cursor+=8));
        zterm = Util.region(data,cursor,(cursor+=4));
        anzauf = Util.region(data,cursor,(cursor+=2));
        mikbas = new QUAN153();
        mikbas.fill(Util.region(data,cursor,(cursor+=QUAN153.length)));
        mxkbas = new QUAN153();
        mxkbas.fill(Util.region(data,cursor,(cursor+=QUAN153.length)));
        komxwrt = new DEC289();
        komxwrt.fill(Util.region(data,cursor,(cursor+=DEC289.length)));
        klf_stg = Util.region(data,cursor,(cursor+=4));
        klf_kal = Util.region(data,cursor,(cursor+=4));
        vkkal = Util.region(data,cursor,(cursor+=1));
        aktnr = Util.region(data,cursor,(cursor+=10));
        knuma_bo = Util.region(data,cursor,(cursor+=10));
        mwsk2 = Util.region(data,cursor,(cursor+=2));
        vertt = Util.region(data,cursor,(cursor+=1));
        vertn = Util.region(data,cursor,(cursor+=13));
        vbewa = Util.region(data,cursor,(cursor+=4));
        mdflg = Util.region(data,cursor,(cursor+=1));
        kfrst = Util.region(data,cursor,(cursor+=1));
        // The last read. The cursor ends at the total row width this layout expects.
        uasta = Util.region(data,cursor,(cursor+=1));
    }
}
