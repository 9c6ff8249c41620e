package com.sap.sxe.socket.client;

import com.sap.sxe.socket.shared.ErrorCodes;

import java.util.Hashtable;

/** represents the info associated with each server in the list maintained by 
  * HighAvailabilityClientDispatcher
  *
  */
public class ServerData implements ErrorCodes {
  public String host;
  public int port;
  public boolean isDispatcher;
  /**
   * Shared connect attributes for all ping clients, created once under the class lock.
   */
  private static Hashtable attributes = null;
  
  private Client client = null;
  
  /**
   * Building the first instance fills the shared attributes, so ping can rely on them afterwards.
   */
  public ServerData(String host, int port, boolean isDispatcher) {
    this.host = host;
    this.port = port;
    this.isDispatcher = isDispatcher;
   
    synchronized (ServerData.class) {
        if (attributes == null) {
           attributes = Client.getConnectAttributes("SYSTEM", "000");
           attributes.put("userName", "ClientDispatcher");
        }
    }
  }

  /** sends a ping request to the server represented by this object
    */
  public boolean ping(int timeout) {

    // The ping client is cached and reused; its timeout is set only when it is created.
    boolean cached = client != null;
    try{
        if (client == null) {
          client = new Client(host, port, null, Boolean.FALSE, attributes);
          client.setTimeout(timeout);
        }
    } catch (Exception e) {
        // server not reachable
        return false;
    }

    try {
      client.cmd("Ping", new String[0]);

      // A plain server is healthy as soon as Ping succeeds.
      if (!isDispatcher) {
          // server is ok
          return true;
      } else {
          // for dispatchers we perform an additional check: if the result of
          // ShowRegisteredServers is not empty, the dispatcher is considered
          // healthy
          ServerResponse r = client.cmd("ShowRegisteredServers", new String[0]);
          // A dispatcher with no registered hosts fails the check even though it answered.
          String[] data = r.getParameterValues("host");
          if (data != null && data.length > 0) {
              return true;
          } else {
              return false;
          }
      }
    } catch (ClientException e) {
          // the handle is no longer valid: force recreation of the client
          // (only a cached client is recreated, so a fresh one that fails too ends the ping)
          if (cached && (e.getCode().equals("404") || e.getCode().equals("400")) ) {
                client = null;
                return ping(timeout);
          }
          return false;
    }
  }
}
