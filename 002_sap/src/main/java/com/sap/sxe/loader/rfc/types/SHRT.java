/*
 * fill stores a two-byte region from offset 0 of the input, and toString passes it with the
 * dot-to-comma flag to SHORT.decode; unlike its siblings, this one ignores alpha1.
 */
package com.sap.sxe.loader.rfc.types;

import com.sap.sxe.loader.rfc.IR3AdapterType;
import com.sap.sxe.loader.rfc.decoder.SHORT;
import com.sap.sxe.loader.util.Util;

public class SHRT implements IR3AdapterType
{
	public byte[] data = null;
	public static int length = 2;

	public SHRT()
	{

	}

	public void fill(byte[] d)
	{
		data = Util.region(d, 0, 2);
	}

	public String toString(String alpha1, boolean switchDotToComma)
	{
		return SHORT.decode(data, switchDotToComma);
	}

}
