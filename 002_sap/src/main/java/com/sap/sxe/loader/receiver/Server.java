/*
 * Runs a JCo RFC server that registers at an SAP gateway under the receiver's program id, accepts
 * BAPI_CRM_SAVE calls, decodes their table rows into descriptor and value vectors and hands them
 * to a local DB connector inside a transaction. The constructor builds the server properties from
 * the receiver and its outbound client destination, installs them through the dataloader
 * destination data provider and wires this object in as handler factory and state listener.
 * start() must run before any call arrives, because it creates the RFCExchangeApi connector and
 * the RfcDecoder that handleRequest uses. It then registers the instance in the static threads map
 * and starts the JCo server. stop() and release() undo these steps. The stopNow flag is checked at
 * many steps, so one call to setStopNow(true) ends the current cycle.
 */
package com.sap.sxe.loader.receiver;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.JCoThroughput;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerContext;
import com.sap.conn.jco.server.JCoServerFactory;
import com.sap.conn.jco.server.JCoServerFunctionHandler;
import com.sap.conn.jco.server.JCoServerFunctionHandlerFactory;
import com.sap.conn.jco.server.JCoServerState;
import com.sap.conn.jco.server.JCoServerStateChangedListener;
import com.sap.custdev.projects.fbs.slc.dataloader.facade.DataloaderJCoDestinationDataProvider;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.DataloaderJCoServerTIDHandler;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.JCoServerProblemListener;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.imp.xml.r3.c_import_manager;
import com.sap.sxe.loader.dbconnector.DBConnector;
import com.sap.sxe.loader.dbconnector.RFCExchangeApi;
import com.sap.sxe.loader.download.DownloadUITexts;
import com.sap.sxe.loader.download.IDownload;
import com.sap.sxe.loader.rfc.IR3AdapterStructure;
import com.sap.sxe.loader.rfc.structures_unicode.BAPICONDDD_DATA;
import com.sap.sxe.loader.rfc.structures_unicode.BAPICONDDD_KEY;
import com.sap.sxe.loader.rfc.structures_unicode.BAPISCEDAT;
import com.sap.sxe.loader.rfc.structures_unicode.BAPISCEDELT;
import com.sap.sxe.loader.rfc.structures_unicode.BAPITABSTR;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.databaseConnectionError;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * One object serves as handler factory, function handler and state listener, so every incoming
 * call reaches the same instance and shares its flags, connector and decoder.
 */
public class Server implements JCoServerFunctionHandler, JCoServerFunctionHandlerFactory, JCoServerStateChangedListener {
    
    private static final LocalizableCategory CATEGORY = LocalizableCategory.getCategory("/Dataloader");
    private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(Server.class);
    
    
    public JCoServer getJCoServer() {
      return jcoServer;
    }    
    
    /**
     * Maps a thread name to the Server started on that thread; start() adds the entry and stop()
     * removes it under the name of the thread calling stop().
     */
    public static Hashtable<String,Server> threads = new Hashtable<String,Server>();
   
     /**
      * Column index of the kbid field in the BAPISCEDAT descriptor, or -1 until it is found; once
      * found it is cached for all later blocks of this instance.
      */
     private int kbIdPosition = -1;    
    /**
     * Reference to the owner of this thread. This must be set for the communication towards the Java GUI.
     */
    private Receiver receiver = null;

    /**
     * Reference to the object that is managing the DB dbConnector and can therefore
     * be used to store the data received in the the SxE DB.
     */
    private DBConnector dbConnector = null;

    /**
     * Reference to the object that is responsible for decoding the incoming data.
     */
    private RfcDecoder rfcDecoder = null;


    /**
     * if during the execution this flag is set to true the
     * cycle has to be stopped immediately
     */
    private boolean stopNow = false;

    /**
     * Helper flag to detect transaction boundaries.
     */
    private boolean scedata = false;

    /**
     * Flag that will be set to true when the test mode loading is executed.
     */
    private boolean testMode = false;

    /**
     * Flag that will be set to true when the first record will arrive at this server
     */
    private boolean received = false;

    /**
     * Flag indicating whether the delta request mode has already been evaluated and reported.
     */
    private boolean infoDeltaRequestMode = false;
    
    /**
     * Flag that will be set to true when TRACE_CMDWND=true in the receiver properties.
     */
    private boolean debugTrace = false;

    /**
     * Flag that will be set to false when STORE=false in the receiver properties.
     */
    private boolean handover = true;
    
    private final String gatewayHostName;
    private final String gatewayServiceName;
    
    public static final String JCO_TRACE_LEVEL = "TRACE_JCO_LEVEL";
    public static final String LOADER_DEBUG    = "TRACE_CMDWND";
    public static final String LOADER_HANDOVER = "STORE";
    
    
    /**
     * Both values are milliseconds: stop() polls every 250 ms and gives up once 50,000 ms, that is
     * 50 seconds, have elapsed since it started waiting.
     */
    private static final int MAX_STOP_WAIT = 50_000;
    private static final long SINGLE_STOP_WAIT = 250;

    
    public static String appServer = "";
    
    /**
     * Representations of the cycle type as it was requested in the downloads.
     */
    private boolean deltaRequest = false;
    private boolean isUnicode = false;
    /**
     * Cleared after the first mapped BAPI structure, so reinitDdicDataSend runs once per Server
     * instance and is not run again on later calls.
     */
    private boolean firstTimeBapi = true;
    // ============================================================================================
    //                  C O N S T R U C T O R   M E T H O D S   A N D   S U P P O R T
    // ============================================================================================


  private JCoServer jcoServer;

    /**
     * Registered as both error and exception listener in the constructor and removed again in
     * release().
     */
    private final JCoServerProblemListener jcoServerProblemListener;

    /**
     * Constructor to create a new JCO repository server
     * @param receiver
     * @param testMode
     * @param gatewayHostName
     * @param gatewayServiceName
     * @param isUnicode
     * @throws JCoException
     */
    public Server(
            final Receiver receiver,            // the instance
            final boolean  testMode,            // test mode flag
            final String   gatewayHostName,     // .. the gateway host
            final String   gatewayServiceName,  // .. the gateway service name
            final boolean  isUnicode) throws JCoException {  // .. whether unicode

        

        this.gatewayHostName    = gatewayHostName;
        this.gatewayServiceName = gatewayServiceName;
        this.receiver           = receiver;
        this.testMode           = testMode;
        this.isUnicode          = isUnicode;

        // Every instance registers its server properties under this one fixed destination name.
        final var serverDestName = "DATALOADER_INBOUND_DESTINATION";
        final var clientDestName = receiver.getOutboundDestinationName();

        // The outbound client destination serves as the metadata repository and supplies the trace
        // level and SNC mode for the server.
        JCoDestination clientDest = JCoDestinationManager.getDestination(clientDestName);

        final var connectProperties = new Properties();
        connectProperties.setProperty("jco.server.gwhost", receiver.getGatewayHostName());
        connectProperties.setProperty("jco.server.gwserv", receiver.getGatewayServiceName());
        connectProperties.setProperty("jco.server.progid" , receiver.getProgramId());
        // The client's JCo trace level is copied only when the client destination defines one.
        final var clientDestJCoTraceLevel = clientDest.getProperties().getProperty("jco.client.trace");
        if (clientDestJCoTraceLevel != null) {
            connectProperties.setProperty("jco.server.trace", clientDestJCoTraceLevel);
        }
        connectProperties.setProperty("jco.server.repository_destination", clientDestName);
        // The server opens a single gateway connection.
        connectProperties.setProperty("jco.server.connection_count", String.valueOf(1)); // Always 1!
        // The server uses the same SNC mode as the client destination, or "0" when the client does
        // not set one.
        String jcoSncMode =  clientDest.getProperties().getProperty("jco.client.snc_mode", String.valueOf(0));
        connectProperties.setProperty("jco.server.snc_mode", jcoSncMode );  //same snc_mode

        // This is where we install the server destination used by the dataloader
        final var destinationDataProvider = DataloaderJCoDestinationDataProvider.getInstance();
        // The data provider must hold these properties before JCoServerFactory.getServer looks up
        // the same name on the next lines.
        destinationDataProvider.changePropertiesForDataloaderJCoServer(serverDestName, connectProperties);
        
        jcoServerProblemListener = new JCoServerProblemListener(this);

        jcoServer=JCoServerFactory.getServer(serverDestName);
        jcoServer.setCallHandlerFactory(this);
        jcoServer.addServerStateChangedListener(this);
        jcoServer.addServerErrorListener(jcoServerProblemListener);
        jcoServer.addServerExceptionListener(jcoServerProblemListener);
        

        // handleRequest reads the received byte count from this throughput object to report
        // progress to the receiver.
        JCoThroughput tp = JCo.createThroughput();
        jcoServer.setThroughput(tp);

        // A TID handler lets the server accept transactional RFC calls.
        jcoServer.setTIDHandler(new DataloaderJCoServerTIDHandler());
        
        final var properties = Receiver.getProperties();
        final var jcoTraceLevelString = (String) properties.get(JCO_TRACE_LEVEL);
        // TRACE_JCO_LEVEL must be an integer; a non-numeric value makes Integer.parseInt throw out
        // of the constructor.
        if (jcoTraceLevelString != null && jcoTraceLevelString.length() != 0) {
          JCo.setTrace(Integer.parseInt(jcoTraceLevelString), (String) null);
        }

        final var debugString = (String) properties.get(LOADER_DEBUG);
        // Only the text TRUE, in any case, turns on the debug trace; an absent or other value
        // leaves it off.
        if (debugString != null && debugString.equalsIgnoreCase("TRUE")) {
          this.debugTrace = true;
        }
        
        final var handoverString = (String) properties.get(LOADER_HANDOVER);
        // Only the text FALSE, in any case, stops storing, so an absent STORE property keeps
        // handover on.
        if (handoverString != null && handoverString.equalsIgnoreCase("FALSE")) {
          this.handover = false;
        }
        
    }

    /**
     * Called from start() once dbConnector has been created. On the first start deltaRequest still
     * holds its initial false; handleRequest later passes each call's value through
     * setDeltaRequest.
     */
    protected void connectToLocalDB() throws Exception {
        
        //hand over connect parameter to SxEDBConnector:
        this.dbConnector.init(this.receiver.getLocalDbName(),
                              this.receiver.getLocalDbUser(),
                              this.receiver.getLocalDbPassword(),
                              this.receiver.getLocalDbClient(),
                              this.receiver.getConnectString(),
                              this.receiver.getDownloadType(),
                              this.receiver.getRequestMode(),
                              this.deltaRequest,
                              this.testMode,
                              this.receiver.getTrace(),
                              this.receiver.getT682ZLoaded());
        
        // The decoder is bound to the connector just initialised, so it must be created after init
        // has run.
        this.rfcDecoder = new RfcDecoder(this.dbConnector, this.receiver);
    }

    
    /**
     * Executes RFC_SYSTEM_INFO on the given destination and returns its RFCSI_EXPORT structure;
     * handleRequest uses it to set the decoder's endian conversion.
     */
    private JCoStructure getRfcSystemInfo(final JCoDestination connection) throws JCoException {

      JCoStructure rfcsiExport = null;
      
      // The function is taken from the destination's repository; a null function ends the call
      // with exc_internal_error.
      final var getSystemInfo = connection.getRepository().getFunctionTemplate("RFC_SYSTEM_INFO").getFunction();
        if (getSystemInfo == null) {
            throw new exc_internal_error("Cannot find RFC_SYSTEM_INFO in JCO repository");
        }
        getSystemInfo.execute(connection);
        // When the debug trace is on, the fields of the returned structure are logged before the
        // structure is returned.
        rfcsiExport = getSystemInfo.getExportParameterList().getStructure("RFCSI_EXPORT");

        if (debugTrace) {
            LOCATION.debugT("");
            LOCATION.debugT("CALLING SYSTEM INFO:");
            LOCATION.debugT("RFC log version: "+ rfcsiExport.getString("RFCPROTO"));
            LOCATION.debugT("Character set (SAP name): "+rfcsiExport.getString("RFCCHARTYP"));
            LOCATION.debugT("Integer format: "+ rfcsiExport.getString("RFCINTTYP"));
            LOCATION.debugT("Floating point format: "+ rfcsiExport.getString("RFCFLOTYP"));
            LOCATION.debugT("Logical destination (specified in function call): "+ rfcsiExport.getString("RFCDEST"));
            LOCATION.debugT("Host: "+ rfcsiExport.getString("RFCHOST"));
            LOCATION.debugT("System: SAP System ID: "+ rfcsiExport.getString("RFCSYSID"));
            LOCATION.debugT("System: SAP System ID: "+ rfcsiExport.getString("RFCDATABS"));
            LOCATION.debugT("Database host name: "+ rfcsiExport.getString("RFCDBHOST"));
            LOCATION.debugT("System: Database system: "+ rfcsiExport.getString("RFCDBSYS"));
            LOCATION.debugT("System: SAP Release: "+ rfcsiExport.getString("RFCSAPRL"));
            LOCATION.debugT("RFC: SAP machine ID: "+ rfcsiExport.getString("RFCMACH"));
            LOCATION.debugT("System: Operating system: "+ rfcsiExport.getString("RFCOPSYS"));
            LOCATION.debugT("Time zone (difference from UTC in seconds): "+ rfcsiExport.getString("RFCTZONE"));
            LOCATION.debugT("Is summertime active? ('daylight saving time'): "+ rfcsiExport.getString("RFCDAYST"));
            LOCATION.debugT("IP address: "+ rfcsiExport.getString("RFCIPADDR"));
            LOCATION.debugT("");
        }
        return rfcsiExport;
    }

    /**
     * Stops the JCo server and waits while its state stays STOPPING, then removes this thread's
     * entry from threads whether or not the stop completed.
     */
    public void stop(){
      jcoServer.stop();
      int count = 0;
      long timeRef = System.currentTimeMillis();
      // count holds elapsed milliseconds, not loop turns. For example, after 200 sleeps of 250 ms
      // it reaches about 50,000 and the loop ends.
      while(jcoServer.getState() == JCoServerState.STOPPING && count < MAX_STOP_WAIT) { // poll every SINGLE_STOP_WAIT ms, give up after MAX_STOP_WAIT ms
        try {
          if (LOCATION.beDebug())
            LOCATION.debugT("Server " + jcoServer.getProgramID() + " state is " + jcoServer.getState());
          Thread.sleep(SINGLE_STOP_WAIT);
        } catch (InterruptedException e) {
          // The interrupt flag is restored and the loop goes on polling until the state changes or
          // the time runs out.
          Thread.currentThread().interrupt();
        }
        count = (int) (System.currentTimeMillis() - timeRef);
      }
      // When the wait times out, the error is logged with the elapsed time in seconds, for example
      // 50,123 ms shows as 50.
      if (count >= MAX_STOP_WAIT) {
        LOCATION.errorT("Server " + jcoServer.getProgramID() + " does not stop after " + (count / 1000) + " seconds");
      }
      // The entry is found only when stop() runs on a thread with the same name as the one that
      // called start().
      threads.remove(Thread.currentThread().getName()); // here, is where we deregister the server thread
    }
  
    /**
     * This method allows the caller to specify weather the execution has to be stopped immediately or not.
     * @param stop
     */
    public void setStopNow(final boolean stop) {
        this.stopNow = stop;
    }

    
    // ==================================================================================
    //              H A N D L E   R E Q U E S T   M E T H O D   A N D   S U P P O R T
    // ==================================================================================

    
    @Override
    public void handleRequest(final JCoServerContext serverContext, final JCoFunction function) throws AbapClassException {

      // This function module is only logged; it skips the stop check, throughput and transaction
      // handling below.
      if ( function.getName().equals("SMOF0_SEND_CRM_RELEASE")) {
        LOCATION.infoT("Function module <&1> called", new Object[]{"SMOF0_SEND_CRM_RELEASE"});
        return;
      }
      
        // Becomes true when the failure came from the local database; this chooses between exiting
        // the connector and clearing its buffers.
        boolean localDBissue = false;

        //happens when the cycle is stopped from the java side
        if( this.stopNow ){
            return;
        }

        // working connection attributes for charset information
        if (this.rfcDecoder.getAttributes() == null) {
            
            // retrieve a repository destination
            final var repositoryDestinationName = jcoServer.getRepositoryDestination();
            // The connection attributes are still null on the first call, so the repository
            // destination is looked up once and RFC_SYSTEM_INFO is read once to set the endian
            // flag.
            JCoDestination repositoryDestination = null;
            try {
                repositoryDestination = JCoDestinationManager.getDestination(repositoryDestinationName);
            } catch (JCoException e) {
                final var errorMessage = "Error retrieving destination "+repositoryDestinationName;
                LOCATION.traceThrowableT(500, errorMessage+" from JCoDestinationManager!", e);
                throw new exc_internal_error(errorMessage);
            }

            // call RFC_SYSTEM_INFO (BACKEND!?)
            try {
                final var rsi = getRfcSystemInfo(repositoryDestination);
                // The backend's integer format decides whether the decoder converts byte order.
                this.rfcDecoder.setEndianConversion(getEndianConversion(rsi));
            } catch (JCoException e) {
                final var errorMessage = "Error getting system info from backend via destination "+repositoryDestination;
                LOCATION.traceThrowableT(500, errorMessage, e);
                throw new exc_internal_error(errorMessage);
            } 

            // Storing the attributes makes this block run only once per decoder.
            this.rfcDecoder.setAttributes(serverContext.getConnectionAttributes());

            //happens when the cycle is stopped from the java side
            if ( this.stopNow ){
                // The stop flag is checked again here because the system-info round trip may take
                // time.
                return;
            }
        }

        // Progress is reported before the function name is checked, so each call, whatever its
        // function, updates the receiver's byte count.
        JCoThroughput throughput = jcoServer.getThroughput();
        if (throughput!=null) {
            long numBytes = throughput.getNumReceivedBytes();
            if (numBytes==0) {
                /*
                 *  If no rfc package has been received yet, we will always receive zero bytes,
                 *  so he will never start downloading and neither will the GUI receive an updated
                 *  percent value. Let's fix this and take an arbitrary big enough value.
                 */
                numBytes = 1024;
            }
            // The count is passed on as a total received so far, with 1024 used when it is still
            // zero.
            this.receiver.setBytesReceived(numBytes);
        }

        try {

            // The parameter lists are read before the name check; everything below applies to
            // BAPI_CRM_SAVE only.
            final var input  = function.getImportParameterList();
            final var tables = function.getTableParameterList();

            // only BAPI_CRM_SAVE is processed here, other function modules are ignored
            if ( !function.getName().equals("BAPI_CRM_SAVE") )
                return;

            // The transaction is opened before the REF_ID filter below, so filtered calls return
            // after it has been opened.
            this.dbConnector.transactionBegin();

            // The receiving event is sent to the GUI once per Server, on the first BAPI_CRM_SAVE
            // call.
            if (!this.received) {
                this.receiver.fireInfoEvent(DownloadUITexts.dl_receiving);
                this.received=true;
            }

            // this structure contains information about the object requested
            final var dlh = (JCoStructure)input.getStructure("DOWNLOAD_HEADER");
            final var objectClass = (String) input.getString("OBJECT_CLASS");
            // The result is discarded; only DOWNLOAD_HEADER and OBJECT_CLASS are used further on.
            input.getString("OBJECT_NAME");

            // A block is accepted when REF_ID matches this receiver's extract id, or when REF_ID
            // is blank and the download type is the delta type. For example, REF_ID "" in an
            // initial download is dropped, while REF_ID "" in a delta download is processed.
            final var isRightExtractId = dlh.getString("REF_ID").trim().equals(receiver.getExtractId());
            final var isDeltaData      = dlh.getString("REF_ID").trim().equals("");

            if ( !isDeltaData )
                LOCATION.debugT("Dataloader RFC server received "+dlh.getString("REF_ID"));

            /* This one is weird version comparison to allow delta fetch... */
            if ( !isRightExtractId && ( !isDeltaData || this.receiver.getDownloadType() != this.receiver.getDLT_DELTA())){
                // ignore data we did not ask for
                return;
            }

            // BAPISTRUCTURES carries the data rows, MESSAGES the backend messages and OTHER_INFO
            // the request flags.
            final var bapimtcs = tables.getTable("BAPISTRUCTURES");
            final var bapicrmmsg = tables.getTable("MESSAGES");
            final var bapiextc = tables.getTable("OTHER_INFO");
          
            // The delta-request flag is read afresh on each call and passed to the connector, and,
            // when it is an RFCExchangeApi, also to its exchange and convertor managers.
            this.deltaRequest = extractFlag(bapiextc);
            this.dbConnector.setDeltaRequest(this.deltaRequest);
            // The delta-request info event is sent at most once per Server, and only when the
            // first evaluated call has the flag set.
            if (!this.infoDeltaRequestMode) {
                if (this.deltaRequest) {
                    this.receiver.fireInfoEvent(DownloadUITexts.dl_deltareq_mode);
                }
                this.infoDeltaRequestMode = true;
            }
            if(this.dbConnector instanceof RFCExchangeApi) {
              final var rfcExchangeApi = (RFCExchangeApi)dbConnector;
              rfcExchangeApi.getRFCExchangeMgr().setDeltaRequest(deltaRequest);
              rfcExchangeApi.getRFCExchangeMgr().getConvertorMgr().setDeltaRequest(deltaRequest);
            }

            extractMessages(bapicrmmsg);
            // Messages are logged before the data rows are decoded and stored.
            extractTable(bapimtcs, dlh, objectClass);

            // Nothing is committed or rolled back once stopNow is set; the test-mode branch below
            // sets it itself.
            if ( ! this.stopNow ){
                // Test mode rolls back the block's changes and sets stopNow, so later calls return
                // early and only the first accepted block is processed.
                if (this.testMode){
                    this.getDbConnector().transactionRollback();
                    this.setStopNow(true);
                }else{
                    // Blank-REF_ID delta blocks end the cycle's table download before the commit.
                    if ( isDeltaData )
                        this.getDbConnector().endCycleTableDownload(1);
                    this.getDbConnector().transactionCommit();
                }
            }

        }catch (Exception ex){
            // Each failure is logged and rethrown to the ABAP caller at the end; GUI events and
            // recovery happen only while the cycle has not been stopped.
            LOCATION.catching(ex);
            if ( !this.stopNow ){
                if (this.receiver.getDownloadType() == this.receiver.getDLT_DELTA()){
                    CATEGORY.logT(500, LOCATION, ex.toString());
                    // Every caught value is an Exception, so in delta mode this block runs for
                    // each failure; the inner test only separates database errors from the rest.
                    if ((ex instanceof exc_database_error) ||
                        ((Object) ex instanceof databaseConnectionError) ||
                        (ex instanceof Exception)) {
                        
                        if ((ex instanceof exc_database_error) ||
                            ((Object) ex instanceof databaseConnectionError)) {
                            localDBissue = true;
                        }
                      
                        //rollback descriptor and values table:
                        try{
                            // The rollback runs first. For database errors the connector then
                            // exits, otherwise its buffered descriptor and value tables are
                            // cleared.
                            this.getDbConnector().transactionRollback();
                            if(!localDBissue) {
                                //discard the buffered descriptor and values table:
                                this.getDbConnector().clearBuffers();
                            } else {
                                // Issue: database not connected or Nametab files not loaded
                                this.getDbConnector().exit();
                            }
                        }catch(exc_database_error ee){
                            // An exc_database_error raised during rollback, clear or exit is only
                            // logged, so the recovery event below is still sent.
                            LOCATION.catching(ee);
                            //unimportant with the these kind of exceptions we do not need to do the rollback/close
                        }
                        
                        // In delta mode the GUI is told a recovery is being attempted, not that
                        // the download failed.
                        this.receiver.fireTryingToRecoverEvent(ex.getMessage());
                    }

                }else{
                    // Outside delta mode the exception goes to the GUI as an error event.
                    this.receiver.fireErrorEvent(ex);
                }
            }
            // Wrapping in AbapClassException sends the failure back to the calling ABAP system.
            throw new AbapClassException(ex);          
        }
    }

    /**
     * Scans OTHER_INFO for a FIELD1 value of DELTA_SEND_AS_REQUEST; an empty table or no match
     * yields false.
     */
    private boolean extractFlag(final JCoTable bapiextc) throws Exception {
        for (int i = 0; i < bapiextc.getNumRows(); i++) {
            bapiextc.setRow(i);
            final var temp = bapiextc.getString("FIELD1");
            if (temp.equals("DELTA_SEND_AS_REQUEST")){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Logs each backend message. Type O is also logged at level 500 as an error and type W at
     * level 400 as a warning, and every row is logged at level 100 with its type.
     */
    private void extractMessages(final JCoTable bapicrmmsg) throws Exception { // BAPICRMMSG and MESSAGES
        for (int i = 0; i < bapicrmmsg.getNumRows(); i++) {   // for each rows in MESSAGES
            bapicrmmsg.setRow(i);
            final var msg_type = bapicrmmsg.getString("MSG_TYPE");
            final var msgtxt = bapicrmmsg.getString("MESSAGETXT");
            if (msg_type.equals("O")) {
            	CATEGORY.logT(500, LOCATION, "R/3 error :  " + msgtxt);
            }
            if (msg_type.equals("W"))
            	CATEGORY.logT(400, LOCATION, "R/3 warning :  " + msgtxt);
            CATEGORY.logT(100, LOCATION, "R/3 message :  " + msg_type + " - " + msgtxt);
        }
    }

    /**
     * Decodes the rows of the received structure table and hands them over to the DB connector.
     * @param bapimtcs
     * @param header
     * @param objectClassName
     * @throws Exception
     */
    private void extractTable(final JCoTable bapimtcs, final JCoStructure header, final String objectClassName) throws Exception {

        // The trimmed backend release from the header is passed to Mapper.map to choose the
        // structure class for BAPI tables.
        final var r3release = header.getString("SEND_R3REL").trim();

        // Each row names its table in TABNAME and carries its raw bytes in DATA; the branch below
        // depends on the table name.
        for (int i = 0; i < bapimtcs.getNumRows(); i++) {

            //happens when the cycle is stopped from the java side
            if ( this.stopNow ){
                return;
            }

            bapimtcs.setRow(i);
            final var tabname = bapimtcs.getString("TABNAME");
            CATEGORY.logT(100, LOCATION, "Got table :  " + tabname);

            // MARA_SER and AFS_BAPIMATCONF rows are skipped without decoding.
            if (tabname.equalsIgnoreCase("MARA_SER")) {
                continue;
            }

            else if (tabname.equalsIgnoreCase("AFS_BAPIMATCONF")) {
                continue;
            }

            else if (tabname.equalsIgnoreCase("BAPISCEDAT")) {
                // Marks that knowledge-base data arrived in this block; together with LASTBLOCK it
                // triggers the commit and KB update after the loop.
                this.scedata = true;
                final byte[] data = bapimtcs.getByteArray("DATA");
    
                boolean toExclude = false;
                final IR3AdapterStructure bapiscexxx;
                // Delta downloads decode DATA as BAPISCEDELT and other downloads as BAPISCEDAT,
                // each in the unicode or non-unicode package according to isUnicode.
                if(this.receiver.getDownloadType() == this.receiver.getDLT_DELTA()){
                    if(this.isUnicode) {
                        bapiscexxx = new BAPISCEDELT();
                    } else {
                        bapiscexxx = new com.sap.sxe.loader.rfc.structures.BAPISCEDELT();
                    }
                    bapiscexxx.fill(data);
                }else{
                    if(this.isUnicode) {
                        bapiscexxx = new BAPISCEDAT();
                    } else {
                        bapiscexxx = new com.sap.sxe.loader.rfc.structures.BAPISCEDAT();
                    }
                    bapiscexxx.fill(data);
                }
                Integer kbID = null;
                Vector sceDataTableDesc = this.rfcDecoder.extractTableDescription(bapiscexxx, this.isUnicode);
                // The kbid column is searched only while kbIdPosition is still -1, and the name is
                // matched without regard to case.
                if ((sceDataTableDesc != null) && (kbIdPosition == -1)) {
                    for (int k = 0; (k < sceDataTableDesc.size()) && (kbIdPosition == -1); k++) {
                        if ("kbid".equalsIgnoreCase((String)sceDataTableDesc.get(k))) {
                            kbIdPosition = k;
                        }
                    }
                }
                Vector sceDataTableValues = this.rfcDecoder.extractTableValues(bapiscexxx, this.isUnicode);
                // The KB id is read only for a position above zero; otherwise kbID stays null when
                // passed to the filter. For example, a descriptor with kbid at index 2 and a value
                // "17" there gives kbID 17.
                if ((sceDataTableValues != null) && (kbIdPosition > 0)) {
                    kbID = Integer.valueOf((String)sceDataTableValues.get(kbIdPosition));
                }
                // A filter result of 1 means this KB is excluded, and then neither the descriptor
                // nor the values are handed over.
                toExclude = (this.receiver.getKBFilter().getKBIDFilter(kbID) == 1);

                if (!toExclude) {
                  this.handover(sceDataTableDesc);
                  this.handover(sceDataTableValues);
                } else if ( LOCATION.beDebug() )
                    CATEGORY.logT(100, LOCATION, "Skip block using kbIDOnly : " + kbID + " " + sceDataTableDesc + " <<"+ kbIdPosition );
    
                // The vectors are nulled once handed over or skipped, before the next row is read.
                sceDataTableDesc = null;
                sceDataTableValues = null;
                
            } else if ( tabname.startsWith("BAPI") ) {  // directly read data that is within the bapi structures
                // Not writing internal bapi tables which are not supported
                if (    tabname.equals("BAPICONDHD_OLD")
                     || tabname.equals("BAPICONDIT_OLD")
                     || tabname.equals("BAPIMATMBW")
                     || tabname.equals("BAPIMATMEN")
                     || tabname.equals("BAPIMATMRD")
                     || tabname.equals("BAPIPAREX")
                     || tabname.equals("BAPISTXTXH")
                     || tabname.equals("BAPISTXTXL")
                     || tabname.equals("BAPICONDFG")
                     || tabname.equals("BAPICONDFS")
                     || tabname.equals("BAPICONDMN")
                     || tabname.equals("BAPIMATSPL")
                     || tabname.equals("BAPIMATSER")
                     || tabname.equals("BAPICONDPD")) {
                    continue;
                }

                // Mapper.map picks the structure class from table name, backend release and
                // unicode flag; a ClassNotFoundException marks the table as unsupported, and the
                // row is logged and skipped.
                final Class cls;
                try {
                    cls = Mapper.map(tabname, r3release, this.isUnicode);
                } catch (ClassNotFoundException e) {
                    CATEGORY.logT(400, LOCATION, "Unsupported structure:  " + tabname);
                    continue;
                }

                // The decoder's DDIC send data is reset just before the first mapped BAPI
                // structure of this instance is decoded.
                if ( this.firstTimeBapi ){
                    // reset the decoder once before the first BAPI structure is decoded
                    this.rfcDecoder.reinitDdicDataSend();
                    this.firstTimeBapi = false;
                }

                
                final byte[] data = bapimtcs.getByteArray("DATA");
                // The mapped class must have a no-argument constructor and implement
                // IR3AdapterStructure for this cast and fill to succeed.
                final Object obj = cls.newInstance();
                final IR3AdapterStructure bapixxx = (IR3AdapterStructure)obj;
                bapixxx.fill(data);
                
                // condition data and key descriptions are registered with the decoder
                if(this.isUnicode) {
                    // Condition data and key descriptions are passed to the decoder as field
                    // descriptions before their table description and values are handed over.
                    if(tabname.equals("BAPICONDDD_DATA")) {
                        rfcDecoder.extractFieldDescription((BAPICONDDD_DATA)bapixxx);
                    } else if(tabname.equals("BAPICONDDD_KEY")) {
                        rfcDecoder.extractFieldDescription((BAPICONDDD_KEY)bapixxx);
                    }
                } else {
                    if(tabname.equals("BAPICONDDD_DATA")) {
                        rfcDecoder.extractFieldDescription((com.sap.sxe.loader.rfc.structures.BAPICONDDD_DATA)bapixxx);
                    } else if(tabname.equals("BAPICONDDD_KEY")) {
                        rfcDecoder.extractFieldDescription((com.sap.sxe.loader.rfc.structures.BAPICONDDD_KEY)bapixxx);
                    }
                }
                

                // The descriptor vector is handed over before the values vector, as in the other
                // branches.
                this.handover(rfcDecoder.extractTableDescription(bapixxx, this.isUnicode));
                this.handover(rfcDecoder.extractTableValues(bapixxx, this.isUnicode));

            } else {  // generic implementation
             
                // An R3A XML table only adds a level-300 log entry and then goes through the
                // generic path.
                if ( "R3A XML".equalsIgnoreCase(tabname) )
                    CATEGORY.logT(300, LOCATION, "The XML flag is enabled in CRMRFCPAR table. "
                        + "Please disable this flag to download data in SSC database.For details, refer section 'XML flag in CRMRFCPAR table' in SAP note 2246019");
                
                
                final byte[] data = bapimtcs.getByteArray("DATA");

                // A DD segment is decoded only for a table the decoder has not described yet;
                // repeated DD segments of a described table do nothing, because the next test
                // requires DA.
                if (bapimtcs.getString("SEGTYPE").equals("DD") && !rfcDecoder.isDecoded(tabname)) {
                	// decode the field description of a table not decoded yet
                    if(this.isUnicode) {
                        final BAPITABSTR bapitabstr = new BAPITABSTR();
                        bapitabstr.fill(data);
                        rfcDecoder.extractFieldDescription(bapitabstr);
                    } else {
                        final com.sap.sxe.loader.rfc.structures.BAPITABSTR bapitabstr = new com.sap.sxe.loader.rfc.structures.BAPITABSTR();
                        bapitabstr.fill(data);
                        rfcDecoder.extractFieldDescription(bapitabstr);
                    }
                } else if(bapimtcs.getString("SEGTYPE").equals("DA")) {
                  // DA segments are decoded by table name: first the descriptor, then the values
                  // built from DATA.
                  this.handover(this.rfcDecoder.extractTableDescription(tabname, this.isUnicode));
                  this.handover(this.rfcDecoder.extractTableValues(tabname, data));
                }
            }
        }

        // On the last block of knowledge-base data the data is committed, the flag is reset and
        // the KB update runs: kb_update_cfg for object class CONFIGURATION, kb_update otherwise.
        // The same connection is passed for both connection arguments.
        if (header.getString("LASTBLOCK").equals("X") && this.scedata) {
            this.getDbConnector().transactionCommit();
            this.scedata = false;
            if("CONFIGURATION".equals(objectClassName)){
                c_import_manager.kb_update_cfg(this.dbConnector.getConnection(),
                                               this.dbConnector.getConnection(),
                                               header.getString("LOGSYS"),
                                               receiver.getLocalDbClient(),
                                               true,
                                               LOCATION,
                                               CATEGORY,
                                               receiver);
            }else{
                c_import_manager.kb_update(this.dbConnector.getConnection(),
                                           this.dbConnector.getConnection(),
                                           header.getString("LOGSYS"),
                                           receiver.getLocalDbClient(),
                                           true,
                                           LOCATION,
                                           CATEGORY,
                                           receiver);
            }
        }
      
    }

    /**
     * Reads RFCINTTYP from the system info; a value starting with "lit" in any case, such as
     * "LIT", turns conversion on, while for example "BIG" turns it off.
     */
    private boolean getEndianConversion(final JCoStructure systemInfo) {
        var endianRfc = systemInfo.getString("RFCINTTYP");
        endianRfc = endianRfc.toLowerCase();
        final var endianConversion = endianRfc.startsWith("lit");
        if(debugTrace) {
            LOCATION.debugT("ENDIAN CONVERSION: "+(endianConversion ? "on" : "off")+" ( RFC partner="+endianRfc+")");
        }
        return endianConversion;
    }

    /**
     * Common sink for all decoded vectors: null data or a stopped cycle hands over nothing;
     * otherwise the data is traced and passed to the connector only when STORE was not set to
     * FALSE.
     */
    private void handover(final Vector data) throws Exception {
        if (data == null)
            return;
        if (this.stopNow)
            return;
        if(debugTrace) {
            LOCATION.debugT(Util.vectorToString(data));
        }
        // The receiver's trace gets the data even when handover is off, so STORE=FALSE still
        // allows a trace-only run.
        final Trace trace = this.receiver.getTrace();
        if(trace.isEnabled()) {
            trace.println(Util.vectorToString(data));
        }
        if(this.handover) {
          this.dbConnector.handover(data);
        }
    }
    
    public boolean getTestMode() {
        return this.testMode;
    }
    
    /**
     * Returns the db dbConnector used by the current thread
     * @return db dbConnector
     */
    public DBConnector getDbConnector() {
        return this.dbConnector;
    }

    public Receiver getReceiver() {
        return this.receiver;
    }

    /**
     * Returns the rfc decoder of the current thread
     * @return rfc decoder
     */
    public RfcDecoder getRfcDecoder() {
        return this.rfcDecoder;
    }
    
    /**
     * This will set IDownload in the rfcExchangeManager
     * @param iDl
     */
    public void setIDownload(final IDownload iDl){
        // Has an effect only when the connector is an RFCExchangeApi; before start() the connector
        // is null and the call does nothing.
        if(this.dbConnector instanceof RFCExchangeApi) {
            final RFCExchangeApi api = (RFCExchangeApi)this.dbConnector;
            api.setIDownload(iDl);
        }
    }

    @Override
    public void serverStateChangeOccurred(final JCoServer server, final JCoServerState oldState, final JCoServerState newState) {
        LOCATION.infoT("Dataloader server registered on "+server.getProgramID()+" state changed from &1 to &2",new JCoServerState [] { oldState, newState });
    }

    /**
     * The connector and decoder are built only on the first start, so a later start() reuses them.
     * After release() has cleared the connector, start() creates new ones.
     */
    public void start() throws Exception {
        if ( this.dbConnector == null ){    // create and connect the local DB connector on first start
          this.dbConnector   = new RFCExchangeApi(this.receiver);    
          this.connectToLocalDB();
        }
        // Registers under the current thread's name before the JCo server starts, so stop() must
        // be called from a thread with the same name to remove the entry.
        threads.put(Thread.currentThread().getName(), this); // here, is where we register the server
        jcoServer.start();
    }

    /**
     * Reports true only while the JCo server is in state ALIVE.
     */
    public boolean isAlive() {
      return jcoServer.getState().equals(JCoServerState.ALIVE);
    }


    @Override
    public void sessionClosed(final JCoServerContext serverContext, final String sessionId, final boolean error) {
      LOCATION.infoT("Dataloader server session closed.");
    }


    /**
     * Each session gets this same instance, so all calls share its flags, connector and decoder.
     */
    @Override
    public JCoServerFunctionHandler getCallHandler(final JCoServerContext serverContext, final String sessionId) {
      return this;
    }   

    /**
     * Removes the problem listeners, releases the JCo server and drops the DB connector and decoder.
     */    
    public void release() {
      // The listeners are removed before the JCo server is released. The connector and decoder are
      // dropped after that, so handleRequest must not run again until start() has recreated them.
      jcoServer.removeServerErrorListener(jcoServerProblemListener);
      jcoServer.removeServerExceptionListener(jcoServerProblemListener);
      jcoServer.release();
      dbConnector = null;
      rfcDecoder = null;
    }
}
