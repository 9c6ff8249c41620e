package com.sap.sxe.db;

import com.sap.sxe.sys.exc.exc_database_error;

/**
 * An SQL statement run on a database connection.
 */
public interface statement
{
    /**
     * Runs a query.
     *
     * @return the result, positioned on its first row, or null when the query gives no rows
     */
    public res execute_query(String sql) throws exc_database_error;

    /**
     * Runs an insert, update, delete or DDL statement.
     *
     * @return the number of rows affected
     */
    public int execute_update(String sql) throws exc_database_error;

    /**
     * Closes the statement on the database; failures are reported as exc_database_error.
     */
    public void close() throws exc_database_error;
}
