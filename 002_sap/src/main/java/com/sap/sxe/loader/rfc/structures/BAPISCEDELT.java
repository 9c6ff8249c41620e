/*
 * Cuts one record into public byte-slice fields for table SMOSCEDELT, using the same widths and
 * order as the SMOSCEINIT record. Fields stay null until fill runs.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.SHRT;
import com.sap.sxe.loader.util.Util;

public class BAPISCEDELT implements IR3AdapterStructure {

	public CLNT 	mandt;
    public byte[] 	kbid;
	public byte[] 	build;
	public byte[] 	segmno;
	public byte[] 	blkcnt;
	public byte[] 	segmname;
	public SHRT		blklen;
	public byte[]	data;

	public String getTabname() {
		return "SMOSCEDELT";
	}
    
    public byte[] getOperation() {
        return null;
    }
    
    public byte[] getLanguage() {
        return null;
    }	

	 public void fill(byte[] b) {
		int len = 0;
		mandt = new CLNT();
		// Each call passes the current offset as start and the advanced one as end: kbid 0-6,
		// build 6-10, segmno 10-14, blkcnt 14-20, segmname 20-50.
		kbid = Util.region(b, len, len += 6);
		build = Util.region(b, len, len += 4);
		segmno = Util.region(b, len, len += 4);
		blkcnt = Util.region(b, len, len += 6);
		segmname = Util.region(b, len, len += 30);
		blklen = new SHRT();
		blklen.fill(Util.region(b, len, len += SHRT.length));
		// data sits after blklen, so it starts at 50 + SHRT.length and spans 3600 bytes.
		data = Util.region(b, len, len += 3600);
	 }
}
