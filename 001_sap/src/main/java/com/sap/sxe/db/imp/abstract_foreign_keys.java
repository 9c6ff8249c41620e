package com.sap.sxe.db.imp;

import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.foreign_keys;

import java.util.Hashtable;

/**
 * Collection of foreign keys, keyed by constraint name. The map stays null until load_foreign_keys
 * fills it.
 */
public abstract class abstract_foreign_keys implements foreign_keys {

    /**
     * Contains all foreign keys. Keys are the constraint names.
     */
    protected Hashtable<String, foreign_key> m_foreign_keys = null;

    /**
     * @param name
     * @return foreign key of given name, or null if not found. Tries the name as given, then in
     *         lowercase, then in uppercase.
     */
    public foreign_key get_foreign_key(String name) {
        if (m_foreign_keys == null) {
            load_foreign_keys();
        }
        foreign_key result = m_foreign_keys.get(name);
        if (result == null) {
            result = m_foreign_keys.get(name.toLowerCase());
            if (result == null) {
                result = m_foreign_keys.get(name.toUpperCase());
            }
        }
        return result;
    }

    protected abstract void load_foreign_keys();
}
