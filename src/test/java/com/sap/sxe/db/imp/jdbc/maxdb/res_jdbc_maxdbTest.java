/*
 * Reads one row through conn_jdbc_maxdb over a MariaDB connection and checks two conversions of
 * its res. A timestamp must keep every field, month included, and a NULL decimal read as an int
 * must give null rather than zero.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sap.sxe.db.res;
import com.sap.sxe.sys.SAPTimestamp;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/**
 * The MaxDB result class converts driver values without server specifics, so it is run here on a
 * MariaDB connection.
 */
class res_jdbc_maxdbTest {

    private static final String URL = "jdbc:mysql://127.0.0.1:3306/test";

    @Test
    void timestampKeepsItsMonthAndNullDecimalReadsAsNull() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "root", "")) {
            // The connection that is already open is handed to the engine, and the query runs on
            // it.
            conn_jdbc_maxdb engine = new conn_jdbc_maxdb(URL, "root", "com.mysql.jdbc.Driver", connection, "");
            res r = engine.db_execute_query("SELECT TIMESTAMP('2024-03-15 10:20:30'), CAST(NULL AS DECIMAL(5,0))", false);
            SAPTimestamp ts = r.db_get_row_element_timestamp(0);
            Integer missing = r.db_get_row_element_int(1);
            // Both values are held in locals, and the result is finished before the assertions
            // run.
            r.db_finish();
            assertEquals("20240315102030", ts.formatyyyyMMddHHmmss());
            assertNull(missing);
        }
    }
}
