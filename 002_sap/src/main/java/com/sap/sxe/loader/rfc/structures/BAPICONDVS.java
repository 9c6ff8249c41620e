package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/*
 * Create an RFC structure for the BAPI object BAPICONDVS
 */

public class BAPICONDVS implements IR3AdapterStructure {
	
	/*
 	* Client number
 	* Data Type: CLNT
 	* Extern Length: 3
	*/
	public CLNT mandt;
	
	/*
	 * Operation
	 * Data Type: CHAR
	 * Extern Length: 3
	 */
	private byte[] operation;
	
	/*
 	* Condition Record Number
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knumh;
	
	/*
 	* Condition item number
 	* Data Type: NUMC
 	* Extern Length: 2
	*/
	public byte[] kopos;
	
	/*
 	* Scale line number
 	* Extern Length: 4
	*/
	public byte[] klfn1;
	
	/*
 	* Condition scale values
 	* Data Type: CURR
 	* Extern Length: 13
	*/
	public DEC289 kstbw;
	
	/*
 	* Scale rate
 	* Data Type: CURR
 	* Extern Length: 11
	*/
	public DEC289 kbetr;
	
	@Override
	public String getTabname() {
		return "KONW";
	}
	
	/**
	 * Gets the operation.
	 * @return the operation
	 */
	@Override
	public byte[] getOperation() {
		// Returns a copy, or null before fill.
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
	
	/**
	 * fill
	 * Fills the object data from the given flat data
	 * @param data byte array
	 */
	@Override
	public void fill(byte[] data) {
		// The record consumes 51 + 2 x DEC289.length bytes, of which 51 are fixed-width.
		int offSet = 0;
		int length = 0;
		length = 3;
		// mandt is only created; the first three bytes go to operation.
		mandt = new CLNT();
		operation = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		// Bytes 3 to 12 are dropped, and the next six bytes as well, so knumh starts at offset 19.
		Util.region(data, offSet, offSet+=length);
		
		length = 6;
		Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knumh = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		kopos = Util.region(data, offSet, offSet+=length);
		
		length = 4;
		klfn1 = Util.region(data, offSet, offSet+=length);
		
		kstbw = new DEC289();
		// kstbw starts at offset 35, right after klfn1.
		kstbw.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 5;
		// Five and then three bytes follow kstbw and are dropped, so kbetr starts at 43 +
		// DEC289.length.
		Util.region(data, offSet, offSet+=length);
		
		length = 3;
		Util.region(data, offSet, offSet+=length);
		
		kbetr = new DEC289();
		kbetr.fill(Util.region(data, offSet, offSet+=DEC289.length));
		
		length = 5;
		// A trailing five-byte span and a three-byte span are consumed after kbetr and discarded.
		Util.region(data, offSet, offSet+=length);
		
		length = 3;
		Util.region(data, offSet, offSet+=length);
	}
}
