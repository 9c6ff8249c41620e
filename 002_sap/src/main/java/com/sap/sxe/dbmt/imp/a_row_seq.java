package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_update;

/**
 *  A sequence of rows. This abstraction abstracts differences between the row model in a
 *  jms message or the line model in a csv file.
 */
abstract public class a_row_seq implements i_row_seq {

    // owning table data
    protected i_table_data_update owner_;

    // if this row sequence is shared between the table data I and U of a table
    protected boolean shared_;

    protected a_row_seq(i_table_data_update owner, boolean shared) {
        owner_ = owner;
        shared_ = shared;
    }

    /**
     * Returns the table data object which owns this row sequence.
     */
    @Override
    public i_table_data_update get_owner() {
        return owner_;
    }

    @Override
    public boolean shared() {
        return shared_;
    }

}
