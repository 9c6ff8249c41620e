package com.sap.sxe.maintenance;
import com.sap.sxe.sys.exc.exc_internal_error;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RFCConditionRecordConversion {
    
    private final RFCConvertorManager _rfcConvertorMgr;
    
    private final Hashtable _hasScale = new Hashtable();
    
    /** the CRM client needed for SCALE** tables */
    private String _client;
    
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
            if ( konpOpCode.equals(_rfcConvertorMgr.NOOPCODE) || konpOpCode.equals(_rfcConvertorMgr.INITIAL) ||
                    konpOpCode.equals(_rfcConvertorMgr.INSERT) ) {
                // Only index 1 of the sorted scales is handed over here, with KOPOS matching on.
                // If scalesAvailable is false, sortedScalesVector is still null and this line
                // throws a NullPointerException. That happens when KONP has a non-empty KZBZG
                // other than "0" but there are no scale lines.
                createScaleRecord(varnumh, scaleRoot.substring(3), sortedScalesVector[1], konp, true, result);
            }
            
            /**
             * Section to perform Update for a condition record
             */
            if (konpOpCode.equals(_rfcConvertorMgr.UPDATE)) {
                // A null scaleID means no scale is stored yet for this record. That decides below
                // whether the lines are created from scratch or applied as a delta.
                scaleID = getScaleID(_client, varnumh, scaleRoot);
                if( scaleID != null)
                    _hasScale.put(varnumh, Boolean.TRUE);
                
                if( (scaleID == null) && (scalesAvailable) && (sortedScalesVector[1] != null) )
                    //create all scale records
                    createScaleRecord(varnumh, scaleRoot.substring(3), sortedScalesVector[1], konp, true, result);
                else if( (scaleID != null) && (!scalesAvailable) )
                    updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                else {
                    if ( (scalesAvailable) && (sortedScalesVector[1] != null) ) {
                        //create new scale records
                        updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                        Enumeration enumKONMWVector = sortedScalesVector[1].elements();
                        while (enumKONMWVector.hasMoreElements())  {
                            Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                            // KOPOS is stored in the scale line as a Double, while the caller
                            // passes an Integer. The Integer is turned into a Double through its
                            // string form so that equals() compares equal types, for example
                            // Integer 10 becomes Double 10.0. Comparing the Integer to the Double
                            // directly would always be false.
                            if(((Double) konmwRecord.get("KOPOS")).equals(new Double(kopos.toString()))) {
                                createScales(varnumh, scaleRoot, scaleID, konp, konmwRecord, result);
                            }
                        }
                    }
                    // The order is create, then update, then delete. A delete that removes every
                    // line is checked last, against the rows as they stand after the earlier steps
                    // have been queued.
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
                        // deleteScales returns true only when every stored scale line of this
                        // record is being removed. In that case the whole scale is gone, so no
                        // scale definition is rewritten. Instead the record is marked as having no
                        // scale, and its supplement may be dropped.
                        if(!deleteScales(varnumh, scaleRoot, scaleID, scaleBaseType, sortedScales, result))
                            updateScaleDefs(varnumh, scaleRoot, konp, scaleID, result);
                        //delete condition supplement
                        else {
                            _hasScale.put(varnumh, Boolean.FALSE);
                            // The condition record supplement is removed only when the KONP record
                            // gives no other reason to keep it.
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
            // scaleID is still the empty string here, because it is assigned only inside the KONP
            // branch and that branch needs konpAvailable. This lookup therefore always runs when
            // there is no KONP.
            if(scaleID.length() ==  0) {
                //get scaleID
                scaleID = getScaleID(_client, varnumh, scaleRoot);
                if( scaleID != null)
                    _hasScale.put(varnumh, Boolean.TRUE);
            }
            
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
                    // A null base type makes deleteScales read SCALEBASETYPE from the stored scale
                    // definition, since there is no KONP to supply KZBZG.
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
        DBTools dbtools = _rfcConvertorMgr.getDBTools();
        
        Hashtable konpFields = new Hashtable();
        Hashtable attributes = new Hashtable();
        Hashtable dbResult = null;
        String scaleTable = scaleRoot + "SCALEEVL";
        attributes.put("CONDITIONRECORDID", varnumh);
        
        if(dbtools.isDBTable(scaleTable)) {
            dbResult = dbtools.getTableRecords(scaleTable,
                    (TableConversion) _rfcConvertorMgr._globalScheme.get("SCALERATEADDITIONALDATA"), _rfcConvertorMgr.createSelectPairs("SCALERATEADDITIONALDATA", attributes));
            if(dbResult.size() > 1)
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:too many ScaleLevel records for varnumh: " + varnumh);
            if(dbResult.size() == 0)
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales:no ScaleLevel records for varnumh: " + varnumh);
            
            Enumeration enumeration = dbResult.elements();
            // The size checks above guarantee that this loop runs exactly once.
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
     * Deletes the given scale lines from the level table and from the rate table. It returns true
     * only when the number of stored rate rows equals the number of lines to delete. In that case
     * every line of the record is removed in one call and the per-line deletes are skipped. An
     * empty or null list deletes nothing and returns false.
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
            // This compares counts only, not line identities. For example, 3 stored rows and 3
            // lines requested counts as a full delete.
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
                        // The level table name puts the first character of the base type in place
                        // of '$'. For a root "CNLX" and base type "B...", the result is
                        // "CNLXSCB__LIN".
                        scaleLINTable = (scaleRoot + "SC$__LIN").replace('$', scaleBaseType.charAt(0));
                    }
                } else {
                    scaleLINTable = (scaleRoot + "SC$__LIN").replace('$', scaleBaseType.charAt(0));
                }
                
                //physical delete - SCALELEVEL table
                select.clear();
                select.put("CLIENT", _client);
                select.put("SCALEID", scaleID);
                select.put("SCALELINEID", tmpScale.get("KLFN1"));
                // The level row is keyed by scale ID, while the rate row below is keyed by
                // condition record ID. KLFN1 identifies the line in both tables.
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
            // The table scheme is built from the template only the first time this table name is
            // seen. After that the cached entry in the global scheme is used.
            if ((rateDef = (TableConversion)_rfcConvertorMgr._globalScheme.get(scaleRateName)) == null) {
                //std template used generates the field mapping
                rateDef = getTableSchemeFromTemplate(scaleRateName, scaleRateName, "conditionMasterData", 10, "SCALERATE");
                checkTableCreation(scaleRateName, rateDef, null);
            }
            Vector records;
            if (dbtools.isDBTable(scaleRateName)) {
                scaleRate.put("CLIENT", client);
                scaleRate.put("CONDITIONRECORDID", varnumh);
                scaleRate.put("SCALELINEIDDIMENSION", _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KLFN1")));
                scaleRate.put("SCALEVALUE", _rfcConvertorMgr._typeConvertor.typeConvert(10, scale.get("KBETR")));
                scaleRate.put("EVALUATIONTYPE", konp.get("KRECH"));
                
                operationHash = new Hashtable();
                // Operations are appended to the list already kept under this table name, so
                // earlier queued operations are preserved in their original order.
                if((records = (Vector) (Vector) result.get(scaleRateName)) == null) {
                    records = new Vector();
                }
                operationHash.put(_rfcConvertorMgr.UPDATE, scaleRate);   //_rfcConvertorMgr.UPDATE -> update
                records.addElement(operationHash);
                result.put(scaleRateName, records);
                
            } else
                throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales: Table not existing : " + scaleRateName);
            
            //*** check if this scale has a scale base level, if so update the scale level row also
            String baseType = konp.get("KZBZG").toString();
            // This null check never catches a missing KZBZG. toString() above would already have
            // thrown, and the catch turns that into an internal error.
            if (baseType != null && baseType.length() != 0) {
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
                    // The quantity is preferred whenever it is present, even if it is zero. The
                    // value is used only when no quantity is set at all.
                    if(scale.get("KSTBM") != null)
                        scaleAmount = scale.get("KSTBM");
                    else
                        scaleAmount = scale.get("KSTBW");
                    
                    scaleLevel.put("SCALEAMOUNT", scaleAmount);
                    
                    operationHash = new Hashtable();
                    if((records = (Vector) (Vector) result.get(scaleLevelName)) == null) {
                        records = new Vector();
                    }
                    operationHash.put(_rfcConvertorMgr.UPDATE, scaleLevel);   //_rfcConvertorMgr.UPDATE -> update
                    records.addElement(operationHash);
                    result.put(scaleLevelName, records);
                } else
                    throw new exc_internal_error("RFCConditionRecordConversion:UpdateScales: Table not existing : " + scaleLevelName);
            }
            
        } catch (Exception e) {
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
        // Without KOPOS matching, every scale line passed in is attached to this one KONP record.
        createScaleRecord(varnumh, scaleName, KONMWVector, konpRecord, false, result);
    }
    
    /**
     * At most one scale definition is created per call, and it is created lazily on the first
     * qualifying line. All further lines share its GUID. An empty GUID skips the lines but does
     * not stop the loop. A null vector of lines creates nothing.
     */
    public void createScaleRecord(String varnumh, String scaleName, Vector KONMWVector, Hashtable konpRecord, boolean matchKOPOS, Hashtable result) throws Exception {
        
        if( KONMWVector == null)
            KONMWVector = new Vector();
        
        boolean scaleFound = false;
        String scaleGUID = "";
        // We must first do any INSERTS for the new rows we found...
        Enumeration enumKONMWVector = KONMWVector.elements();
        while (enumKONMWVector.hasMoreElements()) {
            Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
            // KONP must carry KOPOS as a Double when matching is on. A null value there throws a
            // NullPointerException.
            if ( matchKOPOS && ((Double) konpRecord.get("KOPOS")).equals((Double) konmwRecord.get("KOPOS")) ) {
                //create a new scale record
                if(!scaleFound) {
                    scaleGUID = createScaleDefs(varnumh, "CNL" + scaleName, konpRecord, result);
                    scaleFound = true;
                }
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
            if ( ((Double) konpRecord.get("KOPOS")).equals(kopos) ) {
                //create a new scale record
                scaleGUID = createScaleDefs(varnumh, "CNL" + scaleName, konpRecord, result);
                // find base scale value
                Enumeration enumKONMWVector = KONMWVector.elements();
                while (enumKONMWVector.hasMoreElements()) {
                    Hashtable konmwRecord = (Hashtable) enumKONMWVector.nextElement();
                    // This does not check for an empty GUID, unlike the overload above. Lines are
                    // created even if the definition returned "".
                    if ( ((Double) konmwRecord.get("KOPOS")).equals(kopos) )
                        createScales(varnumh, "CNL" + scaleName, scaleGUID, konpRecord, konmwRecord, result);
                }
            }
        }
    }
    
    /**
     * Creates one scale definition for every KONP entry, whatever its KOPOS. Each definition
     * receives the scale lines whose KOPOS equals that entry's. Lines with no matching KONP entry
     * are ignored.
     */
    public void createScaleRecord(String varnumh, String scaleName, Vector KONMWVector, Vector KONPVector, Hashtable result) throws Exception {
        
        if( KONMWVector == null) {
            KONMWVector = new Vector();
        }
        
        if( KONPVector == null) {
            KONPVector = new Vector();
        }
        
        // We must first do any INSERTS for the new rows we found...
        Enumeration enumKONPVector = KONPVector.elements();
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
    
}
