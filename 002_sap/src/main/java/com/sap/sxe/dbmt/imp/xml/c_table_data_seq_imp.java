/*
 * Gives the tables of one kb data object as a sequence whose positions come from the table keys
 * that the key's owner lists for it. Position 0 is the key's own table data. Other positions are
 * built on demand by create_table_object, and non-variant ones receive every external column and
 * value registered by then. current_element_ is a field of the sequence, so every iterator it
 * hands out overwrites the same reference.
 */
package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.sys.exc.SXEIndexOutOfBoundsException;
import com.sap.sxe.sys.exc.SXENoSuchElementException;
import com.sap.sxe.sys.seq.vector;

import java.util.Arrays;
import java.util.Enumeration;

public class c_table_data_seq_imp implements i_table_data_seq {

    private i_kb_data owner_ = null;
    private c_table_key[] table_keys_ = null;
    private i_table_data current_element_ = null;
    private int size = 0;
    private vector external_columns_ = new vector();
    private vector external_values_ = new vector();
    
    public c_table_data_seq_imp(i_kb_data owner) {
        owner_ = owner;
        // The key must be a c_kb_data_key_imp for this cast, and the key list is fetched once, so
        // size stays fixed afterwards.
        table_keys_ = 
            ((c_kb_data_key_imp)(owner.get_key())).get_owner().get_table_keys(owner);
        size = table_keys_.length;
    }

    public void add_external_column(i_column_data column) {
        external_columns_.push(column);
    }

    public void add_external_value(i_value value) {
        external_values_.push(value);
    }

    public i_kb_data get_owner() {
        return owner_;
    }

    public int size() {
        return size;
    }

    public c_table_key[] get_table_keys() {
        if (table_keys_ != null) {
            // A copy is returned so callers cannot replace entries of the internal array, though
            // the keys themselves are shared.
            return Arrays.copyOf(table_keys_, table_keys_.length);
        } else {
            return null;
        }
    }

    public i_table_data get_table_data(String table_name) {

        int index = 0;
        boolean element_exists = false;
        // After a match the loop's ++index still runs once, so index ends one past the hit: a
        // match at 2 exits with index 3, hence index-1 below.
        for(; index < size && !element_exists; ++index) {
            if (table_keys_[index].get_segmname().equalsIgnoreCase(table_name)) {
                element_exists = true;
            }
        }
        
        if (element_exists) {
            // Each lookup creates a fresh table object, and unlike the iterator it adds no
            // external columns or values.
            return ((c_kb_data_key_imp)(owner_.get_key())).get_owner()
                   .create_table_object(this, table_keys_[index-1]);
        }
	
        return null;
    }

    public i_table_iterator table_iterator(int index) {
        return new x_table_iterator(index);
    }

    private class x_table_iterator implements i_table_iterator {

        private int next_index;
        
        x_table_iterator(int index) {
            // An index equal to size is accepted and starts past the last table.
            if ((index >= 0) && (index <= size)) {
                next_index = index;
            } else {
                throw new SXEIndexOutOfBoundsException("Index: "+index+", Size: "+size);
            }
        }
        
        public boolean hasNext() {
            return next_index < size;
        }

        public i_table_data next() {
            if (next_index == size) {
                throw new SXENoSuchElementException();
            }
	    
            // Position 0 reuses the key's existing table data instead of creating one, so no
            // external columns or values are added to it.
            if (next_index == 0) {
                current_element_ = owner_.get_key().get_table_data();
            } else {
                current_element_ = ((c_kb_data_key_imp)(owner_.get_key())).get_owner()
                                   .create_table_object(c_table_data_seq_imp.this,
                                                        table_keys_[next_index]);

		// Add external values and columns if the new table is not a variant-table
		if (!current_element_.is_variant_table_p()) {
		    // Columns are added before values, the same order as in previous.
		    add_external_columns((i_table_data_update)current_element_);
		    add_external_values((i_table_data_update)current_element_);
		}
            }
	    
            // The index moves after the table is built, so with 0 a next returns position 0 and
            // leaves 1, and a following previous returns position 0 again.
            next_index++;       
            return (current_element_);
        }
    

        public boolean hasPrevious() {
            return next_index > 0;
        }

        public i_table_data previous() {
            if (next_index == 0) {
                throw new SXENoSuchElementException();
            }
	
            // Stepping back first makes previous return the table at the new index, rebuilt as a
            // new object for any position above 0.
            next_index--;
            if (next_index == 0) {
                current_element_ = owner_.get_key().get_table_data();
            } else {
                current_element_ = ((c_kb_data_key_imp)(owner_.get_key())).get_owner()
                                   .create_table_object(c_table_data_seq_imp.this,
                                                        table_keys_[next_index]);

                // Add external values and columns if the new table is not a variant-table
                if (!current_element_.is_variant_table_p()) {
                    add_external_columns((i_table_data_update)current_element_);
                    add_external_values((i_table_data_update)current_element_);
                }
            }
       
            return (current_element_);
        }
    } // end x_table_iterator
    
    /**
     * Passes each column registered through add_external_column to the given table.
     */
    private void add_external_columns(i_table_data_update table) {
        Enumeration e = external_columns_.elements();
        i_column_data current_column;
        while (e.hasMoreElements()) {
            current_column = (i_column_data)e.nextElement();
            table.add_external_column(current_column);
        }
    }

    /**
     * Passes each value registered through add_external_value to the given table.
     */
    private void add_external_values(i_table_data_update table) {
        Enumeration e = external_values_.elements();
        i_value current_value;
        while (e.hasMoreElements()) {
            current_value = (i_value)e.nextElement();
            table.add_external_value(current_value);
        }
    }

}
