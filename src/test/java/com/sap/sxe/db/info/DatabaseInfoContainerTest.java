package com.sap.sxe.db.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseInfoContainerTest {

    @TempDir
    Path dir;

    /** Updates go to the file in the dataloader folder, not to the shipped one. */
    @Test
    void putWritesTheExtractedCopy() throws Exception {
        // The file shipped on the class path; it is compared again at the end.
        Path shipped = new File(DatabaseInfoContainerTest.class.getResource("/data/properties/databaseInfo.properties").toURI()).toPath();
        String before = Files.readString(shipped);
        Path copy = Files.createDirectories(dir.resolve("properties")).resolve("databaseInfo.properties");
        Files.copy(shipped, copy);
        // Pointing the base name at the temp folder makes the container read and write the copy.
        StaticFileLocationHandler.setBaseName(dir.toString());

        assertEquals("TRUE", DatabaseInfoContainer.get("Default", DatabaseInfoContainer.IS_ACTIVE));
        DatabaseInfoContainer.put("Second", DatabaseInfoContainer.PASSWORD, "pw");
        DatabaseInfoContainer.put("Second", DatabaseInfoContainer.IS_ACTIVE, DatabaseInfoContainer.IS_ACTIVE_TRUE);

        assertEquals("pw", DatabaseInfoContainer.get("Second", DatabaseInfoContainer.PASSWORD));
        // Activating Second switched Default off.
        assertEquals("FALSE", DatabaseInfoContainer.get("Default", DatabaseInfoContainer.IS_ACTIVE));
        // Keys join entry name and field with '#', which the properties file escapes.
        assertTrue(Files.readString(copy).contains("Second\\#PASSWORD=pw"));
        assertEquals(before, Files.readString(shipped));
    }

    /** The parameters written for a Basis entry with a direct server connection keep its system ID. */
    @Test
    void savedParametersKeepTheSystemIdOfAServerConnection() {
        DatabaseInfo erp = new DatabaseInfo("ERP", "erphost", "00", String.valueOf(true), true);
        erp.setSystemID("ABC");
        Vector<DatabaseInfo> infos = new Vector<>();
        infos.add(erp);
        String xml = ConfigParameters.saveAsString(infos, null, null);
        // Both the host and the system ID set after construction must appear as attributes.
        assertTrue(xml.contains("ApplicationServer=\"erphost\"") && xml.contains("SystemId=\"ABC\""), xml);
    }
}
