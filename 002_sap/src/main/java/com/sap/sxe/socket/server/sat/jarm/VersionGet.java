/*
 * Reports fixed names and version data for the IPC application, with build time and version text
 * taken from sys_const. Major and minor version are parsed on first use into static fields that
 * every instance shares.
 */
package com.sap.sxe.socket.server.sat.jarm;

import com.sap.sxe.sys.sys_const;

/**
 *  Basic implementation to get version information for application
 */
public class VersionGet
{
    private static final String SOLUTION_NAME = "CRM";
    private static final String APP_NAME_SERVER = "IPCServer";
    private static final String APP_NAME_CLIENT = "IPCClient";

    private static final String APP_NAME = "IPC";

    private static final String NO_INFORMATIONS = "no informations";

    private static String MAJOR_VERSION = "";
    private static String MINOR_VERSION = "";

    private static String SUPPORT_PACKAGE = "";
	private static String CONTEXT_ROOT = "ipc";

    public String getApplication()
    {
        return APP_NAME;
    }

    public String getBuildTime()
    {
        return sys_const.get_build();
    }

    public String getChangelist()
    {
        return NO_INFORMATIONS;
    }

    public String getMajorVersion()
    {
        // One parse fills both MAJOR_VERSION and MINOR_VERSION.
        if (MAJOR_VERSION.equals("")) initVersionData();
        return MAJOR_VERSION;
    }

    public String getMinorVersion()
    {
        if (MINOR_VERSION.equals("")) initVersionData();
        return MINOR_VERSION;
    }

    public String getSolution()
    {
        return SOLUTION_NAME;
    }

    public String getSupportPackage()
    {
        if (SUPPORT_PACKAGE.equals("")) initVersionData();
        return SUPPORT_PACKAGE;
    }

    public static String getContextRoot()
    {
        return CONTEXT_ROOT;  
    }

    public static String getSATRequestPrefixIPCServer()
    {
        // For example the result is "CRM:IPCServer:", with a trailing colon ready for the request
        // name.
        return SOLUTION_NAME + ":" + APP_NAME_SERVER + ":";
    }

    public static String getSATRequestPrefixIPCClient()
    {
        return SOLUTION_NAME + ":" + APP_NAME_CLIENT + ":";
    }

    private void initVersionData()
    {
        // Needs a '.' and a later space in the version text: for "5.0 SP2" the major version is
        // "5" and the minor "0"; if either is missing, substring throws.
        String ver = sys_const.get_version();
        int majorVer = ver.indexOf(".");
        int minorVer = ver.indexOf(" ");
        MAJOR_VERSION = ver.substring(0,majorVer);
        MINOR_VERSION = ver.substring(majorVer+1,minorVer);

    }
}
