package com.sap.sxe.db.imp;

import com.sap.sxe.db.index;
import com.sap.sxe.db.indexes;
import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Collection of indexes, keyed by index name.
 */
public abstract class abstract_indexes implements indexes {

    /**
     * Contains all indices. Keys are the index names.
     */
    protected Hashtable<String, index> m_indexes = null;

    /**
     * Starts true so the first lookup, count or enumeration calls load_indexes.
     */
    protected boolean indexes_out_of_sync_with_db = true;

    public abstract_indexes() {
        m_indexes = new Hashtable<String, index>();
    }

    /**
     * @param indexName
     * @return index instance of given index name, or null if not found.
     */
    public index get_index(String indexName) throws exc_not_found {
        Object result = null;

        if (indexes_out_of_sync_with_db) {
            load_indexes();
        }

        // Falls back to the lowercase and then the uppercase form of the name; a missing index
        // returns null instead of throwing.
        result = m_indexes.get(indexName);

        if (result == null) { // retry with lowercase, then uppercase name
            result = m_indexes.get(indexName.toLowerCase());
            if (result == null) {
                result = m_indexes.get(indexName.toUpperCase());
            }
        }

        if (result == null) {
            return null;
        } else {
            return (index) result;
        }
    }

    public int get_indexes_count() {
        if (indexes_out_of_sync_with_db) {
            load_indexes();
        }
        return m_indexes.size();
    }


    /**
     * Returns an enumeration of the indices.
     */
    public Enumeration<index> elements() {
        if (indexes_out_of_sync_with_db) {
            load_indexes();
        }
        // Enumeration order follows the Hashtable and is unspecified.
        return m_indexes.elements();
    }

    protected abstract void load_indexes();
}
