package com.sap.sxe.dbmt.imp.cla;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.sys.exc.SXEIndexOutOfBoundsException;
import com.sap.sxe.sys.exc.SXENoSuchElementException;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.exc.exc_unimplemented;
import com.sap.sxe.sys.seq.hashtable;
import com.sap.sxe.sys.seq.vector;
import com.sap.sxe.util.file.SAPFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides access to a table-/column-seq for a knowledge base.
 */
public class c_table_data_seq_imp implements i_table_data_seq {

    /** The subdirectory where datafiles are located */
    private static final String C_TEMP = "temp" + System.getProperty("file.separator");
    /** Logging handle */
    private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(c_table_data_seq_imp.class);
    /** The directory where the flat files are located. */
    private String flat_file_directory_ = null;
    /** The number of tables. */
    private int size = 0;
    /**
     * sequence of all columns. It is a hash table.
     * The key is the tablename
     * the value a vector of column_data.
     */
    private hashtable table_columns_ = null;
    /** sequence of table names. */
    private String[] tablenames_ = null;
    /** The owner */
    private i_kb_data owner_;
    /** External columns hold in a vector */
    private vector external_columns_ = new vector();
    /** External values hold in a vector */
    private vector external_values_ = new vector();
    private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(c_table_data_seq_imp.class);

    /**
     * Constructor. Initializes the file system with the given parameters.
     *
     * @param table_columns The hash table of read column information
     *        indexed by the table name
     * @param flat_file_directory The base directory of the file system
     * @param load_script The script file to be read
     */
    c_table_data_seq_imp(
            i_kb_data owner,
            hashtable table_columns,
            String flat_file_directory,
            String load_script) {
        owner_ = owner;
        /**
         * Read information from the load script
         */
        BufferedReader buf_reader = null;
        Vector v_tablenames = new Vector(60);
        flat_file_directory_ = flat_file_directory;
        String fileName = flat_file_directory_ + C_TEMP + load_script;
        try {
            buf_reader = SAPFile.getBufferedReader(fileName, SAPFile.FLATFILEENCODING);
            String current_tablename = null;
            // Each line of the load script is one table name, upper-cased here; lookups in
            // get_table_data ignore case, but table_columns_ is keyed with the name exactly as
            // stored.
            while ((current_tablename = buf_reader.readLine()) != null) {
                v_tablenames.addElement(current_tablename.toUpperCase());
            }
        } catch(IOException e) {
            // The original IOException is not chained, so only this message reaches the caller;
            // the finally block still closes the reader.
            throw new exc_access_error("error in constructor of c_table_data_seq_imp");
        } finally {
            try {
                if(buf_reader != null) {
                    /**
                    * Close reader
                    */
                    buf_reader.close();
                }
            } catch(IOException e) {
                // A failure while closing is only traced, so a script that was read fully is not
                // rejected because of it.
                LOCATION.traceThrowableT(500, "Error closing " + fileName, e);
            }
        }
        table_columns_ = table_columns;
        // An empty script gives size 0, so get_table_data always returns null and iterators start
        // already at the end.
        tablenames_ = new String[v_tablenames.size()];
        v_tablenames.copyInto(tablenames_);
        size = tablenames_.length;
    }


    //@see com.sap.sxe.dbmt.i_table_data_seq#add_external_column(com.sap.sxe.dbmt.i_column_data)
    public void add_external_column(i_column_data column) {
        external_columns_.push(column);
    }

    //@see com.sap.sxe.dbmt.i_table_data_seq#add_external_value(com.sap.sxe.dbmt.i_value)
    public void add_external_value(i_value value) {
        external_values_.push(value);
    }

    //@see com.sap.sxe.dbmt.i_table_data_seq#get_owner()
    public i_kb_data get_owner() {
        return owner_;
    }

    //@see com.sap.sxe.dbmt.i_table_data_seq#get_table_keys()
    public c_table_key[] get_table_keys() {

        /**
         * not needed.
         */
        throw new exc_unimplemented("");
    }

//@see com.sap.sxe.dbmt.i_table_data_seq#get_table_data(java.lang.String)
    public i_table_data get_table_data(String table_name) {
        boolean element_exists = false;
        i_table_data result = null;
        vector columns = null;

        /**
         * check if table exists
         */
        for (int index = 0; index < size && ! element_exists; index++) {
            // The lookup is a linear scan over the names from the load script, so a table is found
            // only if the script listed it.
            if (tablenames_[index].equalsIgnoreCase(table_name)) {
                element_exists = true;
            }
        }
        if (!element_exists) {
            return null;
        }


        // The key table is not read from a flat file; its data comes from the owner's key object,
        // so no column definition is needed for it.
        if (table_name.equalsIgnoreCase(a_kb_data_key.C_SCEKB_TABLE_NAME)) {
            result = owner_.get_key().get_table_data();
        } else {
            //get array of column types.
            columns = (vector) table_columns_.get(table_name);
            if (columns == null) {
                throw new exc_internal_error(
                    "Column definition not found for table "
                        + table_name
                        + " in c_table_data_seq_imp!");
            }

            /**
             * Build the table data object. The name of the file is composed
             * of the base directory and the table name
             */
            String file = flat_file_directory_ + C_TEMP + table_name;
            // A variant table's file name ends in the external kbid, while its metadata is
            // registered under the internal kbid. For example, with external kbid "X" and kbid
            // "7", "T_X" reads file "T_X" but is named "T_7".
            String var_table_extension = "_" + get_owner().get_key().get_external_kbid();
            boolean is_variant_table = table_name.endsWith(var_table_extension);
            if (is_variant_table) {
                //modify the name in order to get the correct Metadata for the table
                int last_index = table_name.lastIndexOf(var_table_extension);
                // lastIndexOf only replaces the trailing suffix, so an earlier occurrence of the
                // same text in the name stays as it is.
                table_name = table_name.substring(0, last_index) + "_" + get_owner().get_key().get_kbid();
            }
            result = new c_table_data_update_imp(this, columns, file, table_name, is_variant_table);
            // Only non-variant tables get the external columns and values, in the order they were
            // added, after the table object is built.
            if (!result.is_variant_table_p()) {
                add_external_columns((i_table_data_update) result);
                add_external_values((i_table_data_update) result);
            }
        }

        //log table name for tracing
        LOGGER.infoT("Importing table: " + table_name);
        return result;
    }




//@see com.sap.sxe.dbmt.i_table_data_seq#size()
    public int size() {
        return size;
    }
    //@see com.sap.sxe.dbmt.i_table_data_seq#table_iterator(int)
    public i_table_iterator table_iterator(final int index) {
        return new x_table_iterator(index);
    }

    private class x_table_iterator implements i_table_iterator {
        private int next_index;
        x_table_iterator(final int index) {
            // index may equal size, which puts the cursor at the end: hasNext is false and
            // previous returns the last table.
            if (index < 0 || index > size) {
                throw new SXEIndexOutOfBoundsException("Index: "+index+", Size: "+size);
            }
            next_index = index;
        }

        //@see com.sap.sxe.dbmt.i_table_iterator#hasNext()
        public boolean hasNext() {
            return (next_index < size);
        }

        //@see com.sap.sxe.dbmt.i_table_iterator#next()
        public i_table_data next() {
            i_table_data result = null;
            vector columns = null;

            // The cursor moves on only after the table object is built, so an exception leaves
            // next_index unchanged.
            if (next_index == size) {
                throw new SXENoSuchElementException();
            }
            String table_name = tablenames_[next_index];
            if (table_name.equalsIgnoreCase(a_kb_data_key.C_SCEKB_TABLE_NAME)) {
                //the key table data is taken from the key object
                result = owner_.get_key().get_table_data();
            } else {
                //get array of column types.
                columns = (vector) table_columns_.get(table_name);
                if (columns == null) {
                    throw new exc_internal_error(
                        "Column definition not found for table "
                            + table_name
                            + " in c_table_data_seq_imp!");
                }

                /**
                 * Build the table data object. The name of the file is composed
                 * of the base directory and the table name
                 */
                String file = flat_file_directory_ + C_TEMP + table_name;
                String var_table_extension = "_" + get_owner().get_key().get_external_kbid();
                boolean is_variant_table = table_name.endsWith(var_table_extension);
                if (is_variant_table) {
                    //modify the name in order to get the correct Metadata for the table
                    int last_index = table_name.lastIndexOf(var_table_extension);
                    table_name = table_name.substring(0, last_index) + "_" + get_owner().get_key().get_kbid();
                }
                // This follows the same steps as get_table_data, but the stored name is used here,
                // so the table_columns key must match that spelling.
                result = new c_table_data_update_imp(c_table_data_seq_imp.this, columns, file, table_name, is_variant_table);
                if (!result.is_variant_table_p()) {
                    add_external_columns((i_table_data_update) result);
                    add_external_values((i_table_data_update) result);
                }
            }

            //log table name for tracing
            LOGGER.infoT("Importing table: " + table_name);
            next_index++;
            return result;
        }

        /* (non-Javadoc)
         * @see com.sap.sxe.dbmt.i_table_iterator#hasPrevious()
         */
        public boolean hasPrevious() {
            return (next_index > 0);
        }

        /* (non-Javadoc)
         * @see com.sap.sxe.dbmt.i_table_iterator#previous()
         */
        public i_table_data previous() {
            i_table_data result = null;
            vector columns = null;

            if (next_index == 0) {
                throw new SXENoSuchElementException();
            }
            // The cursor is moved back before any lookup, so the next call to next() returns this
            // same table again.
            next_index--;
            String table_name = tablenames_[next_index];
            //get array of column types.
            columns = (vector) table_columns_.get(table_name);
            if (columns == null) {
                throw new exc_inconsistent_database("Cannot find type description for table " + table_name + " in c_table_data_seq_imp.nextElement()");
            }

            /**
                 * Build the table data object. The name of the file is composed
             * of the base directory and the table name
             */
            String file = flat_file_directory_ + C_TEMP + table_name;
            boolean is_variant_table
            = table_name.endsWith("_" + get_owner().get_key().get_kbid());
            result = new c_table_data_update_imp(c_table_data_seq_imp.this, columns, file, table_name, is_variant_table);
            return result;
        }

    }


    /**
     * Fills the external columns in the table
     * @param table Table to be filled
     */
    private void add_external_columns(i_table_data_update table) {
        i_column_data current_column = null;

        // Every table receives the same column objects, not copies of them.
        Enumeration e = external_columns_.elements();

        while (e.hasMoreElements()) {
            current_column = (i_column_data) e.nextElement();
            table.add_external_column(current_column);
        }
    }
    /**
     * Fills the external values in the table
     * @param table Table to be filled
     */
    private void add_external_values(i_table_data_update table) {
        i_value current_value = null;

        Enumeration e = external_values_.elements();

        while (e.hasMoreElements()) {
            current_value = (i_value) e.nextElement();
            table.add_external_value(current_value);
        }
    }
}
