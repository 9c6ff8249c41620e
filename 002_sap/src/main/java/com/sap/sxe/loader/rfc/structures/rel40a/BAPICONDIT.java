/*
 * Reads one fixed-width record for table KONP into mostly public fields. fill walks a single
 * running offset through the buffer. Plain fields get byte slices, and numeric fields get a new
 * typed object filled from a slice as wide as that type's length constant. Gaps without a field
 * are passed over with calls whose result is dropped. Only operation is handed out by a getter,
 * and the language is reported as null.
 */
package com.sap.sxe.loader.rfc.structures.rel40a;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN153;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICONDIT implements IR3AdapterStructure {

    public CLNT 	mandt; // Client
    private byte[]  operation;
    public byte[]   knumh;
    public byte[]	kopos;
    public byte[]	kappl;
    public byte[]	kschl;
    public byte[]	knumt;
    public byte[]   stfkz;
    public byte[]   kzbzg;
    public QUAN153 	kstbm;
    public byte[]   konms;
    public DEC289 	kstbw;
    public byte[]   konws;
    public byte[]   krech;
    public DEC289 	kbetr;
    public byte[]   konwa;
    public DEC050 	kpein;
    public byte[]   kmein;
    public byte[]   prsch;
    public DEC050 	kumza;
    public DEC050 	kumne;
    public byte[]   meins;
    public DEC289 	mxwrt;
    public DEC289 	gkwrt;
    public DEC289 	pkwrt;
    public DEC289 	fkwrt;
    public DEC289 	rswrt;
    public byte[]   kwaeh;
    public DEC289 	ukbas;
    public byte[]   kznep;
    public byte[]   kunnr;
    public byte[]   lifnr;
    public byte[]   mwsk1;
    public byte[]   loevm_ko;
    public byte[]   zaehk_ind;
    public byte[]   bomat;
    public DEC289 	kbrue;
    public byte[]   kspae;
    public byte[]   bosta;
    public byte[]   knuma_pi;
    public byte[]   knuma_ag;
    public byte[]   knuma_sq;
    public byte[]   valtg;
    public byte[]   valdt;
    public byte[]   zterm;
    public byte[]   anzauf;
    public QUAN153	mikbas;
    private QUAN153 mxkbas;
    public DEC289 	komxwrt;
    public byte[]   klf_stg;
    public byte[]   klf_kal;
    public byte[]   vkkal;
    public byte[]   aktnr;
    public byte[]   knuma_bo;
    public byte[]   mwsk2;
    public byte[]   vertt;
    public byte[]   vertn;
    public byte[]   vbewa;

	public String getTabname() {
		return "KONP";
	}
    
    /**
     * Returns a copy of the first three bytes so the caller cannot change them. It returns null if
     * fill has not run.
     */
    public byte[] getOperation() {
        return (operation != null) ? Arrays.copyOf(operation, operation.length) : null;
    }
    
    public byte[] getLanguage() {
        return null;
    }	

	/**
	 * The order and widths must match the incoming layout exactly. Every slice, skipped ones
	 * included, moves len forward, so one wrong width misplaces all later fields.
	 */
	public void fill(byte[] p) {
		int len = 0;
        mandt = new CLNT();
        // operation takes bytes 0-3, and the two skips bring len to 19. So knumh is 19-29, kopos
        // 29-31, kappl 31-33, kschl 33-37, knumt 37-47, stfkz 47 and kzbzg 48.
        operation = Util.region(p, len, len += 3);
		/* unused */  Util.region(p, len, len += 10);
		/* unused */  Util.region(p, len, len += 6);
		knumh = Util.region(p, len, len += 10);
        kopos = Util.region(p, len, len += 2);
        kappl = Util.region(p, len, len += 2);
        kschl = Util.region(p, len, len += 4);
        knumt = Util.region(p, len, len += 10);
        stfkz = Util.region(p, len, len += 1);
        kzbzg = Util.region(p, len, len += 1);
        // kstbm starts at byte 49. From here on, offsets depend on the QUAN153, DEC289 and DEC050
        // length constants.
        kstbm = new QUAN153();
        kstbm.fill(Util.region(p, len, len += QUAN153.length));
        konms = Util.region(p, len, len += 3);
		/* unused */  Util.region(p, len, len += 3);
        kstbw = new DEC289();
        kstbw.fill(Util.region(p, len, len += DEC289.length));
        konws = Util.region(p, len, len += 5);
		/* unused */ Util.region(p, len, len += 3);
        krech = Util.region(p, len, len += 1);
        kbetr = new DEC289();
        kbetr.fill(Util.region(p, len, len += DEC289.length));
        konwa = Util.region(p, len, len += 5);
		/* unused */ Util.region(p, len, len += 3);
        kpein = new DEC050();
        kpein.fill(Util.region(p, len, len += DEC050.length));
        // kmein, like konms and meins, takes 3 bytes followed by 3 skipped ones. konws and konwa
        // likewise take 5 bytes followed by 3 skipped ones.
        kmein = Util.region(p, len, len += 3);
		/* unused */  Util.region(p, len, len += 3);
        prsch = Util.region(p, len, len += 4);
        kumza = new DEC050();
        kumza.fill(Util.region(p, len, len += DEC050.length));
        kumne = new DEC050();
        kumne.fill(Util.region(p, len, len += DEC050.length));
        meins = Util.region(p, len, len += 3);
		/* unused */  Util.region(p, len, len += 3);
        // mxwrt through rswrt are five DEC289 values in a row, together 5 * DEC289.length bytes.
        mxwrt = new DEC289();
        mxwrt.fill(Util.region(p, len, len += DEC289.length));
        gkwrt = new DEC289();
        gkwrt.fill(Util.region(p, len, len += DEC289.length));
        pkwrt = new DEC289();
        pkwrt.fill(Util.region(p, len, len += DEC289.length));
        fkwrt = new DEC289();
        fkwrt.fill(Util.region(p, len, len += DEC289.length));
        rswrt = new DEC289();
        rswrt.fill(Util.region(p, len, len += DEC289.length));
		/* unused */  Util.region(p, len, len += 5);
		/* unused */ Util.region(p, len, len += 3);
        // kwaeh comes 8 skipped bytes (5 plus 3) after rswrt and is followed by 3 more skipped
        // bytes.
        kwaeh = Util.region(p, len, len += 5);
		/* unused */  Util.region(p, len, len += 3);
        ukbas = new DEC289();
        ukbas.fill(Util.region(p, len, len += DEC289.length));
		/* unused */  Util.region(p, len, len += 5);
        // kznep through bomat are plain slices taking 44 bytes (1+10+10+2+1+2+18) before kbrue.
        kznep = Util.region(p, len, len += 1);
        kunnr = Util.region(p, len, len += 10);
        lifnr = Util.region(p, len, len += 10);
        mwsk1 = Util.region(p, len, len += 2);
        loevm_ko = Util.region(p, len, len += 1);
        zaehk_ind = Util.region(p, len, len += 2);
        bomat = Util.region(p, len, len += 18);
        kbrue = new DEC289();
        kbrue.fill(Util.region(p, len, len += DEC289.length));
        // kspae through anzauf are plain slices spanning 48 bytes after kbrue.
        kspae = Util.region(p, len, len += 1);
        bosta = Util.region(p, len, len += 1);
        knuma_pi = Util.region(p, len, len += 10);
        knuma_ag = Util.region(p, len, len += 10);
        knuma_sq = Util.region(p, len, len += 10);
        valtg = Util.region(p, len, len += 2);
        valdt = Util.region(p, len, len += 8);
        zterm = Util.region(p, len, len += 4);
        anzauf = Util.region(p, len, len += 2);
        // mikbas and mxkbas are read back to back, each QUAN153.length bytes wide. Leaving either
        // out would move komxwrt and every field after it.
        mikbas = new QUAN153();
        mikbas.fill(Util.region(p, len, len += QUAN153.length));
        mxkbas = new QUAN153();
        mxkbas.fill(Util.region(p, len, len += QUAN153.length));
        komxwrt = new DEC289();
        komxwrt.fill(Util.region(p, len, len += DEC289.length));
        // klf_stg through vbewa are plain slices totalling 49 bytes (4+4+1+10+10+2+1+13+4), after
        // which fill reads nothing more.
        klf_stg = Util.region(p, len, len += 4);
        klf_kal = Util.region(p, len, len += 4);
        vkkal = Util.region(p, len, len += 1);
        aktnr = Util.region(p, len, len += 10);
        knuma_bo = Util.region(p, len, len += 10);
        mwsk2 = Util.region(p, len, len += 2);
        vertt = Util.region(p, len, len += 1);
        vertn = Util.region(p, len, len += 13);
        vbewa = Util.region(p, len, len += 4);
    }
}
