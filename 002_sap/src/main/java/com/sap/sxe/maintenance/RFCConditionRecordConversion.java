/*
 * Turns condition master data rows into queued write operations for CNC condition records, CNS
 * supplements, CNL scale tables and a KEYMAP table that links KNUMH and KOPOS to a generated
 * VARNUMH. Most per-table execute*Conversion methods convert rows and park them in the manager's
 * shared _tableBuffer, keyed by source table and then by KNUMH. executeTMC1XEndCycleDownload later
 * joins the A tables with KONP, KONH and KONM/KONW, using either the initial or the delta rules.
 * Results map a destination table name to a Vector of one-entry Hashtables from operation code to
 * record, though some deletes go straight to the database. TMC1X calls build table schemes from
 * templates.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.loader.util.Util;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.util.guid.GuidFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance serves one RFCConvertorManager and its client. The per-VARNUMH maps _hasScale and
 * _request2delete last only for one conversion pass. _request2delete is cleared at the end of each
 * pass and of executeTMC1XEndDownload, and _hasScale is cleared by clearConditionBuffer.
 * _firstInitial and _initialCheck are set once, on the first checkTableCreation call. oldTableName
 * and counter carry the field numbering between TMC1X definition and conversion calls for the same
 * table.
 */
public class RFCConditionRecordConversion {

   /**
    * Category used in logging.
    */
   private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");

   /**
    * Location used in logging.
    */
   private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(RFCConditionRecordConversion.class);

   /**
    * Reference to the manager which handles the associations to the remote systems.
    */
   private final RFCConvertorManager _rfcConvertorMgr;

   /**
    * Names looked up in the manager's _globalScheme as templates or result keys. The *_EXT strings
    * repeat the suffixes that the scale code appends literally to a CNL root, such as SCALEV01 or
    * SCALEDIM. A change to one of these values therefore has to be matched at each literal use
    * below.
    */
   private final String CONDITIONTABLEFIELDS = "CONDITIONTABLEFIELDS";
   /**
    * Result key for key-mapping operations. The code below writes the literal "KEYMAP" rather than
    * this field, so the two must stay equal.
    */
   public final String KEYMAP = "KEYMAP";
   private final String SCALEDEFINITION = "SCALEDEFINITION";
   private final String SCALEDEFINITION_EXT = "SCALEDEF";
   private final String SCALEDIMENSION = "SCALEDIMENSION";
   private final String SCALEDIMENSION_EXT = "SCALEDIM";
   private final String SCALELEVEL = "SCALELEVEL";
   /**
    * Pattern for scale level table names: the '$' is replaced by the first character of the scale
    * base type. With base type "C" and root CNLV__A_ the level table is CNLV__A_SCC__LIN.
    */
   private final String SCALELEVEL_EXT = "SC$__LIN";
   private final String CONDITIONTABLESTRUCTURE = "CONDITIONTABLESTRUCTURE";
   private final String CONDITIONTABLEADDLDATASTRUCTURE = "CONDITIONTABLEADDLDATASTRUCTURE";
   private final String SCALERATEADDITIONALDATA = "SCALERATEADDITIONALDATA";
   private final String SCALERATEADDITIONALDATA_EXT = "SCALEEVL";
   private final String SCALERATE = "SCALERATE";
   private final String SCALERATE_EXT = "SCALEV01";

   /*
    * Structure Hashtable.
    * key : VARNUMH
    * value : Boolean (true if hasScale, false else)
    */
   private final Hashtable _hasScale = new Hashtable();

   /*
    * Structure Hashtable.
    * key : VARNUMH
    * value : Boolean (true if in the request message, false else)
    */
   private final Hashtable _request2delete = new Hashtable();

   /**
    * Boolean indicating if the objects were previously inisialized.
    */
   private boolean _firstInitial = false;

   /**
    * Boolean indicating if the condition structure were regeneratid.
    */
   private boolean _initialCheck = false;

   /**
    * Ld-DB tables old name of table.
    */
   private String oldTableName = "";

   /**
    * Ld-DB tables counter of records.
    */
   private int counter = 0;

   /**
    * Corresponding Xi SAP Client.
    */
   private String _client;

   /**
    * Location used in logging.
    */
   private static ILoggingHandle m_location =
         LoggingServiceFactory.getLoggingHandle(RFCConditionRecordConversion.class);

   /**
    * Property that switches the condition table filter off when it is set to f, false, n or 0.
    */
   public static final String FILTER_PROP = "dataloader.ConditionTableFilter";

   /**
    * Upper-cased names of the A tables that may be converted; null means every table passes. The
    * field is static, so one fillConditionFilter call affects all instances, and only
    * fillConditionFilter writes it.
    */
   private static HashSet<String> conditionTableFilter = null;

   // positions of the operation groups in the array returned by sortConditionRecords
   private static final int DELETE_SORTEDVECTOR = 0;
   /**
    * Slot 1 also receives records flagged NOOPCODE or INITIAL. The delta code indexes the returned
    * array with the literals 0 to 3, which must keep matching these constants.
    */
   private static final int INSERT_SORTEDVECTOR = 1;
   private static final int UPDATE_SORTEDVECTOR = 2;
   private static final int REQUEST_SORTEDVECTOR = 3;

   /**
    * Check if the given table is a registerted condition table.
    * @param tableName
    *           Name of condition table
    * @return True if the table is a registered one.
    */
   public static boolean isRegisteredCondTable(String tableName) {
      // A table passes when no filter is loaded, when its name is null, or when the name does not
      // start with an upper-case A, so KONP or T681E always pass. Only A tables are looked up in
      // the set. With the set {A005}, "A005" passes and "A006" is rejected, while "a005" passes
      // because of its lower-case first letter.
      return conditionTableFilter == null // NO FILTER TABLES
            || tableName == null // NO CONDITION TABLE
            || !tableName.startsWith("A")
        // CONDITION TABLE BUT NO FILTERED TABLE
            || conditionTableFilter.contains(tableName.toUpperCase());
    // FILTERED TABLES
   }

   /**
    * Fill the conditin filter table.
    * @param resetInstead
    *           In true reset the table.
    * @param filterFileName
    *           The optional file name for the filter file.
    */
   public static void fillConditionFilter(boolean resetInstead, String filterFileName) {
      // Clearing first means that a reset, a disabling property or an unreadable filter file all
      // leave the filter null, which accepts every table.
      conditionTableFilter = null;
      if (!resetInstead) {
         // check local property
         String propertyValue = Util.readLocalProperty(FILTER_PROP);

         // A locally configured value wins; the JVM system property is only the fallback.
         if (propertyValue == null) {
            propertyValue = System.getProperty(FILTER_PROP);
         }

         // The filter file is read unless the value equals f, false, n or 0, ignoring case; a null
         // or blank value also causes it to be read. Only the blank test trims, so " false" with a
         // leading space keeps filtering on, while "FALSE" turns it off.
         if (propertyValue == null || propertyValue.trim().length() == 0
               || !propertyValue.equalsIgnoreCase("f") && !propertyValue.equalsIgnoreCase("false")
                     && !propertyValue.equalsIgnoreCase("n")
                     && !propertyValue.equalsIgnoreCase("n") && !propertyValue
                     .equalsIgnoreCase("0")) {
            // get the filter table
            conditionTableFilter = getConditionFromFilterFile(filterFileName);
         }
      }
   }

   /**
    * Reads the condition tables listed in the filter file.
    * @param filterFileName
    *           The file name for the filter file.
    * @return The names of the listed tables, or null if all tables are accepted.
    */
   private static HashSet<String> getConditionFromFilterFile(String filterFileName) {
      // The raw stream is kept in this variable so the finally block can close it on every exit
      // path, including the early returns.
      InputStream inputStream = null;

      try {
         // A path naming an existing regular file is opened directly; anything else is resolved as
         // a data loader resource. When neither yields a stream the method returns null, which
         // leaves all tables accepted.
         File f = new File(filterFileName);
         HashSet<String> toReturn = new HashSet<String>();

         // read filter file
         if (f.isFile()) {
            inputStream = new FileInputStream(filterFileName);
         } else {
            inputStream = StaticFileLocationHandler.getDataloaderResourceAsStream(filterFileName);
         }

         if (inputStream == null) {
            return null;
         }

         BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

         String s = "";
         int index = 0;

         // Each line has the form key=value; lines starting with '#' or without '=' are skipped.
         // Only keys beginning with "table", ignoring case, count, and only the first
         // comma-separated token of the value is used, upper-cased. For "TABLE=a005,a006" the set
         // gains A005 only.
         while ((s = in.readLine()) != null) {
            if (s.startsWith("#") || (index = s.indexOf("=")) == -1) {
               continue;
            }
            String type = s.substring(0, index).toLowerCase();
            // Pre-incrementing moves past the '=' so the tokenizer sees only the value part.
            StringTokenizer tok = new StringTokenizer(s.substring(++index), ",");
            if (type.startsWith("table")) {
               String tabname = "";
               if (tok.hasMoreElements()) {
                  tabname = tok.nextToken().toUpperCase();
               }

               // A wildcard entry ends reading at once and returns null, so every A table is
               // accepted, whatever the other lines say.
               if (tabname.equals("A*")) { // all condition tables accepted
                  in.close();
                  return null;
               }

               // A184 is never put in the set. A listed A184 is therefore still rejected by
               // isRegisteredCondTable once any other table is listed.
               if (!tabname.equals("A184")) {
                  toReturn.add(tabname);
               }
            }
         }

         // A file with no usable table lines yields null rather than an empty set, so it accepts
         // all tables instead of blocking them.
         if (toReturn.size() > 0) {
            in.close();
            return toReturn;
         }
         in.close();
         return null;
      } catch (IOException e) {
         return null;
      } finally {
         // On normal paths the reader was already closed. Closing the underlying stream again is
         // tolerated, and any error from it is ignored.
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception e) {
               // Ignored
            }
         }
      }
   }

   /**
    * Creates a new RFCConditionRecordConversion object.
    * @param rfcConvertorMgr
    */
   public RFCConditionRecordConversion(RFCConvertorManager rfcConvertorMgr) {
      // The client is read once here. Every database select and delete in this class filters on
      // it, so a null client is rejected with IllegalStateException.
      _rfcConvertorMgr = rfcConvertorMgr;
      _client = _rfcConvertorMgr.getClient();
      if (_client == null) {
         throw new IllegalStateException("_rfcConvertorMgr.getClient() may not be null");
      }
   }

   /**
    * Checks if it is necessary to execute a delta conversion of condition record according to the value of the
    * variable 'deltaRequest'. In true the initial conversion is executed else the delta one is executed.
    * @param result
    *           return result vector, containing the input parameter for datacontainer
    * @return resiult vector, containing the input parameter for datacontainer
    * @exception Exception
    */
   public Hashtable executeTMC1XEndCycleDownload(Hashtable result, RFCExchangeListener listener)
      throws Exception {
      // Download type 0 always runs the initial conversion. For any other type a delta request
      // also runs the initial conversion, and only a plain delta runs the delta conversion. In the
      // plain delta case with download type 1, the execute*Conversion methods buffered rows
      // grouped by operation code, which is the shape the delta conversion reads.
      if (_rfcConvertorMgr._downloadType == 0) {
         // init run => do not execute delta
         return executeConditionRecInitialConversion(result, listener);
      }
      // delta run
      if (_rfcConvertorMgr._deltaRequest) {
         // Delta requested => execute initial
         return executeConditionRecInitialConversion(result, listener);
      }

      // Standard delta => execute delta
      return executeConditionRecDeltaConversion(result);

   }

   /*
    * Update the CONDITIONTABLEFIELDS table and create the CNC and CNS tables for the condition tables
    * listed in the T681E buffer.
    */

   /**
    * Function called from manager for flushing the data.
    * @param result
    *           ConteinerVector for flush.
    * @return result ConteinerVector updated.
    */
   public Hashtable executeTMC1XEndDownload(Hashtable result) {
      // The application is always "V" here, both for the APPLICATION column and for the generated
      // names. createCNCTableName with "V" gives a V__A_ prefix, so when getIntFromTableName gives
      // "905" the CNC name is CNCV__A_CUS905.
      String kappl = new String("V"); // TODO find correct kappl
      DBTools dbtools = null;

      try {
         // A failure to get DBTools is only traced; processing continues with dbtools still null.
         dbtools = _rfcConvertorMgr.getDBTools();
      } catch (Exception e) {
         m_location.traceThrowableT(500, "Error calling _rfcConvertorMgr.getDBTools()", e);
      }

      Hashtable resultRecord = null;
      Vector records = new Vector();
      boolean alreadyTreated = false;
      // TODO dynamic target table
      TableConversion conditionFieldsTable =
            (TableConversion) _rfcConvertorMgr._globalScheme.get(CONDITIONTABLEFIELDS);

      Object tmpObj = null;
      String id = null;
      Hashtable T681EHTable;
      // T681E entries map a condition table name either to a Vector of CONDITIONTABLEFIELDS
      // records, queued by executeTMC1XConversion, or to the String marker "<name> processed" once
      // the table has been handled.
      if (_rfcConvertorMgr._tableBuffer != null) {
         if ((T681EHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("T681E")) != null) {

            Enumeration enumT681EKeys = T681EHTable.keys();
            while (enumT681EKeys.hasMoreElements()) {
               id = (String) enumT681EKeys.nextElement();

               if (id == null) {
                  continue;
               }

               // get the Axxx records
               tmpObj = T681EHTable.get(id);

               /***********************************************************************************************
                * FOR EACH A-TABLE IN CONDITION FIELDS STRUCTURE
                ***********************************************************************************************/
               if (tmpObj != null && tmpObj instanceof Vector) { // Work on Axxx

                  // Each element is one field row of the condition table. The APPLICATION value is
                  // written into the buffered record itself, so the queued insert carries it.
                  Vector AxxxVector = (Vector) tmpObj;
                  Enumeration enumAxxxVector = AxxxVector.elements();

                  /**************************************************************************************************
                   * FIRST DELETES & THEN UPDATE THE CONDITION FIELDS TABLE
                   **************************************************************************************************/
                  while (enumAxxxVector.hasMoreElements()) {
                     resultRecord = (Hashtable) enumAxxxVector.nextElement();
                     resultRecord.put("APPLICATION", kappl);
                     // delete from front end
                     Hashtable operationHash = new Hashtable();

                     try {
                        // The matching row is deleted straight from the database before the insert
                        // is queued, so definitions sent again replace the stored ones instead of
                        // adding duplicates. Any failure is wrapped in exc_database_error and ends
                        // the whole method, leaving the later T681E entries unprocessed.
                        dbtools.delete(
                              conditionFieldsTable.getDestinationName(),
                              _rfcConvertorMgr.createDeletePairs("CONDITIONTABLEFIELDS",
                                    resultRecord));
                     } catch (Exception e) {
                        throw new exc_database_error(e);
                     }

                     operationHash.put(ConvertorManager.INSERT, resultRecord);

                     records.addElement(operationHash);
                  }

                  // records is one Vector shared by all T681E entries. After the loop, the
                  // CONDITIONTABLEFIELDS result therefore holds the field rows of every table
                  // handled in this call.
                  result.put(CONDITIONTABLEFIELDS, records);

                  // preserve memory
                  T681EHTable.remove(id);
                  // Replacing the Vector with a String marker releases the records. It also tells
                  // executeTMC1XDefinition and executeTMC1XConversion to ignore further rows for
                  // this table in the same run.
                  T681EHTable.put(id, id + " processed");

               } else {
                        /**********************************************************************************************
                         * NO UPDATE OF THE CONDITION FIELD STRUCTURE WON'T BE PERFORMED
                         **********************************************************************************************/
                  alreadyTreated = true;
               }

               /*************************************************************************************************
                * FIRST CREATION OF CONDITION STRUCTURES :
                * - CNC AND CNS (MANDATORY)
                * - CNA (OPTIONAL)
                *************************************************************************************************/
               TableConversion tmpTableCNC =
                     (TableConversion) _rfcConvertorMgr._globalScheme.get("CNC_" + id);

               // suffix is made of the application part, the usage part and the numbered part of
               // the name. The same suffix names the CNC table, its CNA view and the CNS table.
               String suffix = createCNCTableName(id, kappl);
               String cncName = "CNC" + suffix;
               String cncViewName = "CNA" + suffix;

               // alreadyTreated is never reset inside the loop, so once one entry held a marker,
               // later entries without a CNC_ template are skipped as well. An already registered
               // CNC scheme is never created twice.
               if ((tmpTableCNC == null) && alreadyTreated
                     || _rfcConvertorMgr._globalScheme.get(cncName) != null) {
                  continue;
               }

               /**********************************************************************************************************
                * CREATE THE CNC TABLES
                **********************************************************************************************************/
               try {

                  // The new scheme copies the engine, conversion, default type, default value and
                  // type of the CNC_ template. Fields and the VARKEY index are copied into new
                  // Vectors, so later additions do not grow the template's own Vectors.
                  TableConversion tableCNC =
                        new TableConversion(cncName, cncName, tmpTableCNC.getEngine(),
                              tmpTableCNC.getConversion(), tmpTableCNC.getDefaultFieldType(),
                              tmpTableCNC.getDefaultFieldValue(), tmpTableCNC.getType());

                  /**
                   * INIT THE CNC TABLE
                   */

                  tableCNC.setFields(new Vector(tmpTableCNC.getFields()));
                  tableCNC.putIndexFields("VARKEY", new Vector(tmpTableCNC.getIndex("VARKEY")));

                  /**
                   * ADD CNC TABLE AS DATACONTAINER INPUT FIELD
                   */

                  _rfcConvertorMgr.addConversion(tableCNC);

                  /**
                   * CREATE THE INDEX FIELDS OF CNC TABLE
                   */
                  FieldConversion index;
                  // Six fixed columns are added to the VARKEY index after the fields copied from
                  // the template, in this order: condition type, object id, validity end, release
                  // status, creation time and supplementary condition id.
                  index = tableCNC.getField("CONDITIONTYPE");
                  tableCNC.putOrCreateIndexField("VARKEY", index);

                  index = tableCNC.getField("OBJECTID");
                  tableCNC.putOrCreateIndexField("VARKEY", index);

                  index = tableCNC.getField("VALIDITYENDTIMESTAMP");
                  tableCNC.putOrCreateIndexField("VARKEY", index);

                  index = tableCNC.getField("RELEASESTATUS");
                  tableCNC.putOrCreateIndexField("VARKEY", index);

                  index = tableCNC.getField("CREATIONTIME");
                  tableCNC.putOrCreateIndexField("VARKEY", index);

                  index = tableCNC.getField("SUPPLEMENTARYCONDITIONID");
                  tableCNC.putOrCreateIndexField("VARKEY", index);

                  /**
                   * SET THE DESTINATION TABLE INTO DATACONTAINER AND CREATE THE NEEDED DATABASE OBJECTS
                   */
                  checkTableCreation(cncName, tableCNC, cncViewName);

                  /**********************************************************************************************************
                   * CREATE THE CNS TABLES
                   **********************************************************************************************************/
                  String cnsName = "CNS" + suffix;
                  TableConversion tableCNS = null;

                  // The CNS scheme comes from the CONDITIONTABLEADDLDATASTRUCTURE template with
                  // conversion 10, reusing an already registered scheme of that name; it gets no
                  // view.
                  tableCNS =
                        getTableSchemeFromTemplate(cnsName, "", "conditionMasterData", 10,
                              CONDITIONTABLEADDLDATASTRUCTURE);

                  /**
                   * CREATE THE NEEDED DATABASE OBJECTS
                   */
                  checkTableCreation(cnsName, tableCNS, null);

               } catch (Exception e) {
                  // Any failure while building one table's CNC or CNS objects is traced, and the
                  // loop moves on to the next T681E entry.
                  _location.traceThrowableT(500, "Exception Details", e);
               }
            }
         }
      }
      // clear request structure for next update
      _request2delete.clear();
      // _request2delete was emptied just above, so the next update starts with no VARNUMH marked
      // as written.
      return result;
   }

   /**
    * Initial conversion of the buffered condition records.
    * @param result
    *           return result vector, containing the input parameter for datacontainer
    * @param listener
    *           listener with methods which can be overloaden if a conditionrecord is updated or delete
    * @return resiult vector, containing the input parameter for datacontainer
    * @exception Exception
    */
   private Hashtable executeConditionRecInitialConversion(Hashtable result,
         RFCExchangeListener listener) throws Exception {
      // Builds CNC, scale and KEYMAP operations from plain buffered rows that carry no operation
      // codes. Every KONP row of a KNUMH is combined with every KONH row and every A record of
      // that KNUMH.
      Hashtable AxxxHTable = null;
      Hashtable KONPHTable = null; // key : KNUMH
      Hashtable KONHHTable = null; // key : KNUMH
      Hashtable KONMWHTable = null; // key : KNUMH
      Vector KONMWVector = null;
      boolean hasScale = false;

      if (_rfcConvertorMgr._tableBuffer != null) {
         // Both the KONP and the KONH buffers are required. Without them the method returns result
         // unchanged and leaves every buffer in place.
         if (((KONPHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONP")) != null)
               && ((KONHHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONH")) != null)) {
            Hashtable konm = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONM");
            Hashtable konw = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONW");

            // Scale rows may come from KONM, KONW or both. With both, mergeScaleRecords appends
            // the KONW rows into the KONM table itself, so the buffered KONM entry is changed too.
            if ((konm != null) && (konw == null)) {
               KONMWHTable = konm;
            } else if ((konw != null) && (konm == null)) {
               KONMWHTable = konw;
            } else if ((konm != null) && (konw != null)) {
               KONMWHTable = mergeScaleRecords(konm, konw);
            }

            /*******************************************************************************************************
             * FOR EACH CORRESPONDANT RECORD IN THE KONP TABLE (WITH SAME KNUMH)
             *******************************************************************************************************/
            Enumeration enumKnumh = KONPHTable.keys();

            while (enumKnumh.hasMoreElements()) {
               String knumh = (String) enumKnumh.nextElement();
               Vector KONPVector = (Vector) KONPHTable.get(knumh); // returns records with same
                                                                   // KONP.KNUMH

               Vector KONHVector;
               // A KNUMH with KONP rows but no KONH rows produces nothing.
               if ((KONHVector = (Vector) KONHHTable.get(knumh)) == null) {
                  // there should be a KONH for every KONP
                  continue;
               }

               /*****************************************************************************************************
                * FOR EACH NAME OF CONDITION TABLE (A***)
                *****************************************************************************************************/
               Enumeration enumTableBuffer = _rfcConvertorMgr._tableBuffer.keys();

               // The whole buffer is scanned for each KNUMH. Only keys starting with A that pass
               // the filter are treated as condition tables.
               while (enumTableBuffer.hasMoreElements()) {

                  String AxxxName = (String) enumTableBuffer.nextElement();

                  if (!AxxxName.startsWith("A")) { continue; }

                  /**************************************************************************************************
                   * FILTER : IGNORE THIS TABLE IF IT IS NOT REGISTERED
                   **************************************************************************************************/
                  if (!isRegisteredCondTable(AxxxName)) { continue; }

                  AxxxHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get(AxxxName);

                  /*****************************************************************************************************
                   * FOR EACH CORRESPONDANT RECORD IN THE AXXX TABLE (WITH SAME KNUMH)
                   *****************************************************************************************************/
                  Vector AxxxVector;
                  // The A table may have no rows for this KNUMH; that skips only this table.
                  if ((AxxxVector = (Vector) AxxxHTable.get(knumh)) == null) {
                     // in this case no Axxx is registered for KNUMH
                     // nothing to do, go to next KNUMH
                     continue;
                  }
                  // Axxx is searched on KNUMH

                  /*****************************************************************************************************
                   * FOR EACH PRICING RECORD
                   *****************************************************************************************************/
                  Enumeration enumKONPVector = KONPVector.elements();

                  // The three nested loops form a cross product. For example, two KONP positions,
                  // one KONH row and one A record produce two CNC records with two VARNUMH values.
                  while (enumKONPVector.hasMoreElements()) {
                     Hashtable konpRecord = (Hashtable) enumKONPVector.nextElement();

                     /**************************************************************************************************
                      * FOR EACH RECORD IN THE KONH TABLE
                      **************************************************************************************************/
                     Enumeration enumKONHVector = KONHVector.elements();

                     while (enumKONHVector.hasMoreElements()) {
                        Hashtable konhRecord = (Hashtable) enumKONHVector.nextElement();

                        /*********************************************************************************************
                         * FOR EACH RECORD IN THE AXXX TABLE
                         *********************************************************************************************/
                        Enumeration enumAxxxVector = AxxxVector.elements();

                        while (enumAxxxVector.hasMoreElements()) {

                           Hashtable axxxRecord = (Hashtable) enumAxxxVector.nextElement();

                           // scaleName is the application and usage part, for example V__A_ for
                           // KAPPL "V" on an A table. cncName appends the numbered suffix, and CNC
                           // or CNS is prefixed wherever a table is named.
                           String scaleName =
                                 createScaleTableName(AxxxName, (String) axxxRecord.get("KAPPL"));
                           String cncName =
                                 scaleName + createSuffixTableName(AxxxName);

                           /*************************************************************************************
                            * CREATE THE SCALE TABLE FOR CORRESPONDANT RECORD
                            *************************************************************************************/
                           if (KONMWHTable != null) {
                              // hasScale becomes true when scale rows exist for this KNUMH. Errors
                              // while reading them are logged and leave hasScale as it was.
                              try {
                                 KONMWVector = (Vector) KONMWHTable.get(knumh);

                                 if (KONMWVector != null) {
                                    hasScale = true;

                                    String kzbzg = (String) konpRecord.get("KZBZG");
                                    // Only an empty KZBZG cancels the scales; a null KZBZG keeps
                                    // hasScale true.
                                    if ((kzbzg != null) && kzbzg.equalsIgnoreCase("") && hasScale) {
                                       // If there is a scale record but no scale base type set in
                                       // the konp record the scale records are not used.
                                       _category.logT(
                                             400,
                                             _location,
                                             "WARNING : KONP/KONM-W received with no Scale Base Type : "
                                                   + Tools.HashtableToString(konpRecord));
                                       hasScale = false;
                                    }
                                 } else {
                                    hasScale = false;
                                 }
                              } catch (Exception e) {
                                 ExceptionLog.getInstance().exception(_category, 500, e);
                              }
                           }

                           /* In request mode delete the existing records for the key first */
                           if ((_rfcConvertorMgr._downloadType == 0
                                 && _rfcConvertorMgr._isRequestMode)
                                 || (_rfcConvertorMgr._downloadType == 1 && _rfcConvertorMgr._deltaRequest)) {

                              String table = "CNC" + cncName;
                              Vector varnumhs = getCNCOnVarkey(axxxRecord, AxxxName, table);
                              Enumeration enumeration = varnumhs.elements();

                              while (enumeration.hasMoreElements()) {
                                 String foundVarnumh = (String) enumeration.nextElement();

                                 // VARNUMH values already written in this pass are in
                                 // _request2delete. A second KONP position or KONH row with the
                                 // same key therefore does not delete what the first one just
                                 // produced.
                                 if (_request2delete.get(foundVarnumh) != null) {
                                    // key already handled in this run, so don't delete
                                    continue;
                                 }

                                 // delete the condition record found for the key
                                 deleteConditionRecord(foundVarnumh, table, true);
                              }
                           }

                           Hashtable resultKey = null;

                           // When KEYMAP was empty for the client at the first table check, no
                           // lookup is made and every record gets a new VARNUMH. Otherwise the
                           // KEYMAP row is searched by client, KNUMH, KOPOS and DATBI.
                           if (_firstInitial != true) {
                              resultKey = getKeymapRecord(konpRecord, axxxRecord, new Hashtable());
                           }

                           String varnumh;

                           // A new GUID becomes the VARNUMH and a KEYMAP insert is queued. KOPOS
                           // arrives as a Double and is truncated, so 10.0 is stored as 10.
                           if (resultKey == null || resultKey.size() == 0) {
                              // no KEYMAP exist => create a new one
                              varnumh = GuidFactory.getGUID();
                              // Build a Keymap record and put it into the result record
                              createKeymapRecord(varnumh, new Integer(((Double) konpRecord
                                    .get("KOPOS")).intValue()), axxxRecord, result);
                           } else {
                              // Reusing the stored VARNUMH makes the queued CNC insert target the
                              // existing condition record id.
                              varnumh = (String) resultKey.get("VARNUMH");
                           }

                           // Marking the VARNUMH here is what the request-mode check above reads
                           // for later combinations of this pass.
                           _request2delete.put(varnumh, Boolean.FALSE);

                           // createScaleRecord with matchKOPOS true turns only the scale rows
                           // whose KOPOS equals this KONP's into scale lines. createScaleDefs also
                           // marks the VARNUMH in _hasScale.
                           if (hasScale) {
                              createScaleRecord(varnumh, scaleName, KONMWVector, konpRecord, true,
                                    result);
                           }

                           // The final flag depends on _hasScale for this VARNUMH. A KNUMH with
                           // scale rows but none matching this position ends with hasScale false,
                           // and its CNC record gets DIMENSIONNUMBER 0.
                           if (hasScale && _hasScale.get(varnumh) != null) {
                              Boolean scaleFlag = (Boolean) _hasScale.get(varnumh);

                              if (scaleFlag.equals(Boolean.TRUE)) {
                                 hasScale = true;
                              } else {
                                 hasScale = false;
                              }
                           } else {
                              hasScale = false;
                           }

                           // Initial records are always queued as INSERT with no existing
                           // supplement, so any CNS record also goes out with the INSERT code.
                           createCNCRecord(varnumh, cncName, hasScale, false, // supplement
                                                                              // allways false
                                 ConvertorManager.INSERT, konpRecord, konhRecord, axxxRecord,
                                 result);

                           // The listener hears about each VARNUMH once per combination written.
                           // If several KONH rows map to the same stored VARNUMH, the same id is
                           // reported more than once.
                           if (listener != null) {
                              listener.updatedCondition(varnumh);
                           }
                        }
                     }
                  }
               }
            }
            // clean the tableBuffer
            clearConditionBuffer();
            // clear determing if there should be data for a given key in the result list for next
            // update
            _request2delete.clear();
            // A tables, KONP, KONH, KONM, KONW and _hasScale were cleared by clearConditionBuffer
            // just above, and _request2delete is emptied, before result is returned.
            return result;
         }
      }
      // Reached when the buffer is null or when KONP or KONH is missing; nothing is cleared on
      // this path.
      return result;
   }

   /**
    * Removes records from the buffer.
    */
   public void clearConditionBuffer() {
      // Removes every A table and the four pricing tables from the shared buffer, but keeps other
      // entries such as T681E. Hashtable key enumerations are not fail-fast, so removing entries
      // while enumerating does not throw.
      Enumeration enumTableBuffer = _rfcConvertorMgr._tableBuffer.keys();

      while (enumTableBuffer.hasMoreElements()) {
         String tableName = (String) enumTableBuffer.nextElement();

         if (!tableName.startsWith("A")) {
            continue;
         }

         if (_rfcConvertorMgr._tableBuffer.get(tableName) != null) {
            _rfcConvertorMgr._tableBuffer.remove(tableName);
         }
      }

      // the pricing tables are cleared as well
      _rfcConvertorMgr._tableBuffer.remove("KONP");
      _rfcConvertorMgr._tableBuffer.remove("KONH");
      _rfcConvertorMgr._tableBuffer.remove("KONM");
      _rfcConvertorMgr._tableBuffer.remove("KONW");
      // _hasScale is per-pass state tied to the removed rows, so it is reset together with them.
      _hasScale.clear();
   }

   /*
    * sorts the list of conditions according to their operation codes. The teems are returned in the following order:
    * 
    * 1. Delete operations 2. Insert operations 3. Update operations 4. requests. If a certain operation is not in the
    * operation code list its vector stays unitialized.
    * @param vector
    *           Vector of hashtables mapping an operation code to a vector of condition records.
    * @return Array containing one vector per operation.
    */
   private Vector[] sortConditionRecords(Vector vector) {
      // Each element maps operation codes to Vectors of records. For each element only the first
      // recognised code is taken, and unrecognised codes are passed over. A later element with the
      // same code replaces the earlier slot rather than adding to it.
      // bufferizeForCNCConversionWithOpCode keeps one element per code, so no slot is overwritten
      // for its grouping.
      Vector[] returnVector = new Vector[4];
      Enumeration enumeration = vector.elements();

      while (enumeration.hasMoreElements()) {
         Hashtable operationCodeHash = (Hashtable) enumeration.nextElement();
         Enumeration enum2 = operationCodeHash.keys();

         while (enum2.hasMoreElements()) {
            Integer operationCode = (Integer) enum2.nextElement();

            // Codes are compared by int value, so equal codes held in different Integer objects
            // still match.
            if (operationCode.intValue() == ConvertorManager.DELETE.intValue()) {
               returnVector[DELETE_SORTEDVECTOR] =
                     (Vector) operationCodeHash.get(operationCode);
               break;
            }

            if (operationCode.intValue() == ConvertorManager.NOOPCODE.intValue()
                  || operationCode.intValue() == ConvertorManager.INITIAL.intValue()
                  || operationCode.intValue() == ConvertorManager.INSERT.intValue()) {
               returnVector[INSERT_SORTEDVECTOR] =
                     (Vector) operationCodeHash.get(operationCode);
               break;
            }

            if (operationCode.intValue() == ConvertorManager.UPDATE.intValue()) {
               returnVector[UPDATE_SORTEDVECTOR] =
                     (Vector) operationCodeHash.get(operationCode);
               break;
            }

            if (operationCode.intValue() == ConvertorManager.REQUEST.intValue()) {
               returnVector[REQUEST_SORTEDVECTOR] =
                     (Vector) operationCodeHash.get(operationCode);
               break;
            }
         }
      }

      return returnVector;
   }


/**
 * Converts the condition records buffered by the RFCConvertorManager
 * (Axxx, KONP, KONH, KONM and KONW tables) into CNC records.
 */
	
	 /**
    * This method starts the conversion of delta condition records.
    *        
    * @param result Hashtable filled with the hashtable of converted records
    *                   
    * @return 
    * Hashtable that contains the results of the conversion.
    * @throws Exception
    */
   private Hashtable executeConditionRecDeltaConversion(Hashtable result)
	throws Exception 
  {
		// Works on rows grouped by operation code. Unlike the initial conversion, KONP and KONH
		// are optional here. Each A table and KNUMH goes through the delete, update and insert
		// steps below, driven by the A rows.
		Hashtable AxxxHTable = null;
	  Hashtable KONPHTable = null;
	  Hashtable KONHHTable = null;
	  Hashtable KONMWHTable = null;
	  Vector KONPVector = null;
	  Vector KONHVector = null;
	  Vector KONMWVector = null;
	  Hashtable deleteAxxxRecords = new Hashtable();
	  Hashtable insertAxxxRecords = new Hashtable();
	  Hashtable updateAxxxRecords = new Hashtable();
	  Hashtable requestAxxxRecords = new Hashtable();
    boolean hasScale = false;
    // Without a buffer there is nothing to convert, and nothing is cleared.
    if (_rfcConvertorMgr._tableBuffer == null){
  	   return result;
     }

    KONPHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONP");
    KONHHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONH");
    Hashtable konm = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONM");
    Hashtable konw = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONW");
    if (konm !=null && konw == null){
      KONMWHTable = konm;
    }
    else if (konw != null && konm == null){
      KONMWHTable = konw;
    }
    else if (konm != null && konw != null){
      KONMWHTable = mergeScaleRecords(konm, konw);
    }
    // The buffer holds the records of each table, keyed by table name.
    Enumeration enumTableBuffer = _rfcConvertorMgr._tableBuffer.keys();
	  /**
	   *  Loop on all the Axxx tables
	   */
    while (enumTableBuffer.hasMoreElements()){
      String AxxxName = (String)enumTableBuffer.nextElement();
    		// An A table is processed only if it passes the filter and the value from
    		// getIntFromTableName parses as an integer; a value like "9AB" is skipped silently.
    		// Filtered-out A tables are logged at debug level.
    		if (AxxxName.startsWith("A") && isRegisteredCondTable(AxxxName)){
          // Checks if the table suffix is an integer as well
          String condName = _rfcConvertorMgr.getIntFromTableName(AxxxName);
          try{
            new Integer(condName);
          }catch(NumberFormatException nfe){
            continue;
          }
          if (_location.beDebug()){
            _location.debugT("<<- Process record from " + AxxxName + ".");
          }
    		}
        else{
          if (AxxxName.startsWith("A") && _location.beDebug()){
            _location.debugT("--> Exclude record from " + AxxxName + ".");
          }
          continue;
        }
        AxxxHTable = (Hashtable)_rfcConvertorMgr._tableBuffer.get(AxxxName);
    		Enumeration enumKnumh = AxxxHTable.keys();
        
	      /**
	       *  Loop on all KNUMH of the Axxx table
	       */
        while (enumKnumh.hasMoreElements()){
          String knumh = (String)enumKnumh.nextElement();
          // Loads every KEYMAP row of this client and KNUMH, whatever its KOPOS or DATBI. The step
          // methods treat the keys as VARNUMH values and the values as KEYMAP rows.
          Hashtable keyMapHTable = getKeymapRecords(_client, knumh, null, null);
          Vector AxxxVector;
    			// get the Vector corresponding the KNUMH in the Axxx Table.
					if((AxxxVector = (Vector)AxxxHTable.get(knumh)) == null){
						continue;
          }
    	    // KONP, KONH and scale rows for this KNUMH may be missing. Each stays null when its
    	    // table was not buffered or holds nothing for the KNUMH.
    	    if (KONPHTable != null){
            KONPVector = (Vector)KONPHTable.get(knumh);
          }
          if (KONHHTable != null){
            KONHVector = (Vector)KONHHTable.get(knumh);
          }
          if (KONMWHTable != null){
            try{
              KONMWVector = (Vector)KONMWHTable.get(knumh);
              // Here hasScale only says that scale rows exist for the KNUMH; KZBZG is not checked
              // as it is in the initial conversion.
              hasScale = (KONMWVector != null)? true : false;
  	        }catch(Exception e){
              _location.traceThrowableT(500, "Error reading KONMWHT data", e);
            }
          }
          // extractOneEltVector yields a record only when a group holds exactly one. A KNUMH with
          // two UPDATE rows for one A table therefore gets no update step at all.
          Vector[] sortedVector = sortConditionRecords(AxxxVector);
          deleteAxxxRecords = extractOneEltVector(sortedVector[0]);
          updateAxxxRecords = extractOneEltVector(sortedVector[2]);
          insertAxxxRecords = extractOneEltVector(sortedVector[1]);
          requestAxxxRecords = extractOneEltVector(sortedVector[3]);
          /**
           * Delete has to be processed first
           */
          if (deleteAxxxRecords != null && !deleteAxxxRecords.isEmpty()){
            // The delete step must run first. It can copy the insert's validity into the existing
            // record and clear insertAxxxRecord, so the insert step below sees an empty table and
            // is skipped. It can also set KFRST_FLAG on the update record for the update step.
            conditionRecDeleteConversion(AxxxName, knumh, hasScale, deleteAxxxRecords, insertAxxxRecords, 
                updateAxxxRecords, requestAxxxRecords, KONPVector, KONHVector, KONMWVector,
                keyMapHTable, result);
          }
          if (updateAxxxRecords != null && !updateAxxxRecords.isEmpty()){
            conditionRecUpdateConversion(AxxxName, knumh, hasScale, updateAxxxRecords, KONPVector, KONHVector,
                KONMWVector, keyMapHTable, result);
          }
          if (insertAxxxRecords != null && !insertAxxxRecords.isEmpty()){
            conditionRecInsertConversion(AxxxName, knumh, hasScale, insertAxxxRecords, KONPVector, KONHVector,
                KONMWVector, keyMapHTable, result);
          }
          // A request-flagged row in a plain delta aborts the whole conversion with
          // exc_internal_error; the buffers are not cleared on that path.
          if (requestAxxxRecords != null && !requestAxxxRecords.isEmpty()){
            throw new exc_internal_error("Error with operation code sent by R/3 on knumh = " + knumh 
                + "the Request flag is wrongly set");
          }
        }
    }
    //clear all the data for the given operation type.
	  clearConditionBuffer();
    // Runs after clearConditionBuffer, so the next pass starts without A rows, pricing rows, scale
    // flags or marks for written VARNUMH values.
    _request2delete.clear();
    return result;
  }

     /**
     * This method creates the delete operation corresponding to several key mapping records
     * related to one condition record.
     * It is very important to note that this method is also in charge of updating the key mapping
     * and CNC record and make a version of the conditions when is necessary.
     * @param  AxxxName      -> Axxx table name
     * @param  knumh         -> the knumh of the delete operation
     * @param  hasScale      -> if key mapping record contains scales
     * @param  deleteAxxxRecord -> A-table record to be deleted
     * @param  insertAxxxRecord   -> A-table record to be inserted
     * @param  updateAxxxRecord    -> A-table record to be updated
     * @param  requestAxxxRecord  -> A-table record that has the request flag
     * @param  KONPVector     -> the KONP records for this delete operation
     * @param  KONHVector     -> the KONH records for this delete operation
     * @param  KONMWVector    -> the KONM/KONW records for this delete operation
     * @param  keyMapHTable   -> key mapping corresponding to this knumh
     * @param  result Hashtable which will be filled with the results of the conversion of the Condition Records
     * @return Hashtable that contains the results of the conversion, called by
     * 	       <code>executeConditionRecDeltaConversion()</code>
     */
	 private Hashtable conditionRecDeleteConversion(String AxxxName, String knumh, boolean hasScale, Hashtable deleteAxxxRecord,
	 						Hashtable insertAxxxRecord, Hashtable updateAxxxRecord, Hashtable requestAxxxRecord, Vector KONPVector, Vector KONHVector, Vector KONMWVector,
	 				                                     Hashtable keyMapHTable, Hashtable result) throws Exception{

    // konpOpCode tells updateScales whether the matching KONP rows were sent as updates or as
    // inserts.
    Integer konpOpCode = null;
    boolean supplementExist = false;
    Hashtable sortedKONHRecord = null;
    Vector sortedKONPVector = null;
    Vector sortedKONHVector = null;
    Enumeration enumVarnumh, enumeration;
    String varnumh;
    Hashtable keyMapRecord, KONPRecord, CncRecords;
    SAPTimestamp datbi, datab, cncDatbi, cncDatab;
    Double koposDbl;
    String scaleName, cncName;
    Vector [] sortedVector;

   	  // The UPDATE group of KONP is preferred. The INSERT group is used only when there are no
   	  // updates, and konpOpCode follows that choice.
   	  if (KONPVector != null){
  	    sortedVector = sortConditionRecords(KONPVector);
  	    if (sortedVector[2] != null){
  	    	sortedKONPVector = sortedVector[2];
  	    	konpOpCode = ConvertorManager.UPDATE;
  	    }
     		else if (sortedVector[1] != null){
					sortedKONPVector = sortedVector[1];
					konpOpCode = ConvertorManager.INSERT;
        }
  	  }
  	  // Only the first KONH row of the update group, or else of the insert group, is used for
  	  // creator data.
  	  if (KONHVector != null){
  	    sortedVector = sortConditionRecords(KONHVector);
        if (sortedVector[2] != null ){
					sortedKONHVector = sortedVector[2];
        }
        else if (sortedVector[1] != null){
					sortedKONHVector = sortedVector[1];
        }
        if (sortedKONHVector != null && sortedKONHVector.size() != 0){
					sortedKONHRecord = (Hashtable)sortedKONHVector.firstElement();
        }
      }

      scaleName = createScaleTableName(AxxxName, (String) deleteAxxxRecord.get("KAPPL"));
      cncName = scaleName + createSuffixTableName(AxxxName);

      // The validity of the deleted A row is read here, before the insert's values may overwrite
      // it below.
      datbi = (SAPTimestamp)deleteAxxxRecord.get("DATBI");
      datab = (SAPTimestamp)deleteAxxxRecord.get("DATAB");

      // A delete followed by an insert of the same record is handled as an update of its validity
      if (insertAxxxRecord != null){
        // A delete together with an insert for the same KNUMH is treated as a change of validity.
        // Only the first KEYMAP VARNUMH is examined, and the method returns after it whether or
        // not it matched.
        deleteAxxxRecord.put("DATBI", insertAxxxRecord.get("DATBI"));
        deleteAxxxRecord.put("DATAB", insertAxxxRecord.get("DATAB"));
        enumVarnumh = keyMapHTable.keys();
        if (enumVarnumh.hasMoreElements()){
          varnumh = (String)enumVarnumh.nextElement();
          keyMapRecord = (Hashtable)keyMapHTable.get(varnumh);
          // getCNCConditionRecord returns an empty Hashtable when no row or no table exists. Both
          // validity fields are then null, and the record is reported as missing.
          CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);
          cncDatbi = (SAPTimestamp)CncRecords.get("VALIDITYENDTIMESTAMP");
          // When the stored end equals the deleted row's end, the stored record is updated in
          // place with the inserted row's validity, and the KEYMAP row takes the new DATBI and
          // DATAB.
          if (cncDatbi != null && cncDatbi.equals(datbi)){
            keyMapRecord.put("DATBI", insertAxxxRecord.get("DATBI"));
            keyMapRecord.put("DATAB", insertAxxxRecord.get("DATAB"));
            keyMapHTable.put(varnumh, keyMapRecord);
            supplementExist = supplementExists(varnumh, "CNS" + cncName);
            // Without KONP rows the CNC header is updated with no KOPOS, so no scale processing
            // happens.
            if (sortedKONPVector == null){
              updateCNCRecord(varnumh, cncName, hasScale, ConvertorManager.UPDATE, null, sortedKONHRecord, KONMWVector, insertAxxxRecord, keyMapRecord, null, null, result);
            }
            else{
              enumeration = sortedKONPVector.elements();
              while (enumeration.hasMoreElements()){
                KONPRecord = (Hashtable)enumeration.nextElement();
                // KEYMAP holds KOPOS as an Integer while KONP holds a Double, so the Integer is
                // turned into a Double through its text. For example, 10 becomes 10.0 and then
                // equals the KONP value.
                koposDbl = new Double(((Integer)keyMapRecord.get("KOPOS")).toString());
                if (koposDbl.equals(KONPRecord.get("KOPOS"))){
                  updateCNCRecord(varnumh, cncName, hasScale, ConvertorManager.UPDATE, KONPRecord, sortedKONHRecord, KONMWVector,
                      insertAxxxRecord, keyMapRecord, new Integer(koposDbl.intValue()), konpOpCode, supplementExist, result);
                }
              }
            }
            // the insert has been processed here and must not be processed again
            insertAxxxRecord.clear();
          }
          else if (cncDatbi == null && CncRecords.get("VALIDITYSTARTTIMESTAMP") == null){
            // A KEYMAP entry with no CNC row at all stops the conversion. A row with only one of
            // the two timestamps falls through to the return.
            throw new exc_internal_error("Condition Record " + varnumh + " does not exist!");
          }
          // Returns without examining the other KEYMAP entries and without running the delete
          // logic below.
          return result;
        }
      }

      // The update with the same validity end is processed by the update conversion
      if (updateAxxxRecord != null && datbi.equals((SAPTimestamp)updateAxxxRecord.get("DATBI"))){
        // An update with the same validity end is left to the update step. The X flag makes that
        // step look up the CNC record matching the key fields and end, and delete it.
        updateAxxxRecord.put("KFRST_FLAG", "X");
        return result;
      }

      // Otherwise, each KEYMAP VARNUMH whose CNC record starts at or after the deleted row's start
      // is deleted.
      enumVarnumh = keyMapHTable.keys();
      while (enumVarnumh.hasMoreElements()){
        varnumh = (String)enumVarnumh.nextElement();
        CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);
        if (CncRecords != null){
          if (CncRecords.size() > 0){
            cncDatbi = (SAPTimestamp)CncRecords.get("VALIDITYENDTIMESTAMP");
            cncDatab = (SAPTimestamp)CncRecords.get("VALIDITYSTARTTIMESTAMP");
            // deleteConditionRecord with result queues DELETE operations for the KEYMAP and CNC
            // rows, but removes the CNS and scale rows from the database right away.
            if (CncRecords != null && cncDatab != null && datab.beforeEquals(cncDatab)){
              deleteConditionRecord((String)CncRecords.get("CONDITIONRECORDID"), "CNC" + cncName,
                  keyMapHTable, CncRecords, result);
            }
            else if (cncDatbi == null && cncDatab == null){
              throw new exc_internal_error("Condition Record " + varnumh + " does not exist!");
            }
          }
          else{
            // An empty CNC lookup is only logged; the loop goes on with the next VARNUMH.
            _category.logT(500, _location, "The condition Record " + varnumh + "for KNUMH " + knumh
                + " does not exist in table " + "CNC" + cncName);
          }
        }
      }
      return result;
	 }

    /**
    * This method creates the update operation corresponding to several key mapping records
    * related to one condition record.
    * It is very important to note that this method is also in charge of updating the key mapping
    * and CNC record and make a version of the conditions when is necessary.
    * 
    * @param  AxxxName      -> Axxx table name
    * @param  knumh         -> the knumh of the update operation
    * @param  hasScale      -> if key mapping record contains scales
    * @param  updateAxxxRecord -> A-table records to process
    * @param  KONPVector     -> the KONP records for this update operation
    * @param  KONHVector     -> the KONH  Vector records for this update operation
    * @param  KONMWVector    -> the KONM/KONW records for this update operation
    * @param  keyMapHTable   -> key mapping corresponding to this knumh
    * @param  result Hashtable which will be filled with the results of the conversion of the Condition Records
    * @return Hashtable that contains the results of the conversion, called by
    * 	       <code>executeConditionRecDeltaConversion()</code>
    */
   private Hashtable conditionRecUpdateConversion(String AxxxName, String knumh, boolean hasScale, Hashtable updateAxxxRecord,
                    Vector KONPVector, Vector KONHVector, Vector KONMWVector, Hashtable keyMapHTable,
					                   Hashtable result) throws Exception{

		// newRecordCreated lets only the first KEYMAP VARNUMH create records for inserted KONP
		// positions. recordProcessed notes that some VARNUMH was updated in place.
		boolean newRecordCreated = false;
    boolean supplementExist = false;
    boolean recordProcessed = false;
    Integer kopos = null;
		Enumeration enumVarnumh, enumeration;

	  String varnumh;

    updateAxxxRecord.get("KSCHL");
    Hashtable KONHRecord = null;
	  Vector updateKONPVector = null;
    Vector insertKONPVector = null;
    Vector sortedKONHVector = null;
    Hashtable keyMapRecord, KONPRecord;
    SAPTimestamp datbi, datab, cncDatbi, cncDatab;
    Double koposUpdpateDbl, koposDbl;
		String kfrst, suffix, cncName;
    Hashtable CncRecords;
    Vector [] sortedVector;

	    // The update row's validity drives all the comparisons with stored CNC records below.
	    datbi = (SAPTimestamp)updateAxxxRecord.get("DATBI");
			datab = (SAPTimestamp)updateAxxxRecord.get("DATAB");

    // Get the suffix fields
      suffix = createScaleTableName(AxxxName, (String) updateAxxxRecord.get("KAPPL"));
      // cncName combines the application, usage and numbered suffix; CNC, CNS or CNL is prefixed
      // wherever a table is named.
      cncName = suffix + createSuffixTableName(AxxxName);

   	  // Both KONP groups are kept here, because updated positions change existing records and
   	  // inserted positions create new ones.
   	  if (KONPVector != null){
  	    sortedVector = sortConditionRecords(KONPVector);
  	    if (sortedVector[2] != null){
  	    	updateKONPVector = (sortedVector[2]);
  	    }
     		if (sortedVector[1] != null){
					insertKONPVector = (sortedVector[1]);
        }
  	  }
  	  if (KONHVector != null){
  	    sortedVector = sortConditionRecords(KONHVector);
        if (sortedVector[2] != null ){
					sortedKONHVector = (sortedVector[2]);
        }
        else if (sortedVector[1] != null){
					sortedKONHVector = (sortedVector[1]);
        }
           	  if (sortedKONHVector != null && sortedKONHVector.size() != 0){
					KONHRecord = (Hashtable)sortedKONHVector.firstElement();
        }
      }

        //If the key mapping record exists
        if (keyMapHTable.size() != 0){
        	enumVarnumh = keyMapHTable.keys();
			 	  while (enumVarnumh.hasMoreElements()){
           	    varnumh = (String)enumVarnumh.nextElement();
   	            keyMapRecord = (Hashtable)keyMapHTable.get(varnumh);

    	        // The stored CNC record is read before its KEYMAP row is changed. Its end
    	        // timestamp decides between an in-place update and cloning.
    	        CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);

	 	        cncDatbi = (SAPTimestamp)CncRecords.get("VALIDITYENDTIMESTAMP");
  	       	    kopos = (Integer)keyMapRecord.get("KOPOS");
            	// The KEYMAP row takes the update's validity. The shared keyMapHTable sees the
            	// change, because the same Hashtable is put back.
            	keyMapRecord.put("DATBI", (SAPTimestamp)updateAxxxRecord.get("DATBI"));
            	keyMapRecord.put("DATAB", (SAPTimestamp)updateAxxxRecord.get("DATAB"));
            	keyMapHTable.put(varnumh, keyMapRecord);

				// supplementExist makes createCNCRecord queue the CNS record as UPDATE instead of
				// INSERT in delta mode.
				supplementExist = supplementExists(varnumh, "CNS" + cncName);

            	if (cncDatbi != null && cncDatbi.equals(datbi)){
  	                // When no KONP position matches the KEYMAP KOPOS, the header update passes
  	                // kopos. updateScales then runs with no KONP, which is its path for changes
  	                // that touch only scales.
  	                if (!hasRelatedKONP(kopos, updateKONPVector) && !hasRelatedKONP(kopos, insertKONPVector)){
            		  updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.UPDATE, null, KONHRecord, KONMWVector, updateAxxxRecord, keyMapRecord, kopos, null, result);          
  	                }
  	                else{
	                  // With a related KONP position, the header is first written without KONP
	                  // data and without kopos, so no scales are touched. The loop below then
	                  // queues a second CNC entry for the same VARNUMH carrying the KONP fields.
	                  updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.UPDATE, null, KONHRecord, KONMWVector, updateAxxxRecord, keyMapRecord, null, null, supplementExist, result);
  	                }

                	if (updateKONPVector != null){
                		 enumeration = updateKONPVector.elements();
						         while (enumeration.hasMoreElements()){
    	   	                        KONPRecord = (Hashtable)enumeration.nextElement();
   	   		                        // The same Integer-to-Double conversion of KOPOS as in the
   	   		                        // delete step is used, so 20 matches a KONP KOPOS of 20.0.
   	   		                        koposDbl = new Double(((Integer)keyMapRecord.get("KOPOS")).toString());
								               if (koposDbl.equals((Double)KONPRecord.get("KOPOS"))){
									              updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.UPDATE, KONPRecord, KONHRecord, KONMWVector,
									              updateAxxxRecord, keyMapRecord, new Integer(koposDbl.intValue()), _rfcConvertorMgr.UPDATE, supplementExist, result);
  
  	                        }
    	                }
       	            }
                	// Each inserted KONP position gets a fresh VARNUMH and a new KEYMAP row, but
                	// only during the first VARNUMH visited, because newRecordCreated is set after
                	// this loop.
                	if (insertKONPVector != null){
            	        enumeration = insertKONPVector.elements();
              		   	while (enumeration.hasMoreElements()){
    	      	                 KONPRecord = (Hashtable)enumeration.nextElement();
   	  		                     koposUpdpateDbl = (Double)KONPRecord.get("KOPOS");
                                 if (!newRecordCreated){
                           	     varnumh = GuidFactory.getGUID();
                                 updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.INSERT, KONPRecord, KONHRecord, KONMWVector, updateAxxxRecord, null, new Integer(koposUpdpateDbl.intValue()), _rfcConvertorMgr.INSERT, supplementExist, result);

  	                        }
    	                 }
	                     newRecordCreated = true;	
                	    }
  	          	    // The X flag comes from the delete step when the deleted and the updated rows
  	          	    // share the validity end. The CNC record with the same key fields and end is
  	          	    // then deleted if it starts at or after the update's start.
  	          	    kfrst = (String)updateAxxxRecord.get("KFRST_FLAG");
                    if (kfrst != null && kfrst.equalsIgnoreCase("X")){
	                    CncRecords = computeCNCVarkeyCheck(updateAxxxRecord, AxxxName, "CNC" + cncName);
	                    if(CncRecords != null && !CncRecords.isEmpty()){
	        		        cncDatab = (SAPTimestamp)CncRecords.get("VALIDITYSTARTTIMESTAMP");
					        if (CncRecords != null && cncDatab != null && datab.beforeEquals(cncDatab)){
		    		            deleteConditionRecord((String) CncRecords.get("CONDITIONRECORDID"),
			                           "CNC" + cncName, keyMapHTable, CncRecords, result);
					         }
	                    } 
  	                } 
            	    // Marks that an in-place update happened, which stops cloning for VARNUMH
            	    // values visited later.
            	    recordProcessed = true;
  	            } 
               	else{
						// No in-place match yet, so the stored record is cloned under a new
						// VARNUMH with the update's A fields. Its CNS and scale rows are cloned as
						// well, and a KEYMAP row is queued as INSERT.
						if (!recordProcessed){
            			 varnumh = GuidFactory.getGUID();
						 // keyMapRecord is passed so that changeKeymapRecord queues a KEYMAP row
						 // for the new VARNUMH with the KNUMH, KOPOS and just-updated DATBI of the
						 // stored row.
						 updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT, true, CncRecords, updateAxxxRecord, null, keyMapRecord, KONMWVector,
			 	          (Integer)keyMapRecord.get("KOPOS"), result);

       		            // After cloning, a record with the same key fields and the update's end is
       		            // deleted if it starts at or after the update's start.
       		            CncRecords = computeCNCVarkeyCheck(updateAxxxRecord, AxxxName, "CNC" + cncName);
   		                if(CncRecords != null){
				      	   cncDatab = (SAPTimestamp)CncRecords.get("VALIDITYSTARTTIMESTAMP");
   	  		               if (CncRecords != null && cncDatab != null && datab.beforeEquals(cncDatab)){

	 	                      deleteConditionRecord((String)CncRecords.get("CONDITIONRECORDID"), "CNC" + cncName,
                                   keyMapHTable, CncRecords, result);	
  	                  	   }
                    	   }
                    	continue;
   						}
	               	// Reached once an in-place update has already happened. A VARNUMH whose CNC
	               	// row is missing entirely still aborts the conversion.
	               	if (cncDatbi == null && CncRecords.get("VALIDITYSTARTTIMESTAMP") == null){
							throw new exc_internal_error("Condition Record " + varnumh + " does not exist!");
	               	}
	                }
   		            }
    	    }
    else{
    	  // With no KEYMAP rows, everything is created new. Without KONP one record is written;
    	  // otherwise each inserted position, or else each updated position, gets its own VARNUMH,
    	  // with KOPOS truncated from the Double.
    	  if (insertKONPVector == null && updateKONPVector == null) {
         	varnumh = GuidFactory.getGUID();
        	updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.INSERT, null, KONHRecord, KONMWVector, updateAxxxRecord, null, null, null, result);
   		  }
      	else if (insertKONPVector != null){
   		enumeration = insertKONPVector.elements();
            while (enumeration.hasMoreElements()){
    		    KONPRecord = (Hashtable)enumeration.nextElement();
   		    	varnumh = GuidFactory.getGUID();
            	    updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.INSERT, KONPRecord, KONHRecord, KONMWVector, updateAxxxRecord, null,
			                    new Integer(((Double)KONPRecord.get("KOPOS")).intValue()), _rfcConvertorMgr.INSERT, result);
                }
                }
                else if (updateKONPVector != null){
                	    enumeration = updateKONPVector.elements();
                      while (enumeration.hasMoreElements()){
                         KONPRecord = (Hashtable)enumeration.nextElement();
	      	             varnumh = GuidFactory.getGUID();
	      	             updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.INSERT, KONPRecord, KONHRecord, KONMWVector, updateAxxxRecord, null,
	  	                        new Integer(((Double)KONPRecord.get("KOPOS")).intValue()), _rfcConvertorMgr.INSERT, result);
                    }
                 }
	      	      // As in the other branches, a record matching the key fields and the update's
	      	      // end is deleted when it starts at or after the update's start.
	      	      CncRecords = computeCNCVarkeyCheck(updateAxxxRecord, AxxxName, "CNC" + cncName);
		          if(CncRecords != null){
			        cncDatab = (SAPTimestamp)CncRecords.get("VALIDITYSTARTTIMESTAMP");
        	        if (CncRecords != null && cncDatab != null && datab.beforeEquals(cncDatab)){

	   	                 deleteConditionRecord((String)CncRecords.get("CONDITIONRECORDID"), 
	   			           "CNC" + cncName, keyMapHTable, CncRecords, result);	}
	              }
            }
         
	  return result;
      }


    /**
     * Handles one inserted A row for a KNUMH; only the INSERT group of KONP rows is considered.
     */
    private Hashtable conditionRecInsertConversion(String AxxxName, String knumh,
                                                   boolean hasScale, Hashtable insertAxxxRecord,
                                                   Vector KONPVector, Vector KONHVector,
                                                   Vector KONMWVector, Hashtable keyMapHTable,
                                                   Hashtable result) throws Exception {
        Hashtable KONHRecord = null;
        Vector insertKONPVector = null;
        Vector sortedKONHVector = null;
        String varnumh, scaleName, cncName;

        scaleName = createScaleTableName(AxxxName, (String) insertAxxxRecord.get("KAPPL"));
        cncName = scaleName + createSuffixTableName(AxxxName);

        if (KONPVector != null) {
            Vector[] sortedVector = sortConditionRecords(KONPVector);
            insertKONPVector = sortedVector[1];
        }
        // Creator data comes from the first KONH row of the update group, or else of the insert
        // group.
        if (KONHVector != null) {
            Vector[] sortedVector = sortConditionRecords(KONHVector);
            if (sortedVector[2] != null) {
                sortedKONHVector = sortedVector[2];
            } else if (sortedVector[1] != null) {
                sortedKONHVector = sortedVector[1];
            }
            if (sortedKONHVector != null && sortedKONHVector.size() != 0) {
                KONHRecord = (Hashtable) sortedKONHVector.firstElement();
            }
        }
        SAPTimestamp datbi = (SAPTimestamp) insertAxxxRecord.get("DATBI");
        SAPTimestamp datab = (SAPTimestamp) insertAxxxRecord.get("DATAB");

        //new keymap
        if (keyMapHTable.size() == 0) {
            //no KONP records -> insert one new CNC record
            if (insertKONPVector == null) {
                // With no KEYMAP rows and no KONP, one record is created with KOPOS 0 in KEYMAP;
                // otherwise one record is created per inserted position.
                varnumh = GuidFactory.getGUID();
                updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.INSERT,
                                null, KONHRecord, KONMWVector, insertAxxxRecord,
                                null, null, null, result);
            } else {
                Enumeration enumeration = insertKONPVector.elements();
                Integer integer;
                while (enumeration.hasMoreElements()) {
                    Hashtable KONPRecord = (Hashtable) enumeration.nextElement();
                    varnumh = GuidFactory.getGUID();
                    integer = _rfcConvertorMgr.INSERT;
                    // KOPOS is truncated from the KONP Double, so 30.0 becomes 30 in KEYMAP and in
                    // the scale lookup.
                    Integer integer1 = new Integer(((Double) KONPRecord.get("KOPOS")).intValue());
                    updateCNCRecord(varnumh, cncName, hasScale, integer, KONPRecord,
                                    KONHRecord, KONMWVector, insertAxxxRecord, null, integer1, integer, result);
                }
            }
        }
        else {
            Hashtable keyMapRecord, CncRecords;
            //old keymap
            //read CNC record and check validity dates
            Enumeration enumVarnumh = keyMapHTable.keys();
            // With existing KEYMAP rows, each stored CNC record is compared with the inserted
            // row's validity.
            while (enumVarnumh.hasMoreElements()) {
                varnumh = (String) enumVarnumh.nextElement();
                keyMapRecord = (Hashtable) keyMapHTable.get(varnumh);
                CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);
                SAPTimestamp cncDatab = (SAPTimestamp) CncRecords.get("VALIDITYSTARTTIMESTAMP");
                SAPTimestamp cncDatbi = (SAPTimestamp) CncRecords.get("VALIDITYENDTIMESTAMP");
                // The stored KEYMAP start is read before the insert's validity overwrites it in
                // the same Hashtable. Reversing the order would make the comparison below always
                // equal.
                SAPTimestamp keyMapDatab = (SAPTimestamp) keyMapRecord.get("DATAB");
                keyMapRecord.put("DATBI", (SAPTimestamp) insertAxxxRecord.get("DATBI"));
                keyMapRecord.put("DATAB", (SAPTimestamp) insertAxxxRecord.get("DATAB"));
                keyMapHTable.put(varnumh, keyMapRecord);
                // On the same start, the stored record is cloned with the new A fields. The nested
                // test reduces to a KEYMAP start that is present and differs from the new start,
                // which gives a new VARNUMH queued as an insert. Otherwise the same VARNUMH is
                // rewritten as UPDATE.
                if ((cncDatab != null) && (cncDatab.equals(datab))) {
                    //key map start date differs -> clone into a new CNC record
                    if ((keyMapDatab != null) && !((keyMapDatab == null) || (keyMapDatab.equals(datab)))) {
                        varnumh = GuidFactory.getGUID();
                        updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT,
                                             true, CncRecords, insertAxxxRecord, null, keyMapRecord,
                                             KONMWVector, (Integer) keyMapRecord.get("KOPOS"), result);
                    } else {
                        // Rewriting under the same VARNUMH queues both the clone and its KEYMAP
                        // row as UPDATE.
                        updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.UPDATE, true,
                                             CncRecords, insertAxxxRecord,
                                             null, keyMapRecord, KONMWVector,
                                             (Integer) keyMapRecord.get("KOPOS"), result);
                    }
                } else if ((cncDatbi != null) && cncDatbi.equals(datbi)) {
                    varnumh = GuidFactory.getGUID();
                    if (insertKONPVector == null) {
                        updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT, true,
                                             CncRecords, insertAxxxRecord,
                                             null, null, null, null, result);
                    } else {
                        Enumeration enumeration = insertKONPVector.elements();
                        while (enumeration.hasMoreElements()) {
                            Hashtable KONPRecord = (Hashtable) enumeration.nextElement();
                            // KOPOS from KEYMAP (an Integer) and from KONP (a Double) are compared
                            // through the Integer's text.
                            Double koposDbl = new Double(((Integer) keyMapRecord.get("KOPOS")).toString());
                            if ((koposDbl.equals((Double) KONPRecord.get("KOPOS")))) {
                                updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT, true,
                                                     CncRecords, insertAxxxRecord,
                                                     KONPRecord, null, KONMWVector,
                                                     (Integer) keyMapRecord.get("KOPOS"), result);
                            }
                        }
                    }
                } else if ((cncDatbi == null) && (cncDatab == null)) {
                    // A KEYMAP entry without any stored CNC row aborts the conversion.
                    throw new exc_internal_error("Condition Record " + varnumh +
                                                 " does not exist!");
                }
            }

        }
        return result;
    }

    /**
     * Overload that writes the CNS record as if no supplement existed yet.
     */
    private void updateCNCRecord(String varnumh, String cncName, boolean hasScale,
                                 Integer opCode, Hashtable KONPRecord,
                                 Hashtable KONHRecord, Vector KONMWVector,
                                 Hashtable AxxxRecord, Hashtable keyMapRecord,
                                 Integer kopos, Integer konpOpCode,
                                 Hashtable result) throws Exception {
        updateCNCRecord(varnumh, cncName, hasScale, opCode, KONPRecord, KONHRecord,
                        KONMWVector, AxxxRecord, keyMapRecord, kopos,
                        konpOpCode, false, result);
    }

    private void updateCNCRecord(String varnumh, String cncName, boolean hasScale,
                                 Integer opCode, Hashtable KONPRecord,
                                 Hashtable KONHRecord, Vector KONMWVector,
                                 Hashtable AxxxRecord, Hashtable keyMapRecord,
                                 Integer kopos, Integer konpOpCode,
                                 boolean supplementExist, Hashtable result)
            throws Exception {
        // Scale rows are processed only when a KOPOS is given; a null kopos updates the header
        // alone.
        if (kopos != null) {
            updateScales(varnumh, kopos, "CNC" + cncName, KONPRecord, KONMWVector, konpOpCode, result);
        }
        //set flag hasScale for this variable key
        if (_hasScale.get(varnumh) != null) {
            // A flag set earlier in this pass by the scale methods wins. Otherwise the scale
            // dimension table is asked for a scale id, and any error there counts as no scale,
            // including more than one scale id or a missing dimension table.
            Boolean scaleFlag = (Boolean) _hasScale.get(varnumh);
            if (scaleFlag.equals(Boolean.TRUE)) {
                hasScale = true;
            } else {
                hasScale = false;
            }
        } else {
            try {
                //check in related scale table if there exist any entry for this variable key
                if (getScaleID(_client, varnumh, getScaleRootName("CNC" + cncName)) != null) {
                    hasScale = true;
                } else {
                    hasScale = false;
                }
            } catch (Exception e) {
                hasScale = false;
            }
        }
        // The CNC record is queued with opCode, together with a CNS record if KONP asks for one.
        createCNCRecord(varnumh, cncName, hasScale, supplementExist, opCode,
                        KONPRecord, KONHRecord, AxxxRecord, result);
        // A missing KEYMAP row means a new VARNUMH. A KEYMAP insert is queued with the KONP KOPOS
        // when there is one, otherwise with kopos, which becomes 0 when null.
        if (keyMapRecord == null) {
            if (KONPRecord == null) { //no KONP record: key map entry uses the given position
                createKeymapRecord(varnumh, kopos, AxxxRecord, result);
            } else {
                createKeymapRecord(varnumh, new Integer(((Double) KONPRecord.get("KOPOS")).intValue()),
                                   AxxxRecord, result);
            }

        } else {
            changeKeymapRecord(varnumh, (String) AxxxRecord.get("MANDT"), keyMapRecord,
                               result, opCode);
        }
    }

    private void updateCloneCNCRecord(String varnumh, String cncName, Integer opCode,
                                      boolean useAxxx, Hashtable CncRecords,
                                      Hashtable AxxxRecord, Hashtable KONPRecord,
                                      Hashtable keyMapRecord, Vector KONMWVector, Integer kopos,
                                      Hashtable result)
            throws Exception {
        // The old id must be read first, because the first cloneCNCRecord overwrites
        // CONDITIONRECORDID in this same Hashtable. The CNS clone needs the old id to find its
        // source row.
        String oldVarnumh = (String) CncRecords.get("CONDITIONRECORDID");
        // With useAxxx the clone takes the A row's fields, and its scales are copied to the new
        // VARNUMH. Without it the stored record is queued unchanged.
        if (useAxxx) {
            cloneCNCRecord(varnumh, "CNC" + cncName, opCode, CncRecords, AxxxRecord, result);
        } else {
            cloneCNCRecord("CNC" + cncName, opCode, CncRecords, result);
        }
        cloneCNSRecord(varnumh, oldVarnumh, "CNS" + cncName, opCode, result);
        if (keyMapRecord == null) {
            if (KONPRecord == null) {  //no KONP record: key map entry uses the given position
                createKeymapRecord(varnumh, kopos, AxxxRecord, result);
            } else {
                createKeymapRecord(varnumh, new Integer(((Double) KONPRecord.get("KOPOS")).intValue()),
                                   AxxxRecord, result);
            }
        } else {
            changeKeymapRecord(varnumh, (String) AxxxRecord.get("MANDT"), keyMapRecord,
                               result, opCode);
        }
    }

    /**
     * Handles one field definition of a condition table by adding the field to the table's scheme.
     */
    public void executeTMC1XDefinition(String id, Vector data) throws Exception {
        String conditionTable;
        Hashtable convertedRecord;
        Hashtable T681EHTable;
        Object tmpObj;
        TableConversion tableDescription;
        convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);
        conditionTable = (String) convertedRecord.get("GSTRU");
        // The manager's condition table schemes are initialised once, on the first definition
        // call.
        if (!_rfcConvertorMgr._initConditionTables) {
            _rfcConvertorMgr.initConditionTables();
            _rfcConvertorMgr._initConditionTables = true;
        }
        //do not convert condition names that are being processed
        if (_rfcConvertorMgr._tableBuffer != null &&
            (T681EHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("T681E")) != null) {
            // A String marker means the table's definitions were already turned into
            // CONDITIONTABLEFIELDS rows in this run, so the definition is ignored.
            tmpObj = T681EHTable.get(conditionTable);
            if (tmpObj != null && tmpObj instanceof String) {
                return;
            }
        }
        // For A tables the field is added both to the A table's scheme, copied from the AXXX
        // template, and to its CNC_ template scheme. Other tables only get a scheme from the
        // KOTEXXX template with conversion 11.
        if (conditionTable.startsWith("A")) { //this TMC1X is for condition table definition
            //construct the available scheme from template for generating the tables descriptions
            tableDescription =
                    getTableSchemeFromTemplate(conditionTable, "", "conditionFindingEngine", 10,
                                               "AXXX");
            //check for variable key 
            String indicatorKeyField = "";
            // TMC1K rows describe key fields (VARKEY); any other id describes data fields.
            if (id.equalsIgnoreCase("TMC1K")) {
                indicatorKeyField = "X";
            } else {
                indicatorKeyField = " ";
            }
            //reset the counter if the tablename has been changed
            if (!oldTableName.equals(conditionTable + indicatorKeyField)) {
                // The field sequence restarts at 1 whenever the table or the key/data kind
                // changes. executeTMC1XConversion increments counter after using it, so the
                // sequence a definition gets depends on how many conversion rows of that table
                // came before it.
                counter = 1;
            }
            oldTableName = conditionTable + indicatorKeyField;
            // Key fields go between KSCHL and DATBI of the A scheme; data fields are placed next
            // to the scheme's last field.
            addVarKeyDat(id, tableDescription, convertedRecord, "KSCHL", "DATBI",
                         ((FieldConversion) tableDescription.getFields().lastElement()).getName(), counter);

            tableDescription =
                    getTableSchemeFromTemplate("CNC_" + conditionTable, "", "conditionMasterData", 10,
                                               "CONDITIONTABLESTRUCTURE");
            // In the CNC_ scheme, key fields go between CONDITIONRECORDID and CONDITIONTYPE, and
            // data fields go next to CALCULATIONTYPE.
            addVarKeyDat(id, tableDescription, convertedRecord, "CONDITIONRECORDID",
                         "CONDITIONTYPE", "CALCULATIONTYPE", counter);
        } else {
            tableDescription =
                    getTableSchemeFromTemplate(conditionTable, "", "conditionFindingEngine", 11,
                                               "KOTEXXX");
        }
    }


    private  TableConversion getTableSchemeFromTemplate(String tableName, String tableDest,
                                                        String tableType, int conversion,
                                                        String templateName) throws Exception {

        // An already registered scheme is returned as is, ignoring tableDest, tableType and the
        // template, so the first caller decides its shape.
        TableConversion tableDescription =
            (TableConversion) _rfcConvertorMgr._globalScheme.get(tableName);
        if (tableDescription == null) {
            tableDescription =
                    new TableConversion(tableName, tableDest, tableType, conversion, "String", 
                                        null, "condition");
            TableConversion tableTemplate = null;


            if ((tableTemplate = (TableConversion) _rfcConvertorMgr._globalScheme.get(templateName)) !=
                null) {
                // Vector.clone is shallow, so the new scheme shares FieldConversion objects with
                // the template, while later field insertions change only the new Vector.
                Vector fields = (Vector) tableTemplate.getFields().clone();
                tableDescription.setFields(fields);
            } else {
                // A missing template is an internal error, so every template name used in this
                // class must be present in _globalScheme.
                throw new exc_internal_error("Non existing Template scheme : " +
                                             templateName);
            }
            // Registering the scheme makes later calls with the same name return it instead of
            // building another.
            _rfcConvertorMgr.addConversion(tableDescription);
        }
        return tableDescription;
    }
    
    /*
     * Modify/add VARDAT and VARKEY fields into the conversion scheme
     */
    private  void addVarKeyDat(String id, TableConversion tableDescription,
                              Hashtable convertedRecord, String startKeyField,
                              String endKeyField, String startDatField,
                              int counter) throws Exception {
        FieldConversion field;
        boolean key = false;
        if (id.equalsIgnoreCase("TMC1K")) {
            key = true;
        } else {
            key = false;
        }
        // STFNA gives the field name, and LENGTH, truncated from a Double, gives its length. The
        // destination type ends up as unistring, because the second assignment replaces the first.
        String dest = (String) convertedRecord.get("STFNA");
        String defaultStringType = "string";
        defaultStringType = "unistring";
        field =
                new FieldConversion(dest, "", "string", defaultStringType, "", ((Double) convertedRecord.get("LENGTH")).intValue(),
                                    0, false, false);
        // The sequence decides where addVarKey or addVarDat place the field among the existing
        // ones.
        field.setSequence(counter);
        if (key) {
            addVarKey(tableDescription, field, startKeyField, endKeyField);
        } else {
            addVarDat(tableDescription, field, startDatField);
        }
    }

   
    /*
     * Modify/add VARKEY fields into the conversion scheme
     */
    private  void addVarKey(TableConversion tableDescription, FieldConversion varkeyField,
                           String startField, String endField) throws Exception {
        // The new field joins the VARKEY index first, then the field list is rebuilt. Fields up to
        // and including startField are copied directly; those after it are held in newFields. The
        // new key field goes before the first held field with a higher sequence, or at the end of
        // the held part once endField is reached. With KSCHL, F1(1), F3(3), DATBI and a new field
        // of sequence 2, the result is KSCHL, F1, new, F3, DATBI.
        Vector fields = tableDescription.getFields();
        FieldConversion tmpField;
        Enumeration e, enumeration;
        boolean additionalData = false;
        boolean inserted = false;
        Vector newFields = new Vector(); // used for a switch
        Vector tableFields = new Vector();

        //add VARKEY to Index fields
        tableDescription.putOrCreateIndexField("VARKEY", varkeyField);
        //recreate fields and insert VARKEY at the right position
        e = fields.elements();

        // At this point the VARKEY index already holds the new field; the loop only reorders the
        // field list.
        while (e.hasMoreElements()) {
            tmpField = (FieldConversion) e.nextElement();
            // At endField the held fields are flushed. endField itself is then copied, because
            // additionalData is off again.
            if (tmpField.getName().equalsIgnoreCase(endField)) {
                //VARKEY is not yet added
                if (!inserted) {
                    newFields.addElement(varkeyField);
                }
                additionalData = false;
                enumeration = newFields.elements();
                while (enumeration.hasMoreElements()) {
                    tableFields.addElement((FieldConversion) enumeration.nextElement());
                }
            }
            if (additionalData) {
                if (tmpField.getSequence() > varkeyField.getSequence()) {
                    newFields.addElement(varkeyField);
                    newFields.addElement(tmpField);
                    inserted = true;
                } else {
                    newFields.addElement(tmpField);
                }
            } else {
                tableFields.addElement(tmpField);
            }
            if (tmpField.getName().equalsIgnoreCase(startField)) {
                additionalData = true;
            }
        }
        // Fields seen after startField are kept only if endField appears later in the list.
        tableDescription.setFields(tableFields);
    }

    /*
     * Modify/add VARDAT fields into the conversion scheme
     */
    private void addVarDat(TableConversion tableDescription, FieldConversion vadatField,
                          String startField) {
        // Puts the new data field right before startField when startField has a higher sequence,
        // otherwise right after it. If startField is absent, the field is not added.
        Vector schemeFields = tableDescription.getFields();
        Vector tableFields = new Vector();
        FieldConversion tmpField;
        Enumeration e;
        e = schemeFields.elements();

        while (e.hasMoreElements()) {
            tmpField = (FieldConversion) e.nextElement();
            if (tmpField.getName().equalsIgnoreCase(startField)) {
                if (tmpField.getSequence() > vadatField.getSequence()) {
                    tableFields.addElement(vadatField);
                    tableFields.addElement(tmpField);
                } else {
                    tableFields.addElement(tmpField);
                    tableFields.addElement(vadatField);
                }
            } else {
                tableFields.addElement(tmpField);
            }
        }

        tableDescription.setFields(tableFields);
    }

    /**
     * Builds one CONDITIONTABLEFIELDS row for a field definition and parks it in the T681E buffer.
     * executeTMC1XEndDownload or executeAXXXConversion writes the row later, so this method always
     * returns an empty Hashtable.
     */
    public Hashtable executeTMC1XConversion(String id, Vector data) throws Exception {

        Hashtable resultRecord = new Hashtable();
        Hashtable convertedRecord = null;
        String tableName;
        Vector AxxxVector;
        Hashtable T681EHTable;
        Object tmpObj;

        convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id,data);
        tableName = (String) convertedRecord.get("GSTRU");
        // Rows of KOT tables are ignored.
        if (tableName.startsWith("KOT")) {
            return new Hashtable();
        }
        if (tableName.startsWith("A")) {
            resultRecord.put("USAGE", "A");
        } //generate the name of CONDITIONTABLENAMEPART
        try {
            String condName = _rfcConvertorMgr.getIntFromTableName(tableName);
            // The value from getIntFromTableName decides the name part. A first digit of 5 or
            // more, except exactly "500", gives CUS plus the number, so "905" gives CUS905, while
            // "500" or "100" take the other prefix. A value not starting with a digit is only
            // logged, and the row gets no name part.
            boolean isdigit = condName.matches("[0-9].*");
            if (isdigit) {
                int value = 0;
                value = Character.getNumericValue(condName.charAt(0));
                if (value >= 5 && !condName.equals("500")) {
                    resultRecord.put("CONDITIONTABLENAMEPART", "CUS" + condName);
                } else {
                    resultRecord.put("CONDITIONTABLENAMEPART", "SAP" + condName);
                }
            } else {
                _category.logT(500, _location, "The condition table name "+ condName + " is not in correct format. The first character should be a digit. For more details, refer FAQ note#2246019");
            }
        } catch (NumberFormatException e) {
            _category.logT(500, _location, e.toString());
            throw e;
        }
        // The APPLICATION value comes from the type convertor with code 1 and no input. It is
        // later replaced in the buffered row, by the A row's KAPPL or by "V".
        resultRecord.put("APPLICATION",
                         _rfcConvertorMgr._typeConvertor.typeConvert(1, null));
        //check for variable key
        if (id.equalsIgnoreCase("TMC1K")) {
            resultRecord.put("INDICATORKEYFIELD", "X");
        } else {
            resultRecord.put("INDICATORKEYFIELD", " ");
        }
        // counter numbers the fields of the table in arrival order. executeTMC1XDefinition resets
        // it when the table or the key kind changes.
        resultRecord.put("CONDITIONTABLEFIELDID", "" + counter);
        counter++;
        resultRecord.put("CONDITIONTABLEFIELD", convertedRecord.get("STFNA"));
        // write the resultRecord to T681E table
        if ((T681EHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("T681E")) !=
            null) {
            //if the tableName is already in the hashtable, it may a condition name that is being converted
            tmpObj = T681EHTable.get(tableName);
            // A String marker means this table was already processed in this run, so the row is
            // dropped.
            if (tmpObj instanceof String) {
                return new Hashtable();
            }
            // Rows accumulate in one Vector per table, and the T681E table itself is created with
            // the first row. The shared buffer must already exist at this point.
            if ((AxxxVector = (Vector) tmpObj) == null) {
                AxxxVector = new Vector();
                T681EHTable.put(tableName, AxxxVector);
            }
            AxxxVector.addElement(resultRecord);
        } else {
            AxxxVector = new Vector();
            AxxxVector.addElement(resultRecord);
            T681EHTable = new Hashtable();
            T681EHTable.put(tableName, AxxxVector);
            _rfcConvertorMgr._tableBuffer.put("T681E", T681EHTable);
        }
        return new Hashtable();
    }


        /**
         * Execute AXXX conversion.
         * The buffered T681E entries of this AXXX table are turned into CONDITIONTABLEFIELDS
         * insert operations, with the APPLICATION taken from the AXXX record.
         * The CNC and CNS schemes of the table are created if needed, and the record is
         * bufferized for the CNC conversion.
         *  
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeAXXXConversion(final String id, final Vector recordValues) throws Exception
        {
            // Converts one A row in three steps. It writes the pending field definitions of its
            // table, makes sure the CNC and CNS schemes and database objects exist, and buffers
            // the row for the end-of-cycle conversion. result never holds anything but
            // CONDITIONTABLEFIELDS.
            Hashtable resultRecord = null;
            Hashtable convertedRecord = null;
            Vector axxxVector;
            Hashtable resultRecordClone = null;
            Hashtable result = new Hashtable();
            Vector records = new Vector();
            Enumeration enumAxxxVector;
            Hashtable t681eTable;
            Object tmpObj;
            boolean alreadyTreated = false;
            // Unlike in executeTMC1XEndDownload, a failure to get DBTools propagates to the
            // caller.
            DBTools dbtools = _rfcConvertorMgr.getDBTools();
            
            convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);
            TableConversion conditionFieldsTable = (TableConversion)_rfcConvertorMgr._globalScheme.get("CONDITIONTABLEFIELDS");

            // The A row's KAPPL is used both as APPLICATION and in the generated table names.
            String kappl = (String)convertedRecord.get("KAPPL");

            /* If there is a T681E entry for this AXXX, its buffered records are converted
             * into CONDITIONTABLEFIELDS records, after deleting the matching existing lines.
             * The entry then stays in the T681E buffer, marked as processed.
             */
            if (_rfcConvertorMgr._tableBuffer != null &&
                    (t681eTable = (Hashtable)_rfcConvertorMgr._tableBuffer.get("T681E")) != null)
            {
                if (((tmpObj = t681eTable.get(id)) != null) &&
                        tmpObj instanceof Vector)
                {
                    axxxVector = (Vector)tmpObj;
                    for (enumAxxxVector = axxxVector.elements(); enumAxxxVector.hasMoreElements(); ) {
                        resultRecord = (Hashtable)enumAxxxVector.nextElement();
                        resultRecord.put("APPLICATION", kappl);
                        // The delete pattern is a clone without CONDITIONTABLEFIELDID, so stored
                        // rows match on the other columns whatever field id they had; the queued
                        // insert keeps the id.
                        resultRecordClone = (Hashtable)resultRecord.clone();
                        resultRecordClone.remove("CONDITIONTABLEFIELDID");
                        Hashtable operationHash = new Hashtable();

                        // clean the concerned lines, if needed    
                        dbtools.delete(conditionFieldsTable.getDestinationName(),
                                _rfcConvertorMgr.createDeletePairs("CONDITIONTABLEFIELDS", resultRecordClone));

                        // Deleting directly and then queuing an INSERT replaces the stored field
                        // rows for this table.
                        operationHash.put(_rfcConvertorMgr.INSERT, resultRecord);    
                        records.addElement(operationHash);
                    }    
                    result.put("CONDITIONTABLEFIELDS", records);
                    // mark the entry as processed in the t681e buffer
                    t681eTable.remove(id);
                    // The String marker makes later definitions or conversions for this table in
                    // the run be ignored.
                    t681eTable.put(id, id + " processed");
                }
                else
                    alreadyTreated = true;
            }

            // Scheme creation requests are generated only if the CNC template exists
            // and if the CNC Scheme has not already been created.
            TableConversion tmpTableCNC = (TableConversion)_rfcConvertorMgr._globalScheme.get("CNC_" + id);

            // Same naming rule as in the end download, but with the row's KAPPL. For KAPPL "V",
            // when getIntFromTableName gives "905", the CNC table is CNCV__A_CUS905 and its view
            // is CNAV__A_CUS905.
            String suffix = createCNCTableName(id, kappl);
            String cncName = "CNC" + suffix;
            String cncViewName = "CNA" + suffix;

            // A scheme is created only when a CNC_ template exists, and only if no scheme named
            // cncName is registered yet. Each CNC name therefore gets at most one scheme.
            if (tmpTableCNC != null &&
                    _rfcConvertorMgr._globalScheme.get(cncName) == null)
            {
                // The CNC Scheme must still be created, by copying the CNC_ template
                // of this table. The DB Table and the view are created only if the
                // condition table is registered.

                TableConversion tableCNC = new TableConversion(cncName, cncName,
                        tmpTableCNC.getEngine(),
                        tmpTableCNC.getConversion(),
                        tmpTableCNC.getDefaultFieldType(),
                        tmpTableCNC.getDefaultFieldValue(),
                        tmpTableCNC.getType());
                // The field and VARKEY index Vectors are copied, so the additions below do not
                // change the template.
                tableCNC.setFields(new Vector(tmpTableCNC.getFields()));
                tableCNC.putIndexFields("VARKEY", new Vector(tmpTableCNC.getIndex("VARKEY")));
                _rfcConvertorMgr.addConversion(tableCNC);

                FieldConversion index = tableCNC.getField("CONDITIONTYPE");
                tableCNC.putOrCreateIndexField("VARKEY", index);

                index = tableCNC.getField("OBJECTID");
                tableCNC.putOrCreateIndexField("VARKEY", index);

                index = tableCNC.getField("VALIDITYENDTIMESTAMP");
                tableCNC.putOrCreateIndexField("VARKEY", index);

                index = tableCNC.getField("RELEASESTATUS");
                tableCNC.putOrCreateIndexField("VARKEY", index);

                index = tableCNC.getField("CREATIONTIME");
                tableCNC.putOrCreateIndexField("VARKEY", index);

                index = tableCNC.getField("SUPPLEMENTARYCONDITIONID");
                tableCNC.putOrCreateIndexField("VARKEY", index);

                // The scheme is registered for every table, but the database table and view are
                // created only for tables that pass the filter.
                if (isRegisteredCondTable(id)) {
                    /* create table related to condition records definitions*/
                    checkTableCreation(cncName, tableCNC, cncViewName);
                }

                String cnsName = "CNS" + suffix;
                TableConversion tableCNS = null;
                
                // Create CNS Scheme
                tableCNS = getTableSchemeFromTemplate(cnsName, "",
                        "conditionMasterData",
                        10,
                        "CONDITIONTABLEADDLDATASTRUCTURE");
                if (isRegisteredCondTable(id)) {
                    checkTableCreation(cnsName, tableCNS, null);
                }
                
            }

            // A plain delta buffers rows grouped by operation code, which the delta conversion
            // expects. Every other mode buffers plain rows for the initial conversion.
            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);

            return result;
        }
    

        /**
         * Execute KOTEXXX conversion : .
         * 
         * 
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeKOTEXXXConversion(final String id, final Vector recordValues) throws Exception
        {
            // KOTE rows produce no output and are not buffered.
            return new Hashtable();
        }

        /**
         * Execute KONH conversion : .
         * 
         * 
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeKONHConversion(final String id, final Vector recordValues) throws Exception {
            // Buffers the converted KONH row under its id, grouped by operation code in plain
            // delta mode.
            Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);

            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);           
    
            return new Hashtable();
        }

    
        /**
         * Execute KONM conversion : .
         * 
         * 
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeKONMConversion(final String id, final Vector recordValues) throws Exception {
            // Buffers the converted KONM row under its id. The end-of-cycle conversion merges it
            // with the KONW rows of the same KNUMH.
            Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);

            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);           
    
            return new Hashtable();
        }

        /**
         * Execute KONP conversion : .
         * 
         * 
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeKONPConversion(final String id, final Vector recordValues) throws Exception {
            // Buffers the converted KONP row under its id for the end-of-cycle conversion.
            Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);

            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);          
    
            return new Hashtable();
        }

        /**
         * Execute KONV conversion : .
         * 
         * 
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeKONVConversion(final String id, final Vector recordValues) throws Exception {
            // Buffers the converted row under its id in the same way as the other pricing tables.
            Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);

            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);          
    
            return new Hashtable();
        }

        /**
         * Execute KONW conversion : .
         * 
         * 
         * @param id java.lang.String
         * @param recordValues java.util.Vector
         * @return the resulting conversion hashtable
         * @throws Exception if an exception occurs
         */
        public Hashtable executeKONWConversion(final String id, final Vector recordValues) throws Exception {
            // Buffers the converted KONW row under its id; its rows are merged into KONM when both
            // are present.
            Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);

            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);          
    
            return new Hashtable();
        }

    /**
     * bufferize for CNC conversion
     * buffer structure is:
     * HashTable:
     * key: rfc table name (KONH, AXXX...)
     * item: hashtable (key: instance key (KNUMHxxx)
     * item: vector: table records
     * 
     * @param tableName java.lang.String
     * @param convertedRecord java.util.Hashtable
     */
    private void bufferizeForCNCConversion(String tableName, final Hashtable convertedRecord)
    {
        String knumh;
        Hashtable tableHash;
        Vector knumhRecords;
        // Rows are grouped by KNUMH. Hashtable rejects a null key, so a row without KNUMH raises
        // NullPointerException.
        knumh = (String)convertedRecord.get("KNUMH");
        knumhRecords = null;
        
        if ((tableHash = (Hashtable)_rfcConvertorMgr._tableBuffer.get(tableName)) != null)
        {
            if ((knumhRecords = (Vector)tableHash.get(knumh)) == null)
            {
                knumhRecords = new Vector();
                tableHash.put(knumh, knumhRecords);
            }

            // Rows of the same table and KNUMH keep their arrival order in one Vector.
            knumhRecords.addElement(convertedRecord);
        }
        else 
        {
            knumhRecords = new Vector();
            knumhRecords.addElement(convertedRecord);
            tableHash = new Hashtable();
            tableHash.put(knumh, knumhRecords);
            _rfcConvertorMgr._tableBuffer.put(tableName, tableHash);
        }
    }

    /**
     * bufferize for CNC conversion, grouping the records of each KNUMH by operation code
     * (key: operation code, item: vector of table records).
     */
    private void bufferizeForCNCConversionWithOpCode(String tableName, final Hashtable convertedRecord)
    {
        String knumh;
        Hashtable tableHash, operationHash;
        Vector convertedRecVector;
        Vector knumhRecords;
        Enumeration enumeration;
        boolean okFound = false; 
        knumh = (String)convertedRecord.get("KNUMH");
        knumhRecords = null;
        // The manager's current operation code applies to every row buffered by this call.
        Integer operationCode = _rfcConvertorMgr._operationCode;
        if ((_rfcConvertorMgr._downloadType == 1) && 
                (_rfcConvertorMgr._deltaRequest == false)) {
            
            // In plain delta mode, NOOPCODE and INITIAL are stored as UPDATE, so such rows go
            // through the update step.
            if ((operationCode.intValue() == RFCConvertorManager.NOOPCODE.intValue()) ||
                operationCode.intValue() == RFCConvertorManager.INITIAL.intValue())
                operationCode = RFCConvertorManager.UPDATE;
            }
        // The grouping nests three levels: table name, then KNUMH, then a Vector of one-entry
        // Hashtables from operation code to rows.
        if ((tableHash = (Hashtable)_rfcConvertorMgr._tableBuffer.get(tableName)) != null)
        {
            if ((knumhRecords = (Vector)tableHash.get(knumh)) == null)
            {
                knumhRecords = new Vector();
                tableHash.put(knumh, knumhRecords);
            }
            else
            {
                // Finds the group already holding this code and appends to it. Rows with the codes
                // UPDATE, INSERT, UPDATE end as two groups: UPDATE with two rows and INSERT with
                // one.
                for (enumeration = knumhRecords.elements(); enumeration.hasMoreElements();) {
                    operationHash = (Hashtable)enumeration.nextElement();
                    
                    if ((convertedRecVector = (Vector)operationHash.get(operationCode)) != null) {
                        convertedRecVector.addElement(convertedRecord);
                        okFound = true;
                        break;
                    }
                }
            }
            // No group for this code exists yet, so a new one is appended after the existing
            // groups.
            if (! okFound) {
                convertedRecVector = new Vector();
                convertedRecVector.addElement(convertedRecord);
                operationHash = new Hashtable();
                operationHash.put(operationCode, convertedRecVector);
                knumhRecords.addElement(operationHash);
            }
        }
        else 
        {
            // For the first row of this table, the KNUMH map and its first group are created
            // together.
            convertedRecVector = new Vector();
            convertedRecVector.addElement(convertedRecord);
            operationHash = new Hashtable();
            operationHash.put(operationCode, convertedRecVector);
            knumhRecords = new Vector();
            knumhRecords.addElement(operationHash);
            tableHash = new Hashtable();
            tableHash.put(knumh, knumhRecords);
            _rfcConvertorMgr._tableBuffer.put(tableName, tableHash);
        }
    }

    /**************************************************************************************************************************************
     * cloneCNCRecord - Create A CNC Table Record In 'result'
     * 
     * The CNC Record Is Filled With The Fields Of The AXXX Record, Put Into 'result' Under The Operation Code,
     * The Condition Buffer Is Refreshed And The Scales Of The Record Are Cloned.
     * 
     * <DL>
     *   <DT><B>Parameters:</B>
     *   <DD>CNCName = Name Of The Considered Condition Table
     *   <DD>CNCRecord = Internal Hash Of A CNC Record, As It Has Been Generated By Translating A RFC File Record
     *   <DT><B>Return Value:</B>
     *   <DD>result : operations list
     * </DL>
     **************************************************************************************************************************************/

    private void cloneCNCRecord(final String varnumh, final String CNCName, Integer operationCode, final Hashtable CNCRecord,
            final Hashtable axxxRecord, Hashtable result)
    throws Exception
    {
        FieldConversion cncField;
        String cncFieldName;
        TableConversion cncTableDescription;
        // The old id is read before the same Hashtable gets the new VARNUMH, because the scales
        // are cloned from the old id at the end.
        String oldVarnumh = (String)CNCRecord.get("CONDITIONRECORDID");
        // The stored record itself is changed and queued, not a copy, so callers see the new
        // values in their Hashtable.
        Hashtable resultRecord = CNCRecord;
        try
        {
            // Without a registered scheme the method returns silently; it queues nothing and
            // clones no scales.
            cncTableDescription = (TableConversion)_rfcConvertorMgr._globalScheme.get(CNCName);
            if (cncTableDescription == null)
                return; // table not in catalog
            resultRecord.put("CLIENT", axxxRecord.get("MANDT"));
            resultRecord.put("CONDITIONRECORDID", varnumh);
            resultRecord.put("CONDITIONTYPE", axxxRecord.get("KSCHL"));
            resultRecord.put("VALIDITYENDTIMESTAMP", axxxRecord.get("DATBI"));
            // KFRST is lower-cased into RELEASESTATUS; with no KFRST the stored status stays.
            String tmpStr = (String)axxxRecord.get("KFRST");
            if (tmpStr != null)
                resultRecord.put("RELEASESTATUS", tmpStr.toLowerCase());
            resultRecord.put("VALIDITYSTARTTIMESTAMP", axxxRecord.get("DATAB"));
            resultRecord.put("GROUPID", axxxRecord.get("KNUMH"));
            // Load The CNC Record With Fields From AXXX
            int nb = cncTableDescription.getFields().size();
            // The arrays are sized for every scheme field, but only the first i entries are
            // filled, one per field also present in the A row, matched ignoring case.
            String[] varkeysName = new String[nb];
            String[] varkeysValue = new String[nb];
            int i = 0;
            for (Enumeration e = cncTableDescription.getFields().elements(); e.hasMoreElements();)
            {
                cncField = (FieldConversion)e.nextElement();
                cncFieldName = cncField.getName();
                // Load Just The Field If It Belongs To AXXX and CNC.
                for (Enumeration enumAxxx = axxxRecord.keys(); enumAxxx.hasMoreElements();)
                {
                    String axxxFieldName = (String)enumAxxx.nextElement();
                    if (cncFieldName.equalsIgnoreCase(axxxFieldName))
                    {
                        resultRecord.put(cncFieldName, axxxRecord.get(axxxFieldName));
                        varkeysName[i] = cncFieldName;
                        // The A values are cast to String, so a non-String value fails and is
                        // reported as exc_internal_error below.
                        varkeysValue[i] = (String)axxxRecord.get(axxxFieldName);
                        i ++;
                    }
                }
            }
            // KBSTAT is copied both as MAINTENANCESTATUS and under its own name.
            tmpStr = (String)axxxRecord.get("KBSTAT");
            if (tmpStr != null) {
                resultRecord.put("MAINTENANCESTATUS", tmpStr);
                resultRecord.put("KBSTAT", tmpStr);
            }
            Hashtable operationHash = new Hashtable();
            Vector records;
            operationHash.put(operationCode, resultRecord);
            if ((records = (Vector)result.get(CNCName)) == null)
                records = new Vector();
            records.addElement(operationHash);
            result.put(CNCName, records);
            // The condition buffer refresh gets CREATE, MODIFY for UPDATE, or DELETE. The last six
            // characters of the table name, such as CUS905, identify the table.
            String operation = "CREATE"; 
            if (operationCode.intValue() ==  RFCConvertorManager.UPDATE.intValue())
                    operation =  "MODIFY";
            if (operationCode.intValue() == RFCConvertorManager.DELETE.intValue())
                    operation = "DELETE";
            _rfcConvertorMgr.refreshBufferCondition((String)axxxRecord.get("MANDT"), operation, varnumh, (String)axxxRecord.get("KAPPL"),
                    null, CNCName.substring(CNCName.length() - 6), (String)axxxRecord.get("KSCHL"), varkeysName, varkeysValue,
                    ((SAPTimestamp)axxxRecord.get("DATAB")).formatyyyyMMddHHmmss(), 
                    ((SAPTimestamp)axxxRecord.get("DATBI")).formatyyyyMMddHHmmss());
            /* if scale processing is needed, clone scales in result table,
             * with corresponding varnumh
             */
            cloneScales(oldVarnumh, varnumh, CNCName, operationCode, result);
        }
        catch (Exception e)
        {
            // Every failure, including failures from the buffer refresh and from scale cloning, is
            // rethrown as exc_internal_error with the original message text.
            throw new exc_internal_error("CreateCNCRecord : null received record " + e.toString());
        }
        return;
    }

    /**************************************************************************************************************************************
     * cloneCNCRecord - Create A CNC Table Record In 'result'
     * 
     * <DL>
     *   <DT><B>Parameters:</B>
     *   <DD>CNCName = Name Of The Considered Condition Table
     *   <DD>CNCRecord = Internal Hash Of A CNC Record, As It Has Been Generated By Translating A RFC File Record
     *   <DT><B>Return Value:</B>
     *   <DD>result : operations list
     * </DL>
     **************************************************************************************************************************************/

    private void cloneCNCRecord(final String CNCName, Integer operationCode, final Hashtable CNCRecord, Hashtable result)
    throws Exception
    {
        // Queues the record unchanged under operationCode.
        final Hashtable resultRecord = CNCRecord;
        try
        {
            Hashtable operationHash = new Hashtable();
            Vector records;
            operationHash.put(operationCode, resultRecord);
            if ((records = (Vector)result.get(CNCName)) == null)
                records = new Vector();
            records.addElement(operationHash);
            result.put(CNCName, records);
            // The refresh covers the whole client rather than this one record.
            _rfcConvertorMgr.refreshBufferCondition(_client);
        }
        catch (Exception e)
        {
            throw new exc_internal_error("CloneCNCRecord : null received record " + e.toString());
        }
        return;
    }

    /**************************************************************************************************************************************
     * CloneCNSRecord - Create A CNS Table Record In 'result'
     * 
     * The CNS Record Of 'oldVarnumh', If Any, Is Put Into 'result' With 'varnumh' As Its Condition Record Id.
     * 
     * <DL>
     *   <DT><B>Parameters:</B>
     *   <DD>CNSName = Name Of The Considered Condition Table
     *   <DT><B>Return Value:</B>
     *   <DD>result : operations list
     * </DL>
     **************************************************************************************************************************************/
    private void cloneCNSRecord(final String varnumh, final String oldVarnumh, final String CNSName, Integer operationCode, Hashtable result)
    throws Exception
    {
        Vector records;
        // The supplement table name is rebuilt from the given name after its first three
        // characters, so a CNS name finds itself.
        Hashtable cnsRecord = getCNSConditionRecord(oldVarnumh, CNSName);
        // Without a stored supplement nothing is queued.
        if (cnsRecord.isEmpty() == false) {
            try
            {
                // The record is rekeyed to the new VARNUMH only if it carries a condition record
                // id.
                if (cnsRecord.get("CONDITIONRECORDID") != null)
                    cnsRecord.put("CONDITIONRECORDID", varnumh);
                Hashtable operationHash = new Hashtable();
                operationHash.put(operationCode, cnsRecord);
                if ((records = (Vector)result.get(CNSName)) == null)
                    records = new Vector();
                records.addElement(operationHash);
                result.put(CNSName, records);
            }
            catch (Exception e)
            {
                throw new exc_internal_error("CloneCNSRecord : null received record " + e.toString());
            }
        }
        return;
    }


    /**
     * Clones the scales of a condition record into result, under a new scale id.
     * 
     * @param oldVarnumh condition record id of the scales to clone
     * @param newVarnumh condition record id of the cloned scales
     * @param table condition table name
     * @param operationCode operation code of the cloned records
     * @param result operations list
     * @throws Exception
     */
    private void cloneScales(String oldVarnumh, String newVarnumh, String table, Integer operationCode, Hashtable result) throws Exception 
    {
        // All copied rows share one new scale GUID, so the clone gets its own scale definition.
        Hashtable scales = new Hashtable();
        String scaleGuid = GuidFactory.getGUID();
        String tableName;
        TableConversion template, rateDef, dimDef, rateAddDef;
        // getScaleRootName turns CNCV__A_CUS905 into CNLV__A_.
        String scaleRoot = getScaleRootName(table);
        Vector records;
        Enumeration tableEnum, recordEnum;
        
        // if no scale, return
        if (getScaleConditionRecord(oldVarnumh, table, scales) == false)
            return;
        // Otherwise, check if scales related tables exist. If not, creates them.
        tableName = scaleRoot + "SCALEV01";
        // Each scale table scheme and database table is created on demand from its template before
        // rows are queued for it.
        if ((rateDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(tableName)) == null) {
            rateDef = getTableSchemeFromTemplate(tableName, tableName,
                    "conditionMasterData",
                    10,
                    "SCALERATE");
            checkTableCreation(tableName, rateDef, null);
        }
        for (tableEnum = scales.keys(); tableEnum.hasMoreElements();) {
            tableName = (String)tableEnum.nextElement();
            // Level tables are found among the read table names by their __LIN ending, since their
            // names depend on the base type.
            if (tableName.endsWith("__LIN")) {
                if ((template = (TableConversion)_rfcConvertorMgr._globalScheme.get(tableName)) == null) {
                    template = getTableSchemeFromTemplate(tableName, tableName,
                            "conditionMasterData",
                            10,
                            "SCALELEVEL");
                    checkTableCreation(tableName, template, null);
                }
            }
        }
        tableName = scaleRoot + "SCALEDIM";
        if ((dimDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(tableName)) == null) {
            dimDef = getTableSchemeFromTemplate(tableName, tableName,
                    "conditionMasterData",
                    10,
                    "SCALEDIMENSION");
            checkTableCreation(tableName, dimDef, null);
        }
        tableName = scaleRoot + "SCALEEVL";
        if ((rateAddDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(tableName)) == null) {
            rateAddDef = getTableSchemeFromTemplate(tableName, tableName,
                    "conditionMasterData",
                    10,
                    "SCALERATEADDITIONALDATA");
            checkTableCreation(tableName, rateAddDef, null);
        }
        tableName = scaleRoot + "SCALEDEF";
        if ((template = (TableConversion)_rfcConvertorMgr._globalScheme.get(tableName)) == null) {
            template = getTableSchemeFromTemplate(tableName, tableName,
                    "conditionMasterData",
                    10,
                    "SCALEDEFINITION");
            checkTableCreation(tableName, template, null);
        }

        // tables exist, so alimented result
        Hashtable operationHash;
        Hashtable record;
        for (tableEnum = scales.keys(); tableEnum.hasMoreElements();) {
            tableName = (String)tableEnum.nextElement();
            // Every read row is queued under its real table name with the new ids; rows lacking an
            // id column are queued as read.
            if (result.get(tableName) == null) {
                records = new Vector();
                result.put(tableName, records);
            }
            else
                records = (Vector)result.get(tableName);
            // The rows read are changed in place and queued under operationCode.
            for (recordEnum = ((Hashtable)scales.get(tableName)).elements(); recordEnum.hasMoreElements();) {
                record = (Hashtable)recordEnum.nextElement();
                if (record.get("CONDITIONRECORDID") != null)
                    record.put("CONDITIONRECORDID", newVarnumh);
                if (record.get("SCALEID") != null)
                    record.put("SCALEID", scaleGuid);
                operationHash = new Hashtable();
                operationHash.put(operationCode, record);
                records.addElement(operationHash);
            }
        }
    }
    

/*
 * Builds condition, supplement and keymap records for the RFC conversion
 * and reads condition records back from the database.
 */
		
	private void createCNCRecord( String varnumh,
	                              String cncName,
	                              boolean hasScale,
	                              boolean supplementExist,
	                              Integer operationCode, 
                                  Hashtable konpRecord,
	                              Hashtable konhRecord,
	                              Hashtable axxxRecord,
	                              Hashtable result) throws Exception
	{
		// Builds the CNC record and, when needed, the CNS record for one VARNUMH, and queues both
		// with operationCode. A missing scheme or field list queues nothing.
		String CNCName = "CNC" + cncName;
		String CNSName  = "CNS" + cncName;
		
		String kzbgz = null;
                        
		NonNullHash resultRecord = new NonNullHash();
		
		try
		{
			TableConversion cncTableDescription = (TableConversion)(_rfcConvertorMgr._globalScheme.get(CNCName)) ; 
			if(cncTableDescription == null)
				return;

			Vector cncFields = cncTableDescription.getFields();
			if(cncFields == null)
				return;
	
			// createSupplement is true when KONP carries any supplement field. That forces a CNS
			// record even when KZBZG is empty.
			boolean createSupplement = checkKonpForSupplement(konpRecord);

			resultRecord.put("CLIENT", axxxRecord.get("MANDT")); 
			resultRecord.put("CONDITIONRECORDID", varnumh); 
			resultRecord.put("CONDITIONTYPE", axxxRecord.get("KSCHL"));
	        
			resultRecord.put("OBJECTID", "");
			resultRecord.put("VALIDITYENDTIMESTAMP", axxxRecord.get("DATBI"));

			// RELEASESTATUS comes from KFRST and LOEVM_KO. With KFRST present, a LOEVM_KO of X in
			// either case always yields "x"; otherwise KFRST is copied as is. Without KFRST, only
			// an upper-case "X" yields "x", and any other value leaves the status empty.
			String kfrst = (String)(axxxRecord.get("KFRST"));
			
			if(kfrst == null)
			{
				if(konpRecord != null)
				{
					String tmpStr = (String)konpRecord.get("LOEVM_KO");
					if(tmpStr.equals("X"))resultRecord.put("RELEASESTATUS", "x");
					else                  resultRecord.put("RELEASESTATUS", "");
				}
				else
				{
					resultRecord.put("RELEASESTATUS", "");
				}
			}
			else
			{
				resultRecord.put("RELEASESTATUS", kfrst);
				if(konpRecord != null)
				{
					String tmpStr = (String)konpRecord.get("LOEVM_KO");
					if(tmpStr.equalsIgnoreCase("X"))
					{
						if(kfrst.equals(""))
							resultRecord.put("RELEASESTATUS", "x");
						else
							resultRecord.put("RELEASESTATUS", tmpStr.toLowerCase());
					}
				}
			}
				
			resultRecord.put("VALIDITYSTARTTIMESTAMP", axxxRecord.get("DATAB"));
			// GROUPID keeps the KNUMH, which links the record back to its source rows.
			resultRecord.put("GROUPID", axxxRecord.get("KNUMH"));
	
			if(konpRecord != null)
			{
				resultRecord.put("SUPPLEMENTARYCONDITIONTYPE", konpRecord.get("KSCHL"));
				resultRecord.put("SUPPLEMENTARYCONDITIONID", _rfcConvertorMgr._typeConvertor.typeConvert(8, konpRecord.get("ZAEHK_IND")));
	
				kzbgz = (String)konpRecord.get("KZBZG");
				// INDICATORADDITIONALDATA is "x" when KZBZG is set or supplement fields exist.
				// This matches the condition that creates the CNS record below.
				if(	(kzbgz == null || kzbgz.equalsIgnoreCase("")) && !createSupplement)
					 resultRecord.put("INDICATORADDITIONALDATA", " ");
				else resultRecord.put("INDICATORADDITIONALDATA", "x");
	
				resultRecord.put("RATE", _rfcConvertorMgr._typeConvertor.typeConvert(10, konpRecord.get("KBETR")));
				resultRecord.put("CONDITIONPRICINGUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(10, konpRecord.get("KPEIN")));
				resultRecord.put("CONDITIONUNIT", konpRecord.get("KMEIN"));
				resultRecord.put("RATEUNIT", konpRecord.get("KONWA"));
				resultRecord.put("CALCULATIONTYPE", konpRecord.get("KRECH"));
			}
			if(konhRecord != null)
			{
				resultRecord.put("CREATOR", konhRecord.get("ERNAM"));
				resultRecord.put("CREATIONTIME", _rfcConvertorMgr._typeConvertor.typeConvert(13, konhRecord.get("ERDAT")));
			}
			// DIMENSIONNUMBER 1 marks a record with scales, and 0 one without.
			if(hasScale)
			{
				resultRecord.put("DIMENSIONNUMBER", new Integer("1"));	
			}
			else
			{
				resultRecord.put("DIMENSIONNUMBER", new Integer("0"));		
			}
			
			int nb = cncTableDescription.getFields().size();
			String [] varkeysName = new String[nb];
			String [] varkeysValue = new String[nb];
			int i=0;
	
			// Every scheme field also present in the A row is copied under the scheme's spelling
			// and recorded as a key name and value for the buffer refresh.
			Enumeration e = cncTableDescription.getFields().elements();
			while(e.hasMoreElements())
			{
				FieldConversion cncField = (FieldConversion)e.nextElement();
				String cncFieldName = cncField.getName();
				Enumeration enumAxxx = axxxRecord.keys();
				while(enumAxxx.hasMoreElements())
				{
					String axxxFieldName = (String)enumAxxx.nextElement();
					if(cncFieldName.equalsIgnoreCase(axxxFieldName))
					{			
						resultRecord.put(cncFieldName, axxxRecord.get(axxxFieldName));
						varkeysName[i]=cncFieldName;
						varkeysValue[i]=(String)axxxRecord.get(axxxFieldName);
						i++;
					}
				}
			}
                                        
			String tmpStr=(String)axxxRecord.get("KBSTAT");
			if (tmpStr != null) {
				resultRecord.put("MAINTENANCESTATUS", tmpStr);
				resultRecord.put("KBSTAT", tmpStr);
			}

			// The record is queued as a one-entry Hashtable under the code and appended to the
			// table's Vector, so earlier operations keep their order.
			Hashtable operationHash = new Hashtable();
			operationHash.put(operationCode, resultRecord);
	
			Vector records;
			if( (records = (Vector) result.get(CNCName)) == null)
				records = new Vector();
			records.addElement(operationHash);
			result.put(CNCName, records);	
			
			// Ecriture des instructions pour le buffer condition.
			String operation = "CREATE";
			// Only UPDATE maps to MODIFY; every other code is reported as CREATE.
			if( operationCode.intValue() == RFCConvertorManager.UPDATE.intValue() ) operation = "MODIFY";
			
			String usage = "";
			if(konhRecord != null) {usage = (String)konhRecord.get("KVEWE");}
			
			// The buffer refresh receives KVEWE of KONH as the usage, or an empty value without
			// KONH, plus the key names and values collected above. The A row must carry DATAB and
			// DATBI timestamps.
			_rfcConvertorMgr.refreshBufferCondition((String)axxxRecord.get("MANDT"), operation, varnumh, (String)axxxRecord.get("KAPPL"), 
			                                         usage, cncName.substring(cncName.length()-6), (String)axxxRecord.get("KSCHL"), 
			                                         varkeysName, varkeysValue, 
			                                         ((SAPTimestamp)axxxRecord.get("DATAB")).formatyyyyMMddHHmmss(), ((SAPTimestamp)axxxRecord.get("DATBI")).formatyyyyMMddHHmmss());
			
			// A CNS record needs KONP. Without it KZBZG is null and createSupplement is false, so
			// nothing is written.
			if( ((kzbgz != null && !kzbgz.equalsIgnoreCase("")) || createSupplement)){
	
				resultRecord = new NonNullHash();
				resultRecord.put("CLIENT", axxxRecord.get("MANDT")); 		
				resultRecord.put("CONDITIONRECORDID", varnumh); 	        

				if(konpRecord != null)
				{
					resultRecord.put("SCALETYPE", konpRecord.get("STFKZ"));
					resultRecord.put("NUMERATORCONVERTIONCONDITIONBASEUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(8, konpRecord.get("KUMZA")));
					resultRecord.put("DENOMINATORCONVERTIONCONDITIONBASEUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(8, konpRecord.get("KUMNE")));
					resultRecord.put("TAXCODE", konpRecord.get("MWSK1"));
					resultRecord.put("WITHHOLDINGTAXCODE", konpRecord.get("MWSK2"));
					resultRecord.put("CONDITIONSCALEUNIT", konpRecord.get("KONMS"));
					resultRecord.put("SCALECURRENCY", konpRecord.get("KONWS"));
					resultRecord.put("CONDITIONSCALEQUANTITY", _rfcConvertorMgr._typeConvertor.typeConvert(10, konpRecord.get("KSTBM")));
					resultRecord.put("BASEUNIT", konpRecord.get("MEINS"));
					resultRecord.put("KZNEP", konpRecord.get("KZNEP"));
					resultRecord.put("PTERM", konpRecord.get("ZTERM"));	
					resultRecord.put("MXWRT", konpRecord.get("MXWRT")); 
					resultRecord.put("GKWRT", konpRecord.get("GKWRT")); 
					resultRecord.put("VALDT", konpRecord.get("VALDT"));
					resultRecord.put("VALTG", konpRecord.get("VALTG"));
				}
				// INDICATORSCALEBASIS holds KZBZG, and the base-ten exponent is always 0.
				resultRecord.put("INDICATORSCALEBASIS", kzbgz);
				
				resultRecord.put("BASETENEXPONENTCONVERTIONCONDITIONBASEUNIT", new Integer(0));
		
				operationHash = new Hashtable();
				// In plain delta mode the CNS code depends on whether a supplement is already
				// stored, so a delta insert for a condition with an existing supplement updates
				// it. In other modes the CNC code is reused.
				if( _rfcConvertorMgr._downloadType == 1 && !_rfcConvertorMgr._deltaRequest )
				{						
					if(supplementExist)	operationHash.put(RFCConvertorManager.UPDATE, resultRecord);
					else				operationHash.put(RFCConvertorManager.INSERT, resultRecord);
				}
				else
				{
					operationHash.put(operationCode, resultRecord);
				}
						
				if( (records = (Vector) result.get(CNSName)) == null)
					records = new Vector();
				records.addElement(operationHash);
				result.put(CNSName, records);
			}
		}
		catch(Exception e)
		{
			throw new exc_internal_error("CreateCNCRecord : null received record " + e.toString());
		}

	}

	
	/**
	 * Returns true as soon as one of five text fields is non-empty or one of seven numeric fields
	 * is a non-zero Double. A null record, or one with all fields initial, gives false. A numeric
	 * field of another type fails the cast.
	 */
	private boolean checkKonpForSupplement(Hashtable konpRecord){
		if(konpRecord != null)
		{
			Vector stringSupFields = new Vector();
			stringSupFields.addElement("KRECH");
			stringSupFields.addElement("MEINS");
			stringSupFields.addElement("KZNEP");
			stringSupFields.addElement("MWSK1");
			stringSupFields.addElement("MWSK2");

			Enumeration stringSup = stringSupFields.elements();
			while(stringSup.hasMoreElements()){
				String field = (String)konpRecord.get(stringSup.nextElement());
				if(field != null && !field.equalsIgnoreCase(""))
					return true;
			}


			Vector doubleSupFields = new Vector();
			doubleSupFields.addElement("KSTBM");
			doubleSupFields.addElement("KUMZA");
			doubleSupFields.addElement("KUMNE");
			doubleSupFields.addElement("MXWRT");
			doubleSupFields.addElement("GKWRT");
			doubleSupFields.addElement("VALTG");
			doubleSupFields.addElement("ZAEHK_IND");

			Double initialDouble = new Double("0");
			Enumeration doubleSup =doubleSupFields.elements();
			while(doubleSup.hasMoreElements()){
				Double field = (Double)konpRecord.get(doubleSup.nextElement());
				if(field != null && !field.equals(initialDouble))
					return true;

			}
		}
		return false;
	}
	

	/**
	 * Always queues an INSERT. KOPOS defaults to 0 and DATBI comes from the A row; DATAB is not
	 * written.
	 */
	private void createKeymapRecord( String varnumh,
	                                 Integer kopos,
	                                 Hashtable axxxRecord,
	                                 Hashtable result)
	{
		
		NonNullHash resultRecord = new NonNullHash();
		
		resultRecord.put("CLIENT", axxxRecord.get("MANDT"));
		resultRecord.put("VARNUMH", varnumh);
		resultRecord.put("KNUMH", axxxRecord.get("KNUMH"));
		// A null KOPOS is stored as 0.
		if(kopos == null)
		{
			resultRecord.put("KOPOS", new Integer(0));
		}
		else
		{
			resultRecord.put("KOPOS", kopos);
		}
		resultRecord.put("DATBI", axxxRecord.get("DATBI"));		

		Hashtable operationHash = new Hashtable();
		operationHash.put(RFCConvertorManager.INSERT, resultRecord);

		Vector records;

		if( (records = (Vector) result.get("KEYMAP")) == null)
			records = new Vector();
		records.addElement(operationHash);
		result.put("KEYMAP", records);	
	}


	/**
	 * The third parameter holds one KEYMAP row, whose KNUMH, KOPOS and DATBI are copied. The
	 * operation code is the caller's, so DELETE and UPDATE also go through here.
	 */
	private void changeKeymapRecord( String varnumh,
	                                 String client,
					 Hashtable keyMapHTable,
	                                 Hashtable result,
									Integer operationCode)
	{
		
		NonNullHash resultRecord = new NonNullHash();
		
		resultRecord.put("CLIENT", client);
		resultRecord.put("VARNUMH", varnumh);
		resultRecord.put("KNUMH", (String)keyMapHTable.get("KNUMH"));
		resultRecord.put("KOPOS", (Integer)keyMapHTable.get("KOPOS"));
		resultRecord.put("DATBI", (SAPTimestamp)keyMapHTable.get("DATBI"));		

		Hashtable operationHash = new Hashtable();
		operationHash.put(operationCode, resultRecord);

		Vector records;

		if( (records = (Vector) result.get("KEYMAP")) == null)
			records = new Vector();
		records.addElement(operationHash);
		result.put("KEYMAP", records);
	}
	
        /**
         * Looks up KEYMAP by client, KNUMH, DATBI and KOPOS, where KOPOS is the KONP Double. With
         * several rows the last one enumerated wins. With none, the passed Hashtable comes back,
         * which callers pass in empty.
         */
        public Hashtable getKeymapRecord(Hashtable konpRecord, Hashtable axxxRecord,  Hashtable result) throws Exception { 
                DBTools dbtools =_rfcConvertorMgr.getDBTools();
                NonNullHash select = new NonNullHash();

                select.put("CLIENT", axxxRecord.get("MANDT"));
                select.put("KNUMH", axxxRecord.get("KNUMH"));
                select.put("KOPOS", konpRecord.get("KOPOS"));
                select.put("DATBI", axxxRecord.get("DATBI"));

                // Selects through the KEYMAP scheme with all columns.
                Hashtable dbResult =  dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP"),                        
                                     _rfcConvertorMgr.createSelectPairs("KEYMAP", select));
                Enumeration e = dbResult.elements();
                while(e.hasMoreElements()){
                    result = (Hashtable)e.nextElement();
                }

                return result;
        }
    
        /**
         * Null arguments are left out of the filter, so a call with only client and KNUMH returns
         * every position and validity of that KNUMH.
         */
        public Hashtable getKeymapRecords(String client, String knumh, Integer kopos, SAPTimestamp datbi) throws Exception { 
                 DBTools dbtools =_rfcConvertorMgr.getDBTools();
                 NonNullHash select = new NonNullHash();
                 if(client != null)
                    select.put("CLIENT", client);
                 if(knumh != null)
                    select.put("KNUMH", knumh);
                 if(kopos != null)
                    select.put("KOPOS", kopos);
                    if(datbi != null)                                                   
                        select.put("DATBI", datbi);

                 Vector projection = new Vector();
             
                 projection.addElement("VARNUMH");
                 projection.addElement("KNUMH");
                 projection.addElement("KOPOS");
                 projection.addElement("DATBI");
                    
                 Hashtable dbResult =  dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP"), 
                                            _rfcConvertorMgr.createSelectPairs("KEYMAP", select),
                                            _rfcConvertorMgr.getFieldStrings("KEYMAP", projection));
                 return dbResult;
        }
        /**
         * Collects every stored row of a VARNUMH, keyed by template name: KEYMAP, the CNC table
         * passed in, its CNS table and the CNL scale tables. Tables missing from the database are
         * skipped, and empty results are not added.
         */
        public Hashtable getConditionRecord(String varnumh, String table) throws Exception { 
                // The CNS name replaces the first three characters of table, so a CNC name is
                // expected.
                String cnsTable = "CNS" + table.substring(3);
                String scaleRootName = getScaleRootName(table);
                Hashtable attributes = new Hashtable();
                Hashtable dbResult;
                Hashtable result = new Hashtable();
            
                DBTools dbtools =_rfcConvertorMgr.getDBTools();
                try{ 
                                        attributes.put("VARNUMH", varnumh);
                                        dbResult =  dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP"),                        
                                                        _rfcConvertorMgr.createSelectPairs("KEYMAP", attributes));
                                        if(!dbResult.isEmpty())
                                            result.put("KEYMAP", dbResult);	

                                        attributes.clear();
                                        attributes.put("CONDITIONRECORDID", varnumh);

                                        // Each table is read only if it exists, so a condition
                                        // without supplement or scale tables yields fewer keys.
                                        if(dbtools.isDBTable(table))
                                        {
                                            dbResult =  dbtools.getTableRecords(table, (TableConversion)_rfcConvertorMgr._globalScheme.get("CONDITIONTABLESTRUCTURE"),                        
                                                        _rfcConvertorMgr. 
                                                        createSelectPairs("CONDITIONTABLESTRUCTURE", attributes));
                                            if(!dbResult.isEmpty())  
                                                     result.put("CONDITIONTABLESTRUCTURE", dbResult);	
                                        }

                                        if(dbtools.isDBTable(cnsTable))
                                        {

                                            dbResult =  dbtools.getTableRecords(cnsTable, (TableConversion)_rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),                        
                                                                  _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE", attributes));
                                            if(!dbResult.isEmpty())
                                               result.put("CONDITIONTABLEADDLDATASTRUCTURE", dbResult);
                                        }

                                        String scaleTableName = scaleRootName + "SCALEEVL";
                                        if(dbtools.isDBTable(scaleTableName))
                                        {
                                            dbResult = 
                                            dbtools.getTableRecords(scaleTableName,  (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALERATEADDITIONALDATA"),
                                                                  _rfcConvertorMgr.createSelectPairs("SCALERATEADDITIONALDATA", attributes));
                                            if (!dbResult.isEmpty()) result.put("SCALERATEADDITIONALDATA", dbResult);
                                        }			

                                        scaleTableName = scaleRootName + "SCALEV01";
                                        if(dbtools.isDBTable(scaleTableName))
                                        {

                                           dbResult =  dbtools.getTableRecords( scaleTableName, (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALERATE"), 
                                                                  _rfcConvertorMgr.createSelectPairs("SCALERATE", attributes));
                                           if (!dbResult.isEmpty()) result.put("SCALERATE", dbResult);
                                        }			

                                        scaleTableName = scaleRootName + "SCALEDIM";
                                        if(dbtools.isDBTable(scaleTableName))
                                        {
                                            // The scale ids from the dimension rows drive the
                                            // lookup of the scale definitions and their level
                                            // tables.
                                            Vector scaleIDs = new Vector();
                                            dbResult = dbtools.getTableRecords(scaleTableName, 	(TableConversion)_rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                                                                 _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION", attributes));

                                            Enumeration enumeration = dbResult.elements();
                                            Hashtable record;
                                            while(enumeration.hasMoreElements()){
                                                record = (Hashtable)enumeration.nextElement();
                                                scaleIDs.addElement(record.get("SCALEID"));
                                            }
                                            if (!dbResult.isEmpty()) result.put("SCALEDIMENSION", dbResult);

                                            Enumeration ids = scaleIDs.elements();
                                            while (ids.hasMoreElements()){
                                                attributes.clear();
                                                attributes.put("SCALEID", ids.nextElement());

                                                scaleTableName = scaleRootName + "SCALEDEF";
                                                if(dbtools.isDBTable(scaleTableName)){
                                                    dbResult = dbtools.getTableRecords(scaleTableName, (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALEDEFINITION"),
                                                                  _rfcConvertorMgr.createSelectPairs("SCALEDEFINITION", attributes));

                                                    if (!dbResult.isEmpty())
                                                    {
                                                        // The definitions of several scale ids are merged
                                                        // into one Hashtable keyed by the database keys.
                                                        if(result.get("SCALEDEFINITION") == null )
                                                            result.put("SCALEDEFINITION", dbResult);

                                                        else {
                                                            Enumeration scaleDefEnum = dbResult.keys();

                                                            while (scaleDefEnum.hasMoreElements()){
                                                                String key = (String)scaleDefEnum.nextElement();
                                                                ((Hashtable)result.get("SCALEDEFINITION")).put(key, dbResult.get(key));
                                                            }
                                                        }

                                                        Enumeration enumeration2 = dbResult.elements();
                                                        while(enumeration2.hasMoreElements()){
                                                            Hashtable temp = (Hashtable)enumeration2.nextElement();
                                                            // The level table name depends on the first letter of the scale base type.
                                                            String tableName = scaleRootName + "SC$__LIN";
                                                            // The level table depends on the first character of
                                                            // the definition's base type, as in createScales.
                                                            tableName = tableName.replace('$', ((String)temp.get("SCALEBASETYPE")).charAt(0));
                                                            Hashtable dbResult2 = dbtools.getTableRecords(tableName, (TableConversion)_rfcConvertorMgr._globalScheme.get("SCALELEVEL"),
                                                                  _rfcConvertorMgr.createSelectPairs("SCALELEVEL", attributes));

                                                            if (!dbResult2.isEmpty()){
                                                                if (result.get("SCALELEVEL") == null)      result.put("SCALELEVEL", dbResult2);

                                                                else {
                                                                    Enumeration scaleDefEnum = dbResult2.keys();

                                                                    while (scaleDefEnum.hasMoreElements()){
                                                                        String key = (String)scaleDefEnum.nextElement();
                                                                        ((Hashtable)result.get("SCALELEVEL")).put(key, dbResult2.get(key));
                                                                    }
                                                                }
                                                            }                               
                                                        }
                                                     }
                                                }
                                            }
                                        }
                              
                    }catch(Exception ex){
                        throw ex;
                    }
                return result;                
        }


    /**
     * Finds CNC records with the same key fields as an A row. The key fields are the A scheme's
     * fields after KSCHL and before DATBI, plus CONDITIONTYPE. KFRST is part of the key only
     * outside a delta request.
     */
    private Vector getCNCOnVarkey(Hashtable AxxxRecord,String AxxxName, String tableName) throws Exception
    {
        Hashtable    attributes = new Hashtable();
        Hashtable    result;
        boolean    additionalData = false;
        Vector    varnumhs;
        boolean    deltaRequest;
        deltaRequest = _rfcConvertorMgr.getDeltaRequest();
        String    kshl = (String) AxxxRecord.get("KSCHL");

        TableConversion            cncTableDescription;
        FieldConversion             axxxField;
        Vector                         cncFields;
        String                         AxxxFieldName;
        
        // Returns null when the A table has no scheme.
        cncTableDescription = (TableConversion)_rfcConvertorMgr._globalScheme.get(AxxxName);
        if(cncTableDescription == null ) 
            return null;
        cncFields = cncTableDescription.getFields();
        for(Enumeration enumeration=cncFields.elements(); enumeration.hasMoreElements(); ) { 
            axxxField    = (FieldConversion)enumeration.nextElement();
            AxxxFieldName = axxxField.getName();
            // assume standard conditions
            if (AxxxFieldName.equalsIgnoreCase("KSCHL")) {
                additionalData = true;
                continue;
            }
            // Reading stops at DATBI, so later fields never join the key.
            if (AxxxFieldName.equalsIgnoreCase("DATBI") )
                break;            // no additional data for rfc
            if (additionalData) {
                if (AxxxFieldName.equalsIgnoreCase("KFRST")) {
                    if(!deltaRequest)
                        attributes.put(AxxxFieldName,AxxxRecord.get(AxxxFieldName));
                }
                else {
                    attributes.put(AxxxFieldName,AxxxRecord.get(AxxxFieldName));
                }
            }
        }
        // CONDITIONTYPE takes the A row's KSCHL, so only records of the same condition type match.
        attributes.put("CONDITIONTYPE",kshl);
        result = new Hashtable();
        varnumhs = new Vector();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // A missing CNC table gives an empty list, and any database error also returns the ids
            // found so far.
            if (dbtools.isDBTable(tableName) ) {
                result = dbtools.getTableRecords(tableName,
                                                 (TableConversion) _rfcConvertorMgr._globalScheme.get(tableName),
                                                 _rfcConvertorMgr.createSelectPairs(tableName,attributes),
                                                 null);
                if(!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                        varnumhs.add(result.get("CONDITIONRECORDID"));
                    }
                }
            }

            return varnumhs;
        }
        catch(Exception e) {
            return varnumhs;
        }
    }
    
    public Hashtable    getCNCConditionRecord(String varnumh,String table) throws Exception 
    {
        Hashtable attributes = new    Hashtable();
        Hashtable result = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // get condition table
            attributes.put("CLIENT",_client);
            // With several matching rows the last one enumerated is returned. With none, or with
            // no table, an empty Hashtable comes back, which callers read as a missing record.
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(table) ) {
                result = dbtools.getTableRecords(table,
                                                 (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLESTRUCTURE"),
                                                 _rfcConvertorMgr.createSelectPairs("CONDITIONTABLESTRUCTURE",attributes));
                if(!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }
             }

            return result;
        }
        catch(Exception ex) {
            throw ex;
        }  
    }
         
    public Hashtable    getCNCConditionRecord(Hashtable attributes,String table, String projectionFilter) throws Exception
    {
        Hashtable    result = new Hashtable();
        Vector projection = new Vector();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {          
            // A projection filter limits the columns read to that one field; without it all
            // columns are read.
            if(projectionFilter != null) {
                projection.addElement(projectionFilter);
             } 

            // Uses the table's own scheme for the select, unlike the VARNUMH overload, which uses
            // the CONDITIONTABLESTRUCTURE template.
            if (dbtools.isDBTable(table) ) {
                result = dbtools.getTableRecords(table,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get(table),
                                    _rfcConvertorMgr.createSelectPairs(table,attributes),
                                    projectionFilter != null ? _rfcConvertorMgr.getFieldStrings(table,projection) : null);
                if (!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    // Unique record
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }               
            }

            return result;
        }
        catch(Exception ex) {
            throw ex;
        }        
    }

    // get supplement record by condition record id
    public    Hashtable    getCNSConditionRecord(String varnumh,String table)   throws Exception
    {
        Hashtable attributes = new    Hashtable();
        Hashtable result = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        String suppTable;
        // Returns the supplement row of the VARNUMH for the client, or an empty Hashtable.
        suppTable = "CNS" + table.substring(3);
        try {
            // get supplement table
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                result = dbtools.getTableRecords(suppTable ,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),
                                    _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE",attributes));
                if (!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }
            }
            return result;
        }
        catch(Exception ex) {
            throw ex;
        }     
    }

    private    Hashtable    computeCNCVarkeyCheck(Hashtable AxxxRecord, String AxxxName, String tableName) throws Exception
    {
        Hashtable    attributes = new Hashtable();
        boolean    additionalData = false;

        String    kshl = (String) AxxxRecord.get("KSCHL");
        // Works like getCNCOnVarkey, but KFRST is always part of the key, so the result is a
        // single record.
        SAPTimestamp datbi = (SAPTimestamp) AxxxRecord.get("DATBI");

            TableConversion cncTableDescription;
            FieldConversion             axxxField;
            Vector                         cncFields;
            String                         AxxxFieldName;
            
            cncTableDescription = (TableConversion)_rfcConvertorMgr._globalScheme.get(AxxxName);
            if(cncTableDescription == null ) 
                return null;
            cncFields = cncTableDescription.getFields();
            for(Enumeration enumeration=cncFields.elements(); enumeration.hasMoreElements(); ) { 
                axxxField    = (FieldConversion)enumeration.nextElement();
                AxxxFieldName = axxxField.getName();
                // assume standard conditions
                if (AxxxFieldName.equalsIgnoreCase("KSCHL")) {
                    additionalData = true;
                    continue;
                }
            if (AxxxFieldName.equalsIgnoreCase("DATBI") )
                break;                            // no additional data for rfc
            if (additionalData) {
                attributes.put(AxxxFieldName,AxxxRecord.get(AxxxFieldName));
                }
            }

        attributes.put("CONDITIONTYPE",kshl);
        // The stored validity end must equal the A row's DATBI.
        attributes.put("VALIDITYENDTIMESTAMP",datbi);
        
        return getCNCConditionRecord(attributes, tableName, null);
    }

    public    Hashtable    getCNSConditionRecord(String varnumh,String table, String projectionFilter )    throws Exception
    {
        String suppTable;
        // Reads from the supplement table derived from table, as the other overload does.
        suppTable = "CNS" + table.substring(3);
        Hashtable attributes = new    Hashtable();
        Hashtable result = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // get supplement table
            if (dbtools.isDBTable(suppTable) ) {
                result = dbtools.getTableRecords(suppTable ,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),
                                    _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE",attributes));
                if (!result.isEmpty() ) {
                    Enumeration e = result.elements();
                    while( e.hasMoreElements() ) {
                        result = (Hashtable)e.nextElement();
                    }
                }
            } 
            return result;
        }
        catch(Exception ex) {
            throw ex;
        }           
    }

    private boolean    getScaleConditionRecord(String varnumh,String table,Hashtable result) throws Exception
    {
        String                        scaleRoot;
        String                        scaleTable;
        Hashtable                    attributes = new    Hashtable();
        Hashtable                    record, dbResult;
        Vector                         scaleIDs;
        Hashtable                dbResult1;


        // Fills result with the stored scale rows of a VARNUMH, keyed by their real table names,
        // for cloneScales.
        scaleRoot = getScaleRootName(table);            
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // get condition table
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            // get scale rate table
            scaleTable = scaleRoot + "SCALEEVL";
            // No SCALEEVL table, or no rows in it, means the record has no scales; false is
            // returned and result is left untouched.
            if (!dbtools.isDBTable(scaleTable) ) {
                return false;
            }
            dbResult = dbtools.getTableRecords(scaleTable,
                                (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATEADDITIONALDATA"),
                                _rfcConvertorMgr.createSelectPairs("SCALERATEADDITIONALDATA",attributes));
            if (dbResult.isEmpty() ) {
                return false;
            }
            result.put(scaleTable,dbResult);

            // get scale rate def
            scaleTable = scaleRoot + "SCALEV01";
            // Rate rows are optional; a missing table or no rows leaves the key out.
            if (dbtools.isDBTable(scaleTable) ) {
                dbResult1 = dbtools.getTableRecords(scaleTable,
                                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATE"),
                                   _rfcConvertorMgr.createSelectPairs("SCALERATE",attributes));
                if (!dbResult1.isEmpty() ) 
                    result.put(scaleTable,dbResult1);
            }

            // get dimensions
            scaleTable = scaleRoot + "SCALEDIM";
            if (dbtools.isDBTable(scaleTable) ) {
                scaleIDs = new Vector();
                dbResult1 = dbtools.getTableRecords(scaleTable,
                                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                                   _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION",attributes));
                for (    Enumeration enumeration = dbResult1.elements(); enumeration.hasMoreElements();    ) {
                    record = (Hashtable) enumeration.nextElement();
                    scaleIDs.addElement(record.get("SCALEID"));
                }
                if (    !dbResult1.isEmpty() ) 
                    result.put(scaleTable,dbResult1);
                for (    Enumeration ids = scaleIDs.elements(); ids.hasMoreElements();    ) {
                    // get scaleDef
                    attributes.clear();
                    // The same attribute map, now holding SCALEID and the client, also selects the
                    // level rows below.
                    attributes.put("SCALEID",ids.nextElement());
                    attributes.put("CLIENT",_client);
                    scaleTable = scaleRoot + "SCALEDEF";
                    if (dbtools.isDBTable(scaleTable) ) {
                        dbResult1 = dbtools.getTableRecords(scaleTable,
                                           (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDEFINITION"),
                                           _rfcConvertorMgr.createSelectPairs("SCALEDEFINITION",attributes));
                        if (    !dbResult1.isEmpty() ) {
                            // must aggregate result from different scale defs
                            if (result.get(scaleTable) == null)    
                                result.put(scaleTable,dbResult1);
                            else {
                                for (    Enumeration scaleDefEnum = dbResult1.keys();    scaleDefEnum.hasMoreElements(); ) {
                                    String key = (String)scaleDefEnum.nextElement();
                                    ((Hashtable)result.get(scaleTable)).put(key,dbResult1.get(key));
                                }
                            }
                        }
                        // calculate possible level table name according to defined basetype
                        for (    Enumeration enumeration = dbResult1.elements();enumeration.hasMoreElements();    ) {
                            record        = (Hashtable) enumeration.nextElement();
                            String tableName;                              
                            String temp = (String) record.get("SCALEBASETYPE");
                            // The level table name uses the first character of SCALEBASETYPE.
                            tableName = (scaleRoot + "SC$__LIN").replace('$',temp.charAt(0));                                                            
                            dbResult = dbtools.getTableRecords(tableName,(TableConversion)_rfcConvertorMgr._globalScheme.get("SCALELEVEL"),
                                                               _rfcConvertorMgr.createSelectPairs("SCALELEVEL",attributes));
                            if (    !dbResult.isEmpty() ) {
                                if (result.get(tableName) == null)    
                                    result.put(tableName,dbResult);
                                else {
                                    for (    Enumeration scaleDefEnum = dbResult.keys();    scaleDefEnum.hasMoreElements(); ) {
                                        String key = (String)scaleDefEnum.nextElement();
                                        ((Hashtable)result.get(tableName)).put(key,dbResult.get(key));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any lookup failure is rethrown unchanged.
            return true;
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    public void deleteConditionRecord(String varnumh,String table)    throws Exception
    {
        // The default deletion also removes the KEYMAP row.
        deleteConditionRecord(varnumh,table,false);
    }

    /**
     * Deletes directly in the database rather than queuing: the KEYMAP row unless keepReference is
     * set, then the CNC rows, the CNS rows and all scale rows of the VARNUMH.
     */
    public void deleteConditionRecord(String varnumh,String table,boolean keepReference) throws Exception
    {
        Hashtable attributes = new    Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            if(!keepReference) {
                // Delete keyMap table
                attributes.put("CLIENT",_client);
                attributes.put("VARNUMH",varnumh);
                dbtools.delete(
                          ((TableConversion)_rfcConvertorMgr._globalScheme.get("KEYMAP")).getDestinationName(),
                          _rfcConvertorMgr.createDeletePairs("KEYMAP",attributes));
                }

            // Delete condition table
            attributes.clear();
            // The map is reused with the client and condition record id for the CNC delete and the
            // scale deletion.
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(table) ) {
                dbtools.delete(table,_rfcConvertorMgr.createDeletePairs("CONDITIONTABLESTRUCTURE",attributes));
            }
            // Delete supplement table
            deleteConditionRecordSupplement(varnumh,table);
  
            deleteScales(getScaleRootName(table),attributes);
        }
        catch(Exception ex) {
            throw ex;
        }          
    }

    /**
     * True only when the CNS table exists and holds a row for the client and VARNUMH.
     */
    private boolean supplementExists(String varnumh,String table) throws Exception 
    {
        Hashtable    attributes = new Hashtable();
        Hashtable    result;
        DBTools dbtools = _rfcConvertorMgr.getDBTools();

        String suppTable;
        suppTable = "CNS" + table.substring(3);
        try {
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                result = dbtools.getTableRecords(suppTable ,
                                    (TableConversion) _rfcConvertorMgr._globalScheme.get("CONDITIONTABLEADDLDATASTRUCTURE"),
                                    _rfcConvertorMgr.createSelectPairs("CONDITIONTABLEADDLDATASTRUCTURE",attributes));
                if (result.isEmpty() )
                    return false;
            }
            else {
                return false;
            }
            return true;
        }
        catch(Exception ex) {
            throw ex;
        }           
    }  
  
    /**
     * Removes the supplement row directly from the database when its table exists.
     */
    private void deleteConditionRecordSupplement(String varnumh,String table) throws Exception
    {
        Hashtable    attributes = new Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
            
        String suppTable;
        suppTable = "CNS" + table.substring(3);

        try {
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                dbtools.delete(suppTable,
                               _rfcConvertorMgr.createDeletePairs(
                               "CONDITIONTABLEADDLDATASTRUCTURE",attributes));
            }
        }
        catch(Exception ex) {
            throw ex;
        }            
    }

    public    void    deleteConditionRecord(String varnumh,String    table,Hashtable keyMapHTable,Hashtable    CNCRecord, Hashtable result ) throws Exception
    { 
        Hashtable attributes = new    Hashtable();
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        String suppTable;
        suppTable = "CNS" + table.substring(3);

        try {
            // Update keyMap table
            String    client = (String) CNCRecord.get("CLIENT");
            // The KEYMAP and CNC deletions are queued as DELETE, but the CNS and scale rows are
            // removed from the database at once.
            changeKeymapRecord(varnumh,client,keyMapHTable,result,RFCConvertorManager.DELETE);
            cloneCNCRecord(table,RFCConvertorManager.DELETE,CNCRecord,result);

            attributes.clear();
            attributes.put("CLIENT",_client);
            attributes.put("CONDITIONRECORDID",varnumh);
            if (dbtools.isDBTable(suppTable) ) {
                dbtools.delete(suppTable,
                               _rfcConvertorMgr.createDeletePairs(
                               "CONDITIONTABLEADDLDATASTRUCTURE",attributes));
            }
            deleteScales(getScaleRootName(table),attributes);
        }
        catch(Exception ex) {
            throw ex;
        }    
    }

    private String getScaleRootName(String conditionRecordTable) 
    {
        String scaleRoot;

        // Drops the six-character numbered suffix and the three-character prefix, then adds CNL:
        // CNCV__A_CUS905 gives CNLV__A_. CNS names give the same root.
        scaleRoot = conditionRecordTable.substring(0,conditionRecordTable.length()-6); // remove extension NNNNNN
        scaleRoot ="CNL" + scaleRoot.substring(3);
        return scaleRoot;
    }
    /**
     * Removes every scale row of the condition record selected by attributes. attributes is
     * changed during the run.
     */
    private    void deleteScales(String scaleRoot,Hashtable attributes) throws Exception
    {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        String scaleTable;
        
        scaleTable = scaleRoot + "SCALEEVL";
        if (dbtools.isDBTable(scaleTable) ) {
            dbtools.delete(scaleTable,
                      _rfcConvertorMgr.createDeletePairs("SCALERATEADDITIONALDATA",attributes));
        }

        scaleTable = scaleRoot + "SCALEV01";
        if (dbtools.isDBTable(scaleTable) ) {
            dbtools.delete(scaleTable,
                      _rfcConvertorMgr.createDeletePairs("SCALERATE",attributes));
        }

        scaleTable = scaleRoot + "SCALEDIM";
        if (dbtools.isDBTable(scaleTable) ) {
            Vector projection = new Vector();
            Vector scaleIDs = new Vector();
            projection.addElement("SCALEID");
            projection.addElement("DIMENSIONNUMBER");
            projection.addElement("CONDITIONRECORDID");            
            // The scale ids are read before the dimension rows are deleted, since afterwards they
            // could no longer be found.
            Hashtable dbResult = dbtools.getTableRecords(scaleTable,
                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                   _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION",attributes),
                   _rfcConvertorMgr.getFieldStrings("SCALEDIMENSION",projection));
            Enumeration enumeration = dbResult.elements();
            while ( enumeration.hasMoreElements() ) {
                Hashtable record = (Hashtable) enumeration.nextElement();
                scaleIDs.addElement(record.get("SCALEID"));
            }

            // Dimension rows are removed before definitions and levels, using the same client and
            // condition record id.
            dbtools.delete(scaleTable,_rfcConvertorMgr.createDeletePairs("SCALEDIMENSION",attributes));

            // For each scale id, level rows are deleted from every table returned by
            // getTables("LIN") whose name starts with CNL, not only from the tables of this root.
            Vector tables = dbtools.getTables("LIN");
            for (Enumeration ids = scaleIDs.elements(); ids.hasMoreElements(); ) {
                attributes.clear();
                attributes.put("CLIENT",_client);
                attributes.put("SCALEID",ids.nextElement());
                
                scaleTable = scaleRoot + "SCALEDEF";
                if (dbtools.isDBTable(scaleTable) ) 
                    dbtools.delete(scaleTable,_rfcConvertorMgr.createDeletePairs("SCALEDEFINITION",attributes));
                for (    Enumeration linTables = tables.elements(); linTables.hasMoreElements(); ) {
                    String tableName = (String)linTables.nextElement();
                    if (tableName.startsWith("CNL"))  
                        dbtools.delete(tableName   ,_rfcConvertorMgr.createDeletePairs("SCALELEVEL",attributes));
                }
            }
        }
    }

     // return ScaleId Value for at most one dimension else exception    
    private    String    getScaleID(String    client,String varnumh,String scaleRoot) throws Exception
    {
        // Returns the single scale id of a VARNUMH, or null when it has none. It throws when there
        // are several ids or when the dimension table is missing.
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        Hashtable attributes = new Hashtable();
        String scaleTable;

        attributes.put("CLIENT",client);
        attributes.put("CONDITIONRECORDID",varnumh);
        scaleTable = scaleRoot + "SCALEDIM";
        if (dbtools.isDBTable(scaleTable) ) {
            Hashtable dbResult = dbtools.getTableRecords(scaleTable,
                   (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDIMENSION"),
                   _rfcConvertorMgr.createSelectPairs("SCALEDIMENSION",attributes));
            // Two or more dimension rows count as an error rather than one being picked.
            if (dbResult.size() > 1 )  
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:too many ScaleId for varnumh: "+varnumh);
            if (dbResult.size() == 0 )  
                return null; 
            // extract scaleId from dimension records, unique
            Enumeration enumeration = dbResult.elements();
            if ( enumeration.hasMoreElements()) 
                return (String) ((Hashtable)enumeration.nextElement()).get("SCALEID");
            else return null;     
        } else
            throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:Non existing dimension table : "+ scaleTable);        
    }

    
    /**
     * Updates/Creates/Deletes KONM records based on KOPOS.  It also calls other
     * functions to update the SCALEEVL, SCALEDEF and SCALE** records
     * @param varnumh
     * @param kopos
     * @param tableName
     * @param konp
     * @param scales
     * @param konpOpCode
     * @param result
     */
    private void updateScales(String varnumh, Integer kopos, String tableName, Hashtable konp, Vector scales, Integer konpOpCode, Hashtable result) throws Exception {
        
        // Applies scale changes for one KOPOS of a condition record. The CNL root comes from the
        // CNC table name, and the scale rows are grouped by operation code into the slots of
        // sortConditionRecords.
        String scaleRoot = getScaleRootName(tableName);
        String scaleID = "";
        boolean konpAvailable = true;
        boolean scalesAvailable = true;
        Vector[] sortedScalesVector = null;
        String scaleBaseType = "";
        
        if( (scales == null) || ((scales != null) && (scales.size() == 0)) )
            scalesAvailable = false;
        
        if(scalesAvailable)
            sortedScalesVector = sortConditionRecords(scales);
        
        if( (konp == null) || ((konp != null) && (konp.size() == 0)) )
            konpAvailable = false;
        
        // KZBZG is read with toString, so KONP must carry it.
        if(konpAvailable) {
            scaleBaseType = konp.get("KZBZG").toString();
        }
        
        /***
         * Delta Processing of Condition Record
         ***/
        
        /**
         * Section to perform Insert for a condition record
         */
        if ( ((konpAvailable) && (!scaleBaseType.equals("")) && (!scaleBaseType.equals("0"))) ||
                ((konpAvailable) && (scalesAvailable)) ) {
            // This branch runs when KONP is present with either a scale base type other than empty
            // or "0", or any scale rows. Insert-like KONP codes create a scale definition and the
            // inserted lines. scaleRoot minus "CNL" is passed, because createScaleRecord adds the
            // prefix again.
            if ( konpOpCode.equals(_rfcConvertorMgr.NOOPCODE) || konpOpCode.equals(_rfcConvertorMgr.INITIAL) ||
                    konpOpCode.equals(_rfcConvertorMgr.INSERT) ) {
                // Only index 1 of the sorted scales is handed over here, with KOPOS matching on.
                // If scalesAvailable is false, sortedScalesVector is still null and no scale
                // lines are handed over. That happens when KONP has a non-empty KZBZG
                // other than "0" but there are no scale lines.
                createScaleRecord(varnumh, scaleRoot.substring(3), scalesAvailable ? sortedScalesVector[1] : null, konp, true, result);
            }
            
            /**
             * Section to perform Update for a condition record
             */
            if (konpOpCode.equals(_rfcConvertorMgr.UPDATE)) {
                // For updated KONP, the stored scale id decides the path; finding one marks the
                // VARNUMH in _hasScale.
                scaleID = getScaleID(_client, varnumh, scaleRoot);
                if( scaleID != null)
                    _hasScale.put(varnumh, Boolean.TRUE);
                
                // With no stored scale and some inserted lines, the whole scale is created new. A
                // stored scale with no scale rows gets only its definition updated.
                if( (scaleID == null) && (scalesAvailable) && (sortedScalesVector[1] != null) )
                    //create all scale records
                    createScaleRecord(varnumh, scaleRoot.substring(3), sortedScalesVector[1], konp, true, result);
                else if( (scaleID != null) && (!scalesAvailable) )
                    updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                else {
                    // With a stored scale and changed lines, the definition is updated, and each
                    // inserted, updated or deleted line with this KOPOS is applied in turn.
                    if ( (scalesAvailable) && (sortedScalesVector[1] != null) ) {
                        //create new scale records
                        updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                        Enumeration enumKONMWVector = sortedScalesVector[1].elements();
                        while (enumKONMWVector.hasMoreElements())  {
                            Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                            // KOPOS of the scale rows is a Double and is compared with the Integer
                            // through its text, so 10 matches 10.0.
                            if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                                createScales(varnumh, scaleRoot, scaleID, konp, konmwRecord, result);
                            }
                        }
                    }
                    if ( (scalesAvailable) && (sortedScalesVector[2] != null) ) {
                        //update existing scale records
                        updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                        Enumeration enumKONMWVector = sortedScalesVector[2].elements();
                        while (enumKONMWVector.hasMoreElements())  {
                            Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                            if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                                updateScales(varnumh, scaleRoot, scaleID, konp, konmwRecord, result);
                            }
                        }
                    }
                    if ( (scalesAvailable) && (sortedScalesVector[0] != null) ) {
                        //delete existing scale records
                        Vector sortedScales = new Vector();
                        Enumeration enumKONMWVector = sortedScalesVector[0].elements();
                        while (enumKONMWVector.hasMoreElements())  {
                            Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                            if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                                sortedScales.addElement(konmwRecord);
                            }
                        }
                        // deleteScales returns true when all lines were deleted, which removes the
                        // whole scale. The VARNUMH is then marked as having no scale, and its
                        // supplement is deleted unless KONP still has supplement fields. Otherwise
                        // the definition is updated.
                        if(!deleteScales(varnumh, scaleRoot, scaleID, scaleBaseType, sortedScales, result))
                            updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                        //delete condition supplement
                        else {
                            _hasScale.put(varnumh, Boolean.FALSE);
                            if (!checkKonpForSupplement(konp)) {
                                deleteConditionRecordSupplement(varnumh, tableName);
                            }
                        }
                    }
                }
            }
        }
        
        /**
         * Section to perform Update of a Scales record without corresponding KONP record
         */
        if ( (!konpAvailable) && (scalesAvailable) ) {
            // Scale rows without KONP: the stored scale is changed using KONP fields rebuilt from
            // the database.
            if(scaleID.length() ==  0) {
                //get scaleID
                scaleID = getScaleID(_client, varnumh, scaleRoot);
                if( scaleID != null)
                    _hasScale.put(varnumh, Boolean.TRUE);
            }
            
            // When no stored scale is found, nothing is applied. The rebuilt KONP fields are read
            // separately for updated lines and for inserted lines.
            if(scaleID != null) {
                if (sortedScalesVector[0] != null) {
                    //delete existing scale records
                    Vector sortedScales = new Vector();
                    Enumeration enumKONMWVector = sortedScalesVector[0].elements();
                    while (enumKONMWVector.hasMoreElements())  {
                        Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                        if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                            sortedScales.addElement(konmwRecord);
                        }
                    }
                    deleteScales(varnumh, scaleRoot, scaleID, null, sortedScales, result);
                }
                if (sortedScalesVector[2] != null) {
                    //update existing scale records
                    Hashtable konpFields = getKonpFromCRM(varnumh, scaleID, scaleRoot);
                    Enumeration enumKONMWVector = sortedScalesVector[2].elements();
                    while (enumKONMWVector.hasMoreElements())  {
                        Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                        if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                            updateScales(varnumh, scaleRoot, scaleID, konpFields, konmwRecord, result);
                        }
                    }
                }
                if (sortedScalesVector[1] != null) {
                    //create new scale records
                    Hashtable konpFields = getKonpFromCRM(varnumh, scaleID, scaleRoot);
                    Enumeration enumKONMWVector = sortedScalesVector[1].elements();
                    while (enumKONMWVector.hasMoreElements())  {
                        Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                        if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                            createScales(varnumh, scaleRoot, scaleID, konpFields, konmwRecord, result);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the KONP fields needed for scale processing (MANDT, KRECH, KZBZG)
     * from the stored scale tables.
     */
    private Hashtable getKonpFromCRM(String varnumh, String scaleID, String scaleRoot) throws Exception {
        // Rebuilds MANDT and KRECH from the SCALEEVL row and KZBZG from the SCALEDEF row. When its
        // table exists, each lookup must find exactly one row, or the method throws.
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        
        Hashtable konpFields = new Hashtable();
        Hashtable attributes = new Hashtable();
        Hashtable dbResult = null;
        String scaleTable = scaleRoot + "SCALEEVL";
        attributes.put("CONDITIONRECORDID", varnumh);
        
        if(dbtools.isDBTable(scaleTable)) {
            dbResult = dbtools.getTableRecords(scaleTable,
                    (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATEADDITIONALDATA"), _rfcConvertorMgr.createSelectPairs("SCALERATEADDITIONALDATA", attributes));
            // More than one SCALEEVL row, or none, raises exc_internal_error.
            if(dbResult.size() > 1)
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:too many ScaleLevel records for varnumh: " + varnumh);
            if(dbResult.size() == 0)
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:no ScaleLevel records for varnumh: " + varnumh);
            
            Enumeration enumeration = dbResult.elements();
            while (enumeration.hasMoreElements()) {
                Hashtable evlRecord = (Hashtable) enumeration.nextElement();
                konpFields.put("MANDT", evlRecord.get("CLIENT"));
                konpFields.put("KRECH", evlRecord.get("EVALUATIONTYPE"));
            }
        }
        
        attributes.clear();
        attributes.put("SCALEID", scaleID);
        scaleTable = scaleRoot + "SCALEDEF";
        
        if(dbtools.isDBTable(scaleTable)) {
            dbResult = dbtools.getTableRecords(scaleTable,
                    (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDEFINITION"), _rfcConvertorMgr.createSelectPairs("SCALEDEFINITION", attributes));
            if(dbResult.size() > 1)
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:too many ScaleDef records for scaleID : " + scaleID);
            if(dbResult.size() == 0)
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:no ScaleDef records for scaleID : " + scaleID);
            
            Enumeration enumeration = dbResult.elements();
            while (enumeration.hasMoreElements()) {
                Hashtable defRecord = (Hashtable) enumeration.nextElement();
                konpFields.put("KZBZG", defRecord.get("SCALEBASETYPE"));
            }
        }
        return konpFields;
    }

    /**
     * Deletes the given scale lines. It returns true only when their count equals the number of
     * stored rate rows of the VARNUMH, and in that case the whole scale is removed. With 3 stored
     * lines and 3 deletions everything goes; with 1 deletion only that line goes.
     */
    private boolean deleteScales(String varnumh, String scaleRoot, String scaleID, String scaleBaseType, Vector scales, Hashtable result) throws Exception {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        Hashtable select = new Hashtable();
        Hashtable tmpScale;
        String scaleLINTable = "";
        if( (scales != null) && (scales.size() != 0)) {
            
            /**
             * check if all scale lines are being deleted (depending on KOPOS), if so
             * do not perform the double delete
             */
            //select - SCALERATE table
            select.put("CLIENT", _client);
            select.put("CONDITIONRECORDID", varnumh);
            //read - query database for existing rows
            String scaleTable = scaleRoot + "SCALEV01";
            Hashtable dbResult = dbtools.getTableRecords(scaleTable,
                    (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATE"), _rfcConvertorMgr.createSelectPairs("SCALERATE", select));
            if (dbResult.size() == scales.size()) {
                deleteScales(scaleRoot, select);
                return true;
            }
            
            Enumeration tmpEnum = scales.elements();
            while (tmpEnum.hasMoreElements()) {
                tmpScale = (Hashtable) tmpEnum.nextElement();
                
                //get kzbzg
                if (scaleBaseType == null || scaleBaseType.length() == 0) {
                    //select - SCALEDEF   table
                    select.clear();
                    // Without a known base type, the type is read from the scale definition, which
                    // must exist exactly once.
                    select.put("CLIENT", _client);
                    select.put("SCALEID", scaleID);
                    //read - query database for existing rows
                    scaleTable = scaleRoot + "SCALEDEF";
                    dbResult = dbtools.getTableRecords(scaleTable,
                            (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALEDEFINITION"),
                            _rfcConvertorMgr.createSelectPairs("SCALEDEFINITION", select));
                    if(dbResult.size() > 1)
                        throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:too many scale definition for scaleID : " + scaleID);
                    if(dbResult.size() == 0)
                        throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:no scale definition for scaleID : " + scaleID);
                    
                    Enumeration konmEnum = dbResult.elements();
                    while (konmEnum.hasMoreElements()) {
                        Hashtable tmpKonm = (Hashtable) konmEnum.nextElement();
                        scaleBaseType = (String)tmpKonm.get("SCALEBASETYPE");
                        scaleLINTable = (scaleRoot + "SC$__LIN").replace('$', scaleBaseType.charAt(0));
                    }
                } else {
                    scaleLINTable = (scaleRoot + "SC$__LIN").replace('$', scaleBaseType.charAt(0));
                }
                
                //physical delete - SCALELEVEL table
                select.clear();
                // The level and rate rows of one line are deleted directly in the database using
                // the line number KLFN1.
                select.put("CLIENT", _client);
                select.put("SCALEID", scaleID);
                select.put("SCALELINEID", tmpScale.get("KLFN1"));
                dbtools.delete(scaleLINTable, _rfcConvertorMgr.createDeletePairs("SCALELEVEL", select));
                
                //physical delete - SCALERATE table
                select.clear();
                scaleTable = scaleRoot + "SCALEV01";
                select.put("CLIENT", _client);
                select.put("CONDITIONRECORDID", varnumh);
                select.put("SCALELINEIDDIMENSION", tmpScale.get("KLFN1"));
                dbtools.delete(scaleTable, _rfcConvertorMgr.createDeletePairs("SCALERATE", select));
            }
        }
        return false;
    }
    
    /**
     * Update the scale information
     * @param varnumh
     * @param tableName
     * @param scaleGuid
     * @param konp
     * @param scale
     * @param result
     * @throws Exception
     */
    private void updateScales(String varnumh, String tableName, String scaleGuid, Hashtable konp, Hashtable scale, Hashtable result) throws Exception {
        
        // Queues UPDATE operations for one scale line's rate row and, when KZBZG is set, for its
        // level row. tableName is the CNL root, and scaleGuid is the stored scale id.
        Hashtable operationHash = null;
        NonNullHash scaleRate = new NonNullHash();  //SCALERATE
        NonNullHash scaleLevel = new NonNullHash(); //SC[kzbzg]__LIN
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        
        try {
            //*** read the table meta data for SCALERATE and SC[SCALEBASETYPE]__LIN table
            //SCALERATE
            String client = (String)konp.get("MANDT");
            //variable length table name
            String scaleRateName = tableName + "SCALEV01";
            
            TableConversion rateDef;
            if ((rateDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(scaleRateName)) == null) {
                //std template used generates the field mapping
                rateDef = getTableSchemeFromTemplate(scaleRateName, scaleRateName, "conditionMasterData", 10, "SCALERATE");
                checkTableCreation(scaleRateName, rateDef, null);
            }
            Vector records;
            // The rate table must exist in the database even after the scheme was ensured;
            // otherwise an error is raised.
            if (dbtools.isDBTable(scaleRateName)) {
                scaleRate.put("CLIENT", client);
                scaleRate.put("CONDITIONRECORDID", varnumh);
                scaleRate.put("SCALELINEIDDIMENSION", _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
                scaleRate.put("SCALEVALUE", _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KBETR")));
                scaleRate.put("EVALUATIONTYPE", konp.get("KRECH"));
                
                operationHash = new Hashtable();
                if((records = (Vector) result.get(scaleRateName)) == null) {
                    records = new Vector();
                }
                // The rate row is queued as UPDATE, keyed by client, VARNUMH and line number. The
                // line number and the value pass through the type convertor with code 10.
                operationHash.put(_rfcConvertorMgr.UPDATE, scaleRate);   //_rfcConvertorMgr.UPDATE -> update
                records.addElement(operationHash);
                result.put(scaleRateName, records);
                
            } else
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales: Table not existing : " + scaleRateName);
            
            //*** check if this scale has a scale base level, if so update the scale level row also
            String baseType = konp.get("KZBZG").toString();
            if (baseType != null && baseType.length() != 0) {
                // The level table is named from the first character of KZBZG and must exist in the
                // database, or an error is raised.
                String scaleLevelName = tableName + "SC" + baseType.charAt(0) + "__LIN";
                if (dbtools.isDBTable(scaleLevelName)) {
                    TableConversion levelDef;
                    if ((levelDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(scaleLevelName)) == null) {
                        //std template used generates the field mapping
                        levelDef = getTableSchemeFromTemplate(scaleLevelName, scaleLevelName, "conditionMasterData", 10, "SCALELEVEL");
                        checkTableCreation(scaleLevelName, levelDef, null);
                    }
                    scaleLevel.put("CLIENT", client);
                    scaleLevel.put("SCALEID", scaleGuid);
                    scaleLevel.put("SCALELINEID", _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
                    //the scale amount is the quantity (KSTBM) if set, otherwise the value (KSTBW)
                    Object scaleAmount = null;
                    // The scale amount is KSTBM when present, otherwise KSTBW.
                    if(scale.get("KSTBM") != null)
                        scaleAmount = scale.get("KSTBM");
                    else
                        scaleAmount = scale.get("KSTBW");
                    
                    scaleLevel.put("SCALEAMOUNT", scaleAmount);
                    
                    operationHash = new Hashtable();
                    if((records = (Vector) result.get(scaleLevelName)) == null) {
                        records = new Vector();
                    }
                    operationHash.put(_rfcConvertorMgr.UPDATE, scaleLevel);   //_rfcConvertorMgr.UPDATE -> update
                    records.addElement(operationHash);
                    result.put(scaleLevelName, records);
                } else
                    throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales: Table not existing : " + scaleLevelName);
            }
            
        } catch (Exception e) {
            // Every failure is rethrown as exc_internal_error.
            throw new exc_internal_error("updateScales " +"Delta mode : unexpected null value " + e.toString());
        }
    }

    /**
     * Method to create a new scale supplement record based on the input vector of
     * KONM records
     *
     * @param varnumh
     * @param scaleName
     * @param KONMWVector
     * @param konpRecord
     * @param result
     * @throws Exception
     */
    public void createScaleRecord(String varnumh, String scaleName, Vector KONMWVector, Hashtable konpRecord, Hashtable result) throws Exception {
        // Without KOPOS matching, every scale row becomes a line of one new scale.
        createScaleRecord(varnumh, scaleName, KONMWVector, konpRecord, false, result);
    }
    
    public void createScaleRecord(String varnumh, String scaleName, Vector KONMWVector, Hashtable konpRecord, boolean matchKOPOS, Hashtable result) throws Exception {
        
        // A null scale Vector creates nothing.
        if( KONMWVector == null)
            KONMWVector = new Vector();
        
        boolean scaleFound = false;
        String scaleGUID = "";
        // We must first do any INSERTS for the new rows we found...
        Enumeration enumKONMWVector = KONMWVector.elements();
        while (enumKONMWVector.hasMoreElements()) {
            Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
            // Only the first matching row creates the scale definition, and later rows reuse its
            // GUID. A KONP KOPOS of 1.0 with rows 1.0, 1.0 and 2.0 gives one definition and two
            // lines.
            if ( matchKOPOS && ((Double) konpRecord.get("KOPOS")).equals((Double) konmwRecord.get("KOPOS")) ) {
                //create a new scale record
                if(!scaleFound) {
                    scaleGUID = createScaleDefs(varnumh, "CNL" + scaleName, konpRecord, result);
                    scaleFound = true;
                }
                // An empty GUID means KZBZG was empty and no definition was queued, so no lines
                // are added. createScaleDefs has nevertheless already marked the VARNUMH as having
                // a scale.
                if(!scaleGUID.equalsIgnoreCase(""))
                    createScales(varnumh, "CNL" + scaleName, scaleGUID, konpRecord, konmwRecord, result);
                
                continue;
            }
            if ( !matchKOPOS) {
                //create a new scale record
                if(!scaleFound) {
                    scaleGUID = createScaleDefs(varnumh, "CNL" + scaleName, konpRecord, result);
                    scaleFound = true;
                }
                if(!scaleGUID.equalsIgnoreCase(""))
                    createScales(varnumh, "CNL" + scaleName, scaleGUID, konpRecord, konmwRecord, result);
            }
        }
    }
    
    /**
     * 
     * @param varnumh
     * @param kopos
     * @param scaleName
     * @param KONMWVector
     * @param KONPVector
     * @param result
     * @throws Exception
     */
    public void createScaleRecord(String varnumh, Double kopos, String scaleName, Vector KONMWVector, Vector KONPVector, Hashtable result) throws Exception {
        
        if( KONMWVector == null) {
            KONMWVector = new Vector();
        }
        
        if( KONPVector == null) {
            KONPVector = new Vector();
        }
        
        String scaleGUID = "";
        // We must first do any INSERTS for the new rows we found...
        Enumeration enumKONPVector = KONPVector.elements();
        while (enumKONPVector.hasMoreElements()) {
            Hashtable konpRecord = (Hashtable) enumKONPVector.nextElement();
            // Every KONP row with this KOPOS gets its own definition and GUID, plus all scale rows
            // with the same KOPOS as lines.
            if ( ((Double) konpRecord.get("KOPOS")).equals(kopos) ) {
                //create a new scale record
                scaleGUID = createScaleDefs(varnumh, "CNL" + scaleName, konpRecord, result);
                // find base scale value
                Enumeration enumKONMWVector = KONMWVector.elements();
                while (enumKONMWVector.hasMoreElements()) {
                    Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                    if ( ((Double) konmwRecord.get("KOPOS")).equals(kopos) )
                        createScales(varnumh, "CNL" + scaleName, scaleGUID, konpRecord, konmwRecord, result);
                }
            }
        }
    }
    
    public void createScaleRecord(String varnumh, String scaleName, Vector KONMWVector, Vector KONPVector, Hashtable result) throws Exception {
        
        if( KONMWVector == null) {
            KONMWVector = new Vector();
        }
        
        if( KONPVector == null) {
            KONPVector = new Vector();
        }
        
        // We must first do any INSERTS for the new rows we found...
        Enumeration enumKONPVector = KONPVector.elements();
        // Every KONP row gets its own definition, with the scale rows of its KOPOS as lines.
        while (enumKONPVector.hasMoreElements()) {
            Hashtable konpRecord = (Hashtable) enumKONPVector.nextElement();
            String scaleGUID = "";
            Double kopos = (Double) konpRecord.get("KOPOS");
            //create a new scale record
            
            scaleGUID = createScaleDefs(varnumh, "CNL" + scaleName, konpRecord, result);
            // find base scale value
            Enumeration enumKONMWVector = KONMWVector.elements();
            while (enumKONMWVector.hasMoreElements()) {
                Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                if ( ((Double) konmwRecord.get("KOPOS")).equals(kopos) ) {
                    createScales(varnumh, "CNL" + scaleName, scaleGUID, konpRecord, konmwRecord, result);
                }
            }
        }
    }
    


    private String createScaleDefs(String varnumh, String tableName, Hashtable konp, Hashtable result) throws Exception {
        Hashtable operationHash = null;
        NonNullHash scaleDim = new NonNullHash();
        NonNullHash scaleDefinition = new NonNullHash();
        NonNullHash scaleRateAdd = new NonNullHash();
        TableConversion dimDef;
        TableConversion rateAddDef;
        TableConversion definitionDef;
        Vector records;
        String scaleGuid;
        String client;
        String scaleDimName;
        String scaleRateAddName;
        String scaleDefinitionName;
        try {
            // The VARNUMH is marked as having a scale before the base type is checked.
            _hasScale.put(varnumh, Boolean.TRUE);
            String baseType = konp.get("KZBZG").toString();
            // An empty KZBZG yields an empty GUID and queues nothing.
            if (baseType.equalsIgnoreCase("") || baseType.length() == 0) {
                return "";
            }
            client = (String) konp.get("MANDT");
            // A fresh GUID is made on each call, so two definitions for one VARNUMH get different
            // scale ids.
            scaleGuid = GuidFactory.getGUID();
            scaleDimName = tableName + "SCALEDIM";
            if ((dimDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleDimName)) == null) {
                dimDef = getTableSchemeFromTemplate(scaleDimName, scaleDimName, "conditionMasterData",
                        10, "SCALEDIMENSION");
                checkTableCreation(scaleDimName, dimDef, null);
            }
            scaleDim.put("CLIENT", client);
            scaleDim.put("CONDITIONRECORDID", varnumh);
            // Every scale has one dimension, number 1, which links the condition record to the new
            // scale GUID.
            scaleDim.put("DIMENSIONNUMBER", new BigDecimal("1"));
            scaleDim.put("SCALEID", scaleGuid);

            operationHash = new Hashtable();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleDim);
            if ((records = (Vector) result.get(scaleDimName)) == null)
                records = new Vector();
            records.addElement(operationHash);
            result.put(scaleDimName, records);

            // SCALEEVL keeps the calculation type, rate unit, pricing unit and condition unit of
            // KONP for the whole scale.
            scaleRateAddName = tableName + "SCALEEVL";
            if ((rateAddDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleRateAddName)) == null) {
                rateAddDef = getTableSchemeFromTemplate(scaleRateAddName, scaleRateAddName, "conditionMasterData",
                        10, "SCALERATEADDITIONALDATA");
                checkTableCreation(scaleRateAddName, rateAddDef, null);
            }
            scaleRateAdd.put("CLIENT", client);
            scaleRateAdd.put("CONDITIONRECORDID", varnumh);
            scaleRateAdd.put("EVALUATIONTYPE", konp.get("KRECH"));
            scaleRateAdd.put("RATEUNIT", konp.get("KONWA"));
            scaleRateAdd.put("CONDITIONPRICINGUNIT",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, konp.get("KPEIN")));
            scaleRateAdd.put("CONDITIONUNIT", konp.get("KMEIN"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleRateAddName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleRateAdd);
            records.addElement(operationHash);
            result.put(scaleRateAddName, records);

            scaleDefinitionName = tableName + "SCALEDEF";
            if ((definitionDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleDefinitionName)) == null) {
                definitionDef = getTableSchemeFromTemplate(scaleDefinitionName, scaleDefinitionName,
                        "conditionMasterData", 10, "SCALEDEFINITION");
                checkTableCreation(scaleDefinitionName, definitionDef, null);
            }

            scaleDefinition.put("CLIENT", client);
            scaleDefinition.put("SCALEID", scaleGuid);
            scaleDefinition.put("SCALETYPE", konp.get("STFKZ"));
            scaleDefinition.put("SCALEBASETYPE", konp.get("KZBZG"));
            scaleDefinition.put("UNITOFMEASURE", konp.get("KONMS"));
            scaleDefinition.put("CURRENCYUNIT", konp.get("KONWS"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleDefinitionName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleDefinition);
            records.addElement(operationHash);
            result.put(scaleDefinitionName, records);

            // Callers pass the GUID to createScales as the SCALEID of each line.
            return scaleGuid;
        } catch (Exception e) {
            throw new exc_internal_error("CreateScaleDefs : null received record " + e.toString());
        }
    }

    private void updateScaleDefs(String varnumh, String tableName, Hashtable konp, String scaleGuid, Hashtable result) throws Exception {
        Hashtable operationHash = null;
        NonNullHash scaleDefinition = new NonNullHash();
        NonNullHash scaleRateAdd = new NonNullHash();
        TableConversion rateAddDef;
        TableConversion definitionDef;
        Vector records;
        String client;
        String scaleRateAddName;
        String scaleDefinitionName;
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        try {
            // Queues UPDATE operations for the SCALEEVL and SCALEDEF rows of an existing scale;
            // both tables must exist in the database.
            client = (String) konp.get("MANDT");
            scaleRateAddName = tableName + "SCALEEVL";
            if ((rateAddDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleRateAddName)) == null) {
                rateAddDef = getTableSchemeFromTemplate(scaleRateAddName, scaleRateAddName, "conditionMasterData",
                        10, "SCALERATEADDITIONALDATA");
                checkTableCreation(scaleRateAddName, rateAddDef, null);
            }
            if (!dbtools.isDBTable(scaleRateAddName)) {
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScaleDefs: Table not existing : "
                        + scaleRateAddName);
            }

            scaleRateAdd.put("CLIENT", client);
            scaleRateAdd.put("CONDITIONRECORDID", varnumh);
            scaleRateAdd.put("EVALUATIONTYPE", konp.get("KRECH"));
            scaleRateAdd.put("RATEUNIT", konp.get("KONWA"));
            scaleRateAdd.put("CONDITIONPRICINGUNIT",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, konp.get("KPEIN")));
            scaleRateAdd.put("CONDITIONUNIT", konp.get("KMEIN"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleRateAddName)) == null)
                records = new Vector();
            // The same fields as in createScaleDefs are queued as UPDATE instead of INSERT;
            // dimension rows are not touched.
            operationHash.put(_rfcConvertorMgr.UPDATE, scaleRateAdd);
            records.addElement(operationHash);
            result.put(scaleRateAddName, records);

            scaleDefinitionName = tableName + "SCALEDEF";
            if ((definitionDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleDefinitionName)) == null) {
                definitionDef = getTableSchemeFromTemplate(scaleDefinitionName, scaleDefinitionName,
                        "conditionMasterData", 10, "SCALEDEFINITION");
                checkTableCreation(scaleDefinitionName, definitionDef, null);
            }
            if (!dbtools.isDBTable(scaleDefinitionName)) {
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScaleDefs: Table not existing : "
                        + scaleDefinitionName);
            }

            scaleDefinition.put("CLIENT", client);
            scaleDefinition.put("SCALEID", scaleGuid);
            scaleDefinition.put("SCALETYPE", konp.get("STFKZ"));
            scaleDefinition.put("SCALEBASETYPE", konp.get("KZBZG"));
            scaleDefinition.put("UNITOFMEASURE", konp.get("KONMS"));
            scaleDefinition.put("CURRENCYUNIT", konp.get("KONWS"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleDefinitionName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.UPDATE, scaleDefinition);
            records.addElement(operationHash);
            result.put(scaleDefinitionName, records);

            return;
        } catch (Exception e) {
            throw new exc_internal_error("CreateScaleDefs : null received record " + e.toString());
        }
    }

    private void createScales(String varnumh, String tableName, String scaleGuid, Hashtable konp, Hashtable scale, Hashtable result) throws Exception {
        Hashtable operationHash = null;
        NonNullHash scaleRate = new NonNullHash();
        NonNullHash scaleLevel = new NonNullHash();
        TableConversion rateDef;
        TableConversion levelDef;
        Vector records;
        String client;
        String scaleRateName;
        String scaleLevelName;
        try {
            // Queues INSERTs for one scale line: a rate row always, and a level row only when
            // KZBZG is set.
            _hasScale.put(varnumh, Boolean.TRUE);
            client = (String) konp.get("MANDT");
            scaleRateName = tableName + "SCALEV01";
            if ((rateDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleRateName)) == null) {
                rateDef = getTableSchemeFromTemplate(scaleRateName, scaleRateName, "conditionMasterData",
                        10, "SCALERATE");
                checkTableCreation(scaleRateName, rateDef, null);
            }
            scaleRate.put("CLIENT", client);
            scaleRate.put("CONDITIONRECORDID", varnumh);
            scaleRate.put("SCALELINEIDDIMENSION",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
            scaleRate.put("SCALEVALUE",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KBETR")));
            scaleRate.put("EVALUATIONTYPE", konp.get("KRECH"));

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleRateName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleRate);
            records.addElement(operationHash);
            result.put(scaleRateName, records);

            String baseType = konp.get("KZBZG").toString();
            if (baseType == null || baseType.length() == 0) {
                return;
            }
            // The level table name is the root, then SC, then the first base-type character, then
            // __LIN: root CNLV__A_ with base type "B" gives CNLV__A_SCB__LIN.
            scaleLevelName = tableName + "SC" + baseType.charAt(0) + "__LIN";
            if ((levelDef = (TableConversion) _rfcConvertorMgr._globalScheme.get(scaleLevelName)) == null) {
                levelDef = getTableSchemeFromTemplate(scaleLevelName, scaleLevelName, "conditionMasterData",
                        10, "SCALELEVEL");
                checkTableCreation(scaleLevelName, levelDef, null);
            }

            scaleLevel.put("CLIENT", client);
            scaleLevel.put("SCALEID", scaleGuid);
            scaleLevel.put("SCALELINEID",
                    _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
            Object scaleAmount = null;
            if (scale.get("KSTBM") != null) {
                scaleAmount = (Object) scale.get("KSTBM");
            } else {
                scaleAmount = (Object) scale.get("KSTBW");
            }
            scaleLevel.put("SCALEAMOUNT", scaleAmount);

            operationHash = new Hashtable();
            if ((records = (Vector) result.get(scaleLevelName)) == null)
                records = new Vector();
            operationHash.put(_rfcConvertorMgr.INSERT, scaleLevel);
            records.addElement(operationHash);
            result.put(scaleLevelName, records);

            return;
        } catch (Exception e) {
            throw new exc_internal_error("CreateScaleRecord : null received record " + e.toString());
        }
    }

    private boolean hasRelatedKONP(Integer kopos, Vector KONP) throws Exception {
        if (KONP == null) {
            return false;
        }

        Enumeration enumeration = KONP.elements();

        while (enumeration.hasMoreElements()) {
            Hashtable KONPRecord = (Hashtable) enumeration.nextElement();
            // KOPOS is compared as a Double through the Integer's text, so 10 matches 10.0.
            Double koposDbl = new Double(kopos.toString());

            if (koposDbl.equals((Double) KONPRecord.get("KOPOS"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * V and TX, in any case, are padded to three characters with underscores; other applications
     * are used unchanged.
     */
    String getApplication(String application) {
        if (application.equalsIgnoreCase("V"))
            return ("V__");

        if (application.equalsIgnoreCase("TX"))
            return ("TX_");

        return application;
    }

    /**
     * A tables get the usage part A_; all others get none.
     */
    String getUsage(String srcName) {
        if (srcName.startsWith("A"))
            return ("A_");

        return "";
    }

    /**
     * Builds the full name part from application, usage and numbered suffix, for example
     * V__A_CUS905 for application "V".
     */
    private String createCNCTableName(String srcName, String application) {
        StringBuffer tableName = new StringBuffer(createScaleTableName(srcName, application));

        tableName.append(createSuffixTableName(srcName));

        return tableName.toString();
    }

    private String createSuffixTableName(String srcName) {
        StringBuffer tableName = new StringBuffer("");
        Object value = null;
        String condName = _rfcConvertorMgr.getIntFromTableName(srcName);
        try {
		// Same naming rule as in executeTMC1XConversion; a value not starting with a digit is
		// logged and yields an empty suffix.
		boolean isdigit = condName.matches("[0-9].*");
            if (isdigit == true) {
			value = Character.getNumericValue(condName.charAt(0));
                
			if (((((Integer)value).intValue()) >= 5 && !condName.equals("500")))
			{
				tableName.append("CUS"+condName);
			}
			else
			{
				tableName.append("SAP"+condName);
			}
		}
		else
		{
			_category.logT(500, _location, "The condition table name "+condName+" is not in correct format. The first character should be a digit. For more details, refer FAQ note#2246019");
		}
        } catch (NumberFormatException e) {
            _category.logT(500, _location, e.toString());
            throw e;
        }
        return tableName.toString();
    }

    private String createScaleTableName(String srcName, String application) {
        StringBuffer tableName = new StringBuffer("");

        tableName = new StringBuffer(getApplication(application));

        tableName.append(getUsage(srcName));

        return tableName.toString();
    }

    /**
     * Deletes the client's rows using whichever of MANDT or CLIENT the table has; returns false
     * when it has neither.
     */
    public boolean cleanTable(String tableDest)
            throws Exception {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();

        if (dbtools.isDBField(tableDest, "MANDT")) {
            dbtools.delete(tableDest, new sys_query_pair("MANDT", new sys_variant(_client)));
            return true;
        } else if (_rfcConvertorMgr.getDBTools().isDBField(tableDest, "CLIENT")) {
            dbtools.delete(tableDest, new sys_query_pair("CLIENT", new sys_variant(_client)));
            return true;
        }
        return false;
    }

    private void checkTableCreation(String tableName, TableConversion tableCnv, String viewName) throws Exception {
        DBTools dbtools = _rfcConvertorMgr.getDBTools();

        // On the first call only, _firstInitial records whether KEYMAP is empty for the client,
        // and the initial conversion then skips KEYMAP lookups.
        if (_initialCheck == false) {
            _firstInitial = isEmptyKeymapTable();
            _initialCheck = true;
        }

        // An existing table with the same definition is kept. Only an initial, non-request
        // download empties it for the client. It is dropped and recreated, with its view, only
        // when that cleaning is impossible.
        if (dbtools.isDBTable(tableName) && dbtools.hasSameDefinition(tableCnv)) {
            // Existing table is rebuilt only when it could not be cleaned for the client
            if (_rfcConvertorMgr._downloadType == 0 && !_rfcConvertorMgr._isRequestMode
                    && !cleanTable(tableName)) {
                // Rebuilding replaces the table with one matching the scheme when its client rows
                // could not be removed.
                dbtools.removeTable(tableName);
                dbtools.createTable(tableCnv);

                try {
                    if (viewName != null) {
                        // Logging is switched off while the view is checked and removed.
                        log_api.setEnabled(false);
                        if (dbtools.isDBTable(viewName)) {
                            dbtools.removeView(viewName);
                        }
                        log_api.setEnabled(true);
                    }
                } catch (Exception ex) {
                    _location.traceThrowableT(500, "Error removing view", ex);
                }
                if (viewName != null) {
                    dbtools.createView(viewName, tableCnv);
                }
            }
        } else {
            // A missing table, or one with another definition, is dropped if present and created
            // again, and its view is rebuilt; the stored rows are lost.
            try {
                if (viewName != null) {
                    log_api.setEnabled(false);
                    if (dbtools.isDBTable(viewName)) {
                        dbtools.removeView(viewName);
                    }
                    log_api.setEnabled(true);
                }
            } catch (Exception ex) {
                _location.traceThrowableT(500, "Error removing view", ex);
            }
            if (dbtools.isDBTable(tableName)) {
                dbtools.removeTable(tableName);
            }
            dbtools.createTable(tableCnv);
            if (viewName != null) {
                dbtools.createView(viewName, tableCnv);
            }
        }
    }

    private Hashtable extractOneEltVector(Vector oneEltVector) {
        if (oneEltVector == null) {
            return null;
        }

        // Groups with zero or several records give null, so the delta step treats them as absent.
        if (oneEltVector.size() != 1) {
            return null;
        }

        return (Hashtable) oneEltVector.firstElement();
    }

    /**
     * Adds the KONW rows into the KONM table and returns that table. KNUMHs found only in KONW
     * share their Vector with the KONW table.
     */
    private Hashtable mergeScaleRecords(Hashtable konm, Hashtable konw) {
        Enumeration enumKnumh = konw.keys();

        while (enumKnumh.hasMoreElements()) {
            String knumh = (String) enumKnumh.nextElement();
            Vector konmVector = (Vector) konm.get(knumh);
            Vector konwVector = (Vector) konw.get(knumh);

            if (konmVector == null) {
                konm.put(knumh, konwVector);
            } else {
                Enumeration enumKonwVector = konwVector.elements();

                while (enumKonwVector.hasMoreElements()) {
                    konmVector.add(enumKonwVector.nextElement());
                }
            }
        }

        return konm;
    }

    private boolean isEmptyKeymapTable() {
        try {
            DBTools dbtools = _rfcConvertorMgr.getDBTools();
            String destination = ((TableConversion) _rfcConvertorMgr._globalScheme.get("KEYMAP")).getDestinationName();

            // A missing KEYMAP table counts as empty.
            if (!dbtools.isDBTable(destination)) {
                return true;
            } else {
                Hashtable select = new Hashtable();

                select.put("CLIENT", _client);

                int rows = dbtools.countRows(destination, _rfcConvertorMgr.createSelectPairs("KEYMAP", select));

                if (rows <= 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            // Any error counts as not empty, so KEYMAP lookups still happen.
            return false;
        }
    }
}
