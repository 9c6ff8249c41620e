/*
 * Cuts one flat COMM_CFGCUINS record into ten consecutive byte fields, read from offset 0 with a
 * running offset; they total 184 bytes. mandt is only created, never read from the record.
 * getOperation returns null until fill has run.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICUINSV implements IR3AdapterStructure
{
	public CLNT mandt;
	public byte operation[];
	public byte material[];
	public byte config_id[];
	public byte inst_id[];
	public byte obj_type[];
	public byte class_type[];
	public byte obj_key[];
	public byte obj_txt[];
	public byte quantity[];
	public byte author[];
	
	public BAPICUINSV() 
	{
	}

	public String getTabname()
	{
		return "COMM_CFGCUINS";
	}	
	
	/**
	 * Hands out a copy, so the caller cannot change the stored operation bytes; null before fill.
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
		// Each call passes the current offset and the offset after adding the width, so a width
		// edited here moves every later field. inst_id, for example, covers 27 to 35.
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		material = Util.region( bytes, len, (len += 18 )); 
		config_id = Util.region( bytes, len, (len += 6 )); 
		inst_id = Util.region( bytes, len, (len += 8 )); 
		obj_type = Util.region( bytes, len, (len += 10 )); 
		class_type = Util.region( bytes, len, (len += 3 )); 
		// obj_key spans 48 to 98 and obj_txt spans 98 to 168. quantity and author then end the
		// record at 184.
		obj_key = Util.region( bytes, len, (len += 50 )); 
		obj_txt = Util.region( bytes, len, (len += 70 )); 
		quantity = Util.region( bytes, len, (len += 15 )); 
		author = Util.region( bytes, len, (len += 1 )); 
	}
	
}
