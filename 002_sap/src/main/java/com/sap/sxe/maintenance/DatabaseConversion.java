/*
 * Holds a database id and an ordered Vector of TableConversion objects;
 * XmlDbScheme.readDatabaseProperties returns one of these, and DataExchangeMgr.decodeScheme
 * registers its tables with the convertor manager.
 */
package com.sap.sxe.maintenance;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Title:        Database Conversion
 * Description:  Used to store all the table schema information of xml file
 * 
 */

public class DatabaseConversion {
    private String  _databaseID;
    private Vector  _tables;

    public DatabaseConversion(String name) {
        _databaseID = name;

        _tables = new Vector();
    }

    /**
     * Keeps the caller's Vector itself, so addTable appends to that same Vector.
     */
    public DatabaseConversion(String name,
                              Vector tables) {
        _databaseID = name;
        _tables = tables;
    }

    public String getDatabaseID() {
        return _databaseID;
    }
    
    public void setDatabaseID(String name) {
        _databaseID = name;
    }

    public void addTable(TableConversion table) {
        _tables.addElement(table);
    }
    
    public void setTables(Vector tables) {
        _tables = tables;
    }
    
    public Vector getTables() {    
        return _tables;
    }

    /**
     * Matches on destination name, ignoring case, not on the table name; returns the first match
     * in list order, or null when none matches.
     */
    public TableConversion getTable(String tableID) {        
        Enumeration e = _tables.elements();
        
        while (e.hasMoreElements()) {
            TableConversion tbl = (TableConversion)e.nextElement();
            if (tbl.getDestinationName().equalsIgnoreCase(tableID)) return tbl;
        }
        
        return null;
    }
}
