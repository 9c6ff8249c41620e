/*
 * Keeps the database dictionary for a SQL Server connection as a map from catalog name to
 * database_jdbc_sql7. The constructor registers only the connection's current catalog, with
 * ordinal 1. load_database builds a new map from every catalog that JDBC getCatalogs reports,
 * numbering them from 1 in result order, and uses the usual reconnect and retry handling on SQL
 * errors.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class represents the database dictionary
 *
 */
public class databases_jdbc_sql7 extends databases_jdbc {

    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(databases_jdbc_sql7.class);

    /**
     * Package protected constructor for use in our factory.
     */
    databases_jdbc_sql7(jdbc_metadata metadata) {
        m_metadata   = metadata;
        m_databases = new Hashtable<>();
        // Only the current catalog is placed in the dictionary here.
        String dbname = metadata.get_current_catalog();
        database_jdbc db = new database_jdbc_sql7(dbname, 1, this);
        m_databases.put(dbname,db);
    }

    /**
     * Create the database dictionary
     */
    private void load_database (jdbc_metadata metadata) {
        ResultSet rs = null;
        try {
            rs = metadata.get_db_access().getConnection().getMetaData().getCatalogs();
            
            // A new map replaces the old one, so catalogs found in an earlier load do not carry
            // over.
            m_databases = new Hashtable<>();
            int ordinal = 0;
            if (rs != null) {
                while (rs.next()) {
                    String dbname = rs.getString("TABLE_CAT");
                    // Ordinals follow the order of getCatalogs, for example catalogs master and
                    // sales get 1 and 2.
                    ordinal++;
                    database_jdbc db = new database_jdbc_sql7 (dbname, ordinal, this);
                    m_databases.put(dbname, db);
                }
                rs.close();
            }
        } catch (SQLException ex) {
            // Status 1 reloads recursively; status 0 closes the result set first; any status other
            // than 1 throws.
            short status = get_db_access().db_reconnect(ex);
            if ( 1 != status) {
                try {
                    if ( 0 == status) {
                        if (rs != null) rs.close();
                    }
                } catch (Exception e) {
                }
                throw new exc_database_error("Error in databases_jdbc_sql7.load_database()!\n" + ex);
            }
            else {
                load_database(metadata);
            }
        }          
    }      
    

}
