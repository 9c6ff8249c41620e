/*
 * Connects to the target database named in the configuration, lists its tables and views through
 * DataloaderTableUtil, and writes one info log line per object with its row count.
 * performTableLogging derives the driver and URL from the database settings and opens the db
 * through DbManager. It then reaches the plain JDBC Connection and feeds both name lists to the
 * per-object logging. The db is closed in a finally block, and SQL failures are rethrown as
 * unchecked exc_access_error. getInstance lazily creates one shared instance.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.info.DatabaseURLGenerator;
import com.sap.sxe.sys.exc.exc_access_error;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class DataloaderTableLogging {

  private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(DataloaderTableLogging.class);

  private static DataloaderTableLogging _instance;

  private DataloaderTableLogging() {

  }

  public static DataloaderTableLogging getInstance() {
    if (_instance == null) {
      _instance = new DataloaderTableLogging();
    }
    return _instance;
  }

  public void performTableLogging(IDataloaderConfiguration configuration) {
    String databaseType = configuration.getTarget().getDatabaseSetting().getDatabaseType();

    String databaseHost = configuration.getTarget().getDatabaseSetting().getHost();
    Integer databasePort = configuration.getTarget().getDatabaseSetting().getPort();

    String driver = DatabaseURLGenerator.getDefaultDriver(databaseType);

    String databaseName = configuration.getTarget().getDatabaseSetting().getDatabaseName();
    // databasePort is converted with toString, so a missing port fails here with a
    // NullPointerException before any connection is opened.
    String connectionString = DatabaseURLGenerator.getURL(databaseName, databaseType, driver,
        databaseHost, databasePort.toString(), false);

    String userName = configuration.getTarget().getClientSetting().getUser();
    String password = configuration.getTarget().getClientSetting().getPassword();

    db sscDb = DbManager.getInstance().openDb(connectionString, userName, password, driver);
    try {
      conn sscConnection = sscDb.db_get_connection();

      // Listing tables needs the JDBC Connection, which only a conn_jdbc exposes. Any other
      // connection type aborts with exc_access_error, and the finally block still closes the db.
      if (!(sscConnection instanceof conn_jdbc)) {
        throwNewRuntimeException("Exception occurred during connection to database");
      }

      conn_jdbc sscJDBCConnection = (conn_jdbc) sscConnection;
      Connection jdbcConnection = sscJDBCConnection.getConnection();

      List<String> tablesToLog = DataloaderTableUtil.getAllTables(jdbcConnection);
      List<String> viewsToLog = DataloaderTableUtil.getAllViews(jdbcConnection);

      logTableRows(jdbcConnection, tablesToLog, sscDb);

      logViewRows(jdbcConnection, viewsToLog, sscDb);

    } catch (SQLException e) {
      // Only the message of the SQLException is carried into the unchecked exc_access_error.
      throwNewRuntimeException(e);
    } finally {
      if (sscDb != null) {
        sscDb.db_close();
      }
    }

  }

  /**
   * This method always throws, so the declared String is never returned.
   */
  private String throwNewRuntimeException(String message) {
    throw new exc_access_error(message);
  }

  private void throwNewRuntimeException(SQLException e) {
    throw new exc_access_error(e.getMessage());

  }

  private void logTableRows(Connection jdbcConnection, List<String> tablesToLog, db sscDb)
      throws SQLException {
    for (String tableToLog : tablesToLog) {
      logTableOrView(jdbcConnection, tableToLog, DataloaderTableUtil.TABLE_TYPES.TABLE, sscDb);
    }
  }

  private void logViewRows(Connection jdbcConnection, List<String> viewsToLog, db sscDb)
      throws SQLException {
    for (String viewToLog : viewsToLog) {
      logTableOrView(jdbcConnection, viewToLog, DataloaderTableUtil.TABLE_TYPES.TABLE, sscDb);
    }
  }

  private void logTableOrView(Connection jdbcConnection, String tableToLog,
      DataloaderTableUtil.TABLE_TYPES tableType, db sscDb) throws SQLException {
    // The count comes from the db wrapper by table name, not from the JDBC Connection that is
    // passed in.
    int count = sscDb.db_row_count(tableToLog);

    StringBuilder sb = new StringBuilder();

    // The name is upper-cased and padded to 20 columns, and the count is right-aligned in 10.
    // Table orders with 42 rows therefore logs ORDERS, padding, " : ", then 42 right-aligned.
    // Names longer than 20 characters are not cut.
    sb.append(String.format("%-20s", tableToLog.toUpperCase()));
    sb.append(" : ");
    sb.append(String.format("%10d", count));
    LOGGER.infoT("Row Count : " + sb.toString());
  }

}
