package com.sap.sxe.socket.client;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/** This class decides whether a high availability dispatcher is available, and
  * if yes, which instance to use.
  *
  */
public class HighAvailabilityClientDispatcher {

  /** relative path of the properties file.
    *
    */
  public static final String PROPERTY_FILE = "properties/clientdispatcher.properties";

  /** the name of the property containing a comma separated list colon separated list of host:port
    * declarations of ClientDispatchers and Servers that are included in the high availability setup.
    * A Dispatcher must be marked with appending :D.
    */
  public static final String SERVER_PROPERTY_NAME = "servers";

  /** the name of the property containing the timeout in millis to test whether a server is fine
    *
    */
  public static final String TIMEOUT_PROPERTY_NAME = "timeout";

  /**
   * Built eagerly when the class loads, so a missing or broken properties file only shows up as an
   * unavailable setup, never as an exception from getInstance.
   */
  private static HighAvailabilityClientDispatcher _soleInstance = new HighAvailabilityClientDispatcher();

  private ServerData[] servers;
  private int timeout;

  public HighAvailabilityClientDispatcher() {
    Properties props = new Properties();
    InputStream inStream = null;
      
    try {
			// Any failure here, including a missing resource, leaves servers null and timeout -1,
			// so isAvailable is false.
			inStream = StaticFileLocationHandler.getDataloaderResourceAsStream(PROPERTY_FILE);
        props.load(inStream);
    } catch ( Exception e) {
      // server property list missing
      servers = null;
      timeout = -1;
      return;
    } finally {
    	try {
			if (inStream!=null) {
				inStream.close();
			}
		} catch (IOException ioe) {
			System.err.println("Error closing input stream");
		}
    }

    // if we get here, the properties were loaded
    String serverList = props.getProperty(SERVER_PROPERTY_NAME);
    // Timeout keeps its default 0 here; it does not matter because getServer returns before
    // pinging when servers is null.
    if ( serverList == null ) {
      System.err.println("Property " + SERVER_PROPERTY_NAME + " missing in " + PROPERTY_FILE);
      servers = null;
      return;
    }

    // Each entry is host:port or host:port:D, e.g. "h1:3000,h2:3001:D" gives two servers, the
    // second a dispatcher.
    StringTokenizer tok = new StringTokenizer(serverList, ",");
    Vector serverVec = new Vector();
    while ( tok.hasMoreTokens() ) {
      String token = tok.nextToken();
      // Splits at the first colon, so a host containing a colon would be cut there.
      int equalsIndex = token.indexOf(":");
      if ( equalsIndex == -1 ) {
        System.err.println("Skipping malformed property " + SERVER_PROPERTY_NAME + "=" + token + " in " + PROPERTY_FILE);
      } else {
        String host = token.substring(0, equalsIndex);
        String port = token.substring(equalsIndex + 1);
        boolean isDispatcher = false;
        // The :D suffix is stripped before parsing, so "3001:D" becomes port 3001 with
        // isDispatcher true.
        if ( port.endsWith(":D")) {
          port = port.substring(0, port.length() - 2);
          isDispatcher = true;
        }
        try {
          ServerData d = new ServerData(host, Integer.parseInt(port), isDispatcher);
          serverVec.addElement(d);
        } catch (NumberFormatException nfe) {
        System.err.println("Malformed port " + port + " in " + PROPERTY_FILE + ". Skipping server declaration");
        }
      }
    }
    // May be empty if every entry was malformed; isAvailable then reports false.
    servers = new ServerData[serverVec.size()];
    serverVec.copyInto(servers);


    // now obtain timeout
    String timeoutString = props.getProperty(TIMEOUT_PROPERTY_NAME, "10000");
    // A missing timeout falls back to 10000 ms, and so does a non-numeric one.
    try {
        timeout = Integer.parseInt(timeoutString);
    } catch (NumberFormatException e) {
    System.err.println("Malformed property " + TIMEOUT_PROPERTY_NAME + ": " + timeoutString + " in " + PROPERTY_FILE);
      timeout = 10000;
    }
  }

  /** gets the sole instance of the clients dispatcher.
    *
    */
  public static HighAvailabilityClientDispatcher getInstance() {
    return _soleInstance;
  }

  /** returns whether a high availability setup is available
    *
    */
  public boolean isAvailable() {
    return servers != null && servers.length > 0;
  }

  /** returns the number of servers
    *
    */
  public int size() {
    if (servers == null) {
      return 0;
    }

    return servers.length;
  }

  /** gets the first server instance that is alive and can serve a new
    * client connection. If a host and a port is passed, the entry having a 
    * matching host and port will be returned.
    */
  public synchronized ServerData getServer(String hostToAvoid, int portToAvoid) {
    // Servers are tried in file order, so the first listed healthy server is always preferred.
    if ( servers == null || servers.length == 0 ) {
      return null;
    }

    for ( int i = 0 ; i < servers.length ; ++i ) {
      ServerData result = servers[i];
      // With a null host every server qualifies; otherwise only the exact host and port match,
      // despite the parameter names.
      if( (hostToAvoid == null || ( result.host.equals(hostToAvoid) && result.port == portToAvoid ))
          && result.ping(timeout)) {
        return result;
      }
    }
    return null;
  }

  /** gets a Client instance to a new server - note: that connect attributes
    * MUST contain systemId, mandant, userName
    *
    * @return null, if no server matching @hostToAvoid/@portToAvoid can be found 
    */
  public Client getClient(String hostToAvoid, int portToAvoid, Hashtable connectAttributes)  {
    ServerData data = getServer(hostToAvoid, portToAvoid);
    if (data == null) {
      return null;
    }

    try {
      // A ClientException is swallowed and reported as null, the same as finding no server.
      Client c = new Client(data.host, data.port, null, new Boolean(data.isDispatcher), connectAttributes);
      return c;
    } catch (ClientException e) {
    }
    return null;
  }
}
