/*
 * Wraps one java.sql.Statement so that each JDBC call on it goes through the connection wrapper's
 * db_reconnect when it fails. Each method forwards to the matching JDBC call and passes any
 * exception to db_reconnect. In most methods a status of 1 makes the method call itself again, and
 * any other status raises exc_database_error with the exception text and the stored statement.
 * Query methods return res_jdbc objects built over this same statement and connection wrapper, so
 * the statement must stay open while those results are read.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.sxe.db.res;
import com.sap.sxe.db.statement;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class jdbc_statement implements statement {


    // Reference to the jdbc connection object
    protected Connection              m_jdbc_connection = null;

    // Reference to the connection object
    protected conn_jdbc               m_connection      = null;

    // Store a sql statement for the users convenience debugging
    protected String                  m_sql             = null;

    // Reference to the jdbc statement used to run all the calls of this object.

    private  Statement               m_statement   = null;


    /**
     * Constructor keeps reference to the connection object.
     * @see com.sap.sxe.db.imp.jdbc.conn_jdbc
     */
    public jdbc_statement(conn_jdbc connection,Statement jdbc_statement,String sql) {
        // The JDBC statement and the connection wrapper given here are shared with every res_jdbc
        // this object creates; the sql string is kept for error messages and for get_result_set.
        m_connection = connection;
        m_sql = sql;
        m_statement = jdbc_statement;
    }


    @Override
    public res execute_query(String sql) throws exc_database_error {

        // Declared outside the try so that the catch block can still close a result set that was
        // opened before the failure.
        ResultSet   result  = null;
        res_jdbc    res     = null;

        try {

            // allocate a new res_jdbc object and pass in the result

            result  = m_statement.executeQuery(sql);

            // next() moves the cursor onto the first row, so a query with no rows closes this
            // whole statement and returns null; callers must check for null, and a returned
            // res_jdbc already sits on its first row.
            if(!result.next()) {
                close();
                return null;
            }

            // The res_jdbc gets the sql that was actually executed, not m_sql, so its text can
            // differ from what this statement's own error messages show.
            res = new res_jdbc(m_connection,result, m_statement, sql);

            return res;

        }
        catch (Exception e) {

            // db_reconnect inspects the exception; a status of 1 means the connection was
            // reestablished.
            short status = m_connection.db_reconnect(e);

            // status 1: the connection was reestablished
            if(1 == status) {
                // The rerun's result is dropped and the method still ends by throwing, so the
                // caller always gets an exception on this path, even when the rerun succeeded.
                execute_query(sql);
                // ###################################################################################
                // It is critical here that we relinquish control after successfully reconnecting to
                // the database and rerunning a query!
                // ###################################################################################
                throw new exc_database_error("Error in jdbc_statement.execute_query(String sql)\n" + "Statement: " + m_sql + "\n" + e);
            }

            try {
                // Only status 0 closes an already opened result set; errors while closing are
                // swallowed so the original exception is the one reported.
                if (0 == status && result != null) result.close();
            }
            catch(Exception cex) {
                // known to lead to dump under certain circumstances at runtime
                // for example the sql syntax is incorrect or the table name
                // or a field name is incorrect
            }
            // Every status except 1 ends here, including 0 once its cleanup has run.
            throw new exc_database_error("Error in execute_query of jdbc_statement!\n" + e);
        }
    }


    @Override
    public int execute_update(String sql) throws exc_database_error {

        try {

            // Returns the JDBC row count, for example 3 for an UPDATE that changes three rows, or
            // 0 for a statement that returns nothing.
            return m_statement.executeUpdate(sql);
        }
        catch (Exception e) {

            // The retry is a recursive call, and its row count is returned directly.
            if(1 == m_connection.db_reconnect(e)) {
                return execute_update(sql);
            }
            else {
                throw new exc_database_error("Error in execute_update of jdbc_prepared_statement!\n" + e);
            }
        }
    }


    @Override
    public void close() throws exc_database_error {

        try {

            // Under JDBC, closing the statement also closes its current ResultSet, so any res_jdbc
            // built from this statement can no longer be read afterwards.
            m_statement.close();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                close();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.close()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }
    }


    public int get_max_field_size() throws exc_database_error {
        try {

            // In JDBC a value of 0 here means the field size is not limited.
            return m_statement.getMaxFieldSize();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                return get_max_field_size();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.get_max_field_size()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }
    }


    public void set_max_field_size(int max)throws exc_database_error {
        try {

            m_statement.setMaxFieldSize(max);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                set_max_field_size(max);
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.set_max_field_size()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }
    }


    public int get_max_rows() throws exc_database_error {

        // The starting 0 is overwritten on both successful paths, by the direct call or by the
        // retried one.
        int result = 0;

        // In JDBC a value of 0 here means no row limit.
        try { result = m_statement.getMaxRows(); }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                result = get_max_rows();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.get_max_rows()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

        return result;

    }


    public void set_max_rows(int max) throws exc_database_error {
        try {

            // Under JDBC, rows beyond this limit are dropped silently from later results, and 0
            // removes the limit.
            m_statement.setMaxRows(max);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                set_max_rows(max);
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.set_max_rows(int max)!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public void set_escape_processing(boolean enable) throws exc_database_error {
        try {

            // Controls whether the driver rewrites JDBC escape syntax in the SQL text before
            // sending it.
            m_statement.setEscapeProcessing(enable);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                set_escape_processing(enable);
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.set_escape_processing(boolean enable)!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public int get_query_timeout() throws exc_database_error {
        try {

            // The timeout is in seconds, and 0 means the statement may run without limit.
            return m_statement.getQueryTimeout();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                return get_query_timeout();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.get_query_timeout()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public void set_query_timeout(int seconds)  throws exc_database_error {
        try {

            m_statement.setQueryTimeout(seconds);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                set_query_timeout(seconds);
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.set_query_timeout(int seconds)!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public void cancel()  throws exc_database_error {
        try {

            // JDBC allows this to be called from another thread to stop a statement that is still
            // executing.
            m_statement.cancel();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                cancel();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.cancel()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public void clear_warnings() throws exc_database_error {
        try {

            m_statement.clearWarnings();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                clear_warnings();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.clear_warnings()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public void set_cursor_name(String name)  throws exc_database_error {
        try {

            m_statement.setCursorName(name);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                set_cursor_name(name);
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.set_cursor_name(String name)!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public boolean execute(String sql)  throws exc_database_error {

        boolean result = false;

        try {

            // Under JDBC this is true when the first result is a ResultSet, and false for an
            // update count or no result; get_result_set or get_update_count then reads that
            // result.
            result = m_statement.execute(sql);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                result = execute(sql);
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.execute(Strint sql)!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

        return result;
    }


    public res get_result_set()  throws exc_database_error {

        ResultSet result = null;

        try {

            // JDBC returns null here when the current result is an update count or when there are
            // no more results, and the null is passed on to res_jdbc unchecked; unlike
            // execute_query, the cursor is not moved, and m_sql is used as the statement text.
            result = m_statement.getResultSet();

            // There doesn't seem to be a way to ascertain from the JDBC result whether there
            // are any rows in the result set.

            return new res_jdbc(m_connection,result, m_statement, m_sql);
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
               return get_result_set();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.get_result_set()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

    }


    public int get_update_count()  throws exc_database_error {

        int update_count = 0;

        try {

            // JDBC returns -1 when the current result is a ResultSet or when no results remain, so
            // a result loop ends once get_more_results is false and this value is -1.
            update_count = m_statement.getUpdateCount();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                update_count = get_update_count();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.get_update_count()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

        return update_count;

    }


    public boolean get_more_results()  throws exc_database_error {

        boolean more_results = false;

        try {

            // Under JDBC, moving to the next result implicitly closes any ResultSet opened through
            // get_result_set.
            more_results = m_statement.getMoreResults();
        }
        catch (Exception e) {

            short reconnect_status = m_connection.db_reconnect(e);

            if(1 == reconnect_status) {
                more_results = get_more_results();
            }
            else {
                throw new exc_database_error("Error in jdbc_statement.get_more_results()!\n" + "Statement: " + m_sql + "\n" + e);
            }
        }

        return more_results;

    }

}
