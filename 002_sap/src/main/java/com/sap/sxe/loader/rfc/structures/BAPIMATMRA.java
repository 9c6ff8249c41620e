/*
 * Pulls selected fields out of a flat MARA record into byte arrays and typed numeric holders, and
 * skips everything else. fill moves one running offset forward from 0. Unassigned Util.region
 * calls and the bare ++len still advance it, so each kept field's position depends on every width
 * before it. Numeric holders take their widths from the length constants of QUAN133, DEC030,
 * DEC031, DEC040, DEC050 and SHRT. Offsets after brgew therefore depend on those constants.
 * getLanguage returns null.
 */
package com.sap.sxe.loader.rfc.structures;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC030;
import com.sap.sxe.loader.rfc.types.DEC031;
import com.sap.sxe.loader.rfc.types.DEC040;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.rfc.types.SHRT;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMRA implements IR3AdapterStructure
{
    public CLNT mandt;
    private byte[] operation;                //   3
    public byte[] matnr;                    //  18
    public byte[] mtart;                   //   4
    public byte[] matkl;                   //   9
    public byte[] meins;                   //   3
    /**
     * brgew and ntgew are filled in that order from consecutive QUAN133.length-byte spans; brgew
     * starts at offset 306.
     */
    public QUAN133 brgew, ntgew;
    public byte[] gewei;                  //   3
    public QUAN133 volum;
    public byte[] voleh;                   //   3
    public byte[] spart;                   //   2
    private QUAN133 qty_gr_gi;
    private QUAN133 length, width, height;
    public byte[] prdha;                   //  18
    private QUAN133 allowed_wt, allwd_vol;
    private DEC031 wt_tol_lt;
    private DEC031 vol_tol_lt;
    public byte[] kzkfg;                //   1
    private DEC030 fill_level;
    private SHRT stack_fact;
    public byte[] satnr;           //  18
    public byte[] logsys;             //  10
    private DEC040 minremlife, shelf_life;
    private DEC030 stor_pct;
    private QUAN133 net_cont;
    private DEC050 compprunit;
    private QUAN133 gross_cont;
    
	public BAPIMATMRA() 
	{
	}

	public String getTabname()
	{
		return "MARA";
	}

	/**
	 * operation is private, so this copy is how callers see it; null before fill.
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
		return null;
	}
	
	public void fill( byte[] bytes )
	{
		// regions read without assignment are fields of the flat record that are skipped
		int len = 0;
		
		mandt	= new CLNT();
		operation = Util.region( bytes, len, (len += 3 )); 
		matnr = Util.region( bytes, len, (len += 18 )); 
		// Each skipped call still moves len, so removing one without keeping its width shifts
		// every later field. These six skips add 8+12+8+12+15+15 = 70 bytes, taking the offset
		// from 21 to 91.
		Util.region( bytes, len, (len += 8 ));
		Util.region( bytes, len, (len += 12 ));
	    Util.region( bytes, len, (len += 8));
	    Util.region( bytes, len, (len += 12));
		Util.region( bytes, len, (len += 15 ));
	    Util.region( bytes, len, (len += 15));
		Util.region( bytes, len, ++len );
		// After a one-byte skip at 91, mtart spans 92 to 96. matkl then starts at 97, and meins
		// covers 124 to 127.
		mtart = Util.region( bytes, len, (len += 4 )); // Materialart
		Util.region( bytes, len, ++len );
		matkl = Util.region( bytes, len, (len += 9 ));  // Materialgruppe 
		Util.region( bytes, len, (len += 18 ));
		meins = Util.region( bytes, len, (len += 3 ));  // mengeneinheit
		// The skips from here to brgew add 3+3+3+22+3+2+4+6+3+3+18+4+32+48+18+3+4 = 179 bytes, so
		// brgew begins at 127 + 179 = 306.
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 22 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 4 ));
		Util.region( bytes, len, (len += 6 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, (len += 4 ));
		Util.region( bytes, len, (len += 32 ));
		Util.region( bytes, len, (len += 48 ));
		Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 4 ));
		// Each holder is created just before its fill, and its span width is its type's length
		// constant, so changing QUAN133.length moves every later offset.
		brgew = new QUAN133(); 
		brgew.fill( Util.region( bytes, len, (len += QUAN133.length )));
		ntgew = new QUAN133(); 
		ntgew.fill( Util.region( bytes, len, (len += QUAN133.length )));
		// gewei begins at 306 + 2 × QUAN133.length, directly after ntgew.
		gewei = Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 3 ));
		volum = new QUAN133();
		volum.fill( Util.region( bytes, len, (len += QUAN133.length ))); // Volumen
		voleh = Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 4 ));
		Util.region( bytes, len, (len += 18 ));
		
		// After volum, voleh and 34 skipped bytes, spart starts at 349 + 3 × QUAN133.length.
		spart = Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 10 ));
		Util.region( bytes, len, (len += 13 ));
		qty_gr_gi = new QUAN133();
		qty_gr_gi.fill( Util.region( bytes, len, (len += QUAN133.length )));
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, (len += 4 ));
		
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, ++len );
		
		Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, (len += 2 ));
		
		// length, width and height lie back to back, each QUAN133.length bytes. Two 3-byte skips
		// follow them before prdha.
		length = new QUAN133();
			length.fill( Util.region( bytes, len, (len += QUAN133.length )));
		width = new QUAN133();
			width.fill( Util.region( bytes, len, (len += QUAN133.length )));
	    height =  new QUAN133();
			height.fill( Util.region( bytes, len, (len += QUAN133.length )));
	    Util.region( bytes, len, (len += 3 ));
	    Util.region( bytes, len, (len += 3 ));
		prdha =  Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, ++len );
		allowed_wt = new QUAN133();
			allowed_wt.fill( Util.region( bytes, len, (len += QUAN133.length )));
	    Util.region( bytes, len, (len += 3 ));
	    Util.region( bytes, len, (len += 3 ));
		allwd_vol = new QUAN133();
			allwd_vol.fill( Util.region( bytes, len, (len += QUAN133.length )));
	    Util.region( bytes, len, (len += 3 ));
	    Util.region( bytes, len, (len += 3 ));
	    // Both tolerance values are DEC031 spans placed one after the other, each DEC031.length
	    // bytes wide.
	    wt_tol_lt = new DEC031();
	    	wt_tol_lt.fill( Util.region( bytes, len, (len += DEC031.length )));
	    vol_tol_lt = new DEC031();
    		vol_tol_lt.fill( Util.region( bytes, len, (len += DEC031.length )));
    	// kzkfg is the third of four single bytes here. Each is read by a pre-increment that
    	// passes len and len + 1.
    	Util.region( bytes, len, ++len );
    	Util.region( bytes, len, ++len );
    	kzkfg = Util.region( bytes, len, ++len );
    	Util.region( bytes, len, ++len );
    	Util.region( bytes, len, (len += 4 ));
    	
		fill_level = new DEC030();
		fill_level.fill( Util.region( bytes, len, (len += DEC030.length )));
		++len;	// one byte is not read
		// Because the bare ++len skips a byte without any region call, stack_fact starts one byte
		// past the end of fill_level.
		stack_fact = new SHRT();
		stack_fact.fill( Util.region( bytes, len, (len += SHRT.length )));
		Util.region( bytes, len, (len += 4 ));
		Util.region( bytes, len, (len += 4 ));
		Util.region( bytes, len, (len += 8 ));
		Util.region( bytes, len, (len += 8 ));
		Util.region( bytes, len, (len += 4 ));
	   	Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, (len += 18 ));
		// satnr follows an 18-byte skip and is 18 bytes long. The bytes after it up to minremlife
		// are skipped.
		satnr = Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 1 ));
		Util.region( bytes, len, (len += 1 ));
		
		Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 2 ));
		Util.region( bytes, len, (len += 8 ));
		Util.region( bytes, len, (len += 8 ));
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, (len += 9 ));
		// minremlife and shelf_life are consecutive DEC040 spans. stor_pct follows as DEC030, then
		// two 3-byte skips before net_cont.
		minremlife = new DEC040();
		minremlife.fill( Util.region( bytes, len, (len += DEC040.length )));
		shelf_life = new DEC040();
		shelf_life.fill( Util.region( bytes, len, (len += DEC040.length )));
		stor_pct = new DEC030();
		stor_pct.fill(Util.region( bytes, len, (len += DEC030.length )));
		Util.region( bytes, len, (len += 3 ));
		Util.region( bytes, len, (len += 3 ));
		net_cont = new QUAN133();
		net_cont.fill( Util.region( bytes, len, (len += QUAN133.length )));
		compprunit = new DEC050();
		compprunit.fill(Util.region( bytes, len, (len += DEC050.length )));
		Util.region( bytes, len, (len += 18 ));
		// gross_cont follows compprunit and an 18-byte skip.
		gross_cont = new QUAN133();
		gross_cont.fill( Util.region( bytes, len, (len += QUAN133.length )));
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, (len += 18 ));								
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, (len += 18 ));
		Util.region( bytes, len, ++len );
		Util.region( bytes, len, ++len );
		// logsys is the last kept field, 10 bytes after two single-byte skips. The 32-byte skip
		// after it ends the walk.
		logsys = Util.region( bytes, len, (len += 10 ));
		Util.region( bytes, len, (len += 32 ));
	}
		
}
