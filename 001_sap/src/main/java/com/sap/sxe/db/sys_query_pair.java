package com.sap.sxe.db;

import java.io.Serializable;

/**
 * One condition of a query (name, operator, value), or one column value of a write. Pairs on the
 * same column that follow each other are joined by OR, pairs on different columns by AND, unless
 * the condition says otherwise ("AND", "OR", ")" closes a group, " ) AND ( ( " opens a nested one).
 * The operators are kept as the literals given ("=", "<", "<=", ">", ">=", "<>"), because the
 * flat-file reader compares them by identity.
 */
public class sys_query_pair implements Serializable
{
    /**
     * The name of the column the pair reads or writes.
     */
    private String      m_name;
    private String      m_operator;
    private sys_variant m_value;
    /**
     * An empty condition gives the default joining: OR on the same column and AND when the column
     * changes.
     */
    private String      m_condition = "";

    public sys_query_pair(String name, sys_variant value)
    {
        // Pairs without an operator use the literal "=", which the flat-file reader can compare by
        // identity.
        this(name, value, "=");
    }

    private sys_query_pair(String name, sys_variant value, String operator)
    {
        m_name = name;
        m_value = value;
        m_operator = operator;
    }

    public sys_query_pair(String name, String value)
    {
        this(name, new sys_variant(value), "=");
    }

    public sys_query_pair(String name, String value, String operator)
    {
        this(name, new sys_variant(value), operator);
    }

    public sys_query_pair(String name, int value)
    {
        this(name, new sys_variant(value), "=");
    }

    public sys_query_pair(String name, int value, String operator)
    {
        this(name, new sys_variant(value), operator);
    }

    public sys_query_pair(String name, double value)
    {
        this(name, new sys_variant(value), "=");
    }

    public String sys_getName()
    {
        return m_name;
    }

    public String sys_getOperator()
    {
        return m_operator;
    }

    public sys_variant sys_getValue()
    {
        return m_value;
    }

    public void sys_setValue(sys_variant value)
    {
        m_value = value;
    }

    public String sys_getCondition()
    {
        return m_condition;
    }

    public String toString()
    {
        // Used only for display; a null value prints as "null".
        return m_name + " " + m_operator + " " + m_value;
    }
}
