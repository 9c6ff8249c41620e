/*
 * Declares a table of a schema, with its name, type, ordinal, owning tables, columns, indexes and
 * keys, and calls that change its keys, columns or name.
 */
package com.sap.sxe.db;

import com.sap.sxe.sys.exc.exc_not_found;

public interface table
{
    public String get_name();

    public String get_type();

    public int get_ordinal();

    public tables get_tables();

    public columns get_columns();

    public indexes get_indexes();

    public column[] get_primary_keys();

    public void set_primary_keys(column[] columns);

    public primary_key get_primary_key();

    public void add_primary_key(primary_key pk);

    public void drop_primary_key();

    public foreign_keys get_foreign_keys();

    public void add_foreign_keys(foreign_key[] foreign_keys);

    public void drop_foreign_keys(foreign_key[] foreign_keys);

    /**
     * add_columns and rename_table are the only members here declared to throw exc_not_found.
     */
    public void add_columns(column[] columns) throws exc_not_found;

    public void rename_table(String name) throws exc_not_found;
}
