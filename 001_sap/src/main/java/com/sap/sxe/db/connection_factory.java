package com.sap.sxe.db;

import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.info.DatabaseURLGenerator;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.vmc.runtime.RuntimeInformation;
import com.sap.vmc.runtime.info.DatabaseSystem;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Opens connections and wraps them in the engine that fits the driver class or the URL: MySQL,
 * SQL Server (jTDS or Microsoft driver), Oracle, MaxDB, HANA, an Excel sheet over ODBC, the
 * generic JDBC engine for every other driver, and the remote-system connection for the
 * pseudo-driver "RFC". The engines are loaded by name, so an engine whose driver is not at hand
 * does not keep the others from running.
 */
public class connection_factory
{
    /**
     * Pseudo-driver for the remote-system connection; no JDBC driver class is loaded for it.
     */
    public static final String RFC = "RFC";

    /**
     * Package prefix of the engine classes that dbx_wrap and dbx_new load by name.
     */
    private static final String ENGINES = "com.sap.sxe.db.imp.jdbc.";

    /**
     * driver class or URL prefix and the engine (connection class) it selects
     */
    private static final String[][] c_engines = {
        { "com.mysql.jdbc.Driver", "jdbc:mysql:", ENGINES + "mysql.conn_jdbc_mysql" },
        { "net.sourceforge.jtds.jdbc.Driver", "jdbc:jtds:", ENGINES + "mssql7.conn_jdbc_sql7" },
        { "com.microsoft.sqlserver.jdbc.SQLServerDriver", "jdbc:sqlserver:", ENGINES + "mssql7.conn_jdbc_sql7" },
        { "oracle.jdbc.driver.OracleDriver", "jdbc:oracle:", ENGINES + "ora.conn_jdbc_oracle" },
        { "com.sap.dbtech.jdbc.DriverSapDB", "jdbc:sapdb:", ENGINES + "maxdb.conn_jdbc_maxdb" },
        { "com.sap.db.jdbc.Driver", "jdbc:sap:", ENGINES + "hana.conn_jdbc_hana" },
    };

    /**
     * The Excel engine has no entry in the table; it is chosen only for a jdbc:odbc: URL that
     * contains excel.
     */
    private static final String c_excel_engine = ENGINES + "excel.conn_jdbc_excel";

    /**
     * Opens the database configured for the runtime (RuntimeInformation.getDatabaseInfo()):
     * through the JNDI data source when ssc_jndi_usage is true, else with the driver and URL of
     * its system type, host, port and database.
     */
    public static conn create_connection() throws exc_database_error
    {
        RuntimeInformation runtime = RuntimeInformation.getInstance();
        // A missing runtime is treated like a runtime without a database.
        DatabaseSystem info = (runtime == null) ? null : runtime.getDatabaseInfo();
        if (info == null)
        {
            throw new exc_database_error("No database is configured for the runtime");
        }
        Properties properties = info.getDatabaseConnectionProperties();
        String user = properties.getProperty("user");
        String pwd = properties.getProperty("password");
        // Boolean.valueOf gives false for a missing property or any text but "true", so the driver
        // path is the default.
        if (Boolean.valueOf(properties.getProperty("ssc_jndi_usage")).booleanValue())
        {
            String dataSource = properties.getProperty("ssc_jndi_datasource");
            Connection connection = lookupJndiConnection(dataSource);
            try
            {
                // The JNDI path wraps with the URL from the connection's metadata and no user,
                // driver or password, so the engine is chosen by URL prefix alone.
                conn result = dbx_wrap(connection.getMetaData().getURL(), null, null, connection, null);
                // Set after wrapping, because dbx_wrap does not take the data source name.
                result.dataSourceName = dataSource;
                return result;
            }
            catch (SQLException ex)
            {
                throw conn_jdbc.create_sql_exception("create_connection", ex);
            }
        }
        String system = info.getSystemType();
        String driver = DatabaseURLGenerator.getDefaultDriver(system);
        String url = DatabaseURLGenerator.getURL(properties.getProperty("database"), system, driver,
                                                 info.getHostname(), properties.getProperty("port"));
        return create_connection(url, user, pwd, driver);
    }

    /**
     * Opens a connection with the given settings; driver "RFC" gives the remote-system connection.
     */
    public static conn create_connection(String url, String user, String pwd, String driver) throws exc_database_error
    {
        if (RFC.equals(driver))
        {
            conn result = (conn) dbx_new("com.sap.sxe.db.imp.rfc.connRFC",
                                         new Class[] { String.class, String.class, String.class, String.class },
                                         new Object[] { user, driver, url, pwd });
            // The remote-system connection gets its values written into the SQL text, not bound to
            // markers.
            result.m_prepared_statement_enabled = false;
            return result;
        }
        return create_jdbc_connection(url, user, pwd, driver);
    }

    /**
     * Loads the driver class, opens a JDBC connection and wraps it in the fitting engine.
     */
    public static conn create_jdbc_connection(String url, String user, String pwd, String driver) throws exc_database_error
    {
        try
        {
            // A null driver skips loading, so DriverManager must already have a driver registered
            // for the URL.
            if (driver != null)
            {
                Class.forName(driver);
            }
            // The password is passed last, after the connection, in the order the engine
            // constructors take.
            return dbx_wrap(url, user, driver, DriverManager.getConnection(url, user, pwd), pwd);
        }
        catch (ClassNotFoundException ex)
        {
            throw new exc_database_error("JDBC driver " + driver + " not found", ex);
        }
        catch (SQLException ex)
        {
            throw conn_jdbc.create_sql_exception("Can't connect to " + url + ": ", ex);
        }
    }

    /**
     * @return a connection of the data source registered under this JNDI name
     */
    public static Connection lookupJndiConnection(String dataSourceName) throws exc_database_error
    {
        try
        {
            DataSource dataSource = (DataSource) new InitialContext().lookup(dataSourceName);
            return dataSource.getConnection();
        }
        catch (Exception ex)
        {
            throw new exc_database_error("JNDI data source " + dataSourceName + " not available", ex);
        }
    }

    /**
     * @return the connection of the database opened last, or null
     */
    public static conn get_current_connection()
    {
        db current = db.getDb();
        return (current == null) ? null : current.db_get_connection();
    }

    private static conn dbx_wrap(String url, String user, String driver, Connection connection, String pwd)
    {
        String engine = null;
        // The URL is lower-cased only for the prefix test; the engine gets it unchanged.
        String prefix = (url == null) ? "" : url.toLowerCase();
        // The first entry wins whose driver class equals the driver or whose prefix starts the
        // URL, so prefixes must be lower case. Both SQL Server drivers share one engine.
        for (int i = 0; engine == null && i < c_engines.length; i++)
        {
            if (c_engines[i][0].equals(driver) || prefix.startsWith(c_engines[i][1]))
            {
                engine = c_engines[i][2];
            }
        }
        // Checked after the table, so any table match takes precedence over the Excel engine.
        if (engine == null && prefix.startsWith("jdbc:odbc:") && prefix.contains("excel"))
        {
            engine = c_excel_engine;
        }
        conn result;
        if (engine == null)
        {
            // Any other driver or URL gets the generic JDBC engine, which is linked directly
            // rather than loaded by name.
            result = new conn_jdbc(url, user, driver, connection, pwd);
        }
        else
        {
            result = (conn) dbx_new(engine, new Class[] { String.class, String.class, String.class, Connection.class,
                                                          String.class },
                                    new Object[] { url, user, driver, connection, pwd });
        }
        // Creates the engine's string factory before the connection is handed out.
        result.get_sql_string_factory();
        return result;
    }

    private static Object dbx_new(String class_name, Class[] types, Object[] args)
    {
        try
        {
            return Class.forName(class_name).getConstructor(types).newInstance(args);
        }
        catch (InvocationTargetException ex)
        {
            // Constructor failures are unwrapped: a runtime exception from the engine is rethrown
            // as it is, and other causes become exc_database_error.
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            throw new exc_database_error("Engine " + class_name + " failed", cause);
        }
        catch (Exception ex)
        {
            // A missing class, or no constructor with these parameter types, ends here with the
            // engine named.
            throw new exc_database_error("Engine " + class_name + " not available", ex);
        }
    }
}
