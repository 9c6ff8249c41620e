/*
 * Runs one extract from a source system destination to a target database and tracks its lifecycle
 * through stored status texts, dates and scheduler results. The constructor resolves the source
 * and target database entries and the stored loader settings. start() then reads the destination
 * parameters, builds the request list and the group bitmask selectedValues, and launches an
 * SpcReceiver. When the receiver reports that it is ready, an initial download also starts an
 * SpcRequester that sends the requests, while a delta download only makes the receiver persistent.
 * Both components call back into the two setStatusMessage overloads, which stop the download on
 * error or completion and relaunch a persistent one as a delta download.
 */
package com.sap.sxe.loader.download;

import com.sap.custdev.projects.fbs.slc.dataloader.facade.DataloaderUtils;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.constants.SchedulerConstants;
import com.sap.sxe.db.info.ClientInfo;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.loader.controller.SpcRequester;
import com.sap.sxe.loader.controller.events.DataExchangeListener;
import com.sap.sxe.loader.controller.events.InfoStatusEvent;
import com.sap.sxe.loader.controller.requests.Request;
import com.sap.sxe.loader.controller.requests.RequestConditions;
import com.sap.sxe.loader.controller.requests.RequestConditionsUserDefined;
import com.sap.sxe.loader.controller.requests.RequestDD0xx;
import com.sap.sxe.loader.controller.requests.RequestEWUKEYS;
import com.sap.sxe.loader.controller.requests.RequestKnowledgeBasisUserDefined;
import com.sap.sxe.loader.controller.requests.RequestKnowledgeBasisUserDefinedForConfig;
import com.sap.sxe.loader.controller.requests.RequestMaterials;
import com.sap.sxe.loader.controller.requests.RequestMaterialsUserDefined;
import com.sap.sxe.loader.controller.requests.RequestSLCC;
import com.sap.sxe.loader.controller.requests.RequestSMOSCEINIT;
import com.sap.sxe.loader.controller.requests.RequestSMOSCEINIT_CFG;
import com.sap.sxe.loader.controller.requests.RequestT006;
import com.sap.sxe.loader.controller.requests.RequestT006D;
import com.sap.sxe.loader.controller.requests.RequestT100;
import com.sap.sxe.loader.controller.requests.RequestT681;
import com.sap.sxe.loader.controller.requests.RequestT681A;
import com.sap.sxe.loader.controller.requests.RequestT681V;
import com.sap.sxe.loader.controller.requests.RequestT682x;
import com.sap.sxe.loader.controller.requests.RequestT683x;
import com.sap.sxe.loader.controller.requests.RequestT684x;
import com.sap.sxe.loader.controller.requests.RequestT685x;
import com.sap.sxe.loader.controller.requests.RequestT686x;
import com.sap.sxe.loader.controller.requests.RequestTCURC;
import com.sap.sxe.loader.controller.requests.RequestTCURE;
import com.sap.sxe.loader.controller.requests.RequestTCURF;
import com.sap.sxe.loader.controller.requests.RequestTCURN;
import com.sap.sxe.loader.controller.requests.RequestTCURP;
import com.sap.sxe.loader.controller.requests.RequestTCURR;
import com.sap.sxe.loader.controller.requests.RequestTMC1T;
import com.sap.sxe.loader.controller.requests.RequestTSTL;
import com.sap.sxe.loader.controller.requests.RequestUEx;
import com.sap.sxe.loader.controller.requests.RequestUserDefined;
import com.sap.sxe.loader.receiver.DataLoaderInfo;
import com.sap.sxe.loader.receiver.DataloaderInfoParameters;
import com.sap.sxe.loader.receiver.Server;
import com.sap.sxe.loader.receiver.SpcReceiver;
import com.sap.sxe.loader.receiver.events.ErrorStatusEvent;
import com.sap.sxe.loader.receiver.events.FinishedToProcessStatusEvent;
import com.sap.sxe.loader.receiver.events.ReadyToReceiveStatusEvent;
import com.sap.sxe.loader.receiver.events.StatusEvent;
import com.sap.sxe.loader.receiver.events.StatusListener;
import com.sap.sxe.loader.receiver.events.TryingToRecoverStatusEvent;
import com.sap.sxe.loader.scheduler.SchedulerInfo;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.maintenance.Tools;
import com.sap.sxe.sys.exc.SXERuntimeException;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class Download implements StatusListener, com.sap.sxe.loader.controller.events.StatusListener, SchedulerConstants{
	private static LocalizableCategory _category =
	   LocalizableCategory.getCategory("/Dataloader");
	
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(Download.class);
	
	/**
	 * Holds a single request class name; start() uses it as the whole request list in test mode,
	 * so a connection test transfers only this one request.
	 */
	public static final	String[] defaultRequest = {new RequestT681().getClass().getName()};


	/**
	 * @uml.property  name="requestsObject"
	 */
	protected Request[] requestsObject = {
				new RequestDD0xx(),
				new RequestTCURC(),
				new RequestEWUKEYS(),
				new RequestTCURE(),
				new RequestTCURR(),
				new RequestTCURP(),
				new RequestTCURF(),
				new RequestTCURN(),
				new RequestT006(),
				new RequestT006D(),
				new RequestT681V(),
				new RequestT681A(),
				new RequestT681(),
				new RequestT682x(),
				new RequestT686x(),
				new RequestT685x(),
				new RequestT683x(),
				new RequestT684x(),
				new RequestT100(),
				new RequestTMC1T(),
				new RequestUserDefined(),
				new RequestTSTL(),
				new RequestMaterials(),
				new RequestMaterialsUserDefined(),
				new RequestConditions(),
				new RequestConditionsUserDefined(),
				DataloaderUtils.isSceFromCfgExtractor() ? new RequestSMOSCEINIT_CFG() : new RequestSMOSCEINIT(),
			    DataloaderUtils.isSceFromCfgExtractor() ? new RequestKnowledgeBasisUserDefinedForConfig() : new RequestKnowledgeBasisUserDefined(),
				new RequestUEx(),
				new RequestSLCC()

     };
    
    /**
     * When true, start() keeps the requests preset through setRequests and derives the group bits
     * from them, and error and info events write per-task results back into the scheduler
     * settings.
     */
    public boolean isScheduled=false;
    /**
     * Overwritten in the constructor from the stored loader settings; when true, setDataLoaderInfo
     * also counts the filter entries for the destination's consumer.
     */
    private boolean R3FilteringMode = false;
    /**
     * Overwritten in the constructor from the stored loader settings; in this class it is only
     * read through its getter.
     */
    private boolean R3OverrideFilters = true;
    
    /**
     * Filled by setDataLoaderInfo only in filtering mode; both counters become -1 when the
     * destination has no consumer and stay 0 when filtering mode is off.
     */
    private int counterMaterial=0;
    private int counterConditions=0;

	 /**
	  * Separator inside request list strings, both in the requester's lists and in the stored
	  * custom, material, condition and configuration selections.
	  */
	 private static final String SEP = ";";

	 /**
	  * Request class names handed to the requester; built by setDataLoaderInfo(true), replaced by
	  * defaultRequest in test mode, or preset through setRequests for scheduled runs.
	  */
	 private String[] requests;

	 private String source;
	 private String rfcDest;
	 private String target;
	 /**
	  * Alias built from source and rfcDest; DownloadMgr looks downloads up by it and it is the
	  * broadcaster of the events raised in start().
	  */
	 private String id;
    private String consumer;
    private String plugin;
	 /**
	  * Stays null when no configured database alias equals source; the launch methods dereference
	  * it, so a usable source entry is a precondition of start().
	  */
	 private DatabaseInfo sourceDB;
    /**
     * Null when no configured alias equals target; launchReceiver then passes the stored target
     * client and null user, password and URL to the receiver.
     */
    protected DatabaseInfo targetDB;
    protected DataLoaderInfo info;
	 private boolean testMode = false;
	 /**
	  * When true, a stop after an error or after completion relaunches this extract through
	  * DownloadMgr as a delta download.
	  */
	 private boolean wasPersistent = false;
	 private SpcReceiver receiver;
	 private SpcRequester loaderController;
	 private String saprouterString;
    private boolean isUnicodeCommunication = false;
	 private String sapgwhost;
	 private String sapgwservice;
	 private String programid;
	 /**
	  * Left empty for delta downloads; for initial downloads start() fills it with a timestamped
	  * id of at most 32 characters that is passed to both receiver and requester.
	  */
	 private String extractId = "";
	 /**
	  * 0 is treated as an initial download and 1 as a delta download by every branch in this
	  * class.
	  */
	 protected short typeOfDownload = 0;
	 /**
	  * Bitmask of requested data groups: 1 dictionary, 2 customizing, 4 conditions, 8 material, 16
	  * configuration. For example, dictionary plus conditions gives 1 + 4 = 5. It is passed to the
	  * receiver in launchReceiver.
	  */
	 private short selectedValues = 0;
	 
	 /**
	  * Listener registrations through addStatusListener; duplicate registrations of the same
	  * listener are ignored.
	  */
	 private final Vector receiverStatusListener = new Vector();
	 private final Vector controlerStatusListener = new Vector();
    /**
     * Static, so setMonitor switches it for every download; when true, a ready event from the
     * receiver runs the server thread lookup in createMonitorWindow.
     */
    protected static boolean monitor;
	
	 /**
	  * The status texts are public and static, so setLanguage replaces them for all instances at
	  * once; changeStatus saves them and compares stored statuses against them.
	  */
	 public static String NOTSTARTED = "";
	
	 public static String TESTING = "Testing please wait";
	 public static String TESTINGOK = "Connection test OK";
	 public static String TESTINGKO = "Connection test failed";
	 public static String IRUNNING = "Initial download running";
	 public static String IFINISHED = "Initial download finished";
	 public static String ISTOPPED = "Initial download stopped";
	 public static String IFAILED = "Initial download failed";
	
	 public static String DRUNNING = "Delta download running";
	 public static String DSTOPPED = "Delta download stopped";
	 public static String DFAILED = "Delta download failed";
	 public static String DRECOVERING = "Delta download trying to recover";
	 private DataExchangeListener exchangeListener;
	 
	 /**
	  * Leaves source, target, databases and info unset, so only the field defaults apply; the
	  * launch methods need the values set by the other constructor.
	  */
	 public Download() {}
	 
	 /**
	  * Loads the UI texts for the language first and then copies each status text from them;
	  * NOTSTARTED is not replaced.
	  */
	 public static void setLanguage(final String lang) {
	    DownloadUITexts.setUITexts(lang);
	    TESTING = DownloadUITexts.dl_testing;
	    TESTINGOK = DownloadUITexts.dl_test_ok;
	    TESTINGKO = DownloadUITexts.dl_test_ko;
	    IRUNNING = DownloadUITexts.dl_initial_running;
	    IFINISHED = DownloadUITexts.dl_initial_finished;
	    ISTOPPED = DownloadUITexts.dl_initial_stopped;
	    IFAILED = DownloadUITexts.dl_initial_failed;
	    DRUNNING = DownloadUITexts.dl_delta_running;
	    DSTOPPED = DownloadUITexts.dl_delta_stopped;
	    DFAILED = DownloadUITexts.dl_delta_failed;
	    DRECOVERING = DownloadUITexts.dl_delta_recovering;
	 }
	 
    public void setScheduled(final boolean scheduled){
    	this.isScheduled=scheduled;
    }
    
    public boolean isScheduled(){
    	return this.isScheduled;
    }
    
	 /**
	  * Resolves everything start() needs except the destination parameters, which
	  * setDataLoaderInfo reads later from the source system.
	  */
	 public Download(final String source, final String rfcDest, final String target, final DataExchangeListener listener)
	 {
	 	super();
	 	this.source = source;
	 	this.rfcDest = rfcDest;
	 	this.target = target;
	 	this.exchangeListener = listener;
        // The same alias is later used to attach the receiver and is the key under which
        // DownloadMgr holds this download.
        this.id = DataloaderInfoParameters.createAlias(source, rfcDest);
	 	this.receiver = new SpcReceiver();
	 
        // Stored loader settings for this source and destination; the filter flags, data
        // selections, trace options and clients are read from it.
        this.info = DataloaderInfoParameters.getDataLoader(source, rfcDest);
		
	 	// When no database list is configured, both sourceDB and targetDB stay null.
	 	Vector DBInfos = ConfigParameters.getDatabaseInfos();
	 	if(DBInfos != null)
	 	{
	 		Enumeration enumeration = DBInfos.elements();
            final DatabaseInfo[] databaseInfo = new DatabaseInfo[DBInfos.size()];
	 		int i = 0;
	 		while(enumeration.hasMoreElements())
	 		{
	 			databaseInfo[i] = (DatabaseInfo) enumeration.nextElement();
	 			i++;
	 		}
            // An entry whose alias equals source becomes sourceDB; the else-if means that when
            // source and target name the same alias, only sourceDB is set. A later match
            // overwrites an earlier one.
            for (final DatabaseInfo element : databaseInfo) {
                if (source != null && element.getAlias().equals(source)) {
                    this.sourceDB = element;
                } else if (target != null && element.getAlias().equals(target)) {
                    this.targetDB = element;
                }
            }
	 	}
	 
	 	// The stored values are strings; only "true", ignoring case, gives true, and any other
	 	// value gives false.
	 	this.R3FilteringMode = new Boolean(this.info.getR3FilteringMode()).booleanValue();
	 	this.R3OverrideFilters = new Boolean(this.info.getR3OverrideFilters()).booleanValue();
	 }
	 
    /** 
     * This method looks up the name of the server thread that runs
     * the extract of the given receiver.
     * @param r a receiver instance.
     */     
    public void createMonitorWindow(final SpcReceiver r) {
        final Server server = r.getReceiver().getServer();
        final Hashtable res = Server.threads;
        Tools.getHashtableInfo(res);
        String id;
        String monitorID = null;
        final Enumeration resEnum = res.keys();
        while (resEnum.hasMoreElements()) {
            id = (String)resEnum.nextElement();
            // The match compares object identity with the receiver's server, so only the very same
            // Server instance stops the search.
            final Server disp = (Server)res.get(id);
            //break loop if we found the right thread that run
            //the current extract.
            if (disp == server) {
                monitorID = id;
                break;
            }
        }
    }
    
    public static void setMonitor(final boolean mon){
    	Download.monitor = mon;
    }
    
    public void setTestMode(final boolean testMode)
    {
    	this.testMode = testMode;
    }
    
    public boolean getTestMode()
    {
    	return(this.testMode);
    }
    
    public void setTypeOfDownload(final short typeOfDownload)
    {
    	this.typeOfDownload = typeOfDownload;
    }
    
    public short getTypeOfDownload()
    {
        return(this.typeOfDownload);
    }
    
    /**
     * Stores the caller's array itself; getRequests, in contrast, hands out a copy, so callers
     * cannot change this download's list through the returned array.
     */
    public void setRequests(final String[] requests)
    {
    	this.requests = requests;
    }
    
    public String[] getRequests()
    {
        return (this.requests!=null) ? Arrays.copyOf(this.requests,this.requests.length) : null;
    }
    
    public void setWasPersistent(final boolean wasPersistent)
    {
    	this.wasPersistent = wasPersistent;
    }
    
    public boolean getWasPersistent()
    {
    	return(this.wasPersistent);
    }
    
    //Getters and setters for Scheduler
    
	private void setDataLoaderInfo(final boolean extractRequest) throws Exception
	{
        // Cleared first so values from an earlier call never survive; each one is refilled below
        // from the destination row.
        this.saprouterString = "";
        this.sapgwhost = "";
        this.sapgwservice = "";
        this.programid = "";
		
		// Exactly one RFCOPTIONS row for the destination is required; zero rows, several rows or a
		// null result lead to the final else branch, which throws.
		ReadTable rfcFunct = new ReadTable(this.sourceDB, "RFCOPTIONS", "RFCDEST = '" + this.rfcDest + "'");
		List<String> rfcDestParams = rfcFunct.execute();
        if (rfcDestParams!=null && rfcDestParams.size()==1)
		{
            final String temp = rfcDestParams.get(0);
            this.sapgwhost = rfcFunct.getHost(temp);
            this.saprouterString = rfcFunct.getRouterString(temp);
            // This flag decides in start() whether the receiver is launched at all.
            this.isUnicodeCommunication = rfcFunct.isUnicodeCommunication(temp);
            // Gateway host, gateway service and program id are mandatory: an empty value throws
            // exc_internal_error before anything is launched, and start() turns that into an error
            // event.
            if ("".equals(this.sapgwhost))
            {
                throw new exc_internal_error("Mandatory parameter Gateway host not maintained for destination "+this.rfcDest);
            }

            this.sapgwservice = rfcFunct.getService(temp);
            if ("".equals(this.sapgwservice))
            {
                throw new exc_internal_error("Mandatory parameter Gateway service not maintained for destination "+this.rfcDest);
			}
	
            this.programid = rfcFunct.getRFCId(temp);
			if ("".equals(this.programid))
	 		{
                throw new exc_internal_error("Mandatory parameter Program ID not maintained for destination "+this.rfcDest);
	 		}
            
            /* check if extraction to SCE from CFGExtractor is set and that on extraction side the requested object for extraction are maintained
             * check only in on extraction time */
            if(DataloaderUtils.isSceFromCfgExtractor())
            {
            	CheckCFGExtractor extractorCheck = new CheckCFGExtractor(this.sourceDB);
            	if (!extractorCheck.execute()) {
                    throw new exc_internal_error("Mandatory configuratiom missing in source system for COMM_CFG TABLE extraction see note [2576260 ] !");
            	}
            	
                Download._category.logT(300, Download._location, "Extraction from COMM_CFG enabled and checked in soursce system !");

            }
            
            // The consumer may come back null, which setDataLoaderInfo treats as "no filter
            // entries" in filtering mode.
            ReadRFCPARTable rfcConsumer = new ReadRFCPARTable(this.sourceDB, "CONSUMER", "RFCDEST = '"+ this.rfcDest + "'");
            final List consumerEntries = rfcConsumer.execute();
            this.consumer = rfcConsumer.getConsumer(consumerEntries);

            // The release text is stored for getPlugin and logged together with a UI text.
            final ReadFunctionalityCheck readPlugin = new ReadFunctionalityCheck(this.sourceDB, "PI Release", "RFCDEST = '"+ this.rfcDest + "'");
            this.plugin = readPlugin.execute();
            Download._category.logT(300, Download._location,DownloadUITexts.dl_plugin_info + this.plugin);
	 	              
            if(getR3FilteringMode())
		    {
		    	if (this.consumer != null )
                {
                    // Conditions and material filter entries are counted separately through two
                    // readers for the same consumer.
                    ReadFiltabInfos FiltabCounter = new ReadFiltabInfos(this.sourceDB, this.consumer, "CONDITIONS");                              
                    this.counterConditions = FiltabCounter.execute();	    	
                    FiltabCounter = new ReadFiltabInfos(this.sourceDB, this.consumer, "MATERIAL");             
                    this.counterMaterial = FiltabCounter.execute();   
                }else
                {
                    this.counterConditions = -1;
                    this.counterMaterial = -1;    
                }
            }        
		            
			// Only true when start() runs a manual initial download; the other paths keep the
			// current requests array, or in test mode replace it afterwards.
			if (extractRequest)
			{
                final String[] sElements = SpcRequester.getListOfDictionaryDataRequests();
                final String[] sCustom = SpcRequester.getListOfCustomDataRequests();
                final String[] sProduct = SpcRequester.getListOfMaterialDataRequests();
                final String[] sCondition = SpcRequester.getListOfConditionDataRequests();
                final String[] sConfiguration = SpcRequester.getListOfSceDataRequests();
    
				// The scratch array has room for every entry of all five lists; count tracks the
				// filled slots and the final requests array is trimmed to count.
				int requestSize = sElements.length + sCustom.length + sProduct.length + sCondition.length + sConfiguration.length;
				final String[] selection = new String[requestSize];
				int count = 0;

				// Reset so that each call rebuilds the bitmask only from the groups selected in
				// the stored settings.
				this.selectedValues = 0;
			    
				if (this.info.getDictionnaryData().equals("YES"))
				{
					this.selectedValues += 1;

					// Each list entry holds at least two ";"-separated tokens and only the second
					// is kept, so an entry "A;B" adds "B" to the selection.
					for (final String sElement : sElements) {
						final StringTokenizer st = new StringTokenizer(sElement, Download.SEP);
						st.nextToken();
						selection[count++] = st.nextToken();
					}
				}
	 
				if (this.info.getCustomData().equals("YES"))
				{

					this.selectedValues += 2;

					// "ALL" takes every entry of the requester's list; any other value is itself a
					// ";"-separated list of request names added as they are, so "X;Y" adds X and
					// then Y.
					if (this.info.getCustomDataRequest().equals("ALL"))
					{
						for (final String element : sCustom) {
							final StringTokenizer st = new StringTokenizer(element, Download.SEP);
							st.nextToken();
							selection[count++] = st.nextToken();
						}
					}
					else
					{
						final StringTokenizer st = new StringTokenizer(this.info.getCustomDataRequest(), Download.SEP);
						while (st.hasMoreTokens())
						{
							selection[count++] = st.nextToken();
						}
					}
				}
	 
				if (this.info.getMaterialData().equals("YES"))
				{	
					// Material adds 8 and conditions add 4, although material is collected first;
					// the bit values, not this order, tell the groups apart.
					this.selectedValues += 8;
			
					if (this.info.getMaterialDataRequest().equals("ALL"))
					{
						for (final String element : sProduct) {
							final StringTokenizer st = new StringTokenizer(element, Download.SEP);
							st.nextToken();
							selection[count++] = st.nextToken();
						}
					}
					else
					{
						final StringTokenizer st = new StringTokenizer(this.info.getMaterialDataRequest(), Download.SEP);
						while (st.hasMoreTokens())
						{
							selection[count++] = st.nextToken();
						}
					}
				}
	 	
				if (this.info.getConditionData().equals("YES"))
				{				
			
					this.selectedValues += 4;
			
					if (this.info.getConditionDataRequest().equals("ALL"))
					{
						for (final String element : sCondition) {
							final StringTokenizer st = new StringTokenizer(element, Download.SEP);
							st.nextToken();
							selection[count++] = st.nextToken();
						}
					}
					else
					{
						final StringTokenizer st = new StringTokenizer(this.info.getConditionDataRequest(), Download.SEP);
						while (st.hasMoreTokens())
						{
							selection[count++] = st.nextToken();
						}
					}
				}
	 
				if (this.info.getSceData().equals("YES"))
				{
		
					this.selectedValues += 16;
			
					if (this.info.getSceDataRequest().equals("ALL"))
					{
						for (final String element : sConfiguration) {
							final StringTokenizer st = new StringTokenizer(element, Download.SEP);
							st.nextToken();
							selection[count++] = st.nextToken();
						}
					}
					else
					{
						final StringTokenizer st = new StringTokenizer(this.info.getSceDataRequest(), Download.SEP);
						while (st.hasMoreTokens())
						{
							selection[count++] = st.nextToken();
						}
					}
				}

				// For a delta download no group bits are passed on, whatever groups the stored
				// settings select.
				if (typeOfDownload==1) this.selectedValues = 0;    			
    
				// Copies only the filled slots, so a selection of 3 names out of a 40-slot scratch
				// array yields a requests array of length 3.
				this.requests = new String[count];
				for (int i = 0; i < count; i++){
					this.requests[i] = selection[i];
				}
			}
		}
		else{
			// Reached when the options lookup returned null or did not return exactly one row.
			throw new exc_internal_error("Destination " + this.rfcDest + " does not exist! Please maintain in transaction sm59.");			
		}
	}
	 
	 public SpcReceiver getReceiver()
	 {
	 	return(this.receiver);
	 }
	 
	 public SpcRequester getRequester()
	 {
	 	return(this.loaderController);
	 }
	 
	 public DataLoaderInfo getDataLoaderInfo()
	 {
	 	return(this.info);
	 }
    
    public String getConsumer()
    {
        return(this.consumer);
    }
    
    public String getPlugin()
    {
        return(this.plugin);
    }
		
	//End getter and setter methods for Scheduler

	public void start()
	{
        try {
            // The branches are checked in order: test mode wins over delta, delta over scheduled,
            // and only the remaining case builds requests from the stored settings.
            if (this.testMode) {
                //test connections
                setDataLoaderInfo(false);
                this.requests = Download.defaultRequest;
                this.selectedValues = 0;
            } else if (this.typeOfDownload == 1) {
                //delta download
                setDataLoaderInfo(false);
            } else if (this.isScheduled) {
                // Scheduled runs keep their preset requests and derive the group bits from them:
                // each request is matched to a requestsObject entry by class name and adds its
                // group's bit once, so two condition requests give 4, not 8.
                setDataLoaderInfo(false);
                for (final String request : this.requests) {
                    for (final Request element : this.requestsObject) {
                        if (request.equals(element.getClass().getName())) {

                            final String group =  element.getPartOf() ;
                            if (group.equals("CONDITIONS") && (this.selectedValues & 4) == 0)
                            {
                            	this.selectedValues += 4;
                            	break;
                            }
                            else if (group.equals("CONFIGURATION") && (this.selectedValues & 16) == 0)
                            {
                            	this.selectedValues += 16;
                            	break;
                            }
                            else if (group.equals("CUSTOMIZING") && (this.selectedValues & 2) == 0)
                            {
                            	this.selectedValues += 2;
                            	break;
                            }
                            else if (group.equals("DICTIONNARY") && (this.selectedValues & 1) == 0)
                            {
                            	this.selectedValues += 1;
                            	break;
                            }
                            else if (group.equals("MATERIAL") && (this.selectedValues & 8) == 0)
                            {
                            	this.selectedValues += 8;
                            	break;
                            }
                        }
                    }
                }
            } else {
                setDataLoaderInfo(true);
            }
            
            // The id is source, destination and a locale formatted time joined together, cut to 32
            // characters; for source "SRC", destination "DEST" and time "10:15:30" it is
            // "SRCDEST10:15:30", 15 characters.
            if (this.typeOfDownload == 0) {
                this.extractId = this.source + this.rfcDest + DateFormat.getTimeInstance().format(new Date());
                if (this.extractId.length() > 32)
                    this.extractId = this.extractId.substring(0, 32);
            } else this.extractId = "";

            // dont execute unicode check, if property is set
            boolean bypassUnicodeCheck=false;
            // Any value other than "true", ignoring case, bypasses the unicode check; when the
            // property is absent the default "true" keeps the check.
            final String prop = System.getProperty("dataloader.unicode", "true");
            if(prop!=null && !prop.equalsIgnoreCase("true")){
                bypassUnicodeCheck=true;
            }
            
            // With non-unicode communication and no bypass, only a log entry is written: the
            // receiver is not launched and no status event is raised.
            if (!this.isUnicodeCommunication && !bypassUnicodeCheck) {
                Download._category.logT(500, Download._location, DownloadUITexts.dl_unicode_only + this.rfcDest);
            } else {
                launchReceiver();
            }
        } catch (final Exception e) {
            // Any failure while setting up, including the mandatory parameter checks, is logged,
            // reported to DownloadMgr as an error event for this id, and ends the download.
            ExceptionLog.getInstance().exception(Download._category, 500, e);
            DownloadMgr.addMessage(new ErrorStatusEvent(e.toString(), this.id));
            DownloadMgr.stopDownload(this.id);
            // A persistent download is restarted after one second, or after a further minute if
            // that sleep is interrupted; the relaunch keeps wasPersistent set and switches to a
            // delta download.
            if (this.wasPersistent) {
                try {
                    Thread.sleep(1000);
                } catch (final InterruptedException ex) {
                    try {
                        Thread.sleep(60000);
                    } catch (final InterruptedException e1) {
                    }
                }
                this.typeOfDownload = 1;
                DownloadMgr.launchDownload(this.source, this.target, this.rfcDest, this.typeOfDownload, this.testMode, this.wasPersistent, this.exchangeListener);
            }
        }
    }

	/**
	 * Duplicates are ignored through contains, which uses equals, so a listener equal to one
	 * already registered is not added again.
	 */
	public void addStatusListener(final StatusListener l)
	{
	 if (!this.receiverStatusListener.contains(l))
	 	this.receiverStatusListener.addElement(l);
	}

	public void removeStatusListener(final StatusListener l)
	{
	 if (this.receiverStatusListener.contains(l))
	 	this.receiverStatusListener.removeElement(l);
	}
	
	public void addStatusListener(final com.sap.sxe.loader.controller.events.StatusListener l)
	{
	 if (!this.controlerStatusListener.contains(l))
	 	this.controlerStatusListener.addElement(l);
	}

	public void removeStatusListener(final com.sap.sxe.loader.controller.events.StatusListener l)
	{
	 if (this.controlerStatusListener.contains(l))
	 	this.controlerStatusListener.removeElement(l);
	}

	public void setStatusMessage(final StatusEvent e)
	{
        // getBroadcaster is assigned to a String without a cast, so this test only drops events
        // with a null broadcaster; events for ids that DownloadMgr no longer knows are dropped
        // too.
        if (e.getBroadcaster() instanceof String) {
            final String id = e.getBroadcaster();
            final Download dl = DownloadMgr.getDownload(id);
            if (dl == null) {
                return;
            }
            if (e instanceof ReadyToReceiveStatusEvent) {
                // The recovery message is compared as literal text; a match only switches the
                // status back to delta running and skips the launch steps below.
                if (e.getMessage().equals("Receiver recovered from previous error")) {
                    changeStatus(Download.DRUNNING);
                } else {
                    // Readiness of the receiver is the trigger for the rest of the launch: an
                    // initial download now starts the requester, while a delta download only makes
                    // the receiver persistent.
                    if (this.typeOfDownload == 0) {
                        if (!this.wasPersistent)
                        {
                            // A receiver that is not persistent is made transient before the
                            // requester starts; a persistent one is left as it is.
                            this.receiver.makeTransient();
                        }
                        launchRequester();
                    }else{
                        this.receiver.makePersistent();
                    }

                    // Status texts are not written in test mode, except the test result texts set
                    // on error and finish.
                    if (!this.testMode)
                    {
                        if (this.typeOfDownload == 0) {
                            changeStatus(Download.IRUNNING);
                        }else{
                            changeStatus(Download.DRUNNING);
                            // The delta start date is saved only for a fresh delta run; a relaunch
                            // of a persistent download keeps the date already stored.
                            if (!this.wasPersistent)
                                saveStartDate();
                        }
                    }
                    if (this.receiver != null && Download.monitor) {
                        createMonitorWindow(this.receiver);
                    }
                }
            }else if (e instanceof ErrorStatusEvent)
            {
                if (this.testMode) {
                    changeStatus(Download.TESTINGKO);
                } else if (this.typeOfDownload == 0) {
                    changeStatus(Download.IFAILED);
                }else{
                    changeStatus(Download.DFAILED);
                    saveStopDate();
                }
                // For scheduled runs, the stored results of this download's requests are rewritten
                // in the scheduler settings, which are then saved for the same source and
                // destination.
                if(isScheduled()){

                    final String source = DataloaderInfoParameters.getSource(id);
                    final String rfcDest = DataloaderInfoParameters.getRfcDest(id);
                    final DataLoaderInfo dlInfo = DataloaderInfoParameters.getDataLoader(source,rfcDest);
                    final SchedulerInfo schedulerInfo = dlInfo.getSchedulerInfo();	
                    final Download dl1 = DownloadMgr.getDownload(id);
                    final String reqs[] = dl1.getRequests();
                    String lastResult = "-1";
                    // For each request the group and task indices are searched until the task's
                    // request class equals it; ntk is reset for every group and ngp advances only
                    // when the group has no match.
                    for(final String req : reqs){
                        int ntk = 0;
                        int ngp=0;
                        while(ngp < schedulerInfo.getNumberOfGroups()){
                            ntk = 0;
                            while(ntk < schedulerInfo.getNumberOfTasks(ngp) && !req.equals(schedulerInfo.getRequestClass(ngp, ntk)))
                            {
                                ntk++;
                            }
                            if (req.equals(schedulerInfo.getRequestClass(ngp, ntk))) {
                                break;
                            }else
                            {
                                ngp++;
                            }
                        }

                        // Only tasks whose stored result is "1" change. The first such task gets
                        // "-1"; every later one keeps "1" and has its last time cleared. For three
                        // matching tasks this gives -1, 1, 1.
                        if (schedulerInfo.getLastResult(ngp,ntk).equals("1")){
                            schedulerInfo.setLastResult(ngp,ntk,lastResult);
                            if (lastResult.equals("1"))
                                schedulerInfo.setLastTime(ngp,ntk,"");
                            lastResult = "1";
                        }

                    }
                    schedulerInfo.setData();
                    DataloaderInfoParameters.saveScheduler(source,rfcDest,schedulerInfo);

                }


            } else if (e instanceof FinishedToProcessStatusEvent) {
                if (this.testMode) {
                    changeStatus(Download.TESTINGOK);
                } else {
                    changeStatus(Download.IFINISHED);
                }
            }
            // Outside test mode every event goes to DownloadMgr; in test mode only error, recovery
            // and finish events do.
            if (e instanceof ErrorStatusEvent || e instanceof TryingToRecoverStatusEvent || e instanceof FinishedToProcessStatusEvent || !this.testMode) {
                DownloadMgr.addMessage(e);
            }
            // Error and finish both end this download; a persistent one is relaunched at once as a
            // delta download, with wasPersistent cleared first so the relaunch is not persistent
            // itself.
            if (e instanceof ErrorStatusEvent || e instanceof FinishedToProcessStatusEvent) {
                DownloadMgr.stopDownload(this.id);
                if (this.wasPersistent) {
                    this.wasPersistent = false;
                    this.typeOfDownload = 1;
                    DownloadMgr.launchDownload(this.source, this.target, this.rfcDest, this.typeOfDownload, this.testMode, this.wasPersistent, this.exchangeListener);
                }
            }
        }
	}

	/**
	 * Handles events from the requester; it follows the same pattern as the receiver overload but
	 * has no ready handling and updates scheduler results from info events.
	 */
	public void setStatusMessage(final com.sap.sxe.loader.controller.events.StatusEvent e)
	{
        if (e.getBroadcaster() instanceof String) {
            final String id = e.getBroadcaster();
            final Download dl = DownloadMgr.getDownload(id);
            if (dl == null) {
                return;
            }

			
            if (e instanceof com.sap.sxe.loader.controller.events.ErrorStatusEvent) {
                if(testMode)
                {
                    changeStatus(Download.TESTINGKO);
                } else if (this.typeOfDownload == 0) {
                    changeStatus(Download.IFAILED);
                }else{
                    changeStatus(Download.DFAILED);
                    saveStopDate();
                }
            } else if (e instanceof com.sap.sxe.loader.controller.events.FinishedToProcessStatusEvent) {
                if(testMode)
                {
                    changeStatus(Download.TESTINGOK);
                }else{
                    changeStatus(Download.IFINISHED);
                }
            } else if (e instanceof InfoStatusEvent && isScheduled()) {
				
                // Only info events that end with the requested text are used; the request
                // description is what stands before it minus one more character, so "Desc"
                // followed by one separator and the requested text yields "Desc".
                String message = e.getMessage();
                if (message != null && (message.endsWith(DownloadUITexts.dl_requested))){
                    final String req = message.substring(0,message.indexOf(DownloadUITexts.dl_requested) - 1);
                    // The index i of the matching requestsObject entry is turned into a scheduler
                    // group and task number, so the order of requestsObject must agree with the
                    // scheduler's numbering. The first match sets that task's result to "0" and is
                    // saved.
                    for(int i = 0; i < this.requestsObject.length; i++){
                        if(req.equals(this.requestsObject[i].getDescription())){

                            final String source = DataloaderInfoParameters.getSource(id);
                            final String rfcDest = DataloaderInfoParameters.getRfcDest(id);
                            final DataLoaderInfo dlInfo = DataloaderInfoParameters.getDataLoader(source,rfcDest);
                            final SchedulerInfo schedulerInfo = dlInfo.getSchedulerInfo();
                            schedulerInfo.setLastResult(schedulerInfo.getGroupNumber(i),schedulerInfo.getTaskNumber(i),"0");            
                            schedulerInfo.setData();
                            DataloaderInfoParameters.saveScheduler(source,rfcDest,schedulerInfo);				
                            break;
                        }	
                    }
                }
            }
            // Outside test mode every event goes to DownloadMgr; in test mode only finish and
            // error events do.
            if (e instanceof com.sap.sxe.loader.controller.events.FinishedToProcessStatusEvent || e instanceof com.sap.sxe.loader.controller.events.ErrorStatusEvent || !this.testMode) {
                DownloadMgr.addMessage(e);
            }
            if (e instanceof com.sap.sxe.loader.controller.events.ErrorStatusEvent || e instanceof com.sap.sxe.loader.controller.events.FinishedToProcessStatusEvent) {
                DownloadMgr.stopDownload(this.id);
                if (this.wasPersistent) {
                    this.wasPersistent = false;
                    this.typeOfDownload = 1;
                    // The relaunch waits ten seconds first; an interrupted sleep is ignored and
                    // the relaunch goes ahead.
                    try {
                        Thread.sleep(10000);
                    } catch (final InterruptedException e1) {
                    }
                    DownloadMgr.launchDownload(this.source, this.target, this.rfcDest, this.typeOfDownload, this.testMode, this.wasPersistent, this.exchangeListener);
                }
            }
        }
		
	}

	/**
	 * Both overloads do nothing; no status is cleared in this class.
	 */
	public void clearStatusMessage(final StatusEvent e)
	{
	}
	
	public void clearStatusMessage(final com.sap.sxe.loader.controller.events.StatusEvent e)
	{
	}
	
	/**
	 * The requester is stopped first and the receiver second; each has this listener removed
	 * before its stop, so events raised while stopping are not delivered back to this object.
	 */
	public void stopDownload()
	{
        try {
            if(loaderController != null){
                loaderController.removeStatusListener(this);

                loaderController.stop();
            }
            loaderController = null;

            if (this.receiver != null) {
                // The receiver is attached again under this download's alias before it is stopped;
                // a delta download's receiver is made transient first.
                this.receiver.attach(DataloaderInfoParameters.createAlias(this.source, this.rfcDest), this.exchangeListener);

                if (this.typeOfDownload == 1) {
                    this.receiver.makeTransient();
                }	

                this.receiver.removeStatusListener(this);

                this.receiver.stop();
            }
            this.receiver = null;
        } catch (final Exception e) {
            // After logging, a second attempt to stop the receiver is made, and the original
            // failure is rethrown as an SXERuntimeException carrying only its message.
            ExceptionLog.getInstance().exception(Download._category, 500, e);
            try {
                this.receiver.stop();
                this.receiver = null;
            } catch (final Exception ex) {
                Download._location.traceThrowableT(500, "Error stopping download receiver", ex);
            }
            throw new SXERuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Needs targetDB, which the constructor sets only when a configured alias equals target.
	 */
	protected String getClient() throws Exception {
        return this.targetDB.getClientInfo(this.info.getClientTarget()).getClient();
    }

    /** 
     * This method checked if the filters are used by Extracted Call
     * returns boolean - Filters are used or not
     */                                                                     
    protected boolean isFilterUsedForSCE() {
        boolean filter = false;
        // The configured request value is searched as a substring of the class's text form, which
        // includes the full class name; so a value equal to the knowledge basis user defined class
        // name matches, and "ALL" matches only if it occurs in that text.
        if (this.info.getSceData().equals("YES") &&
            (new StringBuilder().append("").append(RequestKnowledgeBasisUserDefined.class).toString().indexOf(this.info.getSceDataRequest()) != -1)) {
                filter=true;
        }
        return filter;
    }
    
    /**
     * This method checks if a T682 request is part of the download
     * returns boolean - T682 is loaded or not
     */                                                                     
    protected boolean isT682ZLoaded() {
		boolean T682 = false;
		// Scheduled runs check the preset request class names for "T682"; manual runs check the
		// stored custom selection text, which needs custom data set to "YES".
		if(isScheduled()){
			
            for (final String request : this.requests) {
				if(request.indexOf("T682") != -1) {
					T682 = true;
					break;
				}
			}		
				
		}else{

			if ( this.info.getCustomData().equals("YES") && (this.info.getCustomDataRequest().indexOf("T682") != -1) ){
				T682 = true;
			}	
		}	
		return T682;
	}
	
	protected void launchReceiver() throws Exception
	{
        // In test mode no trace file path is used and clear trace is stored as "false"; a
        // persistent download also stores "false", and launchReceiver passes !clearTrace on to the
        // receiver.
        if (this.testMode) {
		this.info.setTraceFilePath("");
		this.info.setClearTrace((new Boolean(false)).toString());
		}
        if (this.wasPersistent) {
		this.info.setClearTrace((new Boolean(false)).toString());
		}
        final boolean filterUsedForSCE = isFilterUsedForSCE();
        final boolean T682ZLoaded = isT682ZLoaded();
        // Both client entries are looked up by the stored client numbers; the target entry is
        // skipped when no target database was found.
        final ClientInfo sourceClientInfo = this.sourceDB.getClientInfo(this.info.getClientSource());
        final ClientInfo targetClientInfo = this.targetDB != null ? this.targetDB.getClientInfo(this.info.getClientTarget()) : null;

        final String sourceDbAlias = this.sourceDB.getAlias();
		// The receiver is attached under an alias built from the source database's alias and the
		// destination.
		this.receiver.attach(DataloaderInfoParameters.createAlias(sourceDbAlias, this.rfcDest), this.exchangeListener);
        final boolean requestMode = new Boolean(this.info.getRequestMode()).booleanValue();
        final String traceFilePath = this.info.getTraceFilePath();
        final boolean clearTrace = new Boolean(this.info.getClearTrace()).booleanValue();
        final boolean rfcTrace = new Boolean(this.info.getRfcTrace()).booleanValue();
        // Missing connection values of the source database are passed on as empty strings.
        final String sysNr = this.sourceDB.getSystemNo() == null ? "" : this.sourceDB.getSystemNo();
        final String asHost = this.sourceDB.getApplicationServer() == null ? "" : this.sourceDB.getApplicationServer();
        final String mshost = this.sourceDB.getMessageServer() == null ? "" : this.sourceDB.getMessageServer();
        final String r3SystemID = this.sourceDB.getSystemID() == null ? "" : this.sourceDB.getSystemID();
        final String r3Group = this.sourceDB.getGroup() == null ? "" : this.sourceDB.getGroup();
        final String sourceMandt = sourceClientInfo.getClient();
        final String sourceUser = sourceClientInfo.getUser();
        final String sourcePassword = sourceClientInfo.getPassword();
        final String inboundRFCDest = this.info.getRfcDest();
        final boolean debugABAP = new Boolean(this.info.getDebugAbap()).booleanValue();
        // Without a target database, the stored target client number is still passed on, with null
        // user, password and URL.
        final String targetMandt = targetClientInfo != null ? targetClientInfo.getClient() : this.info.getClientTarget();
        final String targetUser = targetClientInfo != null ? targetClientInfo.getUser() : null;
        final String targetPassword = targetClientInfo != null ? targetClientInfo.getPassword() : null;
        final String targetURL = this.targetDB != null ? this.targetDB.getURL() : null;
        // The gateway host is passed with the router string in front of it, so an empty router
        // string leaves the host unchanged.
        this.receiver.init(this.saprouterString + this.sapgwhost, this.sapgwservice, this.programid, this.extractId,
				"",targetMandt, targetUser, targetPassword,	targetURL,
				this.typeOfDownload, requestMode, traceFilePath,
				!clearTrace, rfcTrace, sourceDbAlias, sysNr,
				asHost, mshost, r3SystemID, r3Group,
				sourceMandt, sourceUser, sourcePassword,inboundRFCDest,
				debugABAP, this.selectedValues, filterUsedForSCE, T682ZLoaded);
	 // The listener is added before start so that the ready event, which launches the requester,
	 // reaches setStatusMessage.
	 receiver.setTestMode(testMode);
	 	receiver.addStatusListener(this);
	 	receiver.start();
	 }
	
	private void launchRequester()
	{
        final ClientInfo clientSource = this.sourceDB.getClientInfo(this.info.getClientSource());
		this.loaderController = new SpcRequester(this.id);
        // "true", ignoring case, passes system number and application server; "false" passes
        // message server, system id and group; any other value leaves all five empty.
        final String isServerConnection = this.sourceDB.getIsServerConnection();
        final boolean isServerConnectionFalse = isServerConnection.equalsIgnoreCase(String.valueOf(false));
        final boolean isServerConnectionTrue = isServerConnection.equalsIgnoreCase(String.valueOf(true));
        final String sysNr = isServerConnectionTrue ? this.sourceDB.getSystemNo() : "";
        final String asHost = isServerConnectionTrue ? this.sourceDB.getApplicationServer() : "";
        final String mshost = isServerConnectionFalse ? this.sourceDB.getMessageServer() : "";
        final String r3System = isServerConnectionFalse ? this.sourceDB.getSystemID() : "";
        final String r3Group = isServerConnectionFalse ? this.sourceDB.getGroup() : "";
        final boolean withTrace = new Boolean(this.info.getRfcTrace()).booleanValue();
        final boolean withDebugAbap = new Boolean(this.info.getDebugAbap()).booleanValue();
        final boolean withRequestMode = new Boolean(this.info.getRequestMode()).booleanValue();

		// The requester is started with the source client's credentials, the block size, the
		// destination and the extract id; the requests are only sent when start reports success.
		boolean started = loaderController.start(sysNr, asHost, mshost, r3System, r3Group, clientSource.getClient(), 
	  				 clientSource.getUser(), clientSource.getPassword(), this.info.getBlockSize(), this.rfcDest, this.extractId,
	  				 withTrace, withDebugAbap, withRequestMode, "S",null,"SPCLoaderUserDefinedSelect.txt");	
		this.loaderController.setTestMode(this.testMode);
		// The listener is registered after start, so the requester's events reach this object only
		// from here on.
		this.loaderController.addStatusListener(this);
        if (started) {
			loaderController.download(this.requests, this.source);
		}
	}

	/**
	 * Only delta downloads record a start date here: the delta start becomes the current date and
	 * the delta stop is cleared.
	 */
	public void saveStartDate()
	{
        if (this.typeOfDownload == 1) {
			DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(this.source, this.rfcDest);
			info.setStartDateDelta(MyLocale.getDate());
			info.setStopDateDelta("");
			DataloaderInfoParameters.save(info);
        }
	}
	
	/**
	 * Null or empty groups are ignored. A known group's start date is set and its stop date
	 * cleared only when that group is selected with "YES" or the run is scheduled; the settings
	 * are saved in every other case as well.
	 */
	public void saveStartDate(String group) {
        if (group == null || group.length() == 0) {
            return;
        }
		String date = MyLocale.getDate();
		DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(this.source, this.rfcDest);
		if(group.equals("DICTIONNARY"))
		{
            if (info.getDictionnaryData().equals("YES") || this.isScheduled) {
				info.setStartDateDictionnary(date);
				info.setStopDateDictionnary("");
			}
        } else if (group.equals("CUSTOMIZING")) {
            if (info.getCustomData().equals("YES") || this.isScheduled) {
				info.setStartDateCustom(date);
				info.setStopDateCustom("");
			}
        } else if (group.equals("MATERIAL")) {
            if (info.getMaterialData().equals("YES") || this.isScheduled) {
				info.setStartDateMaterial(date);
				info.setStopDateMaterial("");
			}
        } else if (group.equals("CONDITIONS")) {
            if (info.getConditionData().equals("YES") || this.isScheduled) {
				info.setStartDateCondition(date);
				info.setStopDateCondition("");
			}
        } else if (group.equals("CONFIGURATION") && (info.getSceData().equals("YES") || this.isScheduled)) {
			info.setStartDateSce(date);
			info.setStopDateSce("");
		}
		DataloaderInfoParameters.save(info);
	}
	
	public void saveStopDate()
	{
		DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(this.source, this.rfcDest);
        // For delta downloads only the delta stop date is set.
        if (this.typeOfDownload == 1) {
			info.setStopDateDelta(MyLocale.getDate());
			DataloaderInfoParameters.save(info);
        } else {
            // For initial downloads the group comes from the requester's client; a null group
            // returns without saving anything.
            final
            String group = this.loaderController.getClient().getGroup();
            if (group == null) {
				return;
			}
            if (group.equals("DICTIONNARY")) {
                if (info.getDictionnaryData().equals("YES") || this.isScheduled) {
			    info.setStartDateDictionnary(MyLocale.getDate());
			    info.setStopDateDictionnary("");
			}
            } else if (group.equals("CUSTOMIZING")) {
                if (info.getCustomData().equals("YES") || this.isScheduled) {
			    info.setStartDateCustom(MyLocale.getDate());
			    info.setStopDateCustom("");
			}
            } else if (group.equals("MATERIAL")) {
                if (info.getMaterialData().equals("YES") || this.isScheduled) {
    			info.setStartDateMaterial(MyLocale.getDate());
    			info.setStopDateMaterial("");
			}
            } else if (group.equals("CONDITIONS")) {
                if (info.getConditionData().equals("YES") || this.isScheduled) {
    			info.setStartDateCondition(MyLocale.getDate());
    			info.setStopDateCondition("");
			}
            } else if (group.equals("CONFIGURATION") && (info.getSceData().equals("YES") || this.isScheduled)) {
    			info.setStartDateSce(MyLocale.getDate());
    			info.setStopDateSce("");
			}
			DataloaderInfoParameters.save(info);
		}
	}

	/**
	 * Same selection rule as saveStartDate(String): only the stop date of a group that is selected
	 * with "YES" or part of a scheduled run is set, and the settings are saved even for an unknown
	 * group.
	 */
	public void saveStopDate(String group)
	{
        if (group == null || group.length() == 0) {
            return;
        }
		String date = MyLocale.getDate();
		DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(this.source, this.rfcDest);
		if(group.equals("DICTIONNARY"))
		{
            if (info.getDictionnaryData().equals("YES") || this.isScheduled) {
				info.setStopDateDictionnary(date);
			}
        } else if (group.equals("CUSTOMIZING")) {
            if (info.getCustomData().equals("YES") || this.isScheduled) {
				info.setStopDateCustom(date);
			}
        } else if (group.equals("MATERIAL")) {
            if (info.getMaterialData().equals("YES") || this.isScheduled) {
				info.setStopDateMaterial(date);
			}
        } else if (group.equals("CONDITIONS")) {
            if (info.getConditionData().equals("YES") || this.isScheduled) {
				info.setStopDateCondition(date);
			}
        } else if (group.equals("CONFIGURATION") && (info.getSceData().equals("YES") || this.isScheduled)) {
			info.setStopDateSce(date);
		}
		DataloaderInfoParameters.save(info);
	}	
	
	protected void changeStatus(final String status)
	{
        final DataLoaderInfo info = DataloaderInfoParameters.getDataLoader(this.source, this.rfcDest);
        // A download already stored as initially stopped keeps that status when a late finish
        // arrives; every other status change is saved.
        if (status.equals(Download.IFINISHED) && info.getStatus().equals(Download.ISTOPPED)) {
			return;
		}
		DataloaderInfoParameters.saveStatus(this.source, this.rfcDest, status);	
	}
	
	  public boolean getR3FilteringMode()
	  {
		  return(this.R3FilteringMode);
	  }
	  
	  public void setR3FilteringMode(final boolean tosetR3FilteringMode)
	  {
		this.R3FilteringMode = tosetR3FilteringMode;
	  }

	  public void setR3OverrideFilters(final boolean tosetR3OverrideFilters)
	  {
		this.R3OverrideFilters = tosetR3OverrideFilters;
	  }

	  public boolean getR3OverrideFilters()
	  {
		return(this.R3OverrideFilters);
	  }
	  
	  /**
	   * Returns -1 when filtering mode found no consumer, and 0 when filtering mode was off or
	   * setDataLoaderInfo has not run.
	   */
	  public int getCounterConditions()
	  {
		  return(this.counterConditions);
	  }
	  
	  public int getCounterMaterial()
	  {
		  return(this.counterMaterial);
	  }
	}
