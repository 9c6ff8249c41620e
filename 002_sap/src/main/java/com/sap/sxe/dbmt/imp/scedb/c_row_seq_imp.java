/*
 * Wraps one database result set as a forward-only row sequence: each call to the iterator's next
 * builds a c_row_imp from the result set's current row and then advances the cursor, finishing the
 * result set once no row remains. The result set and the hasNext flag belong to the sequence, so
 * every iterator it hands out reads and advances the same cursor.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.sxe.db.res;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_row_seq;
import com.sap.sxe.sys.exc.exc_unimplemented;
import com.sap.sxe.sys.seq.vector;

public class c_row_seq_imp extends a_row_seq{

   protected vector  external_values_       = new vector();
   private res resultSet;
   /**
    * Holds the result set's column count, or the owner's column count when the result set is
    * empty; the iterator's range check compares against it.
    */
   private int size =0;
   private boolean hasNext;
      
      	c_row_seq_imp(i_table_data_update owner, res resultSet, boolean shared) {
		super(owner, shared);
		this.resultSet = resultSet;
		if (!res.db_empty_results_p(resultSet)){
		size = resultSet.db_get_col_cnt();
		}
		else
		{
			size= owner.get_columns().length;
		}
		// An empty result set starts with no row to deliver, so a fresh iterator reports hasNext
		// false at once.
		hasNext = !res.db_empty_results_p(resultSet);
   }

   public void add_external_value(i_value value) {
       external_values_.push(value);
   }



   public i_row_iterator row_iterator(int index) {
    return new x_row_iterator(index);
   }



   //
   // Enumerates a c_row_seq_imp.
   //
   protected class x_row_iterator implements i_row_iterator {

      protected int current_row_ind_;


      /**
       * You cannot create this class without providing
       * a c_row_seq_imp.
       */
      x_row_iterator() {
         // empty
      }



      /**
       * Constructor.
       */
      x_row_iterator (int index) {
       if (index < 0 || index > size)
	       throw new IndexOutOfBoundsException("Index: "+ index +
	                                            ", Size: "+ size);
       // The index only passes the range check; counting starts from zero whatever index was
       // given.
       current_row_ind_ = 0;
      }



      public boolean hasNext() {
		  return hasNext;
      }



     public i_row next() {
      c_row_imp current_row	= null;
      current_row_ind_++;
      // The row is built before the cursor moves, so the first next() reads the row the result set
      // is already on.
      current_row = new c_row_imp(c_row_seq_imp.this, resultSet); 
      hasNext = resultSet.db_next_row_p();
      if (!hasNext){
      	// Once the cursor runs out, the result set is finished here, so later calls of next() are
      	// not expected.
      	resultSet.db_finish();
      }
      return current_row;
     }



      public boolean hasPrevious() {
         return false;
      }



      public i_row previous() {
      	throw new exc_unimplemented("No backward iteration possible through the xml documents!");
      }

   }
}
