package com.sap.sxe.db;

import com.sap.sxe.db.imp.file.db_flat_file_access;

import com.sap.sxe.sys.exc.exc_database_error;

/**
 * A database opened with db_open: reads, writes and transactions on one connection of the engine
 * that fits the driver. Reads give null instead of an empty result (see res.db_empty_results_p);
 * writes give the number of rows affected; failures throw exc_database_error.
 */
public class db
{
    /**
     * the database opened last (see getDb)
     */
    private static db s_current_db = null;

    private conn m_conn;

    private boolean m_in_use;

    public db(conn connection)
    {
        m_conn = connection;
        // A db without a connection starts as not in use, so db_close does nothing for it.
        m_in_use = (connection != null);
    }

    /**
     * Opens a database.
     *
     * @param url JDBC URL; null opens the database configured for the runtime (not for "RFC")
     * @param user database user
     * @param pwd password
     * @param driver JDBC driver class, or "RFC" for the remote-system connection
     */
    public static db db_open(String url, String user, String pwd, String driver) throws exc_database_error
    {
        // Flat-file access returns its own db and does not become the current database.
        if (db_flat_file_access.FLATFILE_ACCESS.equals(driver))
            return db_flat_file_access.getFlatFileAccessDb(url);
        // A null URL takes the runtime's configured database, except for RFC, which always uses
        // the given settings.
        conn connection = (url == null && !"RFC".equals(driver)) ? connection_factory.create_connection()
                                                          : connection_factory.create_connection(url, user, pwd, driver);
        db opened = new db(connection);
        // This uses the same monitor as the static synchronized getDb, so readers see the newest
        // database.
        synchronized (db.class)
        {
            s_current_db = opened;
        }
        return opened;
    }

    /**
     * @return the database opened last, or null
     */
    public static synchronized db getDb()
    {
        return s_current_db;
    }

    public conn db_get_connection()
    {
        return m_conn;
    }

    public metadata db_meta_data() throws exc_database_error
    {
        return m_conn.db_get_meta_data();
    }

/*------------------------------------------------------------------------
   Transactions and closing
  ------------------------------------------------------------------------*/
    public boolean db_is_in_trans() throws exc_database_error
    {
        return m_conn.db_is_in_transaction();
    }

    public void db_start_trans() throws exc_database_error
    {
        m_conn.db_start_trans();
    }

    public void db_commit() throws exc_database_error
    {
        m_conn.db_commit();
    }

    public void db_rollback() throws exc_database_error
    {
        m_conn.db_rollback();
    }

    /**
     * Closes the connection; the database is no longer in use afterwards.
     */
    public void db_close() throws exc_database_error
    {
        // The flag makes a second db_close do nothing. It is cleared before closing, so a failing
        // close still leaves the database not in use.
        if (m_in_use)
        {
            m_in_use = false;
            m_conn.db_close_connection();
        }
    }

    /**
     * Closes the connection even when it is still in use.
     */
    public void db_close_forced() throws exc_database_error
    {
        // Unlike db_close, this calls close even after db_close has already run.
        m_in_use = false;
        m_conn.db_close_connection();
    }

    public boolean db_is_in_use()
    {
        return m_in_use;
    }

/*------------------------------------------------------------------------
   Reads
  ------------------------------------------------------------------------*/
    public res db_read_table(String table) throws exc_database_error
    {
        // The cast to String[] picks the sorting overload; a bare null would be ambiguous with the
        // Ranges[] one.
        return m_conn.db_read_table(table, true, null, null, (String[]) null);
    }

    public res db_read_table(String table, sys_query_pair[] query_pair) throws exc_database_error
    {
        return m_conn.db_read_table(table, true, query_pair, null, (String[]) null);
    }

    public res db_read_table(String table, sys_query_pair[] query_pair, String[] projection) throws exc_database_error
    {
        return m_conn.db_read_table(table, true, query_pair, projection, (String[]) null);
    }

    public res db_read_table(String table, sys_query_pair[] query_pair, String[] projection, String[] sorting)
        throws exc_database_error
    {
        return m_conn.db_read_table(table, true, query_pair, projection, sorting);
    }

    public int db_row_count(String table) throws exc_database_error
    {
        // Null conditions are passed on unchanged to the count.
        return m_conn.db_row_count(table, null);
    }

    public int db_row_count(String table, sys_query_pair[] query_pair) throws exc_database_error
    {
        return m_conn.db_row_count(table, query_pair);
    }

/*------------------------------------------------------------------------
   Writes
  ------------------------------------------------------------------------*/
    public Integer db_append_table(String table, sys_query_pair[] query_pair) throws exc_database_error
    {
        return m_conn.db_append_table(table, query_pair);
    }

    public Integer db_append_table(table table, sys_query_pair[] query_pair) throws exc_database_error
    {
        return m_conn.db_append_table(table.get_name(), query_pair);
    }

    /**
     * Sets the new values in the rows that meet the conditions.
     */
    public Integer db_modify_table(String table, sys_query_pair[] query_pair, sys_query_pair[] newVal)
        throws exc_database_error
    {
        String sql = m_conn.get_sql_string_factory().get_sql_string_modify_table(table, query_pair, newVal);
        int count = (query_pair == null) ? 0 : query_pair.length;
        // The new values come first and the conditions after, as the SET markers precede the WHERE
        // markers. Two new values and one condition give three values, with the condition at index
        // 2.
        sys_query_pair[] values = new sys_query_pair[newVal.length + count];
        System.arraycopy(newVal, 0, values, 0, newVal.length);
        // With no conditions only the new values are bound.
        if (count > 0)
        {
            System.arraycopy(query_pair, 0, values, newVal.length, count);
        }
        return Integer.valueOf(m_conn.db_execute_update(sql, values));
    }

    public Integer db_delete_table(String table, sys_query_pair[] query_pair) throws exc_database_error
    {
        return Integer.valueOf(m_conn.db_execute_update(m_conn.get_sql_string_factory().get_sql_string_delete(table,
                                                                                                            query_pair),
                                                        query_pair));
    }

    public Integer db_delete_table(String table, sys_query_pair data) throws exc_database_error
    {
        // A single condition is wrapped in a one-element array.
        return db_delete_table(table, new sys_query_pair[] { data });
    }

    public Integer db_delete_table(String table) throws exc_database_error
    {
        // The cast picks the array overload, passing no conditions.
        return db_delete_table(table, (sys_query_pair[]) null);
    }

/*------------------------------------------------------------------------
   SQL text
  ------------------------------------------------------------------------*/
    /**
     * Runs an SQL statement (e.g. DDL) given as text.
     */
    public void db_exec(String cmdSQL) throws exc_database_error
    {
        m_conn.db_execute_action_query(cmdSQL);
    }

    /**
     * Runs an SQL query given as text.
     *
     * @return the result, or null when the query gives no rows
     */
    public res db_exec_result(String cmdSQL) throws exc_database_error
    {
        // Nothing is bound here, so the text must hold its own values.
        return m_conn.db_execute_query(cmdSQL, false);
    }

    public prepared_statement db_prepare_statement(String stmnt) throws exc_database_error
    {
        return m_conn.db_prepare_statement(stmnt);
    }
}
