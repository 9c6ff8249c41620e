/*
 * Maps one fixed-width byte record for table MARA onto a mix of raw byte arrays and typed numeric
 * holders (QUAN133, DEC030, DEC031, DEC040, DEC050, SHRT). fill moves a single running offset
 * through flatData. Character fields are cut as raw slices with Util.region. Numeric fields are
 * handed to their holder's own fill, and their width comes from that type's static length.
 * Segments between targets are cut and their result dropped, so the offset still passes over them.
 * getOperation returns null until fill has run, and later calls return copies of the six-byte
 * prefix.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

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

	/**
	 * fill replaces this with a new CLNT on each call, but reads no bytes of the record into it.
	 */
	public CLNT mandt;
	private byte[] operation;
	public byte[] matnr;
	public byte[] mtart;
	public byte[] matkl;
	public byte[] meins;
	public QUAN133 brgew;
	public QUAN133 ntgew;
	public byte[] gewei;
	public QUAN133 volum;
	public byte[] voleh;
	public byte[] spart;
	
	/**
	 * These typed values are filled during fill like the public ones, but they are held privately,
	 * and no accessor for them appears here.
	 */
	private QUAN133 qty_gr_gi;
	private QUAN133 length;
	private QUAN133 width;
	private QUAN133 height;
	public byte[] prdha;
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
	
	public byte[] logsys;

	
	@Override
	public String getTabname() {
		return "MARA";
	}
	@Override
	public byte[] getOperation() {
		// Returns a copy, so callers cannot change the stored prefix through the returned array.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}

	@Override
	public byte[] getLanguage() {
		// MARA records carry no language key here, so this always reports null.
		return null;
	}

	// Reads the fixed-width record; fields without a target are skipped.
	@Override
	public void fill(byte[] flatData) {
        // All later offsets depend on this cursor and on the order of the steps below. A step
        // added, removed or resized shifts every field after it. Offsets up to brgew are fixed
        // numbers. After that they depend on the length constants of the typed holders.
        int len = 0;
        
        mandt = new CLNT();
	    int tmp_len3 = len;
        len += 6;
        // Bytes 0 to 6, the only part of the record that getOperation exposes.
        this.operation = Util.region(flatData,tmp_len3,len);
 
	    int tmp_len5 = len;
        int content_len5 = 18;
        len += content_len5*2;
        // Eighteen characters at two bytes each give 36 bytes, so matnr spans 6 to 42.
        this.matnr = Util.region(flatData,tmp_len5,len);
 
	    int tmp_len7 = len;
        int content_len7 = 8;
        len += content_len7*2;
        // From 42, seven unassigned segments of 16, 24, 16, 24, 30, 30 and 2 bytes carry the
        // cursor to 184.
        Util.region(flatData,tmp_len7,len);
 
	    int tmp_len9 = len;
        int content_len9 = 12;
        len += content_len9*2;
        Util.region(flatData,tmp_len9,len);
 
	    int tmp_len11 = len;
        int content_len11 = 8;
        len += content_len11*2;
        Util.region(flatData,tmp_len11,len);
 
	    int tmp_len13 = len;
        int content_len13 = 12;
        len += content_len13*2;
        Util.region(flatData,tmp_len13,len);
 
	    int tmp_len15 = len;
        int content_len15 = 15;
        len += content_len15*2;
        Util.region(flatData,tmp_len15,len);
 
	    int tmp_len17 = len;
        int content_len17 = 15;
        len += content_len17*2;
        Util.region(flatData,tmp_len17,len);
 
	    int tmp_len19 = len;
        len += 2;
        Util.region(flatData,tmp_len19,len);
 
	    int tmp_len21 = len;
        int content_len21 = 4;
        len += content_len21*2;
        // Four characters give eight bytes, so mtart spans 184 to 192.
        mtart = Util.region(flatData,tmp_len21,len);
 
	    int tmp_len23 = len;
        len += 2;
        Util.region(flatData,tmp_len23,len);
 
	    int tmp_len25 = len;
        int content_len25 = 9;
        len += content_len25*2;
        // After a two-byte gap, matkl takes nine characters, 18 bytes, from 194 to 212.
        matkl = Util.region(flatData,tmp_len25,len);
 
	    int tmp_len27 = len;
        len += 36;
        Util.region(flatData,tmp_len27,len);

	    int tmp_len29 = len;
        int content_len29 = 3;
        len += content_len29*2;
        // A 36-byte gap puts meins at 248 to 254.
        meins = Util.region(flatData,tmp_len29,len);
 
	    int tmp_len31 = len;
        int content_len31 = 3;
        len += content_len31*2;
        // Unassigned segments from 254 up to 612 are passed over here. Their widths include both
        // character counts times two and plain byte counts such as 64 and 96.
        Util.region(flatData,tmp_len31,len);
 
	    int tmp_len33 = len;
        int content_len33 = 3;
        len += content_len33*2;
        Util.region(flatData,tmp_len33,len);
 
	    int tmp_len35 = len;
        int content_len35 = 3;
        len += content_len35*2;
        Util.region(flatData,tmp_len35,len);
 
	    int tmp_len37 = len;
        int content_len37 = 22;
        len += content_len37*2;
        Util.region(flatData,tmp_len37,len);
 
	    int tmp_len39 = len;
        int content_len39 = 3;
        len += content_len39*2;
        Util.region(flatData,tmp_len39,len);
 
	    int tmp_len41 = len;
        len += 4;
        Util.region(flatData,tmp_len41,len);
 
	    int tmp_len43 = len;
        int content_len43 = 4;
        len += content_len43*2;
        Util.region(flatData,tmp_len43,len);
 
	    int tmp_len45 = len;
        len += 12;
        Util.region(flatData,tmp_len45,len);
 
	    int tmp_len47 = len;
        len += 6;
        Util.region(flatData,tmp_len47,len);
 
	    int tmp_len49 = len;
        len += 6;
        Util.region(flatData,tmp_len49,len);
 
	    int tmp_len51 = len;
        len += 36;
        Util.region(flatData,tmp_len51,len);
 
	    int tmp_len53 = len;
        len += 8;
        Util.region(flatData,tmp_len53,len);
 
	    int tmp_len55 = len;
        len += 64;
        Util.region(flatData,tmp_len55,len);
 
	    int tmp_len57 = len;
        len += 96;
        Util.region(flatData,tmp_len57,len);
 
	    int tmp_len59 = len;
        len += 36;
        Util.region(flatData,tmp_len59,len);
 
	    int tmp_len61 = len;
        len += 6;
        Util.region(flatData,tmp_len61,len);
 
	    int tmp_len63 = len;
        len += 8;
        Util.region(flatData,tmp_len63,len);
 
	    brgew = new QUAN133();
        // Java evaluates arguments left to right. The start argument therefore gets the old len,
        // and the end argument gets len after it is raised by QUAN133.length. Traced from the
        // start of the record, brgew begins at byte 612 and ntgew follows at 612 plus
        // QUAN133.length.
        brgew.fill(Util.region(flatData,len,len += QUAN133.length));
 
	    ntgew = new QUAN133();
        ntgew.fill(Util.region(flatData,len,len += QUAN133.length));
 
	    int tmp_len67 = len;
        len += 6;
        // gewei is a plain six-byte slice right after ntgew. Unlike the character fields above,
        // its width is not a count times two.
        gewei = Util.region(flatData,tmp_len67,len);
 
	    int tmp_len69 = len;
        len += 6;
        Util.region(flatData,tmp_len69,len);
 
	    volum = new QUAN133();
        volum.fill(Util.region(flatData,len,len += QUAN133.length));
 
        // The cursor moves one byte with no slice taken, so voleh starts one byte past the end of
        // volum. Dropping this would shift every later field by one. The same single-byte step
        // follows qty_gr_gi, height, allowed_wt, allwd_vol and gross_cont.
        len += 1;
 
	    int tmp_len73 = len;
        len += 6;
        voleh = Util.region(flatData,tmp_len73,len);
 
	    int tmp_len75 = len;
        len += 6;
        Util.region(flatData,tmp_len75,len);
 
	    int tmp_len77 = len;
        len += 4;
        Util.region(flatData,tmp_len77,len);
 
	    int tmp_len79 = len;
        len += 4;
        Util.region(flatData,tmp_len79,len);
 
	    int tmp_len81 = len;
        len += 4;
        Util.region(flatData,tmp_len81,len);
 
	    int tmp_len83 = len;
        len += 6;
        Util.region(flatData,tmp_len83,len);
 
	    int tmp_len85 = len;
        len += 8;
        Util.region(flatData,tmp_len85,len);
 
	    int tmp_len87 = len;
        len += 36;
        Util.region(flatData,tmp_len87,len);
 
	    int tmp_len89 = len;
        len += 4;
        // spart is a four-byte slice taken after a run of unassigned segments.
        spart = Util.region(flatData,tmp_len89,len);
 
	    int tmp_len91 = len;
        int content_len91 = 10;
        len += content_len91*2;
        Util.region(flatData,tmp_len91,len);
 
	    int tmp_len93 = len;
        int content_len93 = 13;
        len += content_len93*2;
        Util.region(flatData,tmp_len93,len);
 
        this.qty_gr_gi = new QUAN133();
        // Filled from the bytes right after two unassigned segments of 20 and 26 bytes.
        this.qty_gr_gi.fill(Util.region(flatData,len,len += QUAN133.length));
 
        len += 1;
 
	    int tmp_len97 = len;
        int content_len97 = 1;
        len += content_len97*2;
        Util.region(flatData,tmp_len97,len);
 
	    int tmp_len99 = len;
        int content_len99 = 1;
        len += content_len99*2;
        Util.region(flatData,tmp_len99,len);
 
	    int tmp_len101 = len;
        len += 8;
        Util.region(flatData,tmp_len101,len);

	    int tmp_len103 = len;
        len += 4;
        Util.region(flatData,tmp_len103,len);
 
	    int tmp_len105 = len;
        len += 4;
        Util.region(flatData,tmp_len105,len);
 
	    int tmp_len107 = len;
        len += 2;
        Util.region(flatData,tmp_len107,len);
 
	    int tmp_len109 = len;
        len += 36;
        Util.region(flatData,tmp_len109,len);
 
	    int tmp_len111 = len;
        len += 4;
        Util.region(flatData,tmp_len111,len);
 
	    length = new QUAN133();
        // length, width and height are read back to back, each QUAN133.length bytes. After them,
        // one more byte is skipped before the next segment.
        length.fill(Util.region(flatData,len,len += QUAN133.length));
 
	    width = new QUAN133();
        width.fill(Util.region(flatData,len,len += QUAN133.length));
 
	    height = new QUAN133();
        height.fill(Util.region(flatData,len,len += QUAN133.length));
 
        len += 1;

	    int tmp_len115 = len;
        len += 6;
        Util.region(flatData,tmp_len115,len);
 
	    int tmp_len117 = len;
        len += 6;
        Util.region(flatData,tmp_len117,len);
 
	    int tmp_len119 = len;
        len += 36;
        // prdha is a 36-byte raw slice. It is preceded by two unassigned six-byte segments and
        // followed by three unassigned two-byte segments.
        prdha = Util.region(flatData,tmp_len119,len);
        
	    int tmp_len121 = len;
        int content_len121 = 1;
        len += content_len121*2;
        Util.region(flatData,tmp_len121,len);
 
	    int tmp_len123 = len;
        int content_len123 = 1;
        len += content_len123*2;
        Util.region(flatData,tmp_len123,len);
 
	    int tmp_len125 = len;
        int content_len125 = 1;
        len += content_len125*2;
        Util.region(flatData,tmp_len125,len);

	    allowed_wt = new QUAN133();
        // allowed_wt and allwd_vol are each followed by a one-byte step. Each is then followed by
        // two unassigned six-byte segments before the next numeric field.
        allowed_wt.fill(Util.region(flatData,len,len += QUAN133.length));
        
        len += 1;
 
	    int tmp_len129 = len;
        int content_len129 = 3;
        len += content_len129*2;
        Util.region(flatData,tmp_len129,len);
 
	    int tmp_len131 = len;
        int content_len131 = 3;
        len += content_len131*2;
        Util.region(flatData,tmp_len131,len);
 
	    allwd_vol = new QUAN133();
        allwd_vol.fill(Util.region(flatData,len,len += QUAN133.length));
        
        len += 1;
 
	    int tmp_len135 = len;
        int content_len135 = 3;
        len += content_len135*2;
        Util.region(flatData,tmp_len135,len);
 
	    int tmp_len137 = len;
        int content_len137 = 3;
        len += content_len137*2;
        Util.region(flatData,tmp_len137,len);

	    wt_tol_lt = new DEC031();
        // The two DEC031 values sit back to back, each DEC031.length bytes, with no gap between
        // them.
        wt_tol_lt.fill(Util.region(flatData,len,len += DEC031.length));

	    vol_tol_lt = new DEC031();
        vol_tol_lt.fill(Util.region(flatData,len,len += DEC031.length));
        
	    int tmp_len141 = len;
        int content_len141 = 1;
        len += content_len141*2;
        Util.region(flatData,tmp_len141,len);
 
	    int tmp_len143 = len;
        int content_len143 = 1;
        len += content_len143*2;
        Util.region(flatData,tmp_len143,len);
 
	    int tmp_len145 = len;
        int content_len145 = 1;
        len += content_len145*2;
        // kzkfg is the third of four consecutive two-byte segments. Only this one is kept.
        kzkfg = Util.region(flatData,tmp_len145,len);
 
	    int tmp_len147 = len;
        int content_len147 = 1;
        len += content_len147*2;
        Util.region(flatData,tmp_len147,len);
 
	    int tmp_len149 = len;
        len += 8;
        Util.region(flatData,tmp_len149,len);
 
	    this.fill_level = new DEC030();
        // fill_level and stack_fact are read back to back, using the DEC030 and SHRT length
        // constants. The next segment starts right after stack_fact.
        this.fill_level.fill(Util.region(flatData,len,len += DEC030.length));
        
	    this.stack_fact = new SHRT();
        this.stack_fact.fill(Util.region(flatData,len,len += SHRT.length));

	    int tmp_len153 = len;
        len += 8;
        Util.region(flatData,tmp_len153,len);
 
	    int tmp_len155 = len;
        len += 8;
        Util.region(flatData,tmp_len155,len);
 
	    int tmp_len157 = len;
        int content_len157 = 8;
        len += content_len157*2;
        Util.region(flatData,tmp_len157,len);
 
	    int tmp_len159 = len;
        int content_len159 = 8;
        len += content_len159*2;
        Util.region(flatData,tmp_len159,len);
 
	    int tmp_len161 = len;
        len += 8;
        Util.region(flatData,tmp_len161,len);
 
	    int tmp_len163 = len;
        len += 4;
        Util.region(flatData,tmp_len163,len);

	    int tmp_len165 = len;
        int content_len165 = 1;
        len += content_len165*2;
        Util.region(flatData,tmp_len165,len);
 
	    int tmp_len167 = len;
        len += 36;
        Util.region(flatData,tmp_len167,len);
 
	    int tmp_len169 = len;
        int content_len169 = 18;
        len += content_len169*2;
        // satnr is 18 characters at two bytes each, 36 bytes. It follows a run of unassigned
        // segments.
        satnr = Util.region(flatData,tmp_len169,len);
 
	    int tmp_len171 = len;
        len += 4;
        Util.region(flatData,tmp_len171,len);
 
	    int tmp_len173 = len;
        int content_len173 = 1;
        len += content_len173*2;
        Util.region(flatData,tmp_len173,len);
 
	    int tmp_len175 = len;
        len += 2;
        Util.region(flatData,tmp_len175,len);
 
	    int tmp_len177 = len;
        len += 36;
        Util.region(flatData,tmp_len177,len);
 
	    int tmp_len179 = len;
        len += 4;
        Util.region(flatData,tmp_len179,len);

	    int tmp_len181 = len;
        len += 4;
        Util.region(flatData,tmp_len181,len);
        
	    int tmp_len183 = len;
        int content_len183 = 8;
        len += content_len183*2;
        Util.region(flatData,tmp_len183,len);
 
	    int tmp_len185 = len;
        int content_len185 = 8;
        len += content_len185*2;
        Util.region(flatData,tmp_len185,len);
 
	    int tmp_len187 = len;
        int content_len187 = 1;
        len += content_len187*2;
        Util.region(flatData,tmp_len187,len);
 
	    int tmp_len189 = len;
        len += 18;
        Util.region(flatData,tmp_len189,len);
 
	    this.minremlife = new DEC040();
        // minremlife, shelf_life and stor_pct are read consecutively, so their combined width is
        // twice DEC040.length plus DEC030.length.
        this.minremlife.fill(Util.region(flatData,len,len += DEC040.length));
        
	    this.shelf_life = new DEC040();
        this.shelf_life.fill(Util.region(flatData,len,len += DEC040.length));
        
	    this.stor_pct = new DEC030();
        this.stor_pct.fill(Util.region(flatData,len,len += DEC030.length));

	    int tmp_len193 = len;
        len += 6;
        Util.region(flatData,tmp_len193,len);
 
	    int tmp_len195 = len;
        len += 6;
        Util.region(flatData,tmp_len195,len);
 
	    net_cont = new QUAN133();
        // net_cont follows two unassigned six-byte segments. compprunit comes directly after it,
        // with no gap.
        net_cont.fill(Util.region(flatData,len,len += QUAN133.length));
        
	    this.compprunit = new DEC050();
        this.compprunit.fill(Util.region(flatData,len,len += DEC050.length));
        
	    int tmp_len199 = len;
        int content_len199 = 18;
        len += content_len199*2;
        // A 36-byte unassigned segment sits between compprunit and gross_cont.
        Util.region(flatData,tmp_len199,len);
 
	    gross_cont = new QUAN133();
        gross_cont.fill(Util.region(flatData,len,len += QUAN133.length));
        
        // One byte is skipped after gross_cont, as after the other quantity fields that end with
        // this step.
        len += 1;

	    int tmp_len203 = len;
        len += 2;
        Util.region(flatData,tmp_len203,len);
 
	    int tmp_len205 = len;
        len += 36;
        Util.region(flatData,tmp_len205,len);

	    int tmp_len207 = len;
        len += 2;
        Util.region(flatData,tmp_len207,len);
 
	    int tmp_len209 = len;
        len += 36;
        Util.region(flatData,tmp_len209,len);
 
	    int tmp_len211 = len;
        len += 2;
        Util.region(flatData,tmp_len211,len);
 
	    int tmp_len213 = len;
        len += 2;
        Util.region(flatData,tmp_len213,len);
        
	    int tmp_len215 = len;
        len += 20;
        // logsys is a 20-byte raw slice. It is the last field with a target.
        logsys = Util.region(flatData,tmp_len215,len);
 
	    int tmp_len217 = len;
        len += 64;
        // This trailing 64-byte segment is passed over. The cursor ends just past it, and nothing
        // reads the cursor afterwards.
        Util.region(flatData,tmp_len217,len);
        
    }	

}
