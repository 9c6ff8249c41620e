package com.sap.sxe.db.structure;

import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.sys.exc.exc_internal_error;

/**
 * A table of a database layout: a logical table id mapped to a physical table name, and
 * logical column keys mapped to physical column names. Stored as a TableConversion whose
 * name is the logical id and whose fields map the logical keys to the physical columns.
 */
public class Table extends TableConversion {

    public Table(String id, String physName) {
        super(id, physName, "String", null);
    }

    public void addColumn(String logicalName, String physicalName) {
        try {
            // The field is typed "string" and maps the logical key to the physical column.
            addField(new FieldConversion(logicalName, "string", physicalName, "", false));
        } catch (Exception e) {
            // Any failure of addField becomes an unchecked internal error that names the column
            // and the table.
            throw new exc_internal_error("Column " + logicalName + " of " + getName() + ": " + e.getMessage());
        }
    }

    public String getTableName() {
        return getDestinationName();
    }

    /**
     * Returns null if the logical column is not part of the table.
     */
    public String getColumnName(String logicalName) {
        // The logical name is upper-cased before the lookup; a null name throws
        // NullPointerException.
        FieldConversion field = (FieldConversion) getHashedFields().get(logicalName.toUpperCase());
        return (field == null) ? null : field.getDestinationName();
    }
}
