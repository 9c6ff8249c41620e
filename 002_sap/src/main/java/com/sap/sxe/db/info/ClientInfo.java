package com.sap.sxe.db.info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds one client's logon data plus per-application/usage task properties; flags are kept as
 * strings compared against "true".
 */
public class ClientInfo {
    private String m_user = null;
    private String m_password = null;
    private String m_client = null;
    /**
     * New instances start inactive and enabled; the four-argument constructor takes the active
     * flag from the caller but always resets enabled to "true".
     */
    private String m_isActive = String.valueOf(false);
    private String m_isEnabled = String.valueOf(true);
    private Properties m_documentParameters = new Properties();
    private Properties m_documentHeaderAttributes = new Properties();
    private Properties m_engineParameters = new Properties();
    
    private Hashtable m_taskProperties = new Hashtable();  
       
    public ClientInfo (String user, String password, String client, String isActive) {
        m_user = user;
        m_password = password;
        m_client = client;
        m_isActive = isActive;
        m_isEnabled = String.valueOf(true);
    }
    
    public ClientInfo()       
    {
    }
    
    public String getUser() {
        return m_user;
    }
    
    public String getPassword() {
        return m_password;
    }
    
    public String getClient() {
        return m_client;
    }
    
    public String getIsActive() {
        return m_isActive;
    }
    
    public String getIsEnabled() {
        return m_isEnabled;
    }
    
    public Properties getDocumentParameters() {
        return m_documentParameters;
    }
    
    public Properties getDocumentHeaderAttributes() {
        return m_documentHeaderAttributes;
    }
    
    public Properties getEngineParameters() {
        return m_engineParameters;
    }
    
    /**
     * Returns an empty, unstored Properties when nothing was set for this pair, so changes to that
     * result are not kept.
     */
    public Properties getTaskProperties(String application, String usage) {
        // Looks up by the combined "application#usage" key, so both parts must match exactly.
        if (m_taskProperties.get(getTaskKey(application, usage)) != null) {
            return (Properties) m_taskProperties.get(getTaskKey(application, usage));
        }
        else {
            return new Properties();
        } 
    }
    /**
     * Returns the live table, so changes made through it are visible here, but they do not refresh
     * the supported application and usage caches.
     */
    public Hashtable getAllTaskProperties() {
        return m_taskProperties;
    }
    
    /** supported applications: applications and usages are combined in the keys
     *  of a single hashtable,
     *  therefore we have to store the applications in an extra field
     */
    private String[] _supportedApplications = null;
    /**
     * retrieves all applications for which parameters were specified
     */
    public String[] getSupportedApplications() {
        if (_supportedApplications != null) {
            // A copy is returned so callers cannot change the cached array; null means task
            // properties were never set as a whole table.
            return Arrays.copyOf(_supportedApplications, _supportedApplications.length);
        }
        else {
            return null;
        }
    }
    /** supported usages: applications and usages are combined in the keys
     *  of a single hashtable,
     *  therefore we have to store the usages in an extra field
     *  this structure allows easy to retrieve all supported usages for an application
     *  without scanning through the complete hashtable
     */
    private Hashtable  _supportedUsages = null;
    /**
     * Retrieves all Usages for application <code>application</code>
     * @param application the application
     * @return all usages for application <code>application</code> for which parameters are specified
     */
    public String[] getSupportedUsages(String application) {
        // Null until setTaskProperties(Hashtable) has run; setting single entries does not fill
        // this cache.
        if (_supportedUsages == null) {
            return null;
        }
        ArrayList l = (ArrayList) _supportedUsages.get(application);
        if (l == null) {
            return null;
        }
        else {
            // Builds a new array on each call; for example, usages [a, b] give a two-element
            // String array.
            String[] s = new String[l.size()];
            return (String[]) l.toArray(s);
        }
    }
    
    public void setUser(String user) {
        m_user = user;
    }
    
    public void setPassword(String password) {
        m_password = password;
    }
    
    public void setClient(String client) {
        m_client = client;
    }
    
    public void setIsActive(String isActive) {
        m_isActive = isActive;
    }
    
    public void setIsEnabled(String isEnabled) {
        m_isEnabled = isEnabled;
    }
    
    public void setDocumentParameters(Properties documentParameters) {
        m_documentParameters = documentParameters;
    }
    
    public void setDocumentHeaderAttributes(Properties documentHeaderAttributes) {
        m_documentHeaderAttributes = documentHeaderAttributes;
    }
    
    public void setEngineParameters(Properties engineParameters) {
        m_engineParameters = engineParameters;
    }
    
    public void setTaskProperties(String application, String usage, Properties properties) {
        // Adds or replaces one entry without touching the supported application and usage caches.
        m_taskProperties.put(getTaskKey(application, usage), properties);
    }
    
    /**
     * Joins with '#': application "X" and usage "Y" give "X#Y". The split methods cut at the first
     * '#', so an application containing '#' would not round-trip.
     */
    public static String getTaskKey(String application, String usage) {
        return new StringBuffer(application).append("#").append(usage).toString();
    }
    
    /** 
     * extracts application from taskKey
     * @param taskKey taskKey as obtained from method {@link #getTaskKey(String, String)}
     */
    public static String getApplicationByTaskKey(String taskKey) {
        // A key without '#' gives -1 here, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int i = taskKey.indexOf("#");
        return taskKey.substring(0, i);
    }
    /**
     * extracts usage from taskKey
     * @param taskKey taskKey as obtained from method {@link #getTaskKey(String, String)}
     */
    public static String getUsageByTaskKey(String taskKey) {
        // Without '#', i + 1 is 0 and the whole key is returned as the usage.
        int i = taskKey.indexOf("#");
        return taskKey.substring(i+1);
    }
    
    /**
     * Keeps the given table by reference and rebuilds both caches from its keys; every key must be
     * a String in "application#usage" form.
     */
    public void setTaskProperties(Hashtable taskProperties) {
        m_taskProperties = taskProperties;
        
        // retrieve supported applications and usages as <code>String</code> arrays and
        // store it in <code>_supportedApplications</code> and <code>_supportedUsages</code>,
        //
        // to achieve this, collect the usages per application in _hSupportedUsages
        // and use it in the end to set _supportedUsages and _supportedApplications
        Hashtable htmp = taskProperties;
        Enumeration ks = htmp.keys();
        String key, application, usage;
        ArrayList usages;
        Hashtable _hSupportedUsages = new Hashtable();
        
        // Hashtable keys are unique, so no usage is listed twice under one application; the order
        // follows the table's enumeration order.
        while (ks.hasMoreElements()) {
            key = (String) ks.nextElement();
            application = getApplicationByTaskKey(key);
            usage = getUsageByTaskKey(key);
            // now store usage
            usages = (ArrayList) _hSupportedUsages.get(application);
            if (usages == null) {
                usages = new ArrayList();
            }
            usages.add(usage);           
            // Putting the list back is only needed the first time, but it does no harm for an
            // existing list.
            _hSupportedUsages.put(application, usages);
        }
        // transform _hSupportedUsages into <code>String[]</code> resp.
        // <code>Hashtable</code>, and retrieve them by <code>getSupportedApplications(..)</code>
        String[] sapplications = new String[_hSupportedUsages.size()];
        // An empty table yields an empty array rather than null.
        _supportedApplications = (String[]) _hSupportedUsages.keySet().toArray(sapplications);
        _supportedUsages = _hSupportedUsages;
    }
    
    /**
     * Replaces only the application list; the per-application usages stay as they were.
     */
    public void setSupportedApplications(String[] supportedApplications) {
        _supportedApplications = supportedApplications;
    }
    
    public String toString() {
        return m_client;
    }
    
} // class ClientInfo
