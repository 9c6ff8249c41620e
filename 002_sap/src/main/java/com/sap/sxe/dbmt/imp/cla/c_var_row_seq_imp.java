package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.sys.exc.exc_access_error;

import java.io.IOException;

/**
 * This class handles the update of variant table data. The data is
 * stored in this context with one column value per line instead of
 * one delimited line per row.
 */
public class c_var_row_seq_imp extends c_row_seq_imp {

    c_var_row_seq_imp(
        i_table_data_update owner,
        String column_delimiter,
        String filename) {
        super(owner, column_delimiter, filename, false);
    }

    //@see com.sap.sxe.dbmt.i_row_seq#row_iterator(int)
    public i_row_iterator row_iterator(final int index) {
        return new x_row_iterator(index);
    }

    /**
     * Each row takes one line per column in the file. hasNext reads those lines and puts them
     * together with the column delimiter, and next turns the result into a row.
     */
    private class x_row_iterator extends c_row_seq_imp.x_row_iterator {
        StringBuffer line = new StringBuffer();
        boolean row_ready = false;

        x_row_iterator(final int index) {
            super(index);
        }

        //@see com.sap.sxe.dbmt.i_row_iterator#hasNext()
        public boolean hasNext() {
            boolean result = false;
            if (row_ready) {
                return true;
            }
            if (buf_reader == null) {
                return false;
            }
            try {
                // With three columns, lines "a", "b", "c" become "a\tb\tc", with no delimiter
                // after the last value.
                for (int i = 0; i < c_var_row_seq_imp.this.get_owner().get_columns().length; i++) {
                    String value = buf_reader.readLine();
                    if (value == null) {
                        // At the end of the file, also partway through a row, the file is closed
                        // and false is returned; later calls return false too.
                        buf_reader.close();
                        buf_reader = null;
                        return false;
                    } else {
                        line.append(value);
                        if (i < c_var_row_seq_imp.this.get_owner().get_columns().length - 1) {
                            line.append(c_var_row_seq_imp.this.column_delimiter_);
                        }
                    }
                }
            } catch (IOException e) {
                throw new exc_access_error(
                    "Error reading file "
                        + c_var_row_seq_imp.this.filename_
                        + " in c_var_row_seq_imp.next()");
            }
            row_ready = true;
            result = true;
            return result;
        }


        //@see com.sap.sxe.dbmt.i_row_iterator#next()
        public i_row next() {
            c_row_imp current_row =
                new c_row_imp(
                    c_var_row_seq_imp.this,
                    c_var_row_seq_imp.this.column_delimiter_,
                    line.toString());
            // The buffer is reset only in next(). Calling hasNext again before next() keeps the
            // row already read.
            line = new StringBuffer();
            row_ready = false;
            return current_row;
        }

    }
}
