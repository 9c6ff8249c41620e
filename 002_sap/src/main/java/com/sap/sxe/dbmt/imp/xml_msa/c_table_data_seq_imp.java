package com.sap.sxe.dbmt.imp.xml_msa;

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

/** Xml, file based, implementation of the table data sequence handling methods.
 * This sequence defines one or more table_segments (according to the XML table
 * entries for this knowledge base).
 * After a knowledge base file import is started, the first element in
 * table_keys_ is always the knowledge base (provided by the c_kb_data).
 * The knowledge base data provided with the table_keys_ is one of the segments
 * of this table.
 * NOTE: To be able to retrieve the whole table data for a particular knowledge base
 * this class must provide special methods to get at these data. kb ids are not
 * stored in the XML file and therefore must be added after import from outside!
*/
public final class c_table_data_seq_imp implements i_table_data_seq {

	/** Source object for which this is the table data list.
	 */
	private i_kb_data	owner_ = null;
	
	/** Table definition list.
	 */
	private c_table_key[] 	table_keys_ = null;
	
	/** Table data object last returned by an iterator.
	 */
	private i_table_data current_element_ = null;
	
	/** Size of table element list.
	 */
	private int		size = 0;

	/** Vector of external columns.
	 * These columns do not exist physically for xml import but are used for database import.
	 */
	private vector external_columns_ = new vector();

	/** Vector of external values.
	 * These values are not entered into the document but added to the non-variant tables.
	 */
	private vector external_values_ = new vector();


	/** Sequential table data and key handling for dbmt imports via xml_msa structure.
	*/
	public c_table_data_seq_imp ( i_kb_data owner ) {
		owner_ = owner;
		// The table keys come from the importer that created the owner's key, so the owner's key
		// must be a c_kb_data_key_imp.
		table_keys_ = ((c_kb_data_key_imp)owner.get_key()).get_owner().get_table_keys( owner );
		size = table_keys_.length;
	}
	
	/** Add an external column to this sequence.
	 * External columns are columns that have not yet been stored within the database but which must be
	 * entered into a special table.
	 * @param column [i_column_data] External column to be added to the sequence.
	 */
	public void add_external_column( i_column_data column ) {
		external_columns_.push( column );
	}

	/** Add an external value to this sequence.
	 * External values are values that have not yet been stored within the database but which must be
	 * entered into a special table. This value must be added to all rows.
	 * @param value [i_value] External value to be added to the sequence.
	 */
	public void add_external_value( i_value value ) {
		external_values_.push( value );
	}
	
	/** Return the source object for this object.
	 */
	public i_kb_data get_owner() {
		return owner_;
	}

	/** Returns the size of the table segment set. All segments (being tables) of a complete
	 * content set.
	 */
	public int size() {
		return size;
	}

	/** Get a copy of the table_keys_ vector array.
	 */
	public c_table_key[] get_table_keys() {
		if ( table_keys_ != null ) {
			// A copy is returned so callers cannot change this sequence's key array.
			return Arrays.copyOf( table_keys_, table_keys_.length );
		} else {
			return null;
		}
	}

	/** Get a table_data object for the named segment.
	 */
	public i_table_data get_table_data( String table_name ) {
		int 	index = 0;
		boolean	element_exists = false;

		// Names are compared without case and the first match wins.
		while ( ( index < size ) && ( ! element_exists ) ) {
			if ( table_keys_[index].get_segmname().equalsIgnoreCase( table_name ) ) {
				element_exists = true;
			}
			// index is one past the match when the loop ends, hence index-1 below.
			index++;
		}

		i_table_data return_value = null;
		if ( element_exists ) {
			// Every call builds a new table object, and no external columns or values are added to
			// it here.
			return ((c_kb_data_key_imp)owner_.get_key()).get_owner().create_table_object( this, table_keys_[index-1] );
		} else {
			return return_value;
		}
	}

	/** Create a table object iterator with the given start position.
	 * Entry positions must be checked first, see exception description!
	 * @param index [int] Start index for the iterator. MUST be size() if iteration
	 *      in reverse order is expected!
	 */
	public i_table_iterator table_iterator( int index ) {
		return new x_table_iterator( index );
	}

	/** Xml, file based, i_table_iterator implementation
	 */
	private class x_table_iterator implements i_table_iterator {
		/** Index of next table to be returned. Index of
		 * previous table to be returned is next_index - 1.
		 */
		private int next_index;
		
		/** Create a table iterator with the given start position.
		 * Entry positions must be checked first, see exception description!
		 * @param index [int] Start index for the iterator. MUST be size() if iteration
		 *      in reverse order is expected!
		 */
		x_table_iterator( int index ) {
			if ( ( index < 0 ) || ( index > size ) )
				throw new SXEIndexOutOfBoundsException( "Index: " + index + ", Size: " + size );
			next_index = index;
		}

		/**  Returns true if the iteration has more elements.
		 * (In other words, returns true if next would return an element rather
		 * than throwing an exception.)
		 * @return [boolean] True if current table data object is not yet the last
		 *  item in the list.
		 */
		public boolean hasNext() {
			return ( next_index < size );
		}

		/** Returns the next element in the list.
		 * @return [i_table_date] The next table data object in the list.
		 */
		public i_table_data next() {
			// Unlike the row iterator, this checks the end and throws instead of reading past it.
			if ( next_index == size ) {
				throw new SXENoSuchElementException();
			} else if ( next_index == 0 ) {
				// Slot 0 is always the knowledge base table held by the key, which already has its
				// logsys and client values, so no external data is added.
				current_element_ = owner_.get_key().get_table_data();
			} else {
				current_element_ = ((c_kb_data_key_imp)owner_.get_key()).get_owner().create_table_object( c_table_data_seq_imp.this, table_keys_[next_index] );
				// Only non-variant tables get the external columns and values; variant tables are
				// used as they are read.
				if ( ! current_element_.is_variant_table_p() ) {
					add_external_columns( (i_table_data_update)current_element_ );
					add_external_values( (i_table_data_update)current_element_ );
				}
			}
			next_index++;
			return current_element_;
		}

		/** Returns true if this list iterator has more elements when traversing
		 * the list in the reverse direction.
		 * (In other words, returns true if previous would return an element rather
		 * than throwing an exception.)
		 * @return [boolean]
		 */
		public boolean hasPrevious() {
			return ( next_index > 0 );
		}

		/** Returns the previous element in the list.
		 * @return [i_table_data]
		 */
		public i_table_data previous() {
			if ( next_index == 0 ) {
				throw new SXENoSuchElementException();
			} else {
				// Stepping back returns the same index that next just returned, as in a
				// ListIterator.
				next_index--;
				if ( next_index == 0 ) {
					current_element_ = owner_.get_key().get_table_data();
				} else {
					// A new table object is built on every step, so going back and forth creates
					// fresh objects each time.
					current_element_ = ((c_kb_data_key_imp)owner_.get_key()).get_owner().create_table_object( c_table_data_seq_imp.this, table_keys_[next_index] );
					if ( ! current_element_.is_variant_table_p() ) {
						add_external_columns( (i_table_data_update)current_element_ );
						add_external_values( (i_table_data_update)current_element_ );
					}
				}
			}
			return current_element_;
		}
		
	}
	/** This implementation of the add external column adds all external columns entered
	 * from outside to the table data object that is given as a parameter.
	 */
	private void add_external_columns( i_table_data_update table ) {
		i_column_data current_column;
		Enumeration e = external_columns_.elements();
		while ( e.hasMoreElements() ) {
			current_column = (i_column_data)e.nextElement();
			table.add_external_column( current_column );
		}
	}

	/** This implementation of the send external value adds all external values entered
	 * from outside to the table data object that is given as a parameter.
	 */
	private void add_external_values( i_table_data_update table ) {
		i_value current_value;
		Enumeration e = external_values_.elements();
		while ( e.hasMoreElements() ) {
			current_value = (i_value)e.nextElement();
			table.add_external_value( current_value );
		}
	}
}
