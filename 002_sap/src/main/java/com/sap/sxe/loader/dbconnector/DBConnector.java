/*
 * Loads incoming table definitions and records into a local database through the db wrapper. After
 * init opens the connection, callers pass each vector to handover. Its first element names the
 * operation: metadata vectors go to findOrCreateMetadata, which registers columns, may clear rows
 * on an initial download, creates condition tables from the TMC1K and TMC1D control tables and
 * caches INSERT, UPDATE and DELETE strings per table. Data vectors go to sendToDB, which binds the
 * values to a reused prepared statement. Condition table names seen in TMC1K/TMC1D rows are
 * collected in var and built by sync on commit, rollback and exit, while convertCurrencyTables
 * rewrites selected TCURR and TCURF rows through sendToDB with operation code 90.
 */
package com.sap.sxe.loader.dbconnector;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.index;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.loader.util.MessagesFileReader;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * State is kept per instance: statement strings cached by table name, the one prepared statement
 * currently open, a nesting counter for transactions and the condition tables still to be built.
 */
public class DBConnector {

    /**
     * Compared with m_downloadType: an initial download clears existing rows in
     * findOrCreateMetadata and loads T100 messages, while a delta download skips condition tables
     * for operation code 0 in sendToDB.
     */
    public final static short DLT_INITIAL = 0;
    public final static short DLT_DELTA = 1;

    private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
    private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(DBConnector.class);

    /**
     * Keyed by table name; convertCurrencyTables also stores entries under the table name followed
     * by "90", which sendToDB looks up for operation code 90.
     */
    protected Hashtable insertstatements = new Hashtable();
    protected Hashtable updatestatements = new Hashtable();
    /**
     * Besides the plain table key, A-prefixed condition tables get a second entry under the table
     * name followed by "DEL_VAR_KEY", whose WHERE clause leaves out datbi.
     */
    protected Hashtable deletestatements = new Hashtable();
    /**
     * Filled by buildCondTable with the field lists read from TMC1K and TMC1D, and cleared
     * together with var when the outermost transaction starts.
     */
    protected Hashtable keyStructures = new Hashtable();
    protected Hashtable dataStructures = new Hashtable();
    /**
     * Names of condition tables found in TMC1K/TMC1D rows whose table did not exist yet; the name
     * serves as both key and value, so repeated rows add nothing, and buildEmptyConditionTables
     * drains it.
     */
    protected Hashtable var = new Hashtable();

    protected db m_db = null;
    protected String m_client;
    protected DBConditionTable m_condtable;
    protected Metadata m_metadata;
    /**
     * SQL text of ps; it starts empty, so the first real statement compared against it differs and
     * gets prepared.
     */
    protected String m_stmnt = "";
    protected prepared_statement ps = null;
    /**
     * Set by handover from the command word: 3 delete, 4 update, 5 initial, 9 insert, 18 request,
     * and 0 for anything else.
     */
    protected int m_operationCode = 0;
    /**
     * Nesting depth of transactionBegin calls; only the change from 0 to 1 starts and the change
     * from 1 to 0 commits a database transaction.
     */
    protected int transactionLevel = 0;

    protected Trace trace = null;
    protected int m_downloadType;
    protected boolean m_isRequestMode = false;
    protected boolean m_deltaRequest = false;
    protected boolean T682ZLoaded = false;

    public DBConnector() {
        super();
    }

    /**
     * The driver class name is picked from the prefix of the JDBC URL in connectString; when no
     * prefix matches or connectString is null, driverName stays null and is passed to openDb as it
     * is.
     */
    public void init(String dsn, String user, String password, String localDbClient, String connectString, int downloadType, boolean isRequestMode, boolean deltaRequest) throws Exception {

        String driverName = null;

        // Select correct driver by the connectionstring:
        if (connectString != null) {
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
            if (connectString.startsWith("jdbc:sap:")) {
                driverName = "com.sap.db.jdbc.Driver";
            }
        }

        // The connection must exist before the helpers below, because Metadata wraps m_db and
        // DBConditionTable in turn wraps m_metadata.
        m_db = DbManager.getInstance().openDb(connectString, user, password, driverName);

        m_metadata = new Metadata(m_db);
        m_condtable = new DBConditionTable(m_metadata);
        m_client = localDbClient;
        m_downloadType = downloadType;
        m_isRequestMode = isRequestMode;
        m_deltaRequest = deltaRequest;
    }

    /**
     * Initializes all necessary components and open the connection.
     * @param dsn DSN
     * @param user DB User
     * @param password DB Password
     * @param localDbClient local DB Client
     * @pre -
     * @post connection to local repository is opened
     */
    public void init(String dsn, String user, String password, String localDbClient, String connectString, int downloadType, boolean isRequestMode, boolean deltaRequest, boolean isTestMode, Trace theTrace, boolean T682ZLoaded) throws Exception {
        // The trace and the T682ZLoaded flag are stored before delegating to the eight-argument
        // init, which opens the connection and sets the remaining fields.
        trace = theTrace;
        this.T682ZLoaded = T682ZLoaded;
        init(dsn, user, password, localDbClient, connectString, downloadType, isRequestMode, deltaRequest);
    }

    /**
     * Processes incoming data.
     * Decides either create the table structure or to fill the tables with data.
     * @param data data
     * @pre connection to local repository must be opened
     * @post -
     */
    public void handover(Vector data) throws Exception {
        // Reset first so that a metadata vector or an unknown command word leaves the code at 0,
        // which sendToDB treats as a plain insert.
        m_operationCode = 0;

        // Expected layout is [command, table, values...] for data or [metadata, table, field
        // names...] for definitions; the command is matched without regard to case, and a
        // non-String first element makes the cast throw ClassCastException.
        boolean metadata = ((String) data.elementAt(0)).equalsIgnoreCase("metadata");

        //processing data
        if (!metadata) {
            if (((String) data.elementAt(0)).equalsIgnoreCase("delete")) {
                m_operationCode = 3;
            }
            else {
                if (((String) data.elementAt(0)).equalsIgnoreCase("update")) {
                    m_operationCode = 4;
                }
                else {
                    if (((String) data.elementAt(0)).equalsIgnoreCase("initial")) {
                        m_operationCode = 5;
                    }
                    else {
                        if (((String) data.elementAt(0)).equalsIgnoreCase("insert")) {
                            m_operationCode = 9;
                        }
                        else {
                            if (((String) data.elementAt(0)).equalsIgnoreCase("request")) {
                                m_operationCode = 18;
                            }
                        }
                    }
                }
            }
        }

        // With the command removed, the table name is now at index 0.
        data.removeElementAt(0);

        //Data were not sent => return
        if (data.size() < 2) {
            return;
        }

        if (metadata) {
            // For metadata the elements left after the table name are the field names handed to
            // findOrCreateMetadata.
            String table = data.firstElement().toString();
            data.removeElementAt(0);
            try {
                findOrCreateMetadata(table, data);
            }
            catch (Exception ex) {
                ex.getMessage();
                throw ex;
            }
        }
        else {

            try {
                String table = (String) data.firstElement();
                data.removeElementAt(0);
                // After removing the table name, data holds only the record values, which sendToDB
                // maps to columns by position through m_metadata.
                sendToDB(table, data, m_operationCode);
            }
            catch (Exception ex) {
                // The failure is written to the trace and the log, then rethrown so the caller
                // sees it.
                printTrace("\n EXCEPTION \n");
                _location.errorT("\n EXCEPTION \n");
                throw ex;
            }
        }
    }

    /**
     * Starts a transaction unless one is already running.
     * @pre connection to local repository must be opened
     * @post -
     */
    public void transactionBegin() throws exc_database_error {
        // Without a connection this is a no-op and the nesting counter stays unchanged.
        if (m_db == null) {
            return;
        }

        transactionLevel++;

        // Only the outermost begin acts, and only when the database has no open transaction; it
        // then drops pending condition table names and cached structures before starting the
        // transaction, so names gathered before this point are not built later.
        if (transactionLevel == 1)
          if (!m_db.db_is_in_trans()) {
                var.clear();
                keyStructures.clear();
                dataStructures.clear();
                m_db.db_start_trans();
            }

    }

    public void transactionCommit() throws exc_database_error {

        if (m_db == null) {
            return;
        }

        // Begin and commit calls must be paired: the database commit happens only when the counter
        // returns to 0, and an extra commit pushes it below zero so the next begin no longer
        // reaches 1.
        transactionLevel--;
        if (transactionLevel == 0)
            if (m_db.db_is_in_trans())
                m_db.db_commit();

        // sync runs after every commit, inner ones included, so pending condition tables are
        // created even while an outer transaction is still counted as open.
        sync();
    }

    public void transactionRollback() throws exc_database_error {

        if (m_db == null) {
            return;
        }
        // Unlike commit, rollback ignores the nesting depth: it undoes any open transaction and
        // resets the counter to 0 before building pending condition tables.
        if (m_db.db_is_in_trans()) {
            m_db.db_rollback();
        }
        transactionLevel = 0;
        sync();
    }


    /**
     * Has no body in this class.
     */
    public void clearBuffers() {
    }

    /**
     * Processes the condition tables that had table definition but no data.
     * @pre -
     * @post -
     */
    public void sync() {
        // Any exception from building the pending tables is logged and not rethrown, so commit and
        // rollback finish even when a condition table cannot be created.
        if (m_db == null || m_metadata == null) {
            return;
        }
        try {
            buildEmptyConditionTables();
        }
        catch (Exception ex) {
            ExceptionLog.getInstance().exception(_category, 500, ex);
        }
    }

    /**
     * Closes the connection to the DB.
     * @pre connection to DB must be open
     * @post connection to DB is closed
     */
    public void exit() {
        // Pending condition tables are built before the connection is handed back to DbManager,
        // because they need the open connection.
        if (m_db != null && m_metadata != null) {
            try {
                buildEmptyConditionTables();
            }
            catch (Exception ex) {
                ExceptionLog.getInstance().exception(_category, 500, ex);
            }
        }
        if (m_db != null) {
            DbManager.getInstance().closeDb(m_db);
        }
    }

    /**
     * Checks if metadata was already received.
     * Decides either create for schema or to fill metadata.
     *
     * @param table name of table
     * @param data incoming metadata information
     * @pre connection to DB must be open
     * @post -
     */
    private void findOrCreateMetadata(String table, Vector data) throws Exception {
        try {
            //Check if metadata is already in the metadata tables:
            if (m_metadata.metadataExists(table)) {
                return;
            } else {
                //change data vector to string array
                String[] fields = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    fields[i] = data.elementAt(i).toString();
                }

                // Check if table already exist
                if (m_metadata.isTableInDatabase(table)) {
                    // On an initial download, an existing table is emptied before its metadata is
                    // registered: with a mandt column only rows of this client are deleted,
                    // otherwise all rows are, except in TMC1K and TMC1D; a delta download keeps
                    // existing rows.
                    if (m_downloadType == DLT_INITIAL) {
                        if (m_metadata.isFieldInDatabase(table, "mandt"))
                            cleanTablefromClientDependentData ( table, m_client);
                        else
                            if (!(table.equalsIgnoreCase("TMC1K") || table.equalsIgnoreCase("TMC1D"))) {
                                cleanUpTable(table);
                            }
                    }
                    m_metadata.createMetadata(table, fields);
                }
                else {
                    //Check if condition-table:
                    if (isConditionTable(table)) {
                        try {
                            buildCondTable(table);
                            m_metadata.createMetadata(table, fields);
                        }
                        catch (Exception ex) {
                            _category.logT(500, _location, "Could not create condition table: " + table);
                            return;
                        }
                    }
                }

                // These also run for a missing table that is not a condition table, which is
                // neither created nor registered above.
                buildINSERTStatement(table);
                buildUPDATEStatement(table);
                buildDELETEStatement(table);
                  MessagesFileReader mfr = null;
                  try {
                      // On an initial download of T100, message records are read by
                      // MessagesFileReader from the field vector and each is stored with operation
                      // code 5, the plain insert path.
                      if (table.equalsIgnoreCase("T100") && m_downloadType == DLT_INITIAL) {
                          mfr= new MessagesFileReader();
                          Vector msgs=mfr.loadMessages(data);
                          for(int i=0;i<msgs.size();i++){
                              Vector values=(Vector)msgs.elementAt(i);
                              sendToDB(table,values,5);
                          }
                      }
                  }
                  catch (Exception ex) {
                      // Failures while loading messages end the method without rethrowing, and the
                      // finally block still closes the reader.
                      printOutErrorMessage(new Exception("Error: loading messages from t100.txt"), null, null);
                      return;
                  }
                  finally {
                    if(mfr != null) mfr.close();
                  }
            }
        }
        catch (Exception ex) {
            // Any other failure is logged as text and rethrown to handover.
            _category.logT(500, _location, ex.toString());
            throw ex;
        }
    }

    /**
     * Insert the records into DB.
     *
     * @param table table name
     * @param data incoming table data
     * @param operationCode Could be update, delete, insert or overwrite
     * @pre -
     * @post -
     */
    private void sendToDB(String table, Vector data, int operationCode) throws Exception {
        String field = null;
        String value = "";

        // In TMC1K and TMC1D rows the gstru column names a condition table; if that table already
        // exists the row is not stored at all, otherwise its name is recorded in var and the row
        // is stored.
        if (table.equalsIgnoreCase("TMC1K") || table.equalsIgnoreCase("TMC1D")) {
            int posTable = m_metadata.getPositionInDataVector(table, "gstru");
            String condTable = data.elementAt(posTable).toString();

            if (m_metadata.isTableInDatabase(condTable)) {
                return;
            }
            checkTMC1x(table, data);
        }

        String stmnt = null;
        boolean primaryKeysOnly = false;
        // Picks the cached statement and whether columns are bound in key-aware order; with
        // primaryKeysOnly the non-key columns come first and the key columns after them, matching
        // the SET and WHERE order used by buildUPDATEStatement.
        switch (operationCode) {
            case 0 :
                // condition tables are skipped in delta downloads
                if (m_downloadType == DLT_DELTA && isConditionTable(table)) {
                    return;
                }
                stmnt = insertstatements.get(table).toString();
                primaryKeysOnly = false;
                break;

            case 3 :
                stmnt = deletestatements.get(table).toString();
                primaryKeysOnly = true;
                // Condition table:
                if (isConditionTable(table) && table.startsWith("A")) {
                    int posKnumh = m_metadata.getPositionInDataVector(table, "knumh");
                    String knumh = data.elementAt(posKnumh).toString();
                    if (knumh.equalsIgnoreCase("DELETE")) {
                        stmnt = deletestatements.get(table + "DEL_VAR_KEY").toString();
                        operationCode = 89;
                    }
                    primaryKeysOnly = true;
                }
                break;

            case 4 :
                stmnt = updatestatements.get(table).toString();
                primaryKeysOnly = true;
                break;

            case 5 :
            case 9 :
                stmnt = insertstatements.get(table).toString();
                primaryKeysOnly = false;
                break;

            // Used only by convertCurrencyTables, whose statements are cached under the table name
            // plus "90".
            case 90 :
                stmnt = insertstatements.get(table + String.valueOf(operationCode)).toString();
                primaryKeysOnly = false;
                break;

            // Code 18 and any other unmatched code leave stmnt null, so the record is reported
            // below and dropped.
            default :
                break;
        }

        if (stmnt == null) {
            printOutErrorMessage(new Exception("table " + table + " does not exist"), table, data);
            return;
        } else {
            // Consecutive records with the same SQL reuse ps; a different statement closes the old
            // one first, so records that alternate between tables re-prepare each time.
            if (!m_stmnt.equals(stmnt)) { //do not open a new prepared statement every time
                m_stmnt=stmnt;
                if(ps != null) ps.close();
                ps = m_db.db_prepare_statement(m_stmnt);
            }
        }

        String[] fields = m_metadata.getColumnNames(table);
        field = null;
        value = null;
        int pKcc = m_metadata.getCountPrimaryKeyColumns(table);

        // i walks every column while j counts parameter positions handed out in order. Example for
        // update with columns [mandt(key), matnr(key), maktx, meins] and pKcc 2: maktx gets 1,
        // meins 2, mandt 4-1=3, matnr 4-0=4.
        for (int i = 0, j = 0; i < fields.length; i++) {

            field = fields[i];

            int parameterPosition;

            if (primaryKeysOnly) {
                if (!m_metadata.isPrimaryKeyField(table, field)) {
                    // A plain delete binds only key columns, so non-key columns get no position.
                    if (operationCode == 3) {
                        continue;
                    }
                    parameterPosition = ++j;
                } else {
                    // Keys go after all non-key columns: each key takes fields.length minus the
                    // keys still left, so keys keep their column order at the end.
                    if ((operationCode != 3) && (operationCode != 89)) {
                        parameterPosition = fields.length - (--pKcc);
                    } else {
                        // Code 89 leaves out datbi, which is absent from the DEL_VAR_KEY
                        // statement; its other columns, key or not, take consecutive positions in
                        // column order.
                        if (operationCode == 89 && field.equalsIgnoreCase("datbi")) {
                            continue;
                        }
                        parameterPosition = ++j;
                    }
                }
            } else {
                parameterPosition = ++j;
            }

            int datatype = m_metadata.getDatatype(table, field);

            // For code 90 the vector is already in column order, so the value index follows the
            // parameter counter (j-1 equals i there); lower codes ask m_metadata where the column
            // sits in the incoming vector.
            int pos = j-1;
            if ( operationCode < 90) pos = m_metadata.getPositionInDataVector(table, field);

            // A column missing from the incoming vector takes its default value, or its default
            // definition when there is none and the column is not nullable.
            if (pos == -1) {
                value = m_metadata.getDefaultValue(table, field);
                if (value == null && !m_metadata.isNullAllowed(table, field)) {
                    value = m_metadata.getDefaultDefinition(table, field);
                }
            } else {
                //column shifting and check for wrong date
                if (pos <  data.size()) {
                    value = data.elementAt(pos).toString();
                } else {
                    value = null;
                }
                // For datatypes 14 and 16 the value must parse as an integer of at least 19000101;
                // anything else, for example null, blank or "00000000" (0 < 19000101), becomes
                // null if the column allows it, otherwise the default definition.
                if (datatype == 16 || datatype == 14) {
                    try {
                        int vi = Integer.parseInt(value);
                        if (vi < 19000101) {
                            throw new exc_internal_error("Date must be later than " + vi);
                        }
                    }
                    catch (Exception ex) {
                        if (m_metadata.isNullAllowed(table, field)) {
                            value = null;
                        } else {
                            value = m_metadata.getDefaultDefinition(table, field);
                        }
                    }
                }
            }

            try {
                switch (datatype) {
                    case 14:
                                  if(value != null){
                                      // The first four characters are the year, the next two the
                                      // month and the rest the day; the month is lowered by one
                                      // because GregorianCalendar counts months from zero, and a
                                      // string too short for these substrings throws and is caught
                                      // below.
                                      int year = Integer.parseInt(value.substring(0,4));
                                      int month = Integer.parseInt(value.substring(4,6))-1;
                                      int day = Integer.parseInt(value.substring(6));
                                      GregorianCalendar gC = new GregorianCalendar (year,month,day);
                                      ps.set_date(parameterPosition, gC.getTime());
                                  }
                                  else
                                    ps.set_date(parameterPosition, null);
                                  break;
                    case 16:
                                  if(value != null){
                                      int year = Integer.parseInt(value.substring(0,4));
                                      int month = Integer.parseInt(value.substring(4,6))-1;
                                      int day = Integer.parseInt(value.substring(6));
                                      GregorianCalendar gC = new GregorianCalendar (year,month,day);
                                      ps.set_timestamp(parameterPosition, gC.getTime());
                                  }
                                  else
                                    ps.set_timestamp(parameterPosition, null);
                                  break;
                    case 17:
                                    // String.getBytes uses the platform default charset.
                                    if (value != null)
                                        ps.set_bytes(parameterPosition, value.getBytes());
                                    else
                                        ps.set_bytes(parameterPosition, null);

                                    break;
                    default : ps.set_string(parameterPosition, value);
                }
            }
            catch (Exception ex) {
                // A binding failure is logged and the loop moves on, so the statement is still
                // executed with that parameter not set by this pass.
                if (operationCode != 89) {
                    // binding errors of variable-key deletes are not reported
                    printOutErrorMessage(ex, table, data);
                }
            }

        }

        // Execute:
        try {
            // Insert failures, for example duplicate keys, are only logged so that the load
            // continues with the next record; currency conversion inserts pass the failure on.
            ps.execute_update();
        }
        catch (Exception ex) {
            // Print also an error if the record already exist only to get a note
            printOutErrorMessage(ex, table, data);
            if (operationCode == 90) throw ex;
        }

        // Runs only when execution did not rethrow, so the next record starts with no bound
        // parameters.
        ps.clear_parameters();

    }


    /**
     * Ckecks if condition table already exists for TMC1K or TMC1D
     * @param table table name (TMC1K/TMC1D)
     * @param data  incoming table data (TMC1K/TMC1D)
     * @pre -
     * @post -
     */
    private void checkTMC1x(String table, Vector data) throws Exception {

        // Checking var first saves a database lookup for names already recorded.
        int posTable = m_metadata.getPositionInDataVector(table, "gstru");
        String condTable = data.elementAt(posTable).toString();
        if (var.get(condTable) == null) {
            if (!m_metadata.isTableInDatabase(condTable)) {
                var.put(condTable, condTable);
            }
        }
    }


    /**
     * Cleans up a table from client-dependent data.
     *
     * @param table the table name.
     * @pre -
     * @post -
     */
    private void cleanTablefromClientDependentData(String table, String client) {
        //First try with "MANDT" against non case-sensitive DBs, Try again with "mandt"
         sys_query_pair querypair[] = {
              new sys_query_pair("MANDT", client)
         };
         try {
             m_db.db_delete_table(table, querypair);
         }
         catch (Exception ex) {
              _location.traceThrowableT(500, "Error cleaning table from client dependent data", ex);
         }
         // The lower-case delete runs whether or not the upper-case one succeeded, and each
         // failure is only traced, so the caller always continues.
         sys_query_pair query_pair[] = {
                new sys_query_pair("mandt", client)
         };
         try {
             m_db.db_delete_table(table, query_pair);
         }
         catch (Exception ex) {
             _location.traceThrowableT(500, "Error cleaning table from client dependent data", ex);
         }
    }


    /**
     * Cleans up a table from all data.
     *
     * @param table the table name.
     * @pre -
     * @post -
     */
    private void cleanUpTable(String table) {
        // The table name is placed directly into the SQL text; a failure is logged and not thrown,
        // so metadata registration continues.
        String sqlstatement = "DELETE FROM " + table;
        try {
            m_db.db_exec(sqlstatement);
        }
        catch (Exception ex) {
            ExceptionLog.getInstance().exception(_category, 500, ex);
        }
    }

    /**
     * Checks whether the table is a condition table (A, B, C, KOTE or KOTG followed by a number).
     *
     * @param table the table name.
     * @pre -
     * @post -
     */
    private boolean isConditionTable(String table) {
        String condName = "";

        // After stripping the prefix the rest must parse as an Integer: "A305" gives "305" and
        // true, "ADRC" gives "DRC" and false, and a name with no listed prefix keeps "" and is
        // false. KOTE matches in any case but KOTG only in upper case; a name shorter than four
        // characters not starting with A, B or C makes substring throw.
        if (table.charAt(0) == 'A') {
            condName = table.substring(table.indexOf("A") + 1);
        } else {
            if (table.charAt(0) == 'B') {
                condName = table.substring(table.indexOf("B") + 1);
            } else {
                if (table.charAt(0) == 'C') {
                    condName = table.substring(table.indexOf("C") + 1);
                }
                else
                    if (table.substring(0,4).equalsIgnoreCase("KOTE")) {
                        condName = table.substring(table.indexOf("KOTE") + 4);
                    } else
                        if (table.startsWith("KOTG")) {
                            condName = table.substring(table.indexOf("KOTG") + 4);
                        }
            }
        }

        try {
            // Integer also accepts a leading sign, so "A-5" counts as a condition table.
            new Integer(condName);
        }
        catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    /**
     * Prints out error messages
     *
     * @param ex Exception containing the error message
     * @param table Table name
     * @param data data for this table
     * @pre -
     * @post -
     */
    private void printOutErrorMessage(Exception ex, String table, Vector data) {
        try {
            String errmsg = ex.getMessage();
            // Nothing is logged when table is null; a table name shorter than three characters
            // makes substring throw, which the catch below only traces.
            if (table != null) {
                String tblPrefix = table.substring(0,3);
                // skip error messages for DD0 and T10 tables
                if ((errmsg != null) && !(tblPrefix.equalsIgnoreCase("DD0") || tblPrefix.equalsIgnoreCase("T10") || tblPrefix.equalsIgnoreCase("TMC1"))) {
                    _category.logT(500, _location, errmsg);
                    // If data is not empty print them out
                    if (data != null) {
                        // Each value is quoted and followed by a comma, so ["x", "y"] is logged as
                        // "'x','y',".
                        StringBuffer sb = new StringBuffer("");
                        for (int i = 0; i < data.size(); i++) {
                            String value = "'" + data.elementAt(i).toString() + "'";
                            sb = sb.append(value + ",");
                        }
                        _category.logT(500, _location, table + ": " + sb.toString());
                    }
                }
            }
        }
        catch (Exception e) {
            _location.traceThrowableT(500, "Error logging error message", e);
        }
    }

    /**
     * Gets the structure of a condition-table from a given control-table
     *
     * @param infoTable Control-Table
     * @param condTable Condition-Table
     * @pre -
     * @post returns the Vector with the structure or null.
     */
    private Vector getVarStructure(String infoTable, String condTable) {

        String conditionTableName = "gstru";
        String variableName = "stfna";
        String sequentialNumber = "lfnr2";

        // Reads the stfna values of the control rows whose gstru equals condTable, ordered by
        // lfnr2 and trimmed; null means the control table has no rows for it.
        sys_query_pair queryPair[] = {new sys_query_pair(conditionTableName, condTable)};
        String projection[] = {variableName};
        String sorting[] = {sequentialNumber};

        Vector structure = new Vector();

        res rs = m_db.db_read_table(infoTable, queryPair, projection, sorting);
        if (res.db_empty_results_p(rs)) {
            return null;
        }
        String name;
        while (!rs.db_eof_p()) {
            name = rs.db_get_row_element_string(variableName).trim();
            structure.addElement(name);
            rs.db_next_row_p();
        }
        rs.db_finish();
        return structure;

    }

    /**
     * Gets the structure of a condition-table from a given control-table
     *
     * @param infoTable Control-Table
     * @param condTable Condition-Table
     * @pre -
     * @post returns the array with the variable-names or null.
     */
    private String[] getVarInfo(String infoTable, String condTable) {
        // Copies the structure into an array, or passes null on when no rows were found.
        Vector va = getVarStructure(infoTable,condTable);
        if (va != null)
        {
            String[] v = new String[va.size()];

            for (int i=0; i<va.size(); i++) {
                v[i] = va.elementAt(i).toString();
            }
            return v;
        }
        return null;
    }


    /**
     * Gets the length of the key-fields from a condition-table.
     *
     * @param infoTable Control-Table
     * @param condTable Condition-Table
     * @pre -
     * @post -
     */
    private int[] getVarFieldLength(String infoTable, String condTable) {

        String conditionTableName = "gstru";
        String variableLength = "length";
        String sequentialNumber = "lfnr2";

        sys_query_pair queryPair[] = {new sys_query_pair(conditionTableName, condTable)};
        String projection[] = {variableLength};
        String sorting[] = {sequentialNumber};

        res rs = m_db.db_read_table(infoTable, queryPair, projection, sorting);
        Vector fl = new Vector();

        if (res.db_empty_results_p(rs)) {
            return null;
        }
        else{
          rs.db_first_row_p();
          while (!rs.db_eof_p()) {
            // Index 0 is the only projected column, length; intValue below drops any fractional
            // part.
            fl.addElement(rs.db_get_row_element_decimal(0));
            rs.db_next_row_p();
          }
        }
        int[] flen = new int[fl.size()];
        for (int i=0; i<fl.size(); i++) {
            flen[i] = ((BigDecimal)fl.elementAt(i)).intValue();
        }
        return flen;
    }


    /**
     * Build the INSERT statement string for the specified table
     *
     * @param table table name
     * @pre -
     * @post -
     */
    private void buildINSERTStatement(String table) {
        String[] fields = m_metadata.getColumnNames(table);
        String stm = m_metadata.createParameterINSERTStatement(table, fields);
        // A later call for the same table replaces the cached string.
        insertstatements.put(table, stm);
    }

    /**
     * Build the DELETE statement string for the specified table
     *
     * @param table table name
     * @pre -
     * @post -
     */
    private void buildDELETEStatement(String table) {

        String[] fields = m_metadata.getColumnNames(table);
        Vector primKeyFields = new Vector();
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            if (m_metadata.isPrimaryKeyField(table, field)) {
                primKeyFields.addElement(field);
            }
        }
        String[] whereColumns = null;
        // The WHERE clause uses the key columns, or every column when the table has no key.
        if (primKeyFields.size() != 0) {
            whereColumns = new String[primKeyFields.size()];
            for (int i = 0; i < whereColumns.length; i++) {
                whereColumns[i] = primKeyFields.elementAt(i).toString();
            }
        }
        else {
            whereColumns = m_metadata.getColumnNames(table);
        }

        String stm = m_metadata.createParameterDELETEStatement(table, whereColumns, null);
        deletestatements.put(table, stm);

        // Condition Record A---:
        if (isConditionTable(table) && table.startsWith("A")) {
            // This is an Condition table. Create a new DELETE statement without DATBI for A table records:
            primKeyFields.removeElement("datbi");
            whereColumns = new String[primKeyFields.size()];
            for (int i = 0; i < whereColumns.length; i++) {
                whereColumns[i] = primKeyFields.elementAt(i).toString();
            }

            stm = m_metadata.createParameterDELETEStatement(table, whereColumns, null);
            deletestatements.put(table + "DEL_VAR_KEY", stm);
        }
    }


    /**
     * Build the UPDATE statement string for the specified table
     *
     * @param table table name
     * @pre -
     * @post -
     */
    private void buildUPDATEStatement(String table) {
        String[] fields = m_metadata.getColumnNames(table);
        Vector primKeyFields = new Vector();
        Vector updateFields = new Vector();

        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            if (m_metadata.isPrimaryKeyField(table, field)) {
                primKeyFields.addElement(field);
            }
            else {
                updateFields.addElement(field);
            }
        }

        String[] whereColumns = new String[primKeyFields.size()]; //fields that defines criteria in UPDATE statement
        String[] affectedColumns = new String[updateFields.size()]; //fields that will be updated in UPDATE statement

        // Tables made only of key columns, or with no key, get no UPDATE entry at all.
        if (affectedColumns.length == 0 || whereColumns.length == 0) {
            return;
        }

        for (int i = 0; i < whereColumns.length; i++) {
            whereColumns[i] = primKeyFields.elementAt(i).toString();
        }

        for (int i = 0; i < affectedColumns.length; i++) {
            affectedColumns[i] = updateFields.elementAt(i).toString();
        }

        // Non-key columns form SET and key columns form WHERE, the order sendToDB assumes when it
        // gives key columns the last positions.
        String stm = m_metadata.createParameterUPDATEStatement(table, affectedColumns, whereColumns, null);
        updatestatements.put(table, stm);
    }


    /**
     * Builds up the empty condition tables if they are not in the database.
     * Clears the var-hashtable afterwards.
     */
    private void buildEmptyConditionTables() {
        Enumeration enumeration = var.elements();
        String condTable;
        while (enumeration.hasMoreElements()) {
            condTable = enumeration.nextElement().toString();
            // Each table is rechecked because it may have been created since its name was
            // recorded; a failure is logged and the loop continues.
            if (!m_metadata.isTableInDatabase(condTable)) {
                try {
                    buildCondTable(condTable);
                }
                catch (Exception ex) {
                    _category.logT(500, _location, "Could not create condition table: " + condTable);
                }
            }
        }
        // Cleared even for tables that failed to build, so they are not retried.
        var.clear();
    }


    /**
     * Builds up the condition table
     *
     * @param table Condition-Table
     */
    private void buildCondTable(String table) {
        // Key field names and lengths come from TMC1K, data field names and lengths from TMC1D,
        // all ordered by lfnr2, and DBConditionTable turns them into a table definition.
        String[] varkeys = getVarInfo("TMC1K", table);
        int[] keylength = getVarFieldLength("TMC1K", table);
        String[] vardat = getVarInfo("TMC1D", table);
        int[] datlength = getVarFieldLength("TMC1D", table);
        table newtable = m_condtable.buildUpConditionTable(m_metadata.newTable(table), varkeys, vardat, keylength, datlength);

        boolean inTrans = false;

        // Any open transaction is committed first so the table is added in a transaction of its
        // own; a transaction is reopened afterwards, so earlier records can no longer be rolled
        // back with later ones.
        if (m_db.db_is_in_trans()) {
          m_db.db_commit();
          inTrans = true;
        }

        m_db.db_start_trans();
        m_metadata.addTable(newtable);
        m_db.db_commit();

        if (inTrans) m_db.db_start_trans();

        // Tables with a KOTE prefix in any case also get an index named IX_ plus the table name,
        // added in its own committed transaction the same way.
        if (table.toUpperCase().startsWith("KOTE")) {
            index newindex = m_condtable.buildUpKOTE_Index(m_metadata.newIndex(table, "IX_" + table));

            if (m_db.db_is_in_trans()) {
              m_db.db_commit();
              inTrans = true;
            }
      
            m_db.db_start_trans();
            m_metadata.addIndex(table, newindex);
            m_db.db_commit();

            if (inTrans) m_db.db_start_trans();
        }

        // The field lists are read again from the control tables and cached by table name.
        Vector varKey = getVarStructure("TMC1K", table);
        if (varKey != null) {
            keyStructures.put(table, varKey);
        }

        Vector varData = getVarStructure("TMC1D", table);
        if (varData != null) {
            dataStructures.put(table, varData);
        }

    }

    public db getConnection() {

        return m_db;
    }

    /**
     * Return delta request mode
     * @return boolean delta request mode
     */
    public boolean getDeltaRequest() {

        return m_deltaRequest;
    }

    public void setDeltaRequest(boolean deltaRequest){
        m_deltaRequest = deltaRequest;
    }

     /**
     * Converts the currency tables into a format to be loaded in SLC
     */
    public void convertCurrencyTables() throws Exception {

        //------------------------------
        // TCURR
        //------------------------------

        try {

          String tablename = "TCURR";
          // Null column list; the statement is cached under "TCURR90" for sendToDB code 90.
          String insert = m_metadata.createParameterINSERTStatement(tablename, null);
          insertstatements.put(tablename + "90", insert);

          // Selects TCURR rows whose kurst is flagged in TCURV (xbwrl X, or xeuro X without xbwrl
          // Y), deletes those rows and sets the flags to Y, so the rows are rewritten once and a
          // later run no longer selects them.
          String sqlString = "SELECT * FROM TCURR WHERE kurst IN (SELECT kurst FROM TCURV WHERE ((xbwrl IN ('X','x')) OR ((xeuro IN ('X','x')) AND NOT (xbwrl IN ('Y','y')))))";
          String delString = "DELETE FROM TCURR WHERE kurst IN (SELECT kurst FROM TCURV WHERE ((xbwrl IN ('X','x')) OR ((xeuro IN ('X','x')) AND NOT (xbwrl IN ('Y','y')))))";
          String updString = "UPDATE TCURV SET xbwrl = 'Y' WHERE ((xbwrl IN ('X','x')) OR ((xeuro IN ('X','x')) AND NOT (xbwrl IN ('Y','y'))))";
          res rs = null;

          rs = m_db.db_exec_result(sqlString);
          // The transaction starts after the selection and covers the delete, the flag update and
          // the reinserts, so the rollback below undoes them together.
          m_db.db_start_trans();

          Vector data = new Vector();
          String value = "";

          if (!res.db_empty_results_p(rs)) {

            m_db.db_exec(delString);
            m_db.db_exec(updString);

            while (!rs.db_eof_p()) {

              for (int i=0; i<m_metadata.getCountFields(tablename); i++) {
                // columns 2 and 3 are swapped between result set and target order
                int j = i;
                if (i==2) j = j+1;
                if (i==3) j = j-1;
                int dtype = m_metadata.getDatatype(tablename,rs.db_get_col_name(j));
                switch (dtype) {
                 case 9 :
                 case 10 :
                        // ukurs values are stored negated, for example 1.5 becomes -1.5.
                        if (rs.db_get_col_name(j).equalsIgnoreCase("ukurs")) {

                          value = rs.db_get_row_element_decimal(j).negate().toString();

                        } else {

                          value = rs.db_get_row_element_decimal(j).toString();

                        }
                        break;

                 case 11 :
                 case 12 :
                 case 21 :
                        value = rs.db_get_row_element_string(j);
                        break;

                 default :
                        break;
                }
                data.addElement(value);

              }
              // Code 90 binds values by position, so the vector must follow the column order; an
              // execution failure is rethrown here and rolls back the whole conversion.
              sendToDB(tablename, data, 90);
              data.removeAllElements();
              rs.db_next_row_p();
            }
            rs.db_finish();
          }

          //------------------------------
          // TCURF
          //------------------------------

          tablename = "TCURF";
          insert = m_metadata.createParameterINSERTStatement(tablename, null);
          insertstatements.put(tablename + "90", insert);

          // Only TCURF rows with an empty gdatu are deleted and reinserted with computed dates.
          sqlString = "SELECT * FROM TCURF WHERE gdatu = ''";
          delString = "DELETE FROM TCURF WHERE gdatu = ''";

          rs = m_db.db_exec_result(sqlString);

          if (!res.db_empty_results_p(rs)) {

            m_db.db_exec(delString);

            boolean newEntry = false;

            while (!rs.db_eof_p()) {

              newEntry = false;

              for (int i=0; i<m_metadata.getCountFields(tablename); i++) {
                int dtype = m_metadata.getDatatype(tablename,rs.db_get_col_name(i));

                // Becomes true when the current row has a non-blank abwct, so that row gets the
                // second insert too.
                if (!rs.db_get_row_element_string("abwct").trim().equals("")) newEntry = true;

                switch (dtype) {
                 case 9 :
                 case 10 :
                          value = rs.db_get_row_element_decimal(i).toString();
                          break;
                 case 11 :
                 case 12 :
                 case 21 :
                          if (rs.db_get_col_name(i).equalsIgnoreCase("gdatu")) {

                            // gdatu is read from result column 8 rather than from the loop index.
                            SAPDate date = rs.db_get_row_element_date(8);

                            if (date!=null) value = date.formatInvertedYYYYMMDD();
                            else {

                              // With no date, the default definition of abwga is used: for a row
                              // with abwct its integer value plus one, otherwise the value itself,
                              // each parsed as YYYYMMDD and written in inverted form.
                              if (newEntry) {
                                //new entry so we must add 1 day
                                int startDate = (new Integer(m_metadata.getDefaultDefinition(tablename, "abwga"))).intValue() + 1;
                                value = SAPDate.parseYYYYMMDD(String.valueOf(startDate)).formatInvertedYYYYMMDD();
                              }
                              else
                                value = SAPDate.parseYYYYMMDD( m_metadata.getDefaultDefinition(tablename,"abwga")).formatInvertedYYYYMMDD();
                            }
                          }
                          else
                            value = rs.db_get_row_element_string(i);
                          break;

                 case 14 :
                           // abwga gets its default definition minus one; other columns of this
                           // datatype take their default definition instead of the selected value.
                           if (rs.db_get_col_name(i).equalsIgnoreCase("abwga")) {
                              // the day before the default abwga date
                              int startDate = (new Integer(m_metadata.getDefaultDefinition(tablename,"abwga"))).intValue() - 1;
                              value = String.valueOf(startDate);
                           }
                           else value = m_metadata.getDefaultDefinition(tablename,rs.db_get_col_name(i));
                           break;

                 default :
                           break;
                }

                data.addElement(value);
              }

              sendToDB(tablename, data, 90);

              // A row with abwct is inserted a second time with the element at index 4 replaced by
              // the inverted default abwga date.
              if (newEntry) {

                data.removeElementAt(4);

                data.insertElementAt((SAPDate.parseYYYYMMDD(m_metadata.getDefaultDefinition(tablename,"abwga"))).formatInvertedYYYYMMDD(),4);
                sendToDB(tablename, data, 90);
              }
              data.removeAllElements();
              rs.db_next_row_p();
            }

            rs.db_finish();

          }

        // Commits directly on m_db, outside the nesting counter used by transactionBegin and
        // transactionCommit.
        m_db.db_commit();

        } catch (Exception ex) {

          // Any failure undoes the deletes, flag updates and reinserts of both tables and is
          // rethrown as exc_internal_error carrying the original text.
          m_db.db_rollback();
          throw new exc_internal_error ("Conversion of currency data failed: "+ ex.toString());
        }

    }

    public void printTrace(String theTrace) {
        // Does nothing when no trace was set.
        if (this.trace != null) {
            this.trace.println(theTrace);
        }
    }


    public void setTrace(Trace theRace) {
        this.trace = theRace;
    }

    public Trace getTrace() {
        return this.trace;
    }


    /**
     * Builds up a string which can be used for tracing: the table and field names
     * for metadata, or the table name and the record values for data.
     * @param table table name
     * @param data incoming table data
     * @param isMetadata true if the data is metadata
     * @return the trace line
     */
    public String computeTrace(String table, Vector data, boolean isMetadata) {

        // In metadata mode only the table and column names are written and data is ignored.
        String[] fields = m_metadata.getColumnNames(table);

        String field = null;
        StringBuffer traceBuff = new StringBuffer("");

        String value = null;

        if (isMetadata) {
            traceBuff.append(table + " ");

            for (int i = 0; i < fields.length; i++) {
                traceBuff.append(fields[i] + " ");
            }
        }
        else {

            traceBuff.append("\r\n" + table + " ");

            for (int i = 0; i < fields.length; i++) {

                field = fields[i];

                // Same column-to-value mapping as sendToDB, but a column past the end of the
                // vector is left out instead of written as null, and no date check is applied.
                int pos = m_metadata.getPositionInDataVector(table, field);

                if (pos == -1) {

                    value = m_metadata.getDefaultValue(table, field);
                    if (value == null && !m_metadata.isNullAllowed(table, field)) {
                        value = m_metadata.getDefaultDefinition(table, field);
                    }
                }
                else {
                    //column shifting
                    if (pos >= data.size()) {
                        continue;
                    }
                    value = data.elementAt(pos).toString();

                }
                traceBuff.append(value + " ");

            }
        }

        // Every trace line ends with a line break, and data lines also start with one.
        traceBuff.append("\r\n");
        return traceBuff.toString();
    }


    /**
     * Perform any special command at the end of the download.
     */
    public void endDownload() {
    }

    /**
     * Perform any special tasks at the end of a download request.
     * @param mode mode
     */
    public void endCycleTableDownload(int mode) throws Exception {
    }
}
