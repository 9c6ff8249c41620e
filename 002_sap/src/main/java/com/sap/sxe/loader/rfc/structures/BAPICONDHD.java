package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/*
 * Create an RFC structure for the BAPI object BAPICONDHD
 */

public class BAPICONDHD implements IR3AdapterStructure {
	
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
	private byte[] 	operation;
	
	/*
 	* Condition Record Number
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knumh;
	
	/*
 	* Condition Record Created By
 	* Data Type: CHAR
 	* Extern Length: 12
	*/
	public byte[] ernam;
	
	/*
 	* Date on which the record was created
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] erdat;
	
	/*
 	* The Condition Is Valid For Inner Company
 	* Data Type: CHAR
 	* Extern Length: 1
	*/
	public byte[] kvewe;
	
	/*
 	* Table Number
 	* Data Type: NUMC
 	* Extern Length: 3
	*/
	public byte[] kotabnr;
	
	/*
 	* Application
 	* Data Type: CHAR
 	* Extern Length: 2
	*/
	public byte[] kappl;
	
	/*
 	* Condition Type
 	* Data Type: CHAR
 	* Extern Length: 4
	*/
	public byte[] kschl;
	
	/*
 	* Search terms for condition types
 	* Data Type: CHAR
 	* Extern Length: 100
	*/
	public byte[] vakey;
	
	/*
 	* Valid-from date
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] datab;
	
	/*
 	* Valid To
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] datbi;
	
	/*
 	* Sort order
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] kosrt;
	
	/*
 	* Condition locking status
 	* Data Type: CHAR
 	* Extern Length: 3
	*/
	public byte[] kzust;
	
	/*
 	* Condition record number for price list
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_pi;
	
	/*
 	* Condition record number for agreement
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_ag;
	
	/*
 	* Condition record number for promotion
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_sq;
	
	/*
 	* Condition record number for deal
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_sd;
	
	/*
 	* Campaign number
 	* Data Type: CHAR
 	* Extern Length: 10
	*/
	public byte[] aktnr;
	
	/*
 	* Condition record number for Org. Budgets
 	* Data Type: NUMC
 	* Extern Length: 10
	*/
	public byte[] knuma_bo;
	
	/*
 	* Licence number
 	* Data Type: CHAR
 	* Extern Length: 20
	*/
	public byte[] licno;
	
	/*
 	* Licence Date
 	* Data Type: DATS
 	* Extern Length: 8
	*/
	public byte[] licdt;
	
	@Override
	public String getTabname() {
		return "KONH";
	}
	
	/**
	 * Gets the operation.
	 * @return the operation
	 */
	@Override
	public byte[] getOperation() {
		// Returns a copy, or null if fill has not run.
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
		// All widths are fixed, so every field sits at a constant offset. The record consumes 276
		// bytes in total.
		int offSet = 0;
		int length = 0;
		length = 3;
		// mandt is only created; no bytes of data are read into it, and the first three bytes go
		// to operation.
		mandt = new CLNT();
		operation = Util.region(data, offSet, offSet+=length);
				
		length = 10;
		// Bytes 3 to 12 are skipped. The region is taken only to advance the offset, and its
		// content is dropped.
		Util.region(data, offSet, offSet+=length);
		
		length = 6;
		// Bytes 13 to 18 are skipped the same way, so knumh starts at offset 19.
		Util.region(data, offSet, offSet+=length);
	
		length = 10;
		knumh = Util.region(data, offSet, offSet+=length);
		
		length = 12;
		ernam = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		erdat = Util.region(data, offSet, offSet+=length);
		
		length = 1;
		kvewe = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		kotabnr = Util.region(data, offSet, offSet+=length);
		
		length = 2;
		kappl = Util.region(data, offSet, offSet+=length);
		
		length = 4;
		kschl = Util.region(data, offSet, offSet+=length);
		
		length = 100;
		// vakey covers offsets 59 to 158, and its 100-byte width fixes the start of every field
		// after it. For example, datab begins at 159.
		vakey = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		datab = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		datbi = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		kosrt = Util.region(data, offSet, offSet+=length);
		
		length = 3;
		kzust = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		// The four knuma fields sit at 188, 198, 208 and 218. Their order must match the incoming
		// data.
		knuma_pi = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_ag = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_sq = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_sd = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		aktnr = Util.region(data, offSet, offSet+=length);
		
		length = 10;
		knuma_bo = Util.region(data, offSet, offSet+=length);
		
		length = 20;
		licno = Util.region(data, offSet, offSet+=length);
		
		length = 8;
		// licdt ends at offset 276, the total size read.
		licdt = Util.region(data, offSet, offSet+=length);
	}
}
