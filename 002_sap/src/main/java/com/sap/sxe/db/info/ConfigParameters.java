package com.sap.sxe.db.info;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.exc.IsLogged;
import com.sap.sxe.sys.exc.SXEException;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.util.properties.PropertyManager;
import com.sap.sxe.util.timer.TimerFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Pure static holder with no instance state; constants such as SERVER_DEFAULT_LOGFILE and
 * DISP_DEFAULT_LOGFILE, used for log file defaults in getServerParameters, are inherited from
 * ParameterConstants.
 */
public class ConfigParameters implements ParameterConstants {

    private final static ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(ConfigParameters.class);
    /**
     * Element and attribute names of the XML layout. "Server" serves both as the element holding
     * server properties and as an attribute of non-basis Database elements. getElementsByTagName
     * matches elements only, so the two uses never collide when reading.
     */
    private final static String XML_TAG_PARAMETERS = "Parameters";
    private final static String XML_TAG_SERVER_NODE = "Server";
    private final static String XML_TAG_DATABASE_LIST = "DatabaseList";
    private final static String XML_TAG_DATABASE = "Database";
    private final static String XML_TAG_IS_BASIS_SYSTEM = "IsBasisSystem";
    private final static String XML_TAG_IS_R3_SYSTEM = "IsR3System";
    private final static String XML_TAG_ALIAS = "Alias";
    private final static String XML_TAG_SYSTEMID = "SystemId";
    private final static String XML_TAG_MESSAGESERVER = "MessageServer";
    private final static String XML_TAG_GROUP = "Group";
    private final static String XML_TAG_APPLICATIONSERVER = "ApplicationServer";
    private final static String XML_TAG_SYSTEMNO = "SystemNo";
    private final static String XML_TAG_ISSERVERCONNECTION = "IsServerConnection";
    private final static String XML_TAG_SYSTEM = "System";
    private final static String XML_TAG_SERVER = "Server";
    private final static String XML_TAG_DATABASENAME = "DatabaseName";
    private final static String XML_TAG_PORT = "Port";
    private final static String XML_TAG_DATABASE_ACTIVE = "DatabaseActive";
    private final static String XML_TAG_CLIENT = "Client";
    private final static String XML_TAG_CLIENT_NO = "ClientNo";
    private final static String XML_TAG_USER = "User";
    private final static String XML_TAG_PASSWORD = "Password";
    private final static String XML_TAG_CLIENT_ACTIVE = "ClientActive";
    private final static String XML_TAG_CLIENT_ENABLED = "ClientEnabled";
    private final static String XML_TAG_ENGINE_PARAMETERS = "EngineParameters";
    private final static String XML_TAG_DEPRECATED_PRICING_PARAMETERS = "PricingParameters";
    private final static String XML_TAG_TTE_PARAMETERS = "TteParameters";
    private final static String XML_TAG_DOCUMENT_PARAMETERS = "DocumentParameters";
    private final static String XML_TAG_DOCUMENT_HDR_ATTRIBUTES = "DocumentHeaderAttributes";
    private final static String XML_TAG_HEADER_ATTRIBUTE = "HeaderAttribute";
    private final static String XML_TAG_DOCUMENT_HDR_ATTRIBUTE_NAME = "AttributeName";
    private final static String XML_TAG_DOCUMENT_HDR_ATTRIBUTE_VALUE = "AttributeValue";
    private final static String EMPTY_STRING = "";
    private final static String XML_TAG_NAME = "Name";
    private final static String XML_TAG_VALUE = "Value";
    private final static String XML_TAG_PROPERTY = "Property";
    private final static String XML_TAG_TASK = "Task";
    private final static String XML_TAG_TASK_APPLICATION = "Application";
    private final static String XML_TAG_TASK_USAGE = "Usage";
    /**
     * FILE_NAME_XML and PARAM_NAME_XML hold the same name. The DTD name is only used to find the
     * class path directory in which getXMLDocument looks for parameters.xml as a fallback.
     */
    public static final String FILE_NAME_XML = "parameters.xml";
    public static final String PARAM_NAME_XML = "parameters.xml";
    public static final String DIR_NAME_DTD = "parameters.dtd";
    public static final String PARAM_NAME_DTD = "parameters.dtd";
    /**
     * Holds the name of the configuration file. It starts as the bare name and may be replaced by
     * an absolute path once getXMLDocument falls back to the class path location. save, saveString
     * and the log messages then use that value.
     */
    private static String c_fileName = "";
    private static boolean _gotFileName = false;
    /**
     * Parsed configuration tree, shared by all readers. It is only valid while _gotXMLDocument is
     * true; checkFile clears that flag so the next reader parses again.
     */
    private static org.w3c.dom.Document _XMLDocument = null;
    public static boolean _gotXMLDocument = false;
    private static DatabaseInfo m_activeDatabaseInfo = null;
    /**
     * Stays null until initDatabaseInfos first runs under the class lock. After that it is changed
     * only by addDatabaseInfo and removeDatabaseInfo, and checkFile does not reload it.
     */
    private static Vector c_databaseInfos = null;
    /**
     * This object is replaced, not cleared, by getServerParameters, checkFile and setXMLFile. A
     * caller holding an older reference keeps the old values.
     */
    private static Properties c_serverParameters = new Properties();
    private static boolean _gotServerParameters = false;
    private static Properties c_tteParameters = new Properties();
    private static boolean _gotTteParameters = false;
    /**
     * When true, getXMLDocument parses m_XMLFileContents instead of opening a file or resource.
     */
    private static boolean m_readFromString = false;
    private static String m_XMLFileContents = null;
    /**
     * Milliseconds; used both as the initial delay and as the period of the file check timer, so
     * the first check runs one minute after observation starts.
     */
    private static final int FILE_CHECK_DELAY = 60000;
    /**
     * Modification time baseline for checkFile. startObservingConfigFile sets it to the current
     * time, so only changes made after observation starts trigger an event.
     */
    private static long _fileLastModified = -1;
    /**
     * Registered ParameterChangeListener objects, called in insertion order. Adding and removing
     * happen under the class lock.
     */
    private static ArrayList _listeners = new ArrayList();

	/**
	 * Second logging handle for the same class. existXMLDocument, save, getDatabaseInfo and the
	 * parser setup in saveAsString log through it; the other methods use LOCATION.
	 */
	private static final ILoggingHandle m_location = LoggingServiceFactory
            .getLoggingHandle(ConfigParameters.class);

    /**
     * Compares INSTALLATION_TYPE case-insensitively with "msa". This loads the server parameters
     * on first use, and it does so even when no parameters.xml resource exists, unlike
     * isPDAInstallation.
     */
    public static boolean isMSAInstallation() {
        boolean retVal = false;

        if (getInstallationType().equalsIgnoreCase("msa")) {
            retVal = true;
        }

        return retVal;
    }
    
    /**
     * Both flags cache the outcome of the first existXMLDocument call for the life of the class;
     * checkFile does not reset them.
     */
    private static boolean checkedForXMLDoc = false;
    
    private static boolean existsXMLDoc = false;
    
    /**
     * Reports whether parameters.xml can be opened as a resource next to this class. The stream is
     * closed at once and only its presence is recorded.
     */
    private static boolean existXMLDocument()
    {

        if(checkedForXMLDoc)
            return existsXMLDoc;
        
        boolean retVal = false;
        InputStream is = null;

        try {
            is = ConfigParameters.class
                    .getResourceAsStream(ConfigParameters.FILE_NAME_XML);

            if (is != null) {
                retVal = true;
                is.close();
            }
        } catch (FileNotFoundException e) {
            retVal = false;
        } catch (IOException ex) {
            m_location.traceThrowableT(500, "Exception Details", ex);
        }

        // The result is cached even when close fails. In that case retVal is already true, the
        // IOException is logged, and true is remembered.
        existsXMLDoc = retVal;
        checkedForXMLDoc = true;
        
        return retVal;
    }    

    /**
     * Guards with existXMLDocument first, so without a parameters.xml resource this returns false
     * without parsing anything. Otherwise it compares INSTALLATION_TYPE case-insensitively with
     * "pda".
     */
    public static boolean isPDAInstallation() {
        boolean retVal = false;
        
		if (!existXMLDocument()) {
			return retVal;
		}
        if (getInstallationType().equalsIgnoreCase("pda")) {
            retVal = true;
        }

        return retVal;
    }

    /**
     * Reading this triggers the one-time load of the server parameters. "standard" is returned
     * when the Server element has no INSTALLATION_TYPE property or when the document could not be
     * read.
     */
    public static String getInstallationType() {
        return getServerParameters().getProperty(
                "INSTALLATION_TYPE", "standard");
    }

    /**
     * Overrides the cached active database that getActiveDatabaseInfo would otherwise derive from
     * the DatabaseActive flags. Passing null makes the next call search the list again.
     */
    public static void setActiveDatabaseInfo(DatabaseInfo activeDatabaseInfo) {
        m_activeDatabaseInfo = activeDatabaseInfo;
    }

    /**
     * Sets c_fileName to the bare file name on the first call only. getXMLDocument assigns
     * c_fileName again, and may replace it with a full path, so later calls return that path. For
     * example, after the fallback they return "/x/parameters.xml" instead of "parameters.xml".
     */
    private static String getFileName() {
        if (_gotFileName)
        {
            return c_fileName;
        }

        _gotFileName = true;
        c_fileName = FILE_NAME_XML;

        return c_fileName;

    }

    /**
     * Parses the configuration once and returns the cached tree on later calls; synchronized so
     * that concurrent first calls do not parse twice. Parse and I/O errors propagate to the caller
     * as the declared checked exceptions.
     */
    private static synchronized Document getXMLDocument()
            throws ParserConfigurationException, IOException, SAXException {
        if (_gotXMLDocument) {
            return _XMLDocument;
        }

        // The flag is set before parsing. If parsing throws, later calls return the previous or
        // null document without retrying until checkFile clears the flag.
        _gotXMLDocument = true;

        InputStream is = null;

        try {
            // File mode: the dataloader resource is tried first, and only if it yields no stream
            // is the class path location used.
            if (m_readFromString == false) {
                c_fileName = getFileName();

               	is = StaticFileLocationHandler.getDataloaderResourceAsStream(PARAM_NAME_XML);
                	
               	if (is == null) {
                   // fall back to a parameters.xml next to the parameters.dtd on the class path
                   URL loc = com.sap.sxe.db.info.ConfigParameters.class
                           .getClassLoader().getResource(PARAM_NAME_DTD);
                   // Replaces the DTD file name at the end of the resource URL path with
                   // parameters.xml. Example: "/x/conf/parameters.dtd" becomes
                   // "/x/conf/parameters.xml", and that path is also kept in c_fileName.
                   c_fileName = loc.getFile().substring(0,loc.getFile().lastIndexOf(PARAM_NAME_DTD))+ PARAM_NAME_XML;

                   File file = new File(c_fileName);
                   // Creates an empty file only when none exists; an existing file is left
                   // untouched and then opened for parsing.
                   file.createNewFile(); // will not overwrite existing file

                   is = new FileInputStream(c_fileName);
               	}

                // Validation is off, and external general and parameter entities are not loaded,
                // so the parse reads only the given stream.
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setValidating(false);
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                // Get the parser
                DocumentBuilder builder = factory.newDocumentBuilder();

                // Parse the input to produce a Document object
                _XMLDocument = builder.parse(is);
            } else {
                // String mode: String.getBytes uses the platform default charset, so the contents
                // are re-encoded before parsing rather than read with the encoding declared in the
                // XML.
                ByteArrayInputStream bis = new ByteArrayInputStream(
                        m_XMLFileContents.getBytes());

                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                factory.setValidating(false);
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                // Get the parser
                DocumentBuilder builder = factory.newDocumentBuilder();

                // Parse the input to produce a Document object
                _XMLDocument = builder.parse(bis);
                bis.close();
            }
        } finally {
            // Closes the file or resource stream on every path; in string mode is stays null and
            // the byte stream was closed above.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LOCATION.traceThrowableT(
                        500,
                        "Error closing input stream",
                        e
                );
            }
        }

        return _XMLDocument;
    }    

    /**
     * Writes the database list, the server parameters and the TTE parameters to parameters.xml;
     * a null set is left out. Exceptions outside the listed types are only logged, and the method
     * still returns true.
     */
    public static boolean save(Vector databaseInfo, Properties serverProperties,
            Properties tteProperties) throws SXEException {
        FileOutputStream out = null;

        try {
            // Tries to resolve the dataloader location of the file. If that lookup throws, the
            // exception is logged unless it is IsLogged, and fileName keeps the value of
            // getFileName(); a bare name then resolves against the working directory.
            String fileName=getFileName();
            
            try{              
	          	URL url = StaticFileLocationHandler.getDataloaderResource(fileName);
	          	fileName = DatabaseInfoContainer.getFileName(url);
          	}  catch(Exception ex){
          		if(!(ex instanceof IsLogged)){
            	  m_location.traceThrowableT(500, "Exception Details", ex);
          		}                             
          	}  
            
            // FileOutputStream truncates an existing file immediately, before the new tree has
            // been built or serialized.
            out = new FileOutputStream(fileName);
            OutputStreamWriter writer = new OutputStreamWriter(out);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);

            DocumentBuilder builder = factory.newDocumentBuilder();
            org.w3c.dom.Document doc = builder.newDocument();
            // The written layout is a Parameters root holding DatabaseList, then an optional
            // Server set, then an optional TteParameters set. The readers find each section by tag
            // name, so they do not depend on this order.
            Element rootElement = doc.createElement(XML_TAG_PARAMETERS);

            doc.appendChild(rootElement);

            // databaseInfo must not be null, because generateDatabaseNodes enumerates it directly;
            // serverProperties and tteProperties may be null and are then left out.
            generateDatabaseNodes(doc, rootElement, databaseInfo);
            if (serverProperties != null) {
                rootElement.appendChild(writeProperties(doc, XML_TAG_SERVER_NODE, serverProperties));
            }
            generateTteNode(doc, rootElement, tteProperties);

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // Secure processing limits what the JDK transformer may do while serializing; the
            // output for a plain DOM tree is unchanged.
            transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);

            Transformer transformer = transformerFactory.newTransformer();
          
            // Indented output here, unlike saveAsString, which serializes without this property.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
         
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            
            // Closing the writer flushes its buffered characters to the file before out is closed.
            // The finally block closes out again, which has no further effect.
            writer.close();
            out.close();
        }  catch (ParserConfigurationException pce) {
            throw new SXEException("Error generating xml file " + PARAM_NAME_XML
                    + ": " + pce.getMessage());
        } catch (TransformerConfigurationException tce) {
            throw new SXEException("Error generating xml file " + PARAM_NAME_XML
                    + ": " + tce.getMessage());
        } catch (TransformerException te) {
            throw new SXEException("Error generating xml file " + PARAM_NAME_XML
                    + ": " + te.getMessage());
        } catch (FileNotFoundException ex) {
            // Listed before the IOException catch because FileNotFoundException is a subclass; it
            // is raised when the file cannot be created or opened for writing.
            throw new SXEException(PARAM_NAME_XML + "  not found");
        } catch (IOException ex) {
            throw new SXEException("Error generating xml file " + PARAM_NAME_XML
                    + ": " + ex.getMessage());
        }catch (DOMException ex) {
            throw new SXEException("Error generating trace file " + PARAM_NAME_XML
                    + ": " + ex.getMessage());
        } catch (Exception e) {
          if(!(e instanceof IsLogged)){
              m_location.traceThrowableT(500, "Exception Details", e);
          }                
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    LOCATION.traceThrowableT(
                            500,
                            "Error closing output stream",
                            ex
                    );
                }
            }
        }

        return true;
    }  

    /**
     * Writes one Database element per DatabaseInfo, in vector order, under a new DatabaseList
     * element. Which attributes appear depends on the basis flag and the connection type,
     * mirroring the three constructors used in readDatabaseInfos.
     */
    private static void generateDatabaseNodes(org.w3c.dom.Document doc, Element rootElement,
        Vector DbInfos) {        
        Element databaseList = doc.createElement(XML_TAG_DATABASE_LIST);

        rootElement.appendChild(databaseList);

        Enumeration enumeration = DbInfos.elements();

        while (enumeration.hasMoreElements()) {      	
            // Fresh empty defaults for each entry, so a null getter writes an empty attribute
            // rather than a value from the previous database.
            String systemID="",messageServer="",group="",applicationServer="",systemNo="",isServerConnection="";
            String isActive = "",system = "",server = "",database = "",port = "";
           
            DatabaseInfo databaseInfo = (DatabaseInfo) enumeration.nextElement();
            Element databaseElement = doc.createElement(XML_TAG_DATABASE);            
            databaseElement.setAttribute(XML_TAG_ALIAS, databaseInfo.getAlias());
            databaseElement.setAttribute(XML_TAG_IS_BASIS_SYSTEM, databaseInfo.getIsBasisSystem());
            databaseElement.setAttribute(XML_TAG_IS_R3_SYSTEM, databaseInfo.getIsR3System());           
           
            if (databaseInfo.getIsActive() != null) {
                isActive = databaseInfo.getIsActive();
            }
            
            // getIsBasisSystem must not return null, since equalsIgnoreCase is called on it. Any
            // case of "true" selects the basis branch.
            if((databaseInfo.getIsBasisSystem()).equalsIgnoreCase(String.valueOf(true))) {
                    
                if(databaseInfo.getIsServerConnection()!=null)
                        isServerConnection = databaseInfo.getIsServerConnection();

                    // Always written for basis systems, as an empty string when unset. On read, an
                    // empty value selects the message-server constructor.
                    databaseElement.setAttribute(XML_TAG_ISSERVERCONNECTION,isServerConnection);
                    
                    if (databaseInfo.getSystemID() != null) {
                    	systemID = databaseInfo.getSystemID();
                    }
                            
                    // SystemId is written in both the direct server connection branch and the
                    // message-server branch.
                    if(isServerConnection.equalsIgnoreCase(String.valueOf(true))) {
                      
                        if(databaseInfo.getApplicationServer()!=null)
                            applicationServer = databaseInfo.getApplicationServer();
            
                        if(databaseInfo.getSystemNo()!=null) 
                            systemNo = databaseInfo.getSystemNo();
            
                        // Direct server connection. For example, IsServerConnection "true",
                        // application server "host1" and system number "00" give
                        // ApplicationServer="host1", SystemNo="00" and SystemId as set.
                        databaseElement.setAttribute(XML_TAG_APPLICATIONSERVER,applicationServer);
                        databaseElement.setAttribute(XML_TAG_SYSTEMNO,systemNo);
                        databaseElement.setAttribute(XML_TAG_SYSTEMID, systemID);
                                    
                     } else {
                         // Message-server connection; any IsServerConnection value other than a
                         // case variant of "true", including empty, lands here.
                         if(databaseInfo.getMessageServer()!=null)
                             messageServer = databaseInfo.getMessageServer();
            
                         if(databaseInfo.getGroup()!=null) 
                           group = databaseInfo.getGroup();                   

                         databaseElement.setAttribute(XML_TAG_SYSTEMID, systemID);
                         databaseElement.setAttribute(XML_TAG_MESSAGESERVER,messageServer);
                         databaseElement.setAttribute(XML_TAG_GROUP,group);                    
                     }
             } else {      
                  // Non-basis entries use a plain database connection with System, Server,
                  // DatabaseName and Port attributes; the basis-only attributes are not written.
                  if(databaseInfo.getSystem() != null) 
                      system = databaseInfo.getSystem();
            
                  if(databaseInfo.getServer() != null)
                      server = databaseInfo.getServer();
            
                  if(databaseInfo.getDatabase() != null)
                      database = databaseInfo.getDatabase();
            
                  if(databaseInfo.getPort() != null)
                      port = databaseInfo.getPort();
         
                  databaseElement.setAttribute(XML_TAG_SYSTEM,system);
                  databaseElement.setAttribute(XML_TAG_SERVER,server);
                  databaseElement.setAttribute(XML_TAG_DATABASENAME,database);
                  databaseElement.setAttribute(XML_TAG_PORT,port);                    
             }

             // Written for every entry, as empty when the getter returns null.
             // getActiveDatabaseInfo treats only "true" in any case as active.
             databaseElement.setAttribute(XML_TAG_DATABASE_ACTIVE, isActive);
             databaseList.appendChild(databaseElement);
             // Clients are appended after the database attributes are complete, as Client children
             // of this Database element.
             generateClientNodes(doc, databaseElement, databaseInfo);            
        }
    }

    /**
     * Adds the TteParameters element only when a set is given; with null, the element is absent
     * and getTteParameters then finds nothing on the next read.
     */
    private static void generateTteNode(org.w3c.dom.Document doc, Element rootElement,Properties tteParameters) {        
        if (tteParameters != null) {
            Element tteElement = writeProperties(
                    doc,
                    XML_TAG_TTE_PARAMETERS,
                    tteParameters
            );

            rootElement.appendChild(tteElement);
        }
    }

    /**
     * Writes one Client element per ClientInfo, each followed by its engine, document, task and
     * header attribute children. Active and enabled flags default to "false" when unset.
     */
    private static void generateClientNodes(org.w3c.dom.Document doc, Element databaseElement,
        DatabaseInfo databaseInfo) {
        String client = EMPTY_STRING;
        String user = EMPTY_STRING;
        // Never assigned after this line, so every Client element carries an empty Password
        // attribute. getClientInfos likewise builds each ClientInfo with an empty password.
        String pwEncrypt = EMPTY_STRING;
        String isActive = String.valueOf(false);
        String isEnabled = String.valueOf(false);

        Enumeration clients = databaseInfo.getClients();

        while (clients.hasMoreElements()) {
            ClientInfo clientInfo = (ClientInfo) clients.nextElement();
            Element clientElement = doc.createElement(XML_TAG_CLIENT);

            if (clientInfo.getClient() != null) {
                client = clientInfo.getClient();
            }

            if (clientInfo.getUser() != null) {
                user = clientInfo.getUser();
            }

            if (clientInfo.getIsActive() != null) {
                isActive = clientInfo.getIsActive();
            }

            if (clientInfo.getIsEnabled() != null) {
                isEnabled = clientInfo.getIsEnabled();
            }

            clientElement.setAttribute(XML_TAG_CLIENT_NO, client);
            clientElement.setAttribute(XML_TAG_USER, user);
            clientElement.setAttribute(XML_TAG_PASSWORD, pwEncrypt);
            clientElement.setAttribute(XML_TAG_CLIENT_ACTIVE, isActive);
            clientElement.setAttribute(XML_TAG_CLIENT_ENABLED, isEnabled);
            databaseElement.appendChild(clientElement);
            // Parameter children are written after the client's own attributes, as children of the
            // same Client element.
            generateParameterNodes(doc, clientElement, clientInfo, databaseInfo);
        }
    }

    /**
     * Adds each hidden key only when it is absent, puts it into the given set and returns that
     * same object. For example, a set without SESSION_TYPE gains SESSION_TYPE=ISA, while an
     * existing SESSION_TYPE=X stays X.
     */
    private static Properties addHiddenEngineParameters(
        Properties engineParameters, DatabaseInfo databaseInfo) {
        // fill in defaults for hidden engine parameters not set explicitly
        engineParameters.put(
                "SPE_INIT_PRICING_ENGINES",
                engineParameters.getProperty(
                        "SPE_INIT_PRICING_ENGINES",
                        String.valueOf(true)
                )
        );

        engineParameters.put(
                "SESSION_TYPE",
                engineParameters.getProperty(
                        "SESSION_TYPE",
                        "ISA"
                )
        );

        engineParameters.put(
                "SHOW_ALL_CONDITION_RECORDS",
                engineParameters.getProperty(
                        "SHOW_ALL_CONDITION_RECORDS",
                        String.valueOf(true)
                )
        );

        engineParameters.put(
                "STOPAT_FIRST_RECORDFOUND",
                engineParameters.getProperty(
                        "STOPAT_FIRST_RECORDFOUND",
                        String.valueOf(true)
                )
        );
        
        // FREEGOODS_ENABLED defaults to "true" for msa installations or basis systems and to
        // "false" otherwise. An explicit value in the set always wins over this default.
        String enableFreegoods = Boolean.FALSE.toString();
        if (ConfigParameters.isMSAInstallation() 
        		|| databaseInfo
                .getIsBasisSystem().equalsIgnoreCase(
                        Boolean.TRUE.toString())) {        	
        	enableFreegoods = Boolean.TRUE.toString();
        }
        engineParameters.put(
                "FREEGOODS_ENABLED",
                engineParameters.getProperty(
                        "FREEGOODS_ENABLED",
                        enableFreegoods
                )
        );

        return engineParameters;
    }
    
    /**
     * Emits one Task element per application and usage pair that has properties, tagged with
     * Application and Usage attributes. getSupportedUsages must return a non-null array for every
     * supported application, since it is iterated directly.
     */
    private static void generateTaskNodes(org.w3c.dom.Document doc, Element clientElement, ClientInfo clientInfo) {
        String[] applications = clientInfo.getSupportedApplications();
        
        if (applications != null) {
            for (String application : applications) {
                String[] usages = clientInfo.getSupportedUsages(application);
                
                for (String usage : usages) {
                    Properties taskParameters = clientInfo.getTaskProperties(application, usage);
        
                    if (taskParameters != null) {
                        Element taskElement = writeProperties(doc, XML_TAG_TASK, taskParameters);
                        taskElement.setAttribute(XML_TAG_TASK_APPLICATION, application);
                        taskElement.setAttribute(XML_TAG_TASK_USAGE, usage);
                        clientElement.appendChild(taskElement);
                    }
                }
            }
        }         
    }    

    /**
     * The children of a client are written in the order EngineParameters, DocumentParameters, Task
     * elements, then DocumentHeaderAttributes. The engine set is first filled with hidden
     * defaults.
     */
    private static void generateParameterNodes(org.w3c.dom.Document doc,
        Element clientElement, ClientInfo clientInfo, DatabaseInfo databaseInfo) {
        Properties engineParameters = clientInfo.getEngineParameters();
        engineParameters = addHiddenEngineParameters(
                engineParameters, databaseInfo);

        if (engineParameters != null) {
            Element engineElement = writeProperties(
                    doc,
                    XML_TAG_ENGINE_PARAMETERS,
                    engineParameters
            );

            clientElement.appendChild(engineElement);
        }

        Properties documentParameters = clientInfo.getDocumentParameters();

        if (documentParameters != null) {
            Element documentElement = writeProperties(
                    doc,
                    XML_TAG_DOCUMENT_PARAMETERS,
                    documentParameters
            );

            clientElement.appendChild(documentElement);
        }
        
        generateTaskNodes(doc, clientElement, clientInfo);
        Properties documentHeaderParameters = clientInfo.getDocumentHeaderAttributes();

        if (documentHeaderParameters != null) {
            Enumeration attributeNames = documentHeaderParameters.keys();
            // Header attribute names are sorted so repeated saves of the same data produce the
            // same element order; the keys must be Strings or the cast fails.
            String[] propertyNamesSorted = new String[documentHeaderParameters.size()];
            int i = 0;

            while (attributeNames.hasMoreElements()) {
                propertyNamesSorted[i] = (String) attributeNames.nextElement();
                i++;
            }

            Arrays.sort(propertyNamesSorted);

            Element documentHeaderElement = doc.createElement(XML_TAG_DOCUMENT_HDR_ATTRIBUTES);

            clientElement.appendChild(documentHeaderElement);

            for (String attributeName : propertyNamesSorted) {
                // The lookup default is only reached for a non-String value, which getProperty
                // does not return.
                String attributeValue = documentHeaderParameters.getProperty(
                        attributeName,
                        EMPTY_STRING
                );

                Element attributeElement = doc.createElement(XML_TAG_HEADER_ATTRIBUTE);

                attributeElement.setAttribute(
                        XML_TAG_DOCUMENT_HDR_ATTRIBUTE_NAME,
                        attributeName
                );

                attributeElement.setAttribute(
                        XML_TAG_DOCUMENT_HDR_ATTRIBUTE_VALUE,
                        attributeValue
                );

                documentHeaderElement.appendChild(attributeElement);
            }
        }
    }

    /**
     * Returns the first entry whose alias matches case-insensitively, skipping null entries. It
     * returns null when nothing matches, and also when any failure occurs, such as a null vector
     * or an entry with a null alias, after logging it.
     */
    public static DatabaseInfo getDatabaseInfo(Vector databaseInfos,
            String databaseAlias) {
        try {
            for (int i = 0; i < databaseInfos.size(); i++) {
                DatabaseInfo dbInfo = (DatabaseInfo) databaseInfos.elementAt(i);

                if (dbInfo != null) {
                    if (dbInfo.getAlias().equalsIgnoreCase(databaseAlias)) {
                        return dbInfo;
                    }
                }
            }

            return null;
        } catch (Exception e) {        	
            m_location.traceThrowableT(500, "Exception Details", e);

            return null;
        }
    }

    /**
     * Returns a clone of the cached Vector, so callers may add or remove entries without changing
     * the cache. The DatabaseInfo objects themselves are shared with the cache.
     */
    public static Vector getDatabaseInfos() {
        initDatabaseInfos();

        return (Vector) c_databaseInfos.clone();
    }
    
    /**
     * Lazy load under the class lock; readDatabaseInfos runs at most once, since even an empty
     * result is a non-null Vector.
     */
    private static void initDatabaseInfos() {
    	synchronized(ConfigParameters.class) {
    		if (c_databaseInfos == null) {
    			c_databaseInfos = readDatabaseInfos();
    		}
    	}        
    } 
    
	/**
	 * Replaces by alias. removeDatabaseInfo first drops an existing entry with the same alias and
	 * also ensures the list is loaded, so the add that follows never sees a null list.
	 */
	public static void addDatabaseInfo(DatabaseInfo info) {
		if (info == null) {
			return;
		}

		synchronized(ConfigParameters.class) {
			removeDatabaseInfo(info);
			c_databaseInfos.add(info);
		}
	}  
	
	/**
	 * Removes at most one entry, the first whose alias equals the given one ignoring case. Any
	 * further entries with that alias read from the file remain.
	 */
	public static void removeDatabaseInfo(DatabaseInfo info) {
		if (info == null) {
			return;
		}

		synchronized(ConfigParameters.class) {

			// initialize c_databaseInfos, if not yet done
			initDatabaseInfos();

			DatabaseInfo databaseInfoWithSameAlias = null;
			Enumeration enumeration = c_databaseInfos.elements();

			while (enumeration.hasMoreElements()) {
				DatabaseInfo databaseInfo = (DatabaseInfo) enumeration
						.nextElement();
				if (databaseInfo.getAlias().equalsIgnoreCase(info.getAlias())) {
					databaseInfoWithSameAlias = databaseInfo;
					break;
				}
			}

			if (databaseInfoWithSameAlias != null) {
				c_databaseInfos.remove(databaseInfoWithSameAlias);
			}
		}
	}  
    
    /**
     * Builds DatabaseInfo objects from the Database elements of the parsed document in document
     * order. On any exception it logs and returns the entries collected so far, so a bad entry
     * cuts the list short rather than failing the caller.
     */
    private static Vector readDatabaseInfos() {
        Document doc = null;
        Vector vectorDatabaseInfo = new Vector();

        try {

        	doc = getXMLDocument();

        	// The parsed document can be null here, when an earlier parse failed and the flag
        	// already marks it as loaded.
        	if (doc == null){
        		return vectorDatabaseInfo;
        	}
        	
            Element documentElement = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, so Database elements are found
            // wherever they sit, not only under DatabaseList.
            NodeList databaseNodes = documentElement.getElementsByTagName(XML_TAG_DATABASE);

            if (databaseNodes != null) {
                for (int i = 0; i < databaseNodes.getLength(); i++) {
                    DatabaseInfo databaseInfo = null;
                    Element databaseElement;
                    Node database = databaseNodes.item(i);

                    if ((database != null)
                            && (database.getNodeType() == Node.ELEMENT_NODE)) {
                        databaseElement = (Element) database;

                        // Selects among the same three layouts that generateDatabaseNodes writes:
                        // basis with a server connection, basis with a message server, and
                        // non-basis.
                        if ((databaseElement.getAttribute(XML_TAG_IS_BASIS_SYSTEM))
                                .equalsIgnoreCase(String.valueOf(true))) {
                            if ((databaseElement.getAttribute(XML_TAG_ISSERVERCONNECTION) != null)
                                    && (databaseElement.getAttribute(XML_TAG_ISSERVERCONNECTION)
                                            .equalsIgnoreCase(String.valueOf(true)))) {
                               // new Boolean(String) is true only for "true" in any case, so
                               // IsR3System="TRUE" gives true, while "" or "yes" give false.
                               databaseInfo = new DatabaseInfo(
                                            databaseElement.getAttribute(XML_TAG_ALIAS),
                                            databaseElement.getAttribute(XML_TAG_APPLICATIONSERVER),
                                            databaseElement.getAttribute(XML_TAG_SYSTEMNO),
                                            databaseElement.getAttribute(XML_TAG_DATABASE_ACTIVE),
                                            new Boolean(
                                                    databaseElement.getAttribute(XML_TAG_IS_R3_SYSTEM))
                                            .booleanValue());
                               
                              // The server-connection constructor takes no system ID, so it is set
                              // afterwards; the message-server constructor takes it as its second
                              // argument.
                              databaseInfo.setSystemID(
                            		    databaseElement.getAttribute(XML_TAG_SYSTEMID));
                            } else {
                                databaseInfo = new DatabaseInfo(
                                            databaseElement.getAttribute(XML_TAG_ALIAS),
                                            databaseElement.getAttribute(XML_TAG_SYSTEMID),
                                            databaseElement.getAttribute(XML_TAG_MESSAGESERVER),
                                            databaseElement.getAttribute(XML_TAG_GROUP),
                                            databaseElement.getAttribute(XML_TAG_DATABASE_ACTIVE),
                                            new Boolean(
                                                   databaseElement.getAttribute(XML_TAG_IS_R3_SYSTEM))
                                            .booleanValue()
                                            );
                            }
                            
                        } else {
                            databaseInfo = new DatabaseInfo(
                                        databaseElement.getAttribute(XML_TAG_ALIAS),
                                        databaseElement.getAttribute(XML_TAG_SYSTEM),
                                        databaseElement.getAttribute(XML_TAG_SERVER),
                                        databaseElement.getAttribute(XML_TAG_DATABASENAME),
                                        databaseElement.getAttribute(XML_TAG_PORT),
                                        databaseElement.getAttribute(XML_TAG_DATABASE_ACTIVE));
                        }

                        // Clients are attached before the entry is added, so a failure while
                        // reading clients drops this database and all later ones.
                        databaseInfo.setClients(getClientInfos(databaseElement));
                        vectorDatabaseInfo.addElement(databaseInfo);
                    }
                }
            }
        } catch (Exception e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error reading database infos " + c_fileName,
                    e
            );
        }

        return vectorDatabaseInfo;
    }

    /**
     * Picks and caches the first database whose DatabaseActive is "true" in any case. The cache
     * stays until setActiveDatabaseInfo changes it; checkFile does not clear it.
     */
    public static DatabaseInfo getActiveDatabaseInfo() {
        if (m_activeDatabaseInfo == null) {
            DatabaseInfo tmpActiveDatabaseInfo = null;
            Vector allDbInfoRecords = getDatabaseInfos();

            for (int i = 0; i < allDbInfoRecords.size(); i++) {
                if (((DatabaseInfo) allDbInfoRecords.elementAt(i))
                        .getIsActive().equalsIgnoreCase(String.valueOf(true))) {
                    tmpActiveDatabaseInfo = (DatabaseInfo) allDbInfoRecords.elementAt(i);

                    break;
                }
            }

            if (tmpActiveDatabaseInfo == null) {
                // Thrown when no entry is flagged active, including when the list is empty because
                // the file could not be read.
                throw new exc_internal_error("No active DatabaseInfo found!");
            } else {
                m_activeDatabaseInfo = tmpActiveDatabaseInfo;
            }
        }

        return m_activeDatabaseInfo;
    }

    /**
     * Reads the first Server element of the document into c_serverParameters once and then returns
     * the cached object. checkFile and setXMLFile clear the flag so the next call reads again.
     */
    public static Properties getServerParameters() {
        if (_gotServerParameters) {
            return c_serverParameters;
        }

        // Set before loading, so a failed read is not retried; the empty set remains cached until
        // a reset.
        _gotServerParameters = true;

        try {
        	Document doc = getXMLDocument();

        	if(doc == null){
        		return c_serverParameters;
        	}
        	
        	Element documentElement = doc.getDocumentElement();        		
            NodeList serverNodes = documentElement.getElementsByTagName(XML_TAG_SERVER_NODE);

            if (serverNodes != null) {
            	// Only the first Server element in document order is used, and Database attributes
            	// named Server are not elements, so they are never matched.
            	Node server = serverNodes.item(0);
            	
                if ((server != null) && (server.getNodeType() == Node.ELEMENT_NODE)) {
                	c_serverParameters = getProperties(server);
                    
                    if (!c_serverParameters.getProperty(
                            "FTP_PASSWORD_ISENCODED",
                            String.valueOf(true)).equals(
                            String.valueOf(false))) 
                    {
                        String ftpPassword = c_serverParameters.getProperty(
                                "FTP_PASSWORD",
                                EMPTY_STRING
                        );
                        
                        c_serverParameters.put("FTP_PASSWORD", ftpPassword);
                    }
                    if (!c_serverParameters.getProperty(
                        "ADMIN_PASSWORD_ISENCODED",
                        String.valueOf(true)).equals(
                                String.valueOf(false))) {
                       String adminPassword = c_serverParameters.getProperty(
                          "ADMIN_PASSWORD",
                           EMPTY_STRING
                       );      
                       c_serverParameters.put("ADMIN_PASSWORD", adminPassword);
                    }
                    if (!c_serverParameters.getProperty(
                            "SSL_KEYSTORE_PASSWORD_ISENCODED",
                            String.valueOf(true)).equals(
                            String.valueOf(false))) {
                           String sslKeystorePwd = c_serverParameters.getProperty(
                        		   "SSL_KEYSTORE_PASSWORD",
                               EMPTY_STRING
                           );      
                           c_serverParameters.put("SSL_KEYSTORE_PASSWORD", sslKeystorePwd);
                        }
                        if (!c_serverParameters.getProperty(
                        		"SSL_KEY_PASSWORD_ISENCODED",
                               String.valueOf(true)).equals(
                               String.valueOf(false))) {
                              String sslKeyPwd = c_serverParameters.getProperty(
                            	  "SSL_KEY_PASSWORD",
                                  EMPTY_STRING
                              );      
                              c_serverParameters.put("SSL_KEY_PASSWORD", sslKeyPwd);
                           }
                  
                    // default log file locations if no value is found in parameters.xml
                    if(c_serverParameters.getProperty("LOGFILE",EMPTY_STRING).equals(EMPTY_STRING))
                     {
                       // These defaults are only applied when a Server element exists; without one
                       // the set stays empty. A present but empty value counts as missing, since
                       // the lookup falls back to the empty string.
                       String server_logfile = SERVER_DEFAULT_LOGFILE;
                       c_serverParameters.put("LOGFILE", server_logfile);               
                     }
                    if(c_serverParameters.getProperty("DISPATCHER_LOGFILE",EMPTY_STRING).equals(EMPTY_STRING))
                    {   
                      c_serverParameters.put("DISPATCHER_LOGFILE", DISP_DEFAULT_LOGFILE);                    
                    }
                    if(c_serverParameters.getProperty("DATALOADER_LOGFILE",EMPTY_STRING).equals(EMPTY_STRING))
                    {
                      c_serverParameters.put("DATALOADER_LOGFILE", SERVER_DEFAULT_LOADER_LOGFILE);                    
                }
                }                
            }   
        } catch (Exception e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error getting server parameters from " + c_fileName,
                    e
            );
        }

        return c_serverParameters;
    }    
    
    /**
     * Looks up the client in the active database and returns its engine parameters. If there is no
     * active database or any lookup fails, it logs and returns an empty Properties instead of
     * throwing.
     */
    public static Properties getEngineParameters(String clientNo) {
        Properties prop = new Properties();

        try {
            // Stores the result back into the cache; the value is the same as the one
            // getActiveDatabaseInfo already cached.
            m_activeDatabaseInfo = getActiveDatabaseInfo();

            if ((m_activeDatabaseInfo != null)
                    && (m_activeDatabaseInfo.getClientInfo(clientNo) != null)) {
                prop = m_activeDatabaseInfo.getClientInfo(clientNo)
                    .getEngineParameters();
            }
        } catch (Exception e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error getting engine parameters " + c_fileName,
                    e
            );
        }

        return prop;
    }  
    
    /**
     * Unlike getEngineParameters, nothing here catches failures. The exc_internal_error from
     * getActiveDatabaseInfo and any failure on an unknown client reach the caller.
     */
    public static Hashtable getTaskParameters(String clientNo) {
    	return getActiveDatabaseInfo().getClientInfo(clientNo).getAllTaskProperties();
    }
        
    public static Properties getTaskParameters(String clientNo, String application, String usage) {
    	return getActiveDatabaseInfo().getClientInfo(clientNo).getTaskProperties(application, usage);
    }
    
    /**
     * Task maps are keyed by the string ClientInfo.getTaskKey builds from application and usage;
     * callers use this to read entries of getTaskParameters(String).
     */
    public static String getTaskKey(String application, String usage) {
    	return ClientInfo.getTaskKey(application, usage);
    }

    /**
     * Same lookup as getEngineParameters. Exceptions that are not IsLogged are wrapped in
     * SXEException only so that the wrapper is traced; IsLogged ones are dropped without a second
     * trace.
     */
    public static Properties getDocumentParameters(String clientNo) {
        Properties prop = new Properties();

        try {
            m_activeDatabaseInfo = getActiveDatabaseInfo();

            if ((m_activeDatabaseInfo != null)
                    && (m_activeDatabaseInfo.getClientInfo(clientNo) != null)) {
                prop = m_activeDatabaseInfo.getClientInfo(clientNo)
                    .getDocumentParameters();
            }
        } catch (Exception e) {
		       if(!(e instanceof IsLogged)){
		    	   try{
		    		   throw new SXEException(e);
		    	   }catch(SXEException s){
		    		   LOCATION.traceThrowableT(
		                       500,
		                       "Error getting document parameters info",
		                       s
		               );
		    	   }
		           
		       }    	
        }

        return prop;
    }
    
    /**
     * Reads the first TteParameters element once and caches it. checkFile does not clear this
     * cache, so later file changes are not picked up here.
     */
    public static Properties getTteParameters() {
        if (_gotTteParameters) {
            return c_tteParameters;
        }
        
        _gotTteParameters = true;

        try {
        	Document doc = getXMLDocument();

        	if(doc == null){
        		return c_tteParameters;
        	}
        	
        	Element documentElement = doc.getDocumentElement();        		        
            // Only the first TteParameters element is used; when there is none, c_tteParameters
            // stays the empty set it was initialised with.
            NodeList tteNode = documentElement.getElementsByTagName(XML_TAG_TTE_PARAMETERS);            
            if( tteNode == null){            	
            	return null;
            }
            Node tte = tteNode.item(0);          	
            if ((tte != null) && (tte.getNodeType() == Node.ELEMENT_NODE)) {              
            	c_tteParameters = getProperties(tte);
            }
        } catch (Exception e) {
        	if(!(e instanceof IsLogged)){
        		try{
    		    	   throw new SXEException(e);
    		       }catch(SXEException s){
                    LOCATION.traceThrowableT(
                            500,
                            "Error getting tte parameters",
                            s
                    );
     		   }        		
        	}
        }

        return c_tteParameters;
    }

    /**
     * Same pattern as getEngineParameters for the header attributes of one client: failures are
     * logged and an empty Properties is returned.
     */
    public static Properties getDocumentHeaderAttributes(String clientNo) {
        Properties prop = new Properties();

        try {
            m_activeDatabaseInfo = getActiveDatabaseInfo();

            if ((m_activeDatabaseInfo != null)
                    && (m_activeDatabaseInfo.getClientInfo(clientNo) != null)) {
                prop = m_activeDatabaseInfo.getClientInfo(clientNo)
                    .getDocumentHeaderAttributes();
            }
        } catch (Exception e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error in getDocumentHeaderAttributes",
                    e
            );
        }

        return prop;
    }

    /**
     * Treats every element child of the Database element as a client. Files written by
     * generateClientNodes contain only Client children here, and text nodes such as indentation
     * are skipped by the node type check.
     */
    private static Vector getClientInfos(Element databaseElement)
        throws IOException {
        Vector vectorClientInfo = new Vector(0);
        NodeList clientNodes = databaseElement.getChildNodes();

        if (clientNodes != null) {
            for (int j = 0; j < clientNodes.getLength(); j++) {
                ClientInfo clientInfo = null;
                Element clientElement = null;
                Node client;
                // Passwords are not read from the file; every ClientInfo gets this empty string.
                String pwDecrypt = "";

                client = clientNodes.item(j);

                if ((client != null)
                        && (client.getNodeType() == Node.ELEMENT_NODE)) {
                    clientElement = (Element) client;
                    // Argument order is user, password, client number, then active flag; missing
                    // attributes arrive as empty strings from getAttribute.
                    clientInfo = new ClientInfo(
                                clientElement.getAttribute(XML_TAG_USER),
                                pwDecrypt,
                                clientElement.getAttribute(XML_TAG_CLIENT_NO),
                                clientElement.getAttribute(XML_TAG_CLIENT_ACTIVE)
                            );
                    clientInfo.setIsEnabled(clientElement.getAttribute(
                            XML_TAG_CLIENT_ENABLED));
                    clientInfo.setEngineParameters(getEngineParameters(
                            clientElement));
                    clientInfo.setDocumentParameters(getDocumentParameters(
                            clientElement));
                    clientInfo.setDocumentHeaderAttributes(
                        getDocumentHeaderAttributes(clientElement));
                    clientInfo.setTaskProperties(getTaskParameters(clientElement));
                    vectorClientInfo.addElement(clientInfo);
                }
            }
        }

        return vectorClientInfo;
    }

    /**
     * Reads the first EngineParameters element below the client. When there is none, it falls back
     * to the deprecated PricingParameters name, and with neither it returns an empty set.
     */
    private static Properties getEngineParameters(Element clientElement) {
        Properties engineParameters = new Properties();
        NodeList parameterNodes = clientElement.getElementsByTagName(
                XML_TAG_ENGINE_PARAMETERS);

        if ((parameterNodes == null) || (parameterNodes.getLength() == 0)) {
            // try to get deprecated tag
            parameterNodes = clientElement.getElementsByTagName(
                    XML_TAG_DEPRECATED_PRICING_PARAMETERS);
        }

        if (parameterNodes != null) {
            Node engineNode = parameterNodes.item(0);

            if ((engineNode != null) && (engineNode.getNodeType() == Node.ELEMENT_NODE)) {
                engineParameters = getProperties(engineNode);
            }
        }

        return engineParameters;
    }
    
    /**
     * Collects every Task descendant into a map from the task key to its properties.
     * getElementsByTagName returns only elements, so the cast to Element holds.
     */
    private static Hashtable getTaskParameters(Element clientElement) {
    	Hashtable allTasks = new Hashtable();
        NodeList tasks = clientElement.getElementsByTagName(XML_TAG_TASK);

        for (int i=0; i < tasks.getLength(); i++) {
        	Element task = (Element)tasks.item(i);
        	String application = task.getAttribute(XML_TAG_TASK_APPLICATION);
        	String usage = task.getAttribute(XML_TAG_TASK_USAGE);
        	
        	// getAttribute returns an empty string, not null, for a missing attribute, so a Task
        	// without Application or Usage is still stored under a key built from empty parts.
        	if (application != null && usage != null) {
                Properties taskParameters = getProperties(tasks.item(i));
                
                if (taskParameters != null) {
                	allTasks.put(ClientInfo.getTaskKey(application,usage), taskParameters);
                }        		
        	}
        }
        
        return allTasks;
    }

    /**
     * Takes only the first DocumentParameters element below the client and returns an empty set
     * when there is none.
     */
    private static Properties getDocumentParameters(Element clientElement) {
        Properties documentParameters = new Properties();
        NodeList parameterNodes = clientElement.getElementsByTagName(
                XML_TAG_DOCUMENT_PARAMETERS);

        if ((parameterNodes != null) && (parameterNodes.item(0) != null)) {
            if (parameterNodes.item(0).getNodeType() == Node.ELEMENT_NODE) {
                documentParameters = getProperties(parameterNodes.item(0));
            }
        }

        return documentParameters;
    }

    /**
     * Reads the HeaderAttribute children of the first DocumentHeaderAttributes element into a
     * name-to-value set; an absent section gives an empty set.
     */
    private static Properties getDocumentHeaderAttributes(Element clientElement) {
        Properties documentHeaderAttributes = new Properties();
        NodeList parameterNodes = clientElement.getElementsByTagName(
                XML_TAG_DOCUMENT_HDR_ATTRIBUTES);

        if (parameterNodes != null) {
            Node documentHeaderAttribute = parameterNodes.item(0);

            if (documentHeaderAttribute != null) {
                NodeList headerAttributes = documentHeaderAttribute.getChildNodes();

                if (headerAttributes != null) {
                    for (int k = 0; k < headerAttributes.getLength(); k++) {
                        Node headerAttributeNode = headerAttributes.item(k);

                        if ((headerAttributeNode != null)
                                && (headerAttributeNode.getNodeType() == Node.ELEMENT_NODE)) {
                            Element headerAttributeElement = (Element) headerAttributeNode;
                            // A repeated AttributeName keeps the value of the last such element
                            // read.
                            documentHeaderAttributes.put(
                                headerAttributeElement.getAttribute(
                                       XML_TAG_DOCUMENT_HDR_ATTRIBUTE_NAME),
                                headerAttributeElement.getAttribute(
                                       XML_TAG_DOCUMENT_HDR_ATTRIBUTE_VALUE)
                            );
                        }
                    }
                }
            }
        }

        return documentHeaderAttributes;
    }

    /**
     * Collects every Property descendant of the node as a Name-to-Value pair. A later duplicate
     * name overwrites an earlier one: Name="A" with Value "1" and then Name="A" with Value "2"
     * leave A=2. The node must be an Element, since it is cast without a check.
     */
    private static Properties getProperties(Node propertySet) {
    	Properties properties = new Properties();

        if (propertySet != null) {
            NodeList propertyNodes = ((Element) propertySet).getElementsByTagName(
                XML_TAG_PROPERTY);

            if (propertyNodes != null) {
                for (int k = 0; k < propertyNodes.getLength(); k++) {
                    Node propertyNode = propertyNodes.item(k);

                    if ((propertyNode != null)
                            && (propertyNode.getNodeType() == Node.ELEMENT_NODE)) {
                        Element propertyElement = (Element) propertyNode;
                        properties.put(propertyElement.getAttribute(XML_TAG_NAME),
                            propertyElement.getAttribute(XML_TAG_VALUE));
                    }
                }
            }
        }

        return properties;
    }

    /**
     * Builds an element named propertySetName with one Property child per key, in sorted key
     * order. Null properties give null; an empty set gives an element with no children; a failure
     * is logged and gives null.
     */
    public static Element writeProperties(Document doc, String propertySetName,
    		Properties properties) {
        Element parentElement = null;

        try {
            if (properties != null) {
                Enumeration propertyNames = properties.keys();
                String[] propertyNamesSorted = new String[properties.size()];
                int i = 0;

                while (propertyNames.hasMoreElements()) {
                    propertyNamesSorted[i] = (String) propertyNames.nextElement();
                    i++;
                }

                // Sorting makes output stable regardless of hash order; for example keys {"B","A"}
                // produce Property A before Property B.
                Arrays.sort(propertyNamesSorted);
                parentElement = doc.createElement(propertySetName);

                for (String propertyName : propertyNamesSorted) {
                    String propertyValue = properties.getProperty(
                            propertyName,
                            EMPTY_STRING
                    );

                    Element propertyElement = doc.createElement(XML_TAG_PROPERTY);

                    propertyElement.setAttribute(XML_TAG_NAME, propertyName);
                    propertyElement.setAttribute(XML_TAG_VALUE, propertyValue);
                    parentElement.appendChild(propertyElement);
                }
            }

            return parentElement;
        } catch (Exception e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error writing properties " + c_fileName,
                    e
            );

            return null;
        }
    }

    /**
     * Listeners are notified by fireEvent, which checkFile calls on the timer thread when the file
     * changes.
     */
    public static void addChangeListener(ParameterChangeListener l) {
    	synchronized(ConfigParameters.class) {
    		_listeners.add(l);
    	}
    }

    public static void removeChangeListener(ParameterChangeListener l) {
    	synchronized(ConfigParameters.class) {
    		_listeners.remove(l);
    	}
    }
    
    /**
     * Calls each listener in registration order on the calling thread. An exception from a
     * listener stops the remaining listeners from being called.
     */
    protected static void fireEvent(ParameterChangeEvent event) {
        Iterator iter = _listeners.iterator();
        while (iter.hasNext()) {
            ParameterChangeListener l = (ParameterChangeListener)iter.next();
            l.parametersChanged(event);
        }
    }    

    /**
     * Sets the baseline to now and schedules checkFile every FILE_CHECK_DELAY milliseconds on the
     * shared timer from TimerFactory. Each call schedules another periodic task.
     */
    public static void startObservingConfigFile() {		
		_fileLastModified = System.currentTimeMillis();		
		
		Timer timer = TimerFactory.getInstance();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				checkFile();
			}
		}, FILE_CHECK_DELAY, FILE_CHECK_DELAY);
	}
    
    /**
     * Compares the file's modification time with the baseline and fires an event only when the
     * file is newer. A missing file, signalled by a null from PropertyManager.getFile, is skipped.
     */
    protected static void checkFile() {
		File f = PropertyManager.getFile(FILE_NAME_XML);
		
		if (f == null) {
			return;
		}		
		
		long lastModified = f.lastModified();	
		
		if (lastModified > _fileLastModified) {
			_fileLastModified = lastModified;
			// Only the server parameters and the parsed document are reset; the database list, TTE
			// parameters and active database keep their cached values.
			_gotServerParameters = false;
			_gotXMLDocument = false;
			c_serverParameters = new Properties();			
			fireEvent(new ParameterChangeEvent(f));
		}			
	}
    
    /**
     * Serializes the cached document, parsing it first if needed. Transformer errors are logged
     * and the text written so far is returned; other failures, such as a parse error, are logged
     * and give null.
     */
    public static String getXMLFileAsString(){
    	Document doc = null;   
    	StringWriter  stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter); 
		
		try {    	

			doc = getXMLDocument();
			               
	        try{
	            TransformerFactory transformerFactory = TransformerFactory.newInstance();
	            transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
	            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");

	            Transformer transformer = transformerFactory.newTransformer();
	            transformer.transform(new DOMSource(doc), new StreamResult(printWriter));	                    
	        }catch(TransformerConfigurationException tce){
	            LOCATION.traceThrowableT(
	                    500,
	                    "Error parsing " + c_fileName,
	                    tce
	            );        	
	        }catch(TransformerException te){
	            LOCATION.traceThrowableT(
	                    500,
	                    "Error parsing " + c_fileName,
	                    te
	            );        	        	
	        }	        
	        
	        // The PrintWriter is not flushed explicitly, but it writes straight into the
	        // StringWriter, so the buffer holds the transformer's output.
	        return stringWriter.getBuffer().toString();
	        
		} catch (Exception e) {
			LOCATION.traceThrowableT(
                    500,
                    "Error parsing " + c_fileName,
                    e
            );
			
			return null;
		}  	    	 
    }
    
    /**
     * A non-null string switches reading to string mode; null clears the contents but leaves the
     * mode as it was. The server parameters are reset, but the parsed document is not, so the
     * string is only parsed when getXMLDocument has not yet run or checkFile has cleared its flag.
     */
    public static void setXMLFile(String fileContents){        
        if( fileContents != null){
        	m_readFromString = true;
        }
        
        m_XMLFileContents = fileContents;
        c_serverParameters = new Properties();
        _gotServerParameters = false;     	
    }

    /**
     * Switches between file and string mode for the next parse. It does not reset any cache, and
     * string mode requires setXMLFile to have supplied non-null contents.
     */
    public static void readFromString(boolean b){            
        m_readFromString = b;
    }
      
    /**
     * Builds the same tree as save and returns it as unindented text, without touching the file.
     * If the parser or transformer cannot be set up, it logs and returns an empty string.
     */
    public static String saveAsString(Vector databaseInfo,
    		Properties serverProperties, Properties tteProperties) {    		
    	StringWriter  stringWriter = new StringWriter();
    	PrintWriter printWriter = new PrintWriter(stringWriter);     	 

        try {
            Document doc = null;

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setValidating(false);

                DocumentBuilder builder = factory.newDocumentBuilder();
                doc = builder.newDocument();
            } catch (ParserConfigurationException pce) {
            	m_location.traceThrowableT(500, "Exception Details", pce);
            }

            // Stays empty when the document could not be created or serialization failed.
            String xmlfile="";

            if (doc != null) {
                Element rootElement = doc.createElement(XML_TAG_PARAMETERS);
                doc.appendChild(rootElement);
                generateDatabaseNodes(doc, rootElement, databaseInfo);
                if (serverProperties != null) {
                    rootElement.appendChild(writeProperties(doc, XML_TAG_SERVER_NODE, serverProperties));
                }
                generateTteNode(doc, rootElement, tteProperties);                    

                try{
                	 TransformerFactory transformerFactory = TransformerFactory.newInstance();
                	 transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
               	     transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");

                     Transformer transformer = transformerFactory.newTransformer();
                     transformer.transform(new DOMSource(doc), new StreamResult(printWriter));
                     xmlfile = stringWriter.getBuffer().toString();
                }catch(TransformerConfigurationException tce){
                    LOCATION.traceThrowableT(
                            500,
                            "Error parsing " + c_fileName,
                            tce
                    );        	
                }catch(TransformerException te){
                    LOCATION.traceThrowableT(
                            500,
                            "Error parsing " + c_fileName,
                            te
                    );        	           	
                } finally {       	
            	// StringWriter.close declares IOException, which is why the outer catch exists;
            	// closing it has no effect on the buffer already read into xmlfile.
            	if (printWriter != null) {
            		printWriter.close();
            	}
            	if (stringWriter != null) {
            		stringWriter.close();
            	}        	

                }
            }
            return xmlfile;
        } catch (IOException e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error in saveAsString",
                    e
            );

            return null;
        }
    }
    
    /**
     * Writes the given text as-is, encoded with the platform default charset, to the current file
     * name. It returns false after logging if anything fails, including null contents.
     */
    public static boolean saveString(String xmlFileContents){
       FileOutputStream out = null;

        try {
            // Unlike save, there is no dataloader lookup here; the name is the bare file name or
            // the path getXMLDocument resolved earlier.
            c_fileName = getFileName();
            out = new FileOutputStream(c_fileName);            
            out.write( xmlFileContents.getBytes());                   
            out.close();
           return true;
       } catch (Exception e) {
            LOCATION.traceThrowableT(
                    500,
                    "Error writing " + c_fileName,
                    e
            );

            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LOCATION.traceThrowableT(
                            500,
                            "Error closing " + c_fileName,
                            e
                    );
                }
            }
        }      
    }

	/**
	 * Returns the database named by the DATABASEALIAS property of the TTE set, or the active
	 * database when the set or that property is absent. It returns null when the alias names no
	 * known database.
	 */
	public static DatabaseInfo getTteDatabaseInfo() {		
		Properties tteProp = new Properties();
		DatabaseInfo databaseInfo = null;
		String databaseAlias = null;
		Vector dbInfos = null;
		
		tteProp = getTteParameters();		
		if (tteProp == null) {
			return getActiveDatabaseInfo();
		}
		
		// The literal "EMPTYSTRING" is the marker for a missing property, so an alias actually
		// spelled that way, in any case, also falls back to the active database.
		databaseAlias = tteProp.getProperty("DATABASEALIAS","EMPTYSTRING");
		
		if (databaseAlias.equalsIgnoreCase("EMPTYSTRING")) {
			return getActiveDatabaseInfo();
		}
				
		try {
			dbInfos = getDatabaseInfos();
			// The alias matches case-insensitively against the current copy of the database list;
			// no match gives null rather than the active database.
			databaseInfo = getDatabaseInfo(dbInfos,databaseAlias);
		} catch (Exception e) {
			LOCATION.traceThrowableT(
                    500,
                    "Error writing " + c_fileName,
                    e
            );
		}

		return databaseInfo;
	}   
}
