/*
 * Checks that a scheme file written by CFETableExchgConstants and read back through XmlDbScheme
 * gives the expected database, tables and fields. It also checks that the scheme file shipped
 * under the same name lists the same tables, in the same order and with the same field counts.
 * Reading a missing file must throw SXEException.
 */
package com.sap.sxe.maintenance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.sxe.maintenance.xmlR3Table2Crm.CFETableExchgConstants;
import com.sap.sxe.sys.exc.SXEException;

import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlDbSchemeTest {

    @TempDir
    Path dir;

    /** The generator main's scheme, read back, holds the tables and fields the generator built. */
    @Test
    void generatedSchemeReadsBack() throws Exception {
        // The writer is given a backslash separator and the reader a forward slash, so both
        // spellings must reach the same file in the sub folder.
        String file = new File(dir.toFile(), "sub\\databaseCFE_new.xml").getPath();
        assertTrue(CFETableExchgConstants.writeDefaultDatabaseProperties(file));

        DatabaseConversion db = XmlDbScheme.readDatabaseProperties(file.replace('\\', '/'));
        assertEquals("conditionFindingEngine", db.getDatabaseID());
        // The 35 tables keep the order in which the writer emits them, which is why the first
        // field of TMC1K can be checked by position.
        assertEquals(35, db.getTables().size());

        TableConversion tmc1k = db.getTable("TMC1K");
        assertEquals(9, tmc1k.getConversion());
        assertEquals(DataExchangeMgr.CONDITION, tmc1k.getInternalType());
        assertNull(tmc1k.getDefaultFieldValue());
        Vector fields = tmc1k.getFields();
        assertEquals("GSTRU", ((FieldConversion) fields.elementAt(0)).getName());
        FieldConversion lfnr2 = tmc1k.getField("LFNR2");
        // LFNR2 is read as a double of length 2 and as a key field, while STFNA is not a key; its
        // internal conversion type must equal the one TypeConvertor computes for string to double.
        assertEquals("double", lfnr2.getOutType());
        assertEquals(2, lfnr2.getLength());
        assertTrue(lfnr2.getKeyInfo());
        assertFalse(tmc1k.getField("STFNA").getKeyInfo());
        assertEquals(TypeConvertor.getInternalConversionType("string", "double"), lfnr2.getInternalConversionType());
    }

    /** The shipped scheme is what the generator writes today. */
    @Test
    void shippedSchemeMatchesGenerator() throws Exception {
        String file = new File(dir.toFile(), "cfe.xml").getPath();
        CFETableExchgConstants.writeDefaultDatabaseProperties(file);
        DatabaseConversion generated = XmlDbScheme.readDatabaseProperties(file);
        // The shipped file is read by its bare name, so where it is found depends on how
        // XmlDbScheme resolves names, not on the temporary folder.
        DatabaseConversion shipped = XmlDbScheme.readDatabaseProperties("databaseCFE_new.xml");
        assertEquals(generated.getTables().size(), shipped.getTables().size());
        // Tables are paired by position, so a reordering in either file fails here even when the
        // same tables are present.
        for (int i = 0; i < generated.getTables().size(); i++) {
            TableConversion g = (TableConversion) generated.getTables().elementAt(i);
            TableConversion s = (TableConversion) shipped.getTables().elementAt(i);
            assertEquals(g.getName(), s.getName());
            assertEquals(g.getFields().size(), s.getFields().size(), g.getName());
        }
    }

    @Test
    void missingSchemeThrows() {
        // No file named none.xml exists in the fresh temporary folder.
        assertThrows(SXEException.class, () -> XmlDbScheme.readDatabaseProperties(dir + "/none.xml"));
    }
}
