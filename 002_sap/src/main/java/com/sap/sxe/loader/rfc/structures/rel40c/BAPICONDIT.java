/*
 * Decodes one fixed-layout byte record into the fields of a record reported under table name KONP.
 * fill moves a single offset through the input and slices character fields with Util.region.
 * Numeric spans go to QUAN153, DEC289 and DEC050 objects, and each type's static length constant
 * sets both the slice width and the offset step. Spans the method discards are still cut so that
 * later fields keep their positions. getOperation returns a copy of the operation bytes, or null
 * before fill has run, and getLanguage always returns null.
 */
package com.sap.sxe.loader.rfc.structures.rel40c;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN153;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPICONDIT implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Set by fill from the first three input bytes and exposed only as a copy through
     * getOperation.
     */
    private byte[] operation;
    // Knumh 10
    public byte[] knumh;
    // kopos 2
    public byte[] kopos;
    // kappl 2
    public byte[] kappl;
    // Kschl 4
    public byte[] kschl;
    // Knumt 10
    public byte[] knumt;
    // stfkz 1
    public byte[] stfkz;
    // kzbzg 1
    public byte[] kzbzg;
    // kstbm_knumh (kstbm) QUAN 15,3
    public QUAN153 kstbm;
    // konms_meins (konms) UNIT [3]
    public byte[] konms;
    // kstbw DEC[28,9] kbetrdiff 2
    public DEC289 kstbw;
    // konws_waers (konws) CUKY [5]
    public byte[] konws;
    // krech 1
    public byte[] krech;
    // kbetr DEC[28,9] kbetrdiff 2
    public DEC289 kbetr;
    // konwa_waers (konwa) CURR[5]
    public byte[] konwa;
    // Kpein DEC [5,0]
    public DEC050 kpein;
    // kmein UNIT [3]
    public byte[] kmein;
    // prsch 4
    public byte[] prsch;
    // kumza DEC [5,0]
    public DEC050 kumza;
    // kumne DEC [5,0]
    public DEC050 kumne;
    // meins UNIT [3]
    public byte[] meins;
    // mxwert DEC[28,9]
    public DEC289 mxwrt;
    // gkwert DEC[28,9]
    public DEC289 gkwrt;
    // pkwert DEC[28,9]
    public DEC289 pkwrt;
    // fkwert DEC[28,9]
    public DEC289 fkwrt;
    // rswert DEC[28,9]
    public DEC289 rswrt;
    // kwaeh_waers (kwaeh) CUKY [5]
    public byte[] kwaeh;
    // ukbas DEC[28,9]
    public DEC289 ukbas;
    // kznep 1
    public byte[] kznep;
    // kunnr 10
    public byte[] kunnr;
    // lifnr 10
    public byte[] lifnr;
    // mwsk1 2
    public byte[] mwsk1;
    // loevm_ko 1
    public byte[] loevm_ko;
    // zaehk_ind 2
    public byte[] zaehk_ind;
    // bomat 18
    public byte[] bomat;
    // kbrue DEC[28,9]
    public DEC289 kbrue;
    // kspae 1
    public byte[] kspae;
    // bosta 1
    public byte[] bosta;
    // knuma_pi 10
    public byte[] knuma_pi;
    // knuma_ag 10
    public byte[] knuma_ag;
    // knuma_sq 10
    public byte[] knuma_sq;
    // valtg 2
    public byte[] valtg;
    // valdt 8
    public byte[] valdt;
    // zterm 4
    public byte[] zterm;
    // anzauf 2
    public byte[] anzauf;
    // Mikbas QUAN [15,3]
    public QUAN153 mikbas;
    // Mxkbas QUAN [15,3]
    public QUAN153 mxkbas;
    // komxwert DEC[28,9]
    public DEC289 komxwrt;
    // klfstg 4
    public byte[] klf_stg;
    // Klfkal 4
    public byte[] klf_kal;
    // vkkal CHAR [1]
    public byte[] vkkal;
    // AKTNR CHAR [10]
    public byte[] aktnr;
    // KNUMA_BO CHAR [10]
    public byte[] knuma_bo;
    // mwsk2 CHAR [2]
    public byte[] mwsk2;
    // Vertt CHAR [1]
    public byte[] vertt;
    // Vertn CHAR [13]
    public byte[] vertn;
    // vbewa CHAR [4]
    public byte[] vbewa;
    // mdflg CHAR [1]
    public byte[] mdflg;
    // Kfrst CHAR [1]
    public byte[] kfrst;

    /* (non-Javadoc)
     * @see com.sap.sxe.loader.rfc.IR3AdapterStructure#getTabname()
     */
    public String getTabname() {
        return "KONP";
    }
    
    /* (non-Javadoc)
     * @see com.sap.sxe.loader.rfc.IR3AdapterStructure#getOperation()
     */
    public byte[] getOperation() {
        // Arrays.copyOf returns a new array, so changes made by a caller never reach the stored
        // field.
        return (operation != null) ? Arrays.copyOf(operation, operation.length) : null;        
    }
    
    /* (non-Javadoc)
     * @see com.sap.sxe.loader.rfc.IR3AdapterStructure#getLanguage()
     * no language dependent structure here... 
     */
    public byte[] getLanguage() {
        return null;
    }
    
    public void fill(byte[] bytes) {
        // l is the running offset. region(bytes, l, l+=n) receives the old l as start and l+n as
        // end, because Java evaluates arguments left to right. region(bytes, l++, l) likewise
        // yields a one-byte span, since the end argument sees the incremented value.
        int l = 0;
        // A new CLNT is created here, but no input bytes are copied into it in this method.
        mandt = new CLNT();
        operation = Util.region(bytes, l, l+=3);
        // Kvewe takes bytes 3..13 and the six boolean bytes take 13..19, so knumh begins at offset
        // 19.
        Util.region(bytes, l, l+=10); //Kvewe
        Util.region(bytes, l, l+=6);  //Booleans
        knumh =   Util.region(bytes, l, l+=10);
        kopos =   Util.region(bytes, l, l+=2);
        kappl =   Util.region(bytes, l, l+=2);
        kschl =   Util.region(bytes, l, l+=4);
        knumt =   Util.region(bytes, l, l+=10);
        // stfkz takes byte 47 and kzbzg takes byte 48, so the kstbm QUAN153 span starts at offset
        // 49.
        stfkz =   Util.region(bytes, l++, l);
        kzbzg =   Util.region(bytes, l++, l);
        kstbm = new QUAN153();
        // Each numeric field is constructed and then filled from a slice whose width is its type's
        // length constant. Changing QUAN153.length or DEC289.length moves every field after the
        // first use of that type.
        kstbm.fill(Util.region(bytes, l, l+=QUAN153.length));
        konms = Util.region(bytes, l, l+=3);
        // These three bytes between konms and kstbw are dropped, but they must still be consumed
        // or kstbw would read the wrong bytes.
        Util.region(bytes, l, l+=3);  //Kpeinh
        kstbw = new DEC289();
        kstbw.fill(Util.region(bytes, l, l+=DEC289.length));
        konws = Util.region(bytes, l, l+=5);
        Util.region(bytes, l, l+=3);   //kzust
        // krech is a single byte that follows a 3-byte skip right after konws.
        krech = Util.region(bytes, l++, l);
        kbetr = new DEC289();
        kbetr.fill(Util.region(bytes, l, l+=DEC289.length));
        konwa = Util.region(bytes, l, l+=5);
        // The skip here is only 3 bytes wide, so kpein starts three bytes after the end of konwa.
        Util.region(bytes, l, l+=3);   //Kzwi1-6
        kpein = new DEC050();
        // kpein, kumza and kumne each take DEC050.length bytes; kumza and kumne sit back to back a
        // few lines below.
        kpein.fill(Util.region(bytes, l, l+=DEC050.length));
        kmein = Util.region(bytes, l, l+=3);
        Util.region(bytes, l, l+=3);              //konwert (usually: blank)
        prsch = Util.region(bytes, l, l+=4);
        kumza = new DEC050();
        kumza.fill(Util.region(bytes, l, l+=DEC050.length));
        kumne = new DEC050();
        kumne.fill(Util.region(bytes, l, l+=DEC050.length));
        meins = Util.region(bytes, l, l+=3);
        Util.region(bytes, l, l+=3);              //mxbas_kmein (usually: blank)
        // Five DEC289 values, mxwrt through rswrt, follow one another with no gap, so this block
        // spans five times DEC289.length bytes.
        mxwrt = new DEC289();
        mxwrt.fill(Util.region(bytes, l, l+=DEC289.length));
        gkwrt = new DEC289();
        gkwrt.fill(Util.region(bytes, l, l+=DEC289.length));
        pkwrt = new DEC289();
        pkwrt.fill(Util.region(bytes, l, l+=DEC289.length));
        fkwrt = new DEC289();
        fkwrt.fill(Util.region(bytes, l, l+=DEC289.length));
        rswrt = new DEC289();
        rswrt.fill(Util.region(bytes, l, l+=DEC289.length));
        // Between rswrt and ukbas sit a 5-byte skip, a 3-byte skip, the 5-byte kwaeh field and
        // another 3-byte skip; kwaeh is the only one kept.
        Util.region(bytes, l, l+=5);             //kmxbs (exch.rate)
        Util.region(bytes, l, l+=3);             //waers (ign)
        kwaeh = Util.region(bytes, l, l+=5);
        Util.region(bytes, l, l+=3);             //ukwae (ign)
        ukbas = new DEC289();
        ukbas.fill(Util.region(bytes, l, l+=DEC289.length));
        // Dropping this 5-byte span is what puts kznep directly after ukbas.
        Util.region(bytes, l, l+=5);             //komxwaers (ign)
        kznep = Util.region(bytes, l++, l);
        kunnr = Util.region(bytes, l, l+=10);
        lifnr = Util.region(bytes, l, l+=10);
        mwsk1 = Util.region(bytes, l, l+=2);
        loevm_ko = Util.region(bytes, l++, l);
        zaehk_ind = Util.region(bytes, l, l+=2);
        bomat = Util.region(bytes, l, l+=18);
        kbrue = new DEC289();
        kbrue.fill(Util.region(bytes, l, l+=DEC289.length));
        // kspae and bosta are adjacent single bytes, and the three 10-byte knuma fields follow
        // them.
        kspae = Util.region(bytes, l++, l);
        bosta = Util.region(bytes, l++, l);
        knuma_pi = Util.region(bytes, l, l+=10);
        knuma_ag = Util.region(bytes, l, l+=10);
        knuma_sq = Util.region(bytes, l, l+=10);
        valtg = Util.region(bytes, l, l+=2);
        valdt =  Util.region(bytes, l, l+=8);
        zterm = Util.region(bytes, l, l+=4);
        anzauf = Util.region(bytes, l, l+=2);
        mikbas = new QUAN153();
        // mikbas and mxkbas are adjacent QUAN153 spans, and the komxwrt DEC289 span follows them
        // directly.
        mikbas.fill(Util.region(bytes, l, l+=QUAN153.length));
        mxkbas = new QUAN153();
        mxkbas.fill(Util.region(bytes, l, l+=QUAN153.length));
        komxwrt = new DEC289();
        komxwrt.fill(Util.region(bytes, l, l+=DEC289.length));
        klf_stg = Util.region(bytes, l, l+=4);
        klf_kal = Util.region(bytes, l, l+=4);
        // vkkal is one byte that sits between the two 4-byte klf fields and aktnr.
        vkkal = Util.region(bytes, l++, l);
        aktnr = Util.region(bytes, l, l+=10);
        knuma_bo = Util.region(bytes, l, l+=10);
        mwsk2 = Util.region(bytes, l, l+=2);     // lief. mws
        vertt = Util.region(bytes, l++, l);      // vertriebsb.
        vertn = Util.region(bytes, l, l+=13);    // vertriebsb.dok
        vbewa = Util.region(bytes, l, l+=4);     // msr-bewegung
        mdflg = Util.region(bytes, l++, l);      // mengendep.
        // kfrst is the last byte read. l is not used afterwards, so any further input bytes are
        // left unread.
        kfrst = Util.region(bytes, l++, l);      // isu freistellung
    }
}
