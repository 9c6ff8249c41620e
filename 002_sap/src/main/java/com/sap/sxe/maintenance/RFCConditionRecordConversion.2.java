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

/**
 * Converts the condition records buffered by the RFCConvertorManager
 * (Axxx, KONP, KONH, KONM and KONW tables) into CNC records.
 */
public class RFCConditionRecordConversion{

	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(RFCConditionRecordConversion.class);

	private final RFCConvertorManager _rfcConvertorMgr;

	private final Hashtable _request2delete = new Hashtable();
	private String _client;
	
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
    if (_rfcConvertorMgr._tableBuffer == null){
  	   return result;
     }

    KONPHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONP");
    KONHHTable = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONH");
    Hashtable konm = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONM");
    Hashtable konw = (Hashtable) _rfcConvertorMgr._tableBuffer.get("KONW");
    // Only one scale table may be buffered, in which case it is used as is; when both KONM and
    // KONW are present their records are merged, and when neither is present no scale data is
    // looked up.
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
    		// Only buffered tables whose name starts with "A" and that are registered as condition
    		// tables are converted; the other buffered tables (KONP, KONH, KONM, KONW) serve only
    		// as detail data for each KNUMH.
    		if (AxxxName.startsWith("A") && isRegisteredCondTable(AxxxName)){
          // Checks if the table suffix is an integer as well
          String condName = _rfcConvertorMgr.getIntFromTableName(AxxxName);
          // The table suffix must parse as an integer, otherwise the table is skipped silently;
          // for example a suffix such as "X01" is skipped, while "005" is accepted.
          try{
            new Integer(condName);
          }catch(NumberFormatException nfe){
            continue;
          }
          if (_location.beDebug()){
            _category.degugT(_location, "<<- Process record from " + AxxxName + ".");
          }
    		}
        else{
          if (AxxxName.startsWith("A") && _location.beDebug()){
            _category.degugT(_location, "--> Exclude record from " + AxxxName + ".");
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
          // The key mapping is read once per KNUMH and is passed to every operation below, so a
          // delete can change the DATBI and DATAB values that a later update then sees.
          Hashtable keyMapHTable = getKeymapRecords(_client, knumh, null, null);
          Vector AxxxVector;
    			// get the Vector corresponding the KNUMH in the Axxx Table.
					if((AxxxVector = (Vector)AxxxHTable.get(knumh)) == null){
						continue;
          }
    	    // KONPVector, KONHVector and KONMWVector are not reset for each KNUMH, so when a
    	    // detail table has no entry for this KNUMH the vector found for an earlier KNUMH stays
    	    // set.
    	    if (KONPHTable != null){
            KONPVector = (Vector)KONPHTable.get(knumh);
          }
          if (KONHHTable != null){
            KONHVector = (Vector)KONHHTable.get(knumh);
          }
          if (KONMWHTable != null){
            try{
              KONMWVector = (Vector)KONMWHTable.get(knumh);
              // hasScale is recomputed only while a scale table exists; without one it keeps its
              // initial false value for every KNUMH.
              hasScale = (KONMWVector != null)? true : false;
  	        }catch(Exception e){
              _location.traceThrowableT(500, "Error reading KONMWHT data", e);
            }
          }
          // The sorted vector holds the records by operation: index 0 holds deletes, 1 inserts, 2
          // updates and 3 records carrying the request flag.
          Vector[] sortedVector = sortConditionRecords(AxxxVector);
          deleteAxxxRecords = extractOneEltVector(sortedVector[0]);
          updateAxxxRecords = extractOneEltVector(sortedVector[2]);
          insertAxxxRecords = extractOneEltVector(sortedVector[1]);
          requestAxxxRecords = extractOneEltVector(sortedVector[3]);
          /**
           * Delete has to be processed first
           */
          if (deleteAxxxRecords != null && !deleteAxxxRecords.isEmpty()){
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
          // No record may carry the request flag at this point; any such record aborts the whole
          // conversion, after the deletes, updates and inserts of this KNUMH have already been
          // written to the result.
          if (requestAxxxRecords != null && !requestAxxxRecords.isEmpty()){
            throw new exc_internal_error("Error with operation code sent by R/3 on knumh = " + knumh 
                + "the Request flag is wrongly set");
          }
        }
    }
    //clear all the data for the given operation type.
	  clearConditionBuffer();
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

   	  // When KONP holds both updates and inserts, only the updates are used here, and konpOpCode
   	  // records which of the two was chosen.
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
  	  // Only the first KONH record of the chosen operation is used as the header record.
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

      // The CNC table name is the scale table name followed by the table suffix; the same name is
      // prefixed with "CNC" for condition records and with "CNS" for supplements.
      scaleName = createScaleTableName(AxxxName, (String) deleteAxxxRecord.get("KAPPL"));
      cncName = scaleName + createSuffixTableName(AxxxName);

      datbi = (SAPTimestamp)deleteAxxxRecord.get("DATBI");
      datab = (SAPTimestamp)deleteAxxxRecord.get("DATAB");

      // A delete followed by an insert of the same record is handled as an update of its validity
      if (insertAxxxRecord != null){
        // The delete record takes the validity of the insert record, but datbi and datab still
        // hold the old validity, which is needed to compare against the CNC record.
        deleteAxxxRecord.put("DATBI", insertAxxxRecord.get("DATBI"));
        deleteAxxxRecord.put("DATAB", insertAxxxRecord.get("DATAB"));
        enumVarnumh = keyMapHTable.keys();
        if (enumVarnumh.hasMoreElements()){
          varnumh = (String)enumVarnumh.nextElement();
          keyMapRecord = (Hashtable)keyMapHTable.get(varnumh);
          CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);
          cncDatbi = (SAPTimestamp)CncRecords.get("VALIDITYENDTIMESTAMP");
          // The CNC record is treated as the same condition only when its validity end equals the
          // old DATBI of the delete record.
          if (cncDatbi != null && cncDatbi.equals(datbi)){
            keyMapRecord.put("DATBI", insertAxxxRecord.get("DATBI"));
            keyMapRecord.put("DATAB", insertAxxxRecord.get("DATAB"));
            keyMapHTable.put(varnumh, keyMapRecord);
            supplementExist = supplementExists(varnumh, "CNS" + cncName);
            if (sortedKONPVector == null){
              updateCNCRecord(varnumh, cncName, hasScale, ConvertorManager.UPDATE, null, sortedKONHRecord, KONMWVector, insertAxxxRecord, keyMapRecord, null, null, result);
            }
            else{
              enumeration = sortedKONPVector.elements();
              while (enumeration.hasMoreElements()){
                KONPRecord = (Hashtable)enumeration.nextElement();
                // KOPOS is an Integer in the key mapping but a Double in KONP, so the key mapping
                // value is converted to Double before comparing; for example 1 becomes 1.0, which
                // is then equal to the KONP value 1.0.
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
            throw new exc_internal_error("Condition Record " + varnumh + " does not exist!");
          }
          return result;
        }
      }

      // The update with the same validity end is processed by the update conversion
      if (updateAxxxRecord != null && datbi.equals((SAPTimestamp)updateAxxxRecord.get("DATBI"))){
        updateAxxxRecord.put("KFRST_FLAG", "X");
        return result;
      }

      enumVarnumh = keyMapHTable.keys();
      while (enumVarnumh.hasMoreElements()){
        varnumh = (String)enumVarnumh.nextElement();
        CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);
        if (CncRecords != null){
          if (CncRecords.size() > 0){
            cncDatbi = (SAPTimestamp)CncRecords.get("VALIDITYENDTIMESTAMP");
            cncDatab = (SAPTimestamp)CncRecords.get("VALIDITYSTARTTIMESTAMP");
            // Only CNC records that start no earlier than the deleted validity start are deleted;
            // an empty CNC record with neither timestamp means the key mapping points to a record
            // that does not exist.
            if (CncRecords != null && cncDatab != null && datab.beforeEquals(cncDatab)){
              deleteConditionRecord((String)CncRecords.get("CONDITIONRECORDID"), "CNC" + cncName,
                  keyMapHTable, CncRecords, result);
            }
            else if (cncDatbi == null && cncDatab == null){
              throw new exc_internal_error("Condition Record " + varnumh + " does not exist!");
            }
          }
          else{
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

		boolean newRecordCreated = false;
    boolean supplementExist = false;
    boolean recordProcessed = false;
    Integer kopos = null;
		Enumeration enumVarnumh, enumeration;

	  String varnumh;

    // This lookup does not use its result.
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

	    datbi = (SAPTimestamp)updateAxxxRecord.get("DATBI");
			datab = (SAPTimestamp)updateAxxxRecord.get("DATAB");

    // Get the suffix fields
      suffix = createScaleTableName(AxxxName, (String) updateAxxxRecord.get("KAPPL"));
      cncName = suffix + createSuffixTableName(AxxxName);

   	  if (KONPVector != null){
  	    sortedVector = sortConditionRecords(KONPVector);
  	    if (sortedVector[2] != null){
  	    	// Unlike the delete conversion, both the updated and the inserted KONP records are
  	    	// kept here, because each list is handled separately below.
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

    	        CncRecords = getCNCConditionRecord(varnumh, "CNC" + cncName);

	 	        cncDatbi = (SAPTimestamp)CncRecords.get("VALIDITYENDTIMESTAMP");
  	       	    kopos = (Integer)keyMapRecord.get("KOPOS");
            	// The key mapping takes the new validity before the comparison below; the
            	// comparison uses the local datbi, which holds the same value.
            	keyMapRecord.put("DATBI", (SAPTimestamp)updateAxxxRecord.get("DATBI"));
            	keyMapRecord.put("DATAB", (SAPTimestamp)updateAxxxRecord.get("DATAB"));
            	keyMapHTable.put(varnumh, keyMapRecord);

				supplementExist = supplementExists(varnumh, "CNS" + cncName);

            	if (cncDatbi != null && cncDatbi.equals(datbi)){
  	                // The KOPOS of the key mapping is passed only when no KONP update or insert is
  	                // related to that position; otherwise the header is updated without a position
  	                // and the KONP loops below handle it.
  	                if (!hasRelatedKONP(kopos, updateKONPVector) && !hasRelatedKONP(kopos, insertKONPVector)){
            		  updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.UPDATE, null, KONHRecord, KONMWVector, updateAxxxRecord, keyMapRecord, kopos, null, result);          
  	                }
  	                else{
	                  updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.UPDATE, null, KONHRecord, KONMWVector, updateAxxxRecord, keyMapRecord, null, null, supplementExist, result);
  	                }

                	if (updateKONPVector != null){
                		 enumeration = updateKONPVector.elements();
						         while (enumeration.hasMoreElements()){
    	   	                        KONPRecord = (Hashtable)enumeration.nextElement();
   	   		                        koposDbl = new Double(((Integer)keyMapRecord.get("KOPOS")).toString());
								               if (koposDbl.equals((Double)KONPRecord.get("KOPOS"))){
									              updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.UPDATE, KONPRecord, KONHRecord, KONMWVector,
									              updateAxxxRecord, keyMapRecord, new Integer(koposDbl.intValue()), _rfcConvertorMgr.UPDATE, supplementExist, result);
  
  	                        }
    	                }
       	            }
                	if (insertKONPVector != null){
            	        enumeration = insertKONPVector.elements();
              		   	while (enumeration.hasMoreElements()){
    	      	                 KONPRecord = (Hashtable)enumeration.nextElement();
   	  		                     koposUpdpateDbl = (Double)KONPRecord.get("KOPOS");
                                 // newRecordCreated ensures that inserted KONP positions produce a
                                 // new CNC record only for the first key mapping entry and only
                                 // for the first element of the list; it is set to true even when
                                 // the list is empty.
                                 if (!newRecordCreated){
                           	     varnumh = GuidFactory.getGUID();
                                 updateCNCRecord(varnumh, cncName, hasScale, _rfcConvertorMgr.INSERT, KONPRecord, KONHRecord, KONMWVector, updateAxxxRecord, null, new Integer(koposUpdpateDbl.intValue()), _rfcConvertorMgr.INSERT, supplementExist, result);

  	                        }
    	                 }
	                     newRecordCreated = true;	
                	    }
  	          	    kfrst = (String)updateAxxxRecord.get("KFRST_FLAG");
                    if (kfrst != null && kfrst.equalsIgnoreCase("X")){
	                    // computeCNCVarkeyCheck is called only when the delete conversion has set
	                    // KFRST_FLAG on this record.
	                    CncRecords = computeCNCVarkeyCheck(updateAxxxRecord, AxxxName, "CNC" + cncName);
	                    if(CncRecords != null && !CncRecords.isEmpty()){
	        		        cncDatab = (SAPTimestamp)CncRecords.get("VALIDITYSTARTTIMESTAMP");
					        if (CncRecords != null && cncDatab != null && datab.beforeEquals(cncDatab)){
		    		            deleteConditionRecord((String) CncRecords.get("CONDITIONRECORDID"),
			                           "CNC" + cncName, keyMapHTable, CncRecords, result);
					         }
	                    } 
  	                } 
            	    recordProcessed = true;
  	            } 
               	else{
						// When the validity end changed, a clone of the existing CNC record is
						// inserted under a new GUID with the new validity, but only while no key
						// mapping entry has yet been processed along the matching-validity path.
						if (!recordProcessed){
            			 varnumh = GuidFactory.getGUID();
						 updateCloneCNCRecord(varnumh, cncName, _rfcConvertorMgr.INSERT, true, CncRecords, updateAxxxRecord, null, keyMapRecord, KONMWVector,
			 	          (Integer)keyMapRecord.get("KOPOS"), result);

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
	               	// Reaching this point with no validity on the CNC record means the key mapping
	               	// refers to a missing CNC record.
	               	if (cncDatbi == null && CncRecords.get("VALIDITYSTARTTIMESTAMP") == null){
							throw new exc_internal_error("Condition Record " + varnumh + " does not exist!");
	               	}
	                }
   		            }
    	    }
    else{
    	  // Without a key mapping the update is handled as an insert: one new record when there
    	  // are no KONP records, otherwise one new record with its own GUID per KONP record, where
    	  // inserted KONP records take precedence over updated ones.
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
}
