/*
 * Defines the data loader's vocabulary as interface constants: the loader file names, the XML tag
 * names read from or written to its settings, the values those tags take, and a default for most
 * tags. Default fields follow the tag names, so BLOCKSIZE pairs with DEFAULTBLOCKSIZE and
 * CONDITIONDATA with DEFAULTCONDITIONDATA. Fields built only from string literals are compile-time
 * constants, which Java copies into every class that uses them, so those classes must be
 * recompiled after a value changes. The file paths, which come from java.io.tmpdir or
 * File.separator, are computed once, when the interface is first initialised.
 */
package com.sap.sxe.constants;

/**
 * Constants used in the data loader.
 */
 public interface DataLoaderConstants {


	/** File name */
	static public final String FILE_NAME = "dataloaderInfo.xml";

	/** Lock file name */
	static public final String LOCK_FILE_NAME = "." +  java.io.File.separator + "dataloaderInfoLock.xml";

    /** Empty schedule file name */
	static public final String EMPTY_SCHEDULE_FILE_NAME = "scheduleDownload.xml";


	/** XML tags. */
  	static public final String TARGET    				= "TARGET";
  	/**
  	 * The two client tags share a single client default, DEFAULTCLIENT, further down.
  	 */
  	static public final String CLIENTSOURCE    		= "CLIENTSOURCE";
  	static public final String CLIENTTARGET    		= "CLIENTTARGET";
  	/**
  	 * Each of the five data kinds has a flag tag, defaulting to DATA_YES, and a request tag named
  	 * with a REQUEST suffix, defaulting to DATAREQUEST_ALL.
  	 */
  	static public final String CONDITIONDATA 			= "CONDITIONDATA";
  	static public final String CONDITIONDATAREQUEST = "CONDITIONDATAREQUEST";
  	static public final String CUSTOMDATA    			= "CUSTOMDATA";
  	static public final String CUSTOMDATAREQUEST 	= "CUSTOMDATAREQUEST";
  	static public final String DICTIONNARYDATA 	= "DICTIONNARYDATA";
  	static public final String DICTIONNARYDATAREQUEST 							= "DICTIONNARYDATAREQUEST";
  	static public final String MATERIALDATA    		= "MATERIALDATA";
  	static public final String MATERIALDATAREQUEST 		= "MATERIALDATAREQUEST";
  	static public final String SCEDATA    				= "SCEDATA";
  	static public final String SCEDATAREQUEST 					= "SCEDATAREQUEST";
  	static public final String CLEARLOG        		= "CLEARLOG";
  	static public final String CLEARTRACE      		= "CLEARTRACE";
  	static public final String LOGFILEPATH     		= "LOGFILEPATH";
  	static public final String TRACEFILEPATH 			= "TRACEFILEPATH";
  	/**
  	 * These switches hold the strings TRUE or FALSE in upper case, so an equals check against
  	 * Boolean.toString output such as "true" fails, while Boolean.parseBoolean accepts either
  	 * case.
  	 */
  	static public final String REQUESTMODE 				= "REQUESTMODE";
  	static public final String R3OVERRIDEFILTERS 	= "R3OVERRIDEFILTERS";
  	static public final String R3FILTERINGMODE 			= "R3FILTERINGMODE";
  	static public final String TRACERFC 					= "TRACERFC";
  	static public final String DEBUGABAP 					= "DEBUGABAP";
  	/**
  	 * The block size travels as text, so a reader has to parse it, for example
  	 * Integer.parseInt(DEFAULTBLOCKSIZE) gives 1024.
  	 */
  	static public final String BLOCKSIZE 					= "BLOCKSIZE";
  	static public final String STATUS 						= "STATUS";
  	static public final String SCHEDULER 					= "SCHEDULER";
	/**
	 * Each filter file tag has a matching DEFAULT...FILTERFILE path, and the SCE one is built from
	 * KNOWLEDGEFILENAME.
	 */
	static public final String CUSTOMFILTERFILE    = "CUSTOMFILTERFILE";
	static public final String MATERIALFILTERFILE  = "MATERIALFILTERFILE";
	static public final String CONDITIONFILTERFILE = "CONDITIONFILTERFILE";
	static public final String SCEFILTERFILE			 = "SCEFILTERFILE";
  	/**
  	 * The tag text differs from the field name because the XML value drops DATE, so STARTDATEDELTA
  	 * is written as STARTDELTA. Searches through saved XML must use the values, not the field
  	 * names.
  	 */
  	static public final String STARTDATEDELTA 		= "STARTDELTA";
  	static public final String STARTDATECONDITION	= "STARTCONDITION";
  	static public final String STARTDATECUSTOM 		= "STARTCUSTOM";
  	static public final String STARTDATEDICTIONNARY = "STARTDICTIONNARY";
  	static public final String STARTDATEMATERIAL 	= "STARTMATERIAL";
  	static public final String STARTDATESCE 				= "STARTSCE";
  	/**
  	 * The stop tags follow the same rule, so STOPDATESCE appears in XML as STOPSCE.
  	 */
  	static public final String STOPDATEDELTA 			= "STOPDELTA";
  	static public final String STOPDATECONDITION 	= "STOPCONDITION";
  	static public final String STOPDATECUSTOM 		= "STOPCUSTOM";
  	static public final String STOPDATEDICTIONNARY 	= "STOPDICTIONNARY";
  	static public final String STOPDATEMATERIAL 	= "STOPMATERIAL";
  	static public final String STOPDATESCE 			= "STOPSCE";


	// Data values
	static public final String DATAREQUEST_ALL = "ALL";
	/**
	 * These are full words, YES and NO, unlike the one-letter Y and N in ServerConstants. The two
	 * sets cannot be used in place of each other.
	 */
	static public final String DATA_YES       = "YES";
	static public final String DATA_NO        = "NO";
	static public final String FALSE          = "FALSE";
	static public final String TRUE           = "TRUE";

	// Messages

	static public final String LAUNCH_MESSAGE = "LAUNCH_MESSAGE";
	/**
	 * Each message key's value is its own field name.
	 */
	static public final String STOP_MESSAGE   = "STOP_MESSAGE";


	/**
	Defaults
	 */

	/** Default values for download targets*/

	static public final String DEFAULTTARGET           = "";
	static public final String DEFAULTCLIENT           = "";
	/**
	 * All five data kinds default to being included.
	 */
	static public final String DEFAULTCONDITIONDATA    = DATA_YES;
	static public final String DEFAULTCUSTOMDATA       = DATA_YES;
	static public final String DEFAULTDICTIONNARYDATA  = DATA_YES;
	static public final String DEFAULTMATERIALDATA     = DATA_YES;
	static public final String DEFAULTSCEDATA          = DATA_YES;

	/** Default data request modes. */

	static public final String DEFAULTCONDITIONDATAREQUEST      = DATAREQUEST_ALL;
	/**
	 * Every request tag defaults to the same ALL value.
	 */
	static public final String DEFAULTCUSTOMDATAREQUEST         = DATAREQUEST_ALL;
	static public final String DEFAULTDICTIONNARYDATAREQUEST    = DATAREQUEST_ALL;
	static public final String DEFAULTMATERIALDATAREQUEST       = DATAREQUEST_ALL;
	static public final String DEFAULTSCEDATAREQUEST            = DATAREQUEST_ALL;

	/**	Log and trace defaults*/

	static public final String DEFAULTCLEARLOG          = TRUE;
	static public final String DEFAULTCLEARTRACE        = TRUE;
	/**
	 * System.getProperty runs once, when the interface is first initialised, so later changes to
	 * java.io.tmpdir do not move this path. The file lies in the temp directory.
	 */
	static public final String DEFAULTLOGFILEPATH       =  new java.io.File(System.getProperty("java.io.tmpdir"), "LoaderLog.txt").getPath();
	/**
	 * The log default and the trace default are different file names in the same temp directory,
	 * so using both defaults does not send both outputs to one file.
	 */
	static public final String DEFAULTTRACEFILEPATH     = new java.io.File(System.getProperty("java.io.tmpdir"), "LoaderTrace.txt").getPath();

	/**	Other defaults*/
	static public final String DEFAULTREQUESTMODE       = FALSE;

	/**
	 * Each of these switches defaults to the upper-case FALSE string.
	 */
	static public final String DEFAULTR3FILTERINGMODE   = FALSE;
	static public final String DEFAULTR3OVERRIDEFILTERS = FALSE;
	static public final String DEFAULTTRACERFC          = FALSE;
	static public final String DEFAULTDEBUGABAP         = FALSE;
	static public final String DEFAULTBLOCKSIZE         = "1024";
	static public final String DEFAULTSTATUS            = "";
	/**
	 * There is one date default, which is shared in name by all twelve start and stop date tags
	 * above.
	 */
	static public final String DEFAULTDATE              = "";


	/**
	 * These are bare names with no directory. The DEFAULT...FILTERFILE fields below place them in
	 * the temp directory.
	 */
	static public final String CUSTOMFILENAME          = "customizing.txt";
	static public final String MATERIALFILENAME        = "materials.txt";
	static public final String CONDITIONFILENAME       = "conditions.txt";
	static public final String KNOWLEDGEFILENAME       = "knowledgebasis.txt";

	/**
	 * Each default filter file is one of the file names above in the temp directory, fixed when
	 * the interface is first initialised.
	 */
	static public final String DEFAULTCUSTOMFILTERFILE      = new java.io.File(System.getProperty("java.io.tmpdir"), CUSTOMFILENAME).getPath();
	static public final String DEFAULTMATERIALFILTERFILE    = new java.io.File(System.getProperty("java.io.tmpdir"), MATERIALFILENAME).getPath();
	static public final String DEFAULTCONDITIONFILTERFILE   = new java.io.File(System.getProperty("java.io.tmpdir"), CONDITIONFILENAME).getPath();
	/**
	 * The SCE default path ends in KNOWLEDGEFILENAME, knowledgebasis.txt, not in a name containing
	 * SCE.
	 */
	static public final String DEFAULTSCEFILTERFILE         = new java.io.File(System.getProperty("java.io.tmpdir"), KNOWLEDGEFILENAME).getPath();

  	/**
  	 Separator.
   */
	static public final String SEP	= "}{";

}
