package com.sap.sxe.db.imp;

import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contains a collection of schema objects, keyed by schema name.
 */
public abstract class abstract_schemas implements schemas {

    /**
     * Contains all schemas. Keys are the schema names.
     */
    protected Hashtable m_schemas = null;

    /**
     * @param name
     * @return schema of given name, or null if not found. Tries the name as given, then in
     *         lowercase, then in uppercase.
     */
    public schema get_schema(String name) {
        if (m_schemas == null || name == null) {
            return null;
        }
        Object result = m_schemas.get(name);
        if (result == null) {
            result = m_schemas.get(name.toLowerCase());
            if (result == null) {
                result = m_schemas.get(name.toUpperCase());
            }
        }
        return (schema) result;
    }

    /**
     * @return the schema with that ordinal, or null
     */
    public schema get_schema(int ordinal) {
        Enumeration<schema> enume = elements();
        while (enume.hasMoreElements()) {
            schema candidate = enume.nextElement();
            if (candidate.get_ordinal() == ordinal) {
                return candidate;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public Enumeration<schema> elements() {
        if (m_schemas == null) {
            m_schemas = new Hashtable();
        }
        return m_schemas.elements();
    }
}
