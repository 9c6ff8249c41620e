/*
 * Reads and rewrites the dataloaderInfo.xml resource. The resource holds a DataloaderList of
 * Dataloader elements, keyed by their Source and RFCDestination attributes. Each entry carries a
 * Loader made of Name/Value Property elements and may carry a SchedulerParameters element. Every
 * access parses the whole file through getXMLDocument, which takes a lock file: read callers
 * release it right after parsing, while write callers hold it until writeXMLDocument's finally
 * block or an explicit unlock. Entries are addressed either by the source/destination pair or by
 * an alias "{source}{destination}". getDataLoader maps an entry, or defaults, into a
 * DataLoaderInfo, and the save and remove methods edit the parsed tree and write it all back.
 */
package com.sap.sxe.loader.receiver;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.constants.DataLoaderConstants;
import com.sap.sxe.constants.SchedulerConstants;
import com.sap.sxe.loader.download.MyLocale;
import com.sap.sxe.loader.scheduler.SchedulerInfo;
import com.sap.sxe.loader.util.Util;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.sys.exc.SXERuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Has only static members. LOCK_FILE_NAME and the DEFAULT... paths used below are inherited
 * unqualified from the two implemented constants interfaces.
 */
public class DataloaderInfoParameters
	implements	DataLoaderConstants, 
        SchedulerConstants {
	/**
	 * Category passed to ExceptionLog when parser, stream or write failures are reported.
	 */
	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	/**
	 * Trace handle used by getLock and saveStatus; m_location below is a second handle obtained
	 * for the same class.
	 */
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(DataloaderInfoParameters.class);

	/*
	* XML structure
	*/
	private static final String XML_TAG_NAME 					= "Name";
	private static final String XML_TAG_VALUE 					= "Value";
	private static final String XML_TAG_PROPERTY 				= "Property";
	private static final String XML_TAG_DATALOADER_LIST 			= "DataloaderList";
	private static final String XML_TAG_DATALOADER 				= "Dataloader";
	private static final String XML_TAG_SOURCE 					= "Source";
	private static final String XML_TAG_RFCDESTINATION 			= "RFCDestination";
	private static final String XML_TAG_LOADER 					= "Loader";
	private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(DataloaderInfoParameters.class);
	
	
	
	
	/**
	 * Default for each ...DATAREQUEST property when no stored entry exists for a
	 * source/destination pair.
	 */
	public static final String DATAREQUEST_ALL = "ALL";
	/**
	 * The existence of this file on disk is the lock that guards dataloaderInfo.xml; see getLock
	 * and unlock.
	 */
	protected static File lock;
	
	static{
		lock = new File(LOCK_FILE_NAME);
		// Removes the file at normal JVM exit, so a lock still held at shutdown does not block the
		// next run.
		lock.deleteOnExit();
		}

	



	/**
	 * Parses dataloaderInfo.xml under the file lock and returns null if the lock times out or
	 * parsing fails. With forWrite true the lock stays held on success, and the caller must end
	 * with writeXMLDocument or unlock to release it.
	 */
	private static Document getXMLDocument (boolean forWrite) {

		Document XMLDocument = null;
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		InputStream is = null;

		try{

			// When getLock gives up, nothing is parsed and XMLDocument stays null, so every
			// caller's null check skips its work.
			if(getLock()){
				is =  StaticFileLocationHandler.getDataloaderResourceAsStream( "dataloaderInfo.xml");

				factory = DocumentBuilderFactory.newInstance();
				factory.setValidating(false);
				 // External general and parameter entities are switched off, so the parser does
				 // not resolve entity references to outside resources.
				 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				builder = factory.newDocumentBuilder();
				
				XMLDocument = builder.parse(is);
				// Readers drop the lock as soon as the tree is in memory; the returned Document is
				// a private copy, so later edits to it touch nothing on disk.
				if(!forWrite){
					unlock();
					}

				}

		} catch (ParserConfigurationException pce) {
			// A configuration failure releases the lock, logs, and returns null.
			unlock();
			XMLDocument = null;
			ExceptionLog.getInstance().exception(_category, 500, pce);
		}
		catch(Exception x) {
			// Any other failure also releases the lock and returns null without logging. This
			// includes a missing resource, where the stream is null and parse throws, and
			// malformed XML.
			unlock();
			XMLDocument = null;
		}
		finally {

			// Runs whether or not parsing succeeded, so the resource stream is never left open by
			// this method.
			try {
				if (is != null) {
					is.close();
				}



			} catch (IOException e1) {
				ExceptionLog.getInstance().exception(_category, 500, e1);
			}
		}
		return XMLDocument;
	}
	
	/**
	 * 
	 * @return false if waiting for the lock timed out, true otherwise
	 */
	protected synchronized static boolean getLock() {
		int i = 0;
		int max = 100;
		
		try
		{
			while(i < max && !(lock.createNewFile())){
				Thread.sleep(100);
				i++;
			}
		}
		catch (IOException e)
		{
			// An IOException ends the loop with i still below max.
			_location.traceThrowableT(500, "Error creating DataloaderInfoParameters file!", e);
		}
		catch (InterruptedException e)
		{
			// An interruption leaves the loop with i below max, so the method reports that the
			// lock was obtained even though the file was not created.
			_location.traceThrowableT(300, "Thread.sleep(100) was interrupted.", e);
		}

		// Example: after the 100th failed createNewFile, i is 100, so this returns false; success
		// on try 5 leaves i at 4 and returns true.
		return i < max;
	}
	
	
	
/**
 * Deletes the lock file without checking which caller created it. If no file exists, delete simply
 * returns false, which is ignored.
 */
protected static void unlock() {
	lock.delete();
	
}

/**
 * Resolves a dataloader resource name to a URL and converts it to a file path with
 * DatabaseInfoContainer. Any failure is traced and rethrown unchecked, so callers never see an
 * empty path from an exception.
 */
public static String getFileName(String fileName) {

	String value = "";
	try {

		URL url = StaticFileLocationHandler.getDataloaderResource( fileName );
		value = com.sap.sxe.db.info.DatabaseInfoContainer.getFileName( url );
	

	} catch (Exception ex) {
		m_location.traceThrowableT( 500, "Exception Details", ex );
		throw new SXERuntimeException(ex);
	}
		return value;
}


	

	
	
	
	/**
	 * Returns the first non-empty token between braces. For example, "{SRC}{DEST}" yields "SRC",
	 * and a null alias yields "".
	 */
	public static String getSource(String alias) {
		if(alias != null){
			try{
				// StringTokenizer skips empty tokens, so with an empty source, as in "{}{DEST}",
				// the first token is "DEST"; an alias with no token at all throws here and is
				// rethrown as SXERuntimeException.
				StringTokenizer st = new StringTokenizer(alias,"}{");
				return st.nextToken();
				}
			catch(Exception ex){
				throw new SXERuntimeException(ex.getMessage());
				}
			}
		else{
			return "";
			}
		}
	
	/**
	 * Returns the second brace-delimited token: "{SRC}{DEST}" yields "DEST". An alias with fewer
	 * than two non-empty tokens makes the second nextToken throw, which is rethrown as
	 * SXERuntimeException.
	 */
	public static String getRfcDest(String alias) {
		if(alias != null){
			try{
				StringTokenizer st = new StringTokenizer(alias,"}{");
				st.nextToken();
				return st.nextToken();
				}
			catch(Exception ex){
				throw new SXERuntimeException(ex.getMessage());
				}
			}
		else{
			return "";
			}
		}
	
	/**
	 * Builds the alias that getSource and getRfcDest split again: ("SRC", "DEST") becomes
	 * "{SRC}{DEST}".
	 */
	public static String createAlias(String source, String rfcDest) {
		return "{" + source + "}{" + rfcDest + "}";
		}
	
	
	/**
	 * Lists one alias per distinct Source/RFCDestination pair, in document order. It returns an
	 * empty array when the file cannot be locked or read.
	 */
	public static String[] getAliases() {
		Document doc = null;
		String[] aliases = new String[0];
		doc = getXMLDocument(false);
		if (doc != null) {
			Element documentElement = doc.getDocumentElement();
			NodeList dataloaderList = documentElement.getElementsByTagName(XML_TAG_DATALOADER_LIST);
			if(dataloaderList != null){
				// Only the first DataloaderList element is used; its Dataloader descendants supply
				// the aliases.
				Element dataloaderListElement = (Element)dataloaderList.item(0);
				NodeList dataloaderNodes = dataloaderListElement.getElementsByTagName(XML_TAG_DATALOADER);
				if(dataloaderNodes != null){
					Vector v = new Vector();
					for(int i = 0; i < dataloaderNodes.getLength(); i++){
						Node dataloader = dataloaderNodes.item(i);
						if (dataloader != null && dataloader.getNodeType() == Node.ELEMENT_NODE){
							Element dataloaderElement = (Element)dataloader;
							String alias = createAlias(dataloaderElement.getAttribute(XML_TAG_SOURCE), dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION));
							// Vector.contains compares strings with equals, so pairs differing
							// only in letter case both appear, even though lookups elsewhere match
							// case-insensitively.
							if(!v.contains(alias)){
								v.addElement(alias);
								}
							}
						}
					aliases = new String[v.size()];
					v.copyInto(aliases);
					}
				}
			}
		return aliases;
		}
	
	/**
	 * Overwrites the STATUS property of a stored entry and leaves the file untouched when no such
	 * entry or property exists.
	 */
	public static void saveStatus(String source, String rfcDest, String status) {
		_location.infoT("save status " + status);
		
		Document doc = getXMLDocument(true);
		if (doc != null) {
			Element docElement = doc.getDocumentElement();
			// Searches every Dataloader below the root, not just those in the first
			// DataloaderList.
			NodeList dataloaderNodes = docElement.getElementsByTagName(XML_TAG_DATALOADER);
			if(dataloaderNodes != null){
				for(int i = 0; i < dataloaderNodes.getLength(); i++){
					Element dataloaderElement = (Element)dataloaderNodes.item(i);
					if(dataloaderElement.getAttribute(XML_TAG_SOURCE).equalsIgnoreCase(source) && dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION).equalsIgnoreCase(rfcDest)) {
						NodeList loaderNodes = dataloaderElement.getElementsByTagName(XML_TAG_LOADER);
						if (loaderNodes != null) {
							// Only the first Loader of a matching entry is examined. If it has no
							// STATUS property, the loop continues with the next matching
							// Dataloader.
							Element loaderElement = (Element)loaderNodes.item(0);
							NodeList propertyNodes = loaderElement.getElementsByTagName(XML_TAG_PROPERTY);
							if(propertyNodes != null){
								for(int j = 0; j < propertyNodes.getLength(); j++){
									Element propertyElement = (Element)propertyNodes.item(j);
									if(propertyElement.getAttribute(XML_TAG_NAME).equals("STATUS")){
										// Swaps the old Property for a freshly built one at the
										// same position, so the Property order inside Loader is
										// kept.
										loaderElement.replaceChild(setProperty(doc, "STATUS", status), propertyElement);
										// writeXMLDocument releases the write lock in its finally
										// block; the return stops control from reaching the unlock
										// below, which is meant for the nothing-written path.
										writeXMLDocument(doc);	
										return;
										}
									}
								}
							}
						}
					}
				}
			// nothing was written, so release the lock taken for writing
			unlock();
			}
		}
	
	/**
	 * Inserts or updates the entry for info's source/destination pair and writes the whole file,
	 * releasing the write lock taken here.
	 */
	public static void save(DataLoaderInfo info) {
		Document doc = getXMLDocument(true);
		if (doc != null) {
			Element docElement = doc.getDocumentElement();
			NodeList dataloaderList = docElement.getElementsByTagName(XML_TAG_DATALOADER_LIST);
			// getElementsByTagName returns an empty list rather than null, so the length is checked
			// too. The lock is released before throwing only to keep the write lock from
			// being held.
			if(dataloaderList == null || dataloaderList.getLength() == 0){
				unlock();
				throw new SXERuntimeException("Error generating xml tree.");
			}
           
			Element dataloaderListElement = (Element)dataloaderList.item(0);
			NodeList dataloaderNodes = dataloaderListElement.getElementsByTagName(XML_TAG_DATALOADER);
			boolean update = false;
			if(dataloaderNodes != null){
				for(int i = 0; i < dataloaderNodes.getLength(); i++){
					Element dataloaderElement = (Element)dataloaderNodes.item(i);
					// Matching ignores letter case, and only the first matching entry is updated.
					if(dataloaderElement.getAttribute(XML_TAG_SOURCE).equalsIgnoreCase(info.getSource()) && dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION).equalsIgnoreCase(info.getRfcDest())) {
						NodeList loaderNodes = dataloaderElement.getElementsByTagName(XML_TAG_LOADER);
						if (loaderNodes != null) {
							// Only the Loader child is rebuilt from info; an existing
							// SchedulerParameters element of that entry is left as stored.
							dataloaderElement.replaceChild(generateLoaderElement(doc, info), loaderNodes.item(0));
							}
						update = true;
						break;
						}
					}
				}
			if(!update){
				// No entry matched, so a complete new Dataloader, including scheduler parameters
				// when info has them, is added at the end of the list.
				dataloaderListElement.appendChild(generateDataloaderNode(doc, info));
				}
		
			writeXMLDocument(doc);
			}
		}
	/**
	 * Builds a new Dataloader element with its Loader and, when info has a SchedulerInfo, a copy
	 * of its scheduler parameters.
	 */
	private static Element generateDataloaderNode(Document doc, DataLoaderInfo info) {
		Element dataloaderElement = doc.createElement(XML_TAG_DATALOADER);
		dataloaderElement.setAttribute(XML_TAG_SOURCE, info.getSource());
		dataloaderElement.setAttribute(XML_TAG_RFCDESTINATION, info.getRfcDest());
		Element loaderElement = generateLoaderElement(doc, info);
		dataloaderElement.appendChild(loaderElement);
		SchedulerInfo schInfo = info.getSchedulerInfo();
		if (schInfo != null) {
			// The scheduler node belongs to another Document, and DOM refuses to append a node
			// owned by a different document, so a deep copy owned by doc is made first.
			Node schedulerNode = doc.importNode(schInfo.getSchedulerParametersNode(), true);
			if (schedulerNode != null) {
				dataloaderElement.appendChild(schedulerNode);
				}
			}
		return dataloaderElement;
		}
	/**
	 * Serialises every DataLoaderInfo setting as a Property child. The order of the calls below is
	 * the order the properties appear in the file.
	 */
	private static Element generateLoaderElement(Document doc, DataLoaderInfo info) {
		Element loaderElement = doc.createElement(XML_TAG_LOADER);
		loaderElement.appendChild(setProperty(doc, "STOPSCE", info.getStopDateSce()));
		loaderElement.appendChild(setProperty(doc, "DEBUGABAP", info.getDebugAbap()));
		loaderElement.appendChild(setProperty(doc, "STOPCONDITION", info.getStopDateCondition()));
		loaderElement.appendChild(setProperty(doc, "CLEARTRACE", info.getClearTrace()));
		loaderElement.appendChild(setProperty(doc, "CLIENTTARGET", info.getClientTarget()));
		loaderElement.appendChild(setProperty(doc, "STOPDELTA", info.getStopDateDelta()));
		loaderElement.appendChild(setProperty(doc, "STARTMATERIAL", info.getStartDateMaterial()));
		loaderElement.appendChild(setProperty(doc, "STOPMATERIAL", info.getStopDateMaterial()));
		loaderElement.appendChild(setProperty(doc, "DICTIONNARYDATA", info.getDictionnaryData()));
		loaderElement.appendChild(setProperty(doc, "DICTIONNARYDATAREQUEST", info.getDictionnaryDataRequest()));
		loaderElement.appendChild(setProperty(doc, "STARTCONDITION", info.getStartDateCondition()));
		loaderElement.appendChild(setProperty(doc, "STOPCUSTOM", info.getStopDateCustom()));
		loaderElement.appendChild(setProperty(doc, "TRACEFILEPATH", info.getTraceFilePath()));
		loaderElement.appendChild(setProperty(doc, "STARTDELTA", info.getStartDateDelta()));
		loaderElement.appendChild(setProperty(doc, "CLIENTSOURCE", info.getClientSource()));
		loaderElement.appendChild(setProperty(doc, "MATERIALDATA", info.getMaterialData()));
		loaderElement.appendChild(setProperty(doc, "MATERIALDATAREQUEST", info.getMaterialDataRequest()));
		loaderElement.appendChild(setProperty(doc, "SCEDATA", info.getSceData()));
		loaderElement.appendChild(setProperty(doc, "SCEDATAREQUEST", info.getSceDataRequest()));
		loaderElement.appendChild(setProperty(doc, "STARTDICTIONNARY", info.getStartDateDictionnary()));
		loaderElement.appendChild(setProperty(doc, "STARTCUSTOM", info.getStartDateCustom()));
		loaderElement.appendChild(setProperty(doc, "CONDITIONDATA", info.getConditionData()));
		loaderElement.appendChild(setProperty(doc, "CONDITIONDATAREQUEST", info.getConditionDataRequest()));
		loaderElement.appendChild(setProperty(doc, "STATUS", info.getStatus()));
		loaderElement.appendChild(setProperty(doc, "BLOCKSIZE", info.getBlockSize()));
		loaderElement.appendChild(setProperty(doc, "TRACERFC", info.getRfcTrace()));
		loaderElement.appendChild(setProperty(doc, "REQUESTMODE", info.getRequestMode()));
		loaderElement.appendChild(setProperty(doc, "R3FILTERINGMODE", info.getR3FilteringMode()));
		loaderElement.appendChild(setProperty(doc, "R3OVERRIDEFILTERS", info.getR3OverrideFilters()));
		loaderElement.appendChild(setProperty(doc, "CUSTOMDATA", info.getCustomData()));
		loaderElement.appendChild(setProperty(doc, "CUSTOMDATAREQUEST", info.getCustomDataRequest()));
		loaderElement.appendChild(setProperty(doc, "TARGET", info.getTarget()));
		loaderElement.appendChild(setProperty(doc, "STARTSCE", info.getStartDateSce()));
		loaderElement.appendChild(setProperty(doc, "STOPDICTIONNARY", info.getStopDateDictionnary()));
		loaderElement.appendChild(setProperty(doc, "CUSTOMFILTERFILE", info.getCustomFilterFile()));
		loaderElement.appendChild(setProperty(doc, "MATERIALFILTERFILE", info.getMaterialFilterFile()));
		loaderElement.appendChild(setProperty(doc, "CONDITIONFILTERFILE", info.getConditionFilterFile()));
		loaderElement.appendChild(setProperty(doc, "SCEFILTERFILE", info.getSceFilterFile()));
		return loaderElement;
		}
	/**
	 * Creates one <Property Name=... Value=.../> element owned by doc; the element is not attached
	 * here.
	 */
	private static Element setProperty(Document doc, String name, String value) {
		Element propertyElement = doc.createElement(XML_TAG_PROPERTY);
		propertyElement.setAttribute(XML_TAG_NAME, name);
		propertyElement.setAttribute(XML_TAG_VALUE, value);
		return propertyElement;
		}
	/**
	 * Finds the first Dataloader element in the first DataloaderList whose attributes match
	 * case-insensitively. The node lives in a document parsed in read mode, with the lock already
	 * released.
	 */
	private static Node getDataLoaderNode(String source, String rfcDestination) {
		Document doc = null;
		doc = getXMLDocument(false);
		
		if (doc == null) {
			return null;
			}
		
		Element documentElement = doc.getDocumentElement();
		NodeList dataloaderList = documentElement.getElementsByTagName(XML_TAG_DATALOADER_LIST);
		if(dataloaderList != null){
			Element dataloaderListElement = (Element)dataloaderList.item(0);
			NodeList dataloaderNodes = dataloaderListElement.getElementsByTagName(XML_TAG_DATALOADER);
			if(dataloaderNodes != null){
				for(int i = 0; i < dataloaderNodes.getLength(); i++){
					Node dataloader = dataloaderNodes.item(i);
					if (dataloader != null && dataloader.getNodeType() == Node.ELEMENT_NODE){
						Element dataloaderElement = (Element)dataloader;
						if(dataloaderElement.getAttribute(XML_TAG_SOURCE).equalsIgnoreCase(source) && dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION).equalsIgnoreCase(rfcDestination)) {
							return dataloader;
							}
						}
					}
				}
			}
		return null;
		}
	
	
	/**
	 * Builds a DataLoaderInfo for the pair. Stored Property values are used when an entry exists,
	 * and getDefaultValue is used otherwise.
	 */
	public static DataLoaderInfo getDataLoader(String source, String rfcDestination) {
		DataLoaderInfo info = new DataLoaderInfo(source, rfcDestination);
		
		Node dataloaderNode = getDataLoaderNode(source, rfcDestination);
		
	 	Properties _dataloaderParameters;
	 	// A non-empty Util.blocksize takes precedence over both the stored BLOCKSIZE and the
	 	// default of "1024".
	 	String blocksize = Util.blocksize;
	 	
	 	
		if(dataloaderNode != null){
			// Properties.getProperty returns null for a Name absent from the stored Loader, so
			// such settings arrive in info as null rather than as their defaults.
			_dataloaderParameters = getProperties(dataloaderNode);
			info.setTarget(_dataloaderParameters.getProperty("TARGET"));
			info.setClientSource(_dataloaderParameters.getProperty("CLIENTSOURCE"));
			info.setClientTarget(_dataloaderParameters.getProperty("CLIENTTARGET"));
			info.setConditionData(_dataloaderParameters.getProperty("CONDITIONDATA"));
			info.setCustomData(_dataloaderParameters.getProperty("CUSTOMDATA"));
			info.setDictionnaryData(_dataloaderParameters.getProperty("DICTIONNARYDATA"));
			info.setMaterialData(_dataloaderParameters.getProperty("MATERIALDATA"));
			info.setSceData(_dataloaderParameters.getProperty("SCEDATA"));
			info.setConditionDataRequest(_dataloaderParameters.getProperty("CONDITIONDATAREQUEST"));
			info.setCustomDataRequest(_dataloaderParameters.getProperty("CUSTOMDATAREQUEST"));
			info.setDictionnaryDataRequest(_dataloaderParameters.getProperty("DICTIONNARYDATAREQUEST"));
			info.setMaterialDataRequest(_dataloaderParameters.getProperty("MATERIALDATAREQUEST"));
			info.setSceDataRequest(_dataloaderParameters.getProperty("SCEDATAREQUEST"));
			info.setClearTrace(_dataloaderParameters.getProperty("CLEARTRACE"));
			info.setTraceFilePath(_dataloaderParameters.getProperty("TRACEFILEPATH"));
			info.setRfcTrace(_dataloaderParameters.getProperty("TRACERFC"));
			info.setDebugAbap(_dataloaderParameters.getProperty("DEBUGABAP"));
			
			if (blocksize!=null && !blocksize.equals(""))
			{
				info.setBlockSize(blocksize);
			}
			else
			{
			 	
				info.setBlockSize(_dataloaderParameters.getProperty("BLOCKSIZE"));
			}
			
			
			info.setRequestMode(_dataloaderParameters.getProperty("REQUESTMODE"));
			info.setR3FilteringMode(_dataloaderParameters.getProperty("R3FILTERINGMODE"));
			info.setR3OverrideFilters(_dataloaderParameters.getProperty("R3OVERRIDEFILTERS"));
			info.setStatus(_dataloaderParameters.getProperty("STATUS"));
			info.setStartDateDelta(_dataloaderParameters.getProperty("STARTDELTA"));
			info.setStopDateDelta(_dataloaderParameters.getProperty("STOPDELTA"));
			info.setStartDateCondition(_dataloaderParameters.getProperty("STARTCONDITION"));
			info.setStopDateCondition(_dataloaderParameters.getProperty("STOPCONDITION"));
			info.setStartDateCustom(_dataloaderParameters.getProperty("STARTCUSTOM"));
			info.setStopDateCustom(_dataloaderParameters.getProperty("STOPCUSTOM"));
			info.setStartDateDictionnary(_dataloaderParameters.getProperty("STARTDICTIONNARY"));
			info.setStopDateDictionnary(_dataloaderParameters.getProperty("STOPDICTIONNARY"));
			info.setStartDateMaterial(_dataloaderParameters.getProperty("STARTMATERIAL"));
			info.setStopDateMaterial(_dataloaderParameters.getProperty("STOPMATERIAL"));
			info.setStartDateSce(_dataloaderParameters.getProperty("STARTSCE"));
			info.setStopDateSce(_dataloaderParameters.getProperty("STOPSCE"));
			// The parsed document is kept on info; the SchedulerInfo fallback below is handed this
			// same document.
			info.setXmlDocument(dataloaderNode.getOwnerDocument());
			info.setCustomFilterFile(_dataloaderParameters.getProperty("CUSTOMFILTERFILE"));
			info.setMaterialFilterFile(_dataloaderParameters.getProperty("MATERIALFILTERFILE"));
			info.setConditionFilterFile(_dataloaderParameters.getProperty("CONDITIONFILTERFILE"));
			info.setSceFilterFile(_dataloaderParameters.getProperty("SCEFILTERFILE"));
			
			Node schedulerNode = null;
			// getElementsByTagName searches all descendants, and only the first
			// SchedulerParameters element found is used.
			NodeList schedulerNodes = ((Element)dataloaderNode).getElementsByTagName("SchedulerParameters");

			if(schedulerNodes != null && schedulerNodes.getLength() > 0){
				schedulerNode = schedulerNodes.item(0);
				}

			if (schedulerNode != null) {
				SchedulerInfo schedulerInfo = new SchedulerInfo(schedulerNode);
				info.setSchedulerInfo(schedulerInfo);
				}
			else {
				// When a stored entry has no scheduler parameters, the SchedulerInfo is built from
				// scheduleDownload.xml together with the entry's document.
				SchedulerInfo schedulerInfo = new SchedulerInfo("scheduleDownload.xml", info.getXmlDocument());
				info.setSchedulerInfo(schedulerInfo);
				}
			} 
		else {
			info.setTarget(getDefaultValue("TARGET"));
			info.setClientSource(getDefaultValue("CLIENTSOURCE"));
			info.setClientTarget(getDefaultValue("CLIENTTARGET"));
			info.setConditionData(getDefaultValue("CONDITIONDATA"));
			info.setCustomData(getDefaultValue("CUSTOMDATA"));
			info.setDictionnaryData(getDefaultValue("DICTIONNARYDATA"));
			info.setMaterialData(getDefaultValue("MATERIALDATA"));
			info.setSceData(getDefaultValue("SCEDATA"));
			info.setConditionDataRequest(getDefaultValue("CONDITIONDATAREQUEST"));
			info.setCustomDataRequest(getDefaultValue("CUSTOMDATAREQUEST"));
			info.setDictionnaryDataRequest(getDefaultValue("DICTIONNARYDATAREQUEST"));
			info.setMaterialDataRequest(getDefaultValue("MATERIALDATAREQUEST"));
			info.setSceDataRequest(getDefaultValue("SCEDATAREQUEST"));
			info.setClearTrace(getDefaultValue("CLEARTRACE"));
			info.setTraceFilePath(getDefaultValue("TRACEFILEPATH"));
			info.setRfcTrace(getDefaultValue("TRACERFC"));
			info.setDebugAbap(getDefaultValue("DEBUGABAP"));
			if (blocksize!=null && !blocksize.equals(""))
			{
				info.setBlockSize(blocksize);
			}
			else
			{
				info.setBlockSize(getDefaultValue("BLOCKSIZE"));
			}
			

			info.setRequestMode(getDefaultValue("REQUESTMODE"));
			info.setR3FilteringMode(getDefaultValue("R3FILTERINGMODE"));
			info.setR3OverrideFilters(getDefaultValue("R3OVERRIDEFILTERS"));
			info.setStatus(getDefaultValue("STATUS"));
			info.setStartDateDelta(getDefaultValue("STARTDELTA"));
			info.setStopDateDelta(getDefaultValue("STOPDELTA"));
			info.setStartDateCondition(getDefaultValue("STARTCONDITION"));
			info.setStopDateCondition(getDefaultValue("STOPCONDITION"));
			info.setStartDateCustom(getDefaultValue("STARTCUSTOM"));
			info.setStopDateCustom(getDefaultValue("STOPCUSTOM"));
			info.setStartDateDictionnary(getDefaultValue("STARTDICTIONNARY"));
			info.setStopDateDictionnary(getDefaultValue("STOPDICTIONNARY"));
			info.setStartDateMaterial(getDefaultValue("STARTMATERIAL"));
			info.setStopDateMaterial(getDefaultValue("STOPMATERIAL"));
			info.setStartDateSce(getDefaultValue("STARTSCE"));
			info.setStopDateSce(getDefaultValue("STOPSCE"));
			info.setCustomFilterFile(getDefaultValue("CUSTOMFILTERFILE"));
			info.setMaterialFilterFile(getDefaultValue("MATERIALFILTERFILE"));
			info.setConditionFilterFile(getDefaultValue("CONDITIONFILTERFILE"));
			info.setSceFilterFile(getDefaultValue("SCEFILTERFILE"));
			
			
			// With no stored entry there is no document, so SchedulerInfo gets null alongside
			// scheduleDownload.xml.
			SchedulerInfo schedulerInfo = new SchedulerInfo("scheduleDownload.xml", null);
			info.setSchedulerInfo(schedulerInfo);
			}
		return info;
		}
	
	/**
	 * Maps a property name to its default. Exact names are tested first, and the START and STOP
	 * substring tests come last.
	 */
	private static String getDefaultValue(String property) {
		if (property.equals("TARGET")) {
			return "";
			}
		else if (property.equals("CLIENTSOURCE")) {
			return "";
			}
		else if (property.equals("CLIENTTARGET")) {
			return "";
			} 
		else if (property.equals("CONDITIONDATA")) {
			return "YES";
			}	
		else if (property.equals("CUSTOMDATA")) {
			return "YES";
			}
		else if (property.equals("DICTIONNARYDATA")) {
			return "YES";
			}
		else if (property.equals("MATERIALDATA")) {
			return "YES";
			}
		else if (property.equals("SCEDATA")) {
			return "YES";
			}
		else if (property.equals("CONDITIONDATAREQUEST")) {
			return DATAREQUEST_ALL;
			}
		else if (property.equals("CUSTOMDATAREQUEST")) {
			return DATAREQUEST_ALL;
			}
		else if (property.equals("DICTIONNARYDATAREQUEST")) {
			return DATAREQUEST_ALL;
			}
		else if (property.equals("MATERIALDATAREQUEST")) {
			return DATAREQUEST_ALL;
			}
		else if (property.equals("SCEDATAREQUEST")) {
			return DATAREQUEST_ALL;
			}
		else if (property.equals("CLEARLOG")) {
			return "TRUE";
			}
		else if (property.equals("CLEARTRACE")) {
			return "TRUE";
			}
		else if (property.equals("LOGFILEPATH")) {
			return DEFAULTLOGFILEPATH;
			}
		else if (property.equals("TRACEFILEPATH")) {
			return DEFAULTTRACEFILEPATH;
			}
		else if (property.equals("TRACERFC")) {
			return "FALSE";
			}
		else if (property.equals("DEBUGABAP")) {
			return "FALSE";
			}
		else if (property.equals("BLOCKSIZE")) {
			return "1024";
			}
		else if (property.equals("REQUESTMODE")) {
			return "FALSE";
			}
		else if (property.equals("R3FILTERINGMODE")) {
			return "FALSE";
			}
		else if (property.equals("R3OVERRIDEFILTERS")) {
			return "FALSE";
			}
		else if (property.equals("STATUS")) {
			return "";
			}
		else if (property.equals("SCHEDULER")) {
			return "";
			}
		else if (property.equals("CUSTOMFILTERFILE")) {
			return DEFAULTCUSTOMFILTERFILE;
			}
		else if (property.equals("MATERIALFILTERFILE")) {
			return DEFAULTMATERIALFILTERFILE;
			}
		else if (property.equals("CONDITIONFILTERFILE")) {
			return DEFAULTCONDITIONFILTERFILE;
			}
		else if (property.equals("SCEFILTERFILE")) {
			return DEFAULTSCEFILTERFILE;
			}
		else if (property.indexOf("START") != -1) {
			return "";
			}
		else if (property.indexOf("STOP") != -1) {
			return "";
			}
		// Names matching none of the tests return null.
		return null;
		
			
		
		}
	
	/**
	 * Alias form of getDataLoader. A malformed alias throws from getSource or getRfcDest before
	 * any file access.
	 */
	public static DataLoaderInfo getDataLoader(String id) {
		String source = getSource(id);
		String rfcDest = getRfcDest(id);
		return getDataLoader(source, rfcDest);
		}
	
	/**
	 * Returns one row {source, destination, status} per Dataloader element, in document order,
	 * with "" as status when no STATUS property exists. It returns zero rows when the file cannot
	 * be locked or read.
	 */
	public static String[][] getDataLoaderInfoStatus() {
		Document doc = null;
		String[][] infos = new String[0][3];
		
		
		doc = getXMLDocument(false);
	
		if (doc != null) {
			Element documentElement = doc.getDocumentElement();
		
			NodeList dataloaderList = documentElement.getElementsByTagName(XML_TAG_DATALOADER_LIST);

			if(dataloaderList != null){
				Element dataloaderListElement = (Element)dataloaderList.item(0);
				NodeList dataloaderNodes = dataloaderListElement.getElementsByTagName(XML_TAG_DATALOADER);

				if(dataloaderNodes != null){
					Vector v = new Vector();
					for(int i = 0; i < dataloaderNodes.getLength(); i++){
						Node dataloader = dataloaderNodes.item(i);
						if (dataloader != null && dataloader.getNodeType() == Node.ELEMENT_NODE){
							Element dataloaderElement = (Element)dataloader;

							String[] info = new String[3];
							info[0] = dataloaderElement.getAttribute(XML_TAG_SOURCE);
							info[1] = dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION);
							info[2] = "";
							// Takes the first STATUS Property among all descendants of the entry,
							// whatever element it sits in.
							NodeList propertyNodes = dataloaderElement.getElementsByTagName(XML_TAG_PROPERTY);
							if(propertyNodes != null){
								for(int j = 0; j < propertyNodes.getLength(); j++){
									Element propertyElement = (Element)propertyNodes.item(j);
									if(propertyElement.getAttribute(XML_TAG_NAME).equals("STATUS")){
										info[2] = propertyElement.getAttribute(XML_TAG_VALUE);
										break;
										}
									}
								}
						
							if(!v.contains(info)){
								v.addElement(info);
								}
							}
						}
	
					
					// Copies each collected row into a fresh inner array of length 3.
					infos = new String[v.size()][3];
					for (int i = 0; i < v.size(); i++) {
						infos[i][0] = ((String[])v.elementAt(i))[0]; 
						infos[i][1] = ((String[])v.elementAt(i))[1]; 
						infos[i][2] = ((String[])v.elementAt(i))[2]; 
						}
					}
				}
		
			}
		return infos;
	}
	
	
	
	
	/**
	 * Deletes the first entry whose source and destination match the alias, ignoring case.
	 */
	public static void remove(String alias) {
		String source = getSource(alias);
		String rfcDest = getRfcDest(alias);
		Document doc = getXMLDocument(true);
		if (doc != null) {
			Element docElement = doc.getDocumentElement();
			NodeList dataloaderList = docElement.getElementsByTagName(XML_TAG_DATALOADER_LIST);
			if(dataloaderList != null && dataloaderList.getLength() > 0){
				Element dataloaderListElement = (Element)dataloaderList.item(0);
				NodeList dataloaderNodes = dataloaderListElement.getElementsByTagName(XML_TAG_DATALOADER);
				if(dataloaderNodes != null){
					for(int i = 0; i < dataloaderNodes.getLength(); i++){
						Element dataloaderElement = (Element)dataloaderNodes.item(i);
						// The alias is split once before the lock is taken, so an alias that
						// cannot be split throws without holding the write lock.
						if(dataloaderElement.getAttribute(XML_TAG_SOURCE).equalsIgnoreCase(source) && dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION).equalsIgnoreCase(rfcDest)) {
							dataloaderListElement.removeChild(dataloaderElement);
							break;
							}
						}
					}
				}
		
			// The document is written back even when nothing matched; that write is also what
			// releases the lock taken above.
			writeXMLDocument(doc);
			}
	}
	
	/**
	 * Replaces the first SchedulerParameters element of the matching entry with a copy of
	 * schedulerInfo's node, or appends the copy if the entry has none.
	 */
	public static void saveScheduler(String source, String rfcDest, SchedulerInfo schedulerInfo) {
		Document doc = getXMLDocument(true);
		if (doc != null) {
			Element docElement = doc.getDocumentElement();
			NodeList dataloaderList = docElement.getElementsByTagName(XML_TAG_DATALOADER_LIST);
			if(dataloaderList != null && dataloaderList.getLength() > 0){
				Element dataloaderListElement = (Element) dataloaderList.item(0);
				NodeList dataloaderNodes = dataloaderListElement.getElementsByTagName(XML_TAG_DATALOADER);
				if(dataloaderNodes != null){
					for(int i = 0; i < dataloaderNodes.getLength(); i++){
						Element dataloaderElement = (Element)dataloaderNodes.item(i);
						if(dataloaderElement.getAttribute(XML_TAG_SOURCE).equalsIgnoreCase(source) && dataloaderElement.getAttribute(XML_TAG_RFCDESTINATION).equalsIgnoreCase(rfcDest)) {
							// The copy is a deep import so the node is owned by doc before it is
							// inserted.
							Node importSchedInf = doc.importNode(schedulerInfo.getSchedulerParametersNode(), true);
							NodeList schedulerNodes = dataloaderElement.getElementsByTagName("SchedulerParameters");
							if(schedulerNodes!=null && schedulerNodes.getLength() > 0){
								dataloaderElement.replaceChild(importSchedInf , schedulerNodes.item(0));
								}
							else{
								dataloaderElement.appendChild(importSchedInf);
								}
							break;
							}
						}
					}
				}
		
			// Written in every case once the document was loaded, which releases the write lock
			// even when no entry matched.
			writeXMLDocument(doc);
			}
		}
	
	/**
	 * Serialises doc over dataloaderInfo.xml and always releases the file lock. Every method that
	 * called getXMLDocument(true) relies on this call to end its hold.
	 */
	protected static void writeXMLDocument(Document doc){
		// normalize merges adjacent text nodes and drops empty ones left by the edits before
		// output.
		doc.getDocumentElement().normalize();
		FileOutputStream out = null;
		OutputStreamWriter writer = null;
		try 
		  {
		  	try
			{
				// Resolving the resource first makes a location failure throw before any output
				// stream is opened, so the existing file is left intact in that case.
				URL url = StaticFileLocationHandler.getDataloaderResource( "dataloaderInfo.xml" );
				com.sap.sxe.db.info.DatabaseInfoContainer.getFileName( url );
			}
			catch ( Exception ex ) 
			{
				m_location.traceThrowableT( 500, "Exception Details", ex );
				throw new SXERuntimeException(ex);
			}
			  
			  // Opening the stream truncates the existing file at once. A later transform error
			  // therefore leaves a short or empty dataloaderInfo.xml, and the transformer error
			  // is traced and thrown to the caller.
			  out = new FileOutputStream(getFileName("dataloaderInfo.xml"));
			
		  	
		  	// OutputStreamWriter without a charset argument encodes with the platform default
		  	// charset.
		  	writer = new OutputStreamWriter(out); 
		  	try { 	  
				 TransformerFactory transformerFactory = TransformerFactory.newInstance();
				 // Secure processing is enabled on the factory before the identity transformer is
				 // created.
				 transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			 Transformer transformer =transformerFactory.newTransformer(); 
			 transformer.transform(new DOMSource(doc), new StreamResult(writer)); 
		  	 
			 }
		  	 catch (TransformerConfigurationException tce) {
		  		m_location.traceThrowableT( 500, "Exception Details", tce ); 
		  		throw new SXERuntimeException(tce);
		  		}
		  	catch (TransformerException te) {
		  		m_location.traceThrowableT( 500, "Exception Details", te );
		  		throw new SXERuntimeException(te);
		  		} 
		  	} 
		  	catch (FileNotFoundException ex) 
		  	{
			// The target path could not be opened for writing; the file was not truncated in this
			// case.
			throw new SXERuntimeException("dataloaderInfo.xml  not found");
			}
		  	catch (Exception ex) {
			ExceptionLog.getInstance().exception(_category, 500, ex);
			m_location.traceThrowableT( 500, "Exception Details", ex );
			throw new SXERuntimeException("Error generating xml file dataloaderInfo.xml: " + ex.getMessage());
			} 
		  	finally { 
		  	// Releases the lock on success and on every exception path, after which any caller may
		  	// take it.
		  	unlock();
		  	try { 
		  		// The writer is closed before the raw stream so characters it still buffers are
		  		// flushed into the file first.
		  		if (writer != null){
		  			writer.close();
		  			}
		  		} 
		  	catch (IOException e) {
		  		ExceptionLog.getInstance().exception(_category, 500, e);
				e.printStackTrace();
		  		} 
		  	try {
		  		if (out != null){
		  			out.close();
					}
		  		} 
		  	catch (IOException e) {
		  		ExceptionLog.getInstance().exception(_category, 500, e);
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Collects every Property descendant of the node into Name to Value pairs. An empty Properties
	 * is returned for a null node or when none are found.
	 */
	private static Properties getProperties(Node propertySet) {
		Properties properties = new Properties();
		if(propertySet != null){
			NodeList propertyNodes = ((Element)propertySet).getElementsByTagName(XML_TAG_PROPERTY);
			if(propertyNodes != null){
				for(int k = 0; k < propertyNodes.getLength(); k++){
					Node propertyNode = propertyNodes.item(k);
					if (propertyNode != null && propertyNode.getNodeType() == Node.ELEMENT_NODE){
						Element propertyElement = (Element)propertyNode;
						// Properties.put overwrites, so when two Property elements share a Name,
						// the later one in document order wins.
						properties.put(propertyElement.getAttribute(XML_TAG_NAME), propertyElement.getAttribute(XML_TAG_VALUE));
						}
					}
				}
			}
		return properties;
		}

	/**
	 * Stamps the current date from MyLocale.getDate as the stop date of one phase that has started
	 * but not stopped, then saves.
	 */
	public static void saveStopDate(String source, String rfcDest) {
		String date = MyLocale.getDate();
		boolean mod = false;
		
		DataLoaderInfo info = getDataLoader(source, rfcDest);
		
		// Phases are checked in the order delta, dictionary, custom, condition, material, sce, and
		// only the first open one is closed. Example: with STARTDELTA and STARTCUSTOM set and both
		// stops empty, only STOPDELTA receives the date.
		if(info.getStartDateDelta().length() > 0 && info.getStopDateDelta().length() == 0){
			info.setStopDateDelta(date);
			mod = true;
			} 
		else if(info.getStartDateDictionnary().length() > 0 && info.getStopDateDictionnary().length() == 0){
			info.setStopDateDictionnary(date);
			mod = true;
			}
		else if(info.getStartDateCustom().length() > 0 && info.getStopDateCustom().length() == 0){
			info.setStopDateCustom(date);
			mod = true;
			} 
		else if(info.getStartDateCondition().length() > 0 && info.getStopDateCondition().length() == 0){
			info.setStopDateCondition(date);
			mod = true;
			} 
		else if(info.getStartDateMaterial().length() > 0 && info.getStopDateMaterial().length() == 0){
			info.setStopDateMaterial(date);
			mod = true;
			} 
		else if(info.getStartDateSce().length() > 0 && info.getStopDateSce().length() == 0){
			info.setStopDateSce(date);
			mod = true;
			} 
		// Nothing is written when every started phase already has a stop date. save takes the
		// write lock itself and rereads the file, so the lock is not held between the read above
		// and the write.
		if(mod){
			save(info);
			}
		}
}
