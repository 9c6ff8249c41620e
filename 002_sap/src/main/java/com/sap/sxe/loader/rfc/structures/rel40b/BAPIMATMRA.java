/*
 * Decodes one fixed-width byte record into material master columns for the table name it reports,
 * keeping only some columns and stepping over the rest. fill walks a single running offset from
 * the start of buffer, storing raw byte slices for text columns and handing numeric columns to
 * typed objects that fill themselves from a slice of their own length. Until fill runs, every
 * field, and the operation code that getOperation copies, is null. Because each slice starts where
 * the previous ended, changing any width or the order of calls moves every column after it.
 */
package com.sap.sxe.loader.rfc.structures.rel40b;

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


public class BAPIMATMRA implements IR3AdapterStructure {
	
	public CLNT mandt;
	private byte[] operation;
	
	public byte[] matnr;
	public byte[] meins;
	public QUAN133 brgew;
	public QUAN133 ntgew;
	public byte[] gewei;
	public QUAN133 volum;
	public byte[] voleh;
	public byte[] spart;
	private QUAN133 qty_gr_gi;
	private QUAN133 length;
	private QUAN133 width;
	private QUAN133 height;
	private QUAN133 allowed_wt;
	private QUAN133 allwd_vol;
	private DEC031 wt_tol_lt;
	private DEC031 vol_tol_lt;
	public byte[] kzkfg;
	private DEC030 fill_level;
	private SHRT stack_fact;
	public byte[] satnr;
	private DEC040 minremlife;
	private DEC040 shelf_life;
	private DEC030 stor_pct;
	private QUAN133 net_cont;
	private DEC050 compprunit;
	private QUAN133 gross_cont;
	
	public BAPIMATMRA(){

	}

	public String getTabname() {
		return "MARA";
	}

	public byte[] getOperation() {
		// Hands back a copy so later changes by the caller do not reach the stored operation
		// bytes.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}
	
	public byte[] getLanguage() {
		return null;
	}
	
	// Reads the fixed-width fields in order; regions without a target are skipped.
	public void fill(byte[] buffer) {
		int offset = 0;
		// The client is left as an empty object; no bytes of the record are read for it.
		mandt = new CLNT();
		// Java evaluates the arguments left to right, so offset += 3 passes start 0 and end 3 and
		// leaves offset at 3 for the next call.
		operation = Util.region(buffer, offset, offset += 3);  
		matnr = Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 8);
		Util.region(buffer, offset, offset += 12);
		Util.region(buffer, offset, offset += 8);
		Util.region(buffer, offset, offset += 12);
		Util.region(buffer, offset, offset += 15);
		Util.region(buffer, offset, offset += 15);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 9);
		Util.region(buffer, offset, offset += 18);
		// Worked example: matnr ends at 21, then the skipped widths 8, 12, 8, 12, 15, 15, 1, 4, 1,
		// 9 and 18 add 103, so meins is cut from 124 to 127.
		meins = Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 22);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 6);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 32);
		Util.region(buffer, offset, offset += 48);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 4);
		// Typed columns are created first and then filled from a slice whose width is the type's
		// own length constant, so the offset advances by that constant rather than by a literal.
		this.brgew = new QUAN133();
		this.brgew.fill(Util.region(buffer, offset, offset += QUAN133.length));
		this.ntgew = new QUAN133();
		this.ntgew.fill(Util.region(buffer, offset, offset += QUAN133.length));
		this.gewei = Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		this.volum = new QUAN133();
		this.volum.fill(Util.region(buffer, offset, offset += QUAN133.length));
		this.voleh = Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 18);
		this.spart = Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 10);
		Util.region(buffer, offset, offset += 13);
		this.qty_gr_gi = new QUAN133(); 
		this.qty_gr_gi.fill(Util.region(buffer, offset, offset += QUAN133.length));
		// Each offset++ call consumes exactly one byte, the old offset as start and one past it as
		// end.
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 2);
		// length, width and height are read back to back and must stay in this order.
		this.length = new QUAN133();
		this.length.fill(Util.region(buffer, offset, offset += QUAN133.length));
		this.width = new QUAN133();
		this.width.fill(Util.region(buffer, offset, offset += QUAN133.length));
		this.height = new QUAN133();
		this.height.fill(Util.region(buffer, offset, offset += QUAN133.length));
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		this.allowed_wt = new QUAN133();
		this.allowed_wt.fill(Util.region(buffer, offset, offset += QUAN133.length));
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		this.allwd_vol  = new QUAN133();
		this.allwd_vol.fill(Util.region(buffer, offset, offset += QUAN133.length));
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		// Both tolerance values use DEC031.length, read one after the other.
		this.wt_tol_lt = new DEC031();
		this.wt_tol_lt.fill(Util.region(buffer, offset, offset += DEC031.length));
		this.vol_tol_lt = new DEC031();
		this.vol_tol_lt.fill(Util.region(buffer, offset, offset += DEC031.length));
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		// kzkfg is the third of four one-byte columns in a row; dropping one of the neighbouring
		// skips would shift it onto the wrong byte.
		this.kzkfg = Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 4);
		this.fill_level = new DEC030();
		this.fill_level.fill(Util.region(buffer, offset, offset += DEC030.length));
		// stack_fact takes SHRT.length bytes directly after fill_level.
		this.stack_fact = new SHRT();
		this.stack_fact.fill(Util.region(buffer, offset, offset += SHRT.length));
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 8);
		Util.region(buffer, offset, offset += 8);
		Util.region(buffer, offset, offset += 4);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 18);
		// satnr is stored only after the 18-byte region before it has been stepped over.
		this.satnr = Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 8);
		Util.region(buffer, offset, offset += 8);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 9);
		// minremlife, shelf_life and stor_pct follow one another, each advancing by its type's
		// length.
		this.minremlife = new DEC040();
		this.minremlife.fill(Util.region(buffer, offset, offset += DEC040.length));
		this.shelf_life = new DEC040();
		this.shelf_life.fill(Util.region(buffer, offset, offset += DEC040.length));
		this.stor_pct = new DEC030();
		this.stor_pct.fill(Util.region(buffer, offset, offset += DEC030.length));
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 3);
		this.net_cont = new QUAN133();
		this.net_cont.fill(Util.region(buffer, offset, offset += QUAN133.length));
		this.compprunit = new DEC050();
		this.compprunit.fill(Util.region(buffer, offset, offset += DEC050.length));
		Util.region(buffer, offset, offset += 18);
		// gross_cont is the last column kept; it sits after an 18-byte skip that follows
		// compprunit.
		this.gross_cont = new QUAN133();
		this.gross_cont.fill(Util.region(buffer, offset, offset += QUAN133.length));
		// No field is assigned from here on; these calls only move the local offset, which is
		// discarded when fill returns.
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 10);
		Util.region(buffer, offset, offset += 32);
		Util.region(buffer, offset, offset += 40);
		Util.region(buffer, offset, offset += 10);
		Util.region(buffer, offset, offset += 18);
		Util.region(buffer, offset, offset += 4);
		// The single-byte steps here and at the end of the method are counted the same way as the
		// one-byte reads above.
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset, offset += 2);
		Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
		Util.region(buffer, offset++, offset);
	}
}
