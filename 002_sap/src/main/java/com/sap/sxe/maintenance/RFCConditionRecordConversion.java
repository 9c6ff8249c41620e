package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.util.Util;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.util.guid.GuidFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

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

   private final String CONDITIONTABLEFIELDS = "CONDITIONTABLEFIELDS";
   public final String KEYMAP = "KEYMAP";
   private final String SCALEDEFINITION = "SCALEDEFINITION";
   private final String SCALEDEFINITION_EXT = "SCALEDEF";
   private final String SCALEDIMENSION = "SCALEDIMENSION";
   private final String SCALEDIMENSION_EXT = "SCALEDIM";
   private final String SCALELEVEL = "SCALELEVEL";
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

   private static HashSet<String> conditionTableFilter = null;

   // positions of the operation groups in the array returned by sortConditionRecords
   private static final int DELETE_SORTEDVECTOR = 0;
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
      // A null filter means every table is accepted, as do null names and names not starting with
      // "A"; only A-tables are looked up, upper-cased, in the filter set.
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
      // The filter is cleared first, so a reset, or a property value of f, false, n or 0 in any
      // case, leaves all tables accepted.
      conditionTableFilter = null;
      if (!resetInstead) {
         // check local property
         String propertyValue = Util.readLocalProperty(FILTER_PROP);

         // The local property takes precedence; the system property is read only when no local
         // value exists.
         if (propertyValue == null) {
            propertyValue = System.getProperty(FILTER_PROP);
         }

         // A missing or blank property value keeps the filter active, so filtering is on unless
         // explicitly switched off.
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
      // Kept outside the try so the finally block can close it on every exit path, including the
      // early returns.
      InputStream inputStream = null;

      try {
         File f = new File(filterFileName);
         HashSet<String> toReturn = new HashSet<String>();

         // read filter file
         if (f.isFile()) {
            // An existing file path is read directly; any other name is resolved as a dataloader
            // resource.
            inputStream = new FileInputStream(filterFileName);
         } else {
            inputStream = StaticFileLocationHandler.getDataloaderResourceAsStream(filterFileName);
         }

         // No file and no resource means no filter, so every condition table is accepted.
         if (inputStream == null) {
            return null;
         }

         BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

         String s = "";
         int index = 0;

         while ((s = in.readLine()) != null) {
            // Comment lines and lines without "=" are skipped; for "table=A005,x" the key is
            // "table" and the value part "A005,x".
            if (s.startsWith("#") || (index = s.indexOf("=")) == -1) {
               continue;
            }
            String type = s.substring(0, index).toLowerCase();
            // The pre-increment moves past the "=" so the tokenizer sees only the value part.
            StringTokenizer tok = new StringTokenizer(s.substring(++index), ",");
            // Any key starting with "table" (case-insensitive) counts; only its first
            // comma-separated token is used.
            if (type.startsWith("table")) {
               String tabname = "";
               if (tok.hasMoreElements()) {
                  tabname = tok.nextToken().toUpperCase();
               }

               // An "A*" entry accepts all condition tables and ends reading immediately,
               // discarding entries already collected.
               if (tabname.equals("A*")) { // all condition tables accepted
                  in.close();
                  return null;
               }

               // A184 is never added to the set, so once a filter is active that table is always
               // rejected.
               if (!tabname.equals("A184")) {
                  toReturn.add(tabname);
               }
            }
         }

         // A file with no usable table entries also yields null, which means no filtering rather
         // than rejecting everything.
         if (toReturn.size() > 0) {
            in.close();
            return toReturn;
         }
         in.close();
         return null;
      } catch (IOException e) {
         // A read error switches filtering off instead of failing the caller.
         return null;
      } finally {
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
      _rfcConvertorMgr = rfcConvertorMgr;
      _client = _rfcConvertorMgr.getClient();
      // Every conversion depends on the client, so construction fails fast when the manager has
      // none.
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
      // Download type 0 is the initial run; a delta run with a pending delta request is also
      // processed as a full initial conversion.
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
      // The application is fixed to "V" for every record and CNC/CNS name built here.
      String kappl = new String("V"); // TODO find correct kappl
      DBTools dbtools = null;

      try {
         // A failure here is only traced, leaving dbtools null, so the delete below would then
         // fail and surface as a database error.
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
      // Only the T681E buffer drives this method; without it nothing is written and only the
      // request set is cleared.
      if (_rfcConvertorMgr._tableBuffer != null) {
         if ((T681EHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("T681E")) != null) {

            Enumeration enumT681EKeys = T681EHTable.keys();
            while (enumT681EKeys.hasMoreElements()) {
               id = (String) enumT681EKeys.nextElement();

               // Null keys are skipped; Hashtable cannot hold them, so this only guards the cast.
               if (id == null) {
                  continue;
               }

               // get the Axxx records
               tmpObj = T681EHTable.get(id);

               /***********************************************************************************************
                * FOR EACH A-TABLE IN CONDITION FIELDS STRUCTURE
                ***********************************************************************************************/
               if (tmpObj != null && tmpObj instanceof Vector) { // Work on Axxx

                  Vector AxxxVector = (Vector) tmpObj;
                  Enumeration enumAxxxVector = AxxxVector.elements();

                  /**************************************************************************************************
                   * FIRST DELETES & THEN UPDATE THE CONDITION FIELDS TABLE
                   **************************************************************************************************/
                  while (enumAxxxVector.hasMoreElements()) {
                     // Each record is tagged with the application before its delete pairs are
                     // built, so the delete key includes it.
                     resultRecord = (Hashtable) enumAxxxVector.nextElement();
                     resultRecord.put("APPLICATION", kappl);
                     // delete from front end
                     Hashtable operationHash = new Hashtable();

                     try {
                        // The existing front-end row is deleted before the insert is queued,
                        // turning the insert into a replace.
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

                  // The same records vector is reused for every table, so the result accumulates
                  // entries from all A-tables seen so far.
                  result.put(CONDITIONTABLEFIELDS, records);

                  // preserve memory
                  T681EHTable.remove(id);
                  // The record vector is replaced by a marker string, so a later call sees a
                  // non-Vector value and treats the table as already handled.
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

               String suffix = createCNCTableName(id, kappl);
               String cncName = "CNC" + suffix;
               String cncViewName = "CNA" + suffix;

               // Skips when no CNC template exists for an already handled table, or when the CNC
               // table is already registered in the scheme.
               if ((tmpTableCNC == null) && alreadyTreated
                     || _rfcConvertorMgr._globalScheme.get(cncName) != null) {
                  continue;
               }

               /**********************************************************************************************************
                * CREATE THE CNC TABLES
                **********************************************************************************************************/
               try {

                  // If no template exists for a freshly processed table, tmpTableCNC is null and
                  // the exception is caught and traced below.
                  TableConversion tableCNC =
                        new TableConversion(cncName, cncName, tmpTableCNC.getEngine(),
                              tmpTableCNC.getConversion(), tmpTableCNC.getDefaultFieldType(),
                              tmpTableCNC.getDefaultFieldValue(), tmpTableCNC.getType());

                  /**
                   * INIT THE CNC TABLE
                   */

                  tableCNC.setFields(new Vector(tmpTableCNC.getFields()));
                  // The template's VARKEY index is copied first so the fields added below extend
                  // it rather than replace it.
                  tableCNC.putIndexFields("VARKEY", new Vector(tmpTableCNC.getIndex("VARKEY")));

                  /**
                   * ADD CNC TABLE AS DATACONTAINER INPUT FIELD
                   */

                  _rfcConvertorMgr.addConversion(tableCNC);

                  /**
                   * CREATE THE INDEX FIELDS OF CNC TABLE
                   */
                  FieldConversion index;
                  // These six fields are appended in order to the VARKEY index; changing the order
                  // changes the index definition.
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

                  tableCNS =
                        getTableSchemeFromTemplate(cnsName, "", "conditionMasterData", 10,
                              CONDITIONTABLEADDLDATASTRUCTURE);

                  /**
                   * CREATE THE NEEDED DATABASE OBJECTS
                   */
                  checkTableCreation(cnsName, tableCNS, null);

               } catch (Exception e) {
                  // Failures for one table are only traced, so the remaining tables are still
                  // processed.
                  _location.traceThrowableT(500, "Exception Details", e);
               }
            }
         }
      }
      // clear request structure for next update
      _request2delete.clear();
      // Returns the result with CONDITIONTABLEFIELDS inserts and the newly registered CNC/CNS
      // tables.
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
      Hashtable AxxxHTable = null;
      Hashtable KONPHTable = null; // key : KNUMH
      Hashtable KONHHTable = null; // key : KNUMH
      Hashtable KONMWHTable = null; // key : KNUMH
      Vector KONMWVector = null;
      boolean hasScale = false;

      if (_rfcConvertorMgr._tableBuffer != null) {
         // Both KONP and KONH must be buffered; otherwise the buffer is left untouched and the
         // result returned unchanged.
         if (((KONPHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONP")) != null)
               && ((KONHHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONH")) != null)) {
            Hashtable konm = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONM");
            Hashtable konw = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONW");

            // Scale records come from KONM, KONW, or both merged; with neither, no scales are
            // written.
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
               // KONP records without a matching KONH are dropped silently.
               if ((KONHVector = (Vector) KONHHTable.get(knumh)) == null) {
                  // there should be a KONH for every KONP
                  continue;
               }

               /*****************************************************************************************************
                * FOR EACH NAME OF CONDITION TABLE (A***)
                *****************************************************************************************************/
               Enumeration enumTableBuffer = _rfcConvertorMgr._tableBuffer.keys();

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
                  // An A-table with no record for this KNUMH contributes nothing for it.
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

                  // Every KONP × KONH × A-table record combination yields one CNC record for this
                  // KNUMH.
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

                           String scaleName =
                                 createScaleTableName(AxxxName, (String) axxxRecord.get("KAPPL"));
                           String cncName =
                                 scaleName + createSuffixTableName(AxxxName);

                           /*************************************************************************************
                            * CREATE THE SCALE TABLE FOR CORRESPONDANT RECORD
                            *************************************************************************************/
                           if (KONMWHTable != null) {
                              try {
                                 KONMWVector = (Vector) KONMWHTable.get(knumh);

                                 if (KONMWVector != null) {
                                    hasScale = true;

                                    String kzbzg = (String) konpRecord.get("KZBZG");
                                    // Only an empty KZBZG disables scales; a null KZBZG keeps them
                                    // on.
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
                                 // A scale lookup failure is logged and hasScale keeps its
                                 // previous value, which may come from the prior record.
                                 ExceptionLog.getInstance().exception(_category, 500, e);
                              }
                           }

                           /* In request mode delete the existing records for the key first */
                           if ((_rfcConvertorMgr._downloadType == 0
                                 && _rfcConvertorMgr._isRequestMode)
                                 || (_rfcConvertorMgr._downloadType == 1 && _rfcConvertorMgr._deltaRequest)) {

                              // In request mode the existing CNC records for this key are deleted
                              // first, so the incoming data replaces them.
                              String table = "CNC" + cncName;
                              Vector varnumhs = getCNCOnVarkey(axxxRecord, AxxxName, table);
                              Enumeration enumeration = varnumhs.elements();

                              while (enumeration.hasMoreElements()) {
                                 String foundVarnumh = (String) enumeration.nextElement();

                                 // VARNUMHs written earlier in this run are skipped so the run
                                 // does not delete its own records.
                                 if (_request2delete.get(foundVarnumh) != null) {
                                    // key already handled in this run, so don't delete
                                    continue;
                                 }

                                 // delete the condition record found for the key
                                 deleteConditionRecord(foundVarnumh, table, true);
                              }
                           }

                           Hashtable resultKey = null;

                           // Once _firstInitial is set, KEYMAP lookup is skipped and every record
                           // gets a new VARNUMH.
                           if (_firstInitial != true) {
                              resultKey = getKeymapRecord(konpRecord, axxxRecord, new Hashtable());
                           }

                           String varnumh;

                           // KOPOS is expected as a Double; a different type or null throws here.
                           if (resultKey == null || resultKey.size() == 0) {
                              // no KEYMAP exist => create a new one
                              varnumh = GuidFactory.getGUID();
                              // Build a Keymap record and put it into the result record
                              createKeymapRecord(varnumh, new Integer(((Double) konpRecord
                                    .get("KOPOS")).intValue()), axxxRecord, result);
                           } else {
                              varnumh = (String) resultKey.get("VARNUMH");
                           }

                           // Marks the VARNUMH as produced in this run, protecting it from the
                           // request-mode delete above.
                           _request2delete.put(varnumh, Boolean.FALSE);

                           if (hasScale) {
                              createScaleRecord(varnumh, scaleName, KONMWVector, konpRecord, true,
                                    result);
                           }

                           // The scale flag is taken from _hasScale, presumably set by
                           // createScaleRecord; without an entry the CNC record is written without
                           // scale.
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

                           createCNCRecord(varnumh, cncName, hasScale, false, // supplement
                                                                              // allways false
                                 ConvertorManager.INSERT, konpRecord, konhRecord, axxxRecord,
                                 result);

                           // The listener is notified once per written CNC record, so the same
                           // VARNUMH may be reported several times.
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
            return result;
         }
      }
      return result;
   }

   /**
    * Removes records from the buffer.
    */
   public void clearConditionBuffer() {
      // Removing during key enumeration is permitted for Hashtable, since its enumerations are not
      // fail-fast.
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
      // Scale flags are per run, so they are cleared together with the buffer.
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
      // Slots without a matching operation stay null, so callers must check each entry.
      Vector[] returnVector = new Vector[4];
      Enumeration enumeration = vector.elements();

      while (enumeration.hasMoreElements()) {
         Hashtable operationCodeHash = (Hashtable) enumeration.nextElement();
         Enumeration enum2 = operationCodeHash.keys();

         while (enum2.hasMoreElements()) {
            Integer operationCode = (Integer) enum2.nextElement();

            // Each hashtable contributes only its first recognised key; later hashtables with the
            // same operation overwrite the earlier vector.
            if (operationCode.intValue() == ConvertorManager.DELETE.intValue()) {
               returnVector[DELETE_SORTEDVECTOR] =
                     (Vector) operationCodeHash.get(operationCode);
               break;
            }

            // NOOPCODE, INITIAL and INSERT share the insert slot.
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

}
