/*
 * Loads the shipped databaseDDICT.xml through TableConstants.readDatabaseProperties. It checks
 * that logical table ids and column keys map to physical names, and that an unknown key or a
 * physical table name gives null.
 */
package com.sap.sxe.db.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TableConstantsTest {

    /** The shipped layout is found by logical table id and logical column key. */
    @Test
    void shippedLayoutMapsLogicalNames() throws Exception {
        Database db = TableConstants.readDatabaseProperties("/properties/databaseDDICT.xml");
        Table message = db.getTable("message");
        assertEquals("T100", message.getTableName());
        assertEquals("TEXT", message.getColumnName("messageText"));
        assertEquals("LAISO", db.getTable("language").getColumnName("ISOLanguage"));
        assertNull(message.getColumnName("nothing"));
        // Lookup is by logical id only, so the physical name T100 finds nothing.
        assertNull(db.getTable("T100"));
    }
}
