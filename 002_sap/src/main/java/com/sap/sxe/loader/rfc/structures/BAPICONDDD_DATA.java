package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IFlatData;
import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CONDTAB;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/*
 * Create an RFC structure for the BAPI object BAPICONDDD
 */

public class BAPICONDDD_DATA implements IR3AdapterStructure, IFlatData {
	
	/*
	 * Operation
	 * Data Type: CHAR
	 * Extern Length: 3
	 */
	private byte[] operation;
	
	/** Conditions tables: Fields relevant for key */
	public CONDTAB gstru;
	
	/*
 	* Field name in condition table
 	* Data Type: CHAR
 	* Extern Length: 30
	*/
	public byte[] stfna;
	
	/*
 	* Length Field
 	* Data Type: NUMC
 	* Extern Length: 6
	*/
	public byte[] length;
	
	/*
 	* Offset/Field Number
 	* Data Type: NUMC
 	* Extern Length: 6
	*/
	public byte[] lfnr2;
	
	@Override
	public String getTabname() {
		return "TMC1D";
	}
	
	/**
	 * Gets the operation.
	 * @return the operation
	 */
	@Override
	public byte[] getOperation() {
		// Returns a copy, so the stored operation bytes cannot be changed from outside. Returns
		// null until fill has run.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}
	
	/**
	 * Gets the language
	 * @return null, this field does not exist in this object
	 */
	@Override
	public byte[] getLanguage() {
		return null;
	}
	
	@Override
	public byte[] fddTabname() {
		// Returns the CONDTAB's own array, unlike the copying getters below. It throws
		// NullPointerException if fill has not run yet.
		return gstru.data;
	}
	
	@Override
	public byte[] fddName() {
		return stfna != null ? Arrays.copyOf(stfna, stfna.length) : null;
	}

	@Override
	public byte[] fddOffset() {
		return lfnr2 != null ? Arrays.copyOf(lfnr2, lfnr2.length) : null;
	}
	
	@Override
	public byte[] fddLength() {
		return length != null ? Arrays.copyOf(length, length.length) : null;
	}
	
	@Override
	public byte[] fddSpraskey() {
		// does not exist in this BAPIStructure
		return null;
	}
	
	@Override
	public byte[] fddType() {
		// does not exist in this BAPIStructure
		return null;
	}

	@Override
	public byte[] fddPrecision() {
		// does not exist in this BAPIStructure
		return null;
	}

	@Override
	public byte[] fddScale() {
		// does not exist in this BAPIStructure
		return null;
	}
	
	/**
	 * Gets the condtab.
	 * @return the condtab
	 */
	public byte[] getCondtab() {
		// Same array as fddTabname, with the same rule: call only after fill.
		return gstru.data;
	}
	
	/**
	 * fill
	 * Fills the object data from the given flat data
	 * @param data byte array
	 */
	@Override
	public void fill(byte[] data) {
		int offSet = 0;
		// This local shadows the length field, which is why the NUMC length below is stored
		// through this.length.
		int length = 0;
		length = 3;
		// Offsets run without gaps: operation takes [0,3), then come the CONDTAB block, stfna,
		// length and lfnr2. The record consumes CONDTAB.length + 46 bytes.
		operation = Util.region(data, offSet, offSet+=length);
		
		gstru = new CONDTAB();
		gstru.fill(Util.region(data, offSet, offSet+=CONDTAB.length));
		
		length = 30;
		stfna = Util.region(data, offSet, offSet+=length);

		length = 6;
		this.length = Util.region(data, offSet, offSet+=length);
		
		length = 6;
		lfnr2 = Util.region(data, offSet, offSet+=length);

		length = 1;
		// One last byte is passed over and dropped. No field keeps it.
		Util.region(data, offSet, offSet+=length);

	}
}
