package com.sap.sxe.db;

/**
 * The databases (catalogs) of a connection, keyed by name.
 */
public interface databases
{
    /**
     * Looks up one database of the connection by its name.
     */
    public database get_database(String name);
}
