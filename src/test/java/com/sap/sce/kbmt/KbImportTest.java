package com.sap.sce.kbmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.sce.kbrt.kbrti_db_constants;
import com.sap.sxe.dbmt.c_upload_smo;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Knowledge base import from XML table files and the upload of SMO segments, on MariaDB. */
class KbImportTest {

    static final String DB = "kbmt_import_test";
    static final String URL = "jdbc:mysql://127.0.0.1:3306/" + DB;
    static final String DRIVER = "com.mysql.cj.jdbc.Driver";

    @TempDir
    static Path dir;

    @BeforeAll
    static void schema() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
             Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + DB);
            s.execute("CREATE DATABASE " + DB);
            s.execute("USE " + DB);
            for (String t : kbrti_db_constants.tableNames) {
                if (t.equals("COMM_CFGKB"))
                    s.execute("CREATE TABLE COMM_CFGKB (MANDT CHAR(3) NOT NULL, KBID INT NOT NULL, LOGSYS CHAR(10), "
                            + "KBOBJNAME CHAR(30), VERSION CHAR(30), BUILD INT, PRIMARY KEY (MANDT, KBID))");
                else if (t.equals("COMM_CFGKBTX"))
                    s.execute("CREATE TABLE COMM_CFGKBTX (MANDT CHAR(3) NOT NULL, KBID INT NOT NULL, "
                            + "LANGUAGEID CHAR(1) NOT NULL, DESCRIPT CHAR(40), PRIMARY KEY (MANDT, KBID, LANGUAGEID))");
                else
                    s.execute("CREATE TABLE " + t + " (MANDT CHAR(3), KBID INT, SUBKBID INT)");
            }
            s.execute("CREATE TABLE COMM_CFGVTABLE (MANDT CHAR(3), KBID INT, EXT_NAME CHAR(30), DB_NAME CHAR(30))");
            s.execute("CREATE TABLE SMOSCEINIT (MANDT CHAR(3), SFASCEINIT CHAR(32), KBID INT, BUILD INT, SEGMNO INT, "
                    + "BLKCNT INT, ACTVERS CHAR(1), CONSUMED CHAR(1), SEGMNAME CHAR(30), BLKLEN SMALLINT, DATA LONGTEXT, "
                    + "TR_USER CHAR(12), TR_ID CHAR(32), TR_STATUS CHAR(1), DELETED CHAR(1))");
        }
    }

    static String table(String name, String header, String rows) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SCETAB OP=\"I\" TABLE=\"" + name + "\" UD=\"F\"><HEADER>"
                + header + "</HEADER><ROWS>" + rows + "</ROWS></SCETAB>";
    }

    static Path kbFolder(String name, String kbXml) throws Exception {
        Path p = Files.createDirectories(dir.resolve(name));
        Files.writeString(p.resolve("load_script.sql"), "COMM_CFGKB\nCOMM_CFGKBTX\n");
        Files.writeString(p.resolve("COMM_CFGKB.xml"), kbXml);
        Files.writeString(p.resolve("COMM_CFGKBTX.xml"), table("COMM_CFGKBTX",
                "<CNAME ITYP=\"CHAR\" LEN=\"3\" KEY=\"X\">MANDT</CNAME><CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">KBID</CNAME>"
                + "<CNAME ITYP=\"CHAR\" LEN=\"1\" KEY=\"X\">LANGUAGEID</CNAME><CNAME ITYP=\"CHAR\" LEN=\"40\">DESCRIPT</CNAME>",
                "<IR><C>000</C><C>7</C><C>E</C><C>Pump</C></IR>"));
        return p;
    }

    static final String KB_HEADER = "<CNAME ITYP=\"CHAR\" LEN=\"3\" KEY=\"X\">MANDT</CNAME><CNAME ITYP=\"INT\" LEN=\"4\" KEY=\"X\">KBID</CNAME>"
            + "<CNAME ITYP=\"CHAR\" LEN=\"10\">LOGSYS</CNAME><CNAME ITYP=\"CHAR\" LEN=\"30\">KBOBJNAME</CNAME>"
            + "<CNAME ITYP=\"CHAR\" LEN=\"30\">VERSION</CNAME><CNAME ITYP=\"INT\" LEN=\"4\">BUILD</CNAME>";

    @Test
    void xmlFileImportWritesTheKnowledgeBaseAndReadsBack() throws Exception {
        Path p = kbFolder("good", table("COMM_CFGKB", KB_HEADER,
                "<IR><C>000</C><C>7</C><C>LOGSYS1</C><C>KB_PUMP</C><C>1.0</C><C>3</C></IR>"));
        kbmtc_import_manager_xml_file.kb_import(p.toString(), URL, "root", "", DRIVER, "000");
        try (Connection c = DriverManager.getConnection(URL, "root", "");
             Statement s = c.createStatement()) {
            ResultSet r = s.executeQuery("SELECT KBID, LOGSYS, KBOBJNAME, VERSION, BUILD FROM COMM_CFGKB WHERE KBOBJNAME = 'KB_PUMP'");
            assertTrue(r.next());
            int kbid = r.getInt(1);
            assertEquals("LOGSYS1 KB_PUMP 1.0 3", r.getString(2) + " " + r.getString(3) + " " + r.getString(4) + " " + r.getInt(5));
            r = s.executeQuery("SELECT MANDT, LANGUAGEID, DESCRIPT FROM COMM_CFGKBTX WHERE KBID = " + kbid);
            assertTrue(r.next());
            assertEquals("000 E Pump", r.getString(1) + " " + r.getString(2) + " " + r.getString(3));
        }
    }

    @Test
    void malformedKbFileIsRejectedWithTheParserError() throws Exception {
        Path p = kbFolder("bad", table("COMM_CFGKB", KB_HEADER, "<IR><C>000</C>").replace("</ROWS></SCETAB>", ""));
        exc_inconsistent_database e = assertThrows(exc_inconsistent_database.class,
                () -> kbmtc_import_manager_xml_file.kb_import(p.toString(), URL, "root", "", DRIVER, "000"));
        assertTrue(e.getMessage().startsWith("Cannot parse xml import data for table COMM_CFGKB"), e.getMessage());
    }

    @Test
    void uploadSmoLoadsTheTabSeparatedSegments() throws Exception {
        Path f = dir.resolve("smo.txt");
        Files.writeString(f, "000\tG1\t20\t3\t1\t1\tA\t \tSCEKB\t12\t<SCETAB/>\tUSER\tTR1\tS\t \n"
                + "000\tG1\t20\t3\t2\t1\tA\t \tSCEKBTX\t12\t<SCETAB/>\tUSER\tTR1\tS\t \n");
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
}
