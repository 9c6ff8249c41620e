package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.util.guid.GuidFactory;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RFCConditionRecordConversion {

    private static LocalizableCategory _category =
            LocalizableCategory.getCategory("/Dataloader");
    private static ILoggingHandle _location =
            LoggingServiceFactory.getLoggingHandle(RFCConditionRecordConversion.class);
    private final RFCConvertorManager _rfcConvertorMgr;
    private final Hashtable _hasScale = new Hashtable();
    private String oldTableName = "";
    private int counter = 0;
    private String _client;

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
            // Of the sorted result only slot 1 is used for KONP; for KONH slot 2 is preferred and
            // slot 1 is the fallback.
            Vector[] sortedVector = sortConditionRecords(KONPVector);
            insertKONPVector = sortedVector[1];
        }
        if (KONHVector != null) {
            Vector[] sortedVector = sortConditionRecords(KONHVector);
            if (sortedVector[2] != null) {
                sortedKONHVector = sortedVector[2];
            } else if (sortedVector[1] != null) {
                sortedKONHVector = sortedVector[1];
            }
            if (sortedKONHVector != null && sortedKONHVector.size() != 0) {
                // Only the first KONH record of the chosen group is passed on; with no KONH data
                // KONHRecord stays null.
                KONHRecord = (Hashtable) sortedKONHVector.firstElement();
            }
        }
        SAPTimestamp datbi = (SAPTimestamp) insertAxxxRecord.get("DATBI");
        SAPTimestamp datab = (SAPTimestamp) insertAxxxRecord.get("DATAB");

        //new keymap
        if (keyMapHTable.size() == 0) {
            //no KONP records -> insert one new CNC record
            if (insertKONPVector == null) {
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
                    // KOPOS arrives as a Double and is truncated to an int position, e.g. 2.0
                    // becomes 2.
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
            while (enumVarnumh.hasMoreElements()) {
                varnumh = (String) enumVarnumh.nextElement();
                keyMapRecord = (Hashtable) keyMapHTable.get(varnumh);
                CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);
                SAPTimestamp cncDatab = (SAPTimestamp) CncRecords.get("VALIDITYSTARTTIMESTAMP");
                SAPTimestamp cncDatbi = (SAPTimestamp) CncRecords.get("VALIDITYENDTIMESTAMP");
                SAPTimestamp keyMapDatab = (SAPTimestamp) keyMapRecord.get("DATAB");
                // The key map entry takes the incoming validity dates before the comparisons
                // below, but keyMapDatab was read first, so the checks still see the previous
                // start date.
                keyMapRecord.put("DATBI", (SAPTimestamp) insertAxxxRecord.get("DATBI"));
                keyMapRecord.put("DATAB", (SAPTimestamp) insertAxxxRecord.get("DATAB"));
                keyMapHTable.put(varnumh, keyMapRecord);
                // Only a CNC record whose validity start equals the incoming DATAB is reused; any
                // key map entry without such a match falls through to the DATBI check, and only an
                // entry with neither timestamp present raises an error.
                if ((cncDatab != null) && (cncDatab.equals(datab))) {
                    //key map start date differs -> clone into a new CNC record
                    if ((keyMapDatab != null) && !((keyMapDatab == null) || (keyMapDatab.equals(datab)))) {
                        varnumh = GuidFactory.getGUID();
                        updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT,
                                             true, CncRecords, insertAxxxRecord, null, keyMapRecord,
                                             KONMWVector, (Integer) keyMapRecord.get("KOPOS"), result);
                    } else {
                        updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.UPDATE, true,
                                             CncRecords, insertAxxxRecord,
                                             null, keyMapRecord, KONMWVector,
                                             (Integer) keyMapRecord.get("KOPOS"), result);
                    }
                } else if ((cncDatbi != null) && cncDatbi.equals(datbi)) {
                    // One new GUID is drawn per key map entry, so every matching KONP record in
                    // the loop below is cloned under the same new id.
                    varnumh = GuidFactory.getGUID();
                    if (insertKONPVector == null) {
                        updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT, false,
                                             CncRecords, insertAxxxRecord,
                                             null, null, null, null, result);
                    } else {
                        Enumeration enumeration = insertKONPVector.elements();
                        while (enumeration.hasMoreElements()) {
                            Hashtable KONPRecord = (Hashtable) enumeration.nextElement();
                            // The key map stores KOPOS as Integer while KONP delivers it as
                            // Double, so the stored value is turned into a Double before
                            // comparing; 3 becomes 3.0 and matches a KONP KOPOS of 3.0.
                            Double koposDbl = new Double(((Integer) keyMapRecord.get("KOPOS")).toString());
                            if ((koposDbl.equals((Double) KONPRecord.get("KOPOS")))) {
                                updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT, false,
                                                     CncRecords, insertAxxxRecord,
                                                     KONPRecord, null, KONMWVector,
                                                     (Integer) keyMapRecord.get("KOPOS"), result);
                            }
                        }
                    }
                } else if ((cncDatbi == null) && (cncDatab == null)) {
                    throw new exc_internal_error("Condition Record " + varnumh +
                                                 " does not exist!");
                }
            }

        }
        return result;
    }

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
        if (kopos != null) {
            updateScales(varnumh, kopos, "CNC" + cncName, KONPRecord, KONMWVector, konpOpCode, result);
        }
        //set flag hasScale for this variable key
        if (_hasScale.get(varnumh) != null) {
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
        createCNCRecord(varnumh, cncName, hasScale, supplementExist, opCode,
                        KONPRecord, KONHRecord, AxxxRecord, result);
        // Without a key map record a new entry is created, positioned by KONP's KOPOS when
        // present, otherwise by the kopos argument, which may be null.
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
        String oldVarnumh = (String) CncRecords.get("CONDITIONRECORDID");
        if (useAxxx) {
            cloneCNCRecord(varnumh, "CNC" + cncName, opCode, CncRecords, AxxxRecord, result);
        } else {
            cloneCNCRecord("CNC" + cncName, opCode, CncRecords, result);
        }
        // The CNS record is always cloned from the old record id to the new one, whichever CNC
        // clone variant ran.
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

    public void executeTMC1XDefinition(String id, Vector data) throws Exception {
        String conditionTable;
        Hashtable convertedRecord;
        Hashtable T681EHTable;
        Object tmpObj;
        TableConversion tableDescription;
        convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);
        conditionTable = (String) convertedRecord.get("GSTRU");
        // The condition tables are initialised only once per manager; the flag is set right after
        // the call.
        if (!_rfcConvertorMgr._initConditionTables) {
            _rfcConvertorMgr.initConditionTables();
            _rfcConvertorMgr._initConditionTables = true;
        }
        //do not convert condition names that are being processed
        if (_rfcConvertorMgr._tableBuffer != null &&
            (T681EHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("T681E")) != null) {
            tmpObj = T681EHTable.get(conditionTable);
            // A String stored under this name in the T681E buffer marks a condition that is being
            // processed, so its definition is skipped.
            if (tmpObj != null && tmpObj instanceof String) {
                return;
            }
        }
        // Names starting with A get both an AXXX finding scheme and a CNC_ master data scheme; any
        // other name gets only a KOTEXXX scheme.
        if (conditionTable.startsWith("A")) { //this TMC1X is for condition table definition
            //construct the available scheme from template for generating the tables descriptions
            tableDescription =
                    getTableSchemeFromTemplate(conditionTable, "", "conditionFindingEngine", 10,
                                               "AXXX");
            //check for variable key 
            String indicatorKeyField = "";
            // TMC1K rows describe variable key fields and other rows describe variable data
            // fields; the indicator is part of the table key used for the counter.
            if (id.equalsIgnoreCase("TMC1K")) {
                indicatorKeyField = "X";
            } else {
                indicatorKeyField = " ";
            }
            //reset the counter if the tablename has been changed
            if (!oldTableName.equals(conditionTable + indicatorKeyField)) {
                counter = 1;
            }
            oldTableName = conditionTable + indicatorKeyField;
            addVarKeyDat(id, tableDescription, convertedRecord, "KSCHL", "DATBI",
                         ((FieldConversion) tableDescription.getFields().lastElement()).getName(), counter);

            tableDescription =
                    getTableSchemeFromTemplate("CNC_" + conditionTable, "", "conditionMasterData", 10,
                                               "CONDITIONTABLESTRUCTURE");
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

        TableConversion tableDescription =
            (TableConversion) _rfcConvertorMgr._globalScheme.get(tableName);
        // The scheme is built only once per table name; later calls return the cached instance
        // with the fields added so far.
        if (tableDescription == null) {
            tableDescription =
                    new TableConversion(tableName, tableDest, tableType, conversion, "String", 
                                        null, "condition");
            TableConversion tableTemplate = null;


            if ((tableTemplate = (TableConversion) _rfcConvertorMgr._globalScheme.get(templateName)) !=
                null) {
                // The template's field vector is cloned, so changes to one table's fields leave
                // the template and other tables unchanged.
                Vector fields = (Vector) tableTemplate.getFields().clone();
                tableDescription.setFields(fields);
            } else {
                // A missing template is an internal error, and nothing is registered.
                throw new exc_internal_error("Non existing Template scheme : " +
                                             templateName);
            }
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
        String dest = (String) convertedRecord.get("STFNA");
        String defaultStringType = "string";
        // The type always ends up as unistring; the first assignment has no effect.
        defaultStringType = "unistring";
        field =
                new FieldConversion(dest, "", "string", defaultStringType, "", ((Double) convertedRecord.get("LENGTH")).intValue(),
                                    0, false, false);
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

        // Fields between startField and endField are held in newFields, and VARKEY goes in front
        // of the first held field with a higher sequence; when endField is reached the held fields
        // are flushed, adding VARKEY at the end if it was not yet placed. If endField never
        // appears, the held fields and VARKEY are lost.
        while (e.hasMoreElements()) {
            tmpField = (FieldConversion) e.nextElement();
            if (tmpField.getName().equalsIgnoreCase(endField)) {
                //VARKEY is not yet added
                if (!inserted) {
                    // This keeps VARKEY fields in sequence order, e.g. sequence 2 goes after an
                    // earlier VARKEY with sequence 1 and before one with sequence 3.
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
        tableDescription.setFields(tableFields);
    }

    /*
     * Modify/add VARDAT fields into the conversion scheme
     */
    private void addVarDat(TableConversion tableDescription, FieldConversion vadatField,
                          String startField) {
        Vector schemeFields = tableDescription.getFields();
        Vector tableFields = new Vector();
        FieldConversion tmpField;
        Enumeration e;
        e = schemeFields.elements();

        while (e.hasMoreElements()) {
            tmpField = (FieldConversion) e.nextElement();
            if (tmpField.getName().equalsIgnoreCase(startField)) {
                // The new VARDAT field goes before startField only when startField has a higher
                // sequence, and otherwise right after it; if startField is absent the field is not
                // added.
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

    public Hashtable executeTMC1XConversion(String id, Vector data) throws Exception {

        Hashtable resultRecord = new Hashtable();
        Hashtable convertedRecord = null;
        String tableName;
        Vector AxxxVector;
        Hashtable T681EHTable;
        Object tmpObj;

        convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id,data);
        tableName = (String) convertedRecord.get("GSTRU");
        // KOT tables produce no T681E entry.
        if (tableName.startsWith("KOT")) {
            return new Hashtable();
        }
        if (tableName.startsWith("A")) {
            resultRecord.put("USAGE", "A");
        } //generate the name of CONDITIONTABLENAMEPART
        try {
            String condName = _rfcConvertorMgr.getIntFromTableName(tableName);
            boolean isdigit = condName.matches("[0-9].*");
            if (isdigit) {
                int value = 0;
                // Only the first digit matters: a name starting with 5 to 9 is a customer table
                // (CUS), except exactly 500, which stays SAP; e.g. 901 gives CUS901 and 005 gives
                // SAP005.
                value = Character.getNumericValue(condName.charAt(0));
                if (value >= 5 && !condName.equals("500")) {
                    resultRecord.put("CONDITIONTABLENAMEPART", "CUS" + condName);
                } else {
                    resultRecord.put("CONDITIONTABLENAMEPART", "SAP" + condName);
                }
            } else {
                // A name that does not start with a digit is only logged and gets no
                // CONDITIONTABLENAMEPART; conversion continues.
                _category.logT(500, _location, "The condition table name "+ condName + " is not in correct format. The first character should be a digit. For more details, refer FAQ note#2246019");
            }
        } catch (NumberFormatException e) {
            _category.logT(500, _location, e.toString());
            throw e;
        }
        resultRecord.put("APPLICATION",
                         _rfcConvertorMgr._typeConvertor.typeConvert(1, null));
        //check for variable key
        if (id.equalsIgnoreCase("TMC1K")) {
            resultRecord.put("INDICATORKEYFIELD", "X");
        } else {
            resultRecord.put("INDICATORKEYFIELD", " ");
        }
        // The field id is the shared counter, which is reset by executeTMC1XDefinition and
        // incremented here once per field.
        resultRecord.put("CONDITIONTABLEFIELDID", "" + counter);
        counter++;
        resultRecord.put("CONDITIONTABLEFIELD", convertedRecord.get("STFNA"));
        // write the resultRecord to T681E table
        if ((T681EHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("T681E")) !=
            null) {
            //if the tableName is already in the hashtable, it may a condition name that is being converted
            tmpObj = T681EHTable.get(tableName);
            // A String entry marks a condition being processed, so no field record is added,
            // although the counter has already advanced.
            if (tmpObj instanceof String) {
                return new Hashtable();
            }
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
        // The real output goes into the T681E buffer; callers always get an empty table.
        return new Hashtable();
    }
}
