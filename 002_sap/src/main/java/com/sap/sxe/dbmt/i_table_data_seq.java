package com.sap.sxe.dbmt;

import com.sap.sxe.dbmt.imp.c_table_key;

/**
 *  A sequence of table data for different tables. This is a database independent interface.
 */
public interface i_table_data_seq {
    
    /**
     *  Returns the owner object or <code>null</code> if it is on top level.
     */
    i_kb_data get_owner();
    
    /**
     *  Returs the number of table data.
     */
    int size();
    
    /**
     *  Returns the iterator over the tables.
     */
    i_table_iterator table_iterator(int start_index);
    
    /**
     *  Returns table keys of all tables in the sequence.
     */
    c_table_key[] get_table_keys();
    
    /**
     *  Returns the table with the given name or <code>null</code>, if it is not part of this 
     *  sequence.
     */
    i_table_data get_table_data(String table_name);
    
    /**
     * Registers a column supplied from outside the sequence, in addition to the columns of its
     * tables.
     */
    void add_external_column(i_column_data column);

    /**
     * Registers a value supplied from outside the sequence, alongside the table data it holds.
     */
    void add_external_value(i_value value);
    
}
