/*
 * Starts the exchange API against a local MySQL database and checks that its converter manager's
 * global scheme holds every table named in eight scheme files. Before init runs, the test makes
 * sure the database exists, copies the data folder found next to dataloader.properties into a
 * temporary folder and points StaticFileLocationHandler at that copy. After init it reads each
 * scheme with XmlDbScheme and looks up its table names, then checks one table's destination name,
 * and calls exit at the end whether or not an assertion failed.
 */
package com.sap.sxe.loader.dbconnector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.maintenance.DatabaseConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.maintenance.XmlDbScheme;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RFCExchangeApiSchemesTest {

    @TempDir
    Path dir;

    /**
     * Each name here is read through XmlDbScheme, so it must be a scheme file that reader can
     * find, and every table in it must have been loaded by init.
     */
    static final String[] SCHEMES = {"databaseCFE_new.xml", "databaseConversion_new.xml",
        "databaseConversion_ProductEngine.xml", "databaseDDICT_new.xml", "databaseProduct_new.xml",
        "databaseSPE_new.xml", "databaseConversion_MasterData.xml", "databaseConfig_new.xml"};

    /** init decodes the eight shipped schemes into the global scheme of the exchange manager. */
    @Test
    void initLoadsAllEightSchemes() throws Exception {
        // Creating the database only if it is absent lets repeated runs reuse it; init connects to
        // this same database name.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "")) {
            c.createStatement().execute("CREATE DATABASE IF NOT EXISTS data_schemes");
        }
        // the worker reads the data files from a copy of the data folder
        Path data = new File(RFCExchangeApiSchemesTest.class.getResource("/data/dataloader.properties").toURI()).getParentFile().toPath();
        // Files.walk lists a directory before its contents, so each folder is created before files
        // are copied into it; the first path is the data folder itself, which resolves to the
        // temporary folder, and createDirectories accepts that existing folder.
        for (Path p : (Iterable<Path>) Files.walk(data)::iterator) {
            Path to = dir.resolve(data.relativize(p).toString());
            if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
        }
        // This must happen before init so that the worker reads the copied files rather than the
        // originals.
        StaticFileLocationHandler.setBaseName(dir.toString());
        Trace trace = new Trace();
        trace.init(null, false);
        RFCExchangeApi api = new RFCExchangeApi(null);
        api.init(null, "root", "", "000", "jdbc:mysql://127.0.0.1:3306/data_schemes", 1, false, false, trace);
        try {
            // The scheme is keyed by table name, which is why containsKey with each scheme's table
            // names is enough to prove the table was loaded.
            Hashtable scheme = api.getRFCExchangeMgr().getConvertorMgr().getGlobalScheme();
            for (String file : SCHEMES) {
                DatabaseConversion db = XmlDbScheme.readDatabaseProperties(file);
                for (Object t : db.getTables()) {
                    String name = ((TableConversion) t).getName();
                    assertTrue(scheme.containsKey(name), file + ": " + name);
                }
            }
            // Besides presence, init records a destination name per table: the source table
            // /SLCE/ADT_RELTN must map to /SLCC/ADT_REL.
            assertEquals("/SLCC/ADT_REL", api.getRFCExchangeMgr().getTable("/SLCE/ADT_RELTN").getDestinationName());
        } finally {
            // Runs even when an assertion fails, so the API opened by init is shut down on every
            // path.
            api.exit();
        }
    }
}
