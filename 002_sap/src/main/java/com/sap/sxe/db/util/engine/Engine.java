package com.sap.sxe.db.util.engine;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.db;
import com.sap.sxe.db.info.ClientInfo;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.db.info.DatabaseURLGenerator;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.sys.exc.SXEIllegalArgumentException;

import java.util.Enumeration;
import java.util.Vector;

public class Engine
extends AbstractEngine {
protected String _systemAlias;
protected String _client;
protected db _database;
protected DatabaseInfo _databaseInfo;
protected ClientInfo _clientInfo;

protected metadata _metadata = null;
protected database _database2 = null;
protected schema _schema = null;
/**
 * Held per engine, so the table metadata is loaded once for the database this engine is
 * connected to.
 */
protected tables _tables = null;

// The _databaseInfos and _activeSystem are cached for a better performance.
private static Vector _databaseInfos;
/**
 * Set to the first entry whose active flag reads "true" ignoring case; stays null if none does.
 */
private static DatabaseInfo _activeSystem;

private static ILoggingHandle _location =
    LoggingServiceFactory.getLoggingHandle(Engine.class);

public Engine() {}

/**
 * Creates new connection to a database.
 * @param  systemAlias  The system alias connected with the database in the GUI
 * @param  client       The client connected to
 * @throws com.sap.sxe.sys.exc.SXEIllegalArgumentException  If no such system or client exists in the DB properties
 */
public Engine(String systemAlias, String client) {
    _systemAlias = systemAlias;
    _client = client;

    // In a PDA installation no configuration is read and no connection is opened; the connection
    // fields stay null.
    if (ConfigParameters.isPDAInstallation()) {
        _database     = null;
        _databaseInfo = null;
        _clientInfo   = null;
    }
    else {
        // read _databaseInfos and _activeSystem only once for class.
        // caching increases the performance.
        synchronized (Engine.class) {
            // The configuration list is read once per class under the class lock, so later changes
            // to the configuration are not seen.
            if (_databaseInfos == null) {
                _databaseInfos = ConfigParameters.getDatabaseInfos();
                Enumeration en = _databaseInfos.elements();
                while (en.hasMoreElements() == true) {
                    DatabaseInfo dbinfo = (DatabaseInfo) en.nextElement();
                    if (dbinfo.getIsActive().equalsIgnoreCase(String.valueOf(true))) {
                        _activeSystem = dbinfo;
                        break;
                    }
                }
            }
        }
        if (_systemAlias != null && !_systemAlias.equals("")) {
            // First, try by alias
            Enumeration en = _databaseInfos.elements();
            while (en.hasMoreElements() == true) {
                DatabaseInfo dbinfo = (DatabaseInfo) en.nextElement();
                if (dbinfo.getAlias() != null && dbinfo.getAlias().equals(_systemAlias)) {
                    _databaseInfo = dbinfo;
                    break;
                }
            }
            // If no db found, try by id
            if (_databaseInfo == null) {
                Enumeration en2 = _databaseInfos.elements();
                while (en2.hasMoreElements() == true) {
                    DatabaseInfo dbinfo = (DatabaseInfo) en2.nextElement();
                    if (dbinfo.getSystemID() != null && (dbinfo.getSystemID().equalsIgnoreCase(_systemAlias) == true)) {
                        _databaseInfo = dbinfo;
                        break;
                    }
                }
            }
        }
        else {
            // set the default
            _databaseInfo = _activeSystem;
            // With no alias given, the alias is taken from the active system so that
            // getSystemAlias() returns a real name.
            if (_databaseInfo != null) {
                _systemAlias = _databaseInfo.getAlias();
            }
        }
        // Reached with a null or empty alias only when no system is marked active.
        if (_databaseInfo == null) {
            throw new SXEIllegalArgumentException("System " + _systemAlias + " is not valid. Please check the database settings in the IPC Administrator.");
        }

        if (_client != null && !_client.equals("")) {
            _clientInfo = _databaseInfo.getClientInfo(_client);
        }
        else {
            // A null or empty client selects the active client of the system.
            _clientInfo = _databaseInfo.getActiveClientInfo();
        }
        if (_clientInfo == null) {
            throw new SXEIllegalArgumentException("Client " + _client + " (system: " + _systemAlias + ") is not valid. Please check the database settings in the IPC Administrator.");
        }

        String user = _clientInfo.getUser();
        String password = _clientInfo.getPassword();
        String driver = null;

        // Systems flagged as basis systems always use the RFC driver, whatever their system type.
        if (_databaseInfo.getIsBasisSystem().equalsIgnoreCase(String.valueOf(true))) {
            driver = DatabaseURLGenerator.getDefaultDriver("RFC");
        }
        else {
            driver = DatabaseURLGenerator.getDefaultDriver(_databaseInfo.getSystem());
        }

        String connectingString = _databaseInfo.getURL(_clientInfo.getClient());
        _database = DbManager.getInstance().openDb(connectingString, user, password, driver);


    }
}

/**
 * Creates new connection to a database with the active client of given system.
 * @param  systemAlias The name of the system defined in the GUI
 * @throws com.sap.sxe.sys.exc.SXEIllegalArgumentException  If no such system exists in the DB properties
 */
public Engine(String systemAlias) {
    this(systemAlias, null);
}

/**
 * Closes connection to DB.
 */
protected void exitEngine() {
    if (_database != null) {
        DbManager.getInstance().closeDb(_database);
        _database = null;
    }
}

/**
 * @return the connected database.
 */
public final db getDatabase() {
    // The handle is replaced from db.getDb() only when a connection already exists; a null
    // connection is returned as null.
    if (_database != null) {    // <PDA>
        _database = db.getDb(); // </PDA>
    }
    return _database;
}

/**
 * @return the client which is specified by the engine.
 */
public String getClient() {
    return _client;
}

/**
 * @return the GUI system alias name of the connected database
 */
public String getSystemAlias() {
    return _systemAlias;
}

public synchronized int getColumnSize(String tablename, String columnname)
{
    // The first call fills this engine's table cache; if that fails, _tables stays null and the next
    // call tries again.
    if (_tables == null)
    {
       try
       {
          String cd = _database.db_get_connection().db_get_current_database().get_name();
          String cs = _database.db_get_connection().db_get_current_schema().get_name();
	      _metadata = _database.db_meta_data();
	      databases dbs = _metadata.get_databases();
	      _database2 = dbs.get_database(cd);
	      schemas scs = _database2.get_schemas();
	      schema sc = scs.get_schema(cs);
	      _schema = sc;
	      _tables = _schema.get_tables();
	      _tables.refresh();
        }
	    catch(Exception ex)
        {
	       _location.traceThrowableT(500, "Exception Details", ex );
        }
    }
	try
	{
	   // When the cache could not be filled this throws, and the method returns 0.
	   table tab = _tables.get_table(tablename);

        if (tab == null)
        return 0;

	   column col = tab.get_columns().get_column(columnname);

	   if (col == null)
	   return 0;

	   // Returns 0 whenever the table or column is missing or any lookup fails, so 0 cannot be
	   // told apart from an error.
	   return col.get_size();
    }
    catch(Exception ex)
    {
	   _location.traceThrowableT(500, "Exception Details", ex );
	   return 0;
    }
}


public DatabaseInfo getDatabaseInfo() {
	return _databaseInfo;
}

}//Engine
