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

    private static Object field(Object o, String name) throws Exception {
        Field f = TableConstructor.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Process builds the URL from the fields and runs the chosen script on the database. */
    @Test
    void processRunsTheScript() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            c.createStatement().execute("DROP DATABASE IF EXISTS data_tableconstructor");
            c.createStatement().execute("CREATE DATABASE data_tableconstructor");
        }
        Path script = dir.resolve("script.sql");
        Files.writeString(script, "CREATE TABLE TC1 (A VARCHAR(3));\nINSERT INTO TC1 VALUES ('x');\n");

        TableConstructor[] frame = new TableConstructor[1];
        SwingUtilities.invokeAndWait(() ->
            frame[0] = new TableConstructor("root", "", "000", "data_tableconstructor", "127.0.0.1", "3306"));
        try {
            Field fileName = TableConstructor.class.getDeclaredField("fileName");
            fileName.setAccessible(true);
            fileName.set(frame[0], script.toString());
            JComboBox combo = (JComboBox) field(frame[0], "systemCombo");
            JButton process = (JButton) field(frame[0], "processBut");
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> SwingUtilities.invokeAndWait(() -> {
                combo.setSelectedItem("MySQL");
                process.doClick();
            }));
            assertEquals("Script successfully executed", ((JLabel) field(frame[0], "statusLbl")).getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/data_tableconstructor", "root", "")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT A FROM TC1");
            assertTrue(rs.next());
            assertEquals("x", rs.getString(1));
        }
    }

    /** A second Process after the database name was corrected runs the script on the corrected database. */
    @Test
    void processAgainUsesTheCorrectedDatabase() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            for (String name : new String[] {"data_tableconstructor_a", "data_tableconstructor_b"}) {
                c.createStatement().execute("DROP DATABASE IF EXISTS " + name);
                c.createStatement().execute("CREATE DATABASE " + name);
            }
        }
        Path script = dir.resolve("script.sql");
        Files.writeString(script, "CREATE TABLE IF NOT EXISTS TC2 (A VARCHAR(3));\nINSERT INTO TC2 VALUES ('y');\n");

        TableConstructor[] frame = new TableConstructor[1];
        SwingUtilities.invokeAndWait(() ->
            frame[0] = new TableConstructor("root", "", "000", "data_tableconstructor_a", "127.0.0.1", "3306"));
        try {
            Field fileName = TableConstructor.class.getDeclaredField("fileName");
            fileName.setAccessible(true);
            fileName.set(frame[0], script.toString());
            JComboBox combo = (JComboBox) field(frame[0], "systemCombo");
            JButton process = (JButton) field(frame[0], "processBut");
            JTextField db = (JTextField) field(frame[0], "dbTxt");
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> SwingUtilities.invokeAndWait(() -> {
                combo.setSelectedItem("MySQL");
                process.doClick();
                db.setText("data_tableconstructor_b");
                process.doClick();
            }));
            assertEquals("Script successfully executed", ((JLabel) field(frame[0], "statusLbl")).getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/data_tableconstructor_b", "root", "")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT A FROM TC2");
            assertTrue(rs.next());
            assertEquals("y", rs.getString(1));
        }
    }
}
