/*
 * Cuts one fixed-width flat record into the fields of a material row. fill walks the byte array
 * from offset 0 with a running offset and takes consecutive spans through Util.region. It keeps a
 * span as raw bytes, or passes it to a typed decimal or quantity holder's own fill, or drops it so
 * the offset moves past a field that is not kept. Each span's position is the sum of all widths
 * before it, so the order of steps in fill is the record layout. getOperation returns what the
 * last fill stored, while getTabname and getLanguage return constants.
 */
package com.sap.sxe.loader.rfc.structures;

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
 * A caller passes raw bytes to fill through the IR3AdapterStructure contract, then reads the table
 * name, the operation and the public fields; the private typed fields are reachable only inside
 * this class.
 */
public class BAPIMATMRC implements IR3AdapterStructure {
	/**
	 * fill sets this to a fresh CLNT and passes no span of the record to it.
	 */
	public CLNT mandt;
	/**
	 * The first three bytes of the record, exposed only as a copy through getOperation.
	 */
	private byte[] operation;
	/**
	 * Raw 18-byte span at offsets 3 to 21, kept undecoded.
	 */
	public byte[] matnr;
	/**
	 * Raw 4-byte span at offsets 21 to 25.
	 */
	public byte[] werks;
	/**
	 * Each typed field is filled from a span as wide as its type's static length constant, so
	 * changing a type here also moves every later field in the record.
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
	 * Public, unlike every other decimal or quantity field in this class, so it can be read
	 * directly once fill has run.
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
	 * Raw 18-byte span kept as bytes rather than parsed into a typed value.
	 */
	public byte[] stdpd;
	private DEC042 mult_ref_m;
	private DEC030 adjustment;
	private DEC021 ab_factor;
	private DEC289 stcktr_sp;
	private DEC289 transit_sp;

	/**
	 * Same table name for every instance, whether or not fill has run.
	 */
	@Override
	public String getTabname() {
		return "MARC";
	}

	/**
	 * Arrays.copyOf hands out a separate array, so a caller editing the result leaves the stored
	 * operation unchanged; before any fill the field is unset and null comes back.
	 */
	@Override
	public byte[] getOperation() {
		return (operation != null) ? Arrays.copyOf(operation, operation.length) : null;
	}

	/**
	 * Always null, since fill reads no language span for this record.
	 */
	@Override
	public byte[] getLanguage() {
		return null;
	}

	/**
	 * Reads the record strictly front to back: start marks where a span begins, offset marks where
	 * it ends, and each step adds that field's width to offset. Util.region calls whose result is
	 * not assigned have it dropped, so only the offset advance matters to later fields. Inserting,
	 * removing or resizing any step shifts every span after it, and calling fill again replaces
	 * all fields with new objects.
	 */
	@Override
	public void fill(byte[] flatData) {
		// Regions that are not assigned are skipped fields of the flat record
		int offset = 0;
		
		// mandt receives a new CLNT instance but no bytes; the record's first span goes to
		// operation instead.
		this.mandt = new CLNT();
		int start = offset;
		offset += 3;
		this.operation = Util.region(flatData, start, offset);
		start = offset;
		offset += 18; //matnr
		this.matnr = Util.region(flatData, start, offset);
		start = offset;
		offset += 4; //werks
		this.werks = Util.region(flatData, start, offset);
		start = offset;
		// A 15-byte span that is stepped over, taking the offset from 25 to 40.
		offset += 15;
		Util.region(flatData, start, offset);
		// The start argument offset++ is evaluated before the end argument, so with offset 40 this
		// covers byte 40 alone and leaves offset at 41; every line of this form handles a one-byte
		// field.
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		// Adding all earlier widths, 3+18+4+15+1+1+1+2+8+1+1+3+3+3+4+2+3+1, puts the offset at 74,
		// where the first typed field begins.
		this.plnd_delry = new DEC030();
		// offset += DEC030.length advances the offset and also yields the new value as the end
		// argument, so the span runs from 74 up to 74 plus DEC030.length. Every typed field uses
		// the same form.
		this.plnd_delry.fill(Util.region(flatData, offset, offset += DEC030.length));
		this.gr_pr_time = new DEC030();
		this.gr_pr_time.fill(Util.region(flatData, offset, offset += DEC030.length));
		Util.region(flatData, offset++, offset);
		this.assy_scrap = new DEC052();
		this.assy_scrap.fill(Util.region(flatData, offset, offset += DEC052.length));
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		this.reorder_pt = new QUAN133();
		// Seven quantity spans lie back to back, so ord_costs begins seven times QUAN133.length
		// after reorder_pt starts.
		this.reorder_pt.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.safety_stk = new QUAN133();
		this.safety_stk.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.minlotsize = new QUAN133();
		this.minlotsize.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.maxlotsize = new QUAN133();
		this.maxlotsize.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.fixed_lot = new QUAN133();
		this.fixed_lot.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.round_val = new QUAN133();
		this.round_val.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.max_stock = new QUAN133();
		this.max_stock.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.ord_costs = new DEC289();
		this.ord_costs.fill(Util.region(flatData, offset, offset += DEC289.length));
		// Spans of 1, 1, 1, 1, 8, 18, 1, 1, 3, 1, 1, 1 and 3 bytes are stepped over before
		// proc_time.
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 18;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		// proc_time, setuptime, interop, base_qty, inhseprodt and stgeperiod follow one another
		// with no gap.
		this.proc_time = new DEC052();
		this.proc_time.fill(Util.region(flatData, offset, offset += DEC052.length));
		this.setuptime = new DEC052();
		this.setuptime.fill(Util.region(flatData, offset, offset += DEC052.length));
		this.interop = new DEC052();
		this.interop.fill(Util.region(flatData, offset, offset += DEC052.length));
		this.base_qty = new QUAN133();
		this.base_qty.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.inhseprodt = new DEC030();
		this.inhseprodt.fill(Util.region(flatData, offset, offset += DEC030.length));
		this.stgeperiod = new DEC050();
		this.stgeperiod.fill(Util.region(flatData, offset, offset += DEC050.length));
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		this.over_tol = new DEC031();
		this.over_tol.fill(Util.region(flatData, offset, offset += DEC031.length));
		Util.region(flatData, offset++, offset);
		this.under_tol = new DEC031();
		this.under_tol.fill(Util.region(flatData, offset, offset += DEC031.length));
		this.wzeit = new DEC030();
		this.wzeit.fill(Util.region(flatData, offset, offset += DEC030.length));
		Util.region(flatData, offset++, offset);
		this.surcharge = new DEC052();
		this.surcharge.fill(Util.region(flatData, offset, offset += DEC052.length));
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		this.sample = new DEC031();
		this.sample.fill(Util.region(flatData, offset, offset += DEC031.length));
		this.quarantine = new DEC030();
		this.quarantine.fill(Util.region(flatData, offset, offset += DEC030.length));
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		this.mean_insp = new DEC050();
		this.mean_insp.fill(Util.region(flatData, offset, offset += DEC050.length));
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		// act_subst is the only DEC090 span in the record and comes after two single skipped
		// bytes.
		this.act_subst = new DEC090();
		this.act_subst.fill(Util.region(flatData, offset, offset += DEC090.length));
		this.insp_int = new DEC050();
		this.insp_int.fill(Util.region(flatData, offset, offset += DEC050.length));
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		// in_tfr sits after an 8-byte gap and is followed by 4, 1 and 1 bytes that are stepped
		// over before serv_level.
		this.in_tfr = new QUAN133();
		this.in_tfr.fill(Util.region(flatData, offset, offset += QUAN133.length));
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		this.serv_level = new DEC031();
		this.serv_level.fill(Util.region(flatData, offset, offset += DEC031.length));
		// After serv_level, spans of 1, 2, 2, 8, 2, 2 and 1 bytes are stepped over; setup_time,
		// cpcbaseqty and shpproctme then run back to back.
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		this.setup_time = new DEC052();
		this.setup_time.fill(Util.region(flatData, offset, offset += DEC052.length));
		this.cpcbaseqty = new QUAN133();
		this.cpcbaseqty.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.shpproctme = new DEC052();
		this.shpproctme.fill(Util.region(flatData, offset, offset += DEC052.length));
		// Between shpproctme and transit, spans of 4, 1, 1, 1, 17, 3, 2, 3, 3, 3, 4 and 10 bytes
		// are stepped over, 52 bytes in all.
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 17;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 10;
		Util.region(flatData, start, offset);
		this.transit = new QUAN133();
		this.transit.fill(Util.region(flatData, offset, offset += QUAN133.length));
		// After transit, 28 bytes in spans of 3, 1, 3, 1, 3, 3, 1, 2, 1, 8 and 2 are stepped over
		// before lot_size.
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		this.lot_size = new QUAN133();
		this.lot_size.fill(Util.region(flatData, offset, offset += QUAN133.length));
		// comp_scrap begins 16 bytes after lot_size ends, past spans of 2, 3, 3, 4 and 4.
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		this.comp_scrap = new DEC052();
		this.comp_scrap.fill(Util.region(flatData, offset, offset += DEC052.length));
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		this.cycle_time = new DEC030();
		this.cycle_time.fill(Util.region(flatData, offset, offset += DEC030.length));
		// Between cycle_time and stdpd, spans of 3, 10, 1, 6, 4 and 18 bytes are stepped over;
		// stdpd is the only raw byte field kept after werks.
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 10;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 6;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 18;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 18; //stdpd
		this.stdpd = Util.region(flatData, start, offset);
		// mult_ref_m starts 46 bytes after stdpd ends, past spans of 4, 1, 4, 3, 4, 18, 4 and 8.
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 18;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		this.mult_ref_m = new DEC042();
		this.mult_ref_m.fill(Util.region(flatData, offset, offset += DEC042.length));
		// Between mult_ref_m and adjustment, 67 bytes are stepped over in spans of 1, 1, 1, 8, 8,
		// 1, 8, 1, 1, 1, 2, 18, 4, 1, 1, 4 and 6.
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 18;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 6;
		Util.region(flatData, start, offset);
		this.adjustment = new DEC030();
		this.adjustment.fill(Util.region(flatData, offset, offset += DEC030.length));
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		// ab_factor is the only DEC021 span and sits 8 bytes after adjustment ends.
		this.ab_factor = new DEC021();
		this.ab_factor.fill(Util.region(flatData, offset, offset += DEC021.length));
		start = offset;
		offset += 6;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		// stcktr_sp and transit_sp are the last kept fields; they follow an 8-byte gap and sit
		// back to back.
		this.stcktr_sp = new DEC289();
		this.stcktr_sp.fill(Util.region(flatData, offset, offset += DEC289.length));
		this.transit_sp = new DEC289();
		this.transit_sp.fill(Util.region(flatData, offset, offset += DEC289.length));
		// One trailing byte is stepped over; offset is not read after this, so the step only
		// completes the layout.
		Util.region(flatData, offset++, offset);
	}
}
