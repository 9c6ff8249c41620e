package com.sap.sxe.db;

/**
 * The foreign keys of a table, keyed by constraint name.
 */
public interface foreign_keys
{
    /**
     * @return the foreign key of that name, or null
     */
    public foreign_key get_foreign_key(String name);
}
