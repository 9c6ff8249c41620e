/*
 * fill stores a seven-byte region from offset 0 of the input, and toString passes it with alpha1
 * and the numbers 13 and 3 to BCD.decode; the comma flag goes unused.
 */
package com.sap.sxe.loader.rfc.types;

import com.sap.sxe.loader.rfc.IR3AdapterType;
import com.sap.sxe.loader.rfc.decoder.BCD;
import com.sap.sxe.loader.util.Util;

public class QUAN133 implements IR3AdapterType
{
	public byte[] data = null;
	public static int length = 7;

	public QUAN133()
	{

	}

	public void fill(byte[] d)
	{
		data = Util.region(d, 0, 7);
	}

	public String toString(String alpha1, boolean switchCommas)
	{
		return BCD.decode(data, 13, 3, alpha1);
	}

}
