/*
 * Holds the owner sequence, table name, variant flag and column array that concrete table data
 * types share, and leaves the operation and the name suffix handling to subclasses. The columns
 * grow one slot at a time and are only handed out as a copy.
 */
package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;

import java.util.Arrays;

/**
 * Table data exported or imported. This abstraction abstracts differences between the table model in
 * a jms message or in a csv file.
 */
abstract public class a_table_data implements i_table_data {
    // owner sequence
    private i_table_data_seq owner_;

    // the table name
    protected String table_name_;

    /**
     * Count of trailing characters of table_name_ that get_name_without_suffix cuts off. It starts
     * at 0, so the full name comes back, and it must not exceed the name's length or substring
     * throws.
     */
    protected int suffix_length = 0;

    protected boolean is_variant_table_;

    protected i_column_data[] columns_;

    protected a_table_data(i_table_data_seq owner, String table_name) {
        this.owner_ = owner;
        this.table_name_ = table_name;
    }

    @Override
    public i_table_data_seq get_owner() {
        return this.owner_;
    }

    @Override
    public String get_name() {
        return this.table_name_;
    }

    public String get_name_without_suffix() {
        // Example: for the name "ABC_7_100" with suffix_length 6, this takes 9 - 6 = 3 characters,
        // giving "ABC".
        return this.table_name_.substring(0, this.table_name_.length()
            - this.suffix_length);
    }

    @Override
    public boolean is_variant_table_p() {
        return this.is_variant_table_;
    }

    @Override
    public String toString() {
        return "[c_table_data_imp:" + this.get_name();
    }
    
    /**
     * Copies into an array one slot longer, so each call costs a full copy. columns_ must already
     * be non-null, because its length is read.
     */
    public void add_column(i_column_data column) {
        i_column_data[] new_columns = new i_column_data[this.columns_.length + 1];
        System.arraycopy(this.columns_, 0, new_columns, 0, this.columns_.length);
        new_columns[new_columns.length - 1] = column;
        this.columns_ = new_columns;
    }
    
    /**
     * Returns a shallow copy so callers cannot replace entries in the held array. A null array
     * stays null instead of becoming empty.
     */
    public i_column_data[] get_columns() {
        if (this.columns_ != null) {
            return Arrays.copyOf(this.columns_, this.columns_.length);
        } else {
            return null;
        }
    }

}
