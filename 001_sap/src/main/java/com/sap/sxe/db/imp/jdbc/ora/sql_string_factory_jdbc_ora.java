package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.sql_string_factory_jdbc;
import com.sap.sxe.sys.exc.exc_database_error;

/**
 * SQL text for the Oracle engine; names are quoted with the separators of jdbc_oracle_metadata.
 */
public class sql_string_factory_jdbc_ora extends sql_string_factory_jdbc
{
    public sql_string_factory_jdbc_ora(conn connection) throws exc_database_error
    {
        super(connection);
    }
}
