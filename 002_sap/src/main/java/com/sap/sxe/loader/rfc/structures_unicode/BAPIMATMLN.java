/*
 * Maps one fixed-width byte record for table MLAN onto byte-array fields. fill moves a running
 * offset through flatData and cuts each field with Util.region. getTabname, getOperation and
 * getLanguage then report the fixed table name, a copy of the leading six bytes, and null.
 * getOperation returns null until fill has run.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMLN implements IR3AdapterStructure {

	/**
	 * fill replaces this with a new CLNT on each call, but no bytes of the record are read into
	 * it.
	 */
	public CLNT mandt;
	/**
	 * Holds bytes 0 to 6 of the record; callers see only copies, through getOperation.
	 */
	private byte[] operation;
	public byte[] matnr;
	public byte[] aland;
	public byte[] taxm1;
	public byte[] taxm2;
	public byte[] taxm3;
	public byte[] taxm4;
	public byte[] taxm5;
	public byte[] taxm6;
	public byte[] taxm7;
	public byte[] taxm8;
	public byte[] taxm9;
	

	@Override
	public String getTabname() {
		return "MLAN";
	}
	@Override
	public byte[] getOperation() {
		// Returns a copy, so a caller that changes the returned array leaves this record
		// untouched.
		return operation != null ? Arrays.copyOf(operation, operation.length) : null;
	}

	@Override
	public byte[] getLanguage() {
		return null;
	}

	// Reads the fixed-width record; fields without a target are skipped.
	@Override
	public void fill(byte[] flatData) {
        // Each field starts where the previous one ended, so the order of the steps fixes the
        // layout. Traced: operation 0-6, matnr 6-42, aland 42-48, unassigned 48-52, taxm1 to taxm9
        // two bytes each from 52 to 70, and a final unassigned pair at 70-72, which is 72 bytes in
        // all.
        int len = 0;
        
        mandt = new CLNT();
	    int tmp_len3 = len;
        len += 6;
        this.operation = Util.region(flatData,tmp_len3,len);
 
	    int tmp_len5 = len;
        int content_len5 = 18;
        len += content_len5*2;
        this.matnr = Util.region(flatData,tmp_len5,len);
 
	    int tmp_len7 = len;
        int content_len7 = 3;
        len += content_len7*2;
        this.aland = Util.region(flatData,tmp_len7,len);
 
	    int tmp_len9 = len;
        len += 4;
        Util.region(flatData,tmp_len9,len);
 
	    int tmp_len11 = len;
        int content_len11 = 1;
        len += content_len11*2;
        this.taxm1 = Util.region(flatData,tmp_len11,len);
 
	    int tmp_len13 = len;
        int content_len13 = 1;
        len += content_len13*2;
        this.taxm2 = Util.region(flatData,tmp_len13,len);
 
	    int tmp_len15 = len;
        int content_len15 = 1;
        len += content_len15*2;
        this.taxm3 = Util.region(flatData,tmp_len15,len);
 
	    int tmp_len17 = len;
        int content_len17 = 1;
        len += content_len17*2;
        this.taxm4 = Util.region(flatData,tmp_len17,len);
 
	    int tmp_len19 = len;
        int content_len19 = 1;
        len += content_len19*2;
        this.taxm5 = Util.region(flatData,tmp_len19,len);
 
	    int tmp_len21 = len;
        int content_len21 = 1;
        len += content_len21*2;
        this.taxm6 = Util.region(flatData,tmp_len21,len);
 
	    int tmp_len23 = len;
        int content_len23 = 1;
        len += content_len23*2;
        this.taxm7 = Util.region(flatData,tmp_len23,len);
 
	    int tmp_len25 = len;
        int content_len25 = 1;
        len += content_len25*2;
        this.taxm8 = Util.region(flatData,tmp_len25,len);
 
	    int tmp_len27 = len;
        int content_len27 = 1;
        len += content_len27*2;
        this.taxm9 = Util.region(flatData,tmp_len27,len);
 
	    int tmp_len29 = len;
        len += 2;
        Util.region(flatData,tmp_len29,len);
        
    }	

}
