package com.sap.sxe.dbmt;

/**
 *  Table data with update operation U (including delete D and insert I operations).
 */
public interface i_table_data_update extends i_table_data {
    
    /**
     *  Returns the columns of this table.
     */
    i_column_data[] get_columns();
    
    /**
     *  Returns the character used as delimiter in the csv file for the columns 
     *  of this table.
     */
    String get_column_delimiter();
    
    /**
     *  Returns the rows of this table.
     */
    i_row_seq get_rows();
   
    /**
     *  Returns the rows to delete from this table.
     */
    i_row_seq get_rows_to_delete();
   
    /**
     *  Returns the rows to insert into this table.
     */
    i_row_seq get_rows_to_insert();
   
    /**
     *  Returns the rows to update of this table.
     */
    i_row_seq get_rows_to_update();
    
    /**
     * Adds a column beyond those read for this table, so it is reported by get_columns as well.
     */
    void add_external_column(i_column_data column);

    /**
     * Adds a value belonging to a column outside this table's own column set.
     */
    void add_external_value(i_value value);
}
