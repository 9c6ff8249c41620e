/*
 * Holds the settings of one datasource transfer as String fields, plus a SchedulerInfo and a DOM
 * Document. These cover the source and target repositories, RFC destination and clients, data
 * names and requests per request type, trace, block-size and filtering settings, status, start and
 * stop dates, and filter file names. Values enter through the constructor, the setters or setDate,
 * which routes a tag to one date setter. copy duplicates a subset of the fields through the
 * setters, and equals compares nearly all fields null-safely. The scheduler string is read by
 * getSchedulerRequests, getSchedulerFrequency and getSchedulerNext, and rewritten by
 * setSchedulerNext, all of which expect the tag layout given by the REQUEST, FREQUENCY and NEXT
 * constants.
 */
package com.sap.sxe.loader.receiver;

import com.sap.sxe.constants.DataLoaderConstants;
import com.sap.sxe.loader.scheduler.SchedulerInfo;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Data Loader informations describing a datasource and its transfer settings.
 */
public class DataLoaderInfo implements Cloneable
{

     // Source repository, RFC destination, target repository and clients
    private String source = "";
    private String rfcDest = "";
    private String target = "";
    private String clientSource = "";
    /**
     * The target client starts as "000", unlike the other settings, which start as empty strings;
     * copy carries it over through setClientTarget.
     */
    private String clientTarget = "000";

    // Data names by request type
    private String conditionData = "";
    private String customData = "";
    private String dictionnaryData = "";
    private String materialData = "";
    private String sceData = "";
    // Requests by request type
    private String conditionDataRequest = "";
    private String customDataRequest = "";
    private String dictionnaryDataRequest = "";
    private String materialDataRequest = "";
    private String sceDataRequest = "";
    // Clear trace indicator
    private String clearTrace = "";

	// Default repository where TRACE files are generated
	private String traceFilePath = "";

    // Kind of traces performed
    private String rfcTrace = "";
    private String debugAbap = "";

    // Number of dataset transferred
    private String blockSize = "";

    // File or SAP mode and R/3 filtering parameters
    private String requestMode = "";
    private String r3FilteringMode = "";
    private String r3OverrideFilters = "";

    // status related to this datasource
    private String status = "";
    /**
     * Parsed by getSchedulerRequests, getSchedulerFrequency and getSchedulerNext and rewritten by
     * setSchedulerNext; see the tag constants below for its layout.
     */
    private String scheduler = "";

    // Start and Stop date for each request
    private String startDateCondition = "";
    private String stopDateCondition = "";
    private String startDateCustom = "";
    private String stopDateCustom = "";
    private String startDateDictionnary = "";
    private String stopDateDictionnary = "";
    private String startDateMaterial = "";
    private String stopDateMaterial = "";
    private String startDateSce = "";
    private String stopDateSce = "";
    /**
     * The delta pair has no data name or request field of its own; like the other date pairs it
     * can be set by tag through setDate, with STARTDELTA and STOPDELTA.
     */
    private String startDateDelta = "";
    private String stopDateDelta = "";
    
    // Filter file names
    private String customFilterFileName = DataLoaderConstants.DEFAULTCUSTOMFILTERFILE;
    /**
     * Like the custom filter name above it, these start at the defaults from DataLoaderConstants
     * rather than empty, and both copy and equals include them.
     */
    private String materialFilterFileName = DataLoaderConstants.DEFAULTMATERIALFILTERFILE;
    private String conditionFilterFileName = DataLoaderConstants.DEFAULTCONDITIONFILTERFILE;
    private String sceFilterFileName = DataLoaderConstants.DEFAULTSCEFILTERFILE;

    // Tags used in the scheduler string
    public static final String REQUEST=" request="; // NOI18N
    public static final String FREQUENCY=" frequency="; // NOI18N
    public static final String NEXT=" next="; // NOI18N

    /**
     * Both stay null until their setters are called; copy does not carry them and equals does not
     * compare them.
     */
    private SchedulerInfo schedulerInfo=null;
    private Document xmlDocument=null;

    /**
	 * Constructor
	 * 
	 * @param String source name of the datasource
	 */
	public DataLoaderInfo( String source, String rfcDest )
	{
    	// Every other field keeps its declared default, so a new instance has empty data names,
    	// dates and status, target client "000" and the default filter files.
    	this.source = source;
    	this.rfcDest = rfcDest;
	}

    /**
     * Creates a new DataLoaderInfo from this DataLoaderInfo instance
     */
    public DataLoaderInfo copy()
    {
    	// The new instance is filled through the setters. Status, the twelve start and stop dates,
    	// schedulerInfo and xmlDocument are not passed on, so the copy holds their initial values;
    	// because equals compares status and the dates, a copy equals its source only while those
    	// hold their defaults.
    	DataLoaderInfo newDataLoaderInfo = new DataLoaderInfo( source, rfcDest );

    	newDataLoaderInfo.setTarget( this.target );

    	newDataLoaderInfo.setClientSource( this.getClientSource() );
    	newDataLoaderInfo.setClientTarget( this.getClientTarget() );

    	newDataLoaderInfo.setConditionData( this.conditionData );
    	newDataLoaderInfo.setCustomData( this.customData );
    	newDataLoaderInfo.setDictionnaryData( this.dictionnaryData );
    	newDataLoaderInfo.setMaterialData( this.materialData );
    	newDataLoaderInfo.setSceData( this.sceData );

    	newDataLoaderInfo.setConditionDataRequest( this.conditionDataRequest );
    	newDataLoaderInfo.setCustomDataRequest( this.customDataRequest );
    	newDataLoaderInfo.setDictionnaryDataRequest( this.dictionnaryDataRequest );
    	newDataLoaderInfo.setMaterialDataRequest( this.materialDataRequest );
    	newDataLoaderInfo.setSceDataRequest( this.sceDataRequest );

    	newDataLoaderInfo.setClearTrace( this.clearTrace );
    	newDataLoaderInfo.setTraceFilePath( this.traceFilePath );
    	
    	newDataLoaderInfo.setRfcTrace( this.rfcTrace );
    	newDataLoaderInfo.setDebugAbap( this.debugAbap );
    	newDataLoaderInfo.setBlockSize( this.blockSize );
    	newDataLoaderInfo.setRequestMode( this.requestMode );
    	newDataLoaderInfo.setR3FilteringMode( this.r3FilteringMode );
    	newDataLoaderInfo.setR3OverrideFilters( this.r3OverrideFilters );
    	
    	// The same immutable scheduler string is handed over, so the copy parses to the same
    	// requests, frequencies and next times until either object replaces its string through
    	// setScheduler or setSchedulerNext.
    	newDataLoaderInfo.setScheduler( this.scheduler );

    	newDataLoaderInfo.setCustomFilterFile( this.customFilterFileName );
    	newDataLoaderInfo.setMaterialFilterFile( this.materialFilterFileName );
    	newDataLoaderInfo.setConditionFilterFile( this.conditionFilterFileName );
    	newDataLoaderInfo.setSceFilterFile( this.sceFilterFileName );

    	return newDataLoaderInfo;
    }

    /**
     * Compares all fields of two <code>DataLoaderInfo</code> objects
     */
	@Override
	public boolean equals( Object obj )
	{
		// instanceof is false for null, so equals(null) returns false; instances of subclasses
		// also pass this test.
		if ( !( obj instanceof DataLoaderInfo ) )
			return( false );

		DataLoaderInfo dli = ( DataLoaderInfo ) obj;
		// res starts true and each line ANDs in one field, so after the first mismatch the &&
		// skips the remaining comparisons.
		boolean res = true;


		// A null field matches only a null field on the other side; otherwise String.equals
		// compares case-sensitively, so "abc" and "ABC" differ.
		res = res && ( source == null ? ( dli.getSource() == null ) : ( source.equals( dli.getSource() ) ) );
		res = res && ( target == null ? ( dli.getTarget() == null ) : ( target.equals( dli.getTarget() ) ) );
		res = res && ( rfcDest == null ? ( dli.getRfcDest() == null ) : ( rfcDest.equals( dli.getRfcDest() ) ) );

		res = res && ( clientSource == null ? ( dli.getClientSource() == null ) : ( clientSource.equals( dli.getClientSource() ) ) );
		res = res && ( clientTarget == null ? ( dli.getClientTarget() == null ) : ( clientTarget.equals( dli.getClientTarget() ) ) );

		res = res && ( conditionData == null ? ( dli.getConditionData() == null ) : ( conditionData.equals( dli.getConditionData() ) ) );
		res = res && ( customData == null ? ( dli.getCustomData() == null ) : ( customData.equals( dli.getCustomData() ) ) );
		res = res && ( dictionnaryData == null ? ( dli.getDictionnaryData() == null ) : ( dictionnaryData.equals( dli.getDictionnaryData() ) ) );
		res = res && ( materialData == null ? ( dli.getMaterialData() == null ) : ( materialData.equals( dli.getMaterialData() ) ) );
		res = res && ( sceData == null ? ( dli.getSceData() == null ) : ( sceData.equals( dli.getSceData() ) ) );

		res = res && ( conditionDataRequest == null ? ( dli.getConditionDataRequest() == null ) : ( conditionDataRequest.equals( dli.getConditionDataRequest() ) ) );
		res = res && ( customDataRequest == null ? ( dli.getCustomDataRequest() == null ) : ( customDataRequest.equals( dli.getCustomDataRequest() ) ) );
		res = res && ( dictionnaryDataRequest == null ? ( dli.getDictionnaryDataRequest() == null ) : ( dictionnaryDataRequest.equals( dli.getDictionnaryDataRequest() ) ) );
		res = res && ( materialDataRequest == null ? ( dli.getMaterialDataRequest() == null ) : ( materialDataRequest.equals( dli.getMaterialDataRequest() ) ) );
		res = res && ( sceDataRequest == null ? ( dli.getSceDataRequest() == null ) : ( sceDataRequest.equals( dli.getSceDataRequest() ) ) );

		res = res && ( clearTrace == null ? ( dli.getClearTrace() == null ) : ( clearTrace.equals( dli.getClearTrace() ) ) );
		res = res && ( traceFilePath == null ? ( dli.getTraceFilePath() == null ) : ( traceFilePath.equals( dli.getTraceFilePath() ) ) );

    	res = res && ( rfcTrace == null ? ( dli.getRfcTrace() == null ) : ( rfcTrace.equals( dli.getRfcTrace() ) ) );
    	res = res && ( debugAbap == null ? ( dli.getDebugAbap() == null ) : ( debugAbap.equals( dli.getDebugAbap() ) ) );
    	res = res && ( blockSize == null ? ( dli.getBlockSize() == null ) : ( blockSize.equals( dli.getBlockSize() ) ) );
    	res = res && ( requestMode == null ? ( dli.getRequestMode() == null ) : ( requestMode.equals( dli.getRequestMode() ) ) );
    	res = res && ( r3FilteringMode == null ? ( dli.getR3FilteringMode() == null ) : ( r3FilteringMode.equals( dli.getR3FilteringMode() ) ) );
    	res = res && ( r3OverrideFilters == null ? ( dli.getR3OverrideFilters() == null ) : ( r3OverrideFilters.equals( dli.getR3OverrideFilters() ) ) );

    	res = res && ( status == null ? ( dli.getStatus() == null ) : ( status.equals( dli.getStatus() ) ) );
    	res = res && ( scheduler == null ? ( dli.getScheduler() == null ) : ( scheduler.equals( dli.getScheduler() ) ) );

    	res = res && ( startDateCondition == null ? ( dli.getStartDateCondition() == null ) : ( startDateCondition.equals( dli.getStartDateCondition() ) ) );
    	res = res && ( stopDateCondition == null ? ( dli.getStopDateCondition() == null ) : ( stopDateCondition.equals( dli.getStopDateCondition() ) ) );

    	res = res && ( startDateCustom == null ? ( dli.getStartDateCustom() == null ) : ( startDateCustom.equals( dli.getStartDateCustom() ) ) );
    	res = res && ( stopDateCustom == null ? ( dli.getStopDateCustom() == null ) : ( stopDateCustom.equals( dli.getStopDateCustom() ) ) );

    	res = res && ( startDateDictionnary == null ? ( dli.getStartDateDictionnary() == null ) : ( startDateDictionnary.equals( dli.getStartDateDictionnary() ) ) );
    	res = res && ( stopDateDictionnary == null ? ( dli.getStopDateDictionnary() == null ) : ( stopDateDictionnary.equals( dli.getStopDateDictionnary() ) ) );

    	res = res && ( startDateMaterial == null ? ( dli.getStartDateMaterial() == null ) : ( startDateMaterial.equals( dli.getStartDateMaterial() ) ) );
    	res = res && ( stopDateMaterial == null ? ( dli.getStopDateMaterial() == null ) : ( stopDateMaterial.equals( dli.getStopDateMaterial() ) ) );

    	res = res && ( startDateSce == null ? ( dli.getStartDateSce() == null ) : ( startDateSce.equals( dli.getStartDateSce() ) ) );
    	res = res && ( stopDateSce == null ? ( dli.getStopDateSce() == null ) : ( stopDateSce.equals( dli.getStopDateSce() ) ) );

    	res = res && ( startDateDelta == null ? ( dli.getStartDateDelta() == null ) : ( startDateDelta.equals( dli.getStartDateDelta() ) ) );
    	res = res && ( stopDateDelta == null ? ( dli.getStopDateDelta() == null ) : ( stopDateDelta.equals( dli.getStopDateDelta() ) ) );

    	// Of the instance fields, only schedulerInfo and xmlDocument are left out of the
    	// comparison.
    	res = res && ( customFilterFileName == null ? ( dli.getCustomFilterFile() == null ) : ( customFilterFileName.equals( dli.getCustomFilterFile() ) ) );
    	res = res && ( materialFilterFileName == null ? ( dli.getMaterialFilterFile() == null ) : ( materialFilterFileName.equals( dli.getMaterialFilterFile() ) ) );
    	res = res && ( conditionFilterFileName == null ? ( dli.getConditionFilterFile() == null ) : ( conditionFilterFileName.equals( dli.getConditionFilterFile() ) ) );
    	res = res && ( sceFilterFileName == null ? ( dli.getSceFilterFile() == null ) : ( sceFilterFileName.equals( dli.getSceFilterFile() ) ) );

		return res;
	}

	// GET
	/**
	 * Return the source names of data set
	 * @return String source name
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * Return the target name of data set
	 * @return String target name
	 */
	public String getTarget()
	{

		return target;
	}

	public String getRfcDest()
	{
		return rfcDest;
	}

	/**
	 * Return the client value which delare where source data come from
	 * @return String
	 */
	public String getClientSource()
	{
		return clientSource;
	}

	/**
	 * Return the client value which declare where target data goes to
	 * @return String
	 */
	public String getClientTarget()
	{
		// Returns "000" until setClientTarget is called.
		return clientTarget;
	}


	public String getConditionData()
	{
		return conditionData;
	}

	public String getCustomData()
	{
		return customData;
	}

	public String getDictionnaryData()
	{
		return dictionnaryData;
	}

	public String getMaterialData()
	{
		return materialData;
	}

	public String getSceData()
	{
		return sceData;
	}

	public String getConditionDataRequest()
	{
		return conditionDataRequest;
	}

	public String getCustomDataRequest()
	{
		return customDataRequest;
	}

	public String getDictionnaryDataRequest()
	{
		return dictionnaryDataRequest;
	}

	public String getMaterialDataRequest()
	{
		return materialDataRequest;
	}

	public String getSceDataRequest()
	{
		return sceDataRequest;
	}

    /**
     * Return the clearTrace indicator for dataset transferts
     * @return String
     */
    public String getClearTrace()
    {
    	return clearTrace;
    }

	/**
	 * Return the default repository where TRACE files will be generated
	 * @return String DOS or UNIX path
	 */
	public String getTraceFilePath()
	{
    	return traceFilePath;
	}


    /**
     * Return the kind of traces perfromed
     * @return String
     */
    public String getRfcTrace()
    {
    	return rfcTrace;
    }

    /**
     * Return the kind of traces perfromed
     * @return String
     */
    public String getDebugAbap()
    {
    	return debugAbap;
    }

    public String getRequestMode()
    {
    	return requestMode;
    }

    public String getR3FilteringMode()
    {
    	return r3FilteringMode;
    }

    public String getR3OverrideFilters()
    {
    	return r3OverrideFilters;
    }

    /**
     * Accessor which returns the BlockSize for dataset transferts
     * @return String size of the dataset extraction
     */
    public String getBlockSize()
    {
    	return blockSize;
    }


    public String getStatus()
    {
    	return status;
    }

    public String getScheduler()
    {
    	return scheduler;
    }


    public String getStartDateCondition()
    {
    	return startDateCondition;
    }

    public String getStopDateCondition()
    {
    	return stopDateCondition;
    }


    public String getStartDateCustom()
    {
    	return startDateCustom;
    }

    public String getStopDateCustom()
    	{
    	    return stopDateCustom;
    	}


    public String getStartDateDictionnary()
    {
    	return startDateDictionnary;
    }

    public String getStopDateDictionnary()
    {
    	return stopDateDictionnary;
    }


    public String getStartDateMaterial()
    {
    	return startDateMaterial;
    }

    public String getStopDateMaterial()
    {
    	return stopDateMaterial;
    }


    public String getStartDateSce()
    {
    	return startDateSce;
    }

    public String getStopDateSce()
    {
    	return stopDateSce;
    }


    public String getStartDateDelta()
    {
    	return startDateDelta;
    }

    public String getStopDateDelta()
    {
    	return stopDateDelta;
    }


	public SchedulerInfo getSchedulerInfo()
	{
		return( schedulerInfo );
	}


	public Document getXmlDocument()
	{
		return( xmlDocument );
	}


	public String getCustomFilterFile()
	{
		return customFilterFileName;
	}

	public String getMaterialFilterFile()
	{
		return materialFilterFileName;
	}

	public String getConditionFilterFile()
	{
		return conditionFilterFileName;
	}

	public String getSceFilterFile()
	{
		return sceFilterFileName;
	}
	
	// Return an array of the requests tags activated for scheduling
	public Object[] getSchedulerRequests()
	{
		// A scheduler string with no " request=" tag, including the empty default, yields an empty
		// String array; otherwise the result is an Object array whose elements are the name
		// Strings.
		if ( scheduler.indexOf( REQUEST ) < 0 )
			return( new String[0] );

		Vector vect = new Vector();
		int n = scheduler.indexOf( REQUEST );

		// Each pass takes the text between a " request=" tag and the next " frequency=" after it.
		// With the example string, the first pass reads positions 9 to 15 and yields "CUSTOM".
		// Every tag must be followed by " frequency=", otherwise the end index is -1 and substring
		// throws StringIndexOutOfBoundsException.
		while ( n >= 0 )
		{
			vect.add( scheduler.substring( scheduler.indexOf( REQUEST, n ) + REQUEST.length(), scheduler.indexOf( FREQUENCY, n ) ) );
			// Searching from n + 1 skips the tag just read. In the example n moves to the second
			// tag at 36, and after "MATERIAL" indexOf returns -1, which ends the loop.
			n = scheduler.indexOf( REQUEST, n + 1 );
		}
		
		return( vect.toArray() );
	}


	public String getSchedulerFrequency( String request )
	{
		// The first occurrence of the request text anywhere in the string is used. Only a match
		// past position 0 counts, which a name placed after a " request=" tag always is; an absent
		// name returns "". For CUSTOM the match is at 9, " frequency=" at 15 and " next=" at 27,
		// so the value is the text from 26 to 27, "D".
		int n = scheduler.indexOf( request );
		if ( n > 0 )
			return( scheduler.substring( scheduler.indexOf( FREQUENCY, n ) + FREQUENCY.length(), scheduler.indexOf( NEXT, n ) ) );
		return( "" );
	}


	public long getSchedulerNext( String request )
	{
		// Reads from after " next=" up to the following " request=" tag, or to the end of the
		// string for the last group, and parses the text as a long. CUSTOM gives the text between
		// 33 and 36, which is 100. Non-numeric text throws NumberFormatException, and an absent
		// name returns 0.
		int n = scheduler.indexOf( request );
		if ( n > 0 )
		{
			int nReq = scheduler.indexOf( REQUEST, n );
			if ( nReq == -1 )
				nReq = scheduler.length();					

			return( Long.parseLong( scheduler.substring( scheduler.indexOf( NEXT, n ) + NEXT.length(), nReq ) ) );
		}
		return( 0 );
	}

	public void setSchedulerNext( String request, long next )
	{
		// The name must be present: if indexOf returns -1, the substring call below throws. The
		// group runs from the name to the next " request=" tag or the end, for example "CUSTOM
		// frequency=D next=100".
		int n = scheduler.indexOf( request );
		int m = scheduler.indexOf( REQUEST, n + 1 );
		if ( m == -1 )
			m = scheduler.length();					

		String completeRequest = scheduler.substring( n, m );
		
		// Everything after " next=" inside the group is replaced by the new value.
		// setSchedulerNext("CUSTOM", 500) turns next=100 into next=500 and leaves the text before
		// the name and the MATERIAL group untouched.
		int pos = completeRequest.indexOf( NEXT ) + NEXT.length();
		completeRequest = completeRequest.substring( 0, pos ) + next;

		// The string is rebuilt and reassigned, so any other holder of the previous string, such
		// as a copy, keeps the old next value.
		scheduler = scheduler.substring( 0, n ) + completeRequest + scheduler.substring( m );
	}



	// SET
	/**
	 * Set the source names of data set
	 * @param String source name
	 */
	public void setSource( String source )
	{
		this.source = source;
	}

	/**
	 * Set the target name of data set
	 * @param String target name
	 */
	public void setTarget( String target )
	{
    	this.target = target;
	}

	public void setRfcDest( String rfcDest )
	{
    	this.rfcDest = rfcDest;
	}

	/**
	 * Set the client value which declare where source data come from
	 * @param String client
	 */
	public void setClientSource( String source )
	{
		this.clientSource = source;
	}

	/**
	 * Set the client value which declare where target data goes to
	 * @param String client
	 */
	public void setClientTarget( String target )
	{
		this.clientTarget = target;
	}


	public void setConditionData( String conditionData )
	{
		this.conditionData = conditionData;
	}

	public void setCustomData( String customData )
	{
		this.customData = customData;
	}

	public void setDictionnaryData( String dictionnaryData )
	{
		this.dictionnaryData = dictionnaryData;
	}

	public void setMaterialData( String materialData )
	{
		this.materialData = materialData;
	}

	public void setSceData( String sceData )
	{
		this.sceData = sceData;
	}

	public void setConditionDataRequest( String conditionDataRequest )
	{
		this.conditionDataRequest = conditionDataRequest;
	}

	public void setCustomDataRequest( String customDataRequest )
	{
		this.customDataRequest = customDataRequest;
	}

	public void setDictionnaryDataRequest( String dictionnaryDataRequest )
	{
		this.dictionnaryDataRequest = dictionnaryDataRequest;
	}

	public void setMaterialDataRequest( String materialDataRequest )
	{
		this.materialDataRequest = materialDataRequest;
	}

	public void setSceDataRequest( String sceDataRequest )
	{
		this.sceDataRequest = sceDataRequest;
	}

    /**
     * Mutator which sets the clearTrace indicator
     * @param String clearTrace
     */
   	public void setClearTrace( String clearTrace )
   	{
		this.clearTrace = clearTrace;
   	}

	/**
	 * Set the default repository where TRACE files will be generated
	 * @param String DOS or UNIX path
	 */
	public void setTraceFilePath( String traceFilePath )
	{
		this.traceFilePath = traceFilePath;
	}

    /**
     * Set the kind of traces performed
     */
    public void setRfcTrace( String rfcTrace )
    {
    	this.rfcTrace = rfcTrace;
    }

    /**
     * Set the kind of traces performed
     */
    public void setDebugAbap( String debugAbap )
    {
    	this.debugAbap = debugAbap;
    }

    public void setRequestMode( String requestMode )
    {
    	this.requestMode = requestMode;
    }

    public void setR3FilteringMode( String r3FilteringMode )
    {
    	this.r3FilteringMode = r3FilteringMode;
    }

    public void setR3OverrideFilters( String r3OverrideFilters )
    {
    	this.r3OverrideFilters = r3OverrideFilters;
    }


    /**
     * Mutator which sets the size the dataset will be sliced into
     * @param String blockSize
     */
    public void setBlockSize( String blockSize )
    {
    	this.blockSize = blockSize;
    }


    public void setStatus( String status )
    {
		this.status = status;
    }

	public void setScheduler( String scheduler )
	{
		this.scheduler = scheduler;
	}


	public void setStartDateCondition( String startDateCondition )
	{
		this.startDateCondition = startDateCondition;
	}

	public void setStopDateCondition( String stopDateCondition )
	{
		this.stopDateCondition = stopDateCondition;
	}


    public void setStartDateCustom( String startDateCustom )
    {
    	    this.startDateCustom = startDateCustom;
    }

    public void setStopDateCustom( String stopDateCustom )
    {
    	    this.stopDateCustom = stopDateCustom;
    }


    public void setStartDateDictionnary( String startDateDictionnary )
    {
    	    this.startDateDictionnary = startDateDictionnary;
    }

    public void setStopDateDictionnary( String stopDateDictionnary )
    {
    	    this.stopDateDictionnary = stopDateDictionnary;
    }


    public void setStartDateMaterial( String startDateMaterial )
    {
    	    this.startDateMaterial = startDateMaterial;
    }

    public void setStopDateMaterial( String stopDateMaterial )
    {
    	    this.stopDateMaterial = stopDateMaterial;
    }


    public void setStartDateSce( String startDateSce )
    {
    	    this.startDateSce = startDateSce;
    }

    public void setStopDateSce( String stopDateSce )
    {
    	    this.stopDateSce = stopDateSce;
    }


    public void setStartDateDelta( String startDateDelta )
    {
    	    this.startDateDelta = startDateDelta;
    }

    public void setStopDateDelta( String stopDateDelta )
    {
    	    this.stopDateDelta = stopDateDelta;
    }


	public void setSchedulerInfo( SchedulerInfo schedulerInfo )
	{
		this.schedulerInfo = schedulerInfo;
	}


	public void setXmlDocument( Document xmlDoc )
	{
		this.xmlDocument = xmlDoc;
	}


	public void setCustomFilterFile( String filterFile )
	{
		this.customFilterFileName = filterFile;
	}

	public void setMaterialFilterFile( String filterFile )
	{
		this.materialFilterFileName = filterFile;
	}

	public void setConditionFilterFile( String filterFile )
	{
		this.conditionFilterFileName = filterFile;
	}

	public void setSceFilterFile( String filterFile )
	{
		this.sceFilterFileName = filterFile;
	}

	// Sets the start or stop date matching the given request tag
	public void setDate( String requestTag, String dateTime )
	{
		// Tags must match exactly and case-sensitively; any other tag, such as "startcondition",
		// changes nothing and raises no error. setDate("STOPSCE", value) stores value in
		// stopDateSce, and a null requestTag throws NullPointerException.
		if ( requestTag.equals( "STARTCONDITION" ) )
			this.setStartDateCondition( dateTime );
		else if ( requestTag.equals( "STOPCONDITION" ) )
			this.setStopDateCondition( dateTime );
		else if ( requestTag.equals( "STARTCUSTOM" ) )
			this.setStartDateCustom( dateTime );
		else if ( requestTag.equals( "STOPCUSTOM" ) )
			this.setStopDateCustom( dateTime );
		else if ( requestTag.equals( "STARTDICTIONNARY" ) )
			this.setStartDateDictionnary( dateTime );
		else if ( requestTag.equals( "STOPDICTIONNARY" ) )
			this.setStopDateDictionnary( dateTime );
		else if ( requestTag.equals( "STARTMATERIAL" ) )
			this.setStartDateMaterial( dateTime );
		else if ( requestTag.equals( "STOPMATERIAL" ) )
			this.setStopDateMaterial( dateTime );
		else if ( requestTag.equals( "STARTSCE" ) )
			this.setStartDateSce( dateTime );
		else if ( requestTag.equals( "STOPSCE" ) )
			this.setStopDateSce( dateTime );
		else if ( requestTag.equals( "STARTDELTA" ) )
			this.setStartDateDelta( dateTime );
		else if ( requestTag.equals( "STOPDELTA" ) )
			this.setStopDateDelta( dateTime );
	}



    /**
     * Model to print the contents of a DataLoaderInfo object
     */
    @Override
    public String toString()
    {
    	// Only source and target appear, separated by one space, for example "SRC TGT", so two
    	// instances that differ in other fields can print the same text.
    	return( source + " " + target );
    }

}
