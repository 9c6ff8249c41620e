/*
 * Builds the database tables for a local installation. It opens a connection through DbManager,
 * runs the SPE and SCE SQL scripts found under a script path, closes the connection, and then
 * creates a FileLoader for the prefilled-table file. It can also check, through database metadata,
 * whether the current schema holds a named table. Each failure during table creation is reported
 * as an SPCException that carries the underlying message.
 */
package com.sap.spc.base.admin;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.spc.base.SPCConstants;
import com.sap.spc.base.exc.SPCException;
import com.sap.spe.text.dba.TextTableConstants;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.db;
import com.sap.sxe.db.info.DatabaseURLGenerator;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.maintenance.gui.FileLoader;

public final class LocalAdminManager extends AbstractAdminManager implements SPCConstants {

  private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(LocalAdminManager.class);


  public LocalAdminManager() {
    super(false);
  }


  public void generateTables(String scriptPath,
                             String targetSchemaName,
                             String DBDescriptition,
                             String DBServer,
                             String DBPort,
                             String DBUserName,
                             String DBPassword,
                             String JdbcDriverClass) throws SPCException {

    String connectingString = null;
    db aDb = null;
    String driver = JdbcDriverClass;

    // With no schema name, the connecting string stays null and the driver is passed through
    // exactly as given.
    if (targetSchemaName != null) {
      connectingString = DatabaseURLGenerator.getURL(targetSchemaName,DBDescriptition,JdbcDriverClass,DBServer,DBPort);
      if(JdbcDriverClass==null)
      	driver = DatabaseURLGenerator.getDefaultDriver(DBDescriptition);
    }
    try {
     	// A connection failure is rethrown with the server name, so the user can check the
     	// database, user and password.
     	aDb = DbManager.getInstance().openDb(connectingString, DBUserName, DBPassword,driver);
    } catch (Exception e) {
      throw new SPCException("Log in to database failed. \nPlease make sure that this database exists on the server '" +
                             DBServer + "' \nand check if user and password are correct.\n\nDetailed error message:\n" +
                             e.getMessage());
    }

    try {
      // create tables
      String dbs = null;
      // dbs is always null at this point, so the suffix is empty. With "/" as the separator, the
      // first script becomes scriptPath + "/scripts/spe.sql".
      dbs = (dbs == null) ? "" : "_" + dbs;

      // initialize scripts
      sql_processor.start(aDb, scriptPath + SPE_DATABASE_SCRIPT + dbs + DATABASE_SCRIPT_EXT);
      if (connectingString == null) {
        sql_processor.start(aDb, scriptPath + SCE_DATABASE_SCRIPT + dbs + DATABASE_SCRIPT_EXT);
      } else {
        sql_processor.start(aDb, scriptPath + SCE_DATABASE_SCRIPT + dbs + DATABASE_SCRIPT_EXT);
      }

      // The connection is closed before the FileLoader is built. The loader receives the
      // credentials, client "000" and the connecting string of its own, plus the path of the
      // ".txt" prefill file.
      DbManager.getInstance().closeDb(aDb);
      FileLoader fLoader = new FileLoader(DBUserName,DBPassword,"000",connectingString,scriptPath + SPE_PREFILL_SCRIPT + dbs + PREFILL_SCRIPT_EXT,(short)0,false,false,null);
    }
    catch (Exception e) {
      // Any script or loader error is logged first, then wrapped in an SPCException with its
      // message.
      m_location.logT(500, "Exception Details" + e);
      throw new SPCException("An error encountered when creating database tables. \n\nDetailed error message:\n" + e.getMessage());
    }
  }

  /**
   * This method verifies if a database contains a table
   *
   * @param database the database to check
   * @param table the table name
   * @return boolean indicating if the table exists in the database
   */
  public boolean databaseContainsTable(db database, String table) {
    metadata _metadata = null;
    database _database = null;
    schema _schema = null;
    tables _tables = null;

    TextTableConstants.init();

    try {

      // The database and schema names come from the connection's current settings, so the lookup
      // only searches the schema the connection is using.
      String dbName = database.db_get_connection().db_get_current_database().get_name();
      String scName = database.db_get_connection().db_get_current_schema().get_name();
      _metadata = database.db_meta_data();

      // set database
      databases dbs = _metadata.get_databases();
      _database = dbs.get_database(dbName);

      // set schema
      schemas scs = _database.get_schemas();
      schema sc = scs.get_schema(scName);
      _schema = sc;
	    _tables = sc.get_tables();

	    // refresh tables
      _tables.refresh();

      // get table
      table tbl = _tables.get_table(table);
      if (tbl == null)
        return false;
      else return true;
    }
    catch (Exception e) {
      // Any exception during the metadata lookup also yields false, so a failed lookup cannot be
      // told apart from a missing table.
      return false;
    }
  }


  /**
   * Always returns null in this class.
   */
  public String getLastErrorMessage() {
    return null;
  }

}
