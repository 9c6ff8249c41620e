/*
 * Placeholder adapter type: fill ignores its input and toString always returns three dashes,
 * whatever arguments it receives.
 */
package com.sap.sxe.loader.rfc.types;

import com.sap.sxe.loader.rfc.IR3AdapterType;

public class CLNT implements IR3AdapterType
{
	public CLNT()
	{

	}

	public void fill(byte[] data)
	{

	}

	public String toString(String alpha1, boolean switchDotToComma)
	{
		return "---";
	}

}
