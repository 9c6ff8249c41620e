package com.sap.sxe.loader.rfc.structures.rel45b;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC030;
import com.sap.sxe.loader.rfc.types.DEC031;
import com.sap.sxe.loader.rfc.types.DEC040;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.rfc.types.SHRT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/**
 * This class maps one flat record for table MARA onto fields by fixed byte offsets. Only some
 * fields are kept, and everything else is read and thrown away so that the cursor stays aligned.
 */
public class BAPIMATMRA implements IR3AdapterStructure {

   //CLNT	MANDT08	File Number
   public CLNT mandt;
   // CHAR	OPERATION03	Change Indicator
   private byte[] operation;
   // CHAR	MATERIAL18	Material Number
   public byte[] matnr;
   //CHAR	MATERIAL08	Material Name (obsolete)
   public byte[] matl_type;
   //CHAR	MATERIAL12	Material for Metering Unit
   public byte[] matl_group;
   // UNIT	UNIT03	Base Unit of Measure
   public byte[] meins;
   // QUAN	QUAN13 3	Gross Weight
   public QUAN133 brgew;
   // QUAN	QUAN133	Net Weight
   public QUAN133 ntgew;
   // UNIT	UNIT03	Weight Unit
   public byte[] gewei;
   // QUAN	QUAN13 3	Volume
   public QUAN133 volum;
   // UNIT	UNIT03	Volume unit
   public byte[] voleh;
   //CHAR	CHAR 2	Division
   public byte[] spart;
   //QUAN	QUAN13 3	Quantity Fields
   private QUAN133 qty_gr_gi;
   //QUAN	QUAN13 3	Length
   private QUAN133 length;
   //QUAN	QUAN13 3	Width
   private QUAN133 width;
   //QUAN	QUAN133	Height
   private QUAN133 height;
   //CHAR	CHAR018	Product hierarchy
   public byte[] prod_hier;
   //QUAN	QUAN13 3	Load carrier weight limit
   private QUAN133 allowed_wt;
   //QUAN	QUAN13 3	Load Carrier Volume Limit
   private QUAN133 allwd_vol;
   //DEC	DECIMAL031	Load Carrier Weight Tolerance
   private DEC031 wt_tol_lt;
   //DEC	DECIMAL031	Load Carrier Volume Tolerance
   private DEC031 vol_tol_lt;
   //CHAR	CHAR 1	Approximate Loading Level
   public byte[] kzkfg;
   //DEC	DECIMAL030	Filling Level
   private DEC030 fill_level;
   //INT2	INT2004	Maximum Stacking Factor
   private SHRT stack_fact;
   //CHAR	CHAR018	Manufacturer Part Number
   public byte[] satnr;
   //DEC	DECIMAL040	Minimum remaining shelf life
   private DEC040 minremlife;
   //DEC	DECIMAL040	Total shelf life
   private DEC040 shelf_life;
   //DEC	DECIMAL030	Storage Percentage
   private DEC030 stor_pct;
   //QUAN	QUAN13 3	Net contents
   private QUAN133 net_cont;
   //DEC	DECIMAL050	Comparison Price Unit
   private DEC050 compprunit;
   //QUAN	QUAN13 3	Gross Contents
   private QUAN133 gross_cont;
   //CHAR	CHAR 1	Indicator: Serial Number Profile
   //CHAR	CHAR018	Serial Number Profile 	SERNP 	SERI_PROFILE
   //CHAR	CHAR 1	Indicator: Object does not fulfil requirements of Serial Number Profile
   //CHAR	CHAR018	VMI Rule Profile
   //CHAR	CHAR 1	Profile for Individual Shipping
   //CHAR	CHAR 1	Indicator: Load carrier is active for auto pack procedure in det.
   //CHAR	CHAR 1	Indicator: Palletizing parameters are in KLMEH
   //CHAR	CHAR 2	2-Digit Alphanumeric Category Code 	QMATV
   //QUAN	QUAN13 3	Quantity of material after activation/deactivation of tracking
   //CHAR	CHAR 2	Language ID Indicator
   //CHAR	CHAR 2	Language ID 2nd Category
   //CHAR	CHAR032	Agency ID
   public byte[] logsys;

   public BAPIMATMRA() {
   }

   /**
    * @return  MARA
    */
   public String getTabname() {
      // The table name is fixed, so every instance reports MARA no matter what was filled.
      return "MARA";
   }

   /**
    * @return  CHAR 3
    */
   public byte[] getOperation() {
      // This returns a copy so that callers cannot change the stored change indicator. Before fill
      // has run, operation is null and so is the result.
      if (operation != null)
         return Arrays.copyOf(operation, operation.length);
      else
         return null;
   }

   /**
    * @return  always null
    */
   public byte[] getLanguage() {
      // No language field is extracted from the record, so this always returns null.
      return null;
   }


   /**
    * @param  flat array with number of bytes
    */
   public void fill(final byte[] flat) {

      // The layout is purely positional and has no delimiters or field names. Changing, adding or
      // dropping one width shifts every field after it. For example, meins starts at
      // 3+18+8+12+8+12+15+15+1+4+1+9+18 = 124 and ends at 127.
      int ptr = 0;
      // mandt is only allocated here and never filled from flat. No bytes are read for it, and
      // operation starts at offset 0.
      mandt = new CLNT();
      // Each step uses Java's left-to-right evaluation: the old ptr is passed as the start, then
      // ptr is reassigned to start plus width and passed as the end. Every read therefore moves
      // the cursor by exactly the field width, and the offset of any later field is the sum of all
      // widths before it.
      operation = Util.region(flat, ptr, ptr = ptr + 3);
      // This 18-byte field is read into matnr. Its width still counts toward every offset that
      // follows, so removing this call would move every later field 18 bytes forward.
      matnr = Util.region(flat, ptr, ptr = ptr + 18);
      // Skip matl_type (CHAR 08 byte)
      Util.region(flat, ptr, ptr = ptr + 8);
      // Skip matl_group (CHAR 12 byte)
      Util.region(flat, ptr, ptr = ptr + 12);
      // Skip base_uom_iso (CHAR 8 byte)
      Util.region(flat, ptr, ptr = ptr + 8);
      // Skip doc_group (CHAR 12 byte)
      Util.region(flat, ptr, ptr = ptr + 12);
      // This is an unlabeled 15-byte skip that is separate from the MVKE_TABLE skip below it. Both
      // skips are needed to keep the offsets aligned.
      Util.region(flat, ptr, ptr = ptr + 15);
      // Skip MVKE_TABLE
      Util.region(flat, ptr, ptr = ptr + 15);
      // Skip PRODH_TABLE (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip PMATA_TABLE (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip ZPF (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // This is an unlabeled 9-byte skip that comes before ematerial. Its width counts toward the
      // meins offset.
      Util.region(flat, ptr, ptr = ptr + 9);
      // Skip ematerial (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // base_uom
      meins = Util.region(flat, ptr, ptr = ptr + 3);
      // Skip base_uom_int (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip order_uom (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip order_uom_iso (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip doc_group_int (CHAR 22 byte)
      Util.region(flat, ptr, ptr = ptr + 22);
      // Skip division (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip ipmaterial (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip zorder_num (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip plant (CHAR 06 byte)
      Util.region(flat, ptr, ptr = ptr + 6);
      // Skip vendno1 (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip vendno2 (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip pack_ref_no (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip prof_num (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip matl_senick (CHAR 32 byte)
      Util.region(flat, ptr, ptr = ptr + 32);
      // Skip mara_nts (CHAR 48 byte)
      Util.region(flat, ptr, ptr = ptr + 48);
      // Skip blank (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // brgew
      brgew = new QUAN133();
      // Numeric fields take their width from QUAN133.length instead of a literal. The offsets of
      // everything after this point therefore depend on that constant, not on the "13 3" in the
      // field comments.
      brgew.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // ntgew
      ntgew = new QUAN133();
      ntgew.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // gewei
      gewei = Util.region(flat, ptr, ptr = ptr + 3);
      // Skip blank1 (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // volum
      volum = new QUAN133();
      volum.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // voleh
      voleh = Util.region(flat, ptr, ptr = ptr + 3);
      // Skip blank2 (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip guid_tray (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip zguid_pbt (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip zguid_box (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip length_uom (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip tineno (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip ultimatele (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // spart
      spart = Util.region(flat, ptr, ptr = ptr + 2);
      // Skip rpartly (CHAR 10 byte)
      Util.region(flat, ptr, ptr = ptr + 10);
      // Skip g_weight (CHAR 13 byte)
      Util.region(flat, ptr, ptr = ptr + 13);
      // qty_gr_gi
      qty_gr_gi = new QUAN133();
      // qty_gr_gi is read right after the 13-byte g_weight skip. These two fields are distinct and
      // each consumes its own width.
      qty_gr_gi.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // Skip zguid_i01 (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip sale_unit (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip foreignsat (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip serial_no (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip sampleflg (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip naked_flg (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip join_mat (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip land_nr (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // length
      length = new QUAN133();
      // length, width and height are stored back to back, each QUAN133.length bytes wide, with
      // nothing between them.
      length.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // width
      width = new QUAN133();
      width.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // height
      height = new QUAN133();
      height.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // Skip pac_dep (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip standardtp (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip approx_pal (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip ui_netsize (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip PICMATC (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // allowed_wt
      allowed_wt = new QUAN133();
      allowed_wt.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // Skip load_unit_x (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip load_unit_y (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // allwd_vol
      allwd_vol = new QUAN133();
      allwd_vol.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // Skip load_unit_z (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip ladwstacks (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // wt_tol_lt
      wt_tol_lt = new DEC031();
      // The two tolerances are adjacent DEC031 values. The field comments describe them as decimal
      // with one decimal place.
      wt_tol_lt.fill(Util.region(flat, ptr, ptr = ptr + DEC031.length));
      // vol_tol_lt
      vol_tol_lt = new DEC031();
      vol_tol_lt.fill(Util.region(flat, ptr, ptr = ptr + DEC031.length));
      // Skip rc_weight (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip rc_volume (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // kzkfg
      kzkfg = Util.region(flat, ptr++, ptr);
      // Skip do_nt_stack (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip maxc (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // fill_level
      fill_level = new DEC030();
      fill_level.fill(Util.region(flat, ptr, ptr = ptr + DEC030.length));
      // stack_fact
      stack_fact = new SHRT();
      // stack_fact is read as a SHRT with SHRT.length bytes. It follows fill_level directly, so
      // both widths together set where maxc_tol starts.
      stack_fact.fill(Util.region(flat, ptr, ptr = ptr + SHRT.length));
      // Skip maxc_tol (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip ean_upc (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip numtp (CHAR 08 byte)
      Util.region(flat, ptr, ptr = ptr + 8);
      // Skip medium (CHAR 08 byte)
      Util.region(flat, ptr, ptr = ptr + 8);
      // Skip lineid (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip annpr (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip comp_price (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // This is an unlabeled 18-byte skip directly before satnr. Dropping it would make satnr read
      // from the bytes that belong to this field.
      Util.region(flat, ptr, ptr = ptr + 18);
      // satnr
      satnr = Util.region(flat, ptr, ptr = ptr + 18);
      // Skip ean_cat (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip magrv (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip vtweg (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // This is an unlabeled 18-byte skip between vtweg and vtweg_y.
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip vtweg_y (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip cuobf (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip bww1 (CHAR 08 byte)
      Util.region(flat, ptr, ptr = ptr + 8);
      // Skip bww2 (CHAR 08 byte)
      Util.region(flat, ptr, ptr = ptr + 8);
      // Skip booke (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip knittobe_sloc (CHAR 09 byte)
      Util.region(flat, ptr, ptr = ptr + 9);
      // minremlife
      minremlife = new DEC040();
      minremlife.fill(Util.region(flat, ptr, ptr = ptr + DEC040.length));
      // shelf_life
      shelf_life = new DEC040();
      shelf_life.fill(Util.region(flat, ptr, ptr = ptr + DEC040.length));
      // stor_pct
      stor_pct = new DEC030();
      stor_pct.fill(Util.region(flat, ptr, ptr = ptr + DEC030.length));
      // Skip contentuom (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip bismt (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // net_cont
      net_cont = new QUAN133();
      net_cont.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // compprunit
      compprunit = new DEC050();
      compprunit.fill(Util.region(flat, ptr, ptr = ptr + DEC050.length));
      // This is an unlabeled 18-byte skip between compprunit and gross_cont.
      Util.region(flat, ptr, ptr = ptr + 18);
      // gross_cont
      gross_cont = new QUAN133();
      gross_cont.fill(Util.region(flat, ptr, ptr = ptr + QUAN133.length));
      // Skip basemateri (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // This is an unlabeled 18-byte skip after basemateri.
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip generic_ar (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // This is an unlabeled 18-byte skip after generic_ar.
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip pro_prof (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip serv_prof (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip frt_grp (CHAR 10 byte)
      Util.region(flat, ptr, ptr = ptr + 10);
      // Skip ref_mat (CHAR 32 byte)
      Util.region(flat, ptr, ptr = ptr + 32);
      // Skip trans_grp (CHAR 40 byte)
      Util.region(flat, ptr, ptr = ptr + 40);
      // Skip sepcstindic (CHAR 10 byte)
      Util.region(flat, ptr, ptr = ptr + 10);
      // Skip ssnid (CHAR 18 byte)
      Util.region(flat, ptr, ptr = ptr + 18);
      // Skip etikettierform (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
      // Skip copy_allow (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip do_package (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip basic_matl (CHAR 03 byte)
      Util.region(flat, ptr, ptr = ptr + 3);
      // Skip varseqno (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip spp_manual (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip confnts_gr (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip matwise (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip mathierid (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip kmpmatchk (CHAR 02 byte)
      Util.region(flat, ptr, ptr = ptr + 2);
      // Skip schunr1 (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip schunr2 (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip schunr3 (CHAR 01 byte)
      Util.region(flat, ptr++, ptr);
      // Skip altfundst (CHAR 04 byte)
      Util.region(flat, ptr, ptr = ptr + 4);
   }

}
