package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.CONDTAB;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/*
 * Create an RFC structure for the BAPI object BAPICONDCT
 */

public class BAPICONDCT implements IR3AdapterStructure {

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

	/** Conditions tables: Fields relevant for key */
	private CONDTAB gstru;
	
	/*
 	* Application
 	* Data Type: CHAR
 	* Extern Length: 2
	*/
	public byte[] kappl;
	
	/*
 	* Condition type
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] kschl;
	
	/*
 	* Search terms for condition types
 	* Data Type: CHAR
 	* Extern Length: 100
	*/
	public byte[] varkey;
	
	/*
 	* Valid to
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] datbi;
	
	/*
 	* Number of condition lists
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] knuma;
	
	/*
 	* Valid-from date
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] datab;
	
	/*
 	* Number for condition tables
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] knumh;
	
	/*
 	* Convert date to text
 	* Data Type: CHAR
 	* Extern Length: 100
	*/
	public byte[] vadat;
	
	@Override
	public String getTabname() {
		return "A***";
	}
	
	/**
	 * Gets the operation.
	 * @return the operation
	 */
	@Override
	public byte[] getOperation() {
		// Returns a copy, so callers cannot change the stored operation bytes. Returns null until
		// fill has run.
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
	 * Gets the condtab.
	 * @return the condtab
	 */
	public byte[] getCondtab() {
		// Returns the CONDTAB's data array itself, not a copy. gstru is null until fill runs, so
		// calling this first throws NullPointerException.
		return gstru.data;
	}
	
	/**
	 * fill
	 * Fills the object data from the given flat data
	 * @param data byte array
	 */
	@Override
	public void fill(byte[] data) {
		// Fields are read back to back with no gaps. Java evaluates arguments left to right, so
		// each call gets the old offset as start and the advanced offset as end. The whole record
		// spans CONDTAB.length + 245 bytes.
		int offSet = 0;
		int length = 0;
		length = 3;
		// mandt is only created here; none of the data is read into it, and the first three bytes
		// go to operation.
		mandt = new CLNT();
		operation = Util.region(data, offSet, offSet+=length);
		
		gstru = new CONDTAB();
		// The key-field block starts at offset 3 and is CONDTAB.length bytes wide, so kappl starts
		// at 3 + CONDTAB.length.
		gstru.fill(Util.region(data, offSet, offSet+=CONDTAB.length));
		
		length = 2;
		kappl = Util.region(data, offSet, offSet+=length);
		
		length = 4;
		kschl = Util.region(data, offSet, offSet+=length);
		
		length = 100;
		varkey = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		datbi = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		datab = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knumh = Util.region(data, offSet, offSet+=length);
		
		length = 100;
		vadat = Util.region(data, offSet, offSet+=length);

	}
}
