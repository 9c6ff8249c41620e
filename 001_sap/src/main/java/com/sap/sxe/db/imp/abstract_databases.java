package com.sap.sxe.db.imp;

import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;

import java.util.Hashtable;

/**
 * Contains a collection of database objects, keyed by database name.
 */
public abstract class abstract_databases implements databases {

    /**
     * Contains all databases. Keys are the database names.
     */
    protected Hashtable m_databases = null;

    /**
     * @param name
     * @return database of given name, or null if not found. Tries the name as given, then in
     *         lowercase, then in uppercase.
     */
    public database get_database(String name) {
        if (m_databases == null || name == null) {
            return null;
        }
        Object result = m_databases.get(name);
        if (result == null) {
            result = m_databases.get(name.toLowerCase());
            if (result == null) {
                result = m_databases.get(name.toUpperCase());
            }
        }
        return (database) result;
    }
}
