package com.sap.sxe.db;

/**
 * A foreign key constraint: the referenced (primary key) table, the referencing table and the
 * column pairs (referencing column, referenced column).
 */
public class foreign_key
{
    private String        m_name;
    private String        m_pk_table;
    private String        m_fk_table;
    private column_pair[] m_column_pairs;

    public foreign_key(String name, String pk_table, String fk_table, column_pair[] column_pairs)
    {
        m_name = name;
        m_pk_table = pk_table;
        m_fk_table = fk_table;
        m_column_pairs = column_pairs;
    }

    public String get_name()
    {
        return m_name;
    }

    public String get_pk_table()
    {
        return m_pk_table;
    }


    public column_pair[] get_column_pairs()
    {
        return m_column_pairs;
    }
}
