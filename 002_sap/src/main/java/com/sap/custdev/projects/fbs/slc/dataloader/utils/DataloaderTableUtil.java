package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.info.DatabaseURLGenerator;
import com.sap.sxe.sys.exc.exc_access_error;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataloaderTableUtil {

  private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(DataloaderTableUtil.class);

  private static final String PRODUCT_TYPE_MYSQL = "MySQL";
  private static final String PRODUCT_TYPE_MSSQL = "Microsoft SQL Server";
  private static final String PRODUCT_TYPE_ORACLE = "Oracle";
  private static final String PRODUCT_TYPE_HANA = "HDB";

  /**
   * Rejects a null map up front. Missing keys are passed on as null to the URL generator and the
   * database manager. DB_TYPE selects both the default driver and the URL format.
   */
  public static db openSSCDatabase(final Map<String, String> dataloaderConfigMap) {
    if (dataloaderConfigMap == null) {
      throw new IllegalArgumentException("dataloaderConfigMap may not be null");
    }

    final String driver = DatabaseURLGenerator.getDefaultDriver(dataloaderConfigMap.get("DB_TYPE"));

    final String connectingString = DatabaseURLGenerator.getURL(dataloaderConfigMap.get("DB_NAME"),
        dataloaderConfigMap.get("DB_TYPE"), driver, dataloaderConfigMap.get("DB_HOST"),
        dataloaderConfigMap.get("DB_PORT"));

    db sscDb = DbManager.getInstance().openDb(connectingString, dataloaderConfigMap.get("DB_USERNAME"),
        dataloaderConfigMap.get("DB_PASSWORD"), driver);

    return sscDb;
  }

  /**
   * Drops every table and view that the metadata lists for the default schema of the login. For
   * MySQL, that means all schemas.
   */
  public static void purgeDatabase(final Map<String, String> dataloaderConfigMap) {

    // Opened outside the try block, so a failure to open skips the finally block and there is
    // nothing to close.
    db sscDb = openSSCDatabase(dataloaderConfigMap);

    try {

      // The check below throws exc_access_error, which this catch does not handle. The finally
      // block still closes the database before the error propagates.
      final conn sscConnection = sscDb.db_get_connection();
      if (!(sscConnection instanceof conn_jdbc)) {
        // this algorithm does currently not support other sscConnection types
        throwNewRuntimeException("purging of a database is only supported for ssc connections "
            + "of type conn_jdbc");
      }

      final conn_jdbc sscJDBCConnection = (conn_jdbc) sscConnection;
      final Connection jdbcConnection = sscJDBCConnection.getConnection();

      // Both lists are read before any drop runs, so they reflect the state at the start of the
      // purge.
      final List<String> tablesToDrop = getAllTables(jdbcConnection);
      final List<String> viewsToDrop = getAllViews(jdbcConnection);

      dropTables(jdbcConnection, tablesToDrop);
      dropViews(jdbcConnection, viewsToDrop);

      getAllTables(jdbcConnection, new TABLE_TYPES[] { TABLE_TYPES.TABLE, TABLE_TYPES.VIEW });

    } catch (SQLException e) {
      throwNewRuntimeException(e);
    } finally {
      if (sscDb != null) {
        sscDb.db_close();
      }
    }

  }

  /**
   * Executes the backend function module /SLCE/CREATE_TEST_DATA, which will
   * create test data of the backend.
   * 
   * @param testClass The test class, which is calling this method
   * @param testMethodName The test method (of the test class), which is calling this method
   */
  public static void createBackendTestData(final Class<?> testClass, final String testMethodName) {
    String jcoFunctionCreateTestData = "/SLCE/CREATE_TEST_DATA";
    changeTestData(testClass, testMethodName, jcoFunctionCreateTestData);
  }

  /**
   * Executes the backend function module /SLCE/RESET_TEST_DATA, which will
   * reverse the operations done by <code>createBackendTestData</code>
   * 
   * @param testClass The test class, which is calling this method
   * @param testMethodName The test method (of the test class), which is calling this method
   */
  public static void resetBackendTestData(final Class<?> testClass, final String testMethodName) {
    String jcoFunctionResetTestData = "/SLCE/RESET_TEST_DATA";
    changeTestData(testClass, testMethodName, jcoFunctionResetTestData);
  }

  /**
   * Deletes the relevant delta-queues of the backend system
   * 
   * @param queueDestinationName The destination (queue) of the queues, which should be deleted
   */
  public static void dropDeltaQueues(final String queueDestinationName) {
    // A HashSet gives no fixed order. The first queue that fails throws, and the remaining queues
    // are not deleted.
    final Set<String> queuesOfInterest = new HashSet<String>();

    queuesOfInterest.add("CRM_DELT_SCE");
    queuesOfInterest.add("CRM_DELT_CONDITIONS");
    queuesOfInterest.add("CRM_DELT_MATERIAL");
    queuesOfInterest.add("CRM_DELT_CUSTOMIZING");

    for (final String queueName : queuesOfInterest) {
      dropBackendQueue(queueName, queueDestinationName);
    }
  }

  /**
   * Reads the tables of the database and returns them
   * 
   * @param jdbcConnection
   * @return all tables of the current schema
   * @throws SQLException
   */
  public static List<String> getAllTables(final Connection jdbcConnection) throws SQLException {
    return getAllTables(jdbcConnection, new TABLE_TYPES[] { TABLE_TYPES.TABLE });
  }

  /**
   * Reads the views of the database and returns them
   * 
   * @param jdbcConnection
   * @return all views of the current schema. standard views as well as system views are included, depending
   *         on the underlying JDBC driver
   * @throws SQLException
   */
  public static List<String> getAllViews(final Connection jdbcConnection) throws SQLException {
    return getAllTables(jdbcConnection, new TABLE_TYPES[] { TABLE_TYPES.VIEW });
  }

  public enum TABLE_TYPES {
    TABLE, VIEW
  }

  /**
   * Reads the tables/views of the database and returns them
   * 
   * @param jdbcConnection
   * @param tableTypes the types of tables to look for. See enum TABLE_TYPES
   * @return all tables of the given types
   * @throws SQLException
   */
  private static List<String> getAllTables(final Connection jdbcConnection, final TABLE_TYPES[] tableTypes)
      throws SQLException {
    // The metadata call expects the type names as strings. The enum constant names are exactly
    // those strings, for example "TABLE" and "VIEW".
    final String[] tableTypesAsStrings = new String[tableTypes.length];
    for (int i = 0; i < tableTypes.length; i++) {
      tableTypesAsStrings[i] = tableTypes[i].name();
    }

    // The schema argument of getTables is a search pattern, so '_' or '%' in the name act as
    // wildcards. Null means the result is not narrowed by schema.
    final String defaultSchemaName = getDefaultSchemaName(jdbcConnection);

    final List<String> allTables = new ArrayList<String>();
    try (final ResultSet resultAllTables = jdbcConnection.getMetaData().getTables(null, defaultSchemaName,
        null, tableTypesAsStrings);) {
      // See help for ResultSet resultAllTables = getTables...
      final int TABLE_NAME_INDEX = 3;

      while (resultAllTables.next()) {
        final String tableName = resultAllTables.getString(TABLE_NAME_INDEX);
        allTables.add(tableName);
      }
    }
    return allTables;
  }

  /**
   * Drops the given tables
   * 
   * @param jdbcConnection
   * @param tablesToDrop
   * @throws SQLException
   */
  private static void dropTables(final Connection jdbcConnection, final List<String> tablesToDrop) throws SQLException {
    for (final String tableToDrop : tablesToDrop) {
      dropTableOrView(jdbcConnection, tableToDrop, TABLE_TYPES.TABLE);
    }
  }

  /**
   * Drops the given views
   * 
   * @param jdbcConnection
   * @param viewsToDrop
   * @throws SQLException
   */
  private static void dropViews(final Connection jdbcConnection, final List<String> viewsToDrop) throws SQLException {
    for (final String viewToDrop : viewsToDrop) {
      dropTableOrView(jdbcConnection, viewToDrop, TABLE_TYPES.VIEW);
    }
  }

  /**
   * Drops a single table OR single view, depending on <code>tableType</code>
   * 
   * @param jdbcConnection
   * @param tableToDrop
   * @param tableType
   * @throws SQLException
   */
  private static void dropTableOrView(final Connection jdbcConnection, final String tableToDrop, final TABLE_TYPES tableType)
      throws SQLException {
    String dropStatement = null;

    // The product name must match one of the constants exactly. A null name would throw
    // NullPointerException in the string switch.
    final String dbProductName = jdbcConnection.getMetaData().getDatabaseProductName();
    switch (dbProductName) {
      case PRODUCT_TYPE_HANA:
        dropStatement = getDropStatementForHANA(tableToDrop, tableType);
        break;

      case PRODUCT_TYPE_MSSQL:
        dropStatement = getDropStatementForMSSQL(tableToDrop, tableType);
        break;

      case PRODUCT_TYPE_MYSQL:
        dropStatement = getDropStatementForMySQL(tableToDrop, tableType);
        break;

      case PRODUCT_TYPE_ORACLE:
        dropStatement = getDropStatementForORACLE(tableToDrop, tableType);
        break;

      default:
        // Always throws, so dropStatement is never null when it is executed below.
        throwNewRuntimeException("unsupported database type " + dbProductName);
        break;
    }

    try (Statement statement = jdbcConnection.createStatement();) {
      statement.executeUpdate(dropStatement);
    }
  }

  /**
   * Creates a JDBC-compliant SQL statement for the specified database type to drop this table/view
   * 
   * @param tableToDrop
   * @param tableType
   * @return the drop statement
   */
  private static String getDropStatementForMySQL(final String tableToDrop, final TABLE_TYPES tableType) {
    switch (tableType) {
      case TABLE:
        // The name is inserted as is, between backticks. It is used exactly as the metadata
        // returned it, including its case.
        return String.format("DROP table `%s`", tableToDrop);

      case VIEW:
        return String.format("DROP view `%s`", tableToDrop);

      default:
        return throwNewRuntimeException("unsupported table type");
    }
  }

  /**
   * Creates a JDBC-compliant SQL statement for the specified database type to drop this table/view
   * 
   * @param tableToDrop
   * @param tableType
   * @return the drop statement
   */
  private static String getDropStatementForMSSQL(final String tableToDrop, final TABLE_TYPES tableType) {
    switch (tableType) {
      case TABLE:
        // SQL Server delimits identifiers with square brackets, and the name goes between them
        // unchanged.
        return String.format("DROP table [%s]", tableToDrop);

      case VIEW:
        return String.format("DROP view [%s]", tableToDrop);

      default:
        return throwNewRuntimeException("unsupported table type");
    }
  }

  /**
   * Creates a JDBC-compliant SQL statement for the specified database type to drop this table/view
   * 
   * @param tableToDrop
   * @param tableType
   * @return the drop statement
   */
  private static String getDropStatementForORACLE(final String tableToDrop, final TABLE_TYPES tableType) {
    switch (tableType) {
      case TABLE:
        // Double quotes make Oracle match the name case-sensitively, so it must be the exact name
        // from the metadata.
        return String.format("DROP table \"%s\"", tableToDrop);
      case VIEW:
        return String.format("DROP view \"%s\"", tableToDrop);
      default:
        return throwNewRuntimeException("unsupported table type");
    }
  }

  /**
   * Creates a JDBC-compliant SQL statement for the specified database type to drop this table/view
   * 
   * @param tableToDrop
   * @param tableType
   * @return the drop statement
   */
  private static String getDropStatementForHANA(final String tableToDrop, final TABLE_TYPES tableType) {
    switch (tableType) {
      case TABLE:
        // As with Oracle, the double-quoted name is matched case-sensitively.
        return String.format("DROP table \"%s\"", tableToDrop);
      case VIEW:
        return String.format("DROP view \"%s\"", tableToDrop);
      default:
        return throwNewRuntimeException("unsupported table type");
    }
  }

  /**
   * Extracts the default schema name of the database represented by <code>jdbcConnection</code>
   * 
   * @param jdbcConnection
   * @return for HANA and ORACLE, all tables of the logon/username are returned. for MSSQL, the user
   *         dbo from DEFAULT schema is returned. for MySQL, null is returned, which implies that all tables are
   *         returned across all schemas
   * @throws SQLException
   */
  private static String getDefaultSchemaName(final Connection jdbcConnection) throws SQLException {
    String dbProductName = jdbcConnection.getMetaData().getDatabaseProductName();
    switch (dbProductName) {
      case PRODUCT_TYPE_HANA:
        return getDefaultSchemaNameHANA(jdbcConnection);

      case PRODUCT_TYPE_MSSQL:
        return getDefaultSchemaNameMSSQL(jdbcConnection);

      case PRODUCT_TYPE_MYSQL:
        return null; // for MySQL: return tables across ALL schemas in the active database

      case PRODUCT_TYPE_ORACLE:
        return getDefaultSchemaNameORACLE(jdbcConnection);

      default:
        return throwNewRuntimeException("unsupported database type " + dbProductName);
    }
  }

  /**
   * @param jdbcConnection
   * @return the default schema name in [MS] SQL Server. This is actually not the "username", but the
   *         "schemaname" the user is assigned to (which is named "dbo" by default)
   * @throws SQLException
   */
  private static String getDefaultSchemaNameMSSQL(final Connection jdbcConnection) throws SQLException {
    // A single row is expected. If no row came back, getString would throw SQLException.
    try (Statement statement = jdbcConnection.createStatement();
        ResultSet result = statement.executeQuery("select schema_name()");) {
      result.next();

      final int SCHEMA_NAME_INDEX = 1;
      final String schemaName = result.getString(SCHEMA_NAME_INDEX);
      return schemaName;
    }
  }

  /**
   * @param jdbcConnection
   * @return the default schema name in ORACLE
   * @throws SQLException
   */
  private static String getDefaultSchemaNameORACLE(final Connection jdbcConnection) throws SQLException {
    try (Statement statement = jdbcConnection.createStatement();
        ResultSet result = statement.executeQuery("select user from dual");) {
      result.next();

      final int SCHEMA_NAME_INDEX = 1;
      final String schemaName = result.getString(SCHEMA_NAME_INDEX);
      return schemaName;
    }
  }

  /**
   * @param jdbcConnection
   * @return the default schema name in HANA
   * @throws SQLException
   */
  private static String getDefaultSchemaNameHANA(final Connection jdbcConnection) throws SQLException {
    try (Statement statement = jdbcConnection.createStatement();
        ResultSet result = statement.executeQuery("select CURRENT_USER from dummy");) {
      result.next();

      final int SCHEMA_NAME_INDEX = 1;
      final String schemaName = result.getString(SCHEMA_NAME_INDEX);
      return schemaName;
    }
  }

  private static void changeTestData(final Class<?> testClass, final String testMethodName, final String jcoFunctionNameToExecute) {
    try {
      final JCoDestination jcoDestination = getJCoDestination();

      final JCoFunction jcoFunction = jcoDestination.getRepository().getFunction(jcoFunctionNameToExecute);
      // The helper below always throws, so the null function is never used afterwards.
      if (jcoFunction == null) {
        throwNewRuntimeException(String.format("Function module %s not found", jcoFunctionNameToExecute));
      }
      // Only the simple class name is sent, without the package.
      jcoFunction.getImportParameterList().setValue("IV_TEST_CLASS", testClass.getSimpleName());
      jcoFunction.getImportParameterList().setValue("IV_TEST_METHOD", testMethodName);

      jcoFunction.execute(jcoDestination);
    } catch (JCoException e) {
      throwNewRuntimeException(e);
    }
  }

  private static void dropBackendQueue(final String queueName, final String queueDestinationName) {

    if (queueName == null) {
      throw new IllegalArgumentException("queueName may not be null");
    }
    if (queueDestinationName == null) {
      throw new IllegalArgumentException("queueDestinationName may not be null");
    }

    try {
      final JCoDestination jcoDestination = getJCoDestination();

      final String jcoFunctionName = "TRFC_QOUT_DELETE_QUEUE";
      final JCoFunction jcoFunction = jcoDestination.getRepository().getFunction(jcoFunctionName);
      if (jcoFunction == null) {
        // Thrown here so that it is converted by the same catch block as the other JCo failures.
        throw new JCoException(123,
            String.format("Function module %s not found", jcoFunctionName));
      }

      jcoFunction.getImportParameterList().setValue("QNAME", queueName);
      jcoFunction.getImportParameterList().setValue("DEST", queueDestinationName);

      jcoFunction.execute(jcoDestination);
    } catch (JCoException e) {
      throwNewRuntimeException(e);
    }

  }

  public static JCoDestination getJCoDestination() throws JCoException {

    // The destination is looked up by this fixed name on every call, through whatever destination
    // provider is registered with JCoDestinationManager.
    final String jcoDestinationName = "test\\resources\\X0Q_700";

    final JCoDestination jcoDestination = JCoDestinationManager.getDestination(jcoDestinationName);
    return jcoDestination;
  }

  /**
   * Declared to return String so that it can be used in return statements inside switches. It
   * never returns normally.
   */
  private static String throwNewRuntimeException(final String message) {
    throw new exc_access_error(message);
  }

  private static void throwNewRuntimeException(final SQLException e) {
    // Only the message is kept. The original exception is not attached as the cause.
    throw new exc_access_error(e.getMessage());
  }

  private static void throwNewRuntimeException(final JCoException e) {
    throw new exc_access_error(e.getMessage());
  }
}
