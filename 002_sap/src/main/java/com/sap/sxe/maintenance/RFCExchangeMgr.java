/*
 * Drives an RFC download into the local database, with an RFCConvertorManager built from the
 * download settings. Records flow as id mapped to a Vector of Hashtables, each keyed by an Integer
 * operation code, and sendToDB routes each entry to insert, update or delete. Tables arrive in
 * cycles. initTableDownload cleans a table's destinations at most once, then checks the cycle.
 * When a table seen earlier in the cycle reappears, the finished cycle's buffered records are
 * flushed. endDownload must come last: it flushes the open cycle, then the convertor's final
 * records, and logs the messages the convertor returns.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.loader.download.IDownload;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_database_error;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RFCExchangeMgr extends MaintenanceManager {
    protected static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(RFCExchangeMgr.class);
	
    //Download mode...
    public static final short DLT_INITIAL = 0;
    /**
     * Only DLT_INITIAL causes cleanTable to delete rows; any other mode leaves existing data in
     * place.
     */
    public static final short DLT_DELTA = 1;
	
    private String _client;
	
    private int _downloadType;
	
    /**
     * When true, cleanTable deletes nothing, even in initial mode.
     */
    private boolean _isRequestMode;
    private boolean _deltaRequest = false;
	
    private final String CLIENT_R3_FIELD = "MANDT";
    private final String CLIENT_CRM_FIELD = "CLIENT";
	
    /**
     * Set of table names seen in the current cycle; only the keys matter, values are empty
     * strings.
     */
    private Hashtable _downloadedTables = new Hashtable();
    /**
     * Last table passed to checkCycleTableDownload; repeat calls for this same table return at
     * once.
     */
    private String _curDownloadedTable = "";

    /**
     * Tables whose destinations were already cleaned; never emptied here, so each table is cleaned
     * at most once for the life of this manager.
     */
    private final Hashtable _cleanedTables = new Hashtable();

    public  RFCExchangeMgr (db DB, String client, int downloadType, 
			    boolean isRequestMode, boolean deltaRequest, 
			    RFCExchangeListener listener) throws Exception {
	// The convertor manager gets the same settings at construction; the setters below change only
	// this class's fields and do not pass new values on to it.
	super( DB, new RFCConvertorManager(downloadType, isRequestMode, deltaRequest, client, listener));
	_client = client;
	_downloadType = downloadType;
	_isRequestMode = isRequestMode;
	_deltaRequest = deltaRequest;
	_category.logT(100, _location, "Initializing RFC Exchange Manager : " +  new Date());	
    }

    public  RFCExchangeMgr (String user, String password, String localDbClient, 
			    String connectString, int downloadType, 
			    boolean isRequestMode, boolean deltaRequest,
			    RFCExchangeListener listener) throws Exception {
	super(user, password, connectString,
	      new RFCConvertorManager(downloadType, isRequestMode, deltaRequest, localDbClient,listener));
	_client = localDbClient;
	_downloadType = downloadType;
	_isRequestMode = isRequestMode;
	_deltaRequest = deltaRequest;
	_category.logT(100, _location, "Initializing RFC Exchange Manager: "  + new Date());	
    }


    /**
     * Returns without effect when the destination is not a database table, the mode is not
     * initial, or request mode is on. MANDT is checked before CLIENT, and only this client's rows
     * are deleted; a table with neither column is emptied completely.
     */
    private void cleanTable(String tableDest, int mode){
	if (!getDBTools().isDBTable(tableDest))
	    return;
			
	if((mode == DLT_INITIAL) && (!_isRequestMode)){
	    if (getDBTools().isDBField(tableDest, CLIENT_R3_FIELD))
		getDBTools().delete(tableDest,
				    new sys_query_pair(CLIENT_R3_FIELD ,
						       new sys_variant(_client)));
	    else if (getDBTools().isDBField(tableDest, CLIENT_CRM_FIELD))
		getDBTools().delete(tableDest,
				    new sys_query_pair(CLIENT_CRM_FIELD , 
						       new sys_variant(_client)));
	    else
		getDBTools().cleanUpTable (tableDest) ;
	}
	
    }
    
	
    public void clearBuffers(){
	getConvertorMgr().clearBuffers();
    }
    
	
    public void initTableDownload(int tableType, int mode, 
				  String tableName) throws Exception{
	// Consecutive calls for the same table skip the cycle check, cleaning and activation, so a
	// table is set up once per run of calls.
	if (tableName.equals(_curDownloadedTable))
	    return ;
	// The cycle check must come before cleaning, because it can flush the previous cycle's records
	// to the database.
	checkCycleTableDownload(tableName);
	if(!_cleanedTables.containsKey(tableName)){
	    // A destination vector takes priority; the single destination name is cleaned only when
	    // the vector is null.
	    Vector tableDestVector = _convMgr.getDestinationNameVector(tableName);
	    if(tableDestVector != null){
		Enumeration e = tableDestVector.elements() ;
		while(e.hasMoreElements())
		    cleanTable((String)e.nextElement(), mode);
	    }
	    else{
		cleanTable(_convMgr.getDestinationName(tableName), mode);
	    }
	    _cleanedTables.put(tableName, "");
	}
	getConvertorMgr().activateConversionFunction (tableName);
    }

    public void checkCycleTableDownload (String tableName) throws Exception{
	checkCycleTableDownload (tableName, _downloadType);
    }

    /**
     * Example: tables A, B, then A again. The third call finds A already in the set, resets the
     * set to just {A} and ends the cycle, flushing what the convertor buffered for the A,B cycle.
     * _curDownloadedTable is updated first, so the flush runs with A as the current table.
     */
    public void checkCycleTableDownload (String tableName, int mode) throws Exception{
	if (tableName.equals(_curDownloadedTable))
	    return ;
	_curDownloadedTable = tableName;
	if(_downloadedTables.containsKey(tableName)){
	    _downloadedTables = new Hashtable();
	    _downloadedTables.put(tableName, "");
	    endCycleTableDownload(mode);
	}
	else
	    _downloadedTables.put(tableName, "");
    }
	
    public void initTableDownload(int mode, 
				  String tableName) throws Exception{
	int tableType;
	tableType = getTableType(tableName);
	initTableDownload(tableType, mode, tableName);
    }
	
    public void initTableDownload(String tableName) throws Exception{
	int tableType;
	tableType = getTableType(tableName);
	initTableDownload(tableType, _downloadType, tableName);
    }	
	
    /**
     * No per-table work is done at table end; cycles and the whole download are closed by the two
     * methods below.
     */
    public void endTableDownload(int tableType, int mode, 
				 String tableName){
    } 
	
    public void endCycleTableDownload (int mode) throws Exception {
	final Hashtable hashObjs = getConvertorMgr().executeEndCycleDownload ();
	// An empty result skips the database entirely.
	if (!hashObjs.isEmpty())
	    sendToDB (hashObjs);
    }

    /**
     * The open cycle is flushed first, so its records reach the database before the final
     * end-of-download records.
     */
    public void endDownload(int mode) throws Exception {
	//First work out the last cycle (if remains)
	endCycleTableDownload(mode);

	Vector results = new Vector();
	// The convertor fills results with message strings, which are logged one per line after the
	// data is written.
	final Hashtable hashObjs = getConvertorMgr().executeEndDownload(getDBTools(), results);
	if (!hashObjs.isEmpty())
	    sendToDB (hashObjs);
	Enumeration e = results.elements();
	while(e.hasMoreElements()){
	    _category.logT(100, _location, (String)e.nextElement());
	}
    }


    
    //adds correspondences between database fields and RFC fields.
    public void setRfcFieldScheme(String id, Vector rfcFields) throws Exception {
	getConvertorMgr().addRfcConversion(id, rfcFields);
    }
	
    /**
     * The full conversion result is always returned. With needBuffer set, each converted object is
     * also handed to the inherited put under its id.
     */
    public Hashtable decodeRfc(String id, Vector data, boolean needBuffer) 
	throws Exception {
		
	Hashtable result = getConvertorMgr().convertRfc(id, data);
	Vector objects = null;
	if (needBuffer) {
	    Enumeration resEnum = result.keys();
	    while (resEnum.hasMoreElements()) {
		String key = (String)resEnum.nextElement();
		objects = (Vector)result.get(key);
		Enumeration e = objects.elements();
		while (e.hasMoreElements()) {
		    put(key, e.nextElement());
		}
	    }
	}
	return result;
    }
	
    /**
     * Code 3 deletes and code 4 updates; any other code inserts. One inner Hashtable may hold
     * several codes, each applied with its own attribute Hashtable, and the order across ids
     * follows Hashtable enumeration.
     */
    public void sendToDB(Hashtable hashObjs) throws Exception{
	Enumeration resEnum = hashObjs.keys();
	while(resEnum.hasMoreElements()){
	    String id = (String)resEnum.nextElement();
	    Vector vectorObjs = (Vector)hashObjs.get(id);
	    Enumeration enumVectorObjs = vectorObjs.elements();
	    while(enumVectorObjs.hasMoreElements()){
		Hashtable operationCodeH = (Hashtable)enumVectorObjs.nextElement();
		Enumeration enumeration = operationCodeH.keys();
		while(enumeration.hasMoreElements()){
		    Integer operationCode = (Integer)enumeration.nextElement();
		    switch(operationCode.intValue()){
		    case 3 : //delete
			delete(id, (Hashtable)operationCodeH.get(operationCode));
			break;
		    case 4 : //update
			update(id, (Hashtable)operationCodeH.get(operationCode));
			break;
		    default:
			insert(id, (Hashtable)operationCodeH.get(operationCode));
			break;
		    }
		}
	    }
	}
    }
	
	
    /**
     * Counts operation entries, not Vector elements. Example: {T: [{1:r1}, {3:r2, 4:r3}]} gives 3.
     */
    public int getRecordNumber(Hashtable hashObjs) throws Exception{
	int num = 0;
	Enumeration resEnum = hashObjs.keys();
	while(resEnum.hasMoreElements()){
	    String id = (String)resEnum.nextElement();
	    Vector vectorObjs = (Vector)hashObjs.get(id);
	    Enumeration enumVectorObjs = vectorObjs.elements();
	    while(enumVectorObjs.hasMoreElements()){
		Hashtable operationCodeH = (Hashtable)enumVectorObjs.nextElement();
		Enumeration enumeration = operationCodeH.keys();
		while(enumeration.hasMoreElements()){
		    enumeration.nextElement();
		    num ++;
		}
	    }
	}
	return num;
    }
	
    @Override
    public void insert(String id, Hashtable attributes) throws Exception {
	// Only exc_database_error is caught; any other exception from the insert propagates to the
	// caller.
	int tableType = getTableType(id);
	try{
	    //logging is switched off for table types 6 and 7
	    if ((tableType == 7) ||
		(tableType == 6))
		log_api.setEnabled(false);
	    else
		log_api.setEnabled(true);
	    super.insert(id, attributes);
	}catch(exc_database_error err){
	    // For table types 6 and 7, database errors are dropped without a trace. For other types
	    // they are logged with the id and the attributes, and the download continues.
	    if ((tableType != 7) &&
		(tableType != 6))
		_category.logT(100, _location, id + " : " + err.getMessage()+ " : " + Tools.HashtableToString(attributes));
	}
    }
	

    public void setDownloadType(int type){
	_downloadType = type;
    }

    public int getDownloadType(){
	return _downloadType;
    }
	
    public void setRequestMode(boolean isRequestMode){
	_isRequestMode = isRequestMode;
    }
	
    public boolean getRequestMode(){
	return _isRequestMode;
    }
	
    public void setDeltaRequest(boolean deltaRequest){
	_deltaRequest = deltaRequest;
    }
	
    public boolean getDeltaRequest(){
	return _deltaRequest;
    }
	
    public void setClient(String client){
	_client = client;
    }
	
    public synchronized String getClient(){
	return _client;
    }

    //passes the IDownload object on to the convertor manager
    public void setIDownload(IDownload iDl){
	getConvertorMgr().setIDownload(iDl);
    }

	
}
