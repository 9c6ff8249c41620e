package com.sap.sxe.db;

import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Enumeration;

/**
 * The columns of a table, by name and by ordinal position.
 */
public interface columns
{
    public column get_column(String column_name) throws exc_not_found;

    /**
     * Both lookups declare exc_not_found for a column that cannot be found by name or ordinal.
     */
    public column get_column(int ordinal) throws exc_not_found;

    public int get_columns_count();

    public Enumeration elements();

    public Enumeration columns_by_ordinal();

    public column new_column();

    public column new_column(String name);

    public void add_column(column col);
}
