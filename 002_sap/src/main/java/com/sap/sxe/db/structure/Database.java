package com.sap.sxe.db.structure;

import com.sap.sxe.maintenance.DatabaseConversion;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A database layout: the tables of one database id, found by their logical id.
 */
public class Database extends DatabaseConversion {

    public Database(String id, Table[] tables) {
        // The array is copied into a new Vector, so later changes to the array do not alter the
        // layout.
        super(id, new Vector(Arrays.asList(tables)));
    }

    /**
     * Returns the table with the given logical id (ignoring case), or null.
     */
    public Table getTable(String tableID) {
        // This is a linear search, and the first table with a matching id wins.
        Enumeration e = getTables().elements();
        while (e.hasMoreElements()) {
            Table table = (Table) e.nextElement();
            if (table.getName().equalsIgnoreCase(tableID)) return table;
        }
        return null;
    }
}
