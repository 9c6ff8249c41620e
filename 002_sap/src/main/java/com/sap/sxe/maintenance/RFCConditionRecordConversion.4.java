package com.sap.sxe.maintenance;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.util.guid.GuidFactory;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Converts RFC condition tables (AXXX, KONH, KONM, KONP, KONV, KONW) into operations on CNC, CNS
 * and scale tables. Condition records are buffered per table and per KNUMH for a later CNC
 * conversion.
 */
public class RFCConditionRecordConversion
{

    private final RFCConvertorManager _rfcConvertorMgr;

    /**
     * Client used by the cloneCNCRecord variant that refreshes the condition buffer for the whole
     * client.
     */
    private String _client;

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
            DBTools dbtools = _rfcConvertorMgr.getDBTools();
            
            convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);
            TableConversion conditionFieldsTable = (TableConversion)_rfcConvertorMgr._globalScheme.get("CONDITIONTABLEFIELDS");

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
                        // APPLICATION is written into the buffered record itself, so the T681E
                        // buffer entry is changed as well as the inserted record.
                        resultRecord.put("APPLICATION", kappl);
                        // The clone without CONDITIONTABLEFIELDID builds the delete pairs, so
                        // existing lines are matched on their other fields whatever id they carry.
                        // The original record keeps its id for the insert.
                        resultRecordClone = (Hashtable)resultRecord.clone();
                        resultRecordClone.remove("CONDITIONTABLEFIELDID");
                        Hashtable operationHash = new Hashtable();

                        // clean the concerned lines, if needed    
                        dbtools.delete(conditionFieldsTable.getDestinationName(),
                                _rfcConvertorMgr.createDeletePairs("CONDITIONTABLEFIELDS", resultRecordClone));

                        operationHash.put(_rfcConvertorMgr.INSERT, resultRecord);    
                        records.addElement(operationHash);
                    }    
                    // The CONDITIONTABLEFIELDS key is present only when a T681E Vector was found
                    // for this id. Otherwise the returned table is empty.
                    result.put("CONDITIONTABLEFIELDS", records);
                    // mark the entry as processed in the t681e buffer
                    t681eTable.remove(id);
                    // The entry is replaced by a String rather than removed. A later call for the
                    // same id then finds a non-Vector value, which skips the conversion and sets
                    // alreadyTreated, so the T681E records are inserted only once.
                    t681eTable.put(id, id + " processed");
                }
                else
                    alreadyTreated = true;
            }

            // Scheme creation requests are generated only if the CNC template exists or
            // the AXXX has not been treated yet, and if the CNC Scheme has not already been created.
            TableConversion tmpTableCNC = (TableConversion)_rfcConvertorMgr._globalScheme.get("CNC_" + id);

            // CNC, CNA and CNS names all share this suffix, so the three objects of one condition
            // table stay paired.
            String suffix = createCNCTableName(id, kappl);
            String cncName = "CNC" + suffix;
            String cncViewName = "CNA" + suffix;

            // A scheme is created either when a CNC_ template exists or when the T681E entry was
            // not found as processed, and only if no scheme named cncName is registered yet. Each
            // CNC name therefore gets at most one scheme.
            if ((tmpTableCNC != null || alreadyTreated == false) &&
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
                // The field and index vectors are copied so that adding VARKEY fields below does
                // not change the CNC_ template.
                tableCNC.setFields(new Vector(tmpTableCNC.getFields()));
                tableCNC.putIndexFields("VARKEY", new Vector(tmpTableCNC.getIndex("VARKEY")));
                _rfcConvertorMgr.addConversion(tableCNC);

                // These six fields are added to the VARKEY index on top of the template's index
                // fields.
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

                // The scheme is registered in every case, but the DB table and the CNA view are
                // created only for registered condition tables.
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

            // A full download that is not a delta request buffers the record grouped by operation
            // code. Every other case uses the plain per-KNUMH buffer. The KONH, KONM, KONP, KONV
            // and KONW conversions apply the same rule.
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
            // Nothing is converted or buffered for KOTEXXX records; an empty result is always
            // returned.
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
            Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, recordValues);

            if ((_rfcConvertorMgr._downloadType == 1) && (_rfcConvertorMgr._deltaRequest == false))
            {
                bufferizeForCNCConversionWithOpCode(id, convertedRecord);
            }
            else
                bufferizeForCNCConversion(id, convertedRecord);           
    
            // KONH records only feed the CNC buffer, so this call contributes no direct
            // operations.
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
        // Records are grouped by KNUMH. Hashtable rejects null keys, so a record without KNUMH
        // throws here.
        knumh = (String)convertedRecord.get("KNUMH");
        knumhRecords = null;
        
        // Buffer layout is table name, then KNUMH, then a Vector of records in arrival order.
        // _tableBuffer must already be non-null.
        if ((tableHash = (Hashtable)_rfcConvertorMgr._tableBuffer.get(tableName)) != null)
        {
            if ((knumhRecords = (Vector)tableHash.get(knumh)) == null)
            {
                knumhRecords = new Vector();
                tableHash.put(knumh, knumhRecords);
            }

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
        Integer operationCode = _rfcConvertorMgr._operationCode;
        if ((_rfcConvertorMgr._downloadType == 1) && 
                (_rfcConvertorMgr._deltaRequest == false)) {
            
            // In a full non-delta download, NOOPCODE and INITIAL are both stored as UPDATE, so
            // these records join one UPDATE group.
            if ((operationCode.intValue() == RFCConvertorManager.NOOPCODE.intValue()) ||
                operationCode.intValue() == RFCConvertorManager.INITIAL.intValue())
                operationCode = RFCConvertorManager.UPDATE;
            }
        if ((tableHash = (Hashtable)_rfcConvertorMgr._tableBuffer.get(tableName)) != null)
        {
            if ((knumhRecords = (Vector)tableHash.get(knumh)) == null)
            {
                knumhRecords = new Vector();
                tableHash.put(knumh, knumhRecords);
            }
            else
            {
                for (enumeration = knumhRecords.elements(); enumeration.hasMoreElements();) {
                    operationHash = (Hashtable)enumeration.nextElement();
                    
                    // The record goes into the first operation group of this KNUMH that already
                    // holds its code. A new group is appended only when none matches, so each code
                    // appears at most once per KNUMH.
                    if ((convertedRecVector = (Vector)operationHash.get(operationCode)) != null) {
                        convertedRecVector.addElement(convertedRecord);
                        okFound = true;
                        break;
                    }
                }
            }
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
        // CNCRecord and resultRecord are the same object, so the old id must be read before
        // CONDITIONRECORDID is overwritten; cloneScales needs it to find the original scales.
        String oldVarnumh = (String)CNCRecord.get("CONDITIONRECORDID");
        Hashtable resultRecord = CNCRecord;
        try
        {
            cncTableDescription = (TableConversion)_rfcConvertorMgr._globalScheme.get(CNCName);
            if (cncTableDescription == null)
                return; // table not in catalog
            resultRecord.put("CLIENT", axxxRecord.get("MANDT"));
            resultRecord.put("CONDITIONRECORDID", varnumh);
            resultRecord.put("CONDITIONTYPE", axxxRecord.get("KSCHL"));
            resultRecord.put("VALIDITYENDTIMESTAMP", axxxRecord.get("DATBI"));
            String tmpStr = (String)axxxRecord.get("KFRST");
            // The release status is stored in lower case, e.g. "A" becomes "a".
            if (tmpStr != null)
                resultRecord.put("RELEASESTATUS", tmpStr.toLowerCase());
            resultRecord.put("VALIDITYSTARTTIMESTAMP", axxxRecord.get("DATAB"));
            resultRecord.put("GROUPID", axxxRecord.get("KNUMH"));
            // Load The CNC Record With Fields From AXXX
            int nb = cncTableDescription.getFields().size();
            // Both arrays are sized by the CNC field count. Slots past the last matched field stay
            // null.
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
                    // Field names are matched without regard to case, and the value is stored
                    // under the CNC spelling.
                    if (cncFieldName.equalsIgnoreCase(axxxFieldName))
                    {
                        resultRecord.put(cncFieldName, axxxRecord.get(axxxFieldName));
                        varkeysName[i] = cncFieldName;
                        varkeysValue[i] = (String)axxxRecord.get(axxxFieldName);
                        i ++;
                    }
                }
            }
            tmpStr = (String)axxxRecord.get("KBSTAT");
            if (tmpStr != null) {
                resultRecord.put("MAINTENANCESTATUS", tmpStr);
                resultRecord.put("KBSTAT", tmpStr);
            }
            Hashtable operationHash = new Hashtable();
            Vector records;
            operationHash.put(operationCode, resultRecord);
            // The records for a table are accumulated, so repeated calls append to the same Vector
            // in result.
            if ((records = (Vector)result.get(CNCName)) == null)
                records = new Vector();
            records.addElement(operationHash);
            result.put(CNCName, records);
            // The operation code is mapped for the buffer refresh: UPDATE becomes MODIFY, DELETE
            // stays DELETE, and any other code becomes CREATE.
            String operation = "CREATE"; 
            if (operationCode.intValue() ==  RFCConvertorManager.UPDATE.intValue())
                    operation =  "MODIFY";
            if (operationCode.intValue() == RFCConvertorManager.DELETE.intValue())
                    operation = "DELETE";
            // The condition table is passed as the last six characters of CNCName, so the name
            // must be at least six characters long. DATAB and DATBI must be SAPTimestamp values,
            // formatted as yyyyMMddHHmmss.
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
            // Any failure, including a bad cast or a missing value, is rethrown as
            // exc_internal_error with the cause text.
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
            // This variant refreshes the condition buffer for the whole client held in _client
            // rather than for one record.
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
        Hashtable cnsRecord = getCNSConditionRecord(oldVarnumh, CNSName);
        // An empty hashtable from the lookup means there is no CNS record to clone, and nothing is
        // added.
        if (cnsRecord.isEmpty() == false) {
            try
            {
                // CONDITIONRECORDID is replaced only when the CNS record already carries it.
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
        Hashtable scales = new Hashtable();
        // One GUID is drawn per call. Every cloned scale record that has a SCALEID gets this same
        // new id, so the cloned scales stay linked to each other.
        String scaleGuid = GuidFactory.getGUID();
        String tableName;
        TableConversion template, rateDef, dimDef, rateAddDef;
        String scaleRoot = getScaleRootName(table);
        Vector records;
        Enumeration tableEnum, recordEnum;
        
        // if no scale, return
        if (getScaleConditionRecord(oldVarnumh, table, scales) == false)
            return;
        // Otherwise, check if scales related tables exist. If not, creates them.
        tableName = scaleRoot + "SCALEV01";
        // Each scale table scheme is built from its template and created only when it is not yet
        // in the global scheme.
        if ((rateDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(tableName)) == null) {
            rateDef = getTableSchemeFromTemplate(tableName, tableName,
                    "conditionMasterData",
                    10,
                    "SCALERATE");
            checkTableCreation(tableName, rateDef, null);
        }
        // Only the tables whose names end in "__LIN" get a SCALELEVEL scheme, one per such table
        // found in the scales.
        for (tableEnum = scales.keys(); tableEnum.hasMoreElements();) {
            tableName = (String)tableEnum.nextElement();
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
            // Existing result vectors are reused, so scales from several records accumulate under
            // the same table name.
            if (result.get(tableName) == null) {
                records = new Vector();
                result.put(tableName, records);
            }
            else
                records = (Vector)result.get(tableName);
            for (recordEnum = ((Hashtable)scales.get(tableName)).elements(); recordEnum.hasMoreElements();) {
                record = (Hashtable)recordEnum.nextElement();
                // CONDITIONRECORDID and SCALEID are rewritten only when present, and other fields
                // are kept as read.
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
    
}
