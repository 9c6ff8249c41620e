package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data_seq;

/**
 *  Data belonging to a knowledge base.
 */
abstract public class a_kb_data implements i_kb_data {
    
    // table data
    protected i_table_data_seq tables_;
    
    /**
     * Operation and storage are taken from this key, so a null key makes those getters throw.
     */
    protected a_kb_data_key kb_data_key_ = null;

    protected a_kb_data(a_kb_data_key kb_data_key) {
        kb_data_key_ = kb_data_key;
    }

    /**
     *  Returns the operation (I for initial, U for delta or D for delete).
     */
    @Override
    public String get_operation() {
        return kb_data_key_.get_operation();
    }
    
    /**
     *  Returns the storage (0 for classic and 1 for configuration).
     */
    @Override
    public int get_storage() {
        return kb_data_key_.get_storage();
    }
    
    /**
     *  Returns the key information (Client, KBId, KBName, KBVersion, Build etc.) of this knowledge base.
     */
    @Override
    public a_kb_data_key get_key() {
        return kb_data_key_;
    }
    
    /**
     *  Returns the table data this knowledge base consists of.
     */
    @Override
    public i_table_data_seq get_tables() {
        return tables_;
    }
    
}
