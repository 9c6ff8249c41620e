/*
 * Adapts the generic JDBC connection to SQL Server by supplying its own metadata, sys_variant,
 * prepared statement and result wrappers. The current schema is found by looking up the name
 * returned by SELECT SCHEMA_NAME() in the schema dictionary of the current database, with the user
 * from SELECT current_user used only for the error text. Queries run through db_execute_query,
 * which times each execution and hands a result positioned on its first row to res_jdbc_sql7. SQL
 * errors go through db_reconnect: status 1 repeats the whole call, and status 0 closes the open
 * statements before the exception is rethrown.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;

/**
 * This class for SQL server drivers holds conn_jdbc logic but  
 * can use driver specific logic by drivers that
 * can't be handled by jdbc
 */
public class conn_jdbc_sql7 extends conn_jdbc {
    
    private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(conn_jdbc_sql7.class.getName());
    /**
     * These timing fields belong to the connection object and are overwritten by every
     * db_execute_query call; exec_time is in milliseconds, for example start 1000 and end 1250
     * give 250.
     */
    private long start_time;
    private long end_time;
    private long exec_time;

    public conn_jdbc_sql7(String url, String user, String driver, Connection connection, String pwd) {
        super(url, user, driver, connection, pwd);
    }

    /**
     * Get the meta data for the SQL driver
     */
    @Override
    public metadata db_get_meta_data() throws exc_database_error {
        // Created on first use and reused afterwards, so every caller shares one metadata object
        // per connection.
        if (m_metadata == null) {
            m_metadata = new jdbc_sql7_metadata(this);
        }

        return m_metadata;
    }

    /**
     * Converts the sys_variant in to the driver specific sys_variant
     */
    @Override
    public sys_variant castSysVariant(sys_variant sysvar) {
        // Wraps the given variant in the SQL Server specific subclass.
        return new sys_variant_jdbc_sql7(sysvar);
    }

    /**
     * Get the current schema of the connected user on the current connected database.
     * The default schema name is determined with the query SELECT SCHEMA_NAME().
     * @return The current schema.
     */
    @Override
    public schema db_get_current_schema() {

        schemas schems = null;
        ResultSet rs = null;
        Statement stmnt = null;
        
        Statement stmnt_default_schema = null;
        ResultSet rs_default_schema = null;
        
        try {
            // Get the schema name that is used in database

            String databaseName = null;
            // The catalog name only feeds the error message when no current database is found.
            databaseName = m_connection.getCatalog();
            
            if(db_get_current_database() == null){
                throw new exc_database_error("The database: " + databaseName + " does not exist. Check the database name, it's case sensitive. \n");
            }
            
            schems = db_get_current_database().get_schemas();

            if (schems == null) {
                throw new exc_database_error("No schemas found for the current database in conn.db_get_current_schema()!");
            }

            DatabaseMetaData dbmd = null;
            // The cast requires the object from db_get_meta_data to be a jdbc_metadata.
            dbmd = ((jdbc_metadata) db_get_meta_data()).get_db_access().getConnection().getMetaData();

            if (dbmd == null) {
                throw new exc_database_error("Cannot get metadata in conn_jdbc_sql7.db_get_current_schema()!");
            }

            String login = null;
            String db_user = null;
            String user_default_schema = "";

            login = dbmd.getUserName();
            //Execute query SELECT current_user as name to get the name of the connected database user
            String selectUser = "SELECT current_user as name";

            stmnt = m_connection.createStatement();

            // The user name read here is used only in the error text when the schema lookup fails.
            rs = stmnt.executeQuery(selectUser);

            if (rs.next()) {
                db_user = rs.getString("name");
            }

            rs.close();
            stmnt.close();

            //query the default schema of the connected user
            String defaultSchemaQuery = "SELECT SCHEMA_NAME() as schema_name";
            stmnt_default_schema = m_connection.createStatement();
            // If this query returns no row, user_default_schema keeps its initial empty value for
            // the lookup below.
            rs_default_schema = stmnt_default_schema.executeQuery(defaultSchemaQuery);

            if (rs_default_schema.next()) {
                user_default_schema = rs_default_schema.getString("schema_name");
            }

            rs_default_schema.close();
            stmnt_default_schema.close();

            //Get the current schema of the connected user
            schema current_schema = schems.get_schema(user_default_schema);

            if (current_schema == null) {
                // The error lists every schema of the database so the mismatch with the default
                // schema is visible.
                String schemaList = print_schemas(schems);
                throw new exc_database_error("Cannot determine the current schema in conn.db_get_current_schema()! For user " + db_user + " in schemas [" + schemaList + "]");
            }

            return current_schema;
        } catch (SQLException ex) {
            // Status 1 retries the whole method recursively; status 0 closes the first statement
            // and result set; any status other than 1 ends in the rethrow below.
            short status = db_reconnect(ex);

            if (1 == status) {
                return db_get_current_schema();
            }

            if (0 == status) {
                try {
                    if (stmnt != null) {
                        stmnt.close();
                    }

                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception ex1) {
                }
            }

            // This particular driver error code gets an extra log entry with the version hint
            // before the exception is rethrown.
            if (ex.getErrorCode() == 195) {
                logging.logT(500, "The function name is not supported in the current SQL version. Please use MSSQL 2005 version or later.");
            }

            logging.throwing("CreateResultSet", ex);
            throw create_sql_exception("CreateResultSet", ex);
        } catch (Exception ex) {
            // The exc_database_error thrown inside the try block is also caught here and wrapped
            // in a new one.
            logging.throwing(ex);
            throw new exc_database_error(ex);
        }
    }

    /**
     * Joins the schema names with "; " and no trailing separator, for example dbo and sales give
     * "dbo; sales".
     */
    private String print_schemas(schemas schems) {
        StringBuffer schemaList = new StringBuffer();

        Enumeration<schema> e = schems.elements();

        while (e.hasMoreElements()) {
            schema schem = e.nextElement();
            schemaList.append(schem.get_name());

            if (e.hasMoreElements()) {
                schemaList.append("; ");
            }
        }

        return schemaList.toString();
    }

    /**
     * Returns null both when the driver gives no result set and when it has no rows; rewindable is
     * only passed on to the retry.
     */
    @Override
    protected res db_execute_query(String sql_string, boolean rewindable) throws exc_database_error {
        ResultSet result_set = null;
        Statement statement = null;

        try {
           statement = m_connection.createStatement ();
          
            start_time = System.currentTimeMillis();
            result_set = statement.executeQuery (sql_string);
            end_time = System.currentTimeMillis();
            exec_time = end_time - start_time;

            if (result_set == null) {
                statement.close ();
                return null;
            }

            // next() is called here, so the wrapper receives the result set already on its first
            // row.
            if (!result_set.next ()) {
                statement.close ();
                return null;
            }
            // The open statement and result set are passed to the wrapper instead of being closed
            // here.
            return new res_jdbc_sql7 (this, result_set, statement, sql_string);
        }
        catch (SQLException ex) {
            // Status 1 reruns the query recursively; status 0 closes the statement; every status
            // other than 1 throws.
            short status = db_reconnect(ex);
            if (1 == status) {
                return db_execute_query(sql_string, rewindable);
            }
            try {
                if ((0 == status) && (statement != null)) statement.close ();
            } catch (Exception ex1) {
            }
            throw create_sql_exception ("CreateResultSet",ex);
        }
    }

    /**
     * Get the driver specific prepared statement
     */
    @Override
    protected prepared_statement getPreparedStatement(conn_jdbc conn, PreparedStatement prpstmt_jdbc, String sql) {
        // Returns the SQL Server prepared statement wrapper bound to this connection.
        return new jdbc_prepared_statement_sql7(this, prpstmt_jdbc, sql);
    }
}
