/*
 * Cuts one fixed-width flat record into a sales-data row for a material. fill moves a running
 * offset through the bytes and keeps most identifiers as raw byte spans. It passes the five
 * quantity values to QUAN133.fill and steps over the spans that are not kept. Each position is the
 * sum of the widths before it, so the order of steps in fill must match the record exactly.
 * getOperation copies the three bytes that fill stores first, while getTabname and getLanguage
 * return constants.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMVK implements IR3AdapterStructure {
	public CLNT mandt;
	private byte[] operation;
	public byte[] matnr;
	public byte[] vkorg;
	public byte[] vtweg;
	public byte[] bonus;
	public byte[] provg;
	/**
	 * A single byte, at offset 33 once fill has run.
	 */
	public byte[] sktof;
	private QUAN133 min_order;
	private QUAN133 min_dely;
	private QUAN133 min_mto;
	private QUAN133 dely_unit;
	public byte[] vrkme;
	public byte[] prodh;
	public byte[] pmatn;
	public byte[] kondm;
	public byte[] mvgr1;
	public byte[] mvgr2;
	public byte[] mvgr3;
	public byte[] mvgr4;
	public byte[] mvgr5;
	private QUAN133 max_dely;

	@Override
	public String getTabname() {
		return "MVKE";
	}

	/**
	 * Returns a copy, so the stored bytes cannot be changed through the result; returns null
	 * before any fill.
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
		// Offsets so far: operation 0 to 3, matnr 3 to 21, vkorg 21 to 25, vtweg 25 to 27.
		int start = offset;
		offset += 3;
		this.operation = Util.region(flatData, start, offset);
		start = offset;
		offset += 18; //matnr
		this.matnr = Util.region(flatData, start, offset);
		start = offset;
		offset += 4; //vkorg
		this.vkorg = Util.region(flatData, start, offset);
		start = offset;
		offset += 2; //vtweg
		this.vtweg = Util.region(flatData, start, offset);
		// offset++ as the start argument is read before the end argument, so this line covers byte
		// 27 alone and the next line covers byte 28, leaving offset at 29 for bonus.
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2; //bonus
		this.bonus = Util.region(flatData, start, offset);
		start = offset;
		offset += 2; //provg
		this.provg = Util.region(flatData, start, offset);
		// The same post-increment form keeps a one-byte field here: with offset 33, sktof holds
		// byte 33 and offset becomes 34.
		this.sktof = Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		// After a 2-byte gap and an 8-byte gap the offset is 44, where the four back-to-back
		// quantity spans begin.
		this.min_order = new QUAN133();
		this.min_order.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.min_dely = new QUAN133();
		this.min_dely.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.min_mto = new QUAN133();
		this.min_mto.fill(Util.region(flatData, offset, offset += QUAN133.length));
		this.dely_unit = new QUAN133();
		this.dely_unit.fill(Util.region(flatData, offset, offset += QUAN133.length));
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //vrkme
		this.vrkme = Util.region(flatData, start, offset);
		start = offset;
		offset += 3;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		// prodh and pmatn are two consecutive 18-byte raw spans, followed directly by the 2-byte
		// kondm.
		offset += 18; //prodh
		this.prodh = Util.region(flatData, start, offset);
		start = offset;
		offset += 18; //pmatn
		this.pmatn = Util.region(flatData, start, offset);
		start = offset;
		offset += 2; //kondm
		this.kondm = Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		// The five 3-byte mvgr spans run back to back, 15 bytes in all, after a 2-byte gap.
		offset += 3; //mvgr1
		this.mvgr1 = Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //mvgr2
		this.mvgr2 = Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //mvgr3
		this.mvgr3 = Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //mvgr4
		this.mvgr4 = Util.region(flatData, start, offset);
		start = offset;
		offset += 3; //mvgr5
		this.mvgr5 = Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 2;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		// Eight 8-byte spans and then ten single bytes, 74 bytes in all, are stepped over,
		// followed by two 4-byte spans before max_dely.
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 8;
		Util.region(flatData, start, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		Util.region(flatData, offset++, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		start = offset;
		offset += 4;
		Util.region(flatData, start, offset);
		this.max_dely = new QUAN133();
		// The end argument is offset + QUAN133.length rather than +=, so offset stays at the start
		// of max_dely; no step follows, so the span is the same either way.
		this.max_dely.fill(Util.region(flatData, offset, offset + QUAN133.length));
	}
}
