package com.sap.sxe.db;

import java.util.Enumeration;

/**
 * The schemas of a database, keyed by name.
 */
public interface schemas
{
    public schema get_schema(String name);

    public schema get_schema(int ordinal);

    public Enumeration<schema> elements();

    public database get_database();
}
