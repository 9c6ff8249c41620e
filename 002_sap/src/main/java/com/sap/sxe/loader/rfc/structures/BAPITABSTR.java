/*
 * Cuts one fixed-width record that describes a table field into private slices and exposes them
 * through the fdd getters. fill must run first. After that, each getter returns a new copy of its
 * slice, so changes a caller makes do not reach the stored bytes. Before fill runs, every getter
 * returns null.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IFlatData;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPITABSTR implements IFlatData {

	private byte[] tabname; // Table name
	private byte[] fieldname; // Field name
	private byte[] offset; // Offset of field in record
	private byte[] inttype; // ABAP Type (C,D,N, etc.)
	private byte[] intlen; // Length in R/3 System
	private byte[] leng; // Output length
	private byte[] decimals; // Number of Decimals
    private byte[] spraskey; // Flag: Field may contain a language specific text

	public byte[] fddTabname() {
		return (tabname != null) ? Arrays.copyOf(tabname, tabname.length) : null;
	}

	public byte[] fddName() {
		return (fieldname != null) ? Arrays.copyOf(fieldname, fieldname.length) : null;
	}

	public byte[] fddOffset() {
		return (offset != null) ? Arrays.copyOf(offset, offset.length) : null;
	}

	/**
	 * The length returned here comes from intlen. The leng slice backs fddPrecision and decimals
	 * backs fddScale instead.
	 */
	public byte[] fddLength() {
		return (intlen!= null) ? Arrays.copyOf(intlen, intlen.length) : null;
	}

	public byte[] fddSpraskey() {
		return (spraskey!= null) ? Arrays.copyOf(spraskey, spraskey.length) : null;
	}
	
	public byte[] fddType() {
		return (inttype!= null) ? Arrays.copyOf(inttype, inttype.length) : null;
	}
	
	public byte[] fddPrecision() {
		return (leng!= null) ? Arrays.copyOf(leng, leng.length) : null;
	}
	
	public byte[] fddScale() {
		return (decimals!= null) ? Arrays.copyOf(decimals, decimals.length) : null;
	}
	
	public void fill(byte[] b) {
		int len = 0;
		tabname = Util.region(b, len, len += 30);
		fieldname = Util.region(b, len, len += 30);
		/* unused */ Util.region(b, len, len += 4);
		// offset starts at 64 because the 4 skipped bytes after fieldname (30-60) still move len
		// forward. Dropping any skip call would shift every later field.
		offset = Util.region(b, len, len += 6);
		/* unused */ Util.region(b, len, len += 1);
		/* unused */  Util.region(b, len, len += 30);
		/* unused */  Util.region(b, len, len += 30);
		// After the 1-byte and two 30-byte skips, inttype sits at 131, intlen at 132-138, leng at
		// 142-148 and decimals at 148-154.
		inttype = Util.region(b, len, len += 1);
		intlen = Util.region(b, len, len += 6);
		/* unused */  Util.region(b, len, len += 4);
		leng = Util.region(b, len, len += 6);
		decimals = Util.region(b, len, len += 6);
		/* unused */  Util.region(b, len, len += 30);
		// spraskey is byte 184, after a 30-byte skip. The trailing skips carry len to 254, the
		// full width fill reads.
		spraskey = Util.region(b, len, len += 1);
		/* unused */  Util.region(b, len, len += 4);
		/* unused */  Util.region(b, len, len += 1);
		/* unused */  Util.region(b, len, len += 4);
		/* unused */  Util.region(b, len, len += 60);
	}
}
