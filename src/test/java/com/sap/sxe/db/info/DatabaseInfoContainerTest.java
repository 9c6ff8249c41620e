/*
 * Checks the static DatabaseInfoContainer against a copy of the shipped databaseInfo.properties
 * placed in a temporary folder that StaticFileLocationHandler points to. It then checks that
 * ConfigParameters.saveAsString writes the Basis entry and the server properties into its XML. The
 * first test keeps the shipped file's content to prove that it stays unchanged.
 */
package com.sap.sxe.db.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseInfoContainerTest {

    @TempDir
    Path dir;

    /** Updates go to the file in the dataloader folder, not to the shipped one. */
    @Test
    void putWritesTheExtractedCopy() throws Exception {
        // The shipped file comes from the test classpath, and its content is kept to compare at
        // the end.
        Path shipped = new File(DatabaseInfoContainerTest.class.getResource("/data/properties/databaseInfo.properties").toURI()).toPath();
        String before = Files.readString(shipped);
        // The copy goes into a properties subfolder of the base folder set next.
        Path copy = Files.createDirectories(dir.resolve("properties")).resolve("databaseInfo.properties");
        Files.copy(shipped, copy);
        // Set before any DatabaseInfoContainer call in this test.
        StaticFileLocationHandler.setBaseName(dir.toString());

        assertEquals("TRUE", DatabaseInfoContainer.get("Default", DatabaseInfoContainer.IS_ACTIVE));
        DatabaseInfoContainer.put("Second", DatabaseInfoContainer.PASSWORD, "pw");
        DatabaseInfoContainer.put("Second", DatabaseInfoContainer.IS_ACTIVE, DatabaseInfoContainer.IS_ACTIVE_TRUE);

        assertEquals("pw", DatabaseInfoContainer.get("Second", DatabaseInfoContainer.PASSWORD));
        // Default read TRUE before; marking Second active turned Default's flag to FALSE.
        assertEquals("FALSE", DatabaseInfoContainer.get("Default", DatabaseInfoContainer.IS_ACTIVE));
        // Properties-style output escapes '#' in a key with a backslash; the key joins the entry
        // name and the property name with '#'.
        assertTrue(Files.readString(copy).contains("Second\\#PASSWORD=pw"));
        assertEquals(before, Files.readString(shipped));
    }

    /** The parameters written keep the system ID of a Basis entry with a direct server connection, and the server parameters. */
    @Test
    void savedParametersKeepTheSystemIdOfAServerConnectionAndTheServerParameters() {
        // An entry named ERP on host erphost with "00", "true" and true as the remaining
        // arguments.
        DatabaseInfo erp = new DatabaseInfo("ERP", "erphost", "00", String.valueOf(true), true);
        erp.setSystemID("ABC");
        Vector<DatabaseInfo> infos = new Vector<>();
        infos.add(erp);
        Properties server = new Properties();
        server.setProperty("INSTALLATION_TYPE", "custom");
        // The third argument is passed as null.
        String xml = ConfigParameters.saveAsString(infos, server, null);
        assertTrue(xml.contains("ApplicationServer=\"erphost\"") && xml.contains("SystemId=\"ABC\""), xml);
        // the server parameters are written too
        assertTrue(xml.contains("<Server><Property Name=\"INSTALLATION_TYPE\" Value=\"custom\"/></Server>"), xml);
    }
}
