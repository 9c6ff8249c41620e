/*
 * Converts between the generic XmlDbScheme layout and the Database and Table classes. Reading
 * rebuilds each scheme table as a Table, and writing hands a Database straight to the scheme
 * writer.
 */
package com.sap.sxe.db.structure;

import com.sap.sxe.maintenance.DatabaseConversion;
import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.maintenance.XmlDbScheme;
import com.sap.sxe.sys.exc.SXEException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads and writes a database layout in the scheme format of XmlDbScheme.
 */
public class TableConstants {

    public static Database readDatabaseProperties(String xmlFilename) throws SXEException {
        DatabaseConversion scheme = XmlDbScheme.readDatabaseProperties(xmlFilename);
        Vector read = scheme.getTables();
        Table[] tables = new Table[read.size()];
        for (int i = 0; i < tables.length; i++) {
            TableConversion conversion = (TableConversion) read.elementAt(i);
            // Keeps the logical table id as name and the physical table name as destination; table
            // order follows the scheme.
            tables[i] = new Table(conversion.getName(), conversion.getDestinationName());
            Enumeration fields = conversion.getFields().elements();
            while (fields.hasMoreElements()) {
                FieldConversion field = (FieldConversion) fields.nextElement();
                // Each field becomes a column from its logical key to its physical name; addColumn
                // turns a failing field into exc_internal_error.
                tables[i].addColumn(field.getName(), field.getDestinationName());
            }
        }
        return new Database(scheme.getDatabaseID(), tables);
    }

    public static void writeDatabaseProperties(String xmlFilename, Database database) throws SXEException {
        // Database extends DatabaseConversion, so it is passed as is.
        XmlDbScheme.writeDatabaseProperties(xmlFilename, database);
    }
}
