/*
 * Drives conn_jdbc_mysql end to end on a local MariaDB server. open drops and recreates
 * sxe_engine_test, opens the shared db through DbManager, and builds SXE_ITEM with a primary key
 * and a second index through the engine's catalog objects. writeReadModifyDelete covers appends,
 * filtered and sorted reads, Ranges, updates, deletes and counts. catalog opens a second db to
 * read that schema back from the server. sqlScriptAndTransaction runs an SQL file through
 * sql_processor and rolls back a transaction, and errors checks the exceptions.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import static org.junit.jupiter.api.Assertions.*;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.Ranges;
import com.sap.sxe.db.db;
import com.sap.sxe.db.imp.index_imp;
import com.sap.sxe.db.index;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MySQL engine against the MariaDB server of this machine (127.0.0.1:3306, root, empty
 * password), opened through DbManager like the loader does.
 */
class MySqlEngineTest
{
    // Connector/J gives NON_UNIQUE of getIndexInfo as a number only when it reads the catalog from
    // information_schema
    static final String URL = "jdbc:mysql://127.0.0.1:3306/sxe_engine_test?nullDatabaseMeansCurrent=true&useInformationSchema=true";

    /**
     * Opened once in open and shared by every test; close hands it back to DbManager.
     */
    static db database;

    @BeforeAll
    static void open() throws Exception
    {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
             Statement s = c.createStatement())
        {
            s.executeUpdate("DROP DATABASE IF EXISTS sxe_engine_test");
            s.executeUpdate("CREATE DATABASE sxe_engine_test");
        }
        database = DbManager.getInstance().openDb(URL, "root", "", "com.mysql.jdbc.Driver");
        // engine choice by driver class
        assertTrue(database.db_get_connection() instanceof conn_jdbc_mysql);

        // the table the loader would create through the catalog
        tables tabs = database.db_get_connection().db_get_current_schema().get_tables();
        // Each column's type comes from the server's type info, looked up by the numeric code
        // passed to add.
        type_infos types = database.db_meta_data().get_type_info();
        // The table is described column by column and then sent to the server by create_table
        // below.
        table item = tabs.new_table("SXE_ITEM");
        columns cols = item.get_columns();
        // ID is the only column passed as not nullable and is made the primary key below. AMOUNT
        // gets size 10 and 2 digits, which catalog later reads back.
        column id = add(cols, "ID", types, 4, -1, -1, false);
        add(cols, "NAME", types, 12, 20, -1, true);
        add(cols, "AMOUNT", types, 10, 10, 2, true);
        add(cols, "VALID_FROM", types, 14, -1, -1, true);
        add(cols, "CHANGED", types, 16, -1, -1, true);
        item.set_primary_keys(new column[] { id });
        tabs.create_table(item);
        // The index is created on the table as looked up again by name, and catalog later finds it
        // under IX_BYNAME_SXE_ITEM, not BYNAME.
        tabs.get_table("SXE_ITEM").get_indexes().create_index(new index_imp("BYNAME", new String[] { "NAME", "VALID_FROM" }, false));
    }

    /**
     * Adds one column description, setting its ordinal position to the current count plus one.
     * This must happen before add_column, and it makes ID position 1 and CHANGED position 5.
     */
    static column add(columns cols, String name, type_infos types, int type, int size, int digits, boolean nullable)
    {
        column col = cols.new_column();
        col.set_name(name);
        col.set_data_type(types.get_type_info(type));
        col.set_size(size);
        col.set_digits(digits);
        col.set_is_nullable(nullable);
        col.set_ordinal_position(cols.get_columns_count() + 1);
        cols.add_column(col);
        return col;
    }

    /**
     * Builds the pairs of one full row. AMOUNT is a BIGDECIMAL made from the text, so 12.50 keeps
     * its two decimals, and CHANGED is typed SAPTIMESTAMP explicitly.
     */
    static sys_query_pair[] row(int id, String name, String amount, SAPDate from, SAPTimestamp changed)
    {
        return new sys_query_pair[] { new sys_query_pair("ID", id), new sys_query_pair("NAME", name),
            new sys_query_pair("AMOUNT", new sys_variant(sys_variant.BIGDECIMAL, new BigDecimal(amount))),
            new sys_query_pair("VALID_FROM", new sys_variant(from)),
            new sys_query_pair("CHANGED", new sys_variant(sys_variant.SAPTIMESTAMP, changed)) };
    }

    @AfterAll
    static void close()
    {
        DbManager.getInstance().closeDb(database);
        // After closeDb the db has to report that it is no longer in use.
        assertFalse(database.db_is_in_use());
    }

    @Test
    void writeReadModifyDelete()
    {
        database.db_append_table("SXE_ITEM", row(1, "alpha", "12.50", new SAPDate(2024, 1, 31), new SAPTimestamp(2024, 1, 31, 23, 59, 58)));
        database.db_append_table("SXE_ITEM", row(2, "it's", "-3.25", new SAPDate(1999, 12, 1), new SAPTimestamp(1999, 12, 1, 0, 0, 1)));
        database.db_append_table("SXE_ITEM", row(3, "gamma", "0.00", new SAPDate(2000, 2, 29), new SAPTimestamp(2000, 2, 29, 12, 0, 0)));

        String[] projection = { "ID", "NAME", "AMOUNT", "VALID_FROM", "CHANGED" };
        // The quote in it's has to survive both the append and the WHERE value.
        res r = database.db_read_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("NAME", "it's") }, projection);
        assertFalse(res.db_empty_results_p(r));
        assertEquals(2, r.db_get_row_element_int(0).intValue());
        assertEquals("it's", r.db_get_row_element_string("NAME"));
        assertEquals(new BigDecimal("-3.25"), r.db_get_row_element_decimal(2));
        SAPDate from = r.db_get_row_element_date(3);
        assertEquals("19991201", from.formatYYYYMMDD());
        SAPTimestamp changed = r.db_get_row_element_timestamp(4);
        assertEquals("19991201000001", changed.formatyyyyMMddHHmmss());
        // Only row 2 matches, so there is no next row and the result is at its end.
        assertFalse(r.db_next_row_p());
        assertTrue(r.db_eof_p());
        r.db_finish();

        // same column twice: OR; other column: AND; sorted
        r = database.db_read_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("ID", 1), new sys_query_pair("ID", 3),
            new sys_query_pair("ID", 2), new sys_query_pair("NAME", "alpha", "<>") }, projection, new String[] { "NAME" });
        // ID 1, 3 or 2 with NAME other than alpha leaves row 3 gamma and row 2 it's, and sorting
        // by NAME puts gamma first.
        assertEquals("gamma", r.db_get_row_element_string(1));
        assertTrue(r.db_next_row_p());
        assertEquals("it's", r.db_get_row_element_string(1));
        assertFalse(r.db_next_row_p());
        r.db_finish();

        // No row with ID 4 exists yet, and an empty read gives null rather than an empty result.
        assertNull(database.db_read_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("ID", 4) }, projection));

        // ranges next to the pairs; a NULL decimal read as int
        database.db_append_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("ID", 4), new sys_query_pair("NAME", "beta") });
        Ranges names = new Ranges("NAME");
        // Rows qualify by NAME between b and c or equal to gamma, and by ID below 4.
        names.addIncludingInterval("b", "c");
        names.addIncludingValue("gamma");
        r = database.db_get_connection().db_read_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("ID", 4, "<") },
            projection, new Ranges[] { names });
        // Trace: alpha and it's fall outside the names, and beta (ID 4) fails ID < 4, which leaves
        // only ID 3 gamma.
        assertEquals(3, r.db_get_row_element_int(0).intValue());
        assertFalse(r.db_next_row_p());
        r = database.db_read_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("ID", 4) }, projection);
        // Row 4 was appended with ID and NAME only, so AMOUNT is NULL and reads as a null Integer.
        assertNull(r.db_get_row_element_int(2));
        r.db_finish();
        // Row 4 is removed, so the counts below see only rows 1 to 3.
        database.db_delete_table("SXE_ITEM", new sys_query_pair("ID", 4));

        // db_modify_table sets NAME to delta where ID is 3 and returns the number of changed rows.
        assertEquals(1, database.db_modify_table("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("ID", 3) },
            new sys_query_pair[] { new sys_query_pair("NAME", "delta") }).intValue());
        assertEquals(1, database.db_row_count("SXE_ITEM", new sys_query_pair[] { new sys_query_pair("NAME", "delta") }));
        assertEquals(1, database.db_delete_table("SXE_ITEM", new sys_query_pair("ID", 3)).intValue());
        // With rows 4 and 3 deleted, rows 1 and 2 remain.
        assertEquals(2, database.db_row_count("SXE_ITEM"));
    }

    @Test
    void catalog() throws Exception
    {
        // The table is created before the second db opens, so that db's catalog contains it.
        database.db_exec("CREATE TABLE SXE_PLAIN (K INT)");
        // a second connection loads the catalog from the server
        db other = DbManager.getInstance().openDb(URL, "root", "", "com.mysql.jdbc.Driver");
        try
        {
            // The second db reads SXE_ITEM from the server, so the columns, key and indexes
            // checked below are what the engine wrote and not the descriptions built in open.
            table item = other.db_get_connection().db_get_current_schema().get_tables().get_table("SXE_ITEM");
            assertNotNull(item);
            columns cols = item.get_columns();
            assertEquals(5, cols.get_columns_count());
            // The type code 14 passed for VALID_FROM in open comes back as 14.
            assertEquals(14, cols.get_column("VALID_FROM").get_data_type().get_data_type());
            assertEquals(2, cols.get_column("AMOUNT").get_digits());
            assertFalse(cols.get_column("ID").is_nullable());

            column[] keys = item.get_primary_keys();
            assertEquals(1, keys.length);
            assertEquals("ID", keys[0].get_name());

            // create_index stored BYNAME under the name IX_BYNAME_SXE_ITEM.
            index byName = item.get_indexes().get_index("IX_BYNAME_SXE_ITEM");
            assertArrayEquals(new String[] { "NAME", "VALID_FROM" }, byName.get_columns());
            // The primary key shows up as an index named PRIMARY.
            assertArrayEquals(new String[] { "ID" }, item.get_indexes().get_index("PRIMARY").get_columns());
            // a table without indexes gets no nameless one
            assertNull(other.db_get_connection().db_get_current_schema().get_tables().get_table("SXE_PLAIN").get_indexes().get_index(""));
        }
        finally
        {
            // Only the second db is closed; the shared one stays open for the other tests.
            other.db_close();
        }
    }

    @Test
    void sqlScriptAndTransaction(@TempDir File dir) throws Exception
    {
        File script = new File(dir, "create.sql");
        // The script mixes a line comment, a block comment, a semicolon inside a literal and --
        // inside a literal. sql_processor must therefore split statements only at separators
        // outside quotes and comments.
        Files.write(script.toPath(), ("-- tables of the test\n"
            + "CREATE TABLE SXE_SCRIPT (K VARCHAR(10) NOT NULL, TXT VARCHAR(40));\n"
            + "/* a row whose text holds the separator */\n"
            + "INSERT INTO SXE_SCRIPT VALUES ('a', 'x;y');\n"
            + "INSERT INTO SXE_SCRIPT VALUES ('b', '--');\n").getBytes("UTF-8"));
        sql_processor.start(database, script.getPath());
        // A null query reads all rows, and sorting by K puts a before b.
        res r = database.db_read_table("SXE_SCRIPT", null, new String[] { "TXT" }, new String[] { "K" });
        assertEquals("x;y", r.db_get_row_element_string(0));
        assertTrue(r.db_next_row_p());
        assertEquals("--", r.db_get_row_element_string(0));
        r.db_finish();

        // a language table gets the binary collation on its short VARCHAR columns, the last one too
        database.db_exec("CREATE TABLE T002 (SPRAS VARCHAR(1) NOT NULL, LAISO VARCHAR(2))");
        assertEquals(0, database.db_row_count("T002"));

        // Row c is appended inside the transaction and then rolled back, so the count stays at the
        // two rows from the script.
        database.db_start_trans();
        assertTrue(database.db_is_in_trans());
        database.db_append_table("SXE_SCRIPT", new sys_query_pair[] { new sys_query_pair("K", "c") });
        database.db_rollback();
        assertEquals(2, database.db_row_count("SXE_SCRIPT"));
    }

    @Test
    void errors()
    {
        // Reading a table that does not exist raises exc_database_error, and its message names the
        // table.
        exc_database_error e = assertThrows(exc_database_error.class, () -> database.db_read_table("SXE_MISSING"));
        assertTrue(e.getMessage().contains("SXE_MISSING"), e.getMessage());
        // An unknown driver class also fails with exc_database_error, this time from openDb.
        assertThrows(exc_database_error.class, () -> DbManager.getInstance().openDb(URL, "root", "", "no.such.Driver"));
    }
}
