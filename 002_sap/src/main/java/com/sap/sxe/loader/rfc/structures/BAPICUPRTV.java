/*
 * Cuts one flat COMM_CFGCUPRT record into ten fixed-width byte fields at consecutive offsets from
 * 0, using 111 bytes in all. mandt is created without data. No field is language dependent, so
 * getLanguage returns null.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUPRTV implements IR3AdapterStructure
{
	public CLNT mandt;
	public byte operation[];
	public byte material[];
	public byte config_id[];
	public byte parent_id[];
	public byte inst_id[];
	public byte part_of_no[];
	public byte obj_type[];
	public byte class_type[];
	public byte obj_key[];
	public byte author[];
	
	public BAPICUPRTV() 
	{
	}

	public String getTabname()
	{
		return "COMM_CFGCUPRT";
	}	
	
	/**
	 * Copies the operation bytes so the stored array cannot be changed through the result; null
	 * before fill.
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
		// The running offset is read before each width is added, so parent_id takes 27 to 35 and
		// inst_id takes 35 to 43.
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		material = Util.region( bytes, len, (len += 18 )); 
		config_id = Util.region( bytes, len, (len += 6 )); 
		parent_id = Util.region( bytes, len, (len += 8 )); 
		inst_id = Util.region( bytes, len, (len += 8 )); 
		part_of_no = Util.region( bytes, len, (len += 4 )); 
		obj_type = Util.region( bytes, len, (len += 10 )); 
		class_type = Util.region( bytes, len, (len += 3 )); 
		// obj_key spans 60 to 110, and author is the single final byte at 110.
		obj_key = Util.region( bytes, len, (len += 50 )); 
		author = Util.region( bytes, len, (len += 1 ));
	}
	
}
