/*
 * Declares the tables of a schema, looked up by name or ordinal, with calls to create, drop, copy
 * and refresh them.
 */
package com.sap.sxe.db;

import java.util.Enumeration;

/**
 * The tables of a schema, keyed by name.
 */
public interface tables
{
    public table get_table(String table_name);

    public table get_table(int ordinal);

    public int get_tables_count();

    public Enumeration elements();

    public schema get_schema();

    public table new_table(String name);

    public void create_table(table created);

    public void drop_table(String table_name);

    /**
     * The query pairs take the sys_query_pair form used for conditions of reads and writes.
     */
    public void copy_table(String table_a, String table_b, column_pair[] column_pairs, sys_query_pair[] query_pairs);

    public void refresh();
}
