package com.sap.sxe.loader.controller;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.sxe.loader.controller.requests.Request;
import com.sap.sxe.loader.controller.requests.RequestConditions;
import com.sap.sxe.loader.controller.requests.RequestConditionsUserDefined;
import com.sap.sxe.loader.controller.requests.RequestHandler;
import com.sap.sxe.loader.controller.requests.RequestKnowledgeBasisUserDefined;
import com.sap.sxe.loader.controller.requests.RequestMaterials;
import com.sap.sxe.loader.controller.requests.RequestMaterialsUserDefined;
import com.sap.sxe.loader.controller.requests.RequestUserDefined;
import com.sap.sxe.loader.download.Download;
import com.sap.sxe.loader.download.DownloadMgr;
import com.sap.sxe.loader.download.DownloadUITexts;
import com.sap.sxe.loader.receiver.DataloaderInfoParameters;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.sys.exc.SXERuntimeException;
import com.sap.sxe.sys.exc.exc_database_error;

import java.util.Enumeration;
import java.util.Vector;

/** <p>Client triggers the download requests in an R/3 system and propagates the R/3 filters.
  * </p>
  * @see Download
  */
public class Client implements Runnable, RequestHandler {

  /** Logging category of the data loader */
  private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");

  public static String REQUEST_MODE = "DNL_COND_";

  /** Requester calling this Client */
  private SpcRequester requester;
  
  /** Connection to R/3 */
  private JCoDestination   mDestination;
  
  /** Repository of R/3 */
  private JCoRepository   mRepository;
  
  /** Function, which was loaded from R/3 */
  private JCoFunction   mFunction;

  /** Helper functionality for Download */
  private Download      download;
  
  /** Name of the group, which is being downloaded */
  private String        group = "";

  /** String[2] containing the usages: A, E */
  private String[] usages = {"A", "E"};

  /** Every download can be interrupted */
  private boolean stopNow = false;
  
  /** Last filterable table, which was selected */
  private String lastATableName = "";
  
  /** List of objects names to be downloaded or deleted */
  private Vector objNames = null;
  
  /** 
    * List of ranges (each element is a String[] of range parameters: tablename;fieldname;
    * sign;opt;low;high) 
    * 
    */
  private Vector ranges = null;  

  /** Filter mode by R/3 */
  private boolean R3FilteringMode = false;

  /** As R3FilteringMode is not obvious for end-user, an info message should be displayed */
  private boolean infoFilteringMode = false;
  
  /** Should the customer's R/3 filters be deleted/overwritten by FBS R/3 filters? */
  private boolean R3OverrideFilters = false;
  
  /** For R3FilteringMode : Is the consumer already part of the R/3 system and does it have a connection with the R/3 filters? */
  private boolean existingConsumer = false;
  
  /** Is true if a problem for I_COUNTER was detected during the customizing */
  private boolean pbWithCounter = false;

  /** Number of first available value for I_COUNTER in the conditions table (crmpartolp) */
  private int counterConditions = 0;

  /** Number of first available value for I_COUNTER in the product table (crmpartolp) */
  private int counterMaterial = 0;


    /**
    * Constructor with requester
    * 
    * @param requester "Requester", which is calling this class
    */
    public Client(SpcRequester requester) {
        this.requester = requester;
	mDestination = null;
	mRepository=null;
        mFunction=null;
        download = DownloadMgr.getDownload(requester.getId());
        R3FilteringMode = download.getR3FilteringMode();
        R3OverrideFilters = download.getR3OverrideFilters();
	existingConsumer = ((download.getConsumer())!=null);

        if(R3FilteringMode) {
          /** The existing filters are overwritten, so the counters start at zero */
          if( R3OverrideFilters ) {
            counterConditions = 0;
            counterMaterial = 0;
          } 
          else { 
            /** Continue after the existing counters; -1 marks a counter problem */
            if( download.getCounterConditions() == -1  ||  download.getCounterMaterial() == -1) {
              pbWithCounter = true;
            }
            // New I_COUNTER values must not collide with the existing rows. If the stored values
            // are 4 and 9, conditions continue at 5 and products at 10.
            counterConditions = download.getCounterConditions()+1;
            counterMaterial = download.getCounterMaterial()+1;
          }
        }
    }

  
   /**
    * Open connection
    *
    * @exception Exception Error during R/3 call
    */
    public void init(String outboundDestinationName) throws Exception {
      // The repository is needed by every later getFunctionTemplate call, so init must run before
      // run.
      mDestination  = JCoDestinationManager.getDestination(outboundDestinationName);
      mRepository   = mDestination.getRepository();

      if(pbWithCounter) {
        requester.getLocation().errorT(DownloadUITexts.dl_pb_with_filter_counter);
      }
  }

  
  /**
    * Download request for R/3 system
    * {@inheritDoc}
    */
  @Override
  public void run() {
      
    try
    { 
      if(R3FilteringMode) {
            /* Add R3 Filters to the selected requests (REQUESTS) */
            executeFilteredRequest();
      } else {
	    /* Reset R3 Filters */
	    call_CRM0_WRITE_CRMPAROLTP("CONDITIONS",true);
	    call_CRM0_WRITE_CRMPAROLTP("MATERIAL",true);
      }
        /* Calling R/3 for an objective download */
        executeSpleRequest();
      /* Save the stop date of this download */
	DataloaderInfoParameters.saveStopDate(DataloaderInfoParameters.getSource(requester.getId()), requester.RFCDestination);
    }
    catch (Exception ex)
    {
      ExceptionLog.getInstance().exception(_category, 500, ex);
      throw new exc_database_error (ex);
    }
    finally
    {
      // Gives the consumer up to 5 seconds (10 waits of 500 ms) before the finished event, and
      // ends early once stopNow is set. Because this runs in finally, the finished event is fired
      // on success and on failure alike, even while exc_database_error propagates.
      for (int i = 0; i < 10 && !stopNow; i++) {
	try {
	  Thread.sleep(500);
	}
	catch (Exception e2) {
	  ExceptionLog.getInstance().exception(_category, 500, e2);
	}
      }
      requester.fireFinishedEvent("");
    } //finaly
  } // run  
  
  /**
    * @return Download group; if any
    */
    public String getGroup() {
        return group;
    }

      /*****************************************************************************
        * R3FilterindMode
        * 
        ******************************************************************************/
      /** 
        * Resets the R/3 filters of the consumer via CRM0_WRITE_CRMOBJECT,
        * CRM0_WRITE_CRMOBJTAB and CRM0_WRITE_CRMFILTAB
        * 
        * @exception JCoException Connection error
        */
      
      private void resetR3Filters() throws JCoException {
	// Nothing is reset when no object name was collected. Only the first name decides between
	// CONDITIONS and MATERIAL.
	if(objNames!=null && !objNames.isEmpty()) {
	  String objname =  (String)objNames.firstElement();
	  // Call CRM0_WRITE_CRMOBJECT          
	  mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMOBJECT").getFunction();
	  setTISELOPTOBJNAMETables(objname,true);
	  // Call CRM0_WRITE_CRMOBJTAB
	  mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMOBJTAB").getFunction();
	  setTISELOPTOBJNAMETables(objname,true);
	  // Call CRM0_WRITE_CRMFILTAB
	  mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMFILTAB").getFunction();
	  setTISELOPTOBJNAMETables(objname,true);
	}
      }
      
     /** 
       * Provides the filters generated from R/3 to the selected requests (REQUESTS), 
       * and receives the selected requests. 
       * 
       * @exception Exception Error during R/3 call
       */
      private void executeFilteredRequest() throws Exception 
      {
	// Used by the msgs
	String currentRequest = "";
	// Used by the msgs
	String overwriteText="";
	
	// No data to download
	if (! existingConsumer)
	{
	  String msg = DownloadUITexts.dl_null_consumer;  
	  requester.getLocation().logT(300,msg);
	  requester.fireInfoEvent(msg);
	  return;
	}

	// Loop over the required requests
	for(int i = 0; i<requester.requests.length && !stopNow; i++) {
	    if (requester.requests[i]!=null && requester.requests[i].length()!=0) {
		Thread.yield();
		Request request = null;
		try {
		    request = (Request)Class.forName(requester.requests[i]).newInstance();
		}
		catch (Exception ex) {
		    ExceptionLog.getInstance().exception(_category, 500, ex);
		    throw new SXERuntimeException(ex.getMessage(), "DataLoader");
		}
		String fileName = "";
 		if (request instanceof RequestConditionsUserDefined) {
		  // Provisioning of the condition filter information (take filterFile !)
		  fileName = download.getDataLoaderInfo().getConditionFilterFile();
		  ((RequestConditionsUserDefined)request).setFilterFile(fileName);
		  // Reseting the previous filters and the obj names on R/3
		  call_CRM0_WRITE_CRMPAROLTP("CONDITIONS",true);
		  // The first call deletes the CRM_FILTERING_ACTIVE entry for the consumer and the second
		  // writes it again with I_PARVAL1 = 'X'. The order matters: swapping them would leave the
		  // entry deleted.
		  call_CRM0_WRITE_CRMPAROLTP("CONDITIONS",false);
		  warningMsgFilteringMode();
		  // Setting the messages
		  currentRequest="conditions";
		  requester.fireInfoEvent(DownloadUITexts.dl_propagating_r3filters+"(conditions)");
		}
		else if (request instanceof RequestMaterialsUserDefined) {
		  // Provisioning of the product filter information (take filterFile !)
		  fileName = download.getDataLoaderInfo().getMaterialFilterFile();
		  ((RequestMaterialsUserDefined)request).setFilterFile(fileName);
		  // Reseting the previous filters and the obj names on R/3
		  call_CRM0_WRITE_CRMPAROLTP("MATERIAL",true);
		  call_CRM0_WRITE_CRMPAROLTP("MATERIAL",false);
		  warningMsgFilteringMode();
		  // Setting the messages
		  requester.fireInfoEvent(DownloadUITexts.dl_propagating_r3filters+"(product)");
		  currentRequest="product";
		}
		else {
		  currentRequest="";
		  // Only condition and product requests carry R/3 filters; all other requests are skipped
		  // here and downloaded later in executeSpleRequest.
		  continue;
		}
		// objNames and ranges are filled only by the request callbacks, so they must be emptied
		// per request. Otherwise names and ranges of a previous request would be written as
		// filters again.
		if(objNames==null) {
		  objNames = new Vector();
		}
		else {
		  objNames.clear();
		}
		if(ranges==null) {
		  ranges = new Vector();
		}
		else {
		  ranges.clear();
		}
		// setTables and setRanges write into the TI_TABLES and TI_RANGE of whatever mFunction
		// currently is. So the trigger function must be loaded before getRequests calls back, and
		// the filter calls below replace it only afterwards.
		mFunction = mRepository.getFunctionTemplate("CRS_FIRST_DOWNLOAD_TRIGGER").getFunction();
		if(!request.getRequests(this)) {
		  requester.getLocation().logT(400,DownloadUITexts.dl_emptyFilters+fileName);
		  requester.fireInfoEvent(DownloadUITexts.dl_emptyFilters+fileName);
		  // An empty filter ends the whole loop, so later requests get no R/3 filters either.
		  return;
		}
		// Handling of R3 Filters Administration for the defined connection an obj names (table call)
		if(R3OverrideFilters) {
		  // Reset existing filters
		  resetR3Filters();
		}
		// The three writes run in this order: object, object tables, then filter rows numbered
		// with I_COUNTER. Each of them loads its own function into mFunction.
		setCRMOBJECTtable(requester.requests[i],false);
		setCRMOBJTABtable(requester.requests[i],false);
		setCRMFILTABtable(requester.requests[i],false);
		// Information log messages
		if (R3OverrideFilters) {
		  overwriteText=DownloadUITexts.dl_r3filters_overwritten;
		}
		else {
		  overwriteText=DownloadUITexts.dl_r3filters_added;
		}
		if(currentRequest.length()!=0) {
		  requester.fireInfoEvent(DownloadUITexts.dl_r3filters_propagated+overwriteText+"("+currentRequest+")");
		}
	    }
	}
      }
      
     /** 
       * Calls CRS_FIRST_DOWNLOAD_TRIGGER for all requests and 
       * transfers TI_RANGE, TI_TABLES and TI_RELATION
       * 
       * @exception Exception Error during R/3 call
       */
      private void executeSpleRequest() throws Exception 
      {
	for (int i = 0; i<requester.requests.length && !stopNow; i++)
	{
	  if (requester.requests[i]!=null && requester.requests[i].length()!=0)
	  {
	    if(objNames==null) {
	      objNames = new Vector();
	    }
	    else {
	      objNames.clear();
	    }
	    if(ranges==null) {
	      ranges = new Vector();
	    }
	    else {
	      ranges.clear();
	    }
	    Thread.yield();
	    setCRSFIRSTDOWNLOADTRIGGER(requester.requests[i]);
	  }
	}
      }
	      
      
      /** 
        * Calls CRS_FIRST_DOWNLOAD_TRIGGER and transfers TI_RANGE, TI_TABLES and TI_RELATION
        * 
        * @param requestName request configuration name
        */
      
      private void setCRSFIRSTDOWNLOADTRIGGER(String requestName) {
        
        String fileName = "";
          
	Request request = null;
	try {
	  // Call R/3
	  mFunction = mRepository.getFunctionTemplate("CRS_FIRST_DOWNLOAD_TRIGGER").getFunction();
	  request = (Request)Class.forName(requestName).newInstance();
	  
	  // Provide the filters or the reset parameters
	  if (request instanceof RequestConditionsUserDefined) {
	    // Provisioning of the condition filter information (take filterFile !)
	    fileName = download.getDataLoaderInfo().getConditionFilterFile();
	    ((RequestConditionsUserDefined)request).setFilterFile(fileName);
	    warningMsgFilteringMode();
	  }
	  else if (request instanceof RequestKnowledgeBasisUserDefined) {
	    // Provisioning of the knowledge base filter information (take filterFile !)
	    fileName = download.getDataLoaderInfo().getSceFilterFile();
	    ((RequestKnowledgeBasisUserDefined)request).setFilterFile(fileName);
	  }
	  else if (request instanceof RequestMaterialsUserDefined) {
	    // Provisioning of the product filter information (take filterFile !)
	    fileName = download.getDataLoaderInfo().getMaterialFilterFile();
	    ((RequestMaterialsUserDefined)request).setFilterFile(fileName);
	    warningMsgFilteringMode();
	  }
	  else if (request instanceof RequestUserDefined) {
	    // Provisioning of the customer-specific filter information (take filterFile !)
	    fileName = download.getDataLoaderInfo().getCustomFilterFile();
	    ((RequestUserDefined)request).setFilterFile(fileName);
	  }
	  else if (request instanceof RequestConditions) {
	    // Reset the condition filters in R/3 filtering mode
	    if(R3FilteringMode) {
	      call_CRM0_WRITE_CRMPAROLTP("CONDITIONS",true);
	    }
	  }
	  else if (request instanceof RequestMaterials) {
	    // Reset the product filters in R/3 filtering mode
	    if(R3FilteringMode) {
	      call_CRM0_WRITE_CRMPAROLTP("MATERIAL",true);
	    }
	  }
	  // call_CRM0_WRITE_CRMPAROLTP above replaces mFunction, so the trigger function is loaded
	  // again. The callbacks in getRequests must fill this fresh instance.
	  mFunction = mRepository.getFunctionTemplate("CRS_FIRST_DOWNLOAD_TRIGGER").getFunction();
	}
	catch (Exception ex) {
	  ExceptionLog.getInstance().exception(_category, 500, ex);
	  throw new SXERuntimeException(ex.getMessage(), "DataLoader");
	}

	// Send the "getRequest" selection
	if(!request.getRequests(this)) {
	  String msgInfo="";
	  if(fileName.length()==0) {
	    msgInfo=DownloadUITexts.dl_request_pb+request.getDescription();
	  }
	  else {
	    msgInfo=DownloadUITexts.dl_emptyFilters+fileName;
	  }
	  requester.getLocation().logT(400,msgInfo);
	  requester.fireInfoEvent(msgInfo);
	  return;
	}
	/*
	 * The RFC server of the requester is passed to R/3.
	 */
	JCoStructure bapicrmdh1 = mFunction.getImportParameterList().getStructure("I_BAPICRMDH1");
	// "R" is sent in request mode and "I" otherwise; all other header fields except the extract
	// id, block size and RFC server are sent empty.
	if (requester.isRequestMode) {
	  bapicrmdh1.setValue("EXT_OR_REQ","R");
	} else {
	  bapicrmdh1.setValue("EXT_OR_REQ","I");
	}
	bapicrmdh1.setValue("EXTRACT_ID",requester.extractId);
	bapicrmdh1.setValue("KEYWORD_IN","");
	bapicrmdh1.setValue("BLOCKSIZE",requester.blocksize);
	bapicrmdh1.setValue("SEND_DDIC","X");
	bapicrmdh1.setValue("RFCOLTP","");
	bapicrmdh1.setValue("RFCSERVER",requester.RFCDestination);
	bapicrmdh1.setValue("SERV_R3REL","");
	bapicrmdh1.setValue("SERVER_REL","");
	bapicrmdh1.setValue("SELTABLE","");
	bapicrmdh1.setValue("RFC_QUEUE","");
	bapicrmdh1.setValue("BAPINAME","");
	mFunction.getImportParameterList().setValue("I_CALL_MODE",requester.callMode);
	mFunction.getImportParameterList().setValue("I_OBJ_CLASS",request.getObjectname());
	mFunction.getImportParameterList().setValue("I_OBJ_NAME",request.getObjectname());
	mFunction.getImportParameterList().setValue("I_SEND_MSG","S");
        requester.fireInfoEvent(DownloadUITexts.dl_requesting+" "+request.getDescription());
	// New data will be downloaded; the group-dates must therefore be saved. 
	if(!download.getWasPersistent() 
	    && !download.getTestMode()
            && !group.equals(request.getPartOf())) {
	  if(group.length()!=0) {
	    download.saveStopDate(group);
	  }
	  download.saveStartDate(request.getPartOf());
	  group = request.getPartOf();
	}

	try {
	  mFunction.execute(mDestination);
          requester.fireInfoEvent(request.getDescription()+" "+DownloadUITexts.dl_requested);
	}
	catch (JCoException ex)
	{
	    ExceptionLog.getInstance().exception(_category, 500, ex);
	    // A call failing after a stop is only logged, not reported, and the method returns
	    // normally.
	    if(!stopNow) {
		requester.fireErrorEvent(ex);
	    }
	}
      }

      
     /** Tries to execute the current R/3 function mFunction 
       * 
       * @param errorMsg message which is displayed after a successful call; may be null
       * 
       */
      private void executeRFCFunction(String errorMsg) {

	try{
	  mFunction.execute(mDestination);
	  if(errorMsg!=null) {
            requester.fireInfoEvent(errorMsg+' '+requester.RFCDestination);
	  }
	  
        }
        catch (Exception ex)
        {
          // Errors are swallowed here so that a batch of filter writes goes on after one failed
          // row. They are reported only while no stop is requested.
          if (!stopNow)
          {
            ExceptionLog.getInstance().exception(_category, 500, ex);
            requester.fireErrorEvent(ex);
          }
        }
      }
      
      /** 
        * Calls CRM0_WRITE_CRMOBJECT
        * 
        * @param requestName request configuration name
        * @exception JCoException Error during R/3 call
        */
      
      private void setCRMOBJECTtable(String requestName,boolean resetMode) throws JCoException {

	if(objNames!=null && !objNames.isEmpty()) {
	  String objname =  (String)objNames.firstElement();
	  // Call CRM0_WRITE_CRMOBJECT          
	  mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMOBJECT").getFunction();
	  if(objname.equalsIgnoreCase("CONDITIONS")) {
	    call_CRM0_WRITE_OBJECT("CONDITIONS",resetMode);
	  }
	  else if(objname.startsWith("MATERIAL")) {
	    call_CRM0_WRITE_OBJECT("MATERIAL",resetMode);
	  }
	  else {
	    // One CONDITIONS call per non-empty object name
	    for(Enumeration e=objNames.elements(); e.hasMoreElements();){
	      objname = (String)e.nextElement();
	      if(objname!=null && objname.length()!=0) {
		call_CRM0_WRITE_OBJECT("CONDITIONS",resetMode);
	      }
	    }
	  }
	}
      }
            
      /** 
        * Calls CRM0_WRITE_CRMOBJTAB
        * 
        * @param requestName request configuration name
        * @exception JCoException Error during R/3 call
        */
      
      private void setCRMOBJTABtable(String requestName,boolean resetMode) throws JCoException {

	if(objNames!=null && !objNames.isEmpty()) {
	  String objname =  (String)objNames.firstElement();
	  // Call CRM0_WRITE_CRMOBJTAB          
	  mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMOBJTAB").getFunction();
	  if(objname.equalsIgnoreCase("CONDITIONS")) {
	    call_CRM0_WRITE_OBJTAB("CONDITIONS","A*",resetMode);
	  }
	  else if(objname.startsWith("MATERIAL")) {
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MARA",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MAKT",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MARC",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MARM",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MEAN",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MLAN",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","MVKE",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","CUCFG",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","CUINS",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","CUPRT",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","CUVAL",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","CUVK",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","STXH",resetMode);
	    call_CRM0_WRITE_OBJTAB("MATERIAL","STXL",resetMode);
	  }
	  else {
	    // Each non-empty object name is written as a CONDITIONS table
	    for(Enumeration e=objNames.elements(); e.hasMoreElements();){
	      objname = (String)e.nextElement();
	      if(objname!=null && objname.length()!=0) {
		call_CRM0_WRITE_OBJTAB("CONDITIONS",objname,resetMode);
	      }
	    }
	  }
	}
      }
            
      /** 
        * Calls CRM0_WRITE_CRMFILTAB
        * 
        * @param requestName request configuration name
        * @exception JCoException Error during R/3 call
        */
      
      private void setCRMFILTABtable(String requestName,boolean resetMode) throws JCoException {

	// Worked number: with counterConditions = 5 and three ranges for CONDITIONS, the rows get
	// I_COUNTER 5, 6 and 7.
	int count=0;
	
	if(objNames!=null && !objNames.isEmpty() && ranges!=null) {
	  String objname =  (String)objNames.firstElement();
	  // Call CRM0_WRITE_CRMFILTAB          
	  mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMFILTAB").getFunction();
	  if(objname.equalsIgnoreCase("CONDITIONS")) {
	    // Counter continues after the existing condition filters
	    count=counterConditions;
	    for(Enumeration e=ranges.elements(); e.hasMoreElements();){
	      String[] rangeArray = (String[])e.nextElement();
	      if(rangeArray!=null) {
		count = call_CRM0_WRITE_FILTAB(objname,rangeArray,count,resetMode);
	      }
	    }
	  }
	  else if(objname.startsWith("MATERIAL")) {
	    // Counter continues after the existing product filters
	    count=counterMaterial;
	    for(Enumeration e=ranges.elements(); e.hasMoreElements();){
	      String[] rangeArray = (String[])e.nextElement();
	      if(rangeArray!=null) {
		count = call_CRM0_WRITE_FILTAB(objname,rangeArray,count,resetMode);
	      }
	    }
	  }
	  else {
	    // Per object name only the ranges of "A*" or of its own table are written
	    String tabname="";
	    for(Enumeration eObjName=objNames.elements(); eObjName.hasMoreElements();){
	      objname = (String)eObjName.nextElement();
	      // The counter restarts at counterConditions for each object name, so the rows of
	      // different condition tables may share counter values.
	      count=counterConditions;
	      for(Enumeration e=ranges.elements(); e.hasMoreElements();){
		String[] rangeArray = (String[])e.nextElement();
		if(rangeArray!=null) {
		  tabname= rangeArray[0];
		  // A range of table "A*" applies to every condition table; any other range is written
		  // only for the object name equal to its own table.
		  if(tabname.equalsIgnoreCase("A*") || tabname.equalsIgnoreCase(objname) ) {
		    count = call_CRM0_WRITE_FILTAB(objname,rangeArray,count,resetMode);
		  }
		}
	      }
	    }
	  }
	}
      }
      
      
      /** 
        * Calls CRM0_WRITE_CRMPAROLTP
        * 
        * @param objname specifies the obj. from which the new filters must be provided or existing filters reseted
        * @param resetMode if true, I_DELETE_MODE is set (filter reset)
        * @exception JCoException Error during R/3 call
        */
      
      private void call_CRM0_WRITE_CRMPAROLTP(String objname,boolean resetMode) throws JCoException {
        // This parameter marks filtering as active for the object and consumer. Passing resetMode
        // true adds I_DELETE_MODE = 'X' so the entry is deleted instead.
        mFunction = mRepository.getFunctionTemplate("CRM0_WRITE_CRMPAROLTP").getFunction();
	mFunction.getImportParameterList().setValue("I_PARNAME","CRM_FILTERING_ACTIVE");
        mFunction.getImportParameterList().setValue("I_PARNAME2",objname);
        mFunction.getImportParameterList().setValue("I_PARNAME3",objname);
	String consumer = download.getConsumer();
        mFunction.getImportParameterList().setValue("I_CONSUMER",consumer);
	mFunction.getImportParameterList().setValue("I_PARVAL1",'X');
	if(resetMode) {
	  mFunction.getImportParameterList().setValue("I_DELETE_MODE",'X');
	}
        executeRFCFunction(null);
      }
            

      /** 
        * Calls executeRFCFunction for CRM0_WRITE_CRMOBJECT
        * 
        * @param objname specifies the obj. from which the new filters must be provided or existing filters reseted
        * @param resetMode reset mode (not used)
        */
      
      private void call_CRM0_WRITE_OBJECT(String objname,boolean resetMode) {
        String consumer = download.getConsumer();
	if(objname!=null) {
	  mFunction.getImportParameterList().setValue("I_OBJNAME",objname);
	}
	mFunction.getImportParameterList().setValue("I_CONSUMER",consumer);
        executeRFCFunction(null);
      }            

      /** 
        * Calls executeRFCFunction for CRM0_WRITE_CRMOBJTAB
        * 
        * @param objname specifies the obj. from which the new filters must be provided or existing filters reseted
        * @param tabname specifies the tab. from which the new filters must be provided or the existing filters reseted
        * @param resetMode reset mode (not used)
        */
      
      private void call_CRM0_WRITE_OBJTAB(String objname,String tabname,boolean resetMode) {
        String consumer = download.getConsumer();
	if(objname!=null) {
	  mFunction.getImportParameterList().setValue("I_OBJNAME",objname);
	}
	if(tabname!=null) {
	  mFunction.getImportParameterList().setValue("I_TABNAME",tabname);
	}
	mFunction.getImportParameterList().setValue("I_CONSUMER",consumer);
        executeRFCFunction(null);
      }            

      /** 
        * Calls executeRFCFunction for CRM0_WRITE_CRMFILTAB
        * 
        * @param objname specifies the obj. from which the new filters must be provided or existing filters reseted
        * @param rangeArray range parameters: tablename;fieldname;sign;opt;low;high
        * @param count value for I_COUNTER
        * @param resetMode reset mode (not used)
        * @return the next counter value
        */
      
      private int call_CRM0_WRITE_FILTAB(String objname,String[] rangeArray,int count,boolean resetMode) {
        String consumer = download.getConsumer();
	mFunction.getImportParameterList().setValue("I_CONSUMER",consumer);
	// Names starting with 'A' are condition tables and are written under object CONDITIONS with
	// the name as table. Other objects take the table from the range itself. An empty objname
	// would make charAt(0) throw.
	if(objname.startsWith("CONDITIONS")) {
	  mFunction.getImportParameterList().setValue("I_OBJNAME",objname);
	  mFunction.getImportParameterList().setValue("I_TABLENAME","A*");
	}
	else if(objname.charAt(0)=='A') {
	  mFunction.getImportParameterList().setValue("I_OBJNAME","CONDITIONS");
	  mFunction.getImportParameterList().setValue("I_TABLENAME",objname);
	}
	else {
	  mFunction.getImportParameterList().setValue("I_OBJNAME",objname);
	  mFunction.getImportParameterList().setValue("I_TABLENAME",rangeArray[0]);
	}
	mFunction.getImportParameterList().setValue("I_FIELD",rangeArray[1]);
	mFunction.getImportParameterList().setValue("I_SIGN",rangeArray[2]);
	mFunction.getImportParameterList().setValue("I_OPT",rangeArray[3]);
	mFunction.getImportParameterList().setValue("I_LOW",rangeArray[4]);
	mFunction.getImportParameterList().setValue("I_HIGH",rangeArray[5]);
	mFunction.getImportParameterList().setValue("I_COUNTER",count);
        executeRFCFunction(null);
	// The caller must keep the returned value so that consecutive rows get increasing counters.
	return (count+1);
    }            

    /**
      * Sets the StopNow flag
      * @param stop Value to be set
      */
    public void setStopNow(boolean stop) {
        stopNow = stop;
    }

  
    /**
      * {@inheritDoc}
      */
    @Override
    public void setTables(String objname, String tablename, String mainTablename) {
        JCoTable tables = mFunction.getTableParameterList().getTable("TI_TABLES");
        tables.appendRow();
        tables.lastRow();
        tables.setValue("MANDT",requester.R3Client);
	// The object name recorded here later picks the filter write path: "CONDITIONS" for "A*", the
	// table itself for other 'A' tables, otherwise objname. objNames must be non-null, so this may
	// only be called after the lists are prepared.
	if(tablename.startsWith("A*")) {
	  // objname = "CONDITIONS"; tablename = "A*"
	  objNames.addElement("CONDITIONS");
	}
	else if(tablename.charAt(0)=='A') {
	  // objname = Type of the condition group; tablename=its associated tab.
	  lastATableName=tablename;
	  objNames.addElement(lastATableName);
	}
	else {
	  objNames.addElement(objname);
	}
        tables.setValue("OBJNAME",objname);
        tables.setValue("SUBOBJNAME","");
        tables.setValue("TABNAME",tablename);
        tables.setValue("MAINTAB",mainTablename);
    }

   /**
      * {@inheritDoc}
      */
    @Override
    public void setRanges(String tablename, String fieldname, String sign, String opt, String low, String high) {
      JCoTable range = mFunction.getTableParameterList().getTable("TI_RANGE");
      range.appendRow();
      range.lastRow();
      String[] allField=new String[6];
      allField[0]=new String(tablename);
      allField[1]=new String(fieldname);
      allField[2]=new String(sign);
      allField[3]=new String(opt);
      allField[4]=new String(low);
      allField[5]=new String(high);
      // A copy is kept because the TI_RANGE rows belong to the trigger function, which is replaced
      // before the filter rows are written. ranges must be non-null when this is called.
      ranges.addElement(allField);
      range.setValue("TABLENAME",tablename);
      range.setValue("FIELD",fieldname);
      range.setValue("SIGN",sign);
      range.setValue("OPT",opt);
      range.setValue("LOW",low);
      range.setValue("HIGH",high);
    }

    /**
      * {@inheritDoc}
      */ 
    @Override
    public void setRelations(String fatherTablename, String fatherFieldname, String childTablename,String childFieldname) {
        JCoTable range = mFunction.getTableParameterList().getTable("TI_RELATION");
        range.appendRow();
        range.lastRow();

        range.setValue("MANDT", requester.R3Client);
        range.setValue("FTABLE", fatherTablename);
        range.setValue("FFIELD", fatherFieldname);
        range.setValue("CTABLE", childTablename);
        range.setValue("CFIELD", childFieldname);

        // The offset, length and value fields are always sent as "0".
        range.setValue("COFFSET", new String("0"));
        range.setValue("FOFFSET", new String("0"));
        range.setValue("FLENGTH", new String("0"));
        range.setValue("CLENGTH", new String("0"));
        range.setValue("FVALUE", new String("0"));
    }
       
    /**
      * {@inheritDoc}
      */ 
   @Override
   public void setRangesLanguage(String tablename, String fieldname) {
        // Empty language entries are skipped; each other language becomes one include/equal range
        // row.
        for (int i=0; i<requester.languages.length; i++) {
            if (requester.languages[i].length()>0) {
                setRanges(tablename, fieldname, "I", "EQ", requester.languages[i], "");
            }
        }
    }
    /**
      * {@inheritDoc}
      */ 
   @Override
   public void setRangesUsage(String tablename, String fieldname) {
        // With the usages A and E this always adds two include/equal range rows.
        for (int i=0; i<usages.length; i++) {
            if (usages[i].length()>0) {
                setRanges(tablename, fieldname, "I", "EQ", usages[i], "");
            }
        }
    }

   /** 
    * Adds a row to the table "TI_SELOPT_OBJNAME" of the current function,
    * which contains the filter and view objects ("CONDITIONS" or "MATERIAL")
    * 
    * @param objname object name, which decides between "CONDITIONS" and "MATERIAL"
    * @param resetMode if true, "I_CONSUMER" is set and the function is executed
    */
   public void setTISELOPTOBJNAMETables(String objname,boolean resetMode) {
     String consumer = download.getConsumer();
     JCoTable tables = mFunction.getTableParameterList().getTable("TI_SELOPT_OBJNAME");
     tables.appendRow();
     tables.lastRow();
     tables.setValue("SIGN",'I');
     tables.setValue("OPTION","CP");
     // Names starting with 'A' are condition tables, so they select CONDITIONS like the name
     // "CONDITIONS" itself. An empty objname would make charAt(0) throw.
     if(objname.startsWith("CONDITIONS") || objname.charAt(0)=='A') {
	tables.setValue("LOW","CONDITIONS");
     }
     else {
        tables.setValue("LOW","MATERIAL");
     }
     // Without resetMode only the row is added and nothing is sent to R/3.
     if(resetMode) {
       mFunction.getImportParameterList().setValue("I_CONSUMER",consumer);
       executeRFCFunction(null);
     }
   }


  /*
   * @return An array of strings with the tables set in TI_TABLES
   */

  public String[] getTables() {
      // This reads the current mFunction, so the result holds the requested tables only while the
      // trigger function is still loaded.
      JCoTable tables = mFunction.getTableParameterList().getTable("TI_TABLES");
      String [] tableNames = new String[tables.getNumRows()];
      for (int i=0; i<tableNames.length; i++) {
        tables.setRow(i);
        tableNames[i] = (String)tables.getValue("TABNAME");
      }
      return tableNames;
  }

  /** Message Filtering Mode to be displayed only once */
  private void warningMsgFilteringMode() {
     // The flag is never reset, so the mode message appears at most once per Client.
     if(!infoFilteringMode) {
        String msg;
        if(R3FilteringMode) {
          msg=DownloadUITexts.dl_r3Filter_mode;
        }
        else {
	  msg=DownloadUITexts.dl_ipcFilter_mode;	
        }
	requester.getLocation().logT(300,msg);
	requester.fireInfoEvent(msg);
        infoFilteringMode=true;
     }
  }
  
} // Client
