/*
 * fill stores an eight-byte region taken from offset 0 of the input, and toString hands it with
 * alpha1 to TAB2.decode; the static length holds the same width.
 */
package com.sap.sxe.loader.rfc.types;

import com.sap.sxe.loader.rfc.IR3AdapterType;
import com.sap.sxe.loader.rfc.decoder.TAB2;
import com.sap.sxe.loader.util.Util;

public class CONDTAB2 implements IR3AdapterType
{
	public byte[] data = null;
	public static int length = 8;

	public CONDTAB2()
	{

	}

	public void fill(byte[] d)
	{
		data = Util.region(d, 0, 8);
	}

	public String toString(String alpha1, boolean switchDotToComma)
	{
		return TAB2.decode(data, alpha1);
	}

}
