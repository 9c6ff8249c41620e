package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.sys_variant;

import java.io.Serializable;

/**
 * 
 * Variant that replaces empty string values with a single space.
 * 
 */
public class sys_variant_jdbc_ora extends sys_variant implements Serializable
{
    /**
     * Copies the value and type from another variant.
     */
    public sys_variant_jdbc_ora(sys_variant sysvar)
    {
        this.m_thing = sysvar.getObject();
        this.m_type = sysvar.getvt();
    }

    @Override
    protected String toUnicode(String value)
    {
        return value;
    }

    /** replaces empty strings by a quoted space */
    @Override
    public String getSQLString()
    {

        String temp = super.getSQLString();

        if (isStringTypeNotNullAndEmpty())
        {
            // An empty string is written as one space, so the value is not stored as an empty
            // literal.
            temp = "' '";
        }

        return temp;
    }

    /**
     * Returns a single space for empty string values.
     */
    @Override
    public String getString()
    {

        String tempString = super.getString();

        if (isStringTypeNotNullAndEmpty())
        {
            tempString = " ";
        }

        return tempString;
    }

    private boolean isStringTypeNotNullAndEmpty()
    {
        // Only type codes 2 and 13 are treated as strings; a null value never matches.
        boolean isStringType = m_type == 2 || m_type == 13;
        boolean isNotNullEmptyString = m_thing != null && m_thing.equals("");
        return isStringType && isNotNullEmptyString;
    }
}
