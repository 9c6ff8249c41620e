package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.sys_variant;

import java.io.Serializable;

/**
 * Variant for SQL Server: unicode string literals get the N prefix (N'...').
 */
public class sys_variant_jdbc_sql7 extends sys_variant implements Serializable
{
    /**
     * Copies the value and type code of the given variant.
     */
    public sys_variant_jdbc_sql7(sys_variant sysvar)
    {
        m_thing = sysvar.getObject();
        m_type = sysvar.getvt();
    }

    @Override
    protected String toUnicode(String value)
    {
        return "N" + value;
    }
}
