package com.sap.sxe.db.imp;

import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Column collection kept twice: by name in a Hashtable and by ordinal in a sorted TreeMap, so
 * columns_by_ordinal iterates in ascending ordinal order.
 */
public abstract class abstract_columns implements columns {

    /**
     * Contains all columns. Keys are the column names.
     */
    protected Hashtable<String, column> m_columns = null;

    /**
     * Contains the same columns, keyed by their ordinal positions.
     */
    protected Map<Integer, column> m_columns_by_ordinal = null;

    /**
     * Starts true so the first read of any kind triggers load_columns; every accessor checks this
     * flag before touching the maps.
     */
    protected boolean columns_out_of_sync_with_db = true;

    public abstract_columns() {
        m_columns = new Hashtable<String, column>();
        m_columns_by_ordinal = new TreeMap<Integer, column>();
    }

    /**
     * @param column_name
     * @return column instance of given column name, or null if not found.
     */
    public column get_column(String column_name) throws exc_not_found {
        Object result = null;

        if (columns_out_of_sync_with_db) {
            load_columns();
        }

        // Lookup tries the exact name first, then all-lowercase, then all-uppercase; a mixed-case
        // stored key matches only on an exact name.
        result = m_columns.get(column_name);

        if (result == null) { // retry with lowercase, then uppercase name
            result = m_columns.get(column_name.toLowerCase());
            if (result == null) {
                result = m_columns.get(column_name.toUpperCase());
            }
        }

        // A missing column yields null rather than exc_not_found, so callers must check for null.
        if (result == null) {
            // not found: return null instead of throwing
            return null;
        } else {
            return (column) result;
        }
    }

    public column get_column(int ordinal) throws exc_not_found {
        if (columns_out_of_sync_with_db) {
            load_columns();
        }
        // Two columns with the same ordinal keep only the last one added, while the name map keeps
        // both if their names differ.
        return m_columns_by_ordinal.get(new Integer(ordinal));
    }

    public int get_columns_count() {
        if (columns_out_of_sync_with_db) {
            load_columns();
        }
        return m_columns.size();
    }

    /**
     * Returns an enumeration of the columns.
     */
    public Enumeration elements() {
        if (columns_out_of_sync_with_db) {
            load_columns();
        }
        // Hashtable enumeration order is unspecified; use columns_by_ordinal when order matters.
        return m_columns.elements();
    }

    /**
     * Returns an enumeration of the columns, ordered by ordinal_position.
     */
    public Enumeration columns_by_ordinal() {
        if (columns_out_of_sync_with_db) {
            load_columns();
        }
        return Collections.enumeration(m_columns_by_ordinal.values());
    }

    /**
     * Loads the meta data, which basically are the columns on the table.
     */
    protected abstract void load_columns();

    /**
     * Creates a new instance of column and adds it to this collection.
     * 
     * @param name
     *            of the column.
     */
    public column new_column(String name) {
        column col = new column_imp(name);
        add_column(col);
        return col;
    }

    /**
     * Unlike new_column(String), this column is not added to the collection.
     */
    public column new_column() {
        column col = new column_imp();
        return col;
    }

    public void add_column(column col) {
        if (m_columns == null) {
            m_columns = new Hashtable<String, column>();
        }
        // A column with a name already present replaces the earlier entry.
        m_columns.put(col.get_name(), col);

        if (m_columns_by_ordinal == null) {
            m_columns_by_ordinal = new TreeMap<Integer, column>();
        }
        m_columns_by_ordinal.put(new Integer(col.get_ordinal_position()), col);

        // Adding a column marks the collection out of sync, so the next read calls load_columns
        // again.
        columns_out_of_sync_with_db = true;
    }

}
