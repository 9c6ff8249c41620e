/*
 * fill stores a four-byte region taken from offset 0 of the input, and toString hands it with
 * alpha1 to TAB.decode; the static length holds the same width.
 */
package com.sap.sxe.loader.rfc.types;

import com.sap.sxe.loader.rfc.IR3AdapterType;
import com.sap.sxe.loader.rfc.decoder.TAB;
import com.sap.sxe.loader.util.Util;

public class CONDTAB implements IR3AdapterType
{
	public byte[] data = null;
	public static int length = 4;

	public CONDTAB()
	{

	}

	public void fill(byte[] d)
	{
		data = Util.region(d, 0, 4);
	}

	public String toString(String alpha1, boolean switchDotToComma)
	{
		return TAB.decode(data, alpha1);
	}

}
