/*
 * Cuts one flat COMM_CFGCUVARC record into six consecutive byte fields, using 76 bytes from offset
 * 0. mandt is created without data. getLanguage returns null.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUVKV implements IR3AdapterStructure
{
	public CLNT mandt;
	public byte operation[];
	public byte material[];
	public byte config_id[];
	public byte inst_id[];
	public byte valuex[];
	public byte factor[];
	
	public BAPICUVKV() 
	{
	}

	public String getTabname()
	{
		return "COMM_CFGCUVARC";
	}	
	
	/**
	 * Copies operation for the caller; null before fill.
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
		// Each width is added after the start offset has been passed, so inst_id covers 27 to 35.
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		material = Util.region( bytes, len, (len += 18 )); 
		config_id = Util.region( bytes, len, (len += 6 )); 
		inst_id = Util.region( bytes, len, (len += 8 )); 
		// valuex spans 35 to 61 and factor spans 61 to 76.
		valuex = Util.region( bytes, len, (len += 26 )); 
		factor = Util.region( bytes, len, (len += 15 ));
	}
	
}
