/*
 * Checks the WHERE text that the MySQL engine's sql_string_factory builds from sys_query_pair
 * arrays and Ranges, and that the same conditions select the expected rows on MariaDB. setUp
 * recreates catalog_test.ITEMS with five fixed rows and opens one db that every test shares. The
 * ids helper drains a result into a list of first-column ints. The last test builds text through
 * conn_jdbc_hana without a server, and there values are written as literals instead of
 * placeholders.
 */
package com.sap.sxe.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sap.sxe.db.imp.jdbc.hana.conn_jdbc_hana;

/**
 * WHERE clauses from sys_query_pair and Ranges, built by the MySQL engine's SQL factory and run on
 * MariaDB with the values bound as parameters.
 */
class QueryPairWhereTest {

    private static final String URL = "jdbc:mysql://127.0.0.1:3306/catalog_test";
    private static db database;

    @BeforeAll
    static void setUp() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
             Statement st = c.createStatement()) {
            st.execute("CREATE DATABASE IF NOT EXISTS catalog_test");
            st.execute("DROP TABLE IF EXISTS catalog_test.ITEMS");
            st.execute("CREATE TABLE catalog_test.ITEMS (ID INT PRIMARY KEY, NAME VARCHAR(20), QTY INT)");
            // Row 3 holds a quote in its name, so the bound values are shown to need no escaping;
            // rows 1 and 5 share the name a but differ in QTY.
            st.execute("INSERT INTO catalog_test.ITEMS VALUES (1,'a',1),(2,'b',9),(3,'O''Neil',7),(4,'c',8),(5,'a',6)");
        }
        database = db.db_open(URL, "root", "", "com.mysql.jdbc.Driver");
    }

    @AfterAll
    static void tearDown() {
        database.db_close();
    }

    /**
     * Accepts null, which db_read_table returns when nothing matches, and then gives an empty
     * list. It stops when db_next_row_p reports no further row and finishes any non-null result.
     */
    private static List<Integer> ids(res r) {
        List<Integer> ids = new ArrayList<>();
        while (r != null && !r.db_eof_p()) {
            ids.add(r.db_get_row_element_int(0));
            if (!r.db_next_row_p()) {
                break;
            }
        }
        if (r != null) {
            r.db_finish();
        }
        return ids;
    }

    @Test
    void sameColumnIsOredOtherColumnsAndedValuesBound() {
        sys_query_pair[] query = { new sys_query_pair("NAME", "a"), new sys_query_pair("NAME", "O'Neil"),
                new sys_query_pair("QTY", 5, ">") };
        assertEquals(" WHERE ( `NAME` = ? OR `NAME` = ? ) AND ( `QTY` > ? )",
                database.db_get_connection().get_sql_string_factory().get_sql_string_where(query));
        // Trace: NAME must be a or O'Neil, and QTY must be above 5. Row 1 has QTY 1 and fails,
        // while rows 3 (QTY 7) and 5 (QTY 6) pass, so sorting by ID gives 3, 5.
        assertEquals(List.of(3, 5), ids(database.db_read_table("ITEMS", query, new String[] { "ID" }, new String[] { "ID" })));
        // The text with quotes and OR is bound as one value and matches no NAME, so the read
        // returns null instead of any row.
        assertNull(database.db_read_table("ITEMS", new sys_query_pair[] { new sys_query_pair("NAME", "x' OR '1'='1") }));
    }

    @Test
    void sequenceValuesAndRanges() {
        sys_query_pair[] query = { new sys_query_pair("ID", new sys_variant(sys_variant.INTEGERSEQ, new int[] { 1, 3, 4, 5 })) };
        Ranges names = new Ranges("NAME");
        names.addIncludingInterval("b", "d");
        names.addIncludingValue("a");
        names.addExcludingValue("c");
        List<String> values = new ArrayList<>();
        // The values list collects the bound values in placeholder order. The including value a
        // comes before the interval bounds b and d, although the interval was added first, and the
        // excluding c comes last.
        assertEquals("SELECT `ID` FROM `ITEMS` WHERE ( `NAME` = ? OR `NAME` BETWEEN ? AND ? ) AND NOT ( `NAME` = ? )",
                database.db_get_connection().get_sql_string_factory().get_sql_string_select("ITEMS", null,
                        new String[] { "ID" }, null, new Ranges[] { names }, "", values));
        assertEquals(List.of("a", "b", "d", "c"), values);
        // IDs 1, 3, 4 and 5 are then checked against the name ranges: 1 and 5 are a, 4 is the
        // excluded c, and O'Neil lies outside b to d, giving 1, 5.
        assertEquals(List.of(1, 5), ids(database.db_get_connection().db_read_table("ITEMS", query, new String[] { "ID" },
                new Ranges[] { names })));
    }

    /** The HANA engine's SELECT text without conditions, built without a server. */
    @Test
    void hanaSelectWithoutConditions() {
        // Only SQL text is built from this connection object; nothing is queried through it.
        sql_string_factory hana = new conn_jdbc_hana("jdbc:sap://h", "U", "com.sap.db.jdbc.Driver", null, "").get_sql_string_factory();
        // Identifiers are double-quoted here rather than backtick-quoted, and with no pairs and no
        // ranges no WHERE is appended.
        assertEquals("SELECT \"ID\" FROM \"ITEMS\"", hana.get_sql_string_select("ITEMS", null, new String[] { "ID" }, null, null, "", null));
        Ranges names = new Ranges("NAME");
        names.addIncludingValue("a");
        // With a null values list the range value is written inline as the literal 'a'. An empty
        // pair array together with a null projection gives SELECT *.
        assertEquals("SELECT * FROM \"ITEMS\" WHERE ( \"NAME\" = 'a' )",
                hana.get_sql_string_select("ITEMS", new sys_query_pair[0], null, null, new Ranges[] { names }, "", null));
    }
}
