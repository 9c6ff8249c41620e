package com.sap.sxe.loader.receiver;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoRuntimeException;
import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderQueuesInfo;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.DataloaderQueuesInfoUtil;
import com.sap.custdev.projects.fbs.slc.dataloader.utils.DataloaderRepositoryFactory;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.kbmtc_import_listener;
import com.sap.sxe.constants.DataLoaderConstants;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.loader.controller.events.DataExchangeListener;
import com.sap.sxe.loader.download.DownloadUITexts;
import com.sap.sxe.loader.receiver.events.ErrorStatusEvent;
import com.sap.sxe.loader.receiver.events.FinishedToProcessStatusEvent;
import com.sap.sxe.loader.receiver.events.InfoStatusEvent;
import com.sap.sxe.loader.receiver.events.ReadyToReceiveStatusEvent;
import com.sap.sxe.loader.receiver.events.StatusListener;
import com.sap.sxe.loader.receiver.events.TryingToRecoverStatusEvent;
import com.sap.sxe.loader.receiver.events.WarningStatusEvent;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.loader.util.events.EventHandler;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.maintenance.RFCConditionRecordConversion;
import com.sap.sxe.maintenance.RFCExchangeListener;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class Receiver implements EventHandler, kbmtc_import_listener, RFCExchangeListener {
	
	private final static String CRM_DELT_SCE = "CRM_DELT_SCE";
	private final static String CRM_DELT_CONDITIONS = "CRM_DELT_CONDITIONS";
	private final static String CRM_DELT_MATERIAL = "CRM_DELT_MATERIAL";
	private final static String CRM_DELT_CUSTOMIZING = "CRM_DELT_CUSTOMIZING";

	private static final LocalizableCategory    CATEGORY = LocalizableCategory.getCategory("/Dataloader");
	private static final ILoggingHandle         LOCATION = LoggingServiceFactory.getLoggingHandle(Receiver.class);
	
    /**
     * These are bit flags for selectedDataTypes and can be combined. Example: CUSTOM | CONDITION =
     * 6.
     */
    public static final short DICTIONARY = 1; 
    public static final short CUSTOM = 2; 
    public static final short CONDITION = 4; 
    public static final short PRODUCT = 8; 
    public static final short SCE = 16; 
	
	public static final String RECOVERED = "Receiver recovered from previous error";

	// file separator
	public static final String FILE_SEPERATOR = (String) System.getProperty("file.separator");
	// property file name
	public static final String PROPERTY_FILE = "dataloader.properties";
	// name of the system property which is used to overwrite the unicode or non-unicode property
	public static final String SYSTEM_PROPERTY_UNICODE = "dataloader.unicode";

	private long bytesReceived = 0L;

	private boolean started = false;
	private String gatewayHostName = "";
	private String gatewayServiceName = "";
	private String programId = "";
	private String extractId = "";
	private String localDbName = "";
	private String localDbUser = "";
	private String localDbPassword = "";
	private String localDbClient = "";
	private String connectString = "";
	private String traceFileName = "";  
	private boolean appendToTrace = false;
	/**
	 * -1 is no valid download type, so nothing typed 0 or 1 runs before init sets one.
	 */
	private short downloadType = -1; // must be invalid
	private short selectedDataTypes = -1;
    private boolean traceRFC = false; 
    private boolean isRequestMode = false;
    
    //ABAP trace
    private  String sysNr = "";
    private  String asHost= "";
    private  String msHost = "";
    private  String r3System = "";
    private  String r3Group = "";
    private  String r3Client = "";
    private  String r3User = "";
    private  String r3Password = "";
    private  String rfcDestination="";
    private  boolean debugABAP = false;

    CrsQueue queue = null;

	Receiver rec; 

	private final String message = "";
	private Date startDate = null;
	private Server server;
	private final Vector statusListener = new Vector();

	private String id = "";

	private Trace trace = null; 

 	private boolean testMode = false;
 	private boolean filterUsedForSCE = false;
 	private boolean t682ZLoaded = false;
 	
 	private KBFilter kbFilter;

 	private static Properties properties = initProperties(); 

	private DataExchangeListener exchangeListener = null;

	/**
	 * The properties are loaded once, when the class is initialised. A read failure is only
	 * traced, which leaves an empty or partly filled Properties object. The stream is closed
	 * whenever it was opened.
	 */
	private static Properties initProperties() {
		Properties props = new Properties();

		InputStream streamIn = null;
		try {
		    streamIn = StaticFileLocationHandler.getDataloaderResourceAsStream(PROPERTY_FILE);
			props.load(streamIn);
		} catch (IOException e) {
			LOCATION.traceThrowableT(500, "Error opening input stream", e);
		} finally {
			if (streamIn != null) {
				try {
					streamIn.close();
				} catch (IOException e) {
					LOCATION.traceThrowableT(500, "Error closing input stream", e);
				}
			}
		}
		return props;
	}

    /**
     * @return the filter for KBs
     */
    public KBFilter getKBFilter() {
    	return kbFilter;
    }

    /**
     * Registers a new Listener for data updates
     * @param listener The registered listener
     */
	public void setDataExchangeListener(DataExchangeListener listener) {
		this.exchangeListener = listener;
	}
    /**
     * Constructor
     * @param id
     */
	public Receiver(String id) {
		this.id = id;

		rec = this;
	}

	/**
	 * Initializes the Receiver with the several download parameter
	 * @param gatewayHostName
	 * @param gatewayServiceName
	 * @param programId
	 * @param extractId
	 * @param localDbName
	 * @param localDbClient
	 * @param localDbUser
	 * @param localDbPassword
	 * @param traceFileName
	 * @param appendToTrace
	 * @param TraceRFC
	 * @param connectString
	 * @param downloadType
	 * @param RequestMode
	 * @param destinationName
	 * @param SysNr
	 * @param AsHost
	 * @param MsHost
	 * @param R3System
	 * @param R3Group
	 * @param R3Client
	 * @param R3User
	 * @param R3Passwd
	 * @param RFCDestination
	 * @param Debug_ABAP
	 * @param selectedDataTypes
     * @param filterUsedForSCE
     * @param t682ZLoaded
	 * @return false if the receiver is already started, true otherwise
	 */
	public boolean init(String gatewayHostName, String gatewayServiceName, String programId, String extractId, String localDbName, String localDbClient,
			String localDbUser, String localDbPassword, String connectString, short downloadType, boolean RequestMode, String traceFileName, boolean appendToTrace, boolean TraceRFC, 
			String destinationName, String SysNr,String AsHost,String MsHost,String R3System,String R3Group,String R3Client,String R3User,String R3Passwd, String RFCDestination, boolean Debug_ABAP,
			short selectedDataTypes, boolean filterUsedForSCE, boolean t682ZLoaded) {

		// Init is refused while the receiver runs, so the settings cannot change under a running
		// server.
		if (started) {
			return false; 
		}

		// Null strings are stored as "" and all others are trimmed, so getters never return null
		// for these fields. destinationName is the exception and is stored as given.
		this.gatewayHostName = gatewayHostName == null ? "" : gatewayHostName.trim();
		this.gatewayServiceName = gatewayServiceName == null ? "" : gatewayServiceName.trim();
		this.programId = programId == null ? "" : programId.trim();
		this.extractId = extractId == null ? "" : extractId.trim();
		this.localDbName = localDbName == null ? "" : localDbName.trim();
		this.localDbUser = localDbUser == null ? "" : localDbUser.trim();
		this.localDbPassword = localDbPassword == null ? "" : localDbPassword.trim();
		this.connectString = connectString == null ? "" : connectString.trim();
		this.downloadType = downloadType;
		this.traceFileName = traceFileName == null ? "" : traceFileName.trim();
		this.appendToTrace = appendToTrace;
		this.traceRFC = TraceRFC;
		this.localDbClient = localDbClient == null ? "" : localDbClient.trim();
		this.selectedDataTypes = selectedDataTypes;
		this.isRequestMode = RequestMode;
		//ABAP trace
		this.outboundDestinationName = destinationName;
        this.sysNr = SysNr == null ? "" : SysNr.trim();
        this.asHost= AsHost == null ? "" : AsHost.trim();
        this.msHost = MsHost == null ? "" : MsHost.trim();
        this.r3System = R3System == null ? "" : R3System.trim();
        this.r3Group = R3Group == null ? "" : R3Group.trim();
        this.r3Client = R3Client == null ? "" : R3Client.trim();
        this.r3User = R3User == null ? "" : R3User.trim();
        this.r3Password = R3Passwd == null ? "" : R3Passwd.trim();
        this.rfcDestination=RFCDestination == null ? "" : RFCDestination.trim();
        // ABAP debugging is always switched off
        this.debugABAP = false;
        
        //Sce filter
        this.filterUsedForSCE = filterUsedForSCE;
        this.t682ZLoaded = t682ZLoaded;
        
		// Init queue
		queue = new CrsQueue();
		return true;
	}

	/**
	 * starts the download
	 * @return true if the receiver was started
	 */
	public boolean start() {

		if (started) {
			return false;
		}

        try {
        	// Init KB and condition filtering
        	DataLoaderInfo dlInfo = DataloaderInfoParameters.getDataLoader(id);
        	// The KB filter gets the SCE filter file only when SCE filtering is on, loader info
        	// exists and the download type equals DICTIONARY (1). In every other case it is built
        	// with null.
        	kbFilter = new KBFilter(filterUsedForSCE && dlInfo != null && downloadType == Receiver.DICTIONARY ? dlInfo.getSceFilterFile() : null);

        	// The condition filter is filled with resetInstead set to true for any download type
        	// other than DICTIONARY (1). Without loader info the default filter file is used, as for
        	// a new loader info.
        	boolean resetInstead = downloadType != Receiver.DICTIONARY;
        	RFCConditionRecordConversion.fillConditionFilter(resetInstead, dlInfo != null ? dlInfo.getConditionFilterFile() : DataLoaderConstants.DEFAULTCONDITIONFILTERFILE);

        	bytesReceived = 0; 

        	// init trace
        	trace = new Trace();
        	trace.init(getTraceFileName(), getAppendToTrace());

        	// Stop Delta Queues
        	try { 
        		// do not stop the queues in test mode
        		if ( (downloadType == 0) && (! testMode) ) { 
        			queue.init(this); // "this" acts as RFCExchangeListener
        			
        			if ( (selectedDataTypes & CUSTOM) !=0 ) { 
        				queue.delete(CRM_DELT_CUSTOMIZING, rfcDestination); 
        			    CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_CUSTOMIZING + " cleared ...");
        				queue.stop(CRM_DELT_CUSTOMIZING, rfcDestination); 
        				CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_CUSTOMIZING + " stopped sending ...");
        			}

        			if ( (selectedDataTypes & PRODUCT) !=0 ) { 
        				queue.delete(CRM_DELT_MATERIAL, rfcDestination); 
        			    CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_MATERIAL + " cleared ...");
        				queue.stop(CRM_DELT_MATERIAL, rfcDestination); 
        				CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_MATERIAL + " stopped sending ...");
        			}

        			if ( (selectedDataTypes & CONDITION) !=0 ) { 
			            queue.delete(CRM_DELT_CONDITIONS, rfcDestination); 
        			    CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_CONDITIONS + " cleared ...");
			            queue.stop(CRM_DELT_CONDITIONS, rfcDestination); 
        				CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_CONDITIONS + " stopped sending ...");
        			}

        			// The SCE queue is left alone when SCE filtering is on, even if the SCE bit is
        			// selected.
        			if ( (selectedDataTypes & SCE) !=0 && (! filterUsedForSCE) )  {  
				        queue.delete(CRM_DELT_SCE, rfcDestination);  
    				    CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_SCE + " cleared ...");
			    	    queue.stop(CRM_DELT_SCE, rfcDestination);  
    				    CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_SCE + " stopped sending ...");
        			}

        			queue.finish();
        		} // if initial download
        	} // try
        	catch (Exception ex) {

        		queue.finish();

        		fireErrorEvent( ex);
        		return false;
        	}

        	String ghn =  gatewayHostName;
        	String gsn = gatewayServiceName;
        	//start server instance 
			JCoRepository dataloaderRepository = DataloaderRepositoryFactory.getInstance();
			
        	server = new Server( this, testMode, ghn, gsn, isUnicode());
			server.getJCoServer().setRepository(dataloaderRepository);
        	server.start();

        	startDate = new Date();

        	String mode;
        	if ( downloadType == 0) {

        		mode = "initial";
        	} else if (downloadType == 1) {
        		mode = "delta";
        	} else {
        		mode = "<unknown>";
        	}

        	// This polls up to ten times, one second apart, so it waits at most about 10 s for the
        	// server thread to come alive. started becomes true only here, so a server that never
        	// comes alive leaves the receiver reported as not started.
        	try {
        		for (int i = 0; i < 10; i++) {
        			Thread.sleep(1000);

        			if (server.isAlive()) {
        				started = true;
        				fireReadyEvent(DownloadUITexts.dl_ready);
        				break;
        			}
        		}
        	} catch (InterruptedException ex) {
                LOCATION.traceThrowableT(300, "Thread.sleep(1000) was interrupted!", ex);
        	}

        	if (!started) {
                CATEGORY.logT(300, LOCATION, "Receiver could not be started.");
        	} else {
                CATEGORY.logT(300, LOCATION, "Receiver started in " + mode + " mode.");
        	}

       	} catch (Exception ex) {

          	fireErrorEvent(ex);
       	}
		return started;
	}

	/**
	 * stops the download process
	 */
	public void stop() {

		// If the receiver is not started yet, this waits 200 ms once and checks again. If it is
		// still not started, stop does nothing at all.
		if (!started) {
			// give the receiver time to start
			try {
				Thread.sleep(200);
			} catch (Exception ex) {
				LOCATION.traceThrowableT(500, "Error suspending thread", ex);
			}

			if (!started) {
				return;
			}
		}

		// Stop Delta Queues
		try { 

			// A delta download (type 1) stops all four delta queues, whatever data types were
			// selected. A failure here is only logged, and shutdown of the server goes on.
			if ( (downloadType == 1) ) { 
				queue.init(this); // "this" acts as RFCExchangeListener
				queue.stop(CRM_DELT_CUSTOMIZING, rfcDestination); 
            	CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_CUSTOMIZING + " stopped sending.");
				queue.stop(CRM_DELT_MATERIAL, rfcDestination); 
            	CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_MATERIAL + " stopped sending.");
			    queue.stop(CRM_DELT_CONDITIONS, rfcDestination); 
        		CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_CONDITIONS + " stopped sending.");         
		        queue.stop(CRM_DELT_SCE, rfcDestination); 
        		CATEGORY.logT(300, LOCATION, "Queue " + CRM_DELT_SCE + " stopped sending.");
				queue.finish();
			}
		} catch (Exception ex) {

			CATEGORY.logT(500, LOCATION, "Error stopping the delta queues.");
		}

		// The server is flagged and stopped before the download ends on the DB connector, which is
		// skipped in test mode. Listeners are told the download finished before the connector
		// exits and the server is released.
		try { 
			if (server != null) {
				server.setStopNow(true);
				server.stop();

				// end download unless in test mode
				if (! testMode) { 
					server.getDbConnector().endDownload();
				}

            	CATEGORY.logT(300, LOCATION, "Receiver is stopping...");
				fireFinishedEvent("");

				Thread.yield();

            	CATEGORY.logT(300, LOCATION, "Receiver stopped.");
            	CATEGORY.logT(300, LOCATION, "Processing rate: MBytes/hour: " + getMbytePerHour());
				server.getDbConnector().exit();
				server.release();
			}
		} catch (Exception ex) {

           	LOCATION.traceThrowableT(500, "Error stopping dispatcher!", ex);
		}
		// Server and trace are cleared even after an error, so a later init and start can run
		// again.
		server = null;

		if (trace!=null){
			trace.close();
		}
		trace = null;
		started = false;
	}

	/**
	 * adds an status listener
	 * @param l
	 */
	public void addStatusListener(final StatusListener l) {

		// A listener is added only once, however often it is registered.
		if (!statusListener.contains(l)) {
			statusListener.addElement(l);
		}
	}

	/**
	 * removes a status listener
	 * @param l
	 */
	public void removeStatusListener(final StatusListener l) {

		if (statusListener.contains(l)) {
			statusListener.removeElement(l);
		}
	}

	/**
	 * tells the listeners that download is finished, a message text may be transmitted
	 * @param message
	 */
	@Override
	public void fireFinishedEvent(String message) {

		FinishedToProcessStatusEvent e = new FinishedToProcessStatusEvent(message, id);

		final Enumeration enumeration = statusListener.elements();
		for (; enumeration.hasMoreElements();) {
			final StatusListener l = (StatusListener)enumeration.nextElement();
			l.setStatusMessage(e);
		}
	}

	/**
	 * tells the listeners that an information has to be displayed, a message text may be transmitted
	 * @param message
	 */
	@Override
	public void fireInfoEvent(String message) {

		InfoStatusEvent e = new InfoStatusEvent(message, id);

		Enumeration enumeration = statusListener.elements();
		for (; enumeration.hasMoreElements();) {
			StatusListener l = (StatusListener)enumeration.nextElement();
			l.setStatusMessage(e);
		}
	}

	/**
	 * tells the listeners that an error occured, the exception message is transmitted
	 * @param exception
	 */
	@Override
	public void fireErrorEvent(Throwable exception) {
		
		// The exception is logged before the listeners are notified. Listeners receive only its
		// message text.
		ExceptionLog.getInstance().exception(CATEGORY, 500, exception);
		
		ErrorStatusEvent errorStatusEvent = new ErrorStatusEvent(exception.getMessage(), id);

		final Enumeration enumeration = statusListener.elements();
		while (enumeration.hasMoreElements()) {
			final StatusListener l = (StatusListener)enumeration.nextElement();
			l.setStatusMessage(errorStatusEvent);
		}
	}
	
	/**
	 * tells the listeners that some recovery actions are done, a message text may be transmitted
	 * @param message
	 */
	public void fireTryingToRecoverEvent(String message) {

		TryingToRecoverStatusEvent tryingToRevoverStatusEvent = new TryingToRecoverStatusEvent(message, id);

		final Enumeration enumeration = statusListener.elements();
		for (; enumeration.hasMoreElements();) {
			final StatusListener l = (StatusListener)enumeration.nextElement();
			l.setStatusMessage(tryingToRevoverStatusEvent);
		}
	}

	/**
	 * tells the listeners that an warning occured, a message text may be transmitted
	 * @param message
	 */
	@Override
	public void fireWarningEvent(String message) {

    	// Warnings are logged as well as sent to the listeners.
    	CATEGORY.logT(500, LOCATION, message);

		final WarningStatusEvent e = new WarningStatusEvent(message, id);

		for (final Enumeration enumeration = statusListener.elements(); enumeration.hasMoreElements();) {
			final StatusListener statusListener = (StatusListener) enumeration.nextElement();
			statusListener.setStatusMessage(e);
		}
	}

	/**
	 * tells the listeners that download is active and the receiver is ready to download, a message text may be transmitted
	 * @param message
	 */
	public void fireReadyEvent(String message) {

		ReadyToReceiveStatusEvent e = new ReadyToReceiveStatusEvent(message, id);

		Enumeration enumeration = statusListener.elements();
		while (enumeration.hasMoreElements()) {
			StatusListener l = (StatusListener)enumeration.nextElement();
			l.setStatusMessage(e);
		}

        // Start delta queues
		if ( (downloadType == 1) && ( message.equals(RECOVERED) == false) ) { 
			// The restart runs on its own thread and waits 5 s first, so this method returns to
			// its caller at once. The queue session is always finished, even when init fails.
			Thread t = new Thread() { 
				@Override
				public void run() { 
					try { 
						sleep(5000); 
					} catch (Exception ex) {
						LOCATION.traceThrowableT(500, "Error suspending thread", ex);
					}

					try { 
						// The anonymous thread reaches the receiver through rec, which the
						// constructor sets to this.
						queue.init(rec); // rec is this in context of the object
						stopStartQueuesInRandomManner();

					} 
					catch(JCoException e) {
						LOCATION.traceThrowableT(500, "Error initializing queue!", e);
					}
					finally {
						queue.finish();
					}
				}
			};
			
			t.start(); 
		} 
	}

	/**
	 * Restarts all four delta queues whatever data types were selected. The order is the list
	 * order unless the system property below is "true", in which case the order is shuffled.
	 */
	private void stopStartQueuesInRandomManner() throws JCoException {
			List<String> queueNames = Arrays.asList(new String[]{
					CRM_DELT_CUSTOMIZING,
					CRM_DELT_MATERIAL,
					CRM_DELT_CONDITIONS,
					CRM_DELT_SCE
			});

			final String propShuffleQueueRestart = "dataloader.do_shuffle_queue_restart";
			boolean isShuffleEnabled = System.getProperty(propShuffleQueueRestart, "false").equalsIgnoreCase("true");
			if (isShuffleEnabled) {
				Collections.shuffle(queueNames);
			}

			for (String queueName : queueNames) {
				queue.restart(queueName, rfcDestination);
			    CATEGORY.logT(300, LOCATION, "Queue " + queueName + " (re-)started sending ...");
			}
	}

    /**
     * tells the listeners to clear the information message (after the error has been solved)
     * @param message
     */
	public void fireClearInfoEvent(String message) {
		final InfoStatusEvent e = new InfoStatusEvent(message, id);

		for (final Enumeration enumeration = statusListener.elements(); enumeration.hasMoreElements();) {
			final StatusListener l = (StatusListener) enumeration.nextElement();
			l.clearStatusMessage(e);
		}
	}

	/**
	 * Set test mode
	 * @param testMode
	 */
	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	/**
	 * check if receiver is running
	 * @return
	 */
	public boolean isRunning() {
		return started;
	}

      /**
       * increases the bytesReceived by 1 Byte
       */
      public void incBytesReceived() {
          bytesReceived++;
      }

    /**
       * increases the bytesReceived by <b>bytes<b> Byte
       * @param bytes number of received bytes
       */
      public void incBytesReceived( int bytes ) {
          bytesReceived += bytes;
      }

      public void setBytesReceived( long bytes ) {
          bytesReceived = bytes;
      }

      /**
       * get Bytes received
       * @return bytesReceived
       */
      public double getBytesReceived() {
          return bytesReceived;
      }

      /**
       * Returns the data loader queues information
       * @return the data loader queues information
       */
	public DataloaderQueuesInfo getDeltaQueuesInfo() {
		try {
			Set<String> queuesOfInterest = new HashSet<>();
			queuesOfInterest.add(CRM_DELT_SCE);
			queuesOfInterest.add(CRM_DELT_CONDITIONS);
			queuesOfInterest.add(CRM_DELT_MATERIAL);
			queuesOfInterest.add(CRM_DELT_CUSTOMIZING);
			// The queue counts are read through the outbound destination passed to init. Any JCo
			// failure is logged and yields a result of all zeros instead of an exception.
			JCoDestination jcoDestination = JCoDestinationManager.getDestination(outboundDestinationName);
			Map<String, Integer> queueInfos = DataloaderQueuesInfoUtil.getQueuesInfo(jcoDestination, rfcDestination, queuesOfInterest);
			DataloaderQueuesInfo queuesInfo = new DataloaderQueuesInfo(queueInfos.get(CRM_DELT_SCE),queueInfos.get(CRM_DELT_CONDITIONS),queueInfos.get(CRM_DELT_MATERIAL),queueInfos.get(CRM_DELT_CUSTOMIZING));
			return queuesInfo;
		} catch (JCoException | JCoRuntimeException e) {
			LOCATION.catching(e);
			LOCATION.errorT("Cannot retrieve number of queue entries. Defaulting to initial values.");
			return new DataloaderQueuesInfo(0, 0, 0, 0);
		}
 
	}

     /**
     * get data loader properties
     * @return the data loader properties
     */
	public static Properties getProperties() {
		return properties;
	}

	public double getMbytePerHour() {

		// Returns 0.0 until start has recorded a start date.
		if (startDate == null) {
			return 0.0;
		}

		// The elapsed milliseconds are divided as a long before the result becomes a double, so
		// whole seconds are used. Example: 1,048,576 bytes over 3600 s gives 1048576 / 3600 * 3600
		// / 1024 / 1024 = 1.0 MB/h.
		final double secs = (new Date().getTime() - startDate.getTime()) / 1000;

		final double MbytePerHour = bytesReceived / secs * 3600.0 / 1024.0 / 1024.0;

		return MbytePerHour;
	}

    public boolean isUnicode() {
    	// The system property "dataloader.unicode" switches unicode mode on ("true", the default) or off
    	boolean isUnicode = System.getProperty(SYSTEM_PROPERTY_UNICODE, "true").equalsIgnoreCase("true");
    	return isUnicode;
    }

    /**
    * get gateway host name
    * @return gatewayHostName
    */
	public String getGatewayHostName() {
		return gatewayHostName;
	}

	/**
	 * get gateway service name
	 * @return gatewayServiceName
	 */
	public String getGatewayServiceName() {
		return gatewayServiceName;
	}

	/**
	 * get local data base name
	 * @return localDbName
	 */
	public String getLocalDbName() {
		return localDbName;
	}

	/**
	 * get local data base password
	 * @return localDbPassword
	 */
	public String getLocalDbPassword() {
		return localDbPassword;
	}

	/**
	 * get local data base user
	 * @return localDbUser
	 */
	public String getLocalDbUser() {
		return localDbUser;
	}

	/**
	 * get local data base client
	 * @return localDbClient
	 */
	public String getLocalDbClient() {
		return localDbClient;
	}

	/**
	 * get program id
	 * @return programId
	 */
	public String getProgramId() {
		return programId;
	}

	
	/**
	 * get extract id
	 * @return extractId
	 */
	public String getExtractId() {
		return extractId;
	}
	
	/**
	 * get trace file name
	 * @return traceFileName
	 */
	public String getTraceFileName() {
		return traceFileName;
	}

	/**
	 * get trace, initializing it in append mode if necessary
	 * @return trace
	 */
	public Trace getTrace() {
		
		// The trace is created on demand, appending to the file. An IO failure is turned into
		// exc_internal_error.
		if (trace == null) {
			trace = new Trace();
			try {
				trace.init(getTraceFileName(), true);
			} catch (IOException e) {
				String m = "Cannot initialize trace!";
	            LOCATION.traceThrowableT(500, m, e);
				throw new exc_internal_error(m);
			}
		}
		return trace;
	}
	
	/**
	 * get trace RFC
	 * @return traceRFC
	 */
	public boolean getTraceRFC() {
		return traceRFC;
	}

	/**
	 * get connect string
	 * @return connectString
	 */
	public String getConnectString() {
		return connectString;
	}

	/**
	 * get download type (0 = inital, 1 = delta)
	 * @return downloadType
	 */
	public short getDownloadType() {
		return downloadType;
	}

	/**
	 * get receiver id
	 * @return id
	 */
	public String getId(){
		return id;
	}
	
	/**
	 * get download type initial
	 * @return 0
	 */
	public short getDLT_INITIAL() {
		return 0;
	}
	
	/**
	 * get download type delta
	 * @return 1
	 */
	public short getDLT_DELTA() {
		return 1;
	}
	
	/**
	 * get system number
	 * @return SysNr
	 */
	public String getSysNr(){
		return sysNr;
	}

	/**
     * get application server host name
	 * @return AsHost
	 */
	public String getAsHost(){
		return asHost;
	}

	/**
     * get message server host name
	 * @return MsHost
	 */
	public String getMshost(){
		return msHost;
	}

	/**
     * get R3 system name
	 * @return R3System
	 */
	public String getR3System(){
		return r3System;
	}

	/**
     * get R3 logon group name
	 * @return R3Group
	 */
	public String getR3Group(){
		return r3Group;
	}

	/**
     * get R3 Client number
	 * @return R3Client
	 */
	public String getR3Client(){
		return r3Client;
	}

	/**
     * get R3 Username
	 * @return R3User
	 */
	public String getR3User(){
		return r3User;
	}

	/**
     * get R3 Password
	 * @return R3Passwd
	 */
	public String getR3Passwd(){
		return r3Password;
	}
 
	/**
     * get RFC destination
	 * @return RFCDestination
	 */
	public String getRfcDestination(){
		return rfcDestination;
	}

	/**
     * is ABAP debugging on/off ?
	 * @return DebugABAP
	 */
	public boolean getDebugABAP(){
		return debugABAP;
	}

   /**
     * get selected data types
     * @return selectedDataTypes
     */
    public short getSelectedDataTypes() {
        return selectedDataTypes;
    }

    /**
     * boolean if the trace file will be append
     * @return appendToTrace
     */
    public boolean getAppendToTrace() {
        return appendToTrace;
    }

    /**
     * get Message
     * @return message
     */
    public String getMessage() { 
   		return message;
    }

    /**
	 * get server
	 * @return server
	 */
    public Server getServer() {
    	return server;
    }
    
    public boolean getRequestMode() {
    	return this.isRequestMode;
    }

    /**
     * get T682Z loaded flag
     * @return T682ZLoaded
     */
    public boolean getT682ZLoaded() {
    	return t682ZLoaded;
    }

    /**
     * The KB and condition callbacks are passed on only when a data exchange listener has been
     * set. Otherwise they are dropped.
     */
    @Override
    public void updated(a_kb_data_key kb) {
    	if (this.exchangeListener != null) {
    		this.exchangeListener.updatedKb(kb);
    	}
    }

    @Override
    public void deleted(a_kb_data_key kb) {
    	if (this.exchangeListener != null) {
    		this.exchangeListener.deletedKb(kb);
    	}    	
    }    

	@Override
	public void updatedCondition(String key) {
    	if (this.exchangeListener != null) {
    		this.exchangeListener.updatedCondition(key);
    	}    	
	}

	@Override
	public void deletedCondition(String key) {
    	if (this.exchangeListener != null) {
    		this.exchangeListener.deletedCondition(key);
    	}    	
	}
	
	public String getOutboundDestinationName() {
		return outboundDestinationName;
	}
	
	private String outboundDestinationName;
}
