/*
 * Runs TransferDbToDir, configured through system properties, against a fresh MySQL database
 * holding one two-row table, and checks the files it writes into a temporary folder.
 */
package com.sap.sxe.maintenance.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransferDbToDirTest {

    @TempDir
    Path dir;

    /** Every table is exported one column per file, with the column types in "types". */
    @Test
    void exportsEachColumnToAFile() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            // Dropping and recreating the database ensures that T1 holds exactly the two rows
            // inserted below.
            c.createStatement().execute("DROP DATABASE IF EXISTS data_transfer");
            c.createStatement().execute("CREATE DATABASE data_transfer");
            c.createStatement().execute("CREATE TABLE data_transfer.T1 (C VARCHAR(10), N INTEGER)");
            c.createStatement().execute("INSERT INTO data_transfer.T1 VALUES ('a', 1), ('b', 2)");
        }
        // The constructor performs the whole export, so these properties must be set before it
        // runs; the finally block clears them so that no other test sees them.
        System.setProperty("transferDbToDir.url", "jdbc:mysql://127.0.0.1:3306/data_transfer");
        System.setProperty("transferDbToDir.user", "root");
        System.setProperty("transferDbToDir.driver", "com.mysql.jdbc.Driver");
        System.setProperty("transferDbToDir.dir", dir.toString());
        try {
            new TransferDbToDir();
        } finally {
            System.clearProperty("transferDbToDir.url");
            System.clearProperty("transferDbToDir.user");
            System.clearProperty("transferDbToDir.driver");
            System.clearProperty("transferDbToDir.dir");
        }
        // Each table gets a folder and each column a file inside it, and the text column C holds
        // one line per row.
        assertEquals(List.of("a", "b"), Files.readAllLines(dir.resolve("T1").resolve("C")));
        // N is checked by size only: 8 bytes for two rows, that is 4 per value.
        assertEquals(8, Files.size(dir.resolve("T1").resolve("N")));
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(dir.resolve("types")))) {
            // The types file holds a serialized Hashtable that maps each table name to a Hashtable
            // keyed by column name.
            Hashtable types = (Hashtable) in.readObject();
            assertTrue(((Hashtable) types.get("T1")).containsKey("C"));
        }
    }
}
