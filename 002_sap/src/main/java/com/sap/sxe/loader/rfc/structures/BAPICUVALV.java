/*
 * Cuts one flat COMM_CFGCUVAL record into nine consecutive byte fields, using 256 bytes from
 * offset 0. mandt is created empty. Callers get the operation as a copy.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUVALV implements IR3AdapterStructure
{
	public CLNT mandt;
	public byte operation[];
	public byte material[];
	public byte config_id[];
	public byte inst_id[];
	public byte charc[];
	public byte charc_txt[];
	public byte value[];
	public byte value_txt[];
	public byte author[];
	
	public BAPICUVALV() 
	{
	}

	public String getTabname()
	{
		return "COMM_CFGCUVAL";
	}	
	
	/**
	 * Returns a copy of operation, or null if fill has not run.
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
		return null;	// no language dependent info
	}
	
	public void fill( byte[] bytes )
	{
		// Offsets come from the running total: charc spans 35 to 75 and charc_txt spans 75 to 145.
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		material = Util.region( bytes, len, (len += 18 )); 
		config_id = Util.region( bytes, len, (len += 6 )); 
		inst_id = Util.region( bytes, len, (len += 8 )); 
		charc = Util.region( bytes, len, (len += 40 )); 
		charc_txt = Util.region( bytes, len, (len += 70 )); 
		// value spans 145 to 185 and value_txt spans 185 to 255, so author is byte 255.
		value = Util.region( bytes, len, (len += 40 )); 
		value_txt = Util.region( bytes, len, (len += 70 )); 
		author = Util.region( bytes, len, (len += 1 ));
	}
	
}
