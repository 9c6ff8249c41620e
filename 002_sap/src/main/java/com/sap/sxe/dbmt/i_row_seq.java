package com.sap.sxe.dbmt;

/**
 *  A sequence of rows. This is the database independent implementation.
 */
public interface i_row_seq {

    /**
     *  Returns the object which owns this row sequence.
     */
    i_table_data_update get_owner();

    /**
     *  Generates a iterator over the rows.
     */
    i_row_iterator row_iterator(int start_index);


    /**
     *  Returns <code>true</code> if the sequence is shared between
     *  table I and table U.
     */
    boolean shared();

    /**
     * Attaches a value that is not part of the sequence's own rows; the shown code gives no
     * further rules for it.
     */
    void add_external_value(i_value value);

}
