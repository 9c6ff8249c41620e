/*
 * Parses one fixed-width byte record into the fields of a condition item structure reported under
 * table name KONP. fill walks the record from offset 0 with one running counter, len. Plain byte
 * fields are sliced with Util.region, and each QUAN153, DEC289 and DEC050 field is built as a new
 * object and filled from its own slice. Some ranges are read only to move the counter past them.
 * getOperation returns null until fill has run; getLanguage returns null in every case.
 */
package com.sap.sxe.loader.rfc.structures_unicode;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.DEC050;
import com.sap.sxe.loader.rfc.types.DEC289;
import com.sap.sxe.loader.rfc.types.QUAN153;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

/**
 * Each instance holds the values of one record; every call to fill reassigns all parsed fields, so
 * values from an earlier record do not survive.
 */
public class BAPICONDIT implements IR3AdapterStructure {
    /**
     * Constructed empty in fill; no bytes of the record are read into it, because the record
     * starts with the operation bytes at offset 0.
     */
    public CLNT mandt;
    /**
     * Private, so callers only see it through getOperation, which hands out a copy.
     */
    private byte[] operation;
    public byte[] knumh;
    public byte[] kopos;
    public byte[] kappl;
    public byte[] kschl;
    public byte[] knumt;
    public byte[] stfkz;
    public byte[] kzbzg;
    public QUAN153 kstbm;
    public byte[] konms;
    public DEC289 kstbw;
    public byte[] konws;
    public byte[] krech;
    public DEC289 kbetr;
    public byte[] konwa;
    public DEC050 kpein;
    public byte[] kmein;
    public byte[] prsch;
    public DEC050 kumza;
    public DEC050 kumne;
    public byte[] meins;
    public DEC289 mxwrt;
    public DEC289 gkwrt;
    public DEC289 pkwrt;
    public DEC289 fkwrt;
    public DEC289 rswrt;
    public byte[] kwaeh;
    public DEC289 ukbas;
    public byte[] kznep;
    public byte[] kunnr;
    public byte[] lifnr;
    public byte[] mwsk1;
    public byte[] loevm_ko;
    public byte[] zaehk_ind;
    public byte[] bomat;
    public DEC289 kbrue;
    public byte[] kspae;
    public byte[] bosta;
    public byte[] knuma_pi;
    public byte[] knuma_ag;
    public byte[] knuma_sq;
    public byte[] valtg;
    public byte[] valdt;
    public byte[] zterm;
    public byte[] anzauf;
    public QUAN153 mikbas;
    public QUAN153 mxkbas;
    public DEC289 komxwrt;
    public byte[] klf_stg;
    public byte[] klf_kal;
    public byte[] vkkal;
    public byte[] aktnr;
    public byte[] knuma_bo;
    public byte[] mwsk2;
    
    @Override
    public String getTabname()
    {
        // Fixed for every instance, whatever record was parsed.
        return "KONP";
    }
    
    @Override
    public byte[] getOperation()
    {
        // Arrays.copyOf returns a new array, so a caller that edits the result leaves the stored
        // bytes unchanged; null before the first fill.
        return (operation != null ? Arrays.copyOf(operation, operation.length) : null);
    }
    
    @Override
    public byte[] getLanguage()
    {
        // No language field is parsed for this structure, so the result is null in every case.
        return null;
    }
    
    @Override
    public void fill(final byte[] data)
    {
        // len is the only position state: each Util.region call takes the current len as start and
        // the advanced len as end. Every field's offset therefore depends on the widths of all
        // earlier fields, and fill itself does no check of data.length.
        int len = 0;
        this.mandt = new CLNT();
        final int offset = len;
        // Worked offsets: operation covers 0 to 6, the next two ranges cover 6 to 26 and 26 to 38,
        // so knumh starts at 38.
        this.operation = Util.region(data, offset, len += 6);
        final int offset2 = len;
        // The slice is not kept; the call only moves len from 6 to 26.
        Util.region(data, offset2, len += 20);
        final int offset3 = len;
        // Likewise passes over 26 to 38 without storing anything.
        Util.region(data, offset3, len += 12);
        final int offset4 = len;
        this.knumh = Util.region(data, offset4, len += 20);
        final int offset5 = len;
        this.kopos = Util.region(data, offset5, len += 4);
        final int offset6 = len;
        this.kappl = Util.region(data, offset6, len += 4);
        final int offset7 = len;
        this.kschl = Util.region(data, offset7, len += 8);
        final int offset8 = len;
        this.knumt = Util.region(data, offset8, len += 20);
        final int offset9 = len;
        this.stfkz = Util.region(data, offset9, len += 2);
        final int offset10 = len;
        // kzbzg ends at 98, so kstbm on the next line is filled from 98 to 98 + QUAN153.length.
        // Java evaluates the start argument len before len += runs, which keeps the start at the
        // old offset.
        this.kzbzg = Util.region(data, offset10, len += 2);
        (this.kstbm = new QUAN153()).fill(Util.region(data, len, len += QUAN153.length));
        final int offset11 = len;
        this.konms = Util.region(data, offset11, len += 6);
        final int offset12 = len;
        // Six bytes are passed over between konms and kstbw.
        Util.region(data, offset12, len += 6);
        (this.kstbw = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // One byte beyond DEC289.length is skipped after kstbw, so konws starts DEC289.length + 1
        // past kstbw's start; dropping this step would shift every later field by one byte.
        ++len;
        final int offset13 = len;
        this.konws = Util.region(data, offset13, len += 10);
        final int offset14 = len;
        Util.region(data, offset14, len += 6);
        final int offset15 = len;
        this.krech = Util.region(data, offset15, len += 2);
        (this.kbetr = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // The same one-byte step follows kbetr.
        ++len;
        final int offset16 = len;
        this.konwa = Util.region(data, offset16, len += 10);
        final int offset17 = len;
        Util.region(data, offset17, len += 6);
        (this.kpein = new DEC050()).fill(Util.region(data, len, len += DEC050.length));
        // The same one-byte step follows kpein.
        ++len;
        final int offset18 = len;
        this.kmein = Util.region(data, offset18, len += 6);
        final int offset19 = len;
        Util.region(data, offset19, len += 6);
        final int offset20 = len;
        this.prsch = Util.region(data, offset20, len += 8);
        (this.kumza = new DEC050()).fill(Util.region(data, len, len += DEC050.length));
        (this.kumne = new DEC050()).fill(Util.region(data, len, len += DEC050.length));
        // kumza and kumne on the lines above sit back to back with no extra byte between or after
        // them, so meins starts right after kumne.
        final int offset21 = len;
        this.meins = Util.region(data, offset21, len += 6);
        final int offset22 = len;
        Util.region(data, offset22, len += 6);
        (this.mxwrt = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        (this.gkwrt = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        (this.pkwrt = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        (this.fkwrt = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        (this.rswrt = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // The five DEC289 values mxwrt through rswrt are contiguous; the extra byte is skipped
        // only after rswrt.
        ++len;
        final int offset23 = len;
        // Ten and then six bytes are passed over before kwaeh, and six more after it before ukbas.
        Util.region(data, offset23, len += 10);
        final int offset24 = len;
        Util.region(data, offset24, len += 6);
        final int offset25 = len;
        this.kwaeh = Util.region(data, offset25, len += 10);
        final int offset26 = len;
        Util.region(data, offset26, len += 6);
        (this.ukbas = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // Extra byte after ukbas, then ten bytes passed over before kznep.
        ++len;
        final int offset27 = len;
        Util.region(data, offset27, len += 10);
        final int offset28 = len;
        this.kznep = Util.region(data, offset28, len += 2);
        final int offset29 = len;
        this.kunnr = Util.region(data, offset29, len += 20);
        final int offset30 = len;
        this.lifnr = Util.region(data, offset30, len += 20);
        final int offset31 = len;
        this.mwsk1 = Util.region(data, offset31, len += 4);
        final int offset32 = len;
        this.loevm_ko = Util.region(data, offset32, len += 2);
        final int offset33 = len;
        this.zaehk_ind = Util.region(data, offset33, len += 4);
        final int offset34 = len;
        this.bomat = Util.region(data, offset34, len += 36);
        (this.kbrue = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // Extra byte after kbrue before kspae.
        ++len;
        final int offset35 = len;
        this.kspae = Util.region(data, offset35, len += 2);
        final int offset36 = len;
        this.bosta = Util.region(data, offset36, len += 2);
        final int offset37 = len;
        this.knuma_pi = Util.region(data, offset37, len += 20);
        final int offset38 = len;
        this.knuma_ag = Util.region(data, offset38, len += 20);
        final int offset39 = len;
        this.knuma_sq = Util.region(data, offset39, len += 20);
        final int offset40 = len;
        this.valtg = Util.region(data, offset40, len += 4);
        final int offset41 = len;
        this.valdt = Util.region(data, offset41, len += 16);
        final int offset42 = len;
        this.zterm = Util.region(data, offset42, len += 8);
        final int offset43 = len;
        this.anzauf = Util.region(data, offset43, len += 4);
        (this.mikbas = new QUAN153()).fill(Util.region(data, len, len += QUAN153.length));
        (this.mxkbas = new QUAN153()).fill(Util.region(data, len, len += QUAN153.length));
        (this.komxwrt = new DEC289()).fill(Util.region(data, len, len += DEC289.length));
        // The extra byte follows komxwrt only; the mikbas and mxkbas slices just before it have
        // none.
        ++len;
        final int offset44 = len;
        this.klf_stg = Util.region(data, offset44, len += 8);
        final int offset45 = len;
        this.klf_kal = Util.region(data, offset45, len += 8);
        final int offset46 = len;
        this.vkkal = Util.region(data, offset46, len += 2);
        final int offset47 = len;
        this.aktnr = Util.region(data, offset47, len += 20);
        final int offset48 = len;
        this.knuma_bo = Util.region(data, offset48, len += 20);
        final int offset49 = len;
        // mwsk2 is the last field read; fill reads nothing past its end, so any trailing bytes in
        // data are ignored.
        this.mwsk2 = Util.region(data, offset49, len += 4);
    }
}
