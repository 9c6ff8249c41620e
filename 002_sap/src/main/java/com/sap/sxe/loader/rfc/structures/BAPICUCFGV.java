/*
 * Splits one flat byte record for table COMM_CFGCUCFG into fixed-width byte fields and hands them
 * out through the IR3AdapterStructure methods. fill moves one running offset forward from 0, so
 * each field's position depends on the widths of all fields before it. The twelve fields it reads
 * use 351 bytes. mandt is created empty rather than read, so operation sits at offset 0.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUCFGV implements IR3AdapterStructure
{
	public CLNT mandt;
	public byte operation[];
	public byte material[];
	public byte config_id[];
	public byte root_id[];
	public byte sce[];
	public byte kbname[];
	public byte kbvers[];
	public byte complete[];
	public byte consist[];
	public byte cfginfo[];
	public byte spras[];
	public byte kblang_iso[];
	public BAPICUCFGV() 
	{
	}

	public String getTabname()
	{
		return "COMM_CFGCUCFG";
	}	
	
	/**
	 * Returns a copy of the operation bytes, so callers cannot change the stored field. Before
	 * fill runs it returns null.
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
		// Java evaluates the arguments left to right, so each Util.region call gets the offset
		// before the field and the offset after its width is added; material, for example, gets 3
		// and 21.
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		material = Util.region( bytes, len, (len += 18 )); 
		config_id = Util.region( bytes, len, (len += 6 )); 
		root_id = Util.region( bytes, len, (len += 8 )); 
		sce = Util.region( bytes, len, (len += 1 )); 
		kbname = Util.region( bytes, len, (len += 30 )); 
		kbvers = Util.region( bytes, len, (len += 30 )); 
		complete = Util.region( bytes, len, (len += 1 )); 
		consist = Util.region( bytes, len, (len += 1 )); 
		// cfginfo spans offsets 98 to 348. That leaves spras at 348 and kblang_iso at 349 to 351.
		cfginfo = Util.region( bytes, len, (len += 250 )); 
		spras = Util.region( bytes, len, (len += 1 )); 
		kblang_iso = Util.region( bytes, len, (len += 2 )); 
	}
	
}
