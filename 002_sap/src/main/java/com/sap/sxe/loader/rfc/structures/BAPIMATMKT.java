/*
 * Cuts one flat MAKT record into operation, matnr, spras and maktx, skipping one byte after matnr
 * and 40 bytes at the end, for 104 bytes in all. It is the only structure here whose getLanguage
 * returns data: a copy of spras. Both getters return null before fill.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMKT implements IR3AdapterStructure
{
	public CLNT mandt;
	private byte operation[];
	public byte matnr[];
	public byte spras[];
	public byte maktx[];	
	
	public BAPIMATMKT() 
	{
	}

	public String getTabname()
	{
		return "MAKT";
	}
	
	public byte[] getOperation()
	{
		if( this.operation != null )
			return Arrays.copyOf( this.operation, this.operation.length );
		else
			return null;
	}
	
	/**
	 * Returns a copy of spras, so this record is handled as language dependent.
	 */
	public byte[] getLanguage()
	{
		if( this.spras != null )
			return Arrays.copyOf( this.spras, this.spras.length );
		else
			return null;
	}
	
	public void fill( byte[] bytes )
	{
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		matnr = Util.region( bytes, len, (len += 18 ));
		// The pre-increment passes 21 and then 22, so this one-byte skip puts spras at 22 to 24
		// and maktx at 24 to 64.
		Util.region( bytes, len, ++len );  // unknown
		spras = Util.region( bytes, len, (len += 2 ));
		maktx = Util.region( bytes, len, (len += 40 )); // Material Kurztext		
		// The trailing 40-byte skip advances the offset to 104 without keeping the bytes.
		Util.region( bytes, len, (len += 40 )); 
	}
	
}
