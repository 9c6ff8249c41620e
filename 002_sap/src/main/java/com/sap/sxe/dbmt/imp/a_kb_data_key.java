package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_table_data;

/**
 *  Key data belonging to a knowledge base.
 */
abstract public class a_kb_data_key {
    
    // metadata kloned tables + columns
    public static String C_SCEKB_TABLE_NAME = "COMM_CFGKB";
    /**
     * Column names of the COMM_CFGKB table; they are static and not final, so they can be changed.
     */
    public static String C_LOGSYS = "LOGSYS";
    public static String C_CLIENT = "MANDT";   
    public static String C_KBNAME = "KBOBJNAME";
    public static String C_KBVERSION = "VERSION";
    public static String C_KBID = "KBID";
    public static String C_BUILD = "BUILD";
    public static String C_CONSUMED = "CONSUMED";   
    
    // attributes from table key
    protected String logsys_ = null;
    
    protected String client_ = null;
    
    protected String kbname_ = null;
    
    protected String kbversion_ = null;
    
    /**
     * The given kbid is kept as the external id; kbid_ stays 0 until a subclass sets it.
     */
    protected int external_kbid_;

    /**
     * -1 marks no build, but the constructor always sets it from its argument.
     */
    protected int build_ = -1;

    protected int kbid_;

    protected i_table_data kb_table_data_ = null;

    protected int storage_ = 0;

    protected String operation_ = null;

    protected a_kb_data_key(String logsys, String client, int kbid, int build) {
        logsys_ = logsys;
        client_ = client;
        external_kbid_ = kbid;
        build_ = build;
    }
    
    /**
     *  Returns the logical system this knowledge base belongs to.
     */
    public String get_logsys() {
        return logsys_;
    }

    /**
     *  Returns the client this knowledge base belongs to. Ony for classic scenarios.
     */
    public String get_client() {
        return client_;
    }
    
    /**
     * Returns an id o the kb which is unique only inside the logical system.
     */
    public int get_external_kbid() {
        return external_kbid_;
    }
    

    /**
     *  Returns the name of the knwledge base.
     */
    public String get_kbname() {
        return kbname_;
    }
    
    /**
     *  Returns the version of the knowledge base.
     */
    public String get_kbversion() {
        return kbversion_;
    }

    /**
     *  Returns the id of the knowledge base.
     */
    public int get_kbid() {
        return kbid_;
    }
        
    /**
     *  Return the build taken from the source repository.
     */
    public int get_build() {
        return build_;
    }

    public i_table_data get_table_data() {
        return kb_table_data_;
    }

    public String get_operation() {
        return operation_;
    }

    public int get_storage() {
        return storage_;
    }
    
    /**
     *  Returns the suffix to use for variant tables.
     *  @return
     *      _<kbid>_<clintid>
     */
    public String get_variant_table_suffix() {
        // Example: kbid 12 and client "800" give "_12_800".
        return "_" + get_kbid() + "_" + get_client();
    }
    
    /**
     * kbid_ and storage are not compared. A key with a null client, logsys, name or version throws
     * NullPointerException here and in hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof a_kb_data_key) {
            a_kb_data_key tmp_key = (a_kb_data_key) other;
            return (this.client_.equals(tmp_key.get_client())
                && this.logsys_.equals(tmp_key.logsys_)
                && this.kbname_.equals(tmp_key.kbname_)
                && this.kbversion_.equals(tmp_key.kbversion_)
                && this.build_ == tmp_key.build_);
        }
        return false;
        
    }
    
    @Override
    public int hashCode() {
        // XOR of the same fields as equals, so equal keys have equal hashes.
        return this.client_.hashCode() ^ this.logsys_.hashCode() ^ this.kbname_.hashCode() ^ this.kbversion_.hashCode() ^ new Integer(this.build_).hashCode();
    }
    
    @Override
    public String toString() {
        StringBuffer tmp = new StringBuffer();
        tmp.append("[client:").append(this.client_)
            .append(",logsys:").append(this.logsys_)
            .append(",kbname:").append(this.kbname_)
            .append(",kbversion:").append(this.kbversion_)
            .append(",build:").append(this.build_)
            .append("]");
        return tmp.toString();
    }
    

}
