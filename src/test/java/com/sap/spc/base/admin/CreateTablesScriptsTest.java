/*
 * Runs LocalAdminManager.generateTables against a freshly created MariaDB database and checks what
 * it leaves there. The dataloader resource folder is copied into a temporary directory and made
 * the StaticFileLocationHandler base. The two SQL scripts and an extended prefilledTables.txt go
 * into a scripts folder beside that copy, and generateTables is given the temporary directory as
 * its root. Afterwards five expected tables must exist in information_schema, and the one added
 * prefill row must be readable.
 */
package com.sap.spc.base.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreateTablesScriptsTest {

    @TempDir
    Path dir;

    /** The shipped spe.sql and sce.sql run on MariaDB, then the prefilled rows go in through the schemes. */
    @Test
    void scriptsCreateTheTablesAndPrefillLoads() throws Exception {
        // The folder that holds dataloader.properties on the test class path is the shipped data
        // folder; both the resource copy and the scripts are taken from it.
        File data = new File(CreateTablesScriptsTest.class.getResource("/data/dataloader.properties").toURI()).getParentFile();
        // the dataloader resources are read from a copy of the data folder
        for (Path p : (Iterable<Path>) Files.walk(data.toPath())::iterator) {
            // Files.walk yields the root first, and the root relativizes to an empty path, so the
            // first target is the res folder itself.
            Path to = dir.resolve("res").resolve(data.toPath().relativize(p).toString());
            // The walk visits each directory before its contents, so createDirectories has made
            // the parent before any file is copied into it.
            if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
        }
        // The base name is static, so from here on every read through StaticFileLocationHandler
        // sees the copy under res.
        StaticFileLocationHandler.setBaseName(dir.resolve("res").toString());
        Path scripts = Files.createDirectories(dir.resolve("scripts"));
        Files.copy(data.toPath().resolve("scripts/spe.sql"), scripts.resolve("spe.sql"));
        Files.copy(data.toPath().resolve("scripts/sce.sql"), scripts.resolve("sce.sql"));
        // the shipped file (its comment lines) followed by one row
        Files.writeString(scripts.resolve("prefilledTables.txt"),
            Files.readString(data.toPath().resolve("scripts/prefilledTables.txt"))
            + "METADATA|TCURC|MANDT|WAERS|ISOCD\nINSERT|TCURC|000|EUR|EUR\n");
        // The database is dropped and created over a connection without a schema, so each run
        // starts with no tables.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            c.createStatement().execute("DROP DATABASE IF EXISTS data_createtables");
            c.createStatement().execute("CREATE DATABASE data_createtables");
        }

        // The arguments are the root holding the scripts folder, the database name, the engine
        // name, host, port, user and password; the last one is passed as null.
        new LocalAdminManager().generateTables(dir.toString(), "data_createtables", "MySQL", "127.0.0.1", "3306", "root", "", null);

        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/data_createtables", "root", "")) {
            ResultSet rs = c.createStatement().executeQuery(
                "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'data_createtables'"
                + " AND table_name IN ('T100', '/SAPCND/T682I', 'COMM_CFGKB', 'COMM_CFGVTABLE', 'SMOSCEINIT')");
            rs.next();
            // The count falls short if any one of the five tables is missing, so all five names
            // must be found.
            assertEquals(5, rs.getInt(1));
            // This row comes from the INSERT line appended to prefilledTables.txt, whose METADATA
            // line names the columns in the same order as the values.
            rs = c.createStatement().executeQuery("SELECT ISOCD FROM TCURC WHERE MANDT = '000' AND WAERS = 'EUR'");
            assertTrue(rs.next());
            assertEquals("EUR", rs.getString(1));
        }
    }
}
