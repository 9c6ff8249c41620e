/*
 * Decodes one fixed-layout byte record into the fields of a record reported under table name MVKE.
 * fill moves a single offset through the input and cuts each field with Util.region. It either
 * keeps the slice or drops it, and dropped spans are still cut so that later fields stay aligned.
 * Quantity spans go to QUAN133 objects, whose QUAN133.length sets the slice width. getOperation
 * returns null until fill has run, and getLanguage always returns null.
 */
package com.sap.sxe.loader.rfc.structures.rel40b;

import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.types.CLNT;
import com.sap.sxe.loader.rfc.types.QUAN133;
import com.sap.sxe.loader.util.Util;

import java.util.Arrays;

public class BAPIMATMVK implements IR3AdapterStructure {
    public CLNT mandt;
    /**
     * Set by fill from the first three input bytes; callers reach it only through getOperation.
     */
    private byte[] operation;
    public byte[] matnr;
    public byte[] vkorg;
    public byte[] vtweg;
    public byte[] bonus;
    public byte[] provg;
    public byte[] sktof;
    private QUAN133 min_order;
    private QUAN133 min_dely;
    private QUAN133 min_mto;
    private QUAN133 dely_unit;
    public byte[] vrkme;
    public byte[] unsale_iso;
    public byte[] item_cat;
    public byte[] delyg_plnt;
    public byte[] prodh;
    public byte[] pmatn;
    public byte[] kondm;
    public byte[] acct_assgt;
    public byte[] mvgr1;
    public byte[] mvgr2;
    public byte[] mvgr3;
    public byte[] mvgr4;
    public byte[] mvgr5;
    private QUAN133 max_dely;

    /* (non-Javadoc)
     * @see com.sap.sxe.loader.rfc.IR3AdapterStructure#getTabname()
     */
    public String getTabname() {
        return "MVKE";
    }

    /* (non-Javadoc)
     * @see com.sap.sxe.loader.rfc.IR3AdapterStructure#getOperation()
     */
    public byte[] getOperation() {
        // Arrays.copyOf hands back a fresh array, so callers cannot alter the stored operation
        // bytes; before fill this returns null.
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
        // l is the running byte offset. Java evaluates arguments left to right, so region(bytes,
        // l, l+=n) receives the old l as start and old l+n as end, and l then points at the next
        // field. For example, operation takes 0..3, matnr 3..21 and vkorg 21..25.
        int l = 0;
        mandt = new CLNT();
        operation = Util.region(bytes, l, l+=3);
        matnr = Util.region(bytes, l, l+=18);
        vkorg = Util.region(bytes, l, l+=4);
        vtweg = Util.region(bytes, l, l+=2);
        // With l++ as the start, the end argument already sees the incremented l, so this form
        // cuts exactly one byte. Here the slice is dropped and the call only moves l forward by
        // one.
        Util.region(bytes, l++, l); //delflag
        Util.region(bytes, l++, l); //viewallow??
        bonus = Util.region(bytes, l, l+=2);
        provg = Util.region(bytes, l, l+=2);
        sktof = Util.region(bytes, l++, l);
        Util.region(bytes, l, l+=2); //version

        // Following the widths above, this skip covers bytes 36..44, so min_order begins at offset
        // 44.
        Util.region(bytes, l, l+=8); // some stuff, not mapped (intern, loaddate)
        min_order = new QUAN133();
        // QUAN133.length sets both the slice width and how far l moves, so a change to that
        // constant shifts every later field.
        min_order.fill(Util.region(bytes, l, l+=QUAN133.length));
        min_dely = new QUAN133();
        min_dely.fill(Util.region(bytes, l, l+=QUAN133.length));
        min_mto = new QUAN133();
        min_mto.fill(Util.region(bytes, l, l+=QUAN133.length));
        dely_unit = new QUAN133();
        dely_unit.fill(Util.region(bytes, l, l+=QUAN133.length));
        Util.region(bytes, l, l+=3); //rejector
        Util.region(bytes, l, l+=3); //rejectdat;
        vrkme = Util.region(bytes, l, l+=3);
        unsale_iso = Util.region(bytes, l, l+=3);
        item_cat =  Util.region(bytes, l, l+=4);
        delyg_plnt = Util.region(bytes, l, l+=4);
        prodh = Util.region(bytes, l, l+=18);
        pmatn = Util.region(bytes, l, l+=18);
        kondm = Util.region(bytes, l, l+=2);
        acct_assgt = Util.region(bytes, l, l+=2);
        mvgr1 = Util.region(bytes, l, l+=3);
        mvgr2 = Util.region(bytes, l, l+=3);
        mvgr3 = Util.region(bytes, l, l+=3);
        mvgr4 = Util.region(bytes, l, l+=3);
        mvgr5 = Util.region(bytes, l, l+=3);

        Util.region(bytes, l, l+=2);   //statnote1
        Util.region(bytes, l++, l);    //statgroup
        Util.region(bytes, l, l+=2);   //statnote2
        Util.region(bytes, l, l+=2);   //statnote3
        Util.region(bytes, l++, l);    //statind
        // This skip and the seven after it take 8 bytes each, 64 bytes in all. Removing any one of
        // them would shift mvgr-free fields such as max_dely onto the wrong bytes.
        Util.region(bytes, l, l+=8);   //xchpf xcmfd2-6
        Util.region(bytes, l, l+=8);
        Util.region(bytes, l, l+=8);
        Util.region(bytes, l, l+=8);
        Util.region(bytes, l, l+=8);
        Util.region(bytes, l, l+=8);
        Util.region(bytes, l, l+=8);
        Util.region(bytes, l, l+=8);
        // Ten one-byte skips follow here, which move l forward by 10.
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        Util.region(bytes, l++, l);    //sstuff, 
        // Two 4-byte skips put l at the start of the max_dely quantity span.
        Util.region(bytes, l, l+=4);   //stuff
        Util.region(bytes, l, l+=4);   //stuff
        max_dely = new QUAN133();
        max_dely.fill(Util.region(bytes, l, l+=QUAN133.length));
        // This is the last byte consumed. l is not read again, so any input bytes past this point
        // are left unread.
        Util.region(bytes, l++, l);    // vmsta
    }           
}
