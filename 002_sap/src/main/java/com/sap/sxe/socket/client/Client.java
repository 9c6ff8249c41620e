package com.sap.sxe.socket.client;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.socket.shared.ErrorCodes;
import com.sap.sxe.socket.shared.Header;
import com.sap.sxe.socket.shared.SSLSecurityMgr;
import com.sap.sxe.socket.shared.ServerConstants;
import com.sap.sxe.socket.shared.StringHeader;
import com.sap.sxe.util.zip.SAPZip;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.ZipException;

public class Client extends ClientSupport implements ErrorCodes, ServerConstants {  

  private static final String UNDEFINED = "<undefined>";  
  
  // Category definition
  private final static LocalizableCategory category = 
                        Categories.getCategory ("Client");
                        
  // Location definition
  private final static ILoggingHandle location = LoggingServiceFactory.getLoggingHandle(Client.class);

  // Result codes that can be returned from getDispatcherOrServerInfo
  public static final int INFO_DISPATCHER = 0;
  public static final int INFO_SERVER = 1;
  public static final int INFO_NOBODY = 2;
  public static final int INFO_FOREIGN = 3;
  public static final int INFO_DEAD = 4;
  public static final int INFO_UNKNOWN = 5;

  // File name for client properties.
  public static final String CLIENT_PROPERTY_FILE = "properties/client.properties";

  // socket connection to Server (or Dispatcher)
  Socket _socket;
  BufferedReader is;
  OutputStreamWriter os;
  String _host;
  int _port;
  String _encoding;
  boolean _compress;
  SAPZip _zip;
  protected String _attributes;
  
  
  /* use the tcpnodelay sent by ClientFactory */
  public boolean _useTCP_NO_DELAY = false;    //default value if not initialized 

  // properties when you use a client
  private static Properties _clientProperties;
  
  /* Security level for IPC Client */
  int _securityLevel;
   
  /* SSL security properties shared by all IPC clients */  
  protected static Properties sslClientSecurityProps = null;
  
  // Property keys for the security settings
  public static final String CLIENT_SECURITY = "security.level";  
  public static final String CLIENT_SSL_KEYSTORE_TYPE = "security.ssl.keystoreType";
  public static final String CLIENT_SSL_KEYSTORE_LOC = "security.ssl.keystoreLocation";
  public static final String CLIENT_SSL_KEYSTORE_PWD = "security.ssl.keystorePassword";
  public static final String CLIENT_SSL_KEY_ALIAS = "security.ssl.keyAlias"; 
  public static final String CLIENT_SSL_KEY_PWD = "security.ssl.keyPassword";
  /* Default keystore type */
  public static final String CLIENT_SSL_DEFAULT_KEYSTORE_TYPE = "JKS";
  
  /* Default Security Level for IPC Connection */
  public static final int CLIENT_DEFAULT_SECURITY = 0;
  
  // Dummy request used to check if a socket connection to the IPC Server can be created.
  public static final String DUMMY_REQUEST = "DUMMY-REQUEST";

	/**
	 * Builds the default connection attributes. The type defaults to "IPC", "client" is left out
	 * when it is null, and "userName" is always the JVM user.name property.
	 */
	public static Hashtable getConnectAttributes(String type, String client) {
		Hashtable attribs = new Hashtable();
		if (type == null) {
			type = "IPC";
		}
		attribs.put("type", type);
		if (client != null) {
			attribs.put("client", client);
		}
		attribs.put("userName", System.getProperty("user.name"));
		return attribs;
	}

 /**
  * Creates a Client for a Server running on the same Host as the client. Automatically loads the port
  * number and default encoding from <code>properties/client.properties</code>&nbsp;If this file does not
  * exist, loads the defaults (port 4444, Encoding UnicodeLittle).
  *
  * @exception ClientException Server is not reachable.
  */
  public Client() throws ClientException {
    this(null, -1, null, null, (Hashtable) null);
  }

 /**
  * Creates a Client for a given Host:Port. The port number
  * is loaded from <code>properties/client.properties</code>. If this file does not exist, loads the
  * defaults (port 4444). If encoding is not specified (<b>null</b>), the default is loaded from the
  * <code>properties/client.properties</code> file. If this file does not exist, it loads the
  * default encoding (UnicodeLittle).
  *
  * @param host Host where the Server is running.
  * @param port Port where the Server is listening.
  * @param encoding Which encoding should be used.
  * 
  * @exception ClientException Server is not reachable
  */
  public Client(String host, int port, String encoding) throws ClientException {
    this(host, port, encoding, null, (Hashtable) null);
  }

 /**
  * Creates a Client for a given Host:Port. The port number
  * is loaded from <code>properties/client.properties</code>. If this file does not exist, loads the
  * defaults (port 4444). If encoding is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, it takes the default encoding
  * (UnicodeLittle). If viaDispatcher is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, the connection is
  * established via the dispatcher.
  *
  * @param host Host where the Server is running.
  * @param port Port where the Server is listening.
  * @param encoding Which encoding should be used
  * @param viaDispatcher Should be connection established to a dispatcher?
  *
  * @exception ClientException
  */
  public Client(String host, int port, String encoding,
		Boolean viaDispatcher, Hashtable attributes)
    throws ClientException {

    this(host, port, encoding, viaDispatcher, attributes, null);
  }

 /**
  * Creates a Client for a given Host:Port. The port number
  * is loaded from <code>properties/client.properties</code>. If this file does not exist, loads the
  * defaults (port 4444). If encoding is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, it takes the default encoding
  * (UnicodeLittle). If viaDispatcher is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, the connection is
  * established via the dispatcher.
  *
  * @param host Host where the Server is running.
  * @param port Port where the Server is listening.
  * @param encoding Which encoding should be used
  * @param viaDispatcher Should be connection established to a dispatcher?
  *
  * @exception ClientException
  */
  public Client(String host, int port, String encoding,
		Boolean viaDispatcher, boolean useTcpnodelay, Hashtable attributes)
    throws ClientException {

    this(host, port, encoding, viaDispatcher, useTcpnodelay, attributes, null);
  }

 /**
  * Creates a Client for a given Host:Port. The port number
  * is loaded from <code>properties/client.properties</code>. If this file does not exist, loads the
  * defaults (port 4444). If encoding is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, it takes the default encoding
  * (UnicodeLittle). If viaDispatcher is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, the connection is
  * established via the dispatcher.
  *
  * @param host Host where the Server is running.
  * @param port Port where the Server is listening.
  * @param encoding Which encoding should be used
  * @param viaDispatcher Should be connection established to a dispatcher?
  *
  * @exception ClientException
  */
  public Client(String host, int port, String encoding,
		Boolean viaDispatcher, boolean useTcpnodelay, Hashtable attributes, Properties sslProps )
    throws ClientException {

    // The socket is already open here, so the no-delay flag is applied to it directly.
    this(host, port, encoding, viaDispatcher,attributes,sslProps);
    _useTCP_NO_DELAY = useTcpnodelay;
    category.infoT(location, "TCP_NO_DELAY from ClientFactory passed as "+_useTCP_NO_DELAY);
    try {
      _socket.setTcpNoDelay(_useTCP_NO_DELAY);
    } catch (SocketException e) {
      location.traceThrowableT(500, "Error setting TCP_NO_DELAY", e);
    }
  }
  
 
 /**
  * Creates a Client for a given Host:Port. The port number
  * is loaded from <code>properties/client.properties</code>. If this file does not exist, loads the
  * defaults (port 4444). If encoding is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, it takes the default encoding
  * (UnicodeLittle). If viaDispatcher is not specified (<b>null</b>), the default is loaded
  * from <i>properties/client.properties</i>. If this file does not exist, the connection is
  * established via the dispatcher.
  *
  * @param host Host where the Server is running.
  * @param port Port where the Server is listening.
  * @param encoding Which encoding should be used
  * @param viaDispatcher Should be connection established to a dispatcher?
  *
  * @exception ClientException
  */
  public Client(String host, int port, String encoding,
		Boolean viaDispatcher, Hashtable attributes, Properties sslProps)
    throws ClientException {                               

    // The client properties are loaded once and cached in a static field shared by all instances.
    // If loading fails, an empty Properties object is cached, and every later default falls back
    // to the built-in values. Access is not synchronized.
    if (  _clientProperties == null ) { 
      Properties clientProperties = new Properties(); 
      InputStream dataLoaderResourceStream = null;
      try {  
		dataLoaderResourceStream = StaticFileLocationHandler.getDataloaderResourceAsStream(CLIENT_PROPERTY_FILE);
		clientProperties.load( dataLoaderResourceStream );   
      }
      catch (Exception e) {  
        location.traceThrowableT(500, "Error opening stream", e);
      }
      finally {  
		try {  
		  //close stream
		  if (dataLoaderResourceStream  != null) {  
		    dataLoaderResourceStream.close(); 
		  }  
		}  
		catch(IOException e) { 
		  category.errorT(location, "Error closing data loader resource stream"); 
		}
	  }  
		_clientProperties = clientProperties;   											
	}      
        
    // try to determine host  
    if ( host != null ) { 
      _host = host;
    }
    else { 
      _host = _clientProperties.getProperty( "host" );
      if ( _host == null ) { 
        category.warningT(location, "No host given and none found in the property file. Using localhost" );
        _host = "localhost";
      }
    }
        
    // try to determine _port 
    if ( port != -1 ) {
      _port = port;      
    } 
    else {
      String portString = (String) _clientProperties.get("port");
      if ( portString == null ) {
	    category.warningT(location, "No port given and none found in the property file. Using 4444" );
        _port = 4444;      
      } 
      else {
        _port = Integer.parseInt(portString);
      }
    }
    
    // try to determine encoding        
    if ( encoding == null ) {      
      encoding = (String) _clientProperties.get("encoding");
      if ( encoding == null ) {
        category.warningT(location, "No encoding given and none found in the property file" );
        encoding = "UnicodeLittle";
      } else if (encoding.equals("default")) {
    	  encoding = "Cp1252";
      }
    }              

    /****** Security Related Initialization ******/
    String securityLevel = "-1";
    // The security level comes from sslProps when it is given, otherwise from the client property
    // file. Values that are negative or not numeric fall back to 0.
    if(sslProps == null){
    	securityLevel = _clientProperties.getProperty(CLIENT_SECURITY, String.valueOf(CLIENT_DEFAULT_SECURITY)); // Default security without encryption/integrity        
    } else {
    	securityLevel = sslProps.getProperty(CLIENT_SECURITY, String.valueOf(CLIENT_DEFAULT_SECURITY)); // Default security without encryption/integrity
    }
    try {    	
    	_securityLevel = Integer.parseInt(securityLevel);
    	if(_securityLevel < 0 ) {
    		category.logT(400, location, "Security level should not be -ve (" + securityLevel + "). Changing to default value '" + CLIENT_DEFAULT_SECURITY + "'");
    		_securityLevel = CLIENT_DEFAULT_SECURITY;
    	}
    } catch (NumberFormatException nfe) {
    	category.logT(400, location, "Security level should be numeric. Changing from '" + securityLevel + "' to default value '" + CLIENT_DEFAULT_SECURITY + "'");
    	_securityLevel = CLIENT_DEFAULT_SECURITY;
    }
    category.infoT(location, "IPC Client Security-Level: "+_securityLevel);
    
    // The SSL settings are static and shared by all clients. They are set only by the first client
    // that needs security; later clients with different sslProps keep using that first client's
    // settings.
    if(getSecurityLevel() > 0 && sslClientSecurityProps ==  null) {
    	/* Take the SSL settings from the given properties if there are any,
    	 * otherwise from the client property file
    	 */
    	if(sslProps != null){
    		setSSLClientSecurityProperties(sslProps);
    	} else {
    		setSSLClientSecurityProperties(_clientProperties);
    	}
    }
            
    // determine whether a dispatcher should be used or not
    if ( viaDispatcher == null ) {  
      String viaDispatcherString = (String) _clientProperties.get("dispatcher");
      // Connecting through the dispatcher is the default. Only the exact property value "false"
      // turns it off.
      viaDispatcher = new Boolean((viaDispatcherString == null) || !viaDispatcherString.equals("false"));
    }
        
    // determine whether all communication should be compressed or not
    String compressed = _clientProperties.getProperty( "compress" );
    _compress = false;
    _zip = null;
    if ( compressed != null ) {
      if ( compressed.equals("true") ) {
        _compress = true;
        // Once compression is on, every outgoing message is zipped. Incoming data is unzipped only
        // when the server's header says it is compressed.
        _zip = new SAPZip(5);
      }
    }
        
    // !!! ------- first real action snippet  ------- !!!
    
    // initialize the socket connection
    initSocket( _host, _port, encoding );    
	_encoding = encoding;
  	
	/* next is to build the connection attribute string */
	if (attributes == null)
		this._attributes = "";
	else {
		StringBuffer result = new StringBuffer();		
		boolean isFirst = true;
		
		// Each entry is encoded as "attribNames=key&attribValues=value", and entries are joined
		// with "&". For example, {type=IPC} becomes "attribNames=type&attribValues=IPC". Hashtable
		// order is not defined, and keys and values are added without URL encoding.
		Enumeration e = attributes.keys();
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			String value = (String)attributes.get(key);
			if (isFirst) {
				isFirst = false;
			}
			else {
				result.append("&");
			}
			result.append("attribNames");
			result.append("=");
			result.append(key);
			result.append("&");
			result.append("attribValues");
			result.append("=");
			result.append(value);
		}		
    	this._attributes =  result.toString();
  	} 
	// If viaDispatcher is null here, unboxing it throws a NullPointerException, but the branch
	// above always sets it. When it is false, the client talks directly to the socket opened
	// above.
	if(viaDispatcher)
	    connectToServer(encoding, _attributes);
    
    // attach a log listener
    addLogListener(new ClientLogListener() {
      public void activated(ClientLogEvent e) {
		  Client.this.log("request", e.getMessage(), null);
      }
      public void requestSent(ClientLogEvent e) {
      }
      public void responseReceived(ClientLogEvent e) {
		  Client.this.log("response", e.getMessage(), null);
      }
      public void closed(ClientLogEvent e) {
		  Client.this.log("closed", "", null);
      }
      public void exceptionThrown(ClientLogEvent e) {
		  Client.this.log( "exception", "", e.getException());
      }
    });            
  }

  // Dedicated Log method to manage IO
  private void log(String what, String message, Throwable e) {
    // With an exception, the message is prefixed with ", " and logged through ExceptionLog at
    // severity 500. Without one, a plain trace is written at severity 100.
    if (e != null ) {
		if ( message != null ) {   
          message = ", " + message;
		} 
        ExceptionLog.getInstance().exception(category, 
                                    500, e, "in client " + what + (message != null ? message :""));
    }
    else {
      category.logT (100, location, "Client " + what + ": " + message);
    }
  }

  public Client(Hashtable attributes) throws ClientException {
    this(null, -1, null, null, attributes);
  }
    
  private void connectToServer(String encoding, String attributes)
    throws ClientException {

    int tryCount = 3;
    int port = 0;
    String host = null;    
    String sPort = null;
    ClientException clientException = null;
    
    // Up to three attempts in total. Each attempt sends a new "Connect" request to the dispatcher
    // over the current socket and then tries the host and port it returns.
    while (--tryCount >= 0) {   
	    // we have to ask the Dispatcher for the initial Server information  
    	String result = readWrite ("Connect", attributes, false);
    	// A null result is only logged here. It is still passed to ParaRequest on the next line,
    	// so what happens then depends on ParaRequest.
    	if (result == null) {
    		category.errorT(location, "Could not read connection information from dispatcher");		
    	}
    	ParaRequest para = new ParaRequest(result);
    	host = para.getParameterValue("host");
    	if(host == null) {
    		category.errorT(location, "Did not receive host from dispatcher");
    		continue;   // continue to next iteration
    	}
    	// convert port to integer
		try {
			sPort = para.getParameterValue("port");
			port = Integer.parseInt(sPort);
		} catch (NumberFormatException ex) {
			category.fatalT(location, "Port received from dispatcher is not numeric (" + sPort + ')');                        			
		}
    
		try {
			// try to initialize socket and return if success
			initSocket(host, port, encoding);
			category.logT (100, location, "connection to " + host + ':' + port + " succeeded."); 
		    return;
		} catch (ClientException ex) {
		  ExceptionLog.getInstance().exception(category, 500, ex, "Initializing client socket connection");
		  // proceed to next iteration
		  clientException = ex;
		}
	}	
	// no more tries left   
	category.fatalT(location, "connection to " + host + ':' + port + " failed.");
    // This is reached only after all attempts fail. If no attempt received a host, no socket
    // failure was recorded, and the dispatcher failure is reported instead.
    throw clientException != null ? clientException : new ClientException("500", "ipc.error.dispatcher.server", null, null);
  }
  
 /**
  * Returns name of the host where the server is located
  *
  * @return Name of the Host on which the Client is connected.
  */
  public String getHost() {
    return _host;
  }

 /**
  * Returns the port number of the server
  *
  * @return Port where the Server is listening.
  */
  public int getPort() {
    return _port;
  }
  
 /**
  * Returns the Encoding used for the TCP/IP streams.
  *
  * @return The Encoding used
  */
  public String getEncoding() {
    return _encoding;
  }

 /**
  * Closes socket, input and output streams
  */
  public void close() {
    if (_socket != null) {
      try {
        _socket.close();
      } catch (IOException ex) {
        location.traceThrowableT(500, "Error closing socket", ex);
      }
      _socket = null;
    }
    if (is != null ) {
      try {
        is.close();
      } catch (IOException ex) {
        location.traceThrowableT(500, "Error closing input stream", ex);
      }
      is = null;
    }
    if ( os != null ) { 
      try {
        os.close();
      } catch (IOException ex) {
        location.traceThrowableT(500, "Error closing output stream", ex);
      }   
      os = null;
    }

    // fire close event
    fireEvent(new ClientLogEvent(this, 4, null, null));
  }

  /**
   * Initializes a socket, used by initSocket
   * @param sock    The socket to be used
   * @param encoding   Encoding to be used
   * @exception ClientException Communication problems with the server
   */
  private void _initSocket(Socket sock, String encoding) throws ClientException {
  
    // make sure you have no open connection and the id is gone
    close();
    id = null;
	boolean flag = false;
    _socket = sock; 
	
	// set TCP_NO_DELAY if requested
	category.infoT(location, "TCP_NO_DELAY in _initSocket passed as "+_useTCP_NO_DELAY);
	
	if(_useTCP_NO_DELAY)
	{
		try
		{
			_socket.setTcpNoDelay(true);
		}catch(SocketException e)
		{
			System.err.println("ERROR: _socket.setTcpNoDelay(true) failed!! ");
			location.traceThrowableT(500, "Exception Details", e);				
		}
	}
	try
	{
		// The actual no-delay value is read back from the socket and logged, whether or not the
		// setter above succeeded.
		flag = _socket.getTcpNoDelay();
	}catch(SocketException e)
	{
		System.err.println("ERROR: _socket.setTcpNoDelay(true) failed!! ");
		location.traceThrowableT(500, "Exception Details", e);				
	}

	category.infoT(location, "TCP_NO_DELAY in Client is set to "+flag);
    
    // initialize in- and outputStream
    
    try
    {
      is = new BufferedReader(new InputStreamReader(_socket.getInputStream(), encoding));
      os = new OutputStreamWriter(_socket.getOutputStream(), encoding);
    } 
    catch( UnsupportedEncodingException e )
    {
      // encoding not supported
      category.fatalT(location, "Encoding " + encoding + " not supported!");
      ArrayList placeHolder = new ArrayList(1);
      placeHolder.add(encoding);
      throw new ClientException("500", "socket.client._initSocket.UNSEx", placeHolder, e);
    }
    catch( IOException ex )
    {
      // other IO problems happened
      ExceptionLog.getInstance().exception(category, 600, ex);
      throw new ClientException("500", "socket.client._initSocket.IOEx", null, ex);
    }
  }
  
  
 /**
  * Opens the socket, input and output streams
  *
  * @param host Name of the host
  * @param port Port number
  * @param encoding Encoding to be used
  * @exception ClientException Communication problems with the server
  */
  private void initSocket(String host, int port, String encoding) throws ClientException {
  
	 ArrayList	placeHolder = null;
     try
     {
	  // get the socket for the current security level from SSLSecurityMgr
      InetAddress addr =  InetAddress.getByName(host);
      // The socket type (plain or SSL) is chosen by the security level, using the static SSL
      // properties shared by all clients.
      Socket socket =  SSLSecurityMgr.getClientSocket(getSecurityLevel(), host, port,
      												getSSLClientSecurityProperties(), category, location);      	
      _initSocket(socket, encoding);
      _host = host;
      _port = port;
    }      
    catch(UnknownHostException e)
    {
	  // Unknown host: log symptom, causation and then throw ClientException
	  placeHolder = new ArrayList(2);
	  placeHolder.add(host);
	  placeHolder.add(String.valueOf(port));	  	  
      ExceptionLog.getInstance().exception(category, 600, e, "Trying to connect to unknown host");
      throw new ClientException("500", "socket.client.initSocket.UHEx", placeHolder, e);
    }
    catch(ConnectException ex)
    {
      // Connection failed: log symptom, causation and then throw ClientException
      placeHolder = new ArrayList(2);
      placeHolder.add(host);
      placeHolder.add(String.valueOf(port));
      ExceptionLog.getInstance().exception(category, 600, ex, "on " + host + Integer.toString(port));
      throw new ClientException("500", "socket.client.initSocket.CEx", placeHolder, ex);
    }
    catch (IOException ex )
    {
  	  // IO problems: log symptom, causation and then throw ClientException
          placeHolder = new ArrayList(2);
          placeHolder.add(host);
          placeHolder.add(String.valueOf(port));
	  ExceptionLog.getInstance().exception(category, 600, ex, "IO Problem in client");
	  throw new ClientException("500", "socket.client.initSocket.IOEx", placeHolder, ex);
    }
    catch (ClientSSLException ex)
    {
    	placeHolder = new ArrayList(2);
		placeHolder.add(host);
		placeHolder.add(String.valueOf(port));
	  	ExceptionLog.getInstance().exception(category, 600, ex, 
	  					"related to SSL Security while connecting to server/dispatcher");              	
		throw new ClientException("500", "socket.client.initSocket.ClientSSLEx" , placeHolder, ex);
    }
  }
  
 /**
  * Writes a string to the Server and returns the result from the Server.
  *
  * @param cmd command which has to be executed (e.g. <i>ProcessXSLX</i>)
  * @param inMsg parameters of the command. Has to be URL encoded, different parameters are separated by &amp;,
  *		 the key-value pair is separated by = (e.g. <i>document=&lt;server&gt;myserver&lt;/server&gt;</i>)
  * @param broadcast should this communication go to all servers?
  * @return parameters for the return statement (e.g. <i>result=&lt;IPC result=...&gt;&lt;/ipc&gt;</i>) as string.
  *		 Has to be URL encoded (for white spaces - see also getResultToParameter from ParaRequest).
  */
  private String readWrite( String cmd, String inMsg, boolean broadcast ) throws ClientException
  {          
	fireEvent(new ClientLogEvent(this, 1, cmd + ":" + inMsg, null));
    
    // I need the length of the compressed string
	inMsg = _compressString( inMsg );
        
    // compression failed
    if ( inMsg == null )
      throw new ClientException("420", "socket.client.readWrite.CR", null, null);
    
    // Build header here
    
    String h = new StringHeader().buildHeader(id, cmd, "STATUS", _compress, broadcast, inMsg.length());
	return doReadWrite(h, inMsg, broadcast);
  }
  
   /**
    * Executes the given command and returns the results from the Server.
    *
    * @param h command which has to be executed (e.g. <i>ProcessXSLX</i>)
    * @param inMsg parameters of the command. Has to be URL encoded, different parameters are separated by &amp;,
    *		 the key-value pair is separated by = (e.g. <i>document=&lt;server&gt;myserver&lt;/server&gt;</i>)
    * @param broadcast should this communication go to all servers?
    * @return parameters for the return statement (e.g. <i>result=&lt;IPC result=...&gt;&lt;/ipc&gt;</i>) as string.
    *	Has to be URL encoded (for white spaces - see also getResultToParameter from ParaRequest).
    */
  private String doReadWrite( String h, String inMsg, boolean broadcast) throws ClientException {

    try {
      
      // write message
      os.write(h);
      os.write('\n');
      os.flush();
      os.write(inMsg);
      os.flush();
      fireEvent(new ClientLogEvent(this, 2, null, null));
        
      // read line wise and check whether we have a header 
      StringBuffer head = new StringBuffer(); // header is the first line - parse for html tags
      int chr = 'X';

      // Scans the reply line by line and discards everything before the first line that starts
      // with "<HEAD " and ends with "/>". That line is taken as the response header; any earlier
      // output on the stream is skipped, not treated as an error.
      not_a_header_was_found :
      while ( (chr=is.read()) != -1 ){ 
 	    head.setLength(0); //empty last buffer      
	    
	    //read until \n is found  
	    while((chr!=-1) && (chr!='\n')){
	      head.append((char)chr); 
	      chr=is.read(); 
	    }
	    
	    // line without \n 
	    if(chr == -1) {
          break not_a_header_was_found;
        } 
	    
	    if(chr=='\n'){
	      String sHead = head.toString();
       	  if(sHead.startsWith("<HEAD ")) {
	        //if starts with <HEAD and ends with "/>" the header is found
	        if(sHead.endsWith("/>")) {
              break;
            }            
	      }
       	}
      }
            
      // if the command was simply never executed
      if ( chr==-1 ) {
        return null;
      }
      
	  Header header = new StringHeader( head.toString() );
        	  
      int max = header.getLength(); 

      // get the session number of the server
      id = header.getId();

      boolean serverCompresses = header.isCompressed();
      	  
      // create char array with the length given in the header
      if ( max > 0 ) {
		// read until all announced characters have arrived
        char[] chrA = new char[Math.min(max, 8192)];
        StringBuffer received = new StringBuffer(chrA.length);
        int todo = max;
        // A single read may return fewer chars than asked for, so the loop runs until exactly max
        // chars have arrived. The length is counted in chars after decoding with the stream
        // encoding, not in bytes.
        while(todo>0) {
          int charRead=is.read(chrA, 0, Math.min(todo, chrA.length));
          // An early end of stream becomes an EOFException. The IOException handler below then
          // wraps it as a "500" ClientException.
          if (charRead == -1) {
            throw new EOFException("Connection closed before the announced response length was read");
          }
          received.append(chrA, 0, charRead);
          todo-=charRead;
        }
        String receivedData = received.toString();
        // Only status "200" is a successful reply. Any other status with a body is always rethrown
        // below as a ClientException, never returned.
        if ( header.getStatus().equals("200") ) {
          String result = _uncompressString( serverCompresses, receivedData );
		  if ( result == null ) {
		    throw new ClientException("420", "socket.client.doReadWrite.DR", null, null);
		  }
		  return result;
        }

        String result = null;
        int resultNumber;
        // For a broadcast, the body holds parallel host, port and status lists, one entry per
        // server. The error message lists host:port for every server whose status is not "200",
        // separated by commas.
        if ( broadcast ) {
          String chrA2 =  _uncompressString( serverCompresses, receivedData);
          if ( chrA2 == null ) {
	        throw new ClientException("420", "socket.client.doReadWrite.DEM", null, null);
          }
          // ParaRequest sets the decoded parameters for us
          ParaRequest r = new ParaRequest( chrA2 );
          String[] hosts = r.getParameterValues("host");
          String[] ports = r.getParameterValues("port");
          String[] status = r.getParameterValues("status");
          // should be enough, but maybe not all data was sent
          if  (hosts == null || ports == null || status == null ) {
		    result = "unknown server";
          }
          else {  
		    // The capacity is only a first estimate; StringBuffer grows as needed.
		    StringBuffer b = new StringBuffer( hosts.length*10 + 40 ); // just an approximation
		    b.append("The following IPC servers couldn't execute the broadcasted command: ");
		    boolean first = true;
		    // This assumes the ports and status arrays are at least as long as hosts. The null
		    // check above does not compare their lengths.
		    for ( int i=0; i<hosts.length; ++i ) {  
		      if ( !status[i].equals("200") ) {     
 		        if ( first )       
		          first = false;
		        else                     
		          b.append(',');        
		        b.append( hosts[i] + ":" + ports[i] );
		      }
		    }
		    result = b.toString();
		  }
		  // Every broadcast failure gets error number 18, whatever the status of each individual
		  // server.
		  resultNumber = 18;     
        }
        else {
          try {
            String chrA2 =  _uncompressString( serverCompresses, receivedData);
            if ( chrA2 == null ) {
	          throw new ClientException("420", "socket.client.doReadWrite.DEM", null, null);
            }
            // ParaRequest sets the decoded parameters for us
            ParaRequest r = new ParaRequest( chrA2 );
            result = r.getParameterValue( "SPC_ERROR_MESSAGE" );
            String resultNumberString = r.getParameterValue("SPC_ERROR_NUMBER");
		    resultNumber = Integer.parseInt(resultNumberString);
		  }
		  catch ( NumberFormatException nfe ) {
		    resultNumber = -1;    
		  }
		}
        throw new ClientException(header.getStatus(), result, resultNumber);
	  }
	  
	  
      // for commands with no response
      return "";
    } 
    catch(ClientException cle2)
    {
	  String code = cle2.getCode();
	  String message = cle2.getMessage();

	  // A 410 "Command Connect unknown" means the peer did not understand the dispatcher
	  // handshake. It is reported as a dispatcher error with code "500".
	  if(code.equals("410") && 
		(message.indexOf("Command Connect unknown" ) != -1))
	  {
		// the Connect command was not understood, so no dispatcher answered
		throw new ClientException("500", "ipc.error.server.dispatcher", null, null); 
	  }
	  else if(code.equals("410") && (message.indexOf("Command CreateConfig unknown" ) != -1 || message.indexOf("Command CreateDocument unknown" ) != -1))
	  { 
		// the dispatcher could not pass the command on to a server
		throw new ClientException("500", "ipc.error.dispatcher.server", null, null); 		
	  }
	  else
	  {
		throw cle2;
	  }
	} catch(SocketException ex)
    {
      // Socket problems: log symptom,causation and then throw client exception
      ExceptionLog.getInstance().exception(category, 600, ex, "Possible reason:Server is not able to register at dispatcher, check if the dispatcher is running.");
      throw new ClientException("500", "ipc.socketerror", null, ex);  
	} catch( UnknownHostException e ) { 
      // Unknown host: log symptom, causation and then throw ClientException
      ExceptionLog.getInstance().exception(category, 600, e, "Trying to connect to unknown host");
      throw new ClientException("500", "socket.client.doReadWrite.UHEx", null, e);
    } catch( IOException x ) {
	  throw new ClientException("500", "socket.client.doReadWrite.IOEx", null, x );
    }
  }



 /**
  * Writes a string to the Server and returns the result from the Server.
  * <br><br><b>Format of the return "<resultList><result><para>SPC_RETURN_MESSAGE</para><valueList><value>Test</value></valueList></result></resultList>".</b><br>
  * The message (parameter value) can be read with ParaRequest.getParameter("result") and parsed with ParaRequest.getResponseData().<br>
  * The return parameters can be read with the return string, that is filled with parameters before calling this method.<br>
  * For reading Information from Server:<br>
  * <ul><li>Creation of the Return: (myObject.Print("result") - an object of class Printable)<br>
  * h.addParameterValue("result", getReturnString());<br>
  * h.addNumParameterValue("resultSize", 1);<br>
  * myRequest.print(h.getHeader() + h.getObjectData());<br>
  * </li>
  * <li>
  * The SPC_RETURN_* values are set with myRequest.clearResults("result" or "resultList") and fillResults("result", 1) before calling ParaRequest.getResultFromParameter(...).<br>
  * Call result.getParameter("SPC_RETURN_CODE") to have access to the server return code.
  * </li>
  * </ul>
  * 
  * @param command command which has to be executed (e.g. <i>ProcessXSLX</i>)
  * @param parameters parameters of the command. The format should have matching tags to the command name, so
  *			e.g. <b>&lt;ipc language="XML"&gt;&lt;document...&gt;&lt;/document&gt;&lt;/ipc&gt;</b>
  * @return the result of the command
  */  
  public String communicate( String command, String parameters ) throws ClientException
  {
    return communicate( command, parameters, false );
  }
  
 /**
  * Writes a string to the Server and returns the result from the Server.
  *
  * @param command command which has to be executed (e.g. <i>ProcessXSLX</i>)
  * @param parameters parameters of the command. The format should have matching tags to the command name, so
  *			e.g. <b>&lt;ipc language="XML"&gt;&lt;document...&gt;&lt;/document&gt;&lt;/ipc&gt;</b>
  * @param broadcast should this communication go to all servers?
  * @return the result of the command
  */
  public String communicate( String command, String parameters, boolean broadcast ) throws ClientException {
  
    String result;
    
    // we synchronize 
    synchronized(this) {
      try
      {	  
        result = readWrite(command, parameters, broadcast);    
        fireEvent(new ClientLogEvent(this, 3, command+":"+result, null));
      }  
      catch( ClientException clientEx ) { 
        fireEvent(new ClientLogEvent(this, 5, clientEx.getMessage(), clientEx));
        throw clientEx;
      }
    }
    return result;
  }
      
 /**
  * Writes a string to the Server with a given header and returns the result from the Server.
  *
  * @param header Header string
  * @param data data string
  * @return the result of the command
  *
  */
  public String transmitData( String header, String data, boolean clientZipped ) throws ClientException { 

	// This call is not synchronized, unlike communicate, so concurrent use with communicate can
	// mix up requests and responses on the stream.
	data = _compressString( data );
	if ( data == null ) {  
		// compression failed
      throw new ClientException("420", "socket.client.readWrite.CR", null, null);
    }    
  	return doReadWrite( header, data, false );
  }
  
 /**
  * Sets socket timeout.
  *
  * @param timeout -- timeout in miliseconds
  */  
  public void setTimeout( int timeout ) {
    // Throws a NullPointerException if the socket was never opened or has been closed.
    try {
      _socket.setSoTimeout( timeout );
    }
    catch(SocketException ex) {
      location.traceThrowableT(500, "Error setting socket timeout", ex);      
    }
  }
  
 /**
  * Compresses a string, if _compress is set.
  *
  * @param s string
  * @return the new string
  */

  private String _compressString( String s ) {
	// If zipping fails, null is returned, and callers turn that into a "420" ClientException.
	if ( !_compress ) {
      return s;
	}	
	try {  
		return _zip.zipString( s );
	} 	
	catch ( ZipException e ) { 
		return null;
	}
  }
   
 /**
  * Uncompresses a string, if compressed flag is set.
  *
  * @param compresses
  * @param s String
  * @return The uncompressed new string
  */
  private String _uncompressString( boolean compresses, String s ) {
	// The server's header flag decides whether data is unzipped. When _compress is false, _zip is
	// null, so a compressed reply throws a NullPointerException here.
	if ( !compresses ) {  
		return s;
	}	
	try {  
		return _zip.unzipString( s );
	}	
	catch( ZipException e ) { 
		return null;
	}
  }

 /**
  * Analyze the server at the given host and port (Dispatcher, Server, Nobody, Non-IPC server).
  *
  * @param host Host name
  * @param port Port on which should be looked
  * @param encoding Encoding which should be used
  * @return Codes describing the analysis result
  */
  public static int getDispatcherOrServerInfo( String host, int port, String encoding ) {
    // try first if it is a dispatcher (a dispatcher is also a server) 
    try
	{	  
      DispatcherClient client = new DispatcherClient(host, Integer.toString(port), encoding);
      client.setTimeout(1000);
      client.getServerInfo();
      return INFO_DISPATCHER;
	}	
	catch( ClientException cle ) 
	{
	
      // not a dispatcher or bad answer
      // try if it is a server 
      try { 
        Client client = new Client(host, port, encoding, new Boolean(false), null);
        client.setTimeout(1000);
        client.cmd("GetServerStatistics", new String[0]);
        return INFO_SERVER;
      } 
      catch( ClientException cle2 ) { 
      
        // not a dispatcher or bad answer
        int number = cle2.getErrorNumber();
        // Error numbers 13 and 14 from a direct probe still count as a server answering.
        if ( number == 13 || number == 14 ) { 
          return INFO_SERVER;
        }
        // not a dispatcher or bad answer
        String code = cle2.getCode();
        int error = cle2.getErrorNumber();
        Exception ex = cle2.getOriginalException();
        String orgExMessage = ex != null ? ex.getMessage() : null;

        // Code "500" with error -1 is a connection-level failure. "Connection refused" means
        // nobody is listening, another IOException means the peer is dead, and any other cause
        // counts as nobody.
        if ( code.equals("500") && error == -1 && orgExMessage != null && orgExMessage.indexOf("Connection refused")!=-1 ) {
          return INFO_NOBODY;
        } else if ( code.equals("500") && error == -1 && ex instanceof IOException ) {
		  return INFO_DEAD;
		}
		else if ( code.equals("500") && error == -1 ) {
		  return INFO_NOBODY;
        }
        // not a dispatcher or bad answer
        // see if it is some other application
        else {
          return INFO_UNKNOWN;
        }
      }
    } // try to connect to a server   
	// not a dispatcher or bad answer
    catch( Exception e ) { 
      return INFO_FOREIGN;
    }
  }
  /**
  * Gets the Security Level for IPC Client Socket.
  *
  * @return security level for SSL connection.
  * 
  */
  public final int getSecurityLevel(){
      return _securityLevel;
  }
  
  /**
  * Gets the SSL Security Properties for IPC Client Socket.
  *
  * @return SSL security properties.
  * 
  */
  public Properties getSSLClientSecurityProperties(){
  	return sslClientSecurityProps;
  }
 
  /**
  * Sets Security Properties for IPC Client Socket.
  *
  * @param cliProps Properties for SSL connection.
  * 
  */
  public void setSSLClientSecurityProperties(Properties cliProps) {  	
  	sslClientSecurityProps = getSSLClientSecurityProperties(cliProps);
  }
    
  /**
  * Get Security Properties for IPC Client Socket.  
  * 
  * @param cliProps Properties for SSL connection.
  * @return Single IPC Client SSL Security Properties.
  * 
  */
  public static Properties getSSLClientSecurityProperties(Properties cliProps) {
  	Properties sslClientSecurityProps = new Properties();  	
    
	// An empty keystore type, location or key alias is stored as "<undefined>". Passwords are
	// copied as given, so an empty password stays empty.
	String _sslKeystoreType = cliProps.getProperty(CLIENT_SSL_KEYSTORE_TYPE, CLIENT_SSL_DEFAULT_KEYSTORE_TYPE); //Default Keystore-Type : JKS/JCEKS
	if(_sslKeystoreType.equals("")){
		_sslKeystoreType = UNDEFINED;
	}
	sslClientSecurityProps.setProperty(CLIENT_SSL_KEYSTORE_TYPE, _sslKeystoreType);
	
	String _sslKeystoreLoc = cliProps.getProperty(CLIENT_SSL_KEYSTORE_LOC, UNDEFINED);
    if(_sslKeystoreLoc.equals("")){
    	_sslKeystoreLoc = UNDEFINED;
    }
	sslClientSecurityProps.setProperty(CLIENT_SSL_KEYSTORE_LOC, _sslKeystoreLoc);
	
	String _sslKeystorePwd = cliProps.getProperty(CLIENT_SSL_KEYSTORE_PWD, UNDEFINED);
	sslClientSecurityProps.setProperty(CLIENT_SSL_KEYSTORE_PWD, _sslKeystorePwd);
	
	String _sslKeyAlias = cliProps.getProperty(CLIENT_SSL_KEY_ALIAS, UNDEFINED);
    if(_sslKeyAlias.equals("")){
    	_sslKeyAlias = UNDEFINED;
    }
	sslClientSecurityProps.setProperty(CLIENT_SSL_KEY_ALIAS, _sslKeyAlias);
	
    String _sslKeyPwd = cliProps.getProperty(CLIENT_SSL_KEY_PWD, UNDEFINED);
    sslClientSecurityProps.setProperty(CLIENT_SSL_KEY_PWD, _sslKeyPwd);

	return sslClientSecurityProps;
  }

  /**
   * Testroutine
   *
   * @param args host and port to analyze
   */  
  public static void main( String[] args ) {
    // Expects a host and a numeric port as arguments, and probes with the UnicodeLittle encoding.
    int info = getDispatcherOrServerInfo(args[0],Integer.parseInt(args[1]),"UnicodeLittle");
    System.out.println("ANALYSIS RESULT "+info);
  }
}
