package com.sap.sxe.db.imp.jdbc;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.sql_string_factory;
import com.sap.sxe.sys.exc.exc_database_error;

/**
 * SQL text for JDBC connections: table and column names are quoted with the separators of the
 * engine's metadata (e.g. " for the generic engine, ` for MySQL).
 */
public class sql_string_factory_jdbc extends sql_string_factory
{
    public sql_string_factory_jdbc(conn connection) throws exc_database_error
    {
        super(connection);
        metadata md = connection.db_get_meta_data();
        m_keywordEscapeSequenceStart = md.get_keyword_name_separator_start();
        m_keywordEscapeSequenceEnd = md.get_keyword_name_separator_end();
    }
}
