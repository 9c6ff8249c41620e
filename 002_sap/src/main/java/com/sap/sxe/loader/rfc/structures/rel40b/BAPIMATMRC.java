/*
 * Decodes one fixed-width flat record into typed fields and reports it under the table name MARC.
 * fill walks a single running offset from 0 through the byte array and slices each field with
 * Util.region, strictly in layout order. Numeric slices are passed to the fill of their own DEC or
 * QUAN133 object, operation, matnr, werks and stdpd are kept as raw byte slices, and every other
 * slice is read and dropped. getOperation only reports what fill stored, so it returns null until
 * fill has run. Each width is positional, so changing one of them moves every field after it.
 */
package com.sap.sxe.loader.rfc.structures.rel40b;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC021;
import com.sap.sxe.loader.rfc.types.DEC030;
import com.sap.sxe.loader.rfc.types.DEC031;
import com.sap.sxe.loader.rfc.types.DEC042;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.DEC052;
import com.sap.sxe.loader.rfc.types.DEC090;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMRC implements IR3AdapterStructure {

    /**
     * Created in fill without reading any bytes, so it takes up no width in the layout and the
     * record starts with operation at offset 0.
     */
    public CLNT mandt;
    /**
     * Three bytes from offsets 0 to 3, private so callers reach it only through the copying
     * getOperation.
     */
    private byte[] operation;

    /**
     * Raw 18-byte slice covering offsets 3 to 21, kept without conversion.
     */
    public byte[] matnr;

    /**
     * Raw 4-byte slice covering offsets 21 to 25.
     */
    public byte[] werks;

    /**
     * Filled from the slice that starts at offset 74, after the 25 key bytes and 49 skipped bytes.
     */
    private DEC030 plnd_delry;

    private DEC030 gr_pr_time;

    private DEC052 assy_scrap;

    private QUAN133 reorder_pt;

    private QUAN133 safety_stk;

    private QUAN133 minlotsize;

    private QUAN133 maxlotsize;
    private QUAN133 fixed_lot;

    private QUAN133 round_val;
    private QUAN133 max_stock;

    private DEC289 ord_costs;

    private DEC052 proc_time;
    private DEC052 setuptime;
    private DEC052 interop;
    private QUAN133 base_qty;
    private DEC030 inhseprodt;
    private DEC050 stgeperiod;

    private DEC031 over_tol;

    private DEC031 under_tol;

    /**
     * Public, unlike most of the numeric fields, so other code can read it directly after fill.
     */
    public DEC030 wzeit;

    private DEC052 surcharge;
    private DEC031 sample;
    private DEC030 quarantine;
    private DEC050 mean_insp;
    private DEC090 act_subst;
    private DEC050 insp_int;
    private QUAN133 in_tfr;
    private DEC031 serv_level;
    private DEC052 setup_time;
    private QUAN133 cpcbaseqty;
    private DEC052 shpproctme;
    private QUAN133 transit;
    private QUAN133 lot_size;
    private DEC052 comp_scrap;
    private DEC030 cycle_time;

    /**
     * Raw 18-byte slice read right after an 18-byte region that is skipped.
     */
    public byte[] stdpd;

    private DEC042 mult_ref_m;

    private DEC030 adjustment;

    private DEC021 ab_factor;
    private DEC289 stcktr_sp;
    private DEC289 transit_sp;
    private QUAN133 tied_empt;
    private DEC289 slsvalempt;
    private DEC030 dplho_days;
    private QUAN133 minls_sdm;
    private QUAN133 maxls_sdm;
    private QUAN133 fixls_sdm;
    private QUAN133 ltinc_sdm;

    public BAPIMATMRC() {
    }

    @Override
    public String getTabname() {
        // Constant table name, independent of the data passed to fill.
        return "MARC";
    }

    @Override
    public byte[] getOperation() {
        // Returns a copy so callers cannot change the stored bytes, and null when fill has not run
        // yet.
        return operation != null ? Arrays.copyOf(operation, operation.length) : null;
    }

    @Override
    public byte[] getLanguage() {
        // Always null, since this layout holds no language field.
        return null;
    }

    @Override
    public void fill(byte[] flatData) {
        // Fields that are not kept are still read to advance the offset.
        int len = 0;
        mandt = new CLNT();
        // The argument pair len, len += 3 passes the old offset and then the new one, so the slice
        // is [0, 3) and len becomes 3. Every step depends on Java evaluating arguments from left
        // to right.
        operation = Util.region(flatData, len, len += 3);
        matnr = Util.region(flatData, len, len += 18);
        werks = Util.region(flatData, len, len += 4);
        // Skips 15 bytes, which moves len from 25 to 40.
        Util.region(flatData, len, len += 15);
        // The pair len++, len yields a one-byte slice because the second argument already sees the
        // increment. Here that is [40, 41).
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len++, len);
        // A new object is built on every call, so a second fill replaces the values instead of
        // merging into them.
        plnd_delry = new DEC030();
        // The width comes from the type's own length constant rather than a literal, so the offset
        // stays in step with that type.
        plnd_delry.fill(Util.region(flatData, len, len += DEC030.length));
        gr_pr_time = new DEC030();
        gr_pr_time.fill(Util.region(flatData, len, len += DEC030.length));
        Util.region(flatData, len++, len);
        assy_scrap = new DEC052();
        assy_scrap.fill(Util.region(flatData, len, len += DEC052.length));
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 2);
        // Seven QUAN133 values run back to back from here to max_stock, with no skipped bytes
        // between them.
        reorder_pt = new QUAN133();
        reorder_pt.fill(Util.region(flatData, len, len += QUAN133.length));
        safety_stk = new QUAN133();
        safety_stk.fill(Util.region(flatData, len, len += QUAN133.length));
        minlotsize = new QUAN133();
        minlotsize.fill(Util.region(flatData, len, len += QUAN133.length));
        maxlotsize = new QUAN133();
        maxlotsize.fill(Util.region(flatData, len, len += QUAN133.length));
        fixed_lot = new QUAN133();
        fixed_lot.fill(Util.region(flatData, len, len += QUAN133.length));
        round_val = new QUAN133();
        round_val.fill(Util.region(flatData, len, len += QUAN133.length));
        max_stock = new QUAN133();
        max_stock.fill(Util.region(flatData, len, len += QUAN133.length));
        // The DEC289 width follows straight after max_stock.
        ord_costs = new DEC289();
        ord_costs.fill(Util.region(flatData, len, len += DEC289.length));
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len, len += 18);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        // proc_time, setuptime and interop are three consecutive DEC052 slices, followed at once
        // by base_qty, inhseprodt and stgeperiod.
        proc_time = new DEC052();
        proc_time.fill(Util.region(flatData, len, len += DEC052.length));
        setuptime = new DEC052();
        setuptime.fill(Util.region(flatData, len, len += DEC052.length));
        interop = new DEC052();
        interop.fill(Util.region(flatData, len, len += DEC052.length));
        base_qty = new QUAN133();
        base_qty.fill(Util.region(flatData, len, len += QUAN133.length));
        inhseprodt = new DEC030();
        inhseprodt.fill(Util.region(flatData, len, len += DEC030.length));
        stgeperiod = new DEC050();
        stgeperiod.fill(Util.region(flatData, len, len += DEC050.length));
        // Eight bytes are skipped here, as 3, 3, 1 and 1, before over_tol.
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        // over_tol and under_tol are separated by a single skipped byte, so both shift together if
        // that byte's width changes.
        over_tol = new DEC031();
        over_tol.fill(Util.region(flatData, len, len += DEC031.length));
        Util.region(flatData, len++, len);
        under_tol = new DEC031();
        under_tol.fill(Util.region(flatData, len, len += DEC031.length));
        // wzeit follows under_tol directly.
        wzeit = new DEC030();
        wzeit.fill(Util.region(flatData, len, len += DEC030.length));
        Util.region(flatData, len++, len);
        // A single skipped byte separates surcharge from wzeit.
        surcharge = new DEC052();
        surcharge.fill(Util.region(flatData, len, len += DEC052.length));
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        sample = new DEC031();
        sample.fill(Util.region(flatData, len, len += DEC031.length));
        quarantine = new DEC030();
        quarantine.fill(Util.region(flatData, len, len += DEC030.length));
        Util.region(flatData, len, len += 8);
        mean_insp = new DEC050();
        mean_insp.fill(Util.region(flatData, len, len += DEC050.length));
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        // Two one-byte skips come just before act_subst.
        act_subst = new DEC090();
        act_subst.fill(Util.region(flatData, len, len += DEC090.length));
        insp_int = new DEC050();
        insp_int.fill(Util.region(flatData, len, len += DEC050.length));
        Util.region(flatData, len, len += 8);
        // in_tfr follows an 8-byte skip after insp_int.
        in_tfr = new QUAN133();
        in_tfr.fill(Util.region(flatData, len, len += QUAN133.length));
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        // serv_level sits between two single-byte skips.
        serv_level = new DEC031();
        serv_level.fill(Util.region(flatData, len, len += DEC031.length));
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        // setup_time, cpcbaseqty and shpproctme are read consecutively after a run of skips
        // totalling 17 bytes.
        setup_time = new DEC052();
        setup_time.fill(Util.region(flatData, len, len += DEC052.length));
        cpcbaseqty = new QUAN133();
        cpcbaseqty.fill(Util.region(flatData, len, len += QUAN133.length));
        shpproctme = new DEC052();
        shpproctme.fill(Util.region(flatData, len, len += DEC052.length));
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 17);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 10);
        // Follows 45 skipped bytes after shpproctme.
        transit = new QUAN133();
        transit.fill(Util.region(flatData, len, len += QUAN133.length));
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len, len += 2);
        // Follows a run of 29 skipped bytes after transit.
        lot_size = new QUAN133();
        lot_size.fill(Util.region(flatData, len, len += QUAN133.length));
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 4);
        // comp_scrap follows 16 skipped bytes after lot_size.
        comp_scrap = new DEC052();
        comp_scrap.fill(Util.region(flatData, len, len += DEC052.length));
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len++, len);
        // Exactly one skipped byte separates cycle_time from the 4-byte skip after comp_scrap.
        cycle_time = new DEC030();
        cycle_time.fill(Util.region(flatData, len, len += DEC030.length));
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 10);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 6);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 18);
        // The only raw slice kept after werks, taken as 18 bytes.
        stdpd = Util.region(flatData, len, len += 18);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 18);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 8);
        // Follows 41 skipped bytes after stdpd.
        mult_ref_m = new DEC042();
        mult_ref_m.fill(Util.region(flatData, len, len += DEC042.length));
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 8);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 18);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len++, len);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 6);
        // adjustment comes after a long run of small skips following mult_ref_m.
        adjustment = new DEC030();
        adjustment.fill(Util.region(flatData, len, len += DEC030.length));
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 3);
        Util.region(flatData, len, len += 4);
        // ab_factor follows a one-byte and two multi-byte skips after adjustment.
        ab_factor = new DEC021();
        ab_factor.fill(Util.region(flatData, len, len += DEC021.length));
        Util.region(flatData, len, len += 6);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 8);
        // stcktr_sp and transit_sp are two consecutive DEC289 slices.
        stcktr_sp = new DEC289();
        stcktr_sp.fill(Util.region(flatData, len, len += DEC289.length));
        transit_sp = new DEC289();
        transit_sp.fill(Util.region(flatData, len, len += DEC289.length));
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 4);
        Util.region(flatData, len, len += 3);
        // tied_empt and slsvalempt follow 13 skipped bytes after transit_sp.
        tied_empt = new QUAN133();
        tied_empt.fill(Util.region(flatData, len, len += QUAN133.length));
        slsvalempt = new DEC289();
        slsvalempt.fill(Util.region(flatData, len, len += DEC289.length));
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 12);
        Util.region(flatData, len, len += 6);
        Util.region(flatData, len, len += 15);
        Util.region(flatData, len, len += 9);
        Util.region(flatData, len, len += 16);
        Util.region(flatData, len++, len);
        Util.region(flatData, len, len += 20);
        Util.region(flatData, len, len += 10);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
        // Follows a 93-byte stretch of skips after slsvalempt.
        dplho_days = new DEC030();
        dplho_days.fill(Util.region(flatData, len, len += DEC030.length));
        // The four QUAN133 values from minls_sdm to ltinc_sdm are the last fields that are kept.
        minls_sdm = new QUAN133();
        minls_sdm.fill(Util.region(flatData, len, len += QUAN133.length));
        maxls_sdm = new QUAN133();
        maxls_sdm.fill(Util.region(flatData, len, len += QUAN133.length));
        fixls_sdm = new QUAN133();
        fixls_sdm.fill(Util.region(flatData, len, len += QUAN133.length));
        ltinc_sdm = new QUAN133();
        ltinc_sdm.fill(Util.region(flatData, len, len += QUAN133.length));
        // len is not read again after this point, so these trailing reads change no stored value.
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len, len += 2);
        Util.region(flatData, len++, len);
    }

}
