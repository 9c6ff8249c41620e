/*
 * Decodes one fixed-width byte record into condition-header columns and reports the table name,
 * operation code and a null language through IR3AdapterStructure. fill must run first: until then
 * every field, including the operation code that getOperation copies, stays null. Each field is a
 * slice cut by advancing one running offset, so the layout is set wholly by the order and widths
 * in fill.
 */
package com.sap.sxe.loader.rfc.structures.rel40b;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICONDHD implements IR3AdapterStructure{

	public CLNT mandt;
	private byte[] operation;
	public byte[] knumh;
	public byte[] ernam;
	public byte[] erdat;
	public byte[] kvewe;
	public byte[] kotabnr;
	public byte[] kappl;
	public byte[] kschl;
	public byte[] vakey;
	public byte[] datab;
	public byte[] datbi;
	public byte[] kosrt;
	public byte[] kzust;
	public byte[] knuma_pi;
	public byte[] knuma_ag;
	public byte[] knuma_sq;
	public byte[] knuma_sd;
	public byte[] aktnr;
	public byte[] knuma_bo;
	public byte[] licno;
	public byte[] licdt;
	public byte[] vardate;
	
	public BAPICONDHD(){
		
	}
	
	public String getTabname() {
		return "KONH";
	}

	public byte[] getOperation() {
		// Returns a fresh copy, so a caller changing the array leaves the stored operation bytes
		// untouched; null until fill has run.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}

	public byte[] getLanguage() {
		return null;
	}

	// Reads the fixed-width fields in order; regions without a target are skipped.
	public void fill(byte[] buffer) {
		int offset = 0;
		// The client object is created empty and is not read from the buffer.
		mandt = new CLNT();
		operation = Util.region(buffer, offset, offset += 3);
		Util.region(buffer, offset, offset += 10);
		Util.region(buffer, offset, offset += 6);
		knumh = Util.region(buffer, offset, offset += 10);
		ernam = Util.region(buffer, offset, offset += 12);
		erdat = Util.region(buffer, offset, offset += 8);
		// offset++ passes the old offset as start and the incremented one as end, giving a
		// one-byte column: start 49, end 50.
		kvewe = Util.region(buffer, offset++, offset);
		kotabnr = Util.region(buffer, offset, offset += 3);
		kappl = Util.region(buffer, offset, offset += 2);
		kschl = Util.region(buffer, offset, offset += 4);
		vakey = Util.region(buffer, offset, offset += 100);
		datab = Util.region(buffer, offset, offset += 8);
		datbi = Util.region(buffer, offset, offset += 8);
		kosrt = Util.region(buffer, offset, offset += 10);
		kzust = Util.region(buffer, offset, offset += 3);
		knuma_pi = Util.region(buffer, offset, offset += 10);
		knuma_ag = Util.region(buffer, offset, offset += 10);
		knuma_sq = Util.region(buffer, offset, offset += 10);
		knuma_sd = Util.region(buffer, offset, offset += 10);
		aktnr = Util.region(buffer, offset, offset += 10);
		knuma_bo = Util.region(buffer, offset, offset += 10);
		licno = Util.region(buffer, offset, offset += 20);
		licdt = Util.region(buffer, offset, offset += 8);
		// The last column runs from 276 to 376, so the record spans 376 bytes from the start of
		// buffer.
		vardate = Util.region(buffer, offset, offset += 100);
	}

}
