package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_row_seq;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Node;
import com.sap.sxe.dbmt.imp.xml_msa.parser.NodeList;
import com.sap.sxe.sys.exc.exc_unimplemented;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;

/** This class represents a row sequence that has a xml-specific way to access its data.
 * Row separation is done from outside.
 */
public class c_row_seq_imp extends a_row_seq 
{
	/** Vector of external values.
	 * These values do not exist physically for xml import but are added to every row.
	 */
	protected vector external_values_ = new vector();

	/** Column delimiter when rows are defined as character strings that have column separator characters.
	 */
	private String column_delimiter_;

	/** All rows that match the operation mode entered with the constructor.
	 */
	protected NodeList rows_;

	/** Row list size.
	 */
	private int size = 0;

	/** Create an empty row sequence object for XML table data import in general.
	 * @param owner Element for which contents are to be imported.
	 * @param root [Node] node whose children are used for data retrieval.
	 * @param column_delimiter Column delimiter when rows are defined as character strings
	 * that have column separator characters.
	 * @param row_operation [String] Operation allowed for this row sequence.
	 * (Evaluated when creating the individual row objects.
	 *  null for all operations.)
	 * @param shared Passed on to the base row sequence.
	 */
	c_row_seq_imp( i_table_data_update owner, Node root, String column_delimiter, String row_operation, boolean shared ) {
		super( owner, shared );
		column_delimiter_ = column_delimiter;
		// A null operation takes every child row; otherwise only children whose tag matches the
		// operation.
		if ( row_operation == null ) {
			rows_ = root.getChildNodes();
		} else {
			rows_ = root.getNodesByTagName( row_operation );
		}
		// The size is fixed here; later changes to the node list are not seen by iterators.
		size = rows_.getLength();
	}
	 
	/** Add an external value to this sequence.
	 * External values are values that have not yet been stored within the database but which must be
	 * entered into a special table. This value must be added to all rows.
	 * @param value [i_value] External value to be added to the sequence.
	 */
	public void add_external_value( i_value value ) {
		external_values_.push( value );
	}

	/** Create and return an iterator to this row sequence object,
	 * @param index Point within the index to start iteration with.
	 */
	public i_row_iterator row_iterator( int index ) {
		return new x_row_iterator( index );
	}
	
	/** Implementation of the row iterator class.
	 * This is a forward-only row iterator. No back iteration is possible.
	 */
	protected class x_row_iterator implements i_row_iterator {

		/** Index of the current row (not necessarily the next one).
		 */
		protected int current_row_ind_;
		
		x_row_iterator() { }
		
		/** Create an iterator to this row sequence object,
		 * @param index Point within the index to start iteration with.
		 */
		x_row_iterator( int index ) {
			// index may equal size, which gives an iterator that is already exhausted.
			if ((index < 0)||(index > size))
				throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);
			// Iteration starts at the given index.
			current_row_ind_ = index;
		}
		
		/**  Returns true if the iteration has more elements.
		 * (In other words, returns true if next would return an element rather
		 * than throwing an exception.)
		 */
		public boolean hasNext() {
			return ( current_row_ind_ < size );
		}
		
		/** Returns the next row object in the iteration.
		 */
		public i_row next() {
			i_row ret_value;
			c_row_imp current_row = null;
			// No end check here: calling next past the last row passes an index at or above size
			// to the node list.
			Node row = rows_.item( current_row_ind_ );
			current_row_ind_++;
			// Without a delimiter, columns come from child elements; with one, from splitting the
			// row text.
			if ( ( column_delimiter_ == null ) || ( column_delimiter_.equals( "") ) ) {
				current_row = new c_row_imp( c_row_seq_imp.this, row );
			} else {
				current_row = new c_row_imp( c_row_seq_imp.this, row, column_delimiter_ );
			}
			// External values are added after parsing, so they replace any parsed value in a
			// column with the same name.
			Enumeration e = external_values_.elements();
			while ( e.hasMoreElements() ) {
				current_row.add_value( (i_value)e.nextElement() );
			}
			ret_value = (i_row)current_row;
			return ret_value;
		}
		
		/**  Returns true if this list iterator has more elements when traversing
		 * the list in the reverse direction.
		 * (In other words, returns true if previous would return an element rather
		 * than throwing an exception.)
		 */
		public boolean hasPrevious() {
			return ( false );
		}
			
		/** Returns the previous element in the list.
		 */
		public i_row previous() {
			throw new exc_unimplemented( "No backward iteration possible through the xml documents!" );
		}
	}
}
