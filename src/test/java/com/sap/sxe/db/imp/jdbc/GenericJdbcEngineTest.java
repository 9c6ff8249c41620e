/*
 * Wraps a JDBC connection to the local MariaDB server in conn_jdbc and db, runs SQL through
 * db_exec_result and checks the values that res returns. The first test covers type conversion:
 * dates, timestamps (native or as text), a scale-0 decimal, BIT and TIME. The second closes the
 * JDBC connection under an open result and expects the next fetch to raise an error.
 */
package com.sap.sxe.db.imp.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/**
 * The generic JDBC engine (conn_jdbc, res_jdbc), run over a connection to the MariaDB server of
 * this machine.
 */
class GenericJdbcEngineTest
{
    private static final String URL = "jdbc:mysql://127.0.0.1:3306/test";

    @Test
    void readsDateAndTimestamp() throws Exception
    {
        // conn_jdbc takes the URL, the user, a driver class name, the already open connection and
        // an empty string.
        db database = new db(new conn_jdbc(URL, "root", "com.mysql.jdbc.Driver", DriverManager.getConnection(URL, "root", ""), ""));
        try
        {
            res r = database.db_exec_result("SELECT CAST('2024-03-15' AS DATE) AS D, CAST('2024-03-15 10:20:30' AS DATETIME) AS T,"
                + " CAST(-42 AS DECIMAL(5,0)) AS N");
            assertEquals("20240315", r.db_get_row_element_date(0).formatYYYYMMDD());
            assertEquals("20240315102030", r.db_get_row_element_timestamp(1).formatyyyyMMddHHmmss());
            // a scale-0 decimal as text: zero-padded to its precision after the sign
            assertEquals("-00042", r.db_get_row_element_string(2));
            // Finishes the first result before the next statement runs on the same connection.
            r.db_finish();
            // a timestamp held as text, and BIT and TIME columns
            database.db_exec("CREATE TEMPORARY TABLE FLAGS (F BIT(1), T TIME)");
            database.db_exec("INSERT INTO FLAGS VALUES (1, '10:20:30')");
            r = database.db_exec_result("SELECT CAST('20240315102030' AS CHAR(14)) AS S, F, T FROM FLAGS");
            assertEquals("20240315102030", r.db_get_row_element_timestamp(0).formatyyyyMMddHHmmss());
            // A BIT(1) value of 1 reads back as the text "true".
            assertEquals("true", r.db_get_row_element_as_string(1));
            assertEquals("10:20:30", r.db_get_row_element_as_string(2));
            r.db_finish();
        }
        finally
        {
            // In finally, so the connection is closed even when an assertion fails.
            database.db_close();
        }
    }

    @Test
    void lostCursorIsAnErrorAndNotTheEnd() throws Exception
    {
        Connection connection = DriverManager.getConnection(URL, "root", "");
        db database = new db(new conn_jdbc(URL, "root", "com.mysql.jdbc.Driver", connection, ""));
        // The union yields two rows, so after the first there is still one to fetch.
        res r = database.db_exec_result("SELECT 1 UNION SELECT 2");
        connection.close();
        // Advancing must throw exc_database_error; if a lost cursor were reported as end of data,
        // a read would stop short with no sign of failure.
        assertThrows(exc_database_error.class, r::db_next_row_p);
    }
}
