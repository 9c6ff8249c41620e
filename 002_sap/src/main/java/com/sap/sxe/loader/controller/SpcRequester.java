package com.sap.sxe.loader.controller;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.controller.events.ErrorStatusEvent;
import com.sap.sxe.loader.controller.events.FinishedToProcessStatusEvent;
import com.sap.sxe.loader.controller.events.InfoStatusEvent;
import com.sap.sxe.loader.controller.events.ReadyToProcessStatusEvent;
import com.sap.sxe.loader.controller.events.StatusListener;
import com.sap.sxe.loader.controller.events.WarningStatusEvent;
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
import com.sap.sxe.loader.controller.requests.RequestT681M;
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
import com.sap.sxe.loader.download.DownloadUITexts;
import com.sap.sxe.loader.download.MyLocale;
import com.sap.sxe.loader.util.events.EventHandler;
import com.sap.sxe.util.mail.SendMail;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Controller for given requests.
 */
public class SpcRequester implements EventHandler {

    /** Execution mode for dataloading is synchronous */
    public static final String CM_SYNCHRONOUS = "S";
    /** Execution mode for dataloading is asynchronous activated */
    public static final String CM_ASYNCHRONOUS = "A";

    /**
     * Shared by all instances and returned by getLocation.
     */
    public static ILoggingHandle _location =
        LoggingServiceFactory.getLoggingHandle(SpcRequester.class);

    // Custdata:
    private static final Class[] CustomDataRequests =
    {
        RequestTCURC.class,
        RequestEWUKEYS.class,
        RequestTCURR.class,
        RequestTCURE.class,
        RequestTCURP.class,
        RequestTCURF.class,
        RequestTCURN.class,
        RequestT006.class,
        RequestT006D.class,
        RequestT681V.class,
        RequestT681A.class,
        RequestT681.class,
        RequestT682x.class,
        RequestT686x.class,
        RequestT685x.class,
        RequestT683x.class,
        RequestT684x.class,
        RequestT100.class,
        RequestTMC1T.class,
        RequestT681M.class,
        RequestTSTL.class,
		RequestUserDefined.class,
        RequestUEx.class,
        RequestSLCC.class
		};

	// Materials:
	private static final Class[] MaterialDataRequests =
	{
		RequestMaterials.class,
        RequestMaterialsUserDefined.class
	};


    // dictionary:
    private static final Class[] DictionaryDataRequests =
    {
        RequestDD0xx.class
    };


	// conditions:
	private static final Class[] ConditionDataRequests =
	{
		RequestConditions.class,
		RequestConditionsUserDefined.class
	};

    // smoi:
    static final Class[] SceDataRequests =
    {
        RequestSMOSCEINIT.class,
        RequestKnowledgeBasisUserDefined.class,
        RequestSMOSCEINIT_CFG.class,
		RequestKnowledgeBasisUserDefinedForConfig.class
    };

    /**
     * Guards start/stop. start fails while set, and download requires it.
     */
    private boolean started = false;

    private final Vector statusListener = new Vector();
    private Client runnable            = null;
    private Thread thread               = null;

    public  String SysNr                = "";
    public  String AsHost               = "";
    public  String Mshost               = "";
    public  String R3System             = "";
    public  String R3Group              = "";
    public  String R3Client             = "";
    public  String R3User               = "";
    public  String R3Passwd             = "";
    public  String blocksize            = "";
    public  String RFCDestination       = "";
    public  String extractId            = "";
    public  String callMode             = "";
    public  boolean traceRFC            = false;
    public  boolean debugABAP           = false;
    public  String[] requests           = null;
    public  String[] languages          = null;
    public  String userDefinedRequestFile = "";
    // identifier passed with every status event and error mail
    private final String id;
    /**
     * When set, fireErrorEvent sends no mail.
     */
    boolean testMode 	= false;

    public boolean isRequestMode = false;

    /**
     * Constructor.
     * @param id Unique identifier to associate events with this object.
     */
    public SpcRequester(String id) {
		super();
		this.id = id;
    }

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	public Client getClient() {
		return runnable;
	}

	public ILoggingHandle getLocation() {
		return _location;
	}

    /**
	 * Starts execution environment for extraction.
	 *
	 * @return true = OK / false = already running
	 */
	public boolean start (
		String SysNr,
        String AsHost,
		String Mshost,
		String R3System,
		String R3Group,
		String R3Client,
		String R3User,
		String R3Passwd,
		String blocksize,
		String RFCDestination,
		String extractId,
		boolean traceRFC,
		boolean debugABAP,
		boolean isRequestMode,
		String callMode,
		String[] languages,
		String userDefinedRequestFile)
	{
        // A second start without stop is rejected, and the earlier parameters are left untouched.
        if (started) {
            return false;
        }

		// Null text parameters become "" and the rest are trimmed. languages and
		// userDefinedRequestFile are stored as given.
		this.SysNr               = ((SysNr               == null) ? "" : SysNr.trim());
        this.AsHost              = ((AsHost              == null) ? "" : AsHost.trim());
		this.Mshost              = ((Mshost              == null) ? "" : Mshost.trim());
		this.R3System            = ((R3System               == null) ? "" : R3System.trim());
		this.R3Group             = ((R3Group             == null) ? "" : R3Group.trim());
		this.R3Client            = ((R3Client            == null) ? "" : R3Client.trim());
		this.R3User              = ((R3User              == null) ? "" : R3User.trim());
		this.R3Passwd            = ((R3Passwd            == null) ? "" : R3Passwd.trim());
		this.blocksize           = ((blocksize           == null) ? "" : blocksize.trim());
		this.RFCDestination      = ((RFCDestination      == null) ? "" : RFCDestination.trim());
		this.extractId           = ((extractId                == null) ? "" : extractId.trim());
		this.callMode    		 = ((callMode                == null) ? "" : callMode.trim());

		this.isRequestMode       = isRequestMode;
		this.traceRFC            = traceRFC;
		this.debugABAP           = debugABAP;
		this.languages           = languages;
		this.userDefinedRequestFile = userDefinedRequestFile;

        started = true;

        // Tells listeners that the controller is ready to take download requests.
        fireReadyEvent("");

        return true;
    }

	public void setTestMode(boolean testMode)
	{
		this.testMode= testMode;

	}

	/**
	 * Starts the execution of requests sequential respectively as wished (ID of requests).
	 * @param requests Array of IDs of requests
	 * @param outboundDestinationName RFC destination in backend system
	 * @return    true: execution started / false: controller not started
	 */
	public boolean  download(String[] requests, String outboundDestinationName) {
		// Debug output lists the request IDs, each followed by ":".
		if (_location.beDebug()) {
			StringBuffer strBufRequests = new StringBuffer();
			for (String request : requests ) {
				strBufRequests.append(request);
				strBufRequests.append(":");
			}
			_location.debugT("download " + strBufRequests.toString());
		}
		if (!started) {
            return false;
        }

        // init runs before thread.start, so the worker begins with the destination already set.
        // Any failure is logged, reported to listeners, and gives false.
        try {
            this.requests = requests;
            runnable= new Client(this);
            thread  = new Thread(runnable);
            thread.setName("data loader requester");
            runnable.init(outboundDestinationName);
            thread.start();
            return true;
        } catch (Exception ex) {
            _location.traceThrowableT(500, "Exception Details", ex);
            fireErrorEvent(ex);
        }

        return false;
    }

    /**
     * Here we stop execution environment.
     */
    public void stop() {

        if (!started) {
            return;
        }

        try {
            // Sets the stop flag first, so the worker can end on its own. The interrupt then wakes
            // it if it is blocked.
            if (runnable != null) {
                runnable.setStopNow(true);
            }
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        } catch (Exception ex) {
            fireErrorEvent(ex);
        }
        // Clears the worker and resets started, so start can be called again.
        thread  = null;
        runnable= null;

        started = false;
    }

    /**
     * Returns dictionary requests. ";" divides ID of request and comment in combo box.
     * The ID of the request is a class name implementing request.
     * @return Array of dictionary requests
     */
    public static String[] getListOfDictionaryDataRequests() {
        return getListOfRequests(DictionaryDataRequests);
    }

    /**
     * Returns custom data requests. ";" divides ID of request and comment in combo box.
     * The ID of the request is a class name implementing request.
     * @return Array of custom data requests
     */
	public static String[] getListOfCustomDataRequests() {
		return getListOfRequests(CustomDataRequests);
	}

	/**
	 * Returns material data requests. ";" divides ID of request and comment in combo box.
	 * The ID of the request is a class name implementing request.
	 * @return Array of material requests
	 */
	public static String[] getListOfMaterialDataRequests() {
		return getListOfRequests(MaterialDataRequests);
	}

	public static String[] getListOfConditionDataRequests() {
		return getListOfRequests(ConditionDataRequests);
	}

    public static String[] getListOfSceDataRequests() {
        return getListOfRequests(SceDataRequests);
    }

	/**
	 * Creates array of languages.
	 * @return    array of entries "description;language key".
	 */
	public static String[] getListOfLanguages() {
		// Each entry is "description;language key". The key is the part after ";".
		return new String[] {
			"Arabic;A",
			"Bulgarian;W",
			"Chinese;1",
			"Chinese trad.;M",
			"Croatian;6",
			"Customer reserve;Z",
			"Czech;C",
			"Danish;K",
			"Dutch;N",
			"English;E",
			"Finnish;U",
			"French;F",
			"German;D",
			"Greek;G",
			"Hebrew;B",
			"Hungarian;H",
			"Italian;I",
			"Japanese;J",
			"Korean;3",
			"Malay;7",
			"Norwegian;O",
			"Polish;L",
			"Portuguese;P",
			"Romanian;4",
			"Russian;R",
			"Slovakian;Q",
			"Slovene;5",
			"Spanish;S",
			"Swedish;V",
			"Thai;2",
			"Turkish;T",
			"Ukrainian;8"
		};
	}

    /**
     * Returns execution mode sincronous
     * @return value for a synchronous execution mode
     */
	public static String getCM_SYNCHRONOUS(){
		return CM_SYNCHRONOUS;
	}

	/**
	 * Returns execution mode asincronous
	 * @return value for a asynchronous execution mode
	 */
	public static String getCM_ASYNCHRONOUS() {
		return CM_ASYNCHRONOUS;
	}

	/**
	 * Add listener which gets informed about state changes in our objects.
	 * @param l Listener
	 */
    public void addStatusListener(StatusListener l) {
        // Duplicates are ignored, so each listener receives each event only once.
        if (!statusListener.contains(l)) {
            statusListener.addElement(l);
        }
    }

    /**
     * Remove listener which gets informed about state changes in our objects.
     * @param l Listener
     */
    public void removeStatusListener(StatusListener l) {
        if (statusListener.contains(l)) {
            statusListener.removeElement(l);
        }
    }

    /**
     * Info message handling.
     * @param message Message to be logged
     */
    @Override
    public void fireInfoEvent(String message) {
        InfoStatusEvent e = new InfoStatusEvent(message, id);
        StatusListener l=null;
        Enumeration enumeration = statusListener.elements();

        while (enumeration.hasMoreElements()) {
            l = (StatusListener)enumeration.nextElement();
            l.setStatusMessage(e);
        }
    }

    /**
     * States that other listeners can be informed about the availability of the classes.
     * @param message Message to be logged
     */
    public void fireReadyEvent(String message) {
        ReadyToProcessStatusEvent e = new ReadyToProcessStatusEvent(message, id);
        StatusListener l=null;
        Enumeration enumeration = statusListener.elements();

        while (enumeration.hasMoreElements()) {
            l = (StatusListener)enumeration.nextElement();
            l.setStatusMessage(e);
        }
    }

    /**
     * Message sent to listeners about finished execution.
     * @param message Message to be logged
     */
    @Override
    public void fireFinishedEvent(String message) {
        FinishedToProcessStatusEvent e = new FinishedToProcessStatusEvent(message, id);
        StatusListener l=null;
        Enumeration enumeration = statusListener.elements();

        while (enumeration.hasMoreElements()) {
            l = (StatusListener)enumeration.nextElement();
            l.setStatusMessage(e);
        }
    }

    /**
     * This method is called if some error messages should be displayed or logged.
     * @param exception
     *            Exception/Error message with more details
     */
    @Override
    public void fireErrorEvent(Throwable exception) {
		// Technical Exception occured!
		_location.traceThrowableT(500, "Error during dataloader execution!", exception);
		// Outside test mode each error also triggers a mail for id. This happens before listeners
		// are informed.
		if (!this.testMode)
		{   SendMail.sendDataLoaderMail(id, exception);
		}
		_location.errorT(exception.toString());
		// Listeners get only getMessage(), which can be null. The full exception goes to the
		// trace.
		ErrorStatusEvent e = new ErrorStatusEvent(exception.getMessage(), id);
        StatusListener l=null;
        Enumeration enumeration = statusListener.elements();
        while (enumeration.hasMoreElements()) {
            l = (StatusListener)enumeration.nextElement();
            l.setStatusMessage(e);
        }
    }

    @Override
    public void fireWarningEvent(String message) {
        WarningStatusEvent e = new WarningStatusEvent(message, id);
        StatusListener l=null;
        Enumeration enumeration = statusListener.elements();

        while (enumeration.hasMoreElements()) {
            l = (StatusListener)enumeration.nextElement();
            l.setStatusMessage(e);
        }
    }
    // END Event-handling ---------------------------------------------------------------

    private static String[] getListOfRequests(Class[] requestSequence) {
    	// Sets the UI texts for the current locale before the request classes supply their
    	// descriptions.
    	DownloadUITexts.setUITexts(MyLocale.getLanguage());
		String[] retval = new String[requestSequence.length];
		for (int i=0; i<requestSequence.length; i++) {
			Class cls = requestSequence[i];
			retval[i] = getClassDescription(cls) + ";" + cls.getName();
		}
		return retval;
    }

	private static String getClassDescription(Class cls) {
        String s = null;
        try {
            // The request class needs a public getDescription and a public no-argument
            // constructor. If either fails, the trace is written and null is returned, so the
            // entry starts with "null;".
            Method m = cls.getMethod("getDescription");
            s = (String) m.invoke(cls.newInstance());
		} catch (Exception ex) {
            _location.traceThrowableT(500, "Exception Details", ex);
        }
        return s;
    }
}
