/*
 * Decodes one flat record into unit and quantity fields by the same running-offset walk as the
 * sibling structures. Each region call gets the offset before and after a field, so every later
 * position depends on all earlier widths. It reports a constant table name, a copy of the
 * operation bytes and a null language, and fill must run before getOperation or the public fields
 * return anything.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;

import java.util.Arrays;

import static com.sap.sxe.loader.util.Util.region;

public class BAPIMATMRM implements IR3AdapterStructure {
	public com.sap.sxe.loader.rfc.types.CLNT mandt;
	private byte[] operation;
	public byte[] matnr;
	public byte[] meinh;
	public byte[] unalt_iso;
	public com.sap.sxe.loader.rfc.types.DEC050 umrez;
	public com.sap.sxe.loader.rfc.types.DEC050 umren;
	/**
	 * Inside fill, QUAN133.length is qualified with the type name, so it refers to that type's
	 * constant and not to this field.
	 */
	private com.sap.sxe.loader.rfc.types.QUAN133 length;
	private com.sap.sxe.loader.rfc.types.QUAN133 width;
	private com.sap.sxe.loader.rfc.types.QUAN133 height;
	private com.sap.sxe.loader.rfc.types.QUAN133 volume;
	private com.sap.sxe.loader.rfc.types.QUAN133 gross_wt;

	@Override
	public String getTabname() {
		return "MARM";
	}

	@Override
	public byte[] getOperation() {
		if (operation!=null) {
			return Arrays.copyOf(operation, operation.length);
		} else return null;
	}

	@Override
	public byte[] getLanguage() {
		return null;
	}

	@Override
	public void fill(byte[] flatData) {
		int len = 0;
		// the client is not read from the flat data
		mandt = new com.sap.sxe.loader.rfc.types.CLNT();
		// Worked offsets: operation spans 0 to 6, matnr 6 to 42, meinh 42 to 48 and unalt_iso 48
		// to 54, and umrez starts at 54.
		operation = region(flatData, len, len+=6);
		matnr = region(flatData, len, len+=36);
		meinh = region(flatData, len, len+=6);
		unalt_iso = region(flatData, len, len+=6);
		umrez = new com.sap.sxe.loader.rfc.types.DEC050();
		umrez.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC050.length));
		umren = new com.sap.sxe.loader.rfc.types.DEC050();
		umren.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.DEC050.length));
		// fields not kept by the loader are skipped
		region(flatData, len, len+=26);
		region(flatData, len, len+=36);
		region(flatData, len, len+=4);
		length = new com.sap.sxe.loader.rfc.types.QUAN133();
		length.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		width = new com.sap.sxe.loader.rfc.types.QUAN133();
		width.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		height = new com.sap.sxe.loader.rfc.types.QUAN133();
		height.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		// ++len skips one filler byte before the next field
		region(flatData, ++len, len+=6);
		region(flatData, len, len+=6);
		volume = new com.sap.sxe.loader.rfc.types.QUAN133();
		volume.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		region(flatData, ++len, len+=6);
		region(flatData, len, len+=6);
		gross_wt = new com.sap.sxe.loader.rfc.types.QUAN133();
		gross_wt.fill(region(flatData, len, len+=com.sap.sxe.loader.rfc.types.QUAN133.length));
		// The final filler byte and four 6-byte runs only advance the local len, which is dropped
		// when fill returns.
		region(flatData, ++len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
		region(flatData, len, len+=6);
	}
}
