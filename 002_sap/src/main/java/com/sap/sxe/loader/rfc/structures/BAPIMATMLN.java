/*
 * Cuts one flat MLAN record into operation, matnr, aland and nine one-byte taxm fields. Two
 * skipped bytes sit after aland, and one more ends the 36-byte record. The fields are read at
 * consecutive offsets from 0. getLanguage returns null and mandt is created empty.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMLN implements IR3AdapterStructure
{
	public CLNT mandt;
	private byte operation[];
	public byte matnr[];
	public byte aland[];
	public byte taxm1[], taxm2[], taxm3[], taxm4[], taxm5[], taxm6[], taxm7[], taxm8[], taxm9[];

			
	public BAPIMATMLN() 
	{
	}

	public String getTabname()
	{
		return "MLAN";
	}

	/**
	 * Returns a copy of the private operation bytes; this is the only way callers reach them.
	 */
	public byte[] getOperation()
	{
		if( this.operation != null )
			return Arrays.copyOf( this.operation, this.operation.length );
		else
			return null;
	}
	
	public byte[] getLanguage()
	{
		return null;
	}
	
	public void fill( byte[] bytes )
	{
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		matnr = Util.region( bytes, len, (len += 18 )); 
		// aland spans 21 to 24. The call after it discards two bytes, so taxm1 starts at 26.
		aland = Util.region( bytes, len, (len += 3 )); Util.region( bytes, len, (len += 2 ));
		// Each ++len passes len and len + 1, so every taxm field is one byte: taxm1 is byte 26 and
		// taxm9 is byte 34.
		taxm1 = Util.region( bytes, len, ++len ); taxm2 = Util.region( bytes, len, ++len );
		taxm3 = Util.region( bytes, len, ++len ); taxm4 = Util.region( bytes, len, ++len );
		taxm5 = Util.region( bytes, len, ++len ); taxm6 = Util.region( bytes, len, ++len );
		taxm7 = Util.region( bytes, len, ++len ); taxm8 = Util.region( bytes, len, ++len );
		// The last call skips byte 35, so the walk ends at 36.
		taxm9 = Util.region( bytes, len, ++len ); Util.region( bytes, len, ++len );
	}
}
