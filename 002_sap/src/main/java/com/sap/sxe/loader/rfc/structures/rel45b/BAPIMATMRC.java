/*
 * Splits one fixed-width byte record into a few raw byte arrays and many typed decimal and
 * quantity holders, and reports the table name "MARC", a copy of the operation bytes and no
 * language through the IR3AdapterStructure methods. The work happens in fill, which moves a single
 * cursor forward from offset 0 and cuts consecutive regions with Util.region. A kept region is
 * either stored as bytes or passed to a new holder's own fill. Every other region is cut and
 * thrown away only to advance the cursor. All fields stay unset until fill has run, so
 * getOperation returns null before that call.
 */
package com.sap.sxe.loader.rfc.structures.rel45b;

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

/**
 * The organizational and control data to be saved in the plant view of the material master record.
 */
public class BAPIMATMRC implements IR3AdapterStructure {

	/* Client */
	public CLNT mandt;
	/* Operation for MARC */
	private byte[] operation;
	/* Material Number */
	public byte[] matnr;
	/* Plant */
	public byte[] werks;
	/* Planned delivery time in calendar days */
	private DEC030 plnd_delry;
	/* Gr.Proc.Time in Working Days (Goods receipt processing time) */
	private DEC030 gr_pr_time;
	/* Assembly scrap in percent. */
	private DEC052 assy_scrap;
	/* Reorder Point for material planning */
	private QUAN133 reorder_pt;
	/* Safety Stock for Material Planning */
	private QUAN133 safety_stk;
	/* Minimum lot size */
	private QUAN133 minlotsize;
	/* Maximum lot size */
	private QUAN133 maxlotsize;
	/* Fixed Lot Size */
	private QUAN133 fixed_lot;
	/* Rounding value (material planning) */
	private QUAN133 round_val;
	/* MRP: Maximum Stock Level For Material Planning */
	private QUAN133 max_stock;
	/* Ordering costs */
	private DEC289 ord_costs;
	/* Processing time */
	private DEC052 proc_time;
	/* Setup time */
	private DEC052 setuptime;
	/* Interoperation time */
	private DEC052 interop;
	/* Base quantity */
	private QUAN133 base_qty;
	/* In-house production time */
	private DEC030 inhseprodt;
	/* Planned storage duration */
	private DEC050 stgeperiod;
	/* Overdelivery tolerance */
	private DEC031 over_tol;
	/* Underdelivery tolerance */
	private DEC031 under_tol;
	/**
	 * Public DEC030 holder, filled from the slice that starts right where under_tol ends, with no
	 * skipped bytes in between.
	 */
	public DEC030 wzeit;
	/**
	 * Read after wzeit and one discarded byte; its width is DEC052.length.
	 */
	private DEC052 surcharge;
	private DEC031 sample;
	private DEC030 quarantine;
	/**
	 * Separated from quarantine by an 8-byte discarded region, and followed by two discarded
	 * single bytes before act_subst.
	 */
	private DEC050 mean_insp;
	/**
	 * The only DEC090 holder in the record; it sits directly before insp_int.
	 */
	private DEC090 act_subst;
	private DEC050 insp_int;
	/**
	 * Preceded by an 8-byte discarded region that follows insp_int.
	 */
	private QUAN133 in_tfr;
	/* Service level */
	private DEC031 serv_level;
	/**
	 * Distinct from setuptime: setuptime is read in the proc_time/interop run, while this DEC052
	 * comes much later, after the serv_level block. The two must not be swapped when editing fill.
	 */
	private DEC052 setup_time;
	private QUAN133 cpcbaseqty;
	private DEC052 shpproctme;
	private QUAN133 transit;
	/**
	 * Reached only after 28 discarded bytes that follow transit.
	 */
	private QUAN133 lot_size;
	/* Component Scrap % */
	private DEC052 comp_scrap;
	/* Cycle time */
	private DEC030 cycle_time;
	/**
	 * Kept as 18 raw bytes rather than a typed holder; it is the second of two back-to-back
	 * 18-byte regions, and the first of the two is discarded.
	 */
	public byte[] stdpd;
	private DEC042 mult_ref_m;
	private DEC030 adjustment;
	/**
	 * The only DEC021 holder; it is read 8 bytes after adjustment ends.
	 */
	private DEC021 ab_factor;
	/**
	 * stcktr_sp and transit_sp are two DEC289 slices read back to back with no gap.
	 */
	private DEC289 stcktr_sp;
	private DEC289 transit_sp;
	/**
	 * tied_empt and slsvalempt are contiguous, 13 discarded bytes after transit_sp.
	 */
	private QUAN133 tied_empt;
	private DEC289 slsvalempt;
	/**
	 * First of the final typed run: this DEC030 and the four QUAN133 fields after it are read
	 * without gaps.
	 */
	private DEC030 dplho_days;
	/* APO: Minimum Lot Size / Minimum Lot Size of Supply Area */
	private QUAN133 minls_sdm;
	/* APO: Maximum Lot Size / Maximum Lot Size of Supply Area */
	private QUAN133 maxls_sdm;
	/* APO: Fixed Lot Size / Fixed Lot Size of Supply Area */
	private QUAN133 fixls_sdm;
	/* APO: Rounding Value / Rounding Value of Supply Area */
	private QUAN133 ltinc_sdm;

	/**
	 * The name is a constant and does not depend on anything fill has read.
	 */
	@Override
	public String getTabname() {
		return "MARC";
	}

	/**
	 * Hands out a copy of the 3-byte operation region, so changes a caller makes to the returned
	 * array do not reach this object.
	 */
	@Override
	public byte[] getOperation() {
		// operation stays null until fill has run, so the ternary returns null in that case
		// instead of failing in Arrays.copyOf.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}

	/**
	 * @return {@code null}
	 */
	@Override
	public byte[] getLanguage() {
		// This record carries no language field, so the value is null both before and after fill.
		return null;
	}

	/**
	 * Reads the record strictly in layout order. Each region's start is the previous region's end,
	 * so widening, narrowing, adding or reordering any step shifts every later field. Each call
	 * replaces every typed holder with a new instance.
	 */
	@Override
	public void fill(byte[] flatData) {

		// counter for the current position in the input flat data
		int inputChars2ReadSize = 0;

		// "pointer" to the start of the region currently under consideration
		int regionStart;

		// regions that are not kept are still read to advance the position
		this.mandt = new CLNT();
		// No bytes are consumed for mandt, so the cursor is still 0 here. operation takes offsets
		// 0 to 3, matnr 3 to 21, and werks 21 to 25.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		this.operation = Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 18;
		this.matnr = Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		this.werks = Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		// Discarded 15-byte region that moves the cursor from 25 to 40.
		inputChars2ReadSize += 15;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		// Java evaluates arguments left to right, so the post-increment passes n as the start and
		// n+1 as the end, a one-byte region. These three calls move the cursor from 40 to 43.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		// From 43 the discarded widths 2, 8, 1, 1, 3, 3, 3, 4, 2, 3 and 1 add up to 31, so the
		// cursor stands at 74 when plnd_delry starts.
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		// Last discarded byte of the leading block; it ends at offset 74, so nothing typed is read
		// before this point.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);

		// Each typed holder is created first and then filled from a slice whose width is the
		// type's static length. Changing a length constant moves every later offset.
		this.plnd_delry = new DEC030();
		// after operation 'region(...)'
		// inputChars2ReadSize += DEC030.length
		this.plnd_delry.fill(Util.region( flatData, inputChars2ReadSize
		  , inputChars2ReadSize += DEC030.length ) );

		// Starts exactly where plnd_delry ended, since the same cursor value serves as one slice's
		// end and the next slice's start.
		this.gr_pr_time = new DEC030();
		this.gr_pr_time.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));
		// A single discarded byte separates gr_pr_time from assy_scrap.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.assy_scrap = new DEC052();
		this.assy_scrap.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		// 2 + 1 + 2 = 5 discarded bytes lie between assy_scrap and reorder_pt.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		// Seven QUAN133 slices in a row, reorder_pt through max_stock, followed directly by the
		// DEC289 ord_costs. They cover 7 × QUAN133.length + DEC289.length bytes with no gaps.
		this.reorder_pt = new QUAN133();
		this.reorder_pt.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.safety_stk = new QUAN133();
		this.safety_stk.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.minlotsize = new QUAN133();
		this.minlotsize.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.maxlotsize = new QUAN133();
		this.maxlotsize.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.fixed_lot = new QUAN133();
		this.fixed_lot.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.round_val = new QUAN133();
		this.round_val.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.max_stock = new QUAN133();
		this.max_stock.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.ord_costs = new DEC289();
		this.ord_costs.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC289.length));

		// After ord_costs the discarded widths 1, 1, 1, 1, 8, 18, 1, 1, 3, 1, 1, 1 and 3 add up to
		// 41 bytes before proc_time.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 18;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		// proc_time, setuptime, interop, base_qty, inhseprodt and stgeperiod form one contiguous
		// run of six typed slices.
		this.proc_time = new DEC052();
		this.proc_time.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		this.setuptime = new DEC052();
		this.setuptime.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		this.interop = new DEC052();
		this.interop.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		this.base_qty = new QUAN133();
		this.base_qty.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.inhseprodt = new DEC030();
		this.inhseprodt.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));
		this.stgeperiod = new DEC050();
		this.stgeperiod.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC050.length));

		// 3 + 3 + 1 + 1 = 8 discarded bytes separate stgeperiod from over_tol.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);

		// over_tol and under_tol are two DEC031 slices with one discarded byte between them.
		this.over_tol = new DEC031();
		this.over_tol.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC031.length));
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.under_tol = new DEC031();
		this.under_tol.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC031.length));
		// This DEC030 begins immediately after under_tol, which is why the one-byte skip at the
		// next step belongs before surcharge and not before wzeit.
		this.wzeit = new DEC030();
		this.wzeit.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.surcharge = new DEC052();
		this.surcharge.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		// 2 + 1 = 3 discarded bytes between surcharge and sample. sample and quarantine then
		// follow each other directly.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.sample = new DEC031();
		this.sample.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC031.length));
		this.quarantine = new DEC030();
		this.quarantine.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		// Read after an 8-byte discarded region, and followed by two discarded single bytes before
		// act_subst.
		this.mean_insp = new DEC050();
		this.mean_insp.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC050.length));
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.act_subst = new DEC090();
		this.act_subst.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC090.length));
		// insp_int follows act_subst with no gap.
		this.insp_int = new DEC050();
		this.insp_int.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC050.length));
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		this.in_tfr = new QUAN133();
		this.in_tfr.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		// 4 + 1 + 1 = 6 discarded bytes precede serv_level.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.serv_level = new DEC031();
		this.serv_level.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC031.length));
		// After serv_level the discarded widths 1, 2, 2, 8, 2, 2 and 1 add up to 18 bytes before
		// setup_time.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);

		// setup_time, cpcbaseqty and shpproctme are read back to back.
		this.setup_time = new DEC052();
		this.setup_time.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		this.cpcbaseqty = new QUAN133();
		this.cpcbaseqty.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.shpproctme = new DEC052();
		this.shpproctme.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));

		// The discarded widths 4, 1, 1, 1, 17, 3, 2, 3, 3, 3, 4 and 10 add up to 52 bytes between
		// shpproctme and transit.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 17;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 10;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		// transit is the only typed field between two long discarded blocks.
		this.transit = new QUAN133();
		this.transit.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));

		// The discarded widths 3, 1, 3, 1, 3, 3, 1, 2, 1, 8 and 2 add up to 28 bytes between
		// transit and lot_size.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		this.lot_size = new QUAN133();
		this.lot_size.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));

		// 2 + 3 + 3 + 4 + 4 = 16 discarded bytes between lot_size and comp_scrap.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		this.comp_scrap = new DEC052();
		this.comp_scrap.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC052.length));
		// 4 + 1 = 5 discarded bytes separate comp_scrap from cycle_time.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		this.cycle_time = new DEC030();
		this.cycle_time.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));

		// The discarded widths 3, 10, 1, 6, 4 and 18 add up to 42 bytes before the region kept as
		// stdpd.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 10;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 6;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 18;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 18;
		// The only raw byte field kept after werks; it is stored as returned by Util.region and is
		// not passed to a typed holder.
		this.stdpd = Util.region(flatData, regionStart, inputChars2ReadSize);
		// The discarded widths 4, 1, 4, 3, 4, 18, 4 and 8 add up to 46 bytes between stdpd and
		// mult_ref_m.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 18;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		// The only DEC042 slice in the record.
		this.mult_ref_m = new DEC042();
		this.mult_ref_m.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC042.length));

		// The discarded widths 1, 1, 1, 8, 8, 1, 8, 1, 1, 1, 2, 18, 4, 1, 1, 4 and 6 add up to 67
		// bytes before adjustment, the longest gap in the record.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 18;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 6;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		this.adjustment = new DEC030();
		this.adjustment.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));
		// 1 + 3 + 4 = 8 discarded bytes separate adjustment from ab_factor.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		this.ab_factor = new DEC021();
		this.ab_factor.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC021.length));
		// The discarded widths 6, 1, 2, 2, 1, 4 and 8 add up to 24 bytes before stcktr_sp.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 6;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 8;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		this.stcktr_sp = new DEC289();
		this.stcktr_sp.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC289.length));
		this.transit_sp = new DEC289();
		this.transit_sp.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC289.length));

		// 1 + 4 + 1 + 4 + 3 = 13 discarded bytes between transit_sp and tied_empt.
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);

		this.tied_empt = new QUAN133();
		this.tied_empt.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.slsvalempt = new DEC289();
		this.slsvalempt.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC289.length));

		// The discarded widths 2, 12, 6, 15, 9, 16, 1, 20, 10, 2 and 1 add up to 94 bytes between
		// slsvalempt and dplho_days.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 12;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 6;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 15;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 9;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 16;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 20;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 10;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);

		this.dplho_days = new DEC030();
		this.dplho_days.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += DEC030.length));
		// minls_sdm, maxls_sdm, fixls_sdm and ltinc_sdm are four consecutive QUAN133 slices that
		// end the typed data.
		this.minls_sdm = new QUAN133();
		this.minls_sdm.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.maxls_sdm = new QUAN133();
		this.maxls_sdm.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.fixls_sdm = new QUAN133();
		this.fixls_sdm.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));
		this.ltinc_sdm = new QUAN133();
		this.ltinc_sdm.fill(Util.region(flatData, inputChars2ReadSize, inputChars2ReadSize += QUAN133.length));

		// The trailing discarded widths 2, 2, 3, 1, 1, 1, 6, 1, 1, 2 and 4 add up to 24 bytes. The
		// cursor is a local variable and is neither stored nor returned, so no later call can
		// resume from it.
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 3;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 6;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		Util.region(flatData, inputChars2ReadSize++, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		inputChars2ReadSize += 2;
		Util.region(flatData, regionStart, inputChars2ReadSize);
		regionStart = inputChars2ReadSize;
		// Final step of the layout; any region appended to the record must be read after this one
		// to keep the earlier offsets unchanged.
		inputChars2ReadSize += 4;
		Util.region(flatData, regionStart, inputChars2ReadSize);
	}

}
