/*
 * Drives the TableConstructor window through its private Swing fields to run an SQL script file
 * against a local MySQL database, then checks the result over JDBC. Each test recreates its
 * databases empty, writes the script to a temporary file, builds the window on the event thread
 * and sets the private fileName to that file instead of choosing one in the window. Clicks also
 * happen on the event thread, inside a 60-second preemptive timeout. The status label is read
 * afterwards, the window is disposed in a finally block, and only then is the table queried. Both
 * tests are skipped when no display is present.
 */
package com.sap.sxe.maintenance.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.Duration;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Needs a display (e.g. Xvfb); skipped when headless. */
class TableConstructorTest {

    @TempDir
    Path dir;

    /**
     * Reads a private field of TableConstructor by reflection; the name must match the declared
     * field exactly, or getDeclaredField throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = TableConstructor.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Creates the databases empty. */
    private static void createDatabases(String... names) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            for (String name : names) {
                // Dropping first means a script's CREATE TABLE finds no table left over from an
                // earlier run; the names are pasted into SQL unquoted, so they must be plain
                // identifiers.
                c.createStatement().execute("DROP DATABASE IF EXISTS " + name);
                c.createStatement().execute("CREATE DATABASE " + name);
            }
        }
    }

    /** Opens the tool on the database with the script chosen as its file. */
    private TableConstructor open(String database, String script) throws Exception {
        Path file = dir.resolve("script.sql");
        Files.writeString(file, script);
        // The one-element array lets the lambda that runs on the event thread hand the frame back,
        // and invokeAndWait returns only after construction has finished.
        TableConstructor[] frame = new TableConstructor[1];
        SwingUtilities.invokeAndWait(() ->
            frame[0] = new TableConstructor("root", "", "000", database, "127.0.0.1", "3306"));
        Field fileName = TableConstructor.class.getDeclaredField("fileName");
        fileName.setAccessible(true);
        fileName.set(frame[0], file.toString());
        return frame[0];
    }

    /** Asserts the value of column A in the first row of the table. */
    private static void assertFirstA(String database, String table, String expected) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + database, "root", "")) {
            // Only the first row is checked, so the table must have been filled by the script
            // alone.
            ResultSet rs = c.createStatement().executeQuery("SELECT A FROM " + table);
            assertTrue(rs.next());
            assertEquals(expected, rs.getString(1));
        }
    }

    /** Process builds the URL from the fields and runs the chosen script on the database. */
    @Test
    void processRunsTheScript() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        createDatabases("data_tableconstructor");
        TableConstructor frame = open("data_tableconstructor", "CREATE TABLE TC1 (A VARCHAR(3));\nINSERT INTO TC1 VALUES ('x');\n");
        try {
            JComboBox combo = (JComboBox) field(frame, "systemCombo");
            JButton process = (JButton) field(frame, "processBut");
            // assertTimeoutPreemptively runs the block on another thread and abandons it after 60
            // seconds, so a click that blocks on a dialog or a hung connection fails the test
            // instead of hanging the build.
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> SwingUtilities.invokeAndWait(() -> {
                // The system must be chosen before the click, because the selected item is one of
                // the values the URL is built from.
                combo.setSelectedItem("MySQL");
                process.doClick();
            }));
            assertEquals("Script successfully executed", ((JLabel) field(frame, "statusLbl")).getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
        assertFirstA("data_tableconstructor", "TC1", "x");
    }

    /** A second Process after the database name was corrected runs the script on the corrected database. */
    @Test
    void processAgainUsesTheCorrectedDatabase() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        createDatabases("data_tableconstructor_a", "data_tableconstructor_b");
        TableConstructor frame = open("data_tableconstructor_a", "CREATE TABLE IF NOT EXISTS TC2 (A VARCHAR(3));\nINSERT INTO TC2 VALUES ('y');\n");
        try {
            JComboBox combo = (JComboBox) field(frame, "systemCombo");
            JButton process = (JButton) field(frame, "processBut");
            JTextField db = (JTextField) field(frame, "dbTxt");
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> SwingUtilities.invokeAndWait(() -> {
                combo.setSelectedItem("MySQL");
                process.doClick();
                // The first click runs the script on database a; changing the field and clicking
                // again must make Process use the new name rather than a connection or URL kept
                // from the first run.
                db.setText("data_tableconstructor_b");
                process.doClick();
            }));
            assertEquals("Script successfully executed", ((JLabel) field(frame, "statusLbl")).getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
        // Database b was created empty, so a row here can only come from the second Process.
        assertFirstA("data_tableconstructor_b", "TC2", "y");
    }
}
