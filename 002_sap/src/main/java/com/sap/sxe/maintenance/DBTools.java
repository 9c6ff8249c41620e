/*
 * Wraps one db connection and the metadata of its current schema to offer table maintenance:
 * existence checks, row counts, reads, inserts, updates and deletes, creating and dropping tables,
 * views and indexes, and mapping between database type codes and the type names used by
 * TableConversion and FieldConversion. Either constructor caches the metadata, database, schema,
 * table collection and identifier quote delimiters, and the other methods share them. Reads go
 * through processResultSet, which returns a Hashtable of records keyed by their key-field values.
 * Callers group row work with transactionBegin, transactionCommit and transactionRollback, while
 * DDL runs inside the private startTxn/commitTxn pair, and closeConnection hands the db back to
 * DbManager.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.database;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.db;
import com.sap.sxe.db.imp.index_imp;
import com.sap.sxe.db.indexes;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.sql_string_factory;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.exc.exc_not_found;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DBTools {

  /**
   * Set by startTxn to record whether the connection already had an open transaction, so that
   * commitTxn knows whether to open a new one after its commit.
   */
  private boolean _inTrans = true;

  /**
   * Metadata, database, schema and table collection are resolved once in the constructor, and
   * every lookup and DDL call after that goes through them.
   */
  private metadata _metadata = null;

  private database _database = null;

  private schema _schema = null;

  private tables _tables = null;

  private db _db = null;

  /**
   * Delimiters from the metadata that wrap view, table and column names in the SQL text built by
   * removeView and createView.
   */
  private String _startEscape;

  private String _endEscape;

  /**
   * Raised by transactionBegin when it starts a transaction and lowered by each commit or rollback
   * that finds a transaction open.
   */
  private int _transactionLevel = 0;

  /**
   * Counts the mutating calls since the last transactionBegin; it is only reported in the trace
   * output of commit and rollback.
   */
  private int _operationInTrans = 0;

  private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(DBTools.class);

  /**
   * Static switch shared by all instances that gates the trace log calls; the "Create Table"
   * message in createTable is logged even when it is off.
   */
  public static boolean DB_TRACE = false;

  public final static String INSERT_TYPE = null;

  /**
   * Uses an already open db, and closeConnection will still pass it to DbManager.closeDb.
   */
  public DBTools(db DB) throws Exception {

    try {

      _db = DB;

      // set tables, schema, database & metadata
      String dbName = _db.db_get_connection().db_get_current_database().get_name();
      String scName = _db.db_get_connection().db_get_current_schema().get_name();

      _metadata = _db.db_meta_data();

      databases dbs = _metadata.get_databases();
      _database = dbs.get_database(dbName);

      schemas scs = _database.get_schemas();
      schema sc = scs.get_schema(scName);
      _schema = sc;

      _tables = _schema.get_tables();
      // The refresh loads the table collection before getTable, getTables and isDBTable read from
      // it.
      _tables.refresh();

      // keyword info
      _startEscape = _metadata.get_keyword_name_separator_start();
      _endEscape = _metadata.get_keyword_name_separator_end();
      
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: schema loaded");
      }
    } catch (Exception e) {
      // Any failure is rethrown unchanged, so a half-initialised instance never reaches the
      // caller.
      throw e;
    }

  }

  /**
   * Opens its own connection through DbManager after choosing a JDBC driver class from the prefix
   * of the connect string.
   */
  public DBTools(String user, String password, String connectString) throws Exception {

    // If no prefix matches, the driver name stays null when it is passed to openDb.
    String driverName = null;

    // pick the JDBC driver from the connect string prefix
    if (connectString.startsWith("jdbc:jtds")) {
      driverName = "net.sourceforge.jtds.jdbc.Driver";
    }

    if (connectString.startsWith("jdbc:sqlserver")) {
      driverName = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    }
    if (connectString.startsWith("jdbc:oracle")) {
      driverName = "oracle.jdbc.driver.OracleDriver";
    }

    if (connectString.startsWith("jdbc:odbc")) {
      driverName = "com.ms.jdbc.odbc.JdbcOdbcDriver";
    }

    if (connectString.startsWith("jdbc:sapdb")) {
      driverName = "com.sap.dbtech.jdbc.DriverSapDB";
    }

    if (connectString.startsWith("jdbc:mysql")) {
      driverName = "com.mysql.jdbc.Driver";
    }

    // The trailing colon keeps this test from matching "jdbc:sapdb" strings, so the two prefixes
    // never overwrite each other.
    if (connectString.startsWith("jdbc:sap:")) {
      driverName = "com.sap.db.jdbc.Driver";
    }

    // Initialisation then follows the same steps as the other constructor, and the trace line is
    // logged only after the schema has loaded.
    _db = DbManager.getInstance().openDb(connectString, user, password, driverName);

    try {
      // set tables, schema, database & metadata
      String dbName = _db.db_get_connection().db_get_current_database().get_name();
      String scName = _db.db_get_connection().db_get_current_schema().get_name();

      _metadata = _db.db_meta_data();

      databases dbs = _metadata.get_databases();
      _database = dbs.get_database(dbName);

      schemas scs = _database.get_schemas();
      schema sc = scs.get_schema(scName);
      _schema = sc;

      _tables = _schema.get_tables();
      _tables.refresh();

      // keyword info
      _startEscape = _metadata.get_keyword_name_separator_start();
      _endEscape = _metadata.get_keyword_name_separator_end();

    } catch (Exception e) {
      throw e;
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: DB connected & schema loaded");
    }
  }

  public void closeConnection() {
    DbManager.getInstance().closeDb(_db);
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: Closed");
    }
  }

  /**
   * Starts a database transaction only when this object holds no level and the connection is not
   * already in one, and resets the operation counter on every call.
   */
  public void transactionBegin() throws exc_database_error {
    try {
      if (_db == null) return;

      if (_transactionLevel == 0) {
        if (!_db.db_is_in_trans()) {
          _db.db_start_trans();
          _transactionLevel++;
        }
      }
      _operationInTrans = 0;
    } catch (exc_database_error ex) {
      // On a database error the connection is closed through DbManager before the exception is
      // rethrown.
      DbManager.getInstance().closeDb(_db);
      throw ex;
    }
  }

  /**
   * Commits only when the connection reports an open transaction, so calling it with none open
   * does nothing.
   */
  public void transactionCommit() throws exc_database_error {
    if (_db == null) return;

    if (_db.db_is_in_trans()) {
      _db.db_commit();
      --_transactionLevel;
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: last commited records : " + _operationInTrans);
      }
    }
  }

  /**
   * Like transactionCommit, it acts only when the connection is in a transaction and logs how many
   * operations were counted since transactionBegin.
   */
  public void transactionRollback() throws exc_database_error {
    if (_db == null) return;

    if (_db.db_is_in_trans()) {
      _db.db_rollback();
      --_transactionLevel;
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: last rollbacked records : " + _operationInTrans);
      }
    }
  }

  // return number of rows matching the query
  public int countRows(String table, sys_query_pair[] data) {
    return _db.db_row_count(table, data);
  }

  // return number of rows affected
  public int insert(String table, sys_query_pair[] data) {
    _operationInTrans++;
    int rows = 0;
    Integer rowInt;
    if ((rowInt = _db.db_append_table(getTable(table), data)) != null) {
      rows = rowInt.intValue();
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: inserted record in  " + table);
    }
    return rows;
  }

  /**
   * Unlike insert, the table name goes straight to the db without a schema lookup; a null row
   * count becomes 0.
   */
  public int delete(String table, sys_query_pair[] data) {
    _operationInTrans++;
    int rows = 0;
    Integer rowInt;
    if ((rowInt = _db.db_delete_table(table, data)) != null) {
      rows = rowInt.intValue();
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: deleted " + rows + " records in table : " + table);
    }
    return rows;
  }

  public int delete(String table, sys_query_pair data) {
    _operationInTrans++;
    int rows = 0;
    Integer rowInt;
    if ((rowInt = _db.db_delete_table(table, data)) != null) {
      rows = rowInt.intValue();
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: deleted " + rows + " records in table : " + table);
    }
    return rows;
  }

  /**
   * Drops the table through the cached table collection rather than through raw SQL.
   */
  public void removeTable(String table) {
    _operationInTrans++;
    _tables.drop_table(table);
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: removed table : " + table);
    }
  }

  public void removeView(String viewName) {
    _operationInTrans++;

    // With delimiters [ and ] and view V1, the statement is DROP VIEW [V1].
    StringBuffer statement = new StringBuffer();
    statement.append("DROP VIEW ");
    statement.append(_startEscape);
    statement.append(viewName);
    statement.append(_endEscape);

    // The drop runs in its own transaction: startTxn commits any pending work first, and commitTxn
    // reopens a transaction if one was open.
    startTxn();
    _db.db_exec(statement.toString());
    commitTxn();
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: removed view : " + viewName);
    }
  }

  /**
   * Any exception means false, including a missing table, because getTable throws before the
   * column is looked up.
   */
  public boolean isDBField(String tableName, String field) {
    try {
      getColumn(getTable(tableName), field);
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: existing field " + field + " in table : " + tableName);
      }
      return true;
    } catch (Exception ex) {
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: not existing field " + field + " in table : " + tableName);
      }
      return false;
    }

  }

  public boolean isDBTable(String tableName) {
    try {
      getTable(tableName);
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: existing table : " + tableName);
      }
      return true;
    } catch (Exception ex) {
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: not existing table : " + tableName);
      }
      return false;
    }

  }

  public table newTable(String name) {
    return _tables.new_table(name);
  }

  /**
   * A null or empty pattern returns every table name; otherwise only names for which
   * Tools.contains(name, pattern) is true are kept.
   */
  public Vector getTables(String pattern) {
    Vector result = new Vector();

    Enumeration enumeration = _tables.elements();
    while (enumeration.hasMoreElements()) {
      table tbl = (table) enumeration.nextElement();
      String tableName = tbl.get_name();
      if ((pattern != null) && (pattern.length() != 0)) {
        if (Tools.contains(tableName, pattern)) {
          result.add(tableName);
        }
      } else {
        result.add(tableName);
      }
    }

    return result;
  }

  /**
   * Deletes every row of the named table and returns the row count that the db reports.
   */
  public int cleanUpTable(String table) {
    _operationInTrans++;
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: cleaned up table : " + table);
    }
    return _db.db_delete_table(table);
  }

  /**
   * Clears the table named by the conversion's destination name, not its source name.
   */
  public int cleanUpTable(TableConversion table) {
    _operationInTrans++;
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: cleaned up table : " + table);
    }
    return _db.db_delete_table(table.getDestinationName());
  }

  public int update(String table, sys_query_pair[] query_pair, sys_query_pair[] newVal) {
    _operationInTrans++;
    int rows = 0;
    Integer rowInt;
    if ((rowInt = _db.db_modify_table(table, query_pair, newVal)) != null) {
      rows = rowInt.intValue();
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: updated " + rows + " records in table : " + table);
    }
    return rows;
  }

  /**
   * Turns a null lookup into exc_not_found, so callers can use try/catch as an existence test, as
   * isDBTable and isDBField do.
   */
  public table getTable(String table) throws exc_not_found {
    table tbl = _tables.get_table(table);
    if (tbl == null) {
      throw new exc_not_found("DBTools: table " + table.toUpperCase()
          + " was not found in the tables collection");
    }
    return tbl;
  }

  public column getColumn(table tbl, String field) throws exc_not_found {

    column col = tbl.get_columns().get_column(field);
    if (col == null) {
      throw new exc_not_found("DBTools: column " + tbl.get_name().toUpperCase() + "-"
          + field.toUpperCase() + " was not found in DB schema");
    }
    return col;
  }

  // return string array
  public String[] getColumnNames(String table) {
    // The array is sized from the column count and filled in ordinal order, so index 0 holds the
    // first column.
    columns columns = getTable(table).get_columns();
    int cc = columns.get_columns_count();
    String[] cols = new String[cc];
    Enumeration enumeration = columns.columns_by_ordinal();
    column col;
    int i = 0;
    while (enumeration.hasMoreElements()) {
      col = (column) enumeration.nextElement();
      cols[i] = col.get_name();
      i++;
    }

    return cols;
  }

  /**
   * Field names are compared with the primary key columns ignoring case, and a table without
   * primary keys gives false.
   */
  public boolean isPrimaryKeyField(String table, String field) {
    column[] cols = getTable(table).get_primary_keys();

    if (cols != null) {
      for (int i = 0; i < cols.length; i++) {
        column col = cols[i];
        if (field.equalsIgnoreCase(col.get_name())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Linear search of the metadata type list, returning the first entry whose type name equals the
   * argument ignoring case, or null if none matches.
   */
  public type_info getTypeInfo(String datatype) {
    type_info ti = null;
    type_infos tis = _metadata.get_type_info();
    String dt = "";
    for (int i = 0; i < tis.length(); i++) {
      ti = (type_info) tis.elementAt(i);
      try {
        dt = ti.get_type_name();
      } catch (Exception ex) {
        ex.getMessage();
      }
      if (datatype.equalsIgnoreCase(dt)) {
        return ti;
      }
    }
    return null;
  }

  /**
   * Same search keyed on the numeric data type code; the first matching entry wins and null means
   * no match.
   */
  public type_info getTypeInfo(int datatype) {
    type_info ti = null;
    type_infos tis = _metadata.get_type_info();
    int dt = 0;
    for (int i = 0; i < tis.length(); i++) {
      ti = (type_info) tis.elementAt(i);
      try {
        dt = ti.get_data_type();
      } catch (Exception ex) {
        ex.getMessage();
      }
      if (dt == datatype) {
        return ti;
      }
    }
    return null;
  }

  /**
   * Creates the table in the database from a table object built by newTable and configured by the
   * caller.
   */
  public void addTable(table table) {
    _operationInTrans++;
    _tables.create_table(table);
  }

  /**
   * Reads the rows of the conversion's destination table that match queryPair, with all fields of
   * the conversion.
   */
  public Hashtable getTableRecords(TableConversion table, sys_query_pair[] queryPair)
      throws Exception {
    res resultSet = _db.db_read_table(table.getDestinationName(), queryPair);
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: got records from table : " + table.getDestinationName());
    }
    return processResultSet(table, resultSet, null);
  }

  /**
   * The projection must not be null here because its length is read at once; an empty array reads
   * all columns.
   */
  public Hashtable getTableRecords(TableConversion table, sys_query_pair[] queryPair,
      String[] projection) throws Exception {
    res resultSet = null;
    // projection may be empty but not null
    if (projection.length != 0) {
      resultSet = _db.db_read_table(table.getDestinationName(), queryPair, projection);
    } else {// if all fields
      resultSet = _db.db_read_table(table.getDestinationName(), queryPair);
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: got records from table : " + table.getDestinationName());
    }
    return processResultSet(table, resultSet, projection);
  }

  public Hashtable getTableRecords(String table, TableConversion template,
      sys_query_pair[] queryPair) throws Exception {
    return getTableRecords(table, template, queryPair, null);
  }

  /**
   * Reads from an explicitly named table while using template only for its field list, types and
   * key flags when records are built.
   */
  public Hashtable getTableRecords(String table, TableConversion template,
      sys_query_pair[] queryPair, String[] projection) throws Exception {
    res resultSet = null;
    // projection may be null or empty
    if ((projection != null) && (projection.length != 0)) {
      resultSet = _db.db_read_table(table, queryPair, projection);
    } else {// if all fields
      resultSet = _db.db_read_table(table, queryPair);
    }
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: got records from table : " + table);
    }
    return processResultSet(template, resultSet, projection);
  }

  /**
   * Checks that the column count equals the field count and that each field's destination name
   * exists as a column. For example, three fields against three columns where one name is missing
   * gives false.
   */
  public boolean hasSameDefinition(TableConversion table) throws Exception {
    table tbl = this.getTable(table.getDestinationName());
    String[] columns = this.getColumnNames(table.getDestinationName());
    if (columns.length != table.getFields().size()) return false;

    FieldConversion field;
    // every field must exist as a column of the DB table
    Enumeration enumeration = table.getFields().elements();
    while (enumeration.hasMoreElements()) {
      field = (FieldConversion) enumeration.nextElement();

      try {
        this.getColumn(tbl, field.getDestinationName());
      } catch (Exception ex) {
        if (DBTools.DB_TRACE) {
          _location.infoT("DBTools: different DB/Memory table definition : " + table);
        }
        return false;
      }
    }

    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: same DB/Memory table definition : " + table);
    }
    return true;
  }

  public Hashtable getTableRecords(TableConversion table) throws Exception {
    res resultSet = _db.db_read_table(table.getDestinationName());
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: got records from table : " + table.getDestinationName());
    }
    return processResultSet(table, resultSet, null);
  }

  /**
   * Builds one Hashtable per row, mapping field.getName() to the converted value, and stores it in
   * the result under a key made from the key-field values.
   */
  public Hashtable processResultSet(TableConversion table, res resultSet, String[] projection)
      throws Exception {

    String key = "";
    Object value = null;

    int index = 0;
    Hashtable record = null;
    Hashtable resultTable = new Hashtable();

    // Projection names go into a Hashtable so that membership can be tested per field while the
    // row is processed.
    Hashtable projectionKeys = new Hashtable();

    boolean projectionFlag = false;

    // no projection means all fields
    if ((projection == null) || (projection.length == 0)) {
      projection = new String[0];
    } else {
      projectionFlag = true;
    }

    for (int i = 0; i < projection.length; i++) {
      projectionKeys.put(projection[i], projection[i]);
    }

    // db_finish is only reached for a non-empty result, and an empty result returns an empty
    // table.
    if (!res.db_empty_results_p(resultSet)) {
      FieldConversion field;

      do {
        record = new Hashtable();

        Enumeration enumeration = table.getFields().elements();
        while (enumeration.hasMoreElements()) {
          field = (FieldConversion) enumeration.nextElement();

          // skip fields outside the projection
          if (!projectionKeys.containsKey(field.getDestinationName()) && projectionFlag) continue;

          // Columns are located by destination name, while the record stores the value under the
          // field's own name.
          index = resultSet.db_get_col_idx(field.getDestinationName());

          int inType = field.getInternalInType();
          int outType = field.getInternalOutType();

          // When the internal in and out types differ, the value is read as the out type and then
          // converted by TypeConvertor with the conversion type chosen for the pair (outType,
          // inType).
          if (inType != outType) {
            value = getField(index, outType, resultSet);
            TypeConvertor typeConv = new TypeConvertor();
            value = typeConv.typeConvert(TypeConvertor.getInternalConversionType(outType, inType),
                value);
          } else {
            value = getField(index, inType, resultSet);
          }
          record.put(field.getName(), value);

          // key calculations: key field values joined by "|" in field order
          if (field.getKeyInfo()) {
            // With key fields holding 10 and EUR, the key becomes "10|EUR". Rows with equal keys
            // overwrite each other, and with no key fields every row gets key "" so only the last
            // row is kept.
            if (!key.equals("")) {
              key += "|";
            }
            key += value.toString();
          }
        }

        resultTable.put(key, record);

        // reset key
        key = "";

      } while (resultSet.db_next_row_p());

      resultSet.db_finish();
    }

    return resultTable;
  }

  /**
   * Chooses the typed result set reader for the internal type code; any code not listed throws
   * exc_internal_error.
   */
  public Object getField(int index, int type, res resultSet) throws Exception {

    switch (type) {
    case 1: {
      return resultSet.db_get_row_element_int(index);
    }
    case 2:
    case 13: {
      return resultSet.db_get_row_element_string_no_nulls(index);
    }
    case 5: {
      return resultSet.db_get_row_element_double(index);
    }
    case 7: {
      return resultSet.db_get_row_element_date(index);
    }
    case 8: {
      return resultSet.db_get_row_element_timestamp(index);
    }
    case 10: {
      // The boolChar reader's result is wrapped as a Boolean object.
      return new Boolean(resultSet.db_get_row_element_boolChar(index));
    }
    case 12: {
      return resultSet.db_get_row_element_decimal(index);
    }
    default: {
      throw new exc_internal_error("DBTools: did not get field value from DB");
    }
    }

  }

  /**
   * Builds a TableConversion from the live schema, using the table name as both source and
   * destination name and one FieldConversion per column in ordinal order.
   */
  public TableConversion getTableDefinition(String tableName) throws Exception {

    if (!isDBTable(tableName)) {
      throw new exc_internal_error("DBTools: " + tableName
          + " is not a DB table, can not get table definition");
    }
    TableConversion table = new TableConversion(tableName, tableName, "String", "");

    FieldConversion field = null;

    String[] columns = getColumnNames(tableName);

    String columnName = "";
    column col = null;
    type_info ti = null;
    boolean isKey = false;

    table dbTable = getTable(tableName);

    for (int i = 0; i < columns.length; i++) {

      columnName = columns[i];
      col = getColumn(dbTable, columnName);

      // column has key data?
      if (isPrimaryKeyField(tableName, columnName)) {
        isKey = true;
      } else {
        isKey = false;
      }

      ti = col.get_data_type();

      // The column's type code is mapped to a type name by getDBtoObjectType, which throws for
      // codes it does not know, so that aborts the whole definition.
      field = new FieldConversion(columnName, columnName, getDBtoObjectType(ti.get_data_type()),
          ti.get_type_name(), col.get_default_value(), col.get_size(), col.get_digits(),
          col.is_nullable(), isKey);
      table.addField(field);
    }

    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: got DB table definition for : " + tableName);
    }
    return table;
  }

  /**
   * Builds a table object from the conversion's fields, sets its primary keys, creates it, and
   * then creates its indexes inside one DDL transaction.
   */
  public void createTable(TableConversion table) throws Exception {

    _location.infoT("Create Table " + table.getDestinationName());

    table dbTable = this.newTable(table.getDestinationName());

    // table columns
    columns cols = dbTable.get_columns();
    // table indexes
    indexes idxs = dbTable.get_indexes();

    column col = null;

    // primary keys
    Vector keys = new Vector();

    Vector fields = table.getFields();
    FieldConversion field = null;

    // Ordinal positions start at 1 and follow the order of the fields.
    int index = 1;

    // table data type
    type_info ti = null;

    Enumeration e = fields.elements();
    while (e.hasMoreElements()) {

      field = (FieldConversion) e.nextElement();

      col = cols.new_column();
      col.set_name(field.getDestinationName());
      col.set_size(field.getLength());

      // A precision of 0 leaves the column's digits unset.
      if (field.getPrecision() != 0) {
        col.set_digits(field.getPrecision());
      }

      // The out type is first matched against the database's own type names; if none matches, it
      // is mapped to a numeric code and looked up by code instead.
      ti = getTypeInfo(field.getOutType());

      if (ti == null) {
        try {
          ti = getTypeInfo(getObjectToDBType(field.getOutType()));
        } catch (Exception ex) {
          throw new exc_internal_error("DBTools: " + field.getOutType()
              + " type is not supported for this DB");
        }
      }
      col.set_data_type(ti);

      col.set_is_nullable(field.getNullInfo());

      col.set_ordinal_position(index);

      if (field.getKeyInfo()) {
        keys.addElement(col);
      }

      cols.add_column(col);

      index++;
    }

    // Primary key columns keep the order of their fields.
    column[] busters = new column[keys.size()];
    int i = 0;
    Enumeration e2 = keys.elements();
    while (e2.hasMoreElements()) {
      busters[i] = (column) e2.nextElement();
      i++;
    }
    dbTable.set_primary_keys(busters);

    // startTxn commits any pending work, so the table and its indexes are created in a transaction
    // of their own.
    startTxn();
    addTable(dbTable);

    // Index
    Hashtable tableIndexes = table.getIndexes();

    Enumeration indexEnum = tableIndexes.keys();

    String indexName = null;
    Vector indexVct = null;
    int idxSize;
    String[] idxStrings;
    index_imp idx;

    // create indexes
    while (indexEnum.hasMoreElements()) {
      indexName = (String) indexEnum.nextElement();
      indexVct = (Vector) tableIndexes.get(indexName);

      // at most 16 columns per index
      idxSize = indexVct.size();
      // An index takes at most 16 columns: a 20-field index gets a 16-slot array, and the loop
      // breaks after the 16th name.
      idxStrings = new String[Math.min(idxSize, 16)];

      i = 0;

      Enumeration enumeration = indexVct.elements();
      while (enumeration.hasMoreElements()) {
        FieldConversion indexField = (FieldConversion) enumeration.nextElement();

        idxStrings[i] = indexField.getDestinationName();

        if (++i >= 16) {
          break;
        }
      }

      idx = new index_imp(indexName, idxStrings, true);

      // create index in DB
      if (idxSize != 0) {
        idxs.create_index(idx);
      }
    }
    // The commit covers the table and all of its indexes, and a transaction is reopened if one was
    // open before startTxn.
    commitTxn();
    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: added table : " + table + ": indexes : "
          + Tools.HashtableToString(tableIndexes));
    }
  }

  /**
   * Builds a view that selects every field of the conversion from its destination table, with each
   * identifier quoted by the schema delimiters.
   */
  public void createView(String viewName, TableConversion table) throws Exception {

    _operationInTrans++;

    String tableName = table.getDestinationName();

    Vector fields = table.getFields();

    StringBuffer statement = new StringBuffer();

    statement.append("CREATE VIEW ");

    statement.append(_startEscape);
    statement.append(viewName);
    statement.append(_endEscape);

    statement.append(" AS SELECT ");

    int i = 0;
    FieldConversion field = null;

    Enumeration e = fields.elements();
    while (e.hasMoreElements()) {

      field = (FieldConversion) e.nextElement();

      // after first field, add seperator
      if (i > 0) {
        statement.append(",");
      }
      statement.append(_startEscape);
      statement.append(field.getDestinationName());
      statement.append(_endEscape);
      i++;
    }

    statement.append(" FROM ");
    statement.append(_startEscape);
    statement.append(tableName);
    statement.append(_endEscape);

    startTxn();
    _db.db_exec(statement.toString());
    commitTxn();

    if (DBTools.DB_TRACE) {
      _location.infoT("DBTools: created view : " + viewName + " for table : "
          + table.getDestinationName());
    }
  }

  /**
   * Commits an open transaction and remembers that one was open, then starts a new transaction for
   * the DDL that follows.
   */
  private void startTxn() {
    if (_db.db_is_in_trans()) {
      _db.db_commit();
      _inTrans = true;
    } else {
      _inTrans = false;
    }

    _db.db_start_trans();
  }

  /**
   * Must follow startTxn, because it relies on _inTrans to decide whether to reopen a transaction
   * after the commit.
   */
  private void commitTxn() {
    _db.db_commit();
    if (_inTrans) {
      _db.db_start_trans();
    }
  }

  /**
   * Maps a numeric database type code to the type name used in FieldConversion, and throws
   * exc_internal_error for any code not listed.
   */
  public String getDBtoObjectType(int dataType) throws Exception {

    if ((dataType == 11) || (dataType == 12) || (dataType == 13)) {
      return "string";
    } else if ((dataType == 20) || (dataType == 21) || (dataType == 22)) {
      return "unistring";
    } else if ((dataType == 4) || (dataType == 3) || (dataType == 5) || (dataType == 2)) {
      return "integer";
    } else if ((dataType == 6) || (dataType == 8) || (dataType == 7)) {
      return "double";
    } else if ((dataType == 10) || (dataType == 9)) {
      return "bigdecimal";
    } else if (dataType == 14) {
      return "sapdate";
    } else if (dataType == 16) {
      return "saptimestamp";
    } else {
      throw new exc_internal_error("DBTools: don't know how to map DB type "
          + Integer.toString(dataType) + " to Object type");
    }
  }

  /**
   * Reverse mapping, ignoring case. "integer" and "int" both give 4. "boolean" gives 11, which
   * getDBtoObjectType maps back to "string", so that type does not survive a round trip.
   */
  public int getObjectToDBType(String dataType) throws Exception {

    if (dataType.equalsIgnoreCase("string")) {
      return 12;
    }
    if (dataType.equalsIgnoreCase("unistring")) {
      return 21;
    }
    else if (dataType.equalsIgnoreCase("boolean")) {
      return 11;
    } else if (dataType.equalsIgnoreCase("integer")) {
      return 4;
    } else if (dataType.equalsIgnoreCase("int")) {
      return 4;
    }
    else if (dataType.equalsIgnoreCase("double")) {
      return 8;
    } else if (dataType.equalsIgnoreCase("bigdecimal")) {
      return 9;
    } else if (dataType.equalsIgnoreCase("sapdate")) {
      return 14;
    } else if (dataType.equalsIgnoreCase("saptimestamp")) {
      return 16;
    } else {
      throw new exc_internal_error("DBTools: don't know how to map Object type " + dataType
          + " to DB type");
    }
  }

  public db getDB() {
    return _db;
  }

  // inverts the TCURR rates of the TCURV rate types flagged "X"/"x" and marks them "Y"
  public boolean executeTCURVConversion(){
    try{
      _db.db_start_trans();
      
      sql_string_factory factory = _db.db_get_connection().get_sql_string_factory();
      
      // Each flag value is passed through the connection's SQL string factory for column
      // TCURV.XBWRL, and getSQLString then supplies the literal placed in the statements.
      sys_variant X = new sys_variant("X");
      X = factory.castUnicodeSysVariant(X, "TCURV", "XBWRL");
      sys_variant x = new sys_variant("x");
      x = factory.castUnicodeSysVariant(x, "TCURV", "XBWRL");
      sys_variant Y = new sys_variant("Y");
      Y = factory.castUnicodeSysVariant(Y, "TCURV", "XBWRL");
      sys_variant y = new sys_variant("y");
      y = factory.castUnicodeSysVariant(y, "TCURV", "XBWRL");
      
      // Selects rate types where XBWRL is X or x, or where XEURO is X or x and XBWRL is neither Y
      // nor y. For those rows it swaps FCURR and TCURR, sets both factors to 0 and negates UKURS.
      String tcurrRequest = "UPDATE TCURR SET "+
                            "FCURR = TCURR, "+
                            "TCURR = FCURR, "+
                            "FFACT = 0, "+
                            "TFACT = 0, "+
                            "UKURS = UKURS * -1 where KURST IN (SELECT KURST FROM TCURV WHERE (XBWRL = "+X.getSQLString()+
                            " OR XBWRL = "+x.getSQLString()+") OR "+
                            "((XEURO = "+X.getSQLString()+
                            " OR XEURO = "+x.getSQLString()+")"+
                            " AND (XBWRL <> "+Y.getSQLString()+
                            " AND XBWRL <> "+y.getSQLString()+")))";
      _db.db_exec(tcurrRequest);
    
      // Must run after the TCURR update, because that update selects rows through these flags.
      // Once XBWRL is Y, neither condition matches, so running the method again leaves the rates
      // alone.
      String tcurvRequest = "UPDATE TCURV SET "+
                            "XBWRL = "+Y.getSQLString()+" WHERE "+
                            "(XBWRL = "+X.getSQLString()+
                            " OR XBWRL = "+x.getSQLString()+") OR "+
                            "((XEURO = "+X.getSQLString()+
                            " OR XEURO = "+x.getSQLString()+")"+
                            " AND (XBWRL <> "+Y.getSQLString()+
                            " AND XBWRL <> "+y.getSQLString()+"))";
      _db.db_exec(tcurvRequest);
      
      _db.db_commit();

      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: executed TCURV batch conversion");
      }
    }
    
    catch(Exception e){
      _db.db_rollback();
      if (DBTools.DB_TRACE) {
        _location.infoT("DBTools: failed to execute TCURV batch conversion");
      }
      return false;
    }
    
    return true;
  }
  

}
