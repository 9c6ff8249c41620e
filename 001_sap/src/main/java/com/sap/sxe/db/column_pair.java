package com.sap.sxe.db;

/**
 * Two columns that belong together, e.g. a foreign key column and the primary key column it
 * refers to, or a source and a target column of a copy.
 */
public class column_pair
{
    /**
     * The columns are kept in the order given, a first and b second; the pair never swaps them.
     */
    private column m_columna;
    private column m_columnb;

    public column_pair(column columna, column columnb)
    {
        m_columna = columna;
        m_columnb = columnb;
    }

    public column get_columna()
    {
        return m_columna;
    }

    public column get_columnb()
    {
        return m_columnb;
    }
}
