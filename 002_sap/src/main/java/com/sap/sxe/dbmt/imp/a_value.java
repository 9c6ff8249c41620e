package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_value;

/**
 * A data value listed as column of a row.
 */
abstract public class a_value implements i_value {

    protected i_column_data column_;

    /**
     * The column is kept as given and not checked for null.
     */
    protected a_value(i_column_data column) {
        this.column_ = column;
    }

    @Override
    public i_column_data get_column() {
        return this.column_;
    }
}
