package com.sap.sxe.db;

/**
 * A data type of the database, with its name in the SQL dialect and its sxe data type code:
 * 1 BIT, 2 TINYINT, 3 SMALLINT, 4 INTEGER, 5 BIGINT, 6 FLOAT, 7 REAL, 8 DOUBLE, 9 NUMERIC,
 * 10 DECIMAL, 11 CHAR, 12 VARCHAR, 13 LONGVARCHAR, 14 DATE, 15 TIME, 16 TIMESTAMP, 17 BINARY,
 * 18 VARBINARY, 19 LONGVARBINARY, 20 NCHAR, 21 NVARCHAR, 22 LONGNVARCHAR, 23 BOOLEAN, 24 STRUCT,
 * 25 BLOB, 26 NCLOB, 27 REF, 28 CLOB, 0 unknown.
 */
public abstract class type_info
{
    /**
     * The array index is the data type code, so the order must match the list in the class
     * comment.
     */
    private static final String[] c_type_names = { null, "BIT", "TINYINT", "SMALLINT", "INTEGER",
            "BIGINT", "FLOAT", "REAL", "DOUBLE", "NUMERIC", "DECIMAL", "CHAR", "VARCHAR", "LONGVARCHAR",
            "DATE", "TIME", "TIMESTAMP", "BINARY", "VARBINARY", "LONGVARBINARY", "NCHAR", "NVARCHAR",
            "LONGNVARCHAR", "BOOLEAN", "STRUCT", "BLOB", "NCLOB", "REF", "CLOB" };

    protected String m_type_name;
    protected int    m_data_type;

    public type_info(String type_name, int data_type)
    {
        m_type_name = type_name;
        m_data_type = data_type;
    }

    public String get_type_name()
    {
        return m_type_name;
    }

    /**
     * @return the sxe data type code
     */
    public int get_data_type()
    {
        return m_data_type;
    }

    /**
     * The value written for a non-nullable column that gets no value: 0 for numbers, a blank for
     * text, NULL otherwise.
     */
    public String get_default_definition()
    {
        // Numeric codes 1 to 10 and BOOLEAN (23) default to 0; character codes 11 to 13 and 20 to
        // 22 default to a quoted blank.
        if ((m_data_type >= 1 && m_data_type <= 10) || m_data_type == 23)
        {
            return "0";
        }
        if ((m_data_type >= 11 && m_data_type <= 13) || (m_data_type >= 20 && m_data_type <= 22))
        {
            return "' '";
        }
        return "NULL";
    }

    /**
     * Maps an SQL type name (e.g. "CHAR", "INT", "SMALLINT", "DOUBLE") to the sxe data type code;
     * unknown names give 0.
     */
    public static int map_type_name(String type_name)
    {
        if (type_name == null)
        {
            return 0;
        }
        // The name is trimmed and upper-cased, so " varchar " gives 12; the aliases INT and DOUBLE
        // PRECISION are checked before the table.
        String name = type_name.trim().toUpperCase();
        if (name.equals("INT"))
        {
            return 4;
        }
        if (name.equals("DOUBLE PRECISION"))
        {
            return 8;
        }
        // The loop starts at 1 because entry 0 is null and calling equals on it would throw.
        for (int i = 1; i < c_type_names.length; i++)
        {
            if (c_type_names[i].equals(name))
            {
                return i;
            }
        }
        return 0;
    }

    public String toString()
    {
        return m_type_name + "(" + m_data_type + ")";
    }
}
