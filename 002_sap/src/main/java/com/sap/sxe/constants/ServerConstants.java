/*
 * Gathers the server's configuration vocabulary. This covers the property key names, their
 * defaults, integer return codes, one-letter message types with their display words, and the field
 * names of a broadcast reply. Every default is a string, even numeric ones, so readers must parse
 * them. Most defaults are named SERVER_DEFAULT_ or DISP_DEFAULT_ plus the key, but a few use a
 * _DEFAULT suffix instead. FILE_SEPARATOR and every value built from it or from java.io.tmpdir are
 * computed at interface initialisation. The literal-only strings are compile-time constants copied
 * into the classes that use them.
 */
package com.sap.sxe.constants;

public interface ServerConstants
{

	static public final String SEPARATOR = "&";

	static public final String ERROR_NUMBER = "SPC_ERROR_NUMBER";
	static public final String ERROR_PARAMETER = "SPC_ERROR_MESSAGE";
	static public final String NULL_STRING_NAME = "SPC_NULL_STRING";

	/**
	 * These return codes are the only int values here, numbered 0 to 3, one for each named
	 * outcome.
	 */
	static public final int SERVER_RC_STOP = 0;
	static public final int SERVER_RC_RESTART = 1;
	static public final int SERVER_RC_DELAYED_RESTART = 2;
	static public final int SERVER_RC_STOP_WITH_ERROR = 3;

	/**
	 * The separator is read from the file.separator system property, so it is "/" on Unix-like
	 * systems and a backslash on Windows. It is not a compile-time constant, and the paths built
	 * from it are also fixed at initialisation.
	 */
	static public final String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * This path is relative, for example properties/server.properties on Unix, so java.io.File
	 * resolves it against the process's working directory.
	 */
	static public final String SERVER_PROPERTY_FILE = "properties" + FILE_SEPARATOR + "server.properties";

	/**
	 * The dispatcher switch takes the lower-case DISP_DEFAULT_ENABLED or DISP_DEFAULT_DISABLED
	 * values further down.
	 */
	static public final String DISP_ENABLED = "DISPATCHER";
	static public final String DISP_HOST = "DISPATCHER_HOST";
	static public final String DISP_PORT = "DISPATCHER_PORT";
	/**
	 * The server port and the dispatcher port both default to "4444", and the data loader port
	 * defaults to "4445".
	 */
	static public final String SERVER_PORT = "PORT";
	/**
	 * The encoding default, "UnicodeLittle", is a Java charset name.
	 */
	static public final String SERVER_ENCODING = "ENCODING";

	static public final String SERVER_LOGFILE = "LOGFILE";
	static public final String DISP_LOGFILE = "DISPATCHER_LOGFILE";
	static public final String SERVER_LOG_MESSAGES = "LOG_MESSAGES";
	static public final String SERVER_CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
	static public final String SERVER_SESSION_TIMEOUT = "SESSION_TIMEOUT";
	static public final String SERVER_SOCKET_TIMEOUT = "SOCKET_TIMEOUT";
	static public final String SERVER_CLEANER_SLEEP_INTERVAL = "CLEANER_SLEEP_INTERVAL";

	static public final String SERVER_BROADCAST_TIMEOUT = "BROADCAST_TIMEOUT";
	static public final String SERVER_CONNECTION_WAIT_TIME = "LISTENING_TIME";

	static public final String SERVER_ADMIN_ENABLED = "ADMIN_ENABLED";

	static public final String SERVER_TASK = "TASK";
	static public final String SERVER_RE_REGISTER_TIME = "RE_REGISTER_TIME";

	static public final String SERVER_RESTART_ON_USER_ERRORS = "RESTART_ON_USER_ERRORS";

	static public final String SERVER_FTP_SERVER = "FTP_SERVER";
	static public final String SERVER_FTP_LOGIN = "FTP_LOGIN";
	static public final String SERVER_FTP_PASSWORD = "FTP_PASSWORD";
	/**
	 * Each of the four password keys (FTP, admin, SSL keystore and SSL key) has a companion key
	 * with an _ISENCODED suffix.
	 */
	static public final String SERVER_FTP_PASSWORD_ISENCODED = "FTP_PASSWORD_ISENCODED";
	static public final String SERVER_MIMES_DIRECTORY = "MIMES_DIRECTORY";

	static public final String SERVER_ADMIN_PASSWORD = "ADMIN_PASSWORD";
	static public final String SERVER_ADMIN_PASSWORD_ISENCODED = "ADMIN_PASSWORD_ISENCODED";

	static public final String SERVER_PROPERTY_REFRESH = "PROPERTY_REFRESH_PERIOD";
	static public final String SERVER_SCE_KB_UPDATE = "SCE_KB_UPDATE_INTERVAL";

	static public final String SERVER_SECURITY = "SECURITY";
	static public final String SERVER_SNC_LIB = "SNC_LIB";
	static public final String SERVER_SNC_MYNAME = "SNC_MYNAME";
	static public final String SERVER_SNC_PARTNER = "SNC_PARTNER";
	static public final String SERVER_SNC_QOP = "SNC_QOP";

	static public final String SERVER_SSL_KEYSTORE_TYPE = "SSL_KEYSTORE_TYPE";
	static public final String SERVER_SSL_KEYSTORE_LOC = "SSL_KEYSTORE_LOCATION";
	static public final String SERVER_SSL_KEYSTORE_PWD = "SSL_KEYSTORE_PASSWORD";
	static public final String SERVER_SSL_KEYSTORE_PWD_ISENCODED = "SSL_KEYSTORE_PASSWORD_ISENCODED";
	static public final String SERVER_SSL_KEY_ALIAS	= "SSL_KEY_ALIAS";
	static public final String SERVER_SSL_KEY_PWD = "SSL_KEY_PASSWORD";
	static public final String SERVER_SSL_KEY_PWD_ISENCODED = "SSL_KEY_PASSWORD_ISENCODED";

	/**
	 * "JKS" is the Java KeyStore type name.
	 */
	static public final String SERVER_DEFAULT_SSL_KEYSTORE_TYPE = "JKS";

	static public final String SERVER_DUMMY_RESPONSE = "DUMMY-RESPONSE";

	/**
	 * This default is the same string as SERVER_DEFAULT_RE_REGISTER_TIME.
	 */
	static public final String SERVER_DEFAULT_SCE_KB_UPDATE = "600000";

	/**
	 * This holds the same value as SERVER_RFC_IS_UNICODE_DEFAULT, which is declared further down.
	 */
	static public final String SERVER_DEFAULT_RFC_IS_UNICODE = "false";


	static public final String SERVER_WORKER_THREADS = "WORKER_THREADS";

	static public final String SERVER_RFC_THREADS = "RFC_THREADS";

	static public final String SERVER_CUSTOMER_CMDMGR = "CUSTOMER_COMMAND_MGR";

	static public final String SERVER_ADMIN_EMAIL_RECIPIENT = "EMAIL_RECIPIENT";

	static public final String SERVER_JCO_MW_MAX_STARTUP_DELAY = "JCO_MW_MAX_STARTUP_DELAY";

	static public final String SERVER_LOADERPORT = "DATALOADER_PORT";
	static public final String SERVER_LOADER_LOGFILE = "DATALOADER_LOGFILE";

	/**
	 * The data loader's port and log file keys have their defaults here, next to the keys.
	 */
	static public final String SERVER_DEFAULT_LOADERPORT = "4445";
	/**
	 * Default log paths are the file names in the temp directory.
	 */
	static public final String SERVER_DEFAULT_LOADER_LOGFILE = new java.io.File(System.getProperty("java.io.tmpdir"), "ipcdataloader.log").getPath();
	static public final String SERVER_DEFAULT_RE_REGISTER_TIME = "600000";
	static public final String SERVER_DEFAULT_RFC_THREADS = "5";
	static public final String SERVER_DEFAULT_JCO_MW_MAX_STARTUP_DELAY = "3600";

	static public final String SERVER_INSTALLATION_TYPE = "INSTALLATION_TYPE";

	/**
	 * The installation type values are lower case, and SERVER_DEFAULT_INSTALLATION_TYPE repeats
	 * the "standard" literal rather than referring to INSTALLATION_TYPE_STANDARD.
	 */
	static public final String INSTALLATION_TYPE_MSA = "msa";
	static public final String INSTALLATION_TYPE_STANDARD = "standard";
	static public final String INSTALLATION_TYPE_PDA = "pda";

	static public final String SERVER_RFC_IS_UNICODE = "RFC_IS_UNICODE";

	/**
	 * These booleans are lower case, unlike the upper-case TRUE and FALSE in DataLoaderConstants.
	 */
	static public final String DISP_DEFAULT_ENABLED = "true";
	static public final String DISP_DEFAULT_DISABLED = "false";
	static public final String DISP_DEFAULT_HOST = "localhost";
	static public final String DISP_DEFAULT_PORT = "4444";
	static public final String DISP_DEFAULT_LOGFILE = new java.io.File(System.getProperty("java.io.tmpdir"), "ipcdispatcher.log").getPath();

	static public final String SERVER_DEFAULT_PORT = "4444";
	static public final String SERVER_DEFAULT_ENCODING = "UnicodeLittle";
	static public final String SERVER_DEFAULT_INSTALLATION_TYPE = "standard";

	/**
	 * Each one-letter type code pairs with the _DESC word of the same name, for example "E" with
	 * "Error".
	 */
	static public final String ABEND_TYPE = "A";
	static public final String ERROR_TYPE = "E";
	static public final String INFORMATION_TYPE = "I";
	static public final String SUCCESS_TYPE = "S";
	static public final String WARNING_TYPE = "W";
	static public final String DEBUG_TYPE = "D";

	static public final String ABEND_TYPE_DESC = "Abend";
	static public final String ERROR_TYPE_DESC = "Error";
	static public final String INFORMATION_TYPE_DESC = "Information";
	static public final String SUCCESS_TYPE_DESC = "Success";
	static public final String WARNING_TYPE_DESC = "Warning";
	static public final String DEBUG_TYPE_DESC = "Debug";

	static public final String SERVER_DEFAULT_LOGFILE = new java.io.File(System.getProperty("java.io.tmpdir"), "ipcserver.log").getPath();
	/**
	 * By default, message logging uses the error letter "E".
	 */
	static public final String SERVER_DEFAULT_LOG_MESSAGES = ERROR_TYPE;
	static public final String SERVER_DEFAULT_CONNECT_TIMEOUT = "10";
	static public final String SERVER_DEFAULT_SESSION_TIMEOUT = "1800";
	static public final String SERVER_DEFAULT_SOCKET_TIMEOUT = "3600";
	static public final String SERVER_DEFAULT_CLEANER_SLEEP_INTERVAL = "900";

	static public final String SERVER_DEFAULT_BROADCAST_TIMEOUT = "10";
	static public final String SERVER_DEFAULT_CONNECTION_WAIT_TIME = "10";

	static public final String SERVER_DEFAULT_ADMIN_ENABLED = "false";

	/**
	 * The worker thread count is a string and must be parsed before it is used as a number.
	 */
	static public final String SERVER_DEFAULT_WORKER_THREADS = "500";

	static public final String SERVER_DEFAULT_CUSTOMER_CMDMGR = "";

	static public final String SERVER_DEFAULT_SECURITY = "0";
	static public final String SERVER_DEFAULT_SNC_QOP = "3";

	static public final String SERVER_DEFAULT_FTP_SERVER = "localhost";
	static public final String SERVER_DEFAULT_FTP_LOGIN = "anonymous";
	static public final String SERVER_DEFAULT_FTP_PASSWORD = "anonymous@localhost";
	/**
	 * The path is joined from FILE_SEPARATOR at initialisation, giving /SAP/ITS/mimes/IPC/99 on
	 * Unix. On Windows it has no drive letter, so it refers to the current drive.
	 */
	static public final String SERVER_DEFAULT_MIMES_DIRECTORY = FILE_SEPARATOR + "SAP" + FILE_SEPARATOR + "ITS" + FILE_SEPARATOR + "mimes" + FILE_SEPARATOR + "IPC" + FILE_SEPARATOR + "99";

	static public final String SERVER_DEFAULT_PROPERTY_REFRESH = "10000";

	/**
	 * The broadcast reply field names are lower-case words.
	 */
	static public final String BROADCAST_RESPONSE_HOST = "host";
	static public final String BROADCAST_RESPONSE_PORT = "port";
	static public final String BROADCAST_RESPONSE_STATUS = "status";

	static public final String SERVER_RFC_IS_UNICODE_DEFAULT = "false";


	/**
	 * This default uses a _DEFAULT suffix, not the SERVER_DEFAULT_ prefix, so searches for a key's
	 * default must try both forms.
	 */
	static public final String SERVER_RESTART_ON_USER_ERRORS_DEFAULT = "true";

  	/**
  	 * These are single letters, unlike the YES and NO words used by the data loader constants.
  	 */
  	static public final String YES = "Y";
  	static public final String NO = "N";

}
