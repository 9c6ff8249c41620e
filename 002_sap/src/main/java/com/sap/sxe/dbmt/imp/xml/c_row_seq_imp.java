/*
 * Presents the row nodes under a DOM node as a forward-only row sequence. The constructor selects
 * the row nodes once and caches their count. Each iterator from row_iterator walks that shared
 * NodeList and wraps every element in a c_row_imp. It then hands the new row every external value
 * registered by that time.
 */
package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_row_seq;
import com.sap.sxe.sys.exc.exc_unimplemented;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Row sequence backed by the row elements of an xml dom document
 */
public class c_row_seq_imp extends a_row_seq {

    protected NodeList rows_ = null;
    protected vector external_values_ = new vector();

    private String column_delimiter_;
    private int size = 0;

    c_row_seq_imp(i_table_data_update owner, Node root, String column_delimiter, 
                  String row_operation, boolean shared) {

        super(owner, shared);

        column_delimiter_ = column_delimiter;

        // A null operation takes every direct child of root. Otherwise getElementsByTagName
        // matches elements with that tag at any depth, which needs root to be an Element.
        if (row_operation == null)
            rows_ = root.getChildNodes();
        else
            rows_ = ((Element)root).getElementsByTagName(row_operation);

        // The count is read once here, and hasNext and the constructor's bounds check both use
        // this fixed value.
        size = rows_.getLength();
    }

    /**
     * Values only reach rows that next creates after this call; rows already handed out keep what
     * they had.
     */
    public void add_external_value(i_value value) {
        external_values_.push(value);
    }

    public i_row_iterator row_iterator(int index) {
        return new x_row_iterator(index);
    }

    /**
     * iterator for rows
     */
    protected class x_row_iterator implements i_row_iterator {

        protected int current_row_ind_;

        x_row_iterator() {}

        /**
         * Any index from 0 to size is accepted; iteration starts at the row with that index.
         */
        x_row_iterator(int index) {
            // With size 3, index 3 is accepted and gives an iterator whose hasNext is false at
            // once, while 4 or -1 throws.
            if ((index >= 0) && (index <= size)) {
                current_row_ind_ = index;
            } else {
                throw new IndexOutOfBoundsException("Index: "+index+
                                                    ", Size: "+size);
            }
        }

        public boolean hasNext() {
            return (current_row_ind_ < size);
        }

        public i_row next() {
            // Get the current row
            c_row_imp current_row = null;
            Element row = (Element)rows_.item(current_row_ind_);
            // The index moves before the row is built, so the following call reads the next node.
            current_row_ind_++;

            // Create the c_row_imp depending on the column delimiter
            if (column_delimiter_ != null && !column_delimiter_.equals(""))
                current_row = new c_row_imp(c_row_seq_imp.this, row, column_delimiter_);
            else
                current_row = new c_row_imp(c_row_seq_imp.this, row);

            // Pass all external values to the c_row_imp
            Enumeration e = external_values_.elements();
            // Each row gets its own pass over the full list of external values.
            while (e.hasMoreElements()) {
                current_row.add_value((i_value) (e.nextElement()));
            }

            return current_row;
        }

        /**
         * Iteration is forward only: hasPrevious is constantly false and previous throws.
         */
        public boolean hasPrevious() {
            return false;
        }
        
        public i_row previous() {
            throw new exc_unimplemented("No backward iteration possible through the xml documents!");
        }

    }
    
} // end c_row_seq_imp
