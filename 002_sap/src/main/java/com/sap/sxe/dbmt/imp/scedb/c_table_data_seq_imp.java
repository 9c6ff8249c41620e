/*
 * Presents the tables of one knowledge base as an indexed sequence of table keys, taken from the
 * import data object that owns the owner's key. Table data objects are not kept; get_table_data
 * and the iterator ask that same import data object to create one from the matching key on each
 * call. The iterator keeps a next position between 0 and size and stores the last table data it
 * returned in the sequence's shared current_element_ field.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.sys.exc.SXEIndexOutOfBoundsException;
import com.sap.sxe.sys.exc.SXENoSuchElementException;

import java.util.Arrays;

/**
 * Sequence of table datas implementation.
 * 
 */
public class c_table_data_seq_imp implements i_table_data_seq {   
   
   private i_kb_data owner_          = null;
   private c_table_key[] table_keys_ = null;
   private i_table_data current_element_ = null;
   private int size = 0;

   public c_table_data_seq_imp(i_kb_data owner) {
      owner_ = owner;
      // The owner's key must be a c_scedb_kb_data_key_imp; any other key type makes this cast
      // throw ClassCastException.
      table_keys_ = ((c_scedb_kb_data_key_imp)owner.get_key()).get_owner().get_table_keys(owner);
      size = table_keys_.length;
   }
   
    public void add_external_column(i_column_data column) {
        // intentionally does nothing
    }

    public void add_external_value(i_value value) {
        // intentionally does nothing
    }

   public i_kb_data get_owner() {
      return owner_;
   }

  public int size() {
  return size; 
  }

  public c_table_key[] get_table_keys() {
  	// Returns a copy, so callers rearranging the array do not change the keys this sequence
  	// iterates over.
  	return  table_keys_ != null ? Arrays.copyOf(table_keys_, table_keys_.length) : null;
  }
  
  public i_table_data get_table_data(String table_name) {
  	int index = 0;
  	boolean element_exists = false;
  	// Matching ignores case, so "scekb" finds a key with segment name "SCEKB"; the first match
  	// stops the loop.
  	while (index < size && !element_exists){
  		if (table_keys_[index].get_segmname().equalsIgnoreCase(table_name)){
  			element_exists = true;
  		}
  		index ++;
  	}
  	
  	if (element_exists) {
  		// The loop increments index after the match as well, so the matching key sits at index-1.
  		return (((c_scedb_kb_data_key_imp)owner_.get_key()).get_owner().create_table_object(this, table_keys_[index-1]));
  	} else {
  		return null;
  	}
  }
  
  	public i_table_iterator table_iterator(int index) {
	  	return new x_table_iterator(index);
  	}
	
	private class x_table_iterator implements i_table_iterator{
		
		private int next_index;
		
		x_table_iterator (int index){
			 
			// An index equal to size is accepted and gives an iterator that starts past the end,
			// with hasNext false.
			if (index < 0 || index > size)
				throw new SXEIndexOutOfBoundsException("Index: "+ index +
						", Size: "+ size);
        	next_index = index;
		}
		
		/* (non-Javadoc)
		 * @see com.sap.sxe.dbmt.i_table_iterator#hasNext()
		 */
		public boolean hasNext() {
			return next_index < size;
		}
		

		/* (non-Javadoc)
		 * @see com.sap.sxe.dbmt.i_table_iterator#next()
		 */
		public i_table_data next() {
			if (next_index == size)
				throw new SXENoSuchElementException(); 
			// A new table data object is created on every call, even for a position visited
			// before.
			current_element_ = ((c_scedb_kb_data_key_imp)owner_.get_key()).get_owner().create_table_object(c_table_data_seq_imp.this, table_keys_[next_index]);
			next_index ++;
			return current_element_;
		}

		
		/* (non-Javadoc)
		 * @see com.sap.sxe.dbmt.i_table_iterator#hasPrevious()
		 */
		public boolean hasPrevious() {
			return next_index > 0;
		}

		
		/* (non-Javadoc)
		 * @see com.sap.sxe.dbmt.i_table_iterator#previous()
		 */
		public i_table_data previous() {
			if (next_index == 0 )
					throw new SXENoSuchElementException(); 
					next_index --;
					// Moving back to position 0 returns the key's own table data instead of
					// creating one from table_keys_[0].
					if (next_index == 0) {
						current_element_ = owner_.get_key().get_table_data();
					} else {
						current_element_ = ((c_scedb_kb_data_key_imp)owner_.get_key()).get_owner().create_table_object(c_table_data_seq_imp.this, table_keys_[next_index]);
					}
				return current_element_;
		}
		
	}
}
