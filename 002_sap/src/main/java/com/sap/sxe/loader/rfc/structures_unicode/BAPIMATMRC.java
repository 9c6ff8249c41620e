/*
 * Decodes one flat record into a fixed set of fields by walking a running byte offset through it,
 * and serves the IR3AdapterStructure calls: a constant table name, a copy of the operation bytes
 * and no language. fill must run before getOperation returns anything but null and before the
 * public fields mandt, matnr, werks, wzeit and stdpd hold values. Each region call gets the offset
 * before and after a field, so every field's position depends on the widths of all the fields
 * before it. Most of the record is passed over, and only selected byte runs and numeric fields are
 * kept.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;

import java.util.Arrays;

import static com.sap.sxe.loader.util.Util.region;

/**
 * Before fill every field is null. A single fill call sets them all, and a later fill replaces
 * each one with a newly created object or array instead of updating it.
 */
public class BAPIMATMRC implements IR3AdapterStructure {
	public com.sap.sxe.loader.rfc.types.CLNT mandt;
	/**
	 * Private, so outside code reaches these bytes only through getOperation, which hands out a
	 * copy.
	 */
	private byte[] operation;
	public byte[] matnr;
	public byte[] werks;
	/**
	 * Each typed field gets a new instance in fill and is filled from its own byte run, whose
	 * width is that type's static length constant.
	 */
	private com.sap.sxe.loader.rfc.types.DEC030 plnd_delry;
	private com.sap.sxe.loader.rfc.types.DEC030 gr_pr_time;
	private com.sap.sxe.loader.rfc.types.DEC052 assy_scrap;
	private com.sap.sxe.loader.rfc.types.QUAN133 reorder_pt;
	private com.sap.sxe.loader.rfc.types.QUAN133 safety_stk;
	private com.sap.sxe.loader.rfc.types.QUAN133 minlotsize;
	private com.sap.sxe.loader.rfc.types.QUAN133 maxlotsize;
	private com.sap.sxe.loader.rfc.types.QUAN133 fixed_lot;
	private com.sap.sxe.loader.rfc.types.QUAN133 round_val;
	private com.sap.sxe.loader.rfc.types.QUAN133 max_stock;
	private com.sap.sxe.loader.rfc.types.DEC289 ord_costs;
	private com.sap.sxe.loader.rfc.types.DEC052 proc_time;
	private com.sap.sxe.loader.rfc.types.DEC052 setuptime;
	private com.sap.sxe.loader.rfc.types.DEC052 interop;
	private com.sap.sxe.loader.rfc.types.QUAN133 base_qty;
	private com.sap.sxe.loader.rfc.types.DEC030 inhseprodt;
	private com.sap.sxe.loader.rfc.types.DEC050 stgeperiod;
	private com.sap.sxe.loader.rfc.types.DEC031 over_tol;
	private com.sap.sxe.loader.rfc.types.DEC031 under_tol;
	/**
	 * Public like mandt, matnr, werks and stdpd, so callers read it directly after fill, while the
	 * neighbouring numeric fields stay private.
	 */
	public com.sap.sxe.loader.rfc.types.DEC030 wzeit;
	private com.sap.sxe.loader.rfc.types.DEC052 surcharge;
	private com.sap.sxe.loader.rfc.types.DEC031 sample;
	private com.sap.sxe.loader.rfc.types.DEC030 quarantine;
	private com.sap.sxe.loader.rfc.types.DEC050 mean_insp;
	private com.sap.sxe.loader.rfc.types.DEC090 act_subst;
	private com.sap.sxe.loader.rfc.types.DEC050 insp_int;
	private com.sap.sxe.loader.rfc.types.QUAN133 in_tfr;
	private com.sap.sxe.loader.rfc.types.DEC031 serv_level;
	private com.sap.sxe.loader.rfc.types.DEC052 setup_time;
	private com.sap.sxe.loader.rfc.types.QUAN133 cpcbaseqty;
	private com.sap.sxe.loader.rfc.types.DEC052 shpproctme;
	private com.sap.sxe.loader.rfc.types.QUAN133 transit;
	private com.sap.sxe.loader.rfc.types.QUAN133 lot_size;
	private com.sap.sxe.loader.rfc.types.DEC052 comp_scrap;
	private com.sap.sxe.loader.rfc.types.DEC030 cycle_time;
	/**
	 * Assigned the region result directly instead of being parsed into a typed value, the same way
	 * as matnr and werks.
	 */
	public byte[] stdpd;
	private com.sap.sxe.loader.rfc.types.DEC042 mult_ref_m;
	private com.sap.sxe.loader.rfc.types.DEC030 adjustment;
	private com.sap.sxe.loader.rfc.types.DEC021 ab_factor;
	private com.sap.sxe.loader.rfc.types.DEC289 stcktr_sp;
	private com.sap.sxe.loader.rfc.types.DEC289 transit_sp;

	@Override
	public String getTabname() {
		// Constant for every instance, so it does not depend on fill having run.
		return "MARC";
	}

	@Override
	public byte[] getOperation() {
		// Null until fill has run. After that it returns a copy, so a caller that changes the
		// returned array cannot change this record's operation bytes.
		if (operation!=null) {
			return Arrays.copyOf(operation, operation.length);
		} else return null;
	}

	@Override
	public byte[] getLanguage() {
		// fill reads nothing into a language field, so this always returns null.
		return null;
	}

	@Override
	public void fill(byte[] flatData) {
		// len is the running offset into flatData. Java evaluates the start argument before len+=
		// runs, so each call gets the old offset as its start and the advanced offset as its end.
		int len = 0;
		// the client is not read from the flat data
		mandt = new com.sap.sxe.loader.rfc.types.CLNT();
		// Worked offsets: operation spans 0 to 6, matnr 6 to 42 and werks 42 to 50.
		operation = region(flatData, len, len+=6);
		matnr = region(flatData, len, len+=36);
		werks = region(flatData, len, len+=8);
		// fields not kept by the loader are skipped
		region(flatData, len, len+=30);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=4);
		region(flatData, len, len+=16);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=8);
		region(flatData, len, len+=4);
		region(flatData, len, len+=6);
		region(flatData, len, len+=2);
		// A typed field takes its width from its type's static length constant, so a change to
		// that constant moves every later field in this record.
		plnd_delry = new com.sap.sxe.loader.rfc.types.DEC030();
		plnd_delry.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		gr_pr_time = new com.sap.sxe.loader.rfc.types.DEC030();
		gr_pr_time.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		region(flatData, len, len+=2);
		assy_scrap = new com.sap.sxe.loader.rfc.types.DEC052();
		assy_scrap.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		// ++len skips one filler byte before the next field
		region(flatData, ++len, len+=4);
		region(flatData, len, len+=2);
		region(flatData, len, len+=4);
		reorder_pt = new com.sap.sxe.loader.rfc.types.QUAN133();
		reorder_pt.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		safety_stk = new com.sap.sxe.loader.rfc.types.QUAN133();
		safety_stk.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		minlotsize = new com.sap.sxe.loader.rfc.types.QUAN133();
		minlotsize.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		maxlotsize = new com.sap.sxe.loader.rfc.types.QUAN133();
		maxlotsize.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		fixed_lot = new com.sap.sxe.loader.rfc.types.QUAN133();
		fixed_lot.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		round_val = new com.sap.sxe.loader.rfc.types.QUAN133();
		round_val.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		max_stock = new com.sap.sxe.loader.rfc.types.QUAN133();
		max_stock.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		ord_costs = new com.sap.sxe.loader.rfc.types.DEC289();
		// No filler byte follows ord_costs. The ++len skips occur only at particular points in the
		// layout, and each one must stay exactly where it is.
		ord_costs.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC289.length));
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=16);
		region(flatData, len, len+=36);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=6);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=6);
		// proc_time, setuptime and interop are read back to back, with no gap between them.
		proc_time = new com.sap.sxe.loader.rfc.types.DEC052();
		proc_time.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		setuptime = new com.sap.sxe.loader.rfc.types.DEC052();
		setuptime.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		interop   = new com.sap.sxe.loader.rfc.types.DEC052();
		interop.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		base_qty = new com.sap.sxe.loader.rfc.types.QUAN133();
		base_qty.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		inhseprodt = new com.sap.sxe.loader.rfc.types.DEC030();
		inhseprodt.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		stgeperiod = new com.sap.sxe.loader.rfc.types.DEC050();
		stgeperiod.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC050.length));
		// A filler byte follows stgeperiod here. Counting 1 + 6 + 6 + 2 + 2, over_tol starts 17
		// bytes after stgeperiod ends.
		region(flatData, ++len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		over_tol = new com.sap.sxe.loader.rfc.types.DEC031();
		over_tol.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC031.length));
		region(flatData, len, len+=2);
		under_tol = new com.sap.sxe.loader.rfc.types.DEC031();
		under_tol.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC031.length));
		wzeit = new com.sap.sxe.loader.rfc.types.DEC030();
		wzeit.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		region(flatData, len, len+=2);
		surcharge = new com.sap.sxe.loader.rfc.types.DEC052();
		surcharge.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		// A filler byte follows surcharge, and then 4 + 2 bytes come before sample.
		region(flatData, ++len, len+=4);
		region(flatData, len, len+=2);
		sample = new com.sap.sxe.loader.rfc.types.DEC031();
		sample.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC031.length));
		quarantine = new com.sap.sxe.loader.rfc.types.DEC030();
		quarantine.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		region(flatData, len, len+=16);
		mean_insp = new com.sap.sxe.loader.rfc.types.DEC050();
		mean_insp.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC050.length));
		region(flatData, ++len, len+=2);
		region(flatData, len, len+=2);
		// act_subst uses DEC090, a width that appears nowhere else in this record. It sits
		// directly between the skipped runs and insp_int.
		act_subst = new com.sap.sxe.loader.rfc.types.DEC090();
		act_subst.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC090.length));
		insp_int = new com.sap.sxe.loader.rfc.types.DEC050();
		insp_int.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC050.length));
		region(flatData, len, len+=16);
		in_tfr = new com.sap.sxe.loader.rfc.types.QUAN133();
		in_tfr.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		region(flatData, ++len, len+=8);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		serv_level = new com.sap.sxe.loader.rfc.types.DEC031();
		serv_level.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC031.length));
		region(flatData, len, len+=2);
		region(flatData, len, len+=4);
		region(flatData, len, len+=4);
		region(flatData, len, len+=16);
		region(flatData, len, len+=4);
		region(flatData, len, len+=4);
		region(flatData, len, len+=2);
		setup_time = new com.sap.sxe.loader.rfc.types.DEC052();
		setup_time.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		cpcbaseqty = new com.sap.sxe.loader.rfc.types.QUAN133();
		cpcbaseqty.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		shpproctme = new com.sap.sxe.loader.rfc.types.DEC052();
		shpproctme.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		region(flatData, ++len, len+=8);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=34);
		region(flatData, len, len+=6);
		region(flatData, len, len+=4);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=8);
		region(flatData, len, len+=20);
		transit = new com.sap.sxe.loader.rfc.types.QUAN133();
		transit.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		region(flatData, ++len, len+=6);
		region(flatData, len, len+=2);
		region(flatData, len, len+=6);
		region(flatData, len, len+=2);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=2);
		region(flatData, len, len+=4);
		region(flatData, len, len+=2);
		region(flatData, len, len+=16);
		region(flatData, len, len+=4);
		lot_size = new com.sap.sxe.loader.rfc.types.QUAN133();
		lot_size.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		region(flatData, ++len, len+=4);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=8);
		region(flatData, len, len+=8);
		comp_scrap = new com.sap.sxe.loader.rfc.types.DEC052();
		comp_scrap.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC052.length));
		region(flatData, ++len, len+=8);
		region(flatData, len, len+=2);
		cycle_time = new com.sap.sxe.loader.rfc.types.DEC030();
		cycle_time.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		region(flatData, len, len+=6);
		region(flatData, len, len+=20);
		region(flatData, len, len+=2);
		region(flatData, len, len+=12);
		region(flatData, len, len+=8);
		region(flatData, len, len+=36);
		// stdpd starts right after a skipped run of the same 36-byte width. A miscounted offset
		// anywhere above would quietly shift stdpd onto neighbouring bytes.
		stdpd   = region(flatData, len, len+=36);
		region(flatData, len, len+=8);
		region(flatData, len, len+=2);
		region(flatData, len, len+=8);
		region(flatData, len, len+=6);
		region(flatData, len, len+=8);
		region(flatData, len, len+=36);
		region(flatData, len, len+=8);
		region(flatData, len, len+=16);
		mult_ref_m = new com.sap.sxe.loader.rfc.types.DEC042();
		mult_ref_m.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC042.length));
		// A filler byte follows mult_ref_m, just as it follows several other quantity and decimal
		// fields above.
		region(flatData, ++len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=16);
		region(flatData, len, len+=16);
		region(flatData, len, len+=2);
		region(flatData, len, len+=16);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=4);
		region(flatData, len, len+=36);
		region(flatData, len, len+=8);
		region(flatData, len, len+=2);
		region(flatData, len, len+=2);
		region(flatData, len, len+=8);
		region(flatData, len, len+=12);
		adjustment = new com.sap.sxe.loader.rfc.types.DEC030();
		adjustment.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC030.length));
		region(flatData, len, len+=2);
		region(flatData, len, len+=6);
		region(flatData, len, len+=8);
		ab_factor = new com.sap.sxe.loader.rfc.types.DEC021();
		ab_factor.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC021.length));
		region(flatData, len, len+=12);
		region(flatData, len, len+=2);
		region(flatData, len, len+=4);
		region(flatData, len, len+=4);
		region(flatData, len, len+=2);
		region(flatData, len, len+=8);
		region(flatData, len, len+=16);
		// stcktr_sp and transit_sp are two consecutive DEC289 fields read with no gap, the same
		// type used for ord_costs.
		stcktr_sp = new com.sap.sxe.loader.rfc.types.DEC289();
		stcktr_sp.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC289.length));
		transit_sp = new com.sap.sxe.loader.rfc.types.DEC289();
		transit_sp.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC289.length));
		// This last skip only advances len, which is local and dropped when fill returns. It marks
		// the full record width without affecting any field.
		region(flatData, len, len+=2);
	}
}
