/*
 * Builds updatable table data from a table element. The constructor requires HEADER and ROWS
 * children and makes one column descriptor per element child of HEADER. Four accessors each build
 * one row sequence over the ROWS node on first use and cache it: one covers all children, and the
 * others cover only the elements tagged DR, IR or UR. The scedrao table uses c_doc_row_seq_imp,
 * and each new sequence gets the external values registered up to that moment.
 */
package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class c_table_data_update_imp extends c_table_data_imp implements i_table_data_update {

    private String column_delimiter_;
    private i_row_seq rows_;
    private i_row_seq rows_to_insert_;
    private i_row_seq rows_to_update_;
    private i_row_seq rows_to_delete_;
    private NodeList tab_elements_ = null;
    private Node rows_node_ = null;
    private vector external_values_ = new vector();
   
    public c_table_data_update_imp(i_table_data_seq owner, Element root) {

        super(owner, root);

        column_delimiter_= root.getAttribute(i_dtd_consts.HEADERATTR_COLUMNDELIMITER);
        
        // Make sure the document is valid according to the
        // dtd, at least, all needed tags are existing
        tab_elements_ = root.getChildNodes();

        Node header = null;

        // If HEADER or ROWS appears more than once, the last occurrence is kept.
        for (int i=0; i<tab_elements_.getLength(); i++){
            if (tab_elements_.item(i).getNodeName().equals(i_dtd_consts.ELEMENT_HEADER))
                header = tab_elements_.item(i);
            if (tab_elements_.item(i).getNodeName().equals(i_dtd_consts.ELEMENT_ROWS))
                rows_node_ = tab_elements_.item(i);
        }
        // Both tags are checked only after the full scan, and a missing one throws
        // exc_inconsistent_database.
        if (header == null)  {
            throw new exc_inconsistent_database("HEADER tag not found in import data!");
        }
        if (rows_node_ == null) {
            throw new exc_inconsistent_database("ROWS tag not found in import data!");
        }

        // Get all columns in HEADER
        NodeList colheaders = header.getChildNodes();
        // The first pass sizes the array exactly: three column elements separated by whitespace
        // text nodes give seven children but ncols 3.
        int ncols = 0;
        for (int i=0; i<colheaders.getLength(); ++i) {
            if (colheaders.item(i).getNodeType() == Node.ELEMENT_NODE)
                ++ncols;
        }
        columns_ = new i_column_data[ncols];
        int col = 0;

        for (int i=0; i<colheaders.getLength(); ++i) {

            // Only element children of HEADER are taken as column elements; text nodes such
            // as whitespace are skipped.
            if (colheaders.item(i).getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element column = (Element)colheaders.item(i);

            // The column name is the value of the column element's first child node, its text when
            // the element starts with text.
            String column_name = column.getFirstChild().getNodeValue();

            String datatype = column.getAttribute(i_dtd_consts.COLUMNATTR_INTERNAL_TYPE);
            String str_size = column.getAttribute(i_dtd_consts.COLUMNATTR_LEN);
            int size;
            // getAttribute gives an empty string for a missing attribute, not null, so a missing
            // LEN is detected by its empty value.
            if (str_size != null && str_size.length() > 0) {
                // A decimal string such as "10" parses to 10, and text that is not a number throws
                // NumberFormatException.
                size = new Integer(str_size) ;
            } else {
                size = 0;
            }

            String is_key = column.getAttribute(i_dtd_consts.COLUMNATTR_IS_KEY);
            boolean key_field;
            // Only "X", in any case, marks a key column, and a missing KEY reads as "" and gives
            // false.
            if (is_key.equalsIgnoreCase("X")) {
                key_field = true;
            } else {
                key_field = false;
            }

            String is_nullable = column.getAttribute(i_dtd_consts.COLUMNATTR_IS_NULLABLE);
            boolean nullable;
            // Only "T", in any case, marks the column nullable.
            if (is_nullable!=null && is_nullable.equalsIgnoreCase("T")) {
                nullable = true;
            } else {
                nullable = false;
            }

            // col advances only for element children, so it ends equal to ncols, and every column
            // carries this table's name.
            columns_[col++] = new c_column_data_imp(get_name(), column_name, datatype, size, key_field, nullable);
        }

    }


    public void add_external_column(i_column_data column) {

        // Each call grows the array by one and puts the new column last, so three columns become
        // four.
        i_column_data[] tmp_columns = columns_;
        // The new array is typed i_column_data, so any implementation of the interface can be
        // stored.
        columns_ = new i_column_data[columns_.length + 1];
        System.arraycopy(tmp_columns, 0, columns_, 0, tmp_columns.length);
        columns_[columns_.length - 1] = column;
    }

    /**
     * Only row sequences created after this call receive the value, since sequences already built
     * are cached and not updated.
     */
    public void add_external_value(i_value value) {
        external_values_.push(value);
    }

    public String get_column_delimiter() {
        return column_delimiter_;
    }

    public i_row_seq get_rows() {
        // The sequence is created once and cached, and scedrao, matched without case, gets the
        // document row sequence while every other table gets c_row_seq_imp.
        if (rows_ == null) {
            // "scedrao" tables use a document row sequence
            if (get_name().equalsIgnoreCase("scedrao")) {
                rows_ = new c_doc_row_seq_imp(this, rows_node_,
                                              column_delimiter_, null);
            } else {
                rows_ = new c_row_seq_imp(this, rows_node_,
                                          column_delimiter_, null, false);
            }
            add_external_values(rows_);
        }

        return rows_;
    }
    
    public i_row_seq get_rows_to_delete() {
        // "DR" is passed as the operation, so only elements with that tag below ROWS become rows
        // to delete.
        if (rows_to_delete_ == null) {
            if (get_name().equalsIgnoreCase("scedrao")) {
                rows_to_delete_ = new c_doc_row_seq_imp(this, rows_node_, 
                                                        column_delimiter_, "DR");
            } else {
                rows_to_delete_ = new c_row_seq_imp(this, rows_node_,
                                                    column_delimiter_, "DR", false);
            }
            
            add_external_values(rows_to_delete_);
        }

        return rows_to_delete_;
    }

    public i_row_seq get_rows_to_insert() {
        // "IR" selects the rows to insert, built and cached the same way as the other accessors.
        if (rows_to_insert_ == null) {
            if (get_name().equalsIgnoreCase("scedrao")) {
                rows_to_insert_ = new c_doc_row_seq_imp(this, rows_node_,
                                                        column_delimiter_, "IR");
            } else {
                rows_to_insert_ = new c_row_seq_imp(this, rows_node_,
                                                    column_delimiter_, "IR", false);
            }
            
            add_external_values(rows_to_insert_);
        }

        return rows_to_insert_;
    }

    public i_row_seq get_rows_to_update() {
        // "UR" selects the rows to update, built and cached the same way as the other accessors.
        if (rows_to_update_ == null) {
            if (get_name().equalsIgnoreCase("scedrao")) {
                rows_to_update_ = new c_doc_row_seq_imp(this, rows_node_,
                                                        column_delimiter_, "UR");
            } else {
                rows_to_update_ = new c_row_seq_imp(this, rows_node_,
                                                    column_delimiter_, "UR", false);
            }
            
            add_external_values(rows_to_update_);
        }

        return rows_to_update_;
    }	

    /**
     * Passes each external value registered through add_external_value to the given row sequence.
     */
    private void add_external_values(i_row_seq rows) {
        Enumeration e = external_values_.elements();
        i_value current_value;
        while (e.hasMoreElements()) {
            current_value = (i_value)e.nextElement();
            rows.add_external_value(current_value);
        }
    }

}
