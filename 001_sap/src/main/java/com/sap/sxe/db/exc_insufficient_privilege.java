package com.sap.sxe.db;

import com.sap.sxe.sys.sce_exception;

/**
 * The database user may not read a part of the catalog (e.g. the schemas of a database).
 */
public class exc_insufficient_privilege extends sce_exception
{
    public exc_insufficient_privilege(String message)
    {
        super(message);
    }
}
