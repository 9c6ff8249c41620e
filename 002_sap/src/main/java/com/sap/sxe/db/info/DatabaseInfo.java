/*
 * Holds the connection settings of one configured system, the ClientInfo entries that log on to
 * it, and the logic that builds its connection URL. The constructors create one of three shapes: a
 * plain database (system, server, port, database); a basis system reached through a message server
 * and group; or a basis system reached through an application server and system number. The last
 * two shapes set isBasisSystem to "true" and system to "RFC". User, password and client are not
 * stored here; they are read from whichever ClientInfo getActiveClientInfo finds in m_clientInfos.
 * addClient and editClient call acitveClient, so switching one client on switches the others off.
 * getURL returns an explicit connecting string when one is set, and otherwise asks
 * DatabaseURLGenerator, choosing the method by the same flags.
 */
package com.sap.sxe.db.info;

import java.util.Enumeration;
import java.util.Vector;

public class DatabaseInfo implements Cloneable {
    /**
     * alias keeps the literal "SPACE" until a constructor or setAlias replaces it.
     */
    private final static String SPACE = "SPACE";
    private String alias                 = SPACE;
    private String systemID              = null;
    private String messageServer         = null;
    private String group                 = null;
    private String isServerConnection    = null;
    private String applicationServer     = null;
    private String systemNo              = null;
    private String system                = null;
    private String database              = null;
    private String server                = null;
    private String port                  = null;
    private String isActive              = null;
    private String driver                = null;
    private String connectingString      = null;
    /**
     * Flags are kept as the strings "true" or "false". Most checks compare them with
     * equalsIgnoreCase, and isBasisSystem()/isR3System() parse them with new Boolean, so a null
     * flag reads as false there.
     */
    private String isBasisSystem         = null;
    private String isR3System            = null;
    /**
     * ClientInfo entries keyed by client number for add, edit and remove. The entry whose isActive
     * is "true" supplies getUser, getPassword and getClient.
     */
    private Vector m_clientInfos = new Vector();
    /**
     * Kept outside m_clientInfos and read only by the getTte... methods. It stays null until
     * setTteClientInfo is called.
     */
    private ClientInfo m_tteClientInfo = null;
   
    /**
     * Builds a plain-database entry whose single ClientInfo is created active, so getUser and the
     * other credential getters return the given values at once. The six-argument constructor takes
     * server before database, and this call passes them in that order.
     */
    public DatabaseInfo(String alias, String system, String database, String server, String port, String user, String password, String client, String isActive) {
        this(alias, system, server, database, port, isActive);

        ClientInfo clientinfo = new ClientInfo(user, password, client, String.valueOf(true));
        m_clientInfos.addElement(clientinfo);
    }
    
    /**
     * isBasisSystem and isR3System start as "false" and isServerConnection stays null; getURL only
     * reads isServerConnection for basis systems. The driver is derived from system at
     * construction.
     */
    public DatabaseInfo(String alias, String system, String server, String database, String port, String isActive) {
    	this.alias    = alias;
    	this.system   = system;
    	this.database = database;
    	this.server   = server;
    	this.port     = port;
    	this.isActive = isActive;
    	this.isBasisSystem = String.valueOf(false);
    	this.isR3System = String.valueOf(false);  	
        this.driver = DatabaseURLGenerator.getDefaultDriver(system);  
    }
    /**
     * Message-server variant of a basis system, created with one active client.
     */
    public DatabaseInfo(String alias, String systemID, String messageServer, String group, String user, String password, String client, String isActive, boolean isR3System) {
        this(alias, systemID, messageServer, group, isActive, isR3System);
        
        ClientInfo clientinfo = new ClientInfo(user, password, client, String.valueOf(true));
        m_clientInfos.addElement(clientinfo);
    }   
    /**
     * isServerConnection is "false", so getURL takes the getURLForBasisSystem branch. server, port
     * and database stay null.
     */
    public DatabaseInfo(String alias, String systemID, String messageServer, String group, String isActive, boolean isR3System) {
        this.alias         = alias;
        this.systemID      = systemID;
        this.messageServer = messageServer;
        this.group         = group;
        this.isActive      = isActive;
        this.isBasisSystem = String.valueOf(true);
        this.isR3System    = String.valueOf(isR3System);
        this.isServerConnection = String.valueOf(false);      
        this.driver = DatabaseURLGenerator.getDefaultDriver("RFC");
        system = "RFC";
    }  
    
    /**
     * Application-server variant. Unlike the message-server constructors, it leaves driver null;
     * getDriver or getURL fill it in later from the "RFC" default because isBasisSystem is "true".
     */
    public DatabaseInfo(String alias, String applicationServer, String systemNo, String user, String password, String client, String isActive, boolean isR3System) {
        this.alias             = alias;
        this.systemNo          = systemNo;
        this.applicationServer = applicationServer;
        this.isActive          = isActive;
        this.isBasisSystem     = String.valueOf(true);
        this.isR3System        = String.valueOf(isR3System);
        this.isServerConnection= String.valueOf(true);
        this.system = "RFC";
        
        ClientInfo clientinfo = new ClientInfo(user, password, client, String.valueOf(true));
        m_clientInfos.addElement(clientinfo);
    }
    /**
     * Same as the constructor above, but without creating a client, so getUser and getURL() find
     * no active client until one is added.
     */
    public DatabaseInfo(String alias, String applicationServer, String systemNo, String isActive, boolean isR3System) {
        this.alias             = alias;
        this.systemNo          = systemNo;
        this.applicationServer = applicationServer;
        this.isActive          = isActive;
        this.isBasisSystem     = String.valueOf(true);
        this.isR3System        = String.valueOf(isR3System);
        this.isServerConnection= String.valueOf(true);
        this.system = "RFC";
    }
    /**
     * Goes through the nine-argument constructor, which makes one ClientInfo from the active
     * client's credentials. setClients then replaces that list with a shallow clone of this list,
     * so both objects share the same ClientInfo instances, and editing a client through one
     * changes the other. The driver is recomputed from system rather than copied, and
     * m_tteClientInfo is not carried over.
     */
    public DatabaseInfo copy() {
        DatabaseInfo d = new DatabaseInfo(alias, system, database, server, port, this.getUser(), this.getPassword(), this.getClient(), isActive);
        d.setSystemID(systemID);
        d.setMessageServer(messageServer);
        d.setGroup(group);
        d.setApplicationServer(applicationServer);
        d.setSystemNo(systemNo);
        d.setIsServerConnection(isServerConnection);
        d.setIsBasisSystem(isBasisSystem);
        d.setIsR3System(isR3System);
        d.setConnectingString(connectingString);
        d.setClients((Vector)m_clientInfos.clone());
        return d;
    }
    
    /**
     * Compares the fields one by one, taking credentials from each side's active client. Flags,
     * applicationServer and systemNo are compared ignoring case; the other fields must match
     * exactly. Driver, connectingString, the full client list and the tte client are not compared.
     * For example, entries that differ only in isActive "TRUE" versus "true" are equal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof DatabaseInfo)) {
            return false;
        }
        DatabaseInfo info = (DatabaseInfo) o;
        boolean isEquals
            =  (alias == null          ? info.getAlias() == null          : alias.equals(info.getAlias()));
        isEquals &= (system == null         ? info.getSystem() == null         : system.equals(info.getSystem()));
        isEquals &= (database == null       ? info.getDatabase() == null       : database.equals(info.getDatabase()));
        isEquals &= (server == null         ? info.getServer() == null         : server.equals(info.getServer()));
        isEquals &= (port == null           ? info.getPort() == null           : port.equals(info.getPort()));
        isEquals &= (getUser() == null             ? info.getUser() == null             : getUser().equals(info.getUser()));
        isEquals &= (getPassword() == null         ? info.getPassword() == null         : getPassword().equals(info.getPassword()));
        isEquals &= (getClient() == null             ? info.getClient() == null             : getClient().equals(info.getClient()));
        isEquals &= (isActive == null       ? info.getIsActive() == null       : isActive.equalsIgnoreCase(info.getIsActive()));
        isEquals &= (isBasisSystem == null  ? info.getIsBasisSystem() == null  : isBasisSystem.equalsIgnoreCase(info.getIsBasisSystem()));
        isEquals &= (isR3System == null     ? info.getIsR3System() == null     : isR3System.equalsIgnoreCase(info.getIsR3System()));
        isEquals &= (isServerConnection == null     ? info.getIsServerConnection() == null     : isServerConnection.equalsIgnoreCase(info.getIsServerConnection()));
        isEquals &= (applicationServer == null     ? info.getApplicationServer() == null     : applicationServer.equalsIgnoreCase(info.getApplicationServer()));
        isEquals &= (systemNo == null     ? info.getSystemNo() == null     : systemNo.equalsIgnoreCase(info.getSystemNo()));
        isEquals &= (systemID == null     ? info.getSystemID() == null     : systemID.equals(info.getSystemID()));
        isEquals &= (messageServer == null     ? info.getMessageServer() == null     : messageServer.equals(info.getMessageServer()));
        isEquals &= (group == null     ? info.getGroup() == null     : group.equals(info.getGroup()));
        return isEquals;
    }
    
    public String getAlias() {
        return alias;
    }
    public String getSystem() {
        return system;
    }
    public String getDatabase() {
        return database;
    }
    public String getServer() {
        return server;
    }
    public String getPort() {
        return port;
    }
    
    /**
     * Returns null when no tte client has been set.
     */
    public String getTteClientUser(){
    	if(m_tteClientInfo != null)
    		return m_tteClientInfo.getUser();
    	else 
    		return null;
    }
    public String getTteClientPassword(){
    	if(m_tteClientInfo != null)
    		return m_tteClientInfo.getPassword();
    	else
    		return null;
    }
    public String getTteClient(){
    	if(m_tteClientInfo != null)	
    		return m_tteClientInfo.getClient();
    	else
    		return null;
    }
    /**
     * Delegates to the active client and returns null when no client has isActive "true".
     * getPassword and getClient work the same way.
     */
    public String getUser() {
        if (getActiveClientInfo() != null) {
            return getActiveClientInfo().getUser();
        }
        else {
            return null;
        }
    }
    public String getPassword() {
        if (getActiveClientInfo() != null) {
            return getActiveClientInfo().getPassword();
        }
        else {
            return null;
        }
    }
    public String getClient() {
        if (getActiveClientInfo() != null) {
            return getActiveClientInfo().getClient();
        }
        else {
            return null;
        }
    }
    public String getIsActive() {
        return isActive;
    }
    public String getDriver() {
    	// The driver is resolved on the first call and then cached. Basis systems get the "RFC"
    	// default; all others get the default for system.
    	if(driver == null){
    		if(isBasisSystem.equalsIgnoreCase(String.valueOf(true))){
    			driver = DatabaseURLGenerator.getDefaultDriver("RFC");
    		}
    		else
    			driver = DatabaseURLGenerator.getDefaultDriver(system);
    	}
        return driver;
    }
    public String getConnectingString() {
        return connectingString;
    }
    /**
     * String.valueOf turns an unset field into the text "null" rather than a null reference.
     */
    public String getIsBasisSystem() {
        return String.valueOf(isBasisSystem);
    }
    public String getIsR3System() {
        return String.valueOf(isR3System);
    }
    public boolean isBasisSystem() {
        // new Boolean parses without regard to case, so "TRUE" gives true, while null or any other
        // text gives false.
        Boolean ret = new Boolean(isBasisSystem); 
        return ret.booleanValue();
    }
    public boolean isR3System() {
    	Boolean ret = new Boolean(isR3System); 
        return ret.booleanValue();
    }
    public String getSystemID() {
        return systemID;
    }
    public String getMessageServer() {
        return messageServer;
    }
    public String getGroup() {
        return group;
    }
    public String getApplicationServer() {
        return applicationServer;
    }
    public String getSystemNo() {
        return systemNo;
    }
    public String getIsServerConnection() {
        return isServerConnection;
    }
    public Enumeration getClients() {
        return m_clientInfos.elements();
    }
    public Vector getEnabledClientNos() {
        Vector clientNos = new Vector();
        for( int i = 0; i < m_clientInfos.size(); i++ ) {
            // Uses exact equals, so only a lowercase "true" counts as enabled, unlike the
            // case-insensitive active check. A new Vector is returned on each call.
            if (((ClientInfo) m_clientInfos.elementAt(i)).getIsEnabled().equals(String.valueOf(true))) {
                clientNos.addElement(((ClientInfo) m_clientInfos.elementAt(i)).getClient());
            }
        }       
        return clientNos;
    }

    public ClientInfo getClientInfo(String clientNo) {
        ClientInfo clientInfo = null;
        // The scan does not stop at the first hit, so with duplicate client numbers the last match
        // wins. The result is null when nothing matches.
        for( int i = 0; i < m_clientInfos.size(); i++ ) {
            if(((ClientInfo) m_clientInfos.elementAt(i)).getClient().equals(clientNo)){
                clientInfo = (ClientInfo) m_clientInfos.elementAt(i);
            }
        }
        return clientInfo;
    }
    
    public ClientInfo getActiveClientInfo() {
        ClientInfo clientInfo = null;
        // When several clients are marked active, the last one in the list is returned. The result
        // is null for an empty list.
        for( int i = 0; i < m_clientInfos.size(); i++ ) {
            if(((ClientInfo) m_clientInfos.elementAt(i)).getIsActive().equalsIgnoreCase(String.valueOf(true))){
                clientInfo = (ClientInfo) m_clientInfos.elementAt(i);
            }
        }
        return clientInfo;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }    
    public void setSystem(String system) {
        this.system = system;       
        // Changing system also resets driver to that system's default, discarding any earlier
        // setDriver value. Call setDriver afterwards to keep a custom driver.
        this.driver = DatabaseURLGenerator.getDefaultDriver(system);
    }
    public void setDatabase(String database) {
        this.database = database;
    }
    public void setServer(String server) {
        this.server = server;
    }
    public void setPort(String port) {
        this.port = port;
    }
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
    public void setDriver(String driver) {
        this.driver = driver;
    }
    public void setConnectingString(String connectingString) {
        this.connectingString = connectingString;
    }
    public void setIsBasisSystem(String isBasisSystem) {
        this.isBasisSystem = isBasisSystem;
    }
    public void setIsR3System(String isR3System) {
        this.isR3System = isR3System;
    }
    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }
    public void setMessageServer(String messageServer) {
        this.messageServer = messageServer;
    }
    public void setGroup(String group) {
        this.group = group;
    }
    public void setApplicationServer(String applicationServer) {
        this.applicationServer = applicationServer;
    }
    public void setSystemNo(String systemNo) {
        this.systemNo = systemNo;
    }
    public void setIsServerConnection(String isServerConnection) {
        this.isServerConnection = isServerConnection;
    }  
    public void setClients(Vector clientInfos) {
        // The old Vector is cleared, then a shallow clone of the argument is stored. Later changes
        // to the caller's Vector do not affect this list, but the ClientInfo objects themselves
        // are shared.
        this.m_clientInfos.removeAllElements();
        this.m_clientInfos = (Vector) clientInfos.clone();
    }
    public void removeAllClients() {
        m_clientInfos.removeAllElements();
    }
    public void removeClient(ClientInfo clientInfo) {
        for( int i = 0; i < m_clientInfos.size(); i++ ) {
            // Matches by client number rather than by object identity.
            if(clientInfo.getClient().equals(((ClientInfo) m_clientInfos.elementAt(i)).getClient())){
                m_clientInfos.removeElementAt(i);
            }
        }
    }
    public boolean addClient(ClientInfo clientInfo) {
        // Rejects a duplicate client number by returning false without changing anything.
        // Otherwise the client is appended and the active rule is applied.
        for( int i = 0; i < m_clientInfos.size(); i++ ) {
            if(clientInfo.getClient().equals(((ClientInfo) m_clientInfos.elementAt(i)).getClient())){
                return false;
            }
        }
        m_clientInfos.addElement(clientInfo);
        acitveClient(clientInfo);
        return true;
    }
    public void editClient(ClientInfo clientInfo) {
        for( int i = 0; i < m_clientInfos.size(); i++ ) {
            // For an existing client number, user, password and isActive are copied into the
            // stored object, while isEnabled is left untouched. An unknown number is appended, as
            // in addClient.
            if(clientInfo.getClient().equals(((ClientInfo) m_clientInfos.elementAt(i)).getClient())){
                ((ClientInfo) m_clientInfos.elementAt(i)).setUser(clientInfo.getUser());
                ((ClientInfo) m_clientInfos.elementAt(i)).setPassword(clientInfo.getPassword());
                ((ClientInfo) m_clientInfos.elementAt(i)).setIsActive(clientInfo.getIsActive());
                acitveClient((ClientInfo) m_clientInfos.elementAt(i));
                return;
            }
        }
        m_clientInfos.addElement(clientInfo);
        acitveClient(clientInfo);
    }
    // makes the given client the only active one; a single client is always active
    private void acitveClient(ClientInfo clientInfo){
        // Example: client 100 is active and client 200 arrives with isActive "true"; the loop sets
        // 100 to "false", leaving 200 as the only active client.
        if(clientInfo.getIsActive().equalsIgnoreCase(String.valueOf(true))){
            for( int i = 0; i < m_clientInfos.size(); i++ ) {
                if(!clientInfo.getClient().equals(((ClientInfo) m_clientInfos.elementAt(i)).getClient())){
                    ((ClientInfo) m_clientInfos.elementAt(i)).setIsActive(String.valueOf(false));
                }
            }
        }
        // A lone client is forced active even if it arrived with "false", so the credential
        // getters and getURL() have a client to use.
        if(m_clientInfos.size() == 1){
            clientInfo.setIsActive(String.valueOf(true));
        }
    }
    
    public String toString() {
        return alias;
    }
    
    public String getURL() {
        // Passes the active client's number to getURL(String).
        return getURL(getActiveClientInfo().getClient());
    }
    
    public String getURL(String client) {
        String url = getConnectingString();
            // A set connectingString is returned unchanged and the client argument is ignored.
            // Otherwise, basis systems choose the application-server or message-server URL by
            // isServerConnection and pass the client along. Plain databases build the URL from
            // database, system, driver, server and port without using the client.
            if (url == null) {
               
               if(isBasisSystem.equalsIgnoreCase(String.valueOf(true))){
            	    // The driver is filled in here the same way getDriver does it, so the driver
            	    // field is set after the first URL is built.
            	    if(driver == null){
	        			driver = DatabaseURLGenerator.getDefaultDriver("RFC");
	    			}
	                if(isServerConnection.equalsIgnoreCase(String.valueOf(true))){
	                    url = DatabaseURLGenerator.getURLForBasisServerConnection(applicationServer, systemNo, client);
	                }
	                else{
	                    url = DatabaseURLGenerator.getURLForBasisSystem(systemID, messageServer, group, client);
	                }
                }
                else{
                	if(driver == null){
	        			driver = DatabaseURLGenerator.getDefaultDriver(system);
	    			}
	                url = DatabaseURLGenerator.getURL(this.database, this.system, this.driver, this.server, this.port);
                }                
            }
        return url;
    }
    
    /**
     * Kept apart from m_clientInfos: addClient, editClient and removeClient never touch it, and
     * copy and equals ignore it.
     */
    public void setTteClientInfo(ClientInfo tteClientInfo){
    	m_tteClientInfo = tteClientInfo;
    }
    public ClientInfo getTteClientInfo(){
    	return m_tteClientInfo;
    }
    
}
