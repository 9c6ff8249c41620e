/*
 * Lists command names as thirty-one string constants, each equal to the simple name of an
 * interface in this package, for example PING is "Ping" and CLOSE_SESSION is "CloseSession".
 */
package com.sap.sxe.socket.shared.command;

public interface CommandConstants {
    public final static String CREATE_SESSION = "CreateSession";
    public final static String SET_SERVER_PARAMETERS = "SetServerParameters";
    public final static String GET_SERVER_STATISTICS = "GetServerStatistics";
    /**
     * The value keeps the "CCMS" prefix in capitals, as the CCMSGetServerStatistics interface
     * does.
     */
    public final static String CCMS_GET_SERVER_STATISTICS = "CCMSGetServerStatistics";
    public final static String PING = "Ping";
    public final static String GET_SERVER_LOG = "GetServerLog";
    public final static String STOP_SERVER = "StopServer";
    /**
     * The trailing underscore is part of the value, so "SetServerParameters_" and
     * "SetServerParameters" are distinct names matching distinct interfaces; the same holds for
     * the getter below.
     */
    public final static String SET_SERVER_PARAMETERS_ = "SetServerParameters_";
    public final static String GET_SERVER_PARAMETERS_ = "GetServerParameters_";
    public final static String INSTANTIATE_CLASS = "InstantiateClass";
    public final static String GET_SESSIONS = "GetSessions";
    public final static String GET_SESSION_INFO = "GetSessionInfo";
    public final static String GET_API = "GetApi";
    public final static String GET_COMMANDS = "GetCommands";
    public final static String GET_WORKER_THREAD_STATUS = "GetWorkerThreadStatus";
    public final static String CLOSE_SESSION = "CloseSession";
    public final static String SET_PATCH_FILE = "SetPatchFile";
    public final static String GET_PATCH_INFO = "GetPatchInfo";
    /**
     * The value is "GetXMLProperties", matching the GetXMLProperties interface rather than the
     * constant's own PARAMETERS wording.
     */
    public final static String GET_XML_PARAMETERS = "GetXMLProperties";    
    public final static String VERIFY_PASSWORD = "VerifyPassword";
    public final static String GET_LAST_ERROR_MESSAGE = "GetLastErrorMessage";    
    public final static String SEND_MAIL = "SendMail";
    public final static String FILE_LENGTH = "FileLength";
    public static final String GET_VERSION = "GetVersion";
    public static final String GET_LOAD = "GetLoad";
    public final static String SET_SESSION_DUMP_ENABLED = "SetSessionDumpEnabled";
    public final static String GET_RFC_THROUGHPUT = "GetRFCThroughput";
    public final static String GET_SUPPORTED_SAP_CLIENTS = "GetSupportedSAPClients";    
    public final static String SEND_GC_REQUEST = "SendGCRequest";
    /**
     * The value is the full interface name "StartSATTracing", not the shorter constant name.
     */
    public static final String START_SAT = "StartSATTracing";
    public static final String CHECK_LOGIN_DATA = "CheckLoginData";
}
