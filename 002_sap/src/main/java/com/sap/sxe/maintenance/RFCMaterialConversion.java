/*
 * Converts rows from the RFC sources MAKT, MVKE, MARA, MARM, MLAN and SCEDELT into product table
 * records. Each execute method returns a Hashtable that maps a logical target table to a Vector of
 * one-entry Hashtables, each keyed by its operation code. Rows first pass through the manager's
 * type convertor. In request mode, matching database rows are deleted first. In delta updates or
 * deletes, existing fragment and category guids are found through readHierarchyGuid, which caches
 * its lookups in the manager's select buffer. MARA and MARM rows are paired through the manager's
 * table buffer and the two op-code maps, so executeMARMEndCycleDownload must run after a cycle's
 * MARA and MARM rows; it emits what is left and then clears those buffers.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.util.guid.GuidFactory;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains the conversion scripts for the following RFC sources:
 * MAKT, MVKE, MARA, MARM, MLAN, SCEDELT
 */
public class RFCMaterialConversion {
	
	/**
	 * Logging category and handle shared by all instances; used for the entry traces and for the
	 * warnings and throwable traces below.
	 */
	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(RFCMaterialConversion.class);

	/**
	 * Supplies the type convertor, download type, operation code, logical schema, select and table
	 * buffers, and database access. _operationCode is read at the time of each call, and
	 * executeMARAConversion can overwrite it.
	 */
	private final RFCConvertorManager _rfcConvertorMgr; 
	/**
	 * When true, the conversion methods other than executeSCEDELTConversion, and the fill and
	 * lookup helpers, log an info line on entry.
	 */
	public static boolean MATERIAL_TRACE = false;
	/**
	 * Static; set by the first TB070 read in executeMLANConversion. Each instance still reads the
	 * table once into its own buffer.
	 */
	public static boolean _gotTSTL = false;
	
	/*
	 * Operation codes of the last MARA records, stored per material and per
	 * material + base unit. They are used to choose the operation code of the
	 * unit records (MARM conversion and its end of cycle).
	 */
	private final Hashtable _MaraOpCode = new Hashtable();  // will get filled in every Cycle (table buffer), and used in EndOfCycle of MARM conversion
	/**
	 * Operation code of each MARM record, keyed by material + MEINH. It is written in
	 * executeMARMConversion before the record may be parked, so the end-of-cycle pass can still
	 * choose that unit's operation.
	 */
	private final Hashtable _MarmOpCode = new Hashtable();
	
	/*
	 * Buffered records of table TB070 (TSTL in SAP):
	 *	LFDNR    index of the TAXM field of the MLAN record
	 *	TAX_TYPE tax type
	 *	TAX_CTY  tax country
	 */
	private Vector _TSTLRecords = null;

	/**
	 * Request mode, fixed at construction. When true, the conversions delete matching rows in the
	 * database and then emit their records with the current operation code, instead of looking up
	 * existing guids.
	 */
	private boolean _request = false;
	
	/*
	 * Keys (source id + client + material) of the product variant
	 * assignments that have already been deleted in this load
	 */
	private final Hashtable _productVariant= new Hashtable();
	
	
	
	/**
	 * Constructor of the product conversion class
	 *
	 * @param rfcConvertorMgr pointer to the particular instance of the convertor manager
	 */
	public RFCMaterialConversion(RFCConvertorManager rfcConvertorMgr) {
		// The manager is kept, not copied, so later changes to its fields are seen by every
		// method.
		_rfcConvertorMgr= rfcConvertorMgr;
		// Request mode holds for download type 0 with the manager in request mode, or for any
		// delta request.
		if ( (_rfcConvertorMgr._downloadType == 0 && _rfcConvertorMgr._isRequestMode ) || _rfcConvertorMgr.getDeltaRequest()) {
			_request = true;
		}
	}

	//  Conversion method: MAKT
	//  Table:             PRODUCTDESCRIPTION
	public Hashtable executeMAKTConversion(String id, Vector data) throws Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: executeMAKTConversion");
		}

		NonNullHash resultRecord = null;
		Hashtable convertedRecord = null;

		Hashtable result = new Hashtable ();
		Vector records = new Vector();

		DBTools dbtools = _rfcConvertorMgr.getDBTools();

		// The converted record is keyed by source field names; MANDT, MATNR, SPRAS and MAKTX are
		// mapped one to one onto the description record.
		convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);
		records = new Vector();
		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", convertedRecord.get("MANDT"));
		resultRecord.put("PRODUCTGUID", convertedRecord.get("MATNR"));
		resultRecord.put("LANGU", convertedRecord.get("SPRAS"));
		resultRecord.put("SHORTTEXT", convertedRecord.get("MAKTX"));
		Hashtable operationHash = new Hashtable();
		// The operation code is the key of the wrapper Hashtable, so each record carries its own
		// operation for the caller that writes it.
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);
		result.put("PRODUCTDESCRIPTION", records);

		// Deletes every stored description of this client, product and language, so the emitted
		// record replaces them instead of adding to them.
		if (_request) {

			NonNullHash att = new NonNullHash();
			att.put("CLIENT", convertedRecord.get("MANDT"));
			att.put("PRODUCTGUID", convertedRecord.get("MATNR"));
			att.put("LANGU", convertedRecord.get("SPRAS"));
			// delete all records for product and language
			dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTDESCRIPTION")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTDESCRIPTION", att));
		
		}

		return result;
	}


	//  Conversion method: MVKE
	//  Table:             PRODUCTSALESBASEDATA, PRODUCTSALESGROUPINGDATA, PRODUCTSALESSETASSIGNMENT
	public Hashtable executeMVKEConversion(String id, Vector data) throws Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: executeMVKEConversion");
		}

		DBTools dbtools = _rfcConvertorMgr.getDBTools();
		NonNullHash resultRecord = null;
		
		Hashtable convertedRecord = null;

		Hashtable result = new Hashtable ();

		convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);

		String mandt = (String)convertedRecord.get("MANDT");
		String matnr = (String)convertedRecord.get("MATNR");
	
		// Fresh guids for the two sales fragments: guid1 for CRMM_PR_SALESA and guid2 for
		// CRMM_PR_SALESG. They are kept for inserts and request mode and are replaced by stored
		// guids in a delta update or delete.
		String guid1= GuidFactory.getGUID();
		String guid2= GuidFactory.getGUID();

		// The fragment guids have to be read from PRODUCTSALESSETASSIGNMENT before its rows are
		// deleted below; with the order reversed, the old base and grouping data could not be
		// found any more.
		if(_request) {
			/* Just request: do as if it's initial INSERT, but delete old records 
			 *               with same key
			 */ 
			NonNullHash att = new NonNullHash();
			
			att.put("CLIENT",mandt);
			att.put("PRODUCTGUID", matnr);
			att.put("FRAGMENTTYPE", "CRMM_PR_SALESA");
			att.put("SALESORG",convertedRecord.get("VKORG"));
			att.put("DISTRCHAN",convertedRecord.get("VTWEG"));
			
			try{
				// multipleGuid is true, so several matching assignments are accepted and the guid
				// of the last one enumerated is used.
				String reqGuid1 = readHierarchyGuid (mandt,  att, "PRODUCTSALESSETASSIGNMENT", "FRAGMENTGUID", true);
				
				NonNullHash att1= new NonNullHash();
				att1.put("CLIENT",mandt);
				att1.put("FRAGMENTGUID",reqGuid1);
				if (reqGuid1 != null) {
					
					dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTSALESBASEDATA")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTSALESBASEDATA", att1));
 				
				}

			}catch(Exception e){
				_location.traceThrowableT(500,"Exception Details",e);
			}

			try{
				// The same attribute table is reused with only the fragment type changed. Its
				// flattened form, and so the select-buffer key, differs from the first lookup.
				att.put("FRAGMENTTYPE", "CRMM_PR_SALESG");
				String reqGuid2 = readHierarchyGuid (mandt,  att, "PRODUCTSALESSETASSIGNMENT", "FRAGMENTGUID", true);

				NonNullHash att2= new NonNullHash();
				att2.put("CLIENT",mandt);
				att2.put("FRAGMENTGUID",reqGuid2);
				if (reqGuid2 != null) {

					dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTSALESGROUPINGDATA")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTSALESGROUPINGDATA", att2));

				}

			}catch(Exception e){
				_location.traceThrowableT(500,"Exception Details",e);
			}

			// FRAGMENTTYPE is left out here, so the delete removes the assignment rows of both
			// fragment types for this sales organisation and channel.
			att = new NonNullHash();
			att.put("CLIENT",mandt);
			att.put("PRODUCTGUID", matnr);
			att.put("SALESORG",convertedRecord.get("VKORG"));
			att.put("DISTRCHAN",convertedRecord.get("VTWEG"));

			// delete all records for sales set assignment fragment
			dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTSALESSETASSIGNMENT")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTSALESSETASSIGNMENT",att));

		}


		/* Delta load with update or delete: reuse the existing fragment guids */
		if (!_request && _rfcConvertorMgr._downloadType == 1
			&& _rfcConvertorMgr._operationCode.intValue() != ConvertorManager.INSERT.intValue()
			&& _rfcConvertorMgr._operationCode.intValue() != ConvertorManager.INITIAL.intValue()) {

			// Delta update or delete: both fragments must already exist. A missing one becomes an
			// internal error, and no PRODUCTSALESSETASSIGNMENT records are emitted, because the
			// assignments stay as they are.
			NonNullHash att = new NonNullHash();
			att.put("CLIENT",mandt);
			att.put("PRODUCTGUID", matnr);
			att.put("FRAGMENTTYPE", "CRMM_PR_SALESA");
			att.put("SALESORG",convertedRecord.get("VKORG"));
			att.put("DISTRCHAN",convertedRecord.get("VTWEG"));

			try{
				/* read Guid With MultipleGuid = false*/
				guid1 = readHierarchyGuid (mandt, att, "PRODUCTSALESSETASSIGNMENT", "FRAGMENTGUID");
			}catch(exc_guid_not_found_error e){
				// The lookup failure is replaced by an internal error that names the attributes
				// used.
				throw new exc_internal_error("Couldn't get GUID in table PRODUCTSALESSETASSIGNMENT for record "
								+ Tools.HashtableToString(att));
			}
			
			att.put("FRAGMENTTYPE", "CRMM_PR_SALESG");
			try {
				guid2 = readHierarchyGuid (mandt,  att, "PRODUCTSALESSETASSIGNMENT", "FRAGMENTGUID");

			}catch(exc_guid_not_found_error e) {
				throw new exc_internal_error("Couldn't get GUID in table PRODUCTSALESSETASSIGNMENT for record "
								+ Tools.HashtableToString(att));
			}
		
		} else {

			/* Insert Records in PRODUCTSALESSETASSIGNMENT table */
			Vector records= new Vector();
			// Inserts, the initial load and request mode emit both assignment records, carrying
			// the same operation code as the data records that use the same guids.
			Hashtable operationHash = null;

			// now create the fragment assignment records for the new sales fragments CRMM_PR_SALESA and CRMM_PR_SALESG
			resultRecord = new NonNullHash();
			resultRecord.put("CLIENT", mandt);
			resultRecord.put("FRAGMENTGUID", guid1);
			resultRecord.put("PRODUCTGUID", matnr);
			resultRecord.put("FRAGMENTTYPE", "CRMM_PR_SALESA");
			resultRecord.put("SALESORG", convertedRecord.get("VKORG"));
			resultRecord.put("DISTRCHAN", convertedRecord.get("VTWEG"));

			operationHash = new Hashtable();
			operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
			records.addElement(operationHash);

			resultRecord = new NonNullHash();
			resultRecord.put("CLIENT", mandt);
			resultRecord.put("FRAGMENTGUID", guid2);
			resultRecord.put("PRODUCTGUID", matnr);
			resultRecord.put("FRAGMENTTYPE", "CRMM_PR_SALESG");
			resultRecord.put("SALESORG", convertedRecord.get("VKORG"));
			resultRecord.put("DISTRCHAN", convertedRecord.get("VTWEG"));

			operationHash = new Hashtable();
			operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
			records.addElement(operationHash);

			result.put("PRODUCTSALESSETASSIGNMENT", records);

		} 


		/* Insert records in PRODUCTSALESBASEDATA table */

		Vector records = new Vector();
		Hashtable operationHash = null;

		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", mandt);
		// guid1 is either the new guid or the stored one from the delta lookup, so base data and
		// its assignment share a fragment guid.
		resultRecord.put("FRAGMENTGUID", guid1);
		resultRecord.put("CASHDISC", convertedRecord.get("SKTOF"));
		resultRecord.put("PROCESSUNIT", convertedRecord.get("VRKME"));
		resultRecord.put("PRICEPRODUCT", convertedRecord.get("PMATN"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);
		result.put("PRODUCTSALESBASEDATA", records);

		
		/* Insert records in PRODUCTSALESGROUPINGDATA table */
		records = new Vector();

		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", mandt);
		// Grouping data is tied to the CRMM_PR_SALESG fragment through guid2.
		resultRecord.put("FRAGMENTGUID", guid2);
		resultRecord.put("REBATEGROUP", convertedRecord.get("BONUS"));
		resultRecord.put("COMMGROUP", convertedRecord.get("PROVG"));
		resultRecord.put("PRODPRGROUP", convertedRecord.get("KONDM"));
		resultRecord.put("PRCGROUP1", convertedRecord.get("MVGR1"));
		resultRecord.put("PRCGROUP2", convertedRecord.get("MVGR2"));
		resultRecord.put("PRCGROUP3", convertedRecord.get("MVGR3"));
		resultRecord.put("PRCGROUP4", convertedRecord.get("MVGR4"));
		resultRecord.put("PRCGROUP5", convertedRecord.get("MVGR5"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);

		result.put("PRODUCTSALESGROUPINGDATA", records);

		return result;
	}

	/**
	 * Single-result form: finding more than one matching row raises an internal error instead of
	 * picking one.
	 */
	private String readHierarchyGuid (String client, NonNullHash attributes, String tabName, String fieldName) throws exc_guid_not_found_error,Exception {
		return readHierarchyGuid(client, attributes, tabName, fieldName, false);
	}

	/**
	 * Returns fieldName from the row of tabName that matches attributes. Results are cached in the
	 * manager's select buffer under the table name plus the flattened attributes, so repeated
	 * lookups in a load do not query again. Throws exc_guid_not_found_error when no row, or no
	 * value in fieldName, is found.
	 */
	private String readHierarchyGuid (String client, NonNullHash attributes, String tabName, String fieldName, boolean multipleGuid) throws exc_guid_not_found_error,Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: readHierarchyGuid");
		}

		DBTools dbtools = _rfcConvertorMgr.getDBTools();

		// The cache key comes from the table name and all attribute pairs. Lookups that differ
		// only in FRAGMENTTYPE or HIERARCHYID are therefore cached separately.
		String flatHashtableName = Tools.getFlatHashtable(tabName, attributes);
		Hashtable flatHashtable = (Hashtable)_rfcConvertorMgr._selectBuffer.get(flatHashtableName);
		Hashtable dbResult;

		// The physical name is used only in the messages.
		String cpqTableName = ((TableConversion)_rfcConvertorMgr._globalScheme.get(tabName)).getDestinationName();
		Hashtable tmpResult = flatHashtable;
		String hierarchy = null;
		
		// Cache miss: query only the requested field, restricted by the select pairs built from
		// the attributes.
		if (flatHashtable == null) {
			Vector projection = new Vector();
			projection.addElement(fieldName);

			dbResult= dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get(tabName),
				_rfcConvertorMgr.createSelectPairs(tabName, attributes), _rfcConvertorMgr.getFieldStrings(tabName, projection));

			// Example: CLIENT and PRODUCTGUID with FRAGMENTTYPE COMM_PR_MAT matching two rows
			// throws here when multipleGuid is false. When it is true, the loop below keeps
			// whichever row is enumerated last.
			if (dbResult.size() > 1 && ! multipleGuid) {
				throw new exc_internal_error("Getting a Guid in " + cpqTableName + " prefilled table returned more than one record");
			}
			
			// Starts empty, so a query with no rows leaves a map without fieldName, which leads to
			// the not-found exception below.
			tmpResult = new Hashtable ();

			// keep the last record found
			Enumeration e = dbResult.elements();
			while (e.hasMoreElements()) {
				tmpResult = (Hashtable) e.nextElement();
			}
			// Empty results are cached as well. While that entry stays in the select buffer, the
			// same lookup ends in the not-found exception without a new query.
			_rfcConvertorMgr._selectBuffer.put(flatHashtableName, tmpResult);
		}

		hierarchy = (String) tmpResult.get(fieldName);


		// Both "no row" and "row with no value" end here.
		if (hierarchy == null) {
			throw new exc_guid_not_found_error("Couldn't get a GUID in table " + tabName + "(Logical name)/" + cpqTableName + "(Physical name)" + " for record " + Tools.HashtableToString(attributes));
		}
		return hierarchy;

	}

	//  Conversion method: MARA
	//  Table:
	//  PRODUCTBASEDATA
	//  PRODUCTSETASSIGNMENT
	//  PRODUCTMATERIALDATA
	//  PRODUCTCONFIGURATIONDATA
	//  PRODUCTCATEGORYASSIGNMENT

	public Hashtable executeMARAConversion(String id, Vector data) throws Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: executeMARAConversion");
		}

		Hashtable result = new Hashtable ();
		Hashtable convertedRecord = null;
		NonNullHash resultRecord = null;
		
		convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);
	
		// Fragment guid for a new COMM_PR_MAT fragment. It is replaced by the stored guid when a
		// delta update or delete finds one.
		String guid = GuidFactory.getGUID();
		String matnr = (String)convertedRecord.get("MATNR");
		String client = (String)convertedRecord.get("MANDT");
		String reqGuid= null;

		DBTools dbtools = _rfcConvertorMgr.getDBTools();

		// Stored both per material and per material + base unit. getUnitRecordOpCode reads the
		// first key, and executeMARMConversion reads the second to decide on deleted units.
		_MaraOpCode.put(matnr, _rfcConvertorMgr._operationCode);
		_MaraOpCode.put(matnr + convertedRecord.get("MEINS"), _rfcConvertorMgr._operationCode);
		boolean delta = false;

		// Delta update or delete: find out whether the product already has a material fragment.
		if ( (_rfcConvertorMgr._downloadType == 1)
				&& ((_rfcConvertorMgr._operationCode.intValue() != RFCConvertorManager.INSERT.intValue())
					  && (_rfcConvertorMgr._operationCode.intValue() != RFCConvertorManager.INITIAL.intValue()))) {

			NonNullHash att = new NonNullHash();

			try {
				
				att.put("CLIENT",client);
				att.put("PRODUCTGUID", matnr);
				att.put("FRAGMENTTYPE","COMM_PR_MAT");
				// an update of a product that does not exist yet is turned into an insert
				guid = readHierarchyGuid(client, att, "PRODUCTSETASSIGNMENT", "FRAGMENTGUID");
				// delta is set only when the stored fragment exists. The later delta branches
				// depend on it.
				delta=true;
			} catch (exc_guid_not_found_error e) {
				_location.warningT("Couldn't get GUID in table PRODUCTSETASSIGNMENT for record "
								+ Tools.HashtableToString(att)+"\n Inserting the Material ["+matnr+"]");
				// This overwrites the manager's shared operation code, so every record built below
				// is emitted as INSERT and the change is not limited to this call.
				_rfcConvertorMgr._operationCode = RFCConvertorManager.INSERT;
			}
		}

		/* Table PRODUCTBASEDATA*/
		Vector records = new Vector();
		Hashtable operationHash = null;

		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", client);
		resultRecord.put("PRODUCTGUID", matnr);

		// The delete runs before PRODUCTID, PRODUCTTYPE, CONFIG and LOGSYS are added, so its pairs
		// hold only client and product.
		if(_request) {

			// delete all records for product
			dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTBASEDATA")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTBASEDATA", resultRecord));
		}

		resultRecord.put("PRODUCTID", matnr);
		resultRecord.put("PRODUCTTYPE", "01");
		resultRecord.put("CONFIG", convertedRecord.get("KZKFG"));
		resultRecord.put("LOGSYS", convertedRecord.get("LOGSYS"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);

		result.put("PRODUCTBASEDATA", records);

		// One list is shared by the COMM_PR_MAT and COMM_PROD_VAR assignments, so both end up
		// under PRODUCTSETASSIGNMENT.
		Vector recordsCOMM_PR_FRG_REL = new Vector();

		/* Table PRODUCTSETASSIGNMENT*/

		records = new Vector();
		// Request mode: the old material fragment guid is read first and then used to delete its
		// material data after the assignment row is gone.
		if (_request) {
			/* Delete all records with same key */
			
			NonNullHash att = new NonNullHash();
			
			att.put("CLIENT",client);
			att.put("PRODUCTGUID", matnr);
			att.put("FRAGMENTTYPE","COMM_PR_MAT");
			try{
				reqGuid = readHierarchyGuid (client,  att, "PRODUCTSETASSIGNMENT", "FRAGMENTGUID", true);
				if (reqGuid != null) {
					dbtools.delete(((TableConversion) _rfcConvertorMgr._globalScheme.get("PRODUCTSETASSIGNMENT")).getDestinationName(), 
							_rfcConvertorMgr.createDeletePairs("PRODUCTSETASSIGNMENT", att));
					
					resultRecord = new NonNullHash();
					resultRecord.put("CLIENT", client);
					resultRecord.put("FRAGMENTGUID", reqGuid);
					//delete product materialdata
					dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTMATERIALDATA")).getDestinationName(), 
							_rfcConvertorMgr.createDeletePairs("PRODUCTMATERIALDATA", resultRecord));
				}
			}catch(Exception e){
				// Failures, including no old fragment, are only traced, and the request goes on to
				// insert the new records.
				_location.traceThrowableT(500,"Exception Details",e);
			}

		} /* end if(_request) */ 
		// Delta with an existing fragment: the guid is read again (usually from the select
		// buffer). No assignment record is emitted, because only the material data changes.
		if (!_request && delta) {
			NonNullHash att = new NonNullHash();
			
			
			att.put("CLIENT",client);
			att.put("PRODUCTGUID", matnr);
			att.put("FRAGMENTTYPE","COMM_PR_MAT");
			try {
				guid = readHierarchyGuid(client, att, "PRODUCTSETASSIGNMENT", "FRAGMENTGUID");
			} catch (exc_guid_not_found_error e) {
				throw new exc_internal_error("Couldn't get GUID in table PRODUCTSETASSIGNMENT for record "
								+ Tools.HashtableToString(att));
			}
		} else {

			// New fragment, or request mode: emit the assignment of the generated guid.
			resultRecord = new NonNullHash();
			resultRecord.put("CLIENT", client);
			resultRecord.put("PRODUCTGUID", matnr);
			resultRecord.put("FRAGMENTTYPE", "COMM_PR_MAT");
			resultRecord.put("FRAGMENTGUID", guid);

			operationHash = new Hashtable();
			operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
			recordsCOMM_PR_FRG_REL.addElement(operationHash);
			result.put("PRODUCTSETASSIGNMENT", recordsCOMM_PR_FRG_REL);
		}

		/* Table PRODUCTMATERIALDATA*/
		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", client);
		resultRecord.put("FRAGMENTGUID", guid);
		resultRecord.put("BASEUOM", convertedRecord.get("MEINS"));
		resultRecord.put("DIVISION", convertedRecord.get("SPART"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);

		result.put("PRODUCTMATERIALDATA",records);


		/* Table PRODUCTCONFIGURATIONDATA*/
		String satnr= (String) convertedRecord.get("SATNR");
		String guid1= "";

		if(satnr != null && !satnr.equals("")) {
			guid1= GuidFactory.getGUID();
			records=new Vector();

			// Request mode mirrors the COMM_PR_MAT handling: read the old variant fragment guid,
			// delete its assignment, then delete its configuration data.
			if (_request) {
				/* if variant configuration exists, delete product config data (tb) too */
				
				NonNullHash att = new NonNullHash();
				att.put("CLIENT",client);
				att.put("PRODUCTGUID", matnr);
				att.put("FRAGMENTTYPE","COMM_PROD_VAR");
				try{
					reqGuid = readHierarchyGuid (client,  att, "PRODUCTSETASSIGNMENT", "FRAGMENTGUID", true);
					if (reqGuid != null) {
						dbtools.delete(((TableConversion) _rfcConvertorMgr._globalScheme.get("PRODUCTSETASSIGNMENT")).getDestinationName(), 
								_rfcConvertorMgr.createDeletePairs("PRODUCTSETASSIGNMENT", att));
						
						resultRecord = new NonNullHash();
						resultRecord.put("CLIENT", client);
						resultRecord.put("FRAGMENTGUID", reqGuid);
						
						dbtools.delete(((TableConversion) _rfcConvertorMgr._globalScheme.get("PRODUCTCONFIGURATIONDATA")).getDestinationName(),
								_rfcConvertorMgr.createDeletePairs("PRODUCTCONFIGURATIONDATA", resultRecord));
					}
				}catch(Exception e){
					_location.traceThrowableT(500,"Exception Details",e);
				}
				
			}
			// Delta with an existing material fragment: reuse a stored COMM_PROD_VAR fragment if
			// there is one.
			if (!_request && delta) {
				
				NonNullHash att = new NonNullHash();

				att.put("CLIENT",client);
				att.put("PRODUCTGUID", matnr);
				att.put("FRAGMENTTYPE","COMM_PROD_VAR");
				try {
					guid1=readHierarchyGuid(client, att, "PRODUCTSETASSIGNMENT", "FRAGMENTGUID");
				} catch (exc_guid_not_found_error e) {
					// The product has no variant fragment yet. Assignment and configuration data
					// are emitted as INSERT whatever the current operation code is, because an
					// update could not find a row to change.
					guid1 = GuidFactory.getGUID();
					
					resultRecord = new NonNullHash();
					resultRecord.put("CLIENT", client);
					resultRecord.put("PRODUCTGUID", matnr);
					resultRecord.put("FRAGMENTTYPE", "COMM_PROD_VAR");
					resultRecord.put("FRAGMENTGUID", guid1);

					operationHash = new Hashtable();
					operationHash.put( RFCConvertorManager.INSERT.intValue(), resultRecord);

					recordsCOMM_PR_FRG_REL.addElement(operationHash);
					result.put("PRODUCTSETASSIGNMENT", recordsCOMM_PR_FRG_REL);

					resultRecord = new NonNullHash();
					resultRecord.put("CLIENT", client);
					resultRecord.put("FRAGMENTGUID", guid1);
					resultRecord.put("CONFIGPRODUCTGUID", satnr.trim());

					operationHash = new Hashtable();
					operationHash.put( RFCConvertorManager.INSERT.intValue(), resultRecord);
					records.addElement(operationHash);
					result.put("PRODUCTCONFIGURATIONDATA", records);

				}

			} /* else insert all records in PRODUCTSETASSIGNMENT */
			else {
				// No delta: insert the assignment of the new variant fragment with the current
				// operation code.
				resultRecord = new NonNullHash();
				resultRecord.put("CLIENT", client);
				resultRecord.put("PRODUCTGUID", matnr);
				resultRecord.put("FRAGMENTTYPE", "COMM_PROD_VAR");
				resultRecord.put("FRAGMENTGUID", guid1);

				operationHash = new Hashtable();
				operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
				recordsCOMM_PR_FRG_REL.addElement(operationHash);

				result.put("PRODUCTSETASSIGNMENT", recordsCOMM_PR_FRG_REL);

			} 
			// not yet put in the result hashtable if the delta found an existing variant fragment
			if (!result.containsKey("PRODUCTCONFIGURATIONDATA")) {

				resultRecord = new NonNullHash();
				resultRecord.put("CLIENT", client);
				resultRecord.put("FRAGMENTGUID", guid1);
				resultRecord.put("CONFIGPRODUCTGUID", satnr.trim());

				operationHash = new Hashtable();
				operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
				records.addElement(operationHash);

				result.put("PRODUCTCONFIGURATIONDATA", records);
				
			}

		}

		/* Table PRODUCTCATEGORYASSIGNMENT: Material hierarchy */

		NonNullHash attributes = new NonNullHash();
		attributes.put("CLIENT",client);
		attributes.put("HIERARCHYID", "R3PRODHIER");

		// The generated guid is replaced by the lookup or the method throws, so the hierarchy guid
		// comes from PRODUCTCATEGORYHIERARCHY.
		String hierarchy = GuidFactory.getGUID();

		try {
			hierarchy= readHierarchyGuid (client, attributes, "PRODUCTCATEGORYHIERARCHY", "HIERARCHYGUID");
		} catch (exc_guid_not_found_error e) {
			throw new exc_internal_error("Couldn't get GUID in table PRODUCTCATEGORYHIERARCHY for record "
							+ Tools.HashtableToString(attributes));
		}

		// One Vector collects three category assignments: R3PRODHIER with PRDHA, R3MATCLASS with
		// MTART and R3PRODSTYP with MATKL.
		records = new Vector();
		resultRecord = new NonNullHash();

		resultRecord.put("CLIENT", client);
		resultRecord.put("PRODUCTGUID", convertedRecord.get("MATNR"));
		resultRecord.put("HIERARCHYGUID", hierarchy);

		// A new category guid for each assignment unless the delta finds the stored one.
		guid = GuidFactory.getGUID();
		// This single delete removes every category assignment of the product, so it also covers
		// the class and group assignments emitted below.
		if(_request) {
		      // delete all category assignments of the product
		      NonNullHash att = new NonNullHash();
		      att.put("CLIENT",client);
		      att.put("PRODUCTGUID", convertedRecord.get("MATNR"));
		      dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTCATEGORYASSIGNMENT")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTCATEGORYASSIGNMENT", att));
		      
		}

		// Delta: the stored assignment is found by product plus hierarchy guid, and its
		// CATEGORYGUID is reused so the record updates that row.
		if (!_request && delta) {

			NonNullHash att = new NonNullHash();
			
			att.put("CLIENT",client);
			att.put("PRODUCTGUID", convertedRecord.get("MATNR"));
			att.put("HIERARCHYGUID", hierarchy);
			
			try {
				guid = readHierarchyGuid (client, att, "PRODUCTCATEGORYASSIGNMENT", "CATEGORYGUID");
			} catch (exc_guid_not_found_error e) {
				throw new exc_internal_error("Couldn't get GUID in table PRODUCTCATEGORYASSIGNMENT for record "
								+ Tools.HashtableToString(att));
			}
		}

		resultRecord.put("CATEGORYGUID", guid);
		resultRecord.put("CATEGORYID", convertedRecord.get("PRDHA"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);

		result.put("PRODUCTCATEGORYASSIGNMENT", records);

		/* material class */
		attributes.clear();
		attributes.put("CLIENT",client);
		attributes.put("HIERARCHYID", "R3MATCLASS");
		try {
			hierarchy = readHierarchyGuid (client, attributes, "PRODUCTCATEGORYHIERARCHY", "HIERARCHYGUID");
		} catch (exc_guid_not_found_error e) {
			throw new exc_internal_error("Couldn't get GUID in table PRODUCTCATEGORYHIERARCHY for record "
							+ Tools.HashtableToString(attributes));
		}
		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", client);
		resultRecord.put("PRODUCTGUID", convertedRecord.get("MATNR"));
		resultRecord.put("HIERARCHYGUID", hierarchy);

		guid = GuidFactory.getGUID();
		// No request delete here; the one before the first assignment already covered this
		// hierarchy.
		if(!_request && delta) {

			NonNullHash att = new NonNullHash();
			att.put("CLIENT",client);
			att.put("PRODUCTGUID", convertedRecord.get("MATNR"));
			att.put("HIERARCHYGUID", hierarchy);
			try {
				guid = readHierarchyGuid(client, att, "PRODUCTCATEGORYASSIGNMENT", "CATEGORYGUID");
			} catch (exc_guid_not_found_error e) {
				throw new exc_internal_error("Couldn't get GUID in table PRODUCTCATEGORYASSIGNMENT for record "
								+ Tools.HashtableToString(att));
			}
		}

		resultRecord.put("CATEGORYGUID", guid);
		resultRecord.put("CATEGORYID", convertedRecord.get("MTART"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);

		result.put("PRODUCTCATEGORYASSIGNMENT", records);

		/* Material group */
		attributes.clear();
		attributes.put("CLIENT",client);
		attributes.put("HIERARCHYID", "R3PRODSTYP");
		try {
			hierarchy = readHierarchyGuid (client, attributes, "PRODUCTCATEGORYHIERARCHY", "HIERARCHYGUID");
		} catch (exc_guid_not_found_error e) {
			throw new exc_internal_error("Couldn't get GUID in table PRODUCTCATEGORYHIERARCHY for record "
							+ Tools.HashtableToString(attributes));
		}

		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT", client);
		resultRecord.put("PRODUCTGUID", convertedRecord.get("MATNR"));
		resultRecord.put("HIERARCHYGUID", hierarchy);

		guid = GuidFactory.getGUID();
		if(!_request && delta) {

			NonNullHash att = new NonNullHash();
			att.put("CLIENT",client);
			att.put("PRODUCTGUID", convertedRecord.get("MATNR"));
			att.put("HIERARCHYGUID", hierarchy);
			try {
				guid = readHierarchyGuid(client, att, "PRODUCTCATEGORYASSIGNMENT", "CATEGORYGUID");
			} catch (exc_guid_not_found_error e) {
				throw new exc_internal_error("Couldn't get GUID in table PRODUCTCATEGORYASSIGNMENT for record "
								+ Tools.HashtableToString(att));
			}
		}

		resultRecord.put("CATEGORYGUID", guid);
		resultRecord.put("CATEGORYID", convertedRecord.get("MATKL"));

		operationHash = new Hashtable();
		operationHash.put( _rfcConvertorMgr._operationCode, resultRecord);
		records.addElement(operationHash);

		result.put("PRODUCTCATEGORYASSIGNMENT", records);

		Hashtable matnrBuffer;		
		
                
               	// The converted MARA row is buffered per material in the manager's table buffer.
               	// fillMARMtable takes the weight and volume values for the base unit from it, and
               	// the end-of-cycle pass emits it as a base unit when no MARM row used it.
               	if ((matnrBuffer = (Hashtable)_rfcConvertorMgr._tableBuffer.get("MARA")) != null) {
			matnrBuffer.put(matnr, convertedRecord);
		} else {
			matnrBuffer = new Hashtable();
			matnrBuffer.put(matnr, convertedRecord);
			_rfcConvertorMgr._tableBuffer.put("MARA", matnrBuffer);
		}
			
		_rfcConvertorMgr.refreshBufferProduct(client, matnr);

		return result;
	}

	/**
	 * Adds weights and volume to a unit record. The unit's own BRGEW/VOLUM are read (or
	 * GROSSWEIGHT/VOLUME when a parked record is passed back in). Other values come from the
	 * buffered MARA row when its MEINS equals the unit. Without that row and with doBufferize, the
	 * record is parked in the MARM buffer and null is returned; otherwise the completed record is
	 * returned.
	 */
	private NonNullHash fillMARMtable(NonNullHash resultRecord, Hashtable MARMpairs, String matnr, String MARMbaseUnitofMeasurement, boolean doBufferize) throws Exception{
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: fillMARMtable");
		}

		//here we handle objects instead of Primitives, so we have to check for
		//null later..
		Double gross_weight = (Double) (MARMpairs.get("BRGEW") != null ? MARMpairs.get("BRGEW") : MARMpairs.get("GROSSWEIGHT"));
		Double volum = (Double) (MARMpairs.get("VOLUM") != null ? MARMpairs.get("VOLUM") : MARMpairs.get("VOLUME"));

		if (gross_weight != null) {
			resultRecord.put("GROSSWEIGHT", gross_weight);
		}
		if (volum != null) {
			resultRecord.put("VOLUME", volum);
		}

		Hashtable MARAtables;
		Hashtable MARApairs;
		
                
               	// Example: MARA row of M1 with MEINS EA is buffered. MARM unit "ea" of M1 matches
               	// (case is ignored) and gets NTGEW, GEWEI and VOLEH from it, while MARM unit BOX
               	// does not.
               	if (
			_rfcConvertorMgr._tableBuffer != null &&
			(MARAtables = (Hashtable)_rfcConvertorMgr._tableBuffer.get("MARA")) != null &&
			(MARApairs = (Hashtable)MARAtables.get(matnr)) != null &&
			MARMbaseUnitofMeasurement.equalsIgnoreCase((String)MARApairs.get("MEINS"))) {

			if (gross_weight == null) {
				resultRecord.put("GROSSWEIGHT", MARApairs.get("BRGEW"));
			}
			if (volum == null) {
				resultRecord.put("VOLUME", MARApairs.get("VOLUM"));
			}
			resultRecord.put("NETWEIGHT", MARApairs.get("NTGEW"));
			resultRecord.put("WEIGHTUNIT", MARApairs.get("GEWEI"));
			resultRecord.put("VOLUME_UNIT", MARApairs.get("VOLEH"));

			// Once a unit has taken the MARA values, the MARA row is removed so the end-of-cycle
			// pass does not emit the base unit a second time.
			MARAtables.remove(matnr);
		} else {
			// Parking: empty typed values go into the record now, and it waits under MARM →
			// material → unit for a MARA row that may arrive later in the cycle.
			if (doBufferize) {
				if (gross_weight == null) {
					resultRecord.put("GROSSWEIGHT", _rfcConvertorMgr._typeConvertor.typeConvert(6, null));
				}
				resultRecord.put("NETWEIGHT", _rfcConvertorMgr._typeConvertor.typeConvert(6, null));
				resultRecord.put("WEIGHTUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(1, null));
				if (volum == null) {
					resultRecord.put("VOLUME", _rfcConvertorMgr._typeConvertor.typeConvert(6, null));
				}
				resultRecord.put("VOLUME_UNIT", _rfcConvertorMgr._typeConvertor.typeConvert(1, null));

				Hashtable matnrBuffer;

				if ((matnrBuffer = (Hashtable)_rfcConvertorMgr._tableBuffer.get("MARM")) != null) {
					Hashtable matnrMeinhBuffer;
					
					if ((matnrMeinhBuffer = (Hashtable)matnrBuffer.get(matnr)) != null) {
						// A second unit of the same material goes into the existing per-material
						// table; the same unit again replaces the earlier record.
						matnrMeinhBuffer.put(MARMbaseUnitofMeasurement, resultRecord);
					} else {
						matnrMeinhBuffer = new Hashtable();
						matnrMeinhBuffer.put(MARMbaseUnitofMeasurement, resultRecord);
					
						matnrBuffer.put(matnr, matnrMeinhBuffer);
					}
				} else {
					Hashtable matnrMeinhBuffer = new Hashtable();
					matnrMeinhBuffer.put(MARMbaseUnitofMeasurement, resultRecord);
				
					matnrBuffer = new Hashtable();
					matnrBuffer.put(matnr, matnrMeinhBuffer);
				
					_rfcConvertorMgr._tableBuffer.put("MARM", matnrBuffer);
				}

				// null tells executeMARMConversion to emit nothing for this row yet.
				return null;
			} else {
				// Without doBufferize (end of cycle pass) there is no later chance, so empty typed
				// values are written for what the unit does not carry itself.
				if (gross_weight == null) {
					resultRecord.put("GROSSWEIGHT", _rfcConvertorMgr._typeConvertor.typeConvert(6, null));
				}
				resultRecord.put("NETWEIGHT", _rfcConvertorMgr._typeConvertor.typeConvert(6, null));
				resultRecord.put("WEIGHTUNIT", _rfcConvertorMgr._typeConvertor.typeConvert(1, null));
				if (volum == null) {
					resultRecord.put("VOLUME", _rfcConvertorMgr._typeConvertor.typeConvert(6, null));
				}
				resultRecord.put("VOLUME_UNIT", _rfcConvertorMgr._typeConvertor.typeConvert(1, null));
			}
		}

		return resultRecord;
	}

	//  Conversion method: MARM (EndCycle Download)
	//  Table:             PRODUCTUNITS
	public Hashtable executeMARMEndCycleDownload(Hashtable result) throws Exception {
		// Two passes: first the parked MARM records, which get MARA values if a matching MARA row
		// is still buffered, and then the MARA rows that no unit used, emitted as base units with
		// numerator and denominator 1. The buffers and op-code maps are cleared at the end.
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: executeMARMEndCycleDownload");
		}

		Vector records= new Vector();

		DBTools dbtools = _rfcConvertorMgr.getDBTools();

                if (_rfcConvertorMgr._tableBuffer != null) {
                        Hashtable MARMtables;

                        if ((MARMtables = (Hashtable)_rfcConvertorMgr._tableBuffer.get("MARM")) != null) {
				Enumeration e = MARMtables.keys();

				while (e.hasMoreElements()) {
					String matnr = (String)e.nextElement();
					Hashtable matnrBuffer = (Hashtable)MARMtables.get(matnr);

					Enumeration enumeration = matnrBuffer.keys();

					while (enumeration.hasMoreElements()) {
						String meinh= (String)enumeration.nextElement();

						Hashtable MARMpairs = (Hashtable)matnrBuffer.get(meinh);
						NonNullHash resultRecord = new NonNullHash();
						// The parked record already holds target names, so CLIENT, UNIT, NUMERATOR
						// and DENOMINATOR are read under those keys.
						resultRecord.put("CLIENT", MARMpairs.get("CLIENT"));
						resultRecord.put("PRODUCTGUID",matnr);
						resultRecord.put("UNIT",MARMpairs.get("UNIT"));
						resultRecord.put("NUMERATOR",MARMpairs.get("NUMERATOR"));
						resultRecord.put("DENOMINATOR",MARMpairs.get("DENOMINATOR"));
						resultRecord.put("EXPONENT10",MARMpairs.get("EXPONENT10"));
		
						// With doBufferize false nothing is parked again, and MARA rows matched
						// here are removed before the second pass.
						if ((resultRecord = fillMARMtable(resultRecord, MARMpairs, matnr, meinh, false)) != null) {
							Hashtable operationHash = new Hashtable();
							Integer opCode = _rfcConvertorMgr._operationCode;
							
							// the database may already hold the unit, so the delta has to choose between insert and update
							if (!_request && _rfcConvertorMgr._downloadType == 1) {
								
								// the opcode of the MARM record is used
								opCode = (Integer) _MarmOpCode.get(matnr+meinh);
								
								if (opCode == null) {
									opCode = _rfcConvertorMgr._operationCode;
								}
								
								// Example: a recorded UPDATE for a unit that is not yet in
								// PRODUCTUNITS becomes INSERT, and a recorded INSERT for a unit
								// that exists becomes UPDATE. DELETE stays DELETE.
								if    (   opCode.intValue() != RFCConvertorManager.DELETE.intValue() 
								     && isUnitExisting((String) MARMpairs.get("CLIENT"), (String) matnr, (String) meinh, false)) {
                                                                	opCode = RFCConvertorManager.UPDATE;
								}  else if (opCode.intValue() != RFCConvertorManager.DELETE.intValue()) {
                                                                opCode = RFCConvertorManager.INSERT;
								} else {
									// opCode=delete (do nothing)
								}
								
							}

							// Request mode replaces the stored row of this product and unit.
							if (_request) {
								NonNullHash att = new NonNullHash();
								att.put("CLIENT",MARMpairs.get("CLIENT"));
								att.put("PRODUCTGUID", matnr);
								att.put("UNIT", MARMpairs.get("UNIT"));
								dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTUNITS")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTUNITS", att));

							}
							
							operationHash.put(opCode, resultRecord);
							records.addElement(operationHash);
							result.put("PRODUCTUNITS", records);
						}

						MARMpairs.remove(meinh);
					}
					MARMtables.remove(matnr);
				}
			}
                       Hashtable MARAtables;

                       // MARA rows left over here had no matching MARM unit in this cycle, so
                       // their base unit is built from the MARA row alone.
                       if ((MARAtables = (Hashtable)_rfcConvertorMgr._tableBuffer.get("MARA")) != null) {
                                Enumeration e = MARAtables.keys();

                                while (e.hasMoreElements()) {
                                        String matnr = (String)e.nextElement();
                                        Hashtable MARApairs = (Hashtable)MARAtables.get(matnr);
                                        NonNullHash resultRecord = new NonNullHash();
                                        resultRecord.put("CLIENT", MARApairs.get("MANDT"));
                                        resultRecord.put("PRODUCTGUID",matnr);
                                        resultRecord.put("UNIT",MARApairs.get("MEINS"));
                                        // A base unit converts to itself, so numerator and
                                        // denominator are the typed value of "1".
                                        resultRecord.put("NUMERATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
                                        resultRecord.put("DENOMINATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
                                        resultRecord.put("EXPONENT10",_rfcConvertorMgr._typeConvertor.typeConvert(2,null));
                                        resultRecord.put("GROSSWEIGHT",MARApairs.get("BRGEW"));
                                        resultRecord.put("VOLUME",MARApairs.get("VOLUM"));
                                        resultRecord.put("NETWEIGHT",MARApairs.get("NTGEW"));
                                        resultRecord.put("WEIGHTUNIT",MARApairs.get("GEWEI"));
                                        resultRecord.put("VOLUME_UNIT",MARApairs.get("VOLEH"));

					if (_request) {
						NonNullHash att= new NonNullHash();
						att.put("CLIENT",MARApairs.get("MANDT"));
						att.put("PRODUCTGUID",matnr);
						att.put("UNIT",MARApairs.get("MEINS"));
						dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTUNITS")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTUNITS", att));
					}

                                        Hashtable operationHash = new Hashtable();
                                        // The operation depends on the MARA operation code of the
                                        // material and on whether the unit is stored; see
                                        // getUnitRecordOpCode.
                                        operationHash.put(getUnitRecordOpCode((String) MARApairs.get("MANDT"), (String) matnr, (String) MARApairs.get("MEINS")), resultRecord);
                                        records.addElement(operationHash);
                                        result.put("PRODUCTUNITS", records);

                                        // after we have taken them from the Hashtables remove them
                                        MARAtables.remove(matnr);
                                }
			}
                }

                // Ends the material download: the MARA/MARM buffers and the op-code and variant
                // maps are emptied for the next load.
                clearMaterialBuffer();

		return result;
	}

	//  Conversion method: MARM
	//  Table:             PRODUCTUNITS
	public Hashtable executeMARMConversion(String id, Vector data) throws Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: executeMARMConversion");
		}
		NonNullHash resultRecord = null;
		Hashtable result = new Hashtable();
		Hashtable convertedRecord = null;
		Vector records= new Vector();

		DBTools dbtools = _rfcConvertorMgr.getDBTools();

		convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);

		String matnr = (String)convertedRecord.get("MATNR");

		resultRecord = new NonNullHash();
		resultRecord.put("CLIENT",convertedRecord.get("MANDT") );
		resultRecord.put("PRODUCTGUID",matnr);
		// MEINH gives the unit of this record; it is also the unit part of the op-code key and of
		// the buffer key.
		String baseUnitofMeasurement = (String)convertedRecord.get("MEINH");

		// An empty unit leaves UNIT and IS_BASE_UNIT unset; every non-empty unit is marked "X".
		if (baseUnitofMeasurement == null || baseUnitofMeasurement.length() == 0) {
		} else {
			resultRecord.put("UNIT", baseUnitofMeasurement);
			resultRecord.put("IS_BASE_UNIT", "X");
		}

		resultRecord.put("NUMERATOR", convertedRecord.get("UMREZ"));
		resultRecord.put("DENOMINATOR", convertedRecord.get("UMREN"));
		resultRecord.put("EXPONENT10", _rfcConvertorMgr._typeConvertor.typeConvert(2,null) );
		// Recorded before fillMARMtable, so a record that gets parked keeps its operation code for
		// the end-of-cycle pass.
		_MarmOpCode.put(matnr+baseUnitofMeasurement, _rfcConvertorMgr._operationCode);

		// A null return means the record was parked, and nothing is emitted for this row now.
		if ((resultRecord = fillMARMtable(resultRecord, convertedRecord, matnr, baseUnitofMeasurement, true)) != null) {
			Hashtable operationHash = new Hashtable();
			Integer opCode = _rfcConvertorMgr._operationCode;

			// in a delta an existing unit is updated, a new one inserted
			if(!_request && _rfcConvertorMgr._downloadType == 1
				&& isUnitExisting((String) convertedRecord.get("MANDT"), (String) matnr, (String) baseUnitofMeasurement, false)
				&& opCode.intValue() != RFCConvertorManager.DELETE.intValue()) {

                               	                opCode = RFCConvertorManager.UPDATE;

			} else if(!_request && _rfcConvertorMgr._downloadType == 1
				&& opCode.intValue() != RFCConvertorManager.DELETE.intValue()) {
					// remove the existing base unit records before the new unit is inserted
					Enumeration e= (existingBaseUnit((String) convertedRecord.get("MANDT"), (String) matnr)).elements();
					while(e.hasMoreElements()){
						Hashtable buom= (Hashtable) e.nextElement();
						deleteBaseUnit((String) convertedRecord.get("MANDT"), (String) matnr, (String) buom.get("UNIT"));
					}

					opCode = RFCConvertorManager.INSERT;
			/*
			 * deleted unit: it is kept as update if the MARA record of the material and unit was an update
			 */
			} else if(!_request && _rfcConvertorMgr._downloadType == 1) {
				if (opCode.intValue() == RFCConvertorManager.DELETE.intValue()) {
				// get MARA-operation-code from MARA-handling-method		
					Integer maraOpCode = (Integer) _MaraOpCode.get(matnr+baseUnitofMeasurement);
					if (maraOpCode != null && maraOpCode.intValue() == RFCConvertorManager.UPDATE.intValue()) {
						opCode = RFCConvertorManager.UPDATE;
				// Note: If result is null, nothing has to be done
					}
				}
			}
			
			   // Request mode: the stored row of this product and unit is deleted before the
			   // record is emitted.
			   if (_request) {
                                NonNullHash att = new NonNullHash();
                                att.put("CLIENT",convertedRecord.get("MANDT"));
                                att.put("PRODUCTGUID", matnr);
                                att.put("UNIT", baseUnitofMeasurement);
                                dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTUNITS")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTUNITS", att));

                        }
			operationHash.put(opCode, resultRecord);
			records.addElement(operationHash);
			result.put("PRODUCTUNITS", records);
		}
		return result;
	}


	//  Conversion method: MLAN
	//  Table:             PRODUCTTAXDATA
	public Hashtable executeMLANConversion(String id, Vector data) throws Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: executeMLANConversion");
		}
		NonNullHash resultRecord = null;
		Hashtable convertedRecord = null;
		Hashtable result = null;
		Vector records= new Vector();
		Vector finalRecords = new Vector();

		DBTools dbtools = _rfcConvertorMgr.getDBTools();

		// buffer TSTL -> just get once 
		if (!_gotTSTL || _TSTLRecords == null) {
			_TSTLRecords = _rfcConvertorMgr.retrieveFromDb("TB070");
			_gotTSTL= true;
		}

		// if there are no TSTL records, do nothing..
		if (_TSTLRecords.isEmpty()) {
			return null;
		}

		convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);

		records = fillMLANtable(records, convertedRecord, _TSTLRecords);

		// If no TB070 row matches the country, result stays null, but the request-mode delete
		// below still runs.
		if (!records.isEmpty()) {
			Enumeration e = records.elements();
			while (e.hasMoreElements()) {
				resultRecord = (NonNullHash)e.nextElement();
				Hashtable operationHash = new Hashtable();
				operationHash.put(_rfcConvertorMgr._operationCode, resultRecord);
				finalRecords.addElement(operationHash);
			}
			result = new Hashtable();
			result.put("PRODUCTTAXDATA", finalRecords);
		}

		// Deletes all tax data of the product for this country, so the emitted tax types replace
		// the stored set.
		if (_request) {
			NonNullHash att = new NonNullHash();
			att.put("CLIENT",convertedRecord.get("MANDT"));
			att.put("PRODUCTGUID", convertedRecord.get("MATNR"));
			att.put("TAXCTY", convertedRecord.get("ALAND"));
			dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTTAXDATA")).getDestinationName(), _rfcConvertorMgr.createDeletePairs("PRODUCTTAXDATA", att));
			
		}

		return result;
	}
	
	/**
	 * Operation code of a base unit built from a MARA row. In a delta, the MARA code of the
	 * material decides: no MARA entry keeps the manager's code, DELETE stays DELETE, and otherwise
	 * an existing unit is updated. A new unit first has the stored units with numerator and
	 * denominator 1 deleted and is then inserted. Outside a delta, the manager's code is used.
	 */
	private Integer getUnitRecordOpCode (String client, String product, String unit) {		
		if (!_request && _rfcConvertorMgr._downloadType == 1) {
			// Keyed by material alone, unlike the per-unit key that executeMARMConversion reads.
			Integer opCode = (Integer) _MaraOpCode.get(product);
			
			// this means no mara entry for a given product
			if (opCode == null) {
				return _rfcConvertorMgr._operationCode;
			}

			if (opCode.intValue() != RFCConvertorManager.DELETE.intValue()) {
				if (isUnitExisting(client, product, unit, false)) { 
					return RFCConvertorManager.UPDATE;
				}  else {
					/* Get Base unit of the material and delete it */				
					Enumeration e= existingBaseUnit(client, product).elements();
					
					while(e.hasMoreElements()){
						Hashtable result= (Hashtable) e.nextElement();
						deleteBaseUnit(client, product, (String) result.get("UNIT"));
					}
					
					return RFCConvertorManager.INSERT;
				}
			} else {
				return RFCConvertorManager.DELETE;
			}
		}

		return _rfcConvertorMgr._operationCode;		
	}
	
	/**
	 * For each TB070 row whose TAX_CTY equals the MLAN country ALAND, adds one tax record. Its
	 * TAXGROUP is taken from the MLAN field TAXM followed by that row's LFDNR. The records are
	 * appended to the given Vector, which is also returned.
	 */
	private Vector fillMLANtable (Vector records, Hashtable MLANpairs, Vector vecTSTL) throws Exception {
		if (MATERIAL_TRACE) {
			_category.infoT(_location,"RFCMaterialConversion: fillMLANtable");
		}

		String MLANaland = (String)MLANpairs.get("ALAND");

		Enumeration e = vecTSTL.elements();
		while(e.hasMoreElements()) {
			Hashtable TSTLpairs = (Hashtable) e.nextElement();
			// pick out common/matching rows by tax_cty
			if(TSTLpairs.get("TAX_CTY").equals(MLANaland)) {
				// write active rows into result set 
				NonNullHash resultRecord = new NonNullHash();
				resultRecord.put("CLIENT", MLANpairs.get("MANDT"));
				resultRecord.put("PRODUCTGUID", MLANpairs.get("MATNR"));
				resultRecord.put("TAXCTY", MLANaland);
				resultRecord.put("TAXTYP", TSTLpairs.get("TAX_TYPE"));
				String lfdnrStr;
				/*
				* LFDNR is read from the database as BigDecimal
				*/
				try {
					// Example: LFDNR 2 gives "2" and so TAXGROUP is read from TAXM2.
					// BigDecimal.intValue drops any fraction, so 2.5 reads TAXM2 too.
					BigDecimal lfdnrDbl = (BigDecimal)TSTLpairs.get("LFDNR");
					Integer lfdnr = new Integer(lfdnrDbl.intValue());				
					lfdnrStr = lfdnr.toString();
				} catch (Exception ex) {
					/* just use " " for field index, nothing will match */
					lfdnrStr = " ";
				}
				
				// With lfdnrStr " ", the key is "TAXM ", so the source field lookup finds no
				// value.
				resultRecord.put("TAXGROUP", (String) MLANpairs.get("TAXM"+lfdnrStr));
				records.add(resultRecord);	
			}
		}	
		return records;
	}
	
	/**
	 * Returns the UNIT of stored PRODUCTUNITS rows of the product whose numerator and denominator
	 * equal the typed "1". Any exception gives an empty table, so callers then delete nothing.
	 */
	private Hashtable existingBaseUnit(String client, String product){
	
		Hashtable att= new Hashtable();
		att.put("CLIENT", client);
		att.put("PRODUCTGUID", product);
		
		try {	
			att.put("NUMERATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
			att.put("DENOMINATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
			Vector projection = new Vector();
			projection.addElement("UNIT");
			DBTools dbtools = _rfcConvertorMgr.getDBTools();
			Hashtable dbResult = dbtools.getTableRecords((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTUNITS"),
					_rfcConvertorMgr.createSelectPairs("PRODUCTUNITS",att), _rfcConvertorMgr.getFieldStrings("PRODUCTUNITS", projection));
			
			return dbResult;
		} catch (Exception e) {}
		
		return new Hashtable();
	}
	
	/**
	 * Deletes the product's row for this unit only when its numerator and denominator also equal
	 * the typed "1". Errors are traced and not rethrown, so the caller still emits its INSERT.
	 */
	private void deleteBaseUnit(String client,String product, String unit) {
		
		
		Hashtable att= new Hashtable();
		att.put("CLIENT", client);
		att.put("PRODUCTGUID", product);
		att.put("UNIT",unit);
		
		try {
			att.put("NUMERATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
			att.put("DENOMINATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
			DBTools dbtools = _rfcConvertorMgr.getDBTools();
			dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTUNITS")).getDestinationName(),
							_rfcConvertorMgr.createDeletePairs("PRODUCTUNITS", att));
		}catch(Exception e) {
			_location.traceThrowableT(500, "Error deleting base units", e);
		}
	}
	
	/**
	 * Counts PRODUCTUNITS rows of client and product, plus unit when one is given. With isBase,
	 * numerator and denominator must also equal the typed "1". A count of 0 or any exception
	 * returns false, which callers treat as a new unit to be inserted.
	 */
	private boolean isUnitExisting (String client, String product, String unit, boolean isBase) {
		// checks whether a matching record exists in PRODUCTUNITS
		Hashtable att = new Hashtable();
		att.put("CLIENT", client);
		att.put("PRODUCTGUID", product);
		
		// A null unit leaves the unit out of the filter, so any unit of the product counts.
		if (unit != null) {
			att.put("UNIT", unit);
		}

		try {
			if (isBase) {
				att.put("NUMERATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
				att.put("DENOMINATOR",_rfcConvertorMgr._typeConvertor.typeConvert(6,"1"));
			}
			DBTools dbtools = _rfcConvertorMgr.getDBTools();
			int rows = dbtools.countRows(((TableConversion)_rfcConvertorMgr._globalScheme.get("PRODUCTUNITS")).getDestinationName(), _rfcConvertorMgr.createSelectPairs("PRODUCTUNITS", att));

			if (rows == 0) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		
		return true;
       }
	
	
	/*
	 * Delete table buffer and other helpers when
	 * material download is finished
	 */
	
	public void clearMaterialBuffer() {
		_rfcConvertorMgr._tableBuffer.remove("MARA");
		_rfcConvertorMgr._tableBuffer.remove("MARM");
		_MaraOpCode.clear();
		_MarmOpCode.clear();
		_productVariant.clear();
	}

	/**
	 *  Conversion method: SCEDELT
	 *
	 *  The converted record is passed through unchanged under the source id.
	 *
	 * @param id
	 * 	String with RFC source id
	 * @param data
	 * 	raw results of the SAP RFC call
	 * @return Hashtable
	 * 	the source id mapped to a Vector with the operation hash of the converted record
	 *
	 * @throws Exception
	 */
	public Hashtable executeSCEDELTConversion(String id, Vector data) throws Exception {
		// Outside a delta, the row keeps the manager's current operation code.
		Integer opCode = _rfcConvertorMgr._operationCode;
		Hashtable tmpHash = new Hashtable();
		Hashtable operationHash = new Hashtable();
		Hashtable rfcHash = null;

		
		rfcHash = _rfcConvertorMgr._typeConvertor.convertRfc(id, data);

		// The stored product-variant assignments of a material are deleted beforehand and the records are inserted afterwards.
		// In order to avoid repetive deletions from the db (can happen a lot of times with one material), these deletions
		// are done only once per material.
		if (_rfcConvertorMgr._downloadType == 1) {
			
			String mandt = (String) rfcHash.get("MANDT");
			String material = (String) rfcHash.get("MATERIAL");
			try {
				// Example: three rows for material M1 in one delta load. The first deletes the
				// stored rows of M1 and all three are inserted. The key is recorded only after the
				// delete succeeds, so a failed delete is tried again on the next row.
				if (_productVariant.get(id+mandt+material) == null) {
					Hashtable att = new Hashtable();
					
					// The logical table is the source id itself, so the delete pairs use the
					// source field names MANDT and MATERIAL.
					att.put("MANDT", mandt);
					att.put("MATERIAL",material);
					
					DBTools dbtools = _rfcConvertorMgr.getDBTools();
				    dbtools.delete(((TableConversion)_rfcConvertorMgr._globalScheme.get(id)).getDestinationName(), _rfcConvertorMgr.createDeletePairs(id, att));
					_productVariant.put(id+mandt+material, id+mandt+material);	
				}
	
		} catch (Exception e) {
				_location.traceThrowableT(500, "Error deleting data", e);
			}
			// In a delta every row becomes an insert, because the stored rows of the material were
			// deleted on its first row.
			opCode = RFCConvertorManager.INSERT;
		}

		operationHash.put(opCode, rfcHash);

		Vector tmpVector = new Vector();
		tmpVector.addElement(operationHash);

		// The record is returned under the source id, which is also its logical target table.
		tmpHash.put(id, tmpVector);
		return tmpHash;
	}
}
