/*
 * Describes one imported table: the constructor takes the column delimiter from the root element,
 * requires HEADER and ROWS children and turns each HEADER child into a column. Row sequences over
 * the same ROWS node are built lazily, one per tag filter, cached, and handed the external values
 * stored so far. So add_external_value must come before the first call of a row getter for the
 * value to reach that sequence.
 */
package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Iterator;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Node;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;
import java.util.Vector;

public final class c_table_data_update_imp extends c_table_data_imp implements i_table_data_update
{
    private String              column_delimiter_;
    private i_row_seq            rows_;
    private i_row_seq            rows_to_insert_;
    private i_row_seq            rows_to_update_;
    private i_row_seq            rows_to_delete_;

    private Node     mRows = null;
    private vector              external_values_ = new vector();

    public c_table_data_update_imp (i_table_data_seq owner, Node root)
    {
        super(owner, root);
        column_delimiter_ = root.getAttribute(i_dtd_consts.HEADERATTR_COLUMNDELIMITER);
        Node mHeader  = root.getNode(i_dtd_consts.ELEMENT_HEADER);
        mRows     = root.getNode(i_dtd_consts.ELEMENT_ROWS);

        // A missing HEADER or ROWS aborts construction, so mRows is never null in the row getters.
        if(mHeader == null)
            throw new exc_inconsistent_database("HEADER tag not found in import data!");
        if(mRows == null)
            throw new exc_inconsistent_database("ROWS tag not found in import data!");

        //read columns information from HEADER
        Vector colheaders = new Vector(); 
        // Each direct HEADER child is one column, in document order; the iterator jumps past each
        // child, so nested tags are not visited.
        Iterator iterator = mHeader.iterator();
        while (iterator.hasNext())
        {
            Node column = (Node)iterator.next();
            colheaders.add(column);
        }
        int ncols = colheaders.size();
        columns_ = new i_column_data [ncols];
        for (int i = 0; i < ncols; ++i)
        {
            Node column = (Node)colheaders.elementAt(i);
            // The column name is the child's text, e.g. KBID from <CNAME ...>KBID</CNAME>.
            String column_name = column.getElement();
            String datatype = column.getAttribute(i_dtd_consts.COLUMNATTR_INTERNAL_TYPE);
            String str_size = column.getAttribute(i_dtd_consts.COLUMNATTR_LEN);
            int size;
            // An absent LEN gives 0; a non-numeric LEN throws NumberFormatException out of the
            // constructor.
            if (str_size != null)
                size = Integer.valueOf(str_size).intValue();
            else
                size = 0;
            String is_key = column.getAttribute(i_dtd_consts.COLUMNATTR_IS_KEY);
            boolean key_field;
            // Only X, in either case, marks a key, and below only T marks nullable; empty or
            // absent values give false.
            if (is_key != null &&
                is_key.equalsIgnoreCase("X"))
                key_field = true;
            else
                key_field = false;
            String is_nullable = column.getAttribute(i_dtd_consts.COLUMNATTR_IS_NULLABLE);
            boolean nullable;
            if (is_nullable != null &&
                is_nullable.equalsIgnoreCase("T"))
                nullable = true;
            else
                nullable = false;
            columns_ [i] = new c_column_data_imp(get_name(), column_name,
                datatype, size, key_field, nullable);
        }
    }

    /**
     * Copies the columns into an array one slot longer and puts the new column last, so existing
     * columns keep their indices.
     */
    public void add_external_column (i_column_data column)
    {
        i_column_data [] tmp_columns = columns_;

        // The new array is typed i_column_data, so any implementation of the interface can be
        // stored.
        columns_ = new i_column_data [columns_.length + 1];

        System.arraycopy(tmp_columns, 0, columns_, 0, tmp_columns.length);
        columns_ [columns_.length - 1] = column;
    }

    public void add_external_value (i_value value)
    {
        external_values_.push(value);
    }

    public String get_column_delimiter ()
    {
        return column_delimiter_;
    }

    public i_row_seq get_rows ()
    {
        // Built once and cached. A table named scedrao, in any case, uses c_doc_row_seq_imp and
        // other tables use c_row_seq_imp. This getter passes a null tag filter; the getters below
        // pass DR, IR and UR over the same ROWS node.
        if (rows_ == null)
        {
            if (get_name().equalsIgnoreCase("scedrao"))
                rows_ = new c_doc_row_seq_imp(this, mRows,column_delimiter_, null);
            else
                rows_ = new c_row_seq_imp(this, mRows,column_delimiter_, null, false);
            add_external_values(rows_);
        }
        return rows_;
    }

    public i_row_seq get_rows_to_delete ()
    {
        if (rows_to_delete_ == null)
        {
            if (get_name().equalsIgnoreCase("scedrao"))
                rows_to_delete_ = new c_doc_row_seq_imp(this, mRows,column_delimiter_, "DR");
            else
                rows_to_delete_ = new c_row_seq_imp(this, mRows,column_delimiter_, "DR", false);
            add_external_values(rows_to_delete_);
        }
        return rows_to_delete_;
    }

    public i_row_seq get_rows_to_insert ()
    {
        if (rows_to_insert_ == null)
        {
            if (get_name().equalsIgnoreCase("scedrao"))
                rows_to_insert_ = new c_doc_row_seq_imp(this, mRows,
                    column_delimiter_, "IR");
            else
                rows_to_insert_ = new c_row_seq_imp(this, mRows,
                    column_delimiter_, "IR", false);
            add_external_values(rows_to_insert_);
        }
        return rows_to_insert_;
    }

    public i_row_seq get_rows_to_update ()
    {
        if (rows_to_update_ == null)
        {
            if (get_name().equalsIgnoreCase("scedrao"))
                rows_to_update_ = new c_doc_row_seq_imp(this, mRows,
                    column_delimiter_, "UR");
            else
                rows_to_update_ = new c_row_seq_imp(this, mRows,
                    column_delimiter_, "UR", false);
            add_external_values(rows_to_update_);
        }
        return rows_to_update_;
    }

    /**
     * Runs once per sequence, right after it is created; external values added later do not reach
     * that sequence.
     */
    private void add_external_values (i_row_seq rows)
    {
        Enumeration e = external_values_.elements();
        while (e.hasMoreElements())
        {
            i_value current_value = (i_value)e.nextElement();
            rows.add_external_value(current_value);
        }
    }
}
