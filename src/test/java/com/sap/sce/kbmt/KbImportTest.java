/*
 * Builds a fresh MariaDB schema once from the shipped scripts, then drives each import path
 * against it: XML table files in a folder, r3 segment tables with an initial load and a delta, crm
 * and xml_msa segment tables, the tab-separated SMO upload, and blob table creation. The helpers
 * table, kb and charef build SCETAB XML documents as strings. store writes them as rows of a
 * segment table, and kbFolder writes them as files in a folder. readBack turns what landed in
 * COMM_CFGKB and COMM_CFGOCLASS into one string to compare. All tests share the one schema, which
 * @BeforeAll creates, and the static temporary folder.
 */
package com.sap.sce.kbmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.sxe.db.db;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.dbmt.c_pms;
import com.sap.sxe.dbmt.c_upload_smo;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Knowledge base imports (XML files, r3 segments with an update delta, crm segments) and the upload
 * of SMO segments, on MariaDB with the shipped scripts spe.sql and sce.sql. Each job uses its own
 * client, so the jobs do not see each other's knowledge bases.
 */
class KbImportTest {

    /**
     * The schema name; schema() drops and recreates it, so rows left by an earlier run are
     * discarded.
     */
    static final String DB = "kbmt_import_test";
    /**
     * Connector/J options: with nullDatabaseMeansCurrent a null catalog in metadata calls means
     * the current database, and useInformationSchema makes metadata come from information_schema.
     */
    static final String URL = "jdbc:mysql://127.0.0.1:3306/" + DB + "?nullDatabaseMeansCurrent=true&useInformationSchema=true";
    static final String DRIVER = "com.mysql.cj.jdbc.Driver";

    /**
     * Static, so one folder serves every test; each test writes under its own subfolder or file
     * name.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void schema() throws Exception {
        // Connects to the server's existing test database, because the target schema may not exist
        // yet and URL cannot be opened until CREATE DATABASE has run.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
             Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + DB);
            s.execute("CREATE DATABASE " + DB);
        }
        // Opened only after the CREATE DATABASE above, since URL names the new schema.
        db d = DbManager.getInstance().openDb(URL, "root", "", DRIVER);
        // The array fixes the order: spe.sql runs before sce.sql.
        for (String script : new String[] { "spe.sql", "sce.sql" })
            sql_processor.start(d, Paths.get(KbImportTest.class.getResource("/data/scripts/" + script).toURI()).toString());
        DbManager.getInstance().closeDb(d);
    }

    /**
     * Wraps a run of CNAME header elements and a run of row elements (IR, UR, DR with C cells) in
     * a SCETAB root with OP="I" and UD="F". Tests change attributes afterwards by string
     * replacement on the result, as the COLDLM case does.
     */
    static String table(String name, String header, String rows) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SCETAB OP=\"I\" TABLE=\"" + name + "\" UD=\"F\"><HEADER>"
                + header + "</HEADER><ROWS>" + rows + "</ROWS></SCETAB>";
    }

    /**
     * Five columns, the first two marked as key; any row built against it must give its cells in
     * the order name, version, KBID, build, changer.
     */
    static final String KB_HEADER = "<CNAME ITYP=\"CHAR\" LEN=\"30\" KEY=\"X\">KBOBJNAME</CNAME>"
            + "<CNAME ITYP=\"CHAR\" LEN=\"30\" KEY=\"X\">VERSION</CNAME><CNAME ITYP=\"INT\" LEN=\"4\">KBID</CNAME>"
            + "<CNAME ITYP=\"INT\" LEN=\"4\">BUILD</CNAME><CNAME ITYP=\"CHAR\" LEN=\"12\">CHANGER</CNAME>";
    /**
     * Three columns: OBJID as key, then OBJNAME and OBJTYPE.
     */
    static final String CLASS_HEADER = "<CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">OBJID</CNAME>"
            + "<CNAME ITYP=\"CHAR\" LEN=\"30\">OBJNAME</CNAME><CNAME ITYP=\"INT\" LEN=\"2\">OBJTYPE</CNAME>";

    /** The two segments of a knowledge base: its KB row and one class, both with row tag op. */
    static String[] kb(String op, String name, int build, String changer, String classname) {
        // Version 1.0 and KBID 20 are fixed, and the class always has OBJID 1 and OBJTYPE 1. For
        // example kb("UR", "KB_R3", 2, c, "VALVES") gives a KB row with the cells KB_R3, 1.0, 20,
        // 2, c inside UR tags.
        return new String[] {
            table("SCEKB", KB_HEADER,
                    "<" + op + "><C>" + name + "</C><C>1.0</C><C>20</C><C>" + build + "</C><C>" + changer + "</C></" + op + ">"),
            table("SCEOCLASS", CLASS_HEADER, "<" + op + "><C>1</C><C>" + classname + "</C><C>1</C></" + op + ">") };
    }

    /** Stores the segments as XML blocks in a segment table (r3: SMOSCE*, keyed by KBID; crm: SMOSCEKB*, keyed by LOGSYS). */
    static void store(String table, String client, int build, String[] segments) throws Exception {
        // Both families start with SMOSCE, so the second test is what separates crm tables
        // (SMOSCEKBI, SMOSCEKBHD) from r3 tables (SMOSCEINIT, SMOSCEDELT).
        boolean r3 = table.startsWith("SMOSCE") && !table.startsWith("SMOSCEKB");
        // The statement has 8 placeholders for r3 (MANDT, KBID and six segment columns) and 10 for
        // crm (MANDT, LOGSYS, KBOBJNAME, VERSION and the same six).
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             PreparedStatement p = c.prepareStatement("INSERT INTO " + table + " (MANDT, " + (r3 ? "KBID" : "LOGSYS, KBOBJNAME, VERSION")
                     + ", BUILD, SEGMNO, BLKCNT, SEGMNAME, BLKLEN, DATA) VALUES (?, ?, " + (r3 ? "" : "?, ?, ") + "?, ?, ?, ?, ?, ?)")) {
            for (int i = 0; i < segments.length; i++) {
                // A running parameter index, so the branch below can fill one or three key columns
                // and the later values still land on the right placeholders.
                int k = 1;
                p.setString(k++, client);
                if (r3) {
                    // KBID 20, the same value that kb() writes into the KB row.
                    p.setInt(k++, 20);
                } else {
                    // The crm key is LOGSYS LOG2, KB_CRM and version 1.0; the crm test's expected
                    // string takes LOG2 from here, because the KB row itself has no LOGSYS cell.
                    p.setString(k++, "LOG2");
                    p.setString(k++, "KB_CRM");
                    p.setString(k++, "1.0");
                }
                p.setInt(k++, build);
                // Segments are numbered from 1 in array order, and each is stored as a single
                // block (BLKCNT 1).
                p.setInt(k++, i + 1);
                p.setInt(k++, 1);
                // The regex matches the whole string and keeps only the TABLE attribute, so a
                // segment starting '<?xml ...><SCETAB OP="I" TABLE="SCEKB" ...' is stored under
                // the name SCEKB.
                p.setString(k++, segments[i].replaceAll(".*TABLE=\"(\\w+)\".*", "$1"));
                // The whole segment is one block, so BLKLEN is its full character length.
                p.setInt(k++, segments[i].length());
                p.setString(k++, segments[i]);
                p.executeUpdate();
            }
        }
    }

    /** The KB of a client as "name version build changer logsys / class name". */
    static String readBack(String client) throws Exception {
        // Takes the first COMM_CFGKB row of the client, then class OBJID 1 under that row's KBID.
        // It fails the test with a message if either row is missing, and otherwise returns name,
        // version, build, changer and logsys, then " / " and the class name.
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             PreparedStatement kbs = c.prepareStatement("SELECT KBID, KBOBJNAME, VERSION, BUILD, CHANGER, LOGSYS FROM COMM_CFGKB WHERE MANDT = ?");
             PreparedStatement classes = c.prepareStatement("SELECT OBJNAME FROM COMM_CFGOCLASS WHERE MANDT = ? AND KBID = ? AND OBJID = 1")) {
            kbs.setString(1, client);
            ResultSet r = kbs.executeQuery();
            assertTrue(r.next(), "no knowledge base for client " + client);
            // The stored KBID links the class row to this KB, whatever KBID cell the imported XML
            // carried.
            int kbid = r.getInt(1);
            String kb = r.getString(2) + " " + r.getString(3) + " " + r.getInt(4) + " " + r.getString(5) + " " + r.getString(6);
            classes.setString(1, client);
            classes.setInt(2, kbid);
            r = classes.executeQuery();
            assertTrue(r.next(), "no class for client " + client);
            return kb + " / " + r.getString(1);
        }
    }

    /**
     * Each folder gets a load script naming the two tables, the given KB file and a fixed class
     * file with class PUMPS, which is why every folder import reads back as "/ PUMPS".
     */
    static Path kbFolder(String name, String kbXml) throws Exception {
        Path p = Files.createDirectories(dir.resolve(name));
        // Lists the tables one per line, the KB table first.
        Files.writeString(p.resolve("load_script.sql"), "COMM_CFGKB\nCOMM_CFGOCLASS\n");
        Files.writeString(p.resolve("COMM_CFGKB.xml"), kbXml);
        Files.writeString(p.resolve("COMM_CFGOCLASS.xml"), table("COMM_CFGOCLASS", CLASS_HEADER, "<IR><C>1</C><C>PUMPS</C><C>1</C></IR>"));
        return p;
    }

    @Test
    void xmlFileImportWritesTheKnowledgeBaseAndReadsBack() throws Exception {
        // MANDT and LOGSYS key columns come before KB_HEADER. The row has client 000, logsys LOG0,
        // KBID 7 and build 3, which is why the expected string shows build 3 and LOG0.
        Path p = kbFolder("good", table("COMM_CFGKB", "<CNAME ITYP=\"CHAR\" LEN=\"3\" KEY=\"X\">MANDT</CNAME>"
                + "<CNAME ITYP=\"CHAR\" LEN=\"10\">LOGSYS</CNAME>" + KB_HEADER, "<IR><C>000</C><C>LOG0</C><C>PUMP</C><C>1.0</C><C>7</C><C>3</C><C>JANE</C></IR>"));
        kbmtc_import_manager_xml_file.kb_import(p.toString(), URL, "root", "", DRIVER, "000");
        assertEquals("PUMP 1.0 3 JANE LOG0 / PUMPS", readBack("000"));
    }

    @Test
    void xmlFileImportReadsAHeaderWithLineBreaksAndAColumnWithoutLength() throws Exception {
        // MANDT has no LEN attribute, and newlines and indentation sit between the CNAME elements;
        // the result must still equal the one from the compact header.
        Path p = kbFolder("lines", table("COMM_CFGKB", "\n  <CNAME ITYP=\"CHAR\" KEY=\"X\">MANDT</CNAME>\n  <CNAME ITYP=\"CHAR\" LEN=\"10\">LOGSYS</CNAME>\n  "
                + KB_HEADER + "\n", "<IR><C>002</C><C>LOG0</C><C>PUMP</C><C>1.0</C><C>7</C><C>3</C><C>JANE</C></IR>"));
        kbmtc_import_manager_xml_file.kb_import(p.toString(), URL, "root", "", DRIVER, "002");
        assertEquals("PUMP 1.0 3 JANE LOG0 / PUMPS", readBack("002"));
    }

    @Test
    void xmlFileImportKeepsTheEmptyFieldsOfADelimitedRowInTheirColumns() throws Exception {
        // Nine columns: CREADATE first and CREATOR between KBOBJNAME and VERSION. Split on '|',
        // the row "|003|LOG0|PUMP||1.0|7|3|..." yields an empty CREADATE, 003, LOG0, PUMP, an
        // empty CREATOR, 1.0, 7, 3 and the changer. If either empty field were dropped, VERSION
        // would shift into CREATOR and the read back would not match.
        Path p = kbFolder("delimited", table("COMM_CFGKB", "<CNAME ITYP=\"CHAR\" LEN=\"8\">CREADATE</CNAME>"
                + "<CNAME ITYP=\"CHAR\" LEN=\"3\" KEY=\"X\">MANDT</CNAME><CNAME ITYP=\"CHAR\" LEN=\"10\">LOGSYS</CNAME>"
                + "<CNAME ITYP=\"CHAR\" LEN=\"30\" KEY=\"X\">KBOBJNAME</CNAME><CNAME ITYP=\"CHAR\" LEN=\"12\">CREATOR</CNAME>"
                + "<CNAME ITYP=\"CHAR\" LEN=\"30\" KEY=\"X\">VERSION</CNAME><CNAME ITYP=\"INT\" LEN=\"4\">KBID</CNAME>"
                + "<CNAME ITYP=\"INT\" LEN=\"4\">BUILD</CNAME><CNAME ITYP=\"CHAR\" LEN=\"12\">CHANGER</CNAME>",
                "<IR>|003|LOG0|PUMP||1.0|7|3|JANE</IR>").replace("UD=\"F\"", "UD=\"F\" COLDLM=\"|\""));
        kbmtc_import_manager_xml_file.kb_import(p.toString(), URL, "root", "", DRIVER, "003");
        assertEquals("PUMP 1.0 3 JANE LOG0 / PUMPS", readBack("003"));
    }

    @Test
    void malformedKbFileIsRejectedWithTheParserError() throws Exception {
        // Cutting the closing ROWS and SCETAB tags leaves an open IR element, so the file is not
        // well-formed XML.
        Path p = kbFolder("bad", table("COMM_CFGKB", KB_HEADER, "<IR><C>000</C>").replace("</ROWS></SCETAB>", ""));
        exc_inconsistent_database e = assertThrows(exc_inconsistent_database.class,
                () -> kbmtc_import_manager_xml_file.kb_import(p.toString(), URL, "root", "", DRIVER, "001"));
        // The message must start with the parse failure text naming the table COMM_CFGKB.
        assertTrue(e.getMessage().startsWith("Cannot parse xml import data for table COMM_CFGKB"), e.getMessage());
    }

    /** Deleting a knowledge base (row tag DR) also deletes the links it owns to sub knowledge bases. */
    @Test
    void xmlFileDeleteRemovesTheLinksOfTheKnowledgeBase() throws Exception {
        String header = "<CNAME ITYP=\"CHAR\" LEN=\"3\" KEY=\"X\">MANDT</CNAME><CNAME ITYP=\"CHAR\" LEN=\"10\">LOGSYS</CNAME>" + KB_HEADER;
        String row = "<C>002</C><C>LOG0</C><C>PUMP</C><C>1.0</C><C>7</C><C>3</C><C>JANE</C>";
        kbmtc_import_manager_xml_file.kb_import(kbFolder("owner", table("COMM_CFGKB", header, "<IR>" + row + "</IR>")).toString(), URL, "root", "", DRIVER, "002");
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             Statement s = c.createStatement()) {
            // INSERT ... SELECT copies the stored client and KBID, so the test needs no knowledge
            // of which KBID the import assigned; the link points to sub KB 9.
            s.executeUpdate("INSERT INTO COMM_CFGKBLINK (MANDT, KBID, SUBKBID) SELECT MANDT, KBID, 9 FROM COMM_CFGKB WHERE MANDT = '002'");
            // The same key row, now tagged DR, in a new folder.
            kbmtc_import_manager_xml_file.kb_import(kbFolder("ownerDeleted", table("COMM_CFGKB", header, "<DR>" + row + "</DR>")).toString(), URL, "root", "", DRIVER, "002");
            // One query returns both counts, so "0 0" means the KB row and its link row are both
            // gone.
            ResultSet r = s.executeQuery("SELECT (SELECT COUNT(*) FROM COMM_CFGKB WHERE MANDT = '002'), (SELECT COUNT(*) FROM COMM_CFGKBLINK WHERE MANDT = '002')");
            assertTrue(r.next());
            assertEquals("0 0", r.getInt(1) + " " + r.getInt(2));
        }
    }

    /** Characteristic 1 refers to two fields of MARA; op1 and op2 are the row tags of the two references. */
    static String charef(String op1, String op2) {
        // Both rows have CHARID 1 and table MARA: op1 tags the MATNR row and op2 the MATKL row.
        // The delta's charef("UR", "DR") therefore keeps MATNR and deletes MATKL, which is what
        // the later assertion checks.
        return table("SCECHAREF", "<CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">CHARID</CNAME><CNAME ITYP=\"CHAR\" LEN=\"30\" KEY=\"X\">TABLENAME</CNAME>"
                + "<CNAME ITYP=\"CHAR\" LEN=\"30\" KEY=\"X\">FIELDNAME</CNAME>", "<" + op1 + "><C>1</C><C>MARA</C><C>MATNR</C></" + op1 + ">"
                + "<" + op2 + "><C>1</C><C>MARA</C><C>MATKL</C></" + op2 + ">");
    }

    /** r3: the initial load inserts the classic KB, the next build's delta runs kbmtc_update_classic_kb on it. */
    @Test
    void r3ImportInsertsTheKbAndTheDeltaUpdatesIt() throws Exception {
        // Options in the form -name:value. Input and output are the same schema, the passwords are
        // empty, and client 100 with logsys LOG1 is the LOG1 that readBack shows.
        String[] args = { "-drv_in:" + DRIVER, "-ds_in:" + URL, "-user_in:root", "-pwd_in:",
            "-drv_out:" + DRIVER, "-ds_out:" + URL, "-user_out:root", "-pwd_out:", "-client:100", "-logsys:LOG1" };
        String[] kb = kb("IR", "KB_R3", 1, "JANE", "PUMPS");
        // Reuses HASDEC with DECOMPID renamed to CHARID and adds REQUIRED, giving columns OBJID,
        // CHARID, REQUIRED and one row 1, 1, T.
        String hascha = table("SCEHASCHA", HASDEC.replace("DECOMPID", "CHARID") + "<CNAME ITYP=\"CHAR\" LEN=\"1\">REQUIRED</CNAME>",
                "<IR><C>1</C><C>1</C><C>T</C></IR>");
        // The initial load is build 1, with segments 1 to 4 in SMOSCEINIT.
        store("SMOSCEINIT", "100", 1, new String[] { kb[0], kb[1], charef("IR", "IR"), hascha });
        new com.sap.sxe.dbmt.imp.xml.r3.c_import_manager().kb_import(args);
        assertEquals("KB_R3 1.0 1 JANE LOG1 / PUMPS", readBack("100"));
        // SCEHASCHA gives both COMM_CFGHASCHA and COMM_CFGCLFAC
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             ResultSet r = c.createStatement().executeQuery("SELECT (SELECT COUNT(*) FROM COMM_CFGHASCHA WHERE MANDT = '100'), "
                     + "(SELECT COUNT(*) FROM COMM_CFGCLFAC WHERE MANDT = '100' AND CHARID = 1 AND REQUIRED = 'T')")) {
            assertTrue(r.next());
            assertEquals("1 1", r.getInt(1) + " " + r.getInt(2));
        }

        // the delta updates one reference of the characteristic and deletes the other
        kb = kb("UR", "KB_R3", 2, "JOHN", "VALVES");
        // The delta goes into SMOSCEDELT under build 2 and carries no SCEHASCHA segment.
        store("SMOSCEDELT", "100", 2, new String[] { kb[0], kb[1], charef("UR", "DR") });
        new com.sap.sxe.dbmt.imp.xml.r3.c_import_manager().kb_import(args);
        assertEquals("KB_R3 1.0 2 JOHN LOG1 / VALVES", readBack("100"));
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             ResultSet r = c.createStatement().executeQuery("SELECT CHARID, TABLENAME, FIELDNAME FROM COMM_CFGCHAREF WHERE MANDT = '100'")) {
            assertTrue(r.next());
            assertEquals("1 MARA MATNR", r.getInt(1) + " " + r.getString(2) + " " + r.getString(3));
            // Exactly one reference row may remain: the DR row must have removed MATKL.
            assertTrue(!r.next(), "the deleted reference is still there");
        }
    }

    /**
     * Key columns OBJID and DECOMPID; SCEHASCHA reuses them with a rename.
     */
    static final String HASDEC = "<CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">OBJID</CNAME><CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">DECOMPID</CNAME>";

    /** The delta of one KB (client 121) finds the class of a decomposition in its own COMM_CFGHASDEC, not in an earlier KB's delta (client 120). */
    @Test
    void r3DeltaDependencyTakesTheClassOfItsOwnDecomposition() throws Exception {
        // The dependency row has DECOMPID 5, POSID 1 and DEPID 1 but no OBJID column, so the OBJID
        // stored in COMM_CFGPRTDEP has to come from a decomposition row with DECOMPID 5.
        String prtdep = table("SCEPRTDEP", "<CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">DECOMPID</CNAME><CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">POSID</CNAME>"
                + "<CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">DEPID</CNAME>", "<IR><C>5</C><C>1</C><C>1</C></IR>");
        // Client 120 runs first: its initial load has only the KB, and its delta brings HASDEC
        // (OBJID 1, decomposition 5) together with PRTDEP. Client 121 gets HASDEC (OBJID 2,
        // decomposition 5) in its initial load and only PRTDEP in its delta, so OBJID 1 would mean
        // the class was taken from client 120's delta.
        for (String client : new String[] { "120", "121" }) {
            String[] args = { "-drv_in:" + DRIVER, "-ds_in:" + URL, "-user_in:root", "-pwd_in:",
                "-drv_out:" + DRIVER, "-ds_out:" + URL, "-user_out:root", "-pwd_out:", "-client:" + client, "-logsys:LOG1" };
            // OBJID 1 for client 120 and 2 for client 121, both for decomposition 5.
            String hasdec = table("SCEHASDEC", HASDEC, "<IR><C>" + (client.equals("120") ? 1 : 2) + "</C><C>5</C></IR>");
            String[] kb = kb("IR", "KB_R3", 1, "JANE", "PUMPS");
            store("SMOSCEINIT", client, 1, client.equals("120") ? kb : new String[] { kb[0], kb[1], hasdec });
            new com.sap.sxe.dbmt.imp.xml.r3.c_import_manager().kb_import(args);
            kb = kb("UR", "KB_R3", 2, "JOHN", "PUMPS");
            store("SMOSCEDELT", client, 2, client.equals("120") ? new String[] { kb[0], kb[1], hasdec, prtdep } : new String[] { kb[0], kb[1], prtdep });
            new com.sap.sxe.dbmt.imp.xml.r3.c_import_manager().kb_import(args);
        }
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             ResultSet r = c.createStatement().executeQuery("SELECT OBJID FROM COMM_CFGPRTDEP WHERE MANDT = '121'")) {
            assertTrue(r.next());
            assertEquals(2, r.getInt(1));
        }
    }

    @Test
    void crmImportLoadsTheKbSegments() throws Exception {
        // The two KB segments go to the crm item table for client 200; kb() writes KB_CRM as the
        // name, matching the KBOBJNAME key that store() writes.
        store("SMOSCEKBI", "200", 1, kb("IR", "KB_CRM", 1, "JANE", "PUMPS"));
        // A header row in SMOSCEKBHD with the same client, logsys, name, version and build as the
        // segment rows, and one empty segment.
        store("SMOSCEKBHD", "200", 1, new String[] { "" });
        // Input and output are two separate handles on the same schema.
        db in = DbManager.getInstance().openDb(URL, "root", "", DRIVER);
        db out = DbManager.getInstance().openDb(URL, "root", "", DRIVER);
        com.sap.sxe.dbmt.imp.xml.crm.c_import_manager.kb_update(in, out, "200");
        DbManager.getInstance().closeDb(in);
        DbManager.getInstance().closeDb(out);
        assertEquals("KB_CRM 1.0 1 JANE LOG2 / PUMPS", readBack("200"));
    }

    /** xml_msa: the class segment is stored in more blocks than the import reads at a time (500), and tags span two reads. */
    @Test
    void xmlMsaImportReadsASegmentOfMoreBlocksThanOneRead() throws Exception {
        // 25 class rows, OBJID 1 to 25 named PUMP1 to PUMP25; names becomes the expected
        // "PUMP1,PUMP2,...,PUMP25".
        StringBuilder rows = new StringBuilder(), names = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            rows.append("<IR><C>" + i + "</C><C>PUMP" + i + "</C><C>1</C></IR>");
            names.append(i > 1 ? "," : "").append("PUMP" + i);
        }
        // Segment 1 is only the KB row from kb(), and segment 2 is the 25-row class table.
        String[] segments = { kb("IR", "KB_CRM", 1, "JANE", "PUMPS")[0], table("SCEOCLASS", CLASS_HEADER, rows.toString()) };
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             PreparedStatement p = c.prepareStatement("INSERT INTO SMOSCEKBI (MANDT, LOGSYS, KBOBJNAME, VERSION, BUILD, SEGMNO, BLKCNT, SEGMNAME, BLKLEN, DATA)"
                     + " VALUES ('300', 'LOG2', 'KB_CRM', '1.0', 1, ?, ?, ?, ?, ?)")) {
            for (int i = 0; i < segments.length; i++) {
                // a block a character; a blank goes with the character after it, as a block's trailing blanks are not read back
                for (int k = 0, end, block = 1; k < segments[i].length(); k = end, block++) {
                    // Extends the block while its last character is a blank. For example, at " v"
                    // the block starts at the blank, end moves past it, and the block becomes "
                    // v"; a letter with no blank before it becomes a block of length 1.
                    for (end = k + 1; segments[i].charAt(end - 1) == ' '; end++);
                    p.setInt(1, i + 1);
                    p.setInt(2, block);
                    p.setString(3, i == 0 ? "SCEKB" : "SCEOCLASS");
                    // BLKLEN is 1 or 2, the length of the substring stored.
                    p.setInt(4, end - k);
                    p.setString(5, segments[i].substring(k, end));
                    p.addBatch();
                }
            }
            // All blocks of both segments go in one batch.
            p.executeBatch();
        }
        store("SMOSCEKBHD", "300", 1, new String[] { "" });
        db in = DbManager.getInstance().openDb(URL, "root", "", DRIVER);
        db out = DbManager.getInstance().openDb(URL, "root", "", DRIVER);
        // The call runs in another thread and is aborted after one minute, so a block-reading loop
        // that never ends fails the test instead of hanging the build.
        assertTimeoutPreemptively(Duration.ofMinutes(1), () -> com.sap.sxe.dbmt.imp.xml_msa.c_import_manager.kb_update(in, out, "300"));
        DbManager.getInstance().closeDb(in);
        DbManager.getInstance().closeDb(out);
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             ResultSet r = c.createStatement().executeQuery("SELECT GROUP_CONCAT(OBJNAME ORDER BY OBJID) FROM COMM_CFGOCLASS WHERE MANDT = '300'")) {
            assertTrue(r.next());
            assertEquals(names.toString(), r.getString(1));
        }
    }

    @Test
    void uploadSmoLoadsTheTabSeparatedSegments() throws Exception {
        Path f = dir.resolve("smo.txt");
        // Two lines of 15 tab-separated fields. The query below finds them by client 000, KBID 20
        // and build 3, the values in fields one, three and four, and reads SCEKB and SCEKBTX from
        // field nine and <SCETAB/> from field eleven.
        Files.writeString(f, "000\tG1\t20\t3\t1\t1\tA\t \tSCEKB\t12\t<SCETAB/>\tUSER\tTR1\tS\t \n"
                + "000\tG1\t20\t3\t2\t1\tA\t \tSCEKBTX\t12\t<SCETAB/>\tUSER\tTR1\tS\t \n");
        // Arguments: target table, file, URL, user, password, driver class.
        c_upload_smo.main(new String[] { "SMOSCEINIT", f.toString(), URL, "root", "", DRIVER });
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             Statement s = c.createStatement()) {
            ResultSet r = s.executeQuery("SELECT SEGMNO, SEGMNAME, DATA FROM SMOSCEINIT WHERE MANDT = '000' AND KBID = 20 AND BUILD = 3 ORDER BY SEGMNO");
            assertTrue(r.next());
            assertEquals("1 SCEKB <SCETAB/>", r.getInt(1) + " " + r.getString(2) + " " + r.getString(3));
            assertTrue(r.next());
            assertEquals("SCEKBTX", r.getString(2));
        }
    }

    /** The blob table that pms_blob_db creates takes the client column that its delete and insert use. */
    @Test
    void blobTableIsCreatedWithTheClientColumn() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             Statement s = c.createStatement()) {
            // The test itself creates an SCEKB table with a MANDT column before pms_blob_db runs.
            s.execute("CREATE TABLE SCEKB (MANDT VARCHAR(3), KBID INT, KBOBJNAME VARCHAR(30), VERSION VARCHAR(30), BUILD INT)");
            db d = DbManager.getInstance().openDb(URL, "root", "", DRIVER);
            // Client 000, the schema name and LONGBLOB as the column type; the log goes to a
            // StringWriter that is never read.
            c_pms.pms_blob_db("000", d, DB, new PrintWriter(new StringWriter()), "LONGBLOB", null, null);
            DbManager.getInstance().closeDb(d);
            // An insert naming MANDT succeeds with one row only if SCECNTBLOB has that column; a
            // missing column would make executeUpdate throw.
            assertEquals(1, s.executeUpdate("INSERT INTO SCECNTBLOB (MANDT, KBID, CONTID, COMPILATE) VALUES ('000', 1, 1, 'x')"));
        }
    }
}
