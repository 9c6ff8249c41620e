package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;

/**
 * This class represents the update of dependent table data (column and row
 * data). It provides access to the underlying file system.
 */
public class c_table_data_update_imp extends c_table_data_imp
        implements i_table_data_update {

    /** The delimiter between the columns in every line */
    private static final String column_delimiter = "\t";
    /** The extension of the flat files */
    private static final String C_EXTENSION = ".txt";
    /** The extension of files with variant data */
    private static final String C_VAR_TABLE_EXTENSION = ".tmp";
    /** The row data of the columns */
    private i_row_seq rows_;
    /** The external values hold in a vector */
    private vector external_values_ = new vector();
    /** The file to be read. */
    private String file_ = null;

    /**
     * Constructor. Initializes the file system with the given parameters.
     *
     * @param owner The owning table data object
     * @param columns The read column information
     * @param file The file containing the data
     */
    c_table_data_update_imp(i_table_data_seq owner, vector columns, String file, String table_name, boolean is_variant_table) {
        super(owner, table_name, is_variant_table);
        file_ = file;

        //Get array of column types.
        columns_ = new i_column_data[columns.length()];
        columns.copy_into(columns_);
    }
//@see com.sap.sxe.dbmt.i_table_data_update#add_external_column(com.sap.sxe.dbmt.i_column_data)
    public void add_external_column(i_column_data column) {
        /*
         * The arrays must be handled manually, because columns_ is
         * an array
         */
        i_column_data[] tmp_columns = columns_;

        // The array grows by one on each call, so adding n columns copies O(n²) elements. The new
        // array has type i_column_data[], so any implementation of the interface can be stored.
        columns_ = new i_column_data[columns_.length + 1];
        System.arraycopy(tmp_columns, 0, columns_, 0, tmp_columns.length);
        columns_[columns_.length - 1] = column;
    }

    //@see com.sap.sxe.dbmt.i_table_data_update#add_external_value(com.sap.sxe.dbmt.i_value)
        public void add_external_value(i_value value) {
        external_values_.push(value);
    }

//@see com.sap.sxe.dbmt.i_table_data_update#get_column_delimiter()
    public String get_column_delimiter() {
        return column_delimiter;
    }

//@see com.sap.sxe.dbmt.i_table_data_update#get_rows()
    public i_row_seq get_rows() {
        /**
         * special case. A table with variant data is read from a
         *  separate file with one column value per line
         */
        if (is_variant_table_p()) {
            // Each call builds a new row sequence and overwrites rows_, so an earlier sequence is
            // not reused. Variant files use the .tmp extension and never receive the external
            // values.
            rows_ = new c_var_row_seq_imp(this, column_delimiter, file_ + C_VAR_TABLE_EXTENSION);
        } else {
            // The table name is compared without regard to case, so scedrao rows are read by the
            // document row sequence.
            if (get_name().equalsIgnoreCase("scedrao")) {
                /*
                 * Document table uses its own row sequence
                 */
                rows_ = new c_doc_row_seq_imp(this, column_delimiter, file_ + C_EXTENSION);
            }
            else
            {
                rows_ = new c_row_seq_imp(this, column_delimiter, file_ + C_EXTENSION, false);
            }
            // External values are passed to the row sequence in the order they were added, after
            // it is created.
            Enumeration e = external_values_.elements();
            while (e.hasMoreElements()) {
                i_value current_value = (i_value) e.nextElement();
                rows_.add_external_value(current_value);
            }
        }
        return rows_;
    }

    /**
     * Not implemented in this context
     * @see com.sap.sxe.dbmt.i_table_data_update#get_rows_to_delete()
     */
    public i_row_seq get_rows_to_delete() {
        // Returns null rather than an empty sequence, so callers must check for null.
        return null;
    }

    //@see com.sap.sxe.dbmt.i_table_data_update#get_rows_to_insert()
    public i_row_seq get_rows_to_insert() {
        /**
         * special case. A table with variant data is read from a
         *  separate file with one column value per line
         */
        if (is_variant_table_p()) {
            // Same construction as get_rows, so both calls return a fresh sequence over the same
            // file.
            rows_ = new c_var_row_seq_imp(this, column_delimiter, file_ + C_VAR_TABLE_EXTENSION);
        } else {
            if (get_name().equalsIgnoreCase("scedrao")) {
                /*
                 * Document table uses its own row sequence
                 */
                rows_ = new c_doc_row_seq_imp(this, column_delimiter, file_ + C_EXTENSION);
            }
            else
            {
                rows_ = new c_row_seq_imp(this, column_delimiter, file_ + C_EXTENSION, false);
            }
            Enumeration e = external_values_.elements();
            while (e.hasMoreElements()) {
                i_value current_value = (i_value) e.nextElement();
                rows_.add_external_value(current_value);
            }
        }
        return rows_;
    }

    /**
     * Not implemented in this context
     * @see com.sap.sxe.dbmt.i_table_data_update#get_rows_to_update()
     */
    public i_row_seq get_rows_to_update() {
        return null;
    }
}
