/*
 * Cuts one fixed-width flat record into a unit-of-measure row for a material. fill steps a running
 * offset through the bytes and keeps the identifiers as raw spans. It passes two DEC050 conversion
 * values and five QUAN133 measurements to their own fill and steps over the spans in between.
 * getOperation copies the first three bytes stored by fill, while getTabname and getLanguage
 * return constants.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMRM implements IR3AdapterStructure {
	public CLNT mandt;
	private byte[] operation;
	public byte[] matnr;
	public byte[] meinh;
	public byte[] unalt_iso;
	public DEC050 umrez;
	public DEC050 umren;
	private QUAN133 length;
	private QUAN133 width;
	private QUAN133 height;
	private QUAN133 volume;
	private QUAN133 gross_wt;

	@Override
	public String getTabname() {
		return "MARM";
	}

	/**
	 * Returns a copy made with Arrays.copyOf, or null before any fill.
	 */
	@Override
	public byte[] getOperation() {
		return (operation != null) ? Arrays.copyOf(operation, operation.length) : null;
	}

	@Override
	public byte[] getLanguage() {
		return null;
	}

	@Override
	public void fill(byte[] flatData) {
		// Regions that are not assigned are skipped fields of the flat record
		int offset = 0;
		
		this.mandt = new CLNT();
		// Fixed raw spans: operation 0 to 3, matnr 3 to 21, meinh 21 to 24 and unalt_iso 24 to 27.
		int start = offset;
		offset += 3;
		this.operation = Util.region(flatData, start, offset);
		start = offset;
		offset += 18; //matnr
		this.matnr = Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //meinh
		this.meinh = Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //unalt_iso
		this.unalt_iso = Util.region(flatData, start, offset);
		this.umrez = new DEC050();
		// umrez starts at 27 and umren follows it directly, each DEC050.length wide; offset +=
		// supplies the new end as the second argument.
		this.umrez.fill(Util.region(flatData, offset, offset += DEC050.length));
		this.umren = new DEC050();
		this.umren.fill(Util.region(flatData, offset, offset += DEC050.length));
		// Spans of 13, 18 and 2 bytes, 33 in all, are stepped over before the three dimension
		// values.
		start = offset;
		offset += 13;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 18;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		this.length = new QUAN133();
		this.length.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.width = new QUAN133();
		this.width.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.height = new QUAN133();
		this.height.fill(Util.region(flatData, offset, offset += QUAN133.length));
		// Two 3-byte spans lie between height and volume, and two more lie between volume and
		// gross_wt.
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		this.volume = new QUAN133();
		this.volume.fill(Util.region(flatData, offset, offset += QUAN133.length));
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		this.gross_wt = new QUAN133();
		this.gross_wt.fill(Util.region(flatData, offset, offset += QUAN133.length));
		// Four 3-byte spans close the record; offset is not read afterwards.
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
		offset += 3;
		Util.region(flatData, start, offset);
	}
}
