/*
 * Builds a lazily filled, class-wide table of systems from a logon parser and offers lookups by
 * key, by name, or by server and database. Each lookup first fills the table under the class lock
 * if it is still null, then reads it. Each system wraps the parser's value map for one entry; its
 * getters read that map and turn missing values into empty strings, and toDatabaseInfo picks one
 * of two DatabaseInfo forms based on the Origin value.
 */
package com.sap.sxe.util.saplogon;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.DatabaseInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public final class SAPSystem
{
    /**
     * Null until the first lookup; afterwards maps each entry's Description to its system.
     */
    private static HashMap keyToSystem = null;

    private String name;
    private HashMap data;
    private HashMap messageData;

    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(SAPSystem.class);

    /**
     * determineSystems always passes null for msgData.
     */
    private SAPSystem(String sysName, HashMap data, HashMap msgData)
    {
        super();
        this.name = sysName;
        this.data = data;
        this.messageData = msgData;
    }

    public static Iterator getSystemKeys()
    {
        synchronized (SAPSystem.class)
        {
            if (keyToSystem == null)
            {
                determineSystems();
            }
        }
        return keyToSystem.keySet().iterator();
    }

    /**
     * Reads the directory from the system property sapLogonIniDir and appends the file name;
     * otherwise the second fixed path is tried only when the first throws IOException. Only keys
     * starting with "Item" become systems.
     */
    private static void determineSystems()
    {
        keyToSystem = new HashMap();
        try
        {
            LogonFileParser sapLogonParser = null;
            String sapLogonIniDir = System.getProperty("sapLogonIniDir");
            if (sapLogonIniDir != null && !sapLogonIniDir.equals(""))
            {
                sapLogonParser = new LogonFileParser(sapLogonIniDir + "\\SAPLOGON.INI");
            }
            else
            // try the default Windows directories
            {
                try
                {
                    sapLogonParser = new LogonFileParser("C:\\WINNT\\SAPLOGON.INI");
                }
                catch (IOException ioe)
                {
                    sapLogonParser = new LogonFileParser("C:\\WINDOWS\\SAPLOGON.INI");
                }
            }

            Iterator iter = sapLogonParser.getKeyIterator();
            while (iter.hasNext())
            {
                String key = (String) iter.next();
                if (key.startsWith("Item"))
                {
                    HashMap data = sapLogonParser.getInfo(key);
                    String sysName = (String) data.get("MSSysName");
                    // The name falls back to Description when MSSysName is missing or empty.
                    if (sysName == null || sysName.equals(""))
                        sysName = (String) data.get("Description");
                    SAPSystem system = new SAPSystem(sysName, data, null);
                    String sysKey = (String) data.get("Description");
                    // Entries with the same Description overwrite each other, so only the last one
                    // stored stays in the table.
                    keyToSystem.put(sysKey, system);
                }
            }
        }
        catch (Exception e)
        {
            // The table stays as far as it was filled before the exception, and it is not rebuilt
            // later because it is no longer null.
            m_location.traceThrowableT(500, "Exception Details", e);
        }
    }

    /**
     * Returns null when no entry has this Description.
     */
    public static SAPSystem getSystem(String key)
    {
        synchronized (SAPSystem.class)
        {
            if (keyToSystem == null)
            {
                determineSystems();
            }
        }
        return (SAPSystem) keyToSystem.get(key);
    }

    /**
     * Scans in HashMap order and returns the first match, so which system is returned is not fixed
     * when several share a name.
     */
    public static SAPSystem getSystemByName(String name)
    {
        synchronized (SAPSystem.class)
        {
            if (keyToSystem == null)
            {
                determineSystems();
            }
        }

        Iterator systems = keyToSystem.values().iterator();
        while (systems.hasNext())
        {
            SAPSystem system = (SAPSystem) systems.next();
            if (system.getName().equals(name))
            {
                return system;
            }
        }
        return null;
    }

    /**
     * Because the getters return "" for missing values, passing empty strings matches entries
     * lacking Server and Database.
     */
    public static SAPSystem getSystem(String server, String database)
    {
        synchronized (SAPSystem.class)
        {
            if (keyToSystem == null)
            {
                determineSystems();
            }
        }

        Iterator systems = keyToSystem.values().iterator();
        while (systems.hasNext())
        {
            SAPSystem system = (SAPSystem) systems.next();
            if (system.getServer().equals(server) && system.getDatabase().equals(database))
            {
                return system;
            }
        }
        return null;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("[System ");
        buf.append(name);
        buf.append(" = ");
        buf.append("generalData[");
        dumpTable(buf, data);
        buf.append("], messageServerData[");
        dumpTable(buf, messageData);
        buf.append("]]");
        return buf.toString();
    }

    /**
     * Writes pairs as "key=value" separated by ", " in HashMap iteration order.
     */
    private void dumpTable(StringBuffer buf, HashMap data)
    {
        boolean first = true;
        Iterator iter = data.keySet().iterator();
        while (iter.hasNext())
        {
            if (first)
                first = false;
            else
                buf.append(", ");
            String key = (String) iter.next();
            String value = (String) data.get(key);
            buf.append(key);
            buf.append("=");
            buf.append(value);
        }
    }

    /**
     * With an application server the router is prefixed to the server, otherwise to MSSrvName; for
     * example Router "R" and Server "S" give "RS", and a missing router leaves the server alone
     * because the getters return "".
     */
    public DatabaseInfo toDatabaseInfo()
    {
        if (isUseApplicationServer())
            return new DatabaseInfo(name, getRouter() + getServer(), getDatabase(), "true", false);
        else
            return new DatabaseInfo(name, name, getRouter() + getMSSrvName(), getServer(), "true", false);
    }

    public String getName()
    {
        return name;
    }

    /**
     * Never returns null: a missing value becomes "", unlike get, which returns null.
     */
    public String getSAPSysProp(String propName)
    {
        String s = (String) data.get(propName);
        if (s == null)
            return "";
        else
            return s;
    }

    public String getDatabase()
    {
        return getSAPSysProp("Database");
    }

    public String getServer()
    {
        return getSAPSysProp("Server");
    }

    public String getMSSrvName()
    {
        return getSAPSysProp("MSSrvName");
    }

    public String getRouter()
    {
        return getSAPSysProp("Router");
    }

    public String getDescription()
    {
        return getSAPSysProp("Description");
    }
    
    public String getSystem()
    {
      return getSAPSysProp("System");
    }
    
    /**
     * True when Origin starts with MS_SEL_SERVER or USEREDIT; a missing Origin gives false.
     */
    public boolean isUseApplicationServer()
    {
        String origin = (String) data.get("Origin");
        if (origin == null)
            return false;
        return origin.startsWith("MS_SEL_SERVER") || origin.startsWith("USEREDIT");
    }

    /**
     * Independent of isUseApplicationServer, so an Origin of "USEREDIT_SNC" makes both return
     * true.
     */
    public boolean isUseSingleSignOn()
    {
        String origin = (String) data.get("Origin");
        if (origin == null)
            return false;
        return origin.endsWith("_SNC");
    }

    public String get(String technicalKey)
    {
        return (String) data.get(technicalKey);
    }

    public static void main(String[] args)
    {
        SAPSystem system = getSystem("CSN");
        System.out.println(system.toString());
        system = getSystem("A4C");
        System.out.println(system.toString());
    }
}
