/*
 * Starts the xml_msa knowledge-base import. kb_import combines the active database configuration
 * with command-line output credentials, opens an input and an output database, hands both to
 * kb_update and closes them afterwards. kb_update honours the IMPORT_MANAGER server switch;
 * otherwise it calls a static kb_import method on an import-manager class loaded by name through
 * reflection. main times one run and traces any failure instead of rethrowing it.
 */
package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;
import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.info.ConfigParameters;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.log_api;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Properties;

/**
 * Starts the xml_msa knowledge base import between two databases.
 */
public final class c_import_manager {

  static PrintWriter c_log_msg = log_api.log_get_output_stream();

  /**
   * Loaded at runtime by kb_update; it must declare a static kb_import(db, db, String).
   */
  static String C_IMPORT_MANAGER_CLASS =
    "com.sap.sce.kbmt.kbmtc_import_manager_xml_msa";

  static String C_IMPORT_MANAGER_METHOD =
    "kb_import";

  public static String C_SCEINIT_TABLE_NAME = "SMOSCEKBI";
  public static String C_SCEDELT_TABLE_NAME = "SMOSCEKBD";
  // Fields in KB Repository tables
  public static String C_CLIENT = "MANDT";
  public static String C_LOGSYS = "LOGSYS";
  public static String C_KBNAME = "KBOBJNAME";
  public static String C_KBVERSION = "VERSION";

  private final static ILoggingHandle m_location =
    LoggingServiceFactory.getLoggingHandle(c_import_manager.class);


/**
 * Runs the import with default arguments.
 */
  public void kb_import() throws Exception
  {
    kb_import(new String[]{});
  }


  public void kb_import (String[] args) throws Exception 
  {

	//-------- fetch arguments (or use default values) -------

	DatabaseInfo inDatabaseInfo = ConfigParameters.getActiveDatabaseInfo();
	// Only logs when no active database is maintained.
	if (inDatabaseInfo == null)
	  log_api.log_write_msg("import manager", "dbmt", 0, "No active database " +
			"has been maintained!\nYou may do this using the Administrator.");

	// Built-in output credentials, replaced by the -user_out and -pwd_out flags.
	String usr_out="sa";
	String pw_out="sa";

	int i = 0;
	// Unknown arguments are ignored, and a repeated flag overrides an earlier one.
	while (i < args.length) {
		if (  args[i].equalsIgnoreCase( "-help" ) 
			   || args[i].equalsIgnoreCase( "-h" ) 
			   || args[i].equals( "-?" ) 
			   || args[i].equals( "?" )) {
			 System.out.println( "Usage: java com.sap.sxe.dbmt.xml.crm.c_import_manager [flags]" );
			 System.out.println("\tflags can be one or more of the following:");
			 System.out.println("\t-user_out:<input user>");
			 System.out.println("\t-pwd_out:<input password>");
			 // Throws instead of exiting the process after printing usage.
			 throw new UnsupportedOperationException( 
			   "System.Exit call is not allowed in a J2EE Enviroment" ); 				
			 }

		else if (args[i].regionMatches(true, 0, "-pwd_out:", 0, 9)) {
		  // The prefix match ignores case, so -PWD_OUT:x yields x after the 9-character prefix is
		  // dropped.
		  pw_out = args[i].substring(9);
		}
	
		else if (args[i].regionMatches(true, 0, "-user_out:", 0, 10)) {
		  usr_out = args[i].substring(10);
		}
	
	
		i++;
	  }
	
	  //----------------------------------------------------------------------------------------
	  
	
	  String client = inDatabaseInfo.getClient();
	  String ds_in = inDatabaseInfo.getURL();
	  String driver_in =  inDatabaseInfo.getDriver();
	  String user_in = inDatabaseInfo.getUser();
	  String pwd_in = inDatabaseInfo.getPassword();
	  
	  // The output database takes its URL and driver from a copy of the input settings; only the
	  // user and password can differ.
	  DatabaseInfo outDatabaseInfo = inDatabaseInfo.copy();
	  
		String ds_out =  outDatabaseInfo.getURL();
		String driver_out = outDatabaseInfo.getDriver();
		String user_out = usr_out;
		String pwd_out = pw_out;
		
	  System.out.println("IN  DATABASE:" + ds_in);
	  System.out.println("IN  USER:" + user_in);
	  System.out.println("OUT DATABASE:" + ds_out);
	  System.out.println("OUT USER:" + user_out);

	
	  db db_in = 
		DbManager.getInstance().openDb(ds_in, user_in, pwd_in, driver_in);
	  db db_out = 
		DbManager.getInstance().openDb(ds_out, user_out, pwd_out, driver_out);
	
	  try {
		  kb_update (db_in, db_out, client);
	  } finally {
		  // close databases
		DbManager.getInstance().closeDb(db_in);
		DbManager.getInstance().closeDb(db_out);
	  }
	  
  }

  
  //-------- KB UPDATE -----------------------
  
  public static void kb_update (db indb,
								db outdb,
								String client)
		throws Exception
  {
	ILoggingHandle location = 
	  LoggingServiceFactory.getLoggingHandle(c_import_manager.class);
	 
	LocalizableCategory category = 
	  Categories.getCategory("ImportManager");
	
	Properties serverProps = ConfigParameters.getServerParameters();		
	// Any casing of FALSE disables the import.
	if (   serverProps != null 
	     && serverProps.getProperty("IMPORT_MANAGER") != null
	     && serverProps.getProperty("IMPORT_MANAGER").toUpperCase().equals("FALSE"))
	{
		category.logT(100, location, "Import Manager disabled");
		return;
	}

	// A missing class raises ClassNotFoundException to the caller.
	Class importManagerClass = Class.forName(C_IMPORT_MANAGER_CLASS);	
	Method importManagerMethod = importManagerClass.getDeclaredMethod(C_IMPORT_MANAGER_METHOD, 
																	  new Class[] {db.class,
																			       db.class,
																				   String.class});
	// The null receiver needs a static method; exceptions thrown inside it arrive wrapped in
	// InvocationTargetException.
	importManagerMethod.invoke(null, new Object[] {indb, outdb, client});
  }

  
  public static void main (String[] args) {
	  
	  System.out.println("Started xml_msa import manager!");
	  Calendar start = Calendar.getInstance();
	  // The database comes from the parameters.xml that the dataloader wrote into its folder.
	  StaticFileLocationHandler.setDefaultBaseName();

	c_import_manager import_manager = new c_import_manager();
	try {
	  import_manager.kb_import(args);
	}
	catch (Exception e)
    {
    	// Failures are traced and swallowed, so the elapsed time is still printed.
    	m_location.traceThrowableT(500, "Exception Details", e);
    }
	catch (Error ee)
    {
        m_location.traceThrowableT(500, "Exception Details", ee);
    }
	
	Calendar end = Calendar.getInstance();
	
	// Integer division truncates: 150000 ms becomes 150 seconds and then 2 minutes, and any run
	// shorter than a minute prints 0.
	System.out.println("Needed time: " + ((end.getTime().getTime() - start.getTime().getTime())/1000)/60 + 
	"" + " minutes");
  }

}
