package com.sap.sxe.db;

import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Enumeration;

/**
 * The indexes of a table, keyed by index name.
 */
public interface indexes
{
    public index get_index(String name) throws exc_not_found;

    public index new_index(String name);

    public void create_index(index index);

    public void drop_index(String name);
}
