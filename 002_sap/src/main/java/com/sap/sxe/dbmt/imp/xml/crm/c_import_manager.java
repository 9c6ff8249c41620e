/*
 * Runs a knowledge-base import. kb_import reads the server parameter MSA_IMPORTMANAGER_TYPE, and
 * when it holds any value other than "standard" it hands the arguments to the import manager in
 * the xml_msa package. Otherwise it reads the active database settings and applies the
 * -user_out:/-pwd_out: flags. It then opens an input and an output connection through DbManager
 * and passes both, with the client, to kb_update. kb_update can be switched off by the
 * IMPORT_MANAGER parameter; otherwise it resolves the import class and method by reflection and
 * calls it statically. The elapsed time is logged in whole minutes at the end.
 */
package com.sap.sxe.dbmt.imp.xml.crm;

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

//
// import manager
public class c_import_manager {

  static PrintWriter c_log_msg = log_api.log_get_output_stream();

  /**
   * Class and method are looked up by name in kb_update, so that class must declare a static
   * method with this name taking (db, db, String).
   */
  static String C_IMPORT_MANAGER_CLASS = "com.sap.sce.kbmt.kbmtc_import_manager_crm";
  static String C_IMPORT_MANAGER_METHOD = "kb_import";

  //
  public static String C_SCEINIT_TABLE_NAME = "SMOSCEKBI";
  public static String C_SCEDELT_TABLE_NAME = "SMOSCEKBD";

  public static String C_CLIENT = "MANDT";
  public static String C_LOGSYS = "LOGSYS"; // this is a part of the KBID
  public static String C_KBNAME = "KBOBJNAME";  // this is an other part of the KBID
  public static String C_KBVERSION = "VERSION"; // this is an other part of the KBID

  /**
   * Runs with no flags, so the output user and password keep their defaults.
   */
  public void kb_import() throws Exception {
    this.kb_import(new String[]{});
  }

  /**
   * Exceptions from opening the connections or from the update reach the caller; main only prints
   * them.
   */
  public void kb_import(String[] args) throws Exception  {
    Calendar start = Calendar.getInstance();
    ILoggingHandle location = LoggingServiceFactory.getLoggingHandle(com.sap.sxe.dbmt.imp.xml.crm.c_import_manager.class);
    LocalizableCategory category = Categories.getCategory("ImportManager");
    category.logT(100, location,"Started import manager!");
    Properties serverProps = ConfigParameters.getServerParameters();
    // A missing parameter, or "standard" in any letter case, keeps the import in this class; any
    // other value delegates the whole run, arguments included.
    if (serverProps != null && serverProps.getProperty("MSA_IMPORTMANAGER_TYPE") != null && (!(serverProps.getProperty("MSA_IMPORTMANAGER_TYPE").equalsIgnoreCase("standard"))) ) {
	category.logT(100, location,"Import Manager: com.sap.sxe.dbmt.imp.xml_msa.c_import_manager");
	com.sap.sxe.dbmt.imp.xml_msa.c_import_manager import_manager = new com.sap.sxe.dbmt.imp.xml_msa.c_import_manager();
	import_manager.kb_import(args);
    }
    else {
	category.logT(100, location,"Import Manager: com.sap.sxe.dbmt.imp.xml.crm.c_import_manager");

	db indb,outdb;
	String ds_in,driver_in,user_in,pwd_in;
	String ds_out,driver_out,user_out,pwd_out;
	String client;
	DatabaseInfo inDatabaseInfo = ConfigParameters.getActiveDatabaseInfo();
	if (inDatabaseInfo == null) {
	    log_api.log_write_msg("import manager","dbmt",0,"No active database has been maintained!\nYou may do this using the Administrator.");
	}
	// set defaults
	user_out = "sa";
	pwd_out = "sa";

	// getting arguments
	for (int i=0;i<args.length;i++) {
	    // Flags match on a case-insensitive prefix and take the rest of the argument as value,
	    // e.g. "-PWD_OUT:x" sets x. Unknown arguments are ignored, and a later flag overrides an
	    // earlier one.
	    if (args[i].regionMatches(true,0,"-pwd_out:",0,9))
		pwd_out=args[i].substring(9);
	    else if (args[i].regionMatches(true,0,"-user_out:",0,10))
		user_out=args[i].substring(10);
	    else if ( args[i].equalsIgnoreCase("-help") ||  args[i].equalsIgnoreCase("-h") ||  args[i].equals("-?") ||  args[i].equals("?")) {
		System.out.println("Usage: java com.sap.sxe.dbmt.xml.crm.c_import_manager [flags]");
		System.out.println("\tflags can be one or more of the following:");
		System.out.println("\t-user_out:<input user>");
		System.out.println("\t-pwd_out:<input password>");
		// Help ends the run by throwing instead of exiting the process, so no connection is
		// opened.
		throw new java.lang.UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
	    }
	}
	client = inDatabaseInfo.getClient();
	// copy input data
	ds_in = inDatabaseInfo.getURL();
	driver_in = inDatabaseInfo.getDriver();
	user_in = inDatabaseInfo.getUser();
	pwd_in = inDatabaseInfo.getPassword();

	// set output database
	DatabaseInfo outDatabaseInfo = inDatabaseInfo.copy();
	ds_out = outDatabaseInfo.getURL();
	driver_out = outDatabaseInfo.getDriver();

	// open db in database
	System.out.println("IN  DATABASE:"+ds_in);
	System.out.println("IN  USER:"+user_in);
	System.out.println("OUT DATABASE:"+ds_out);
	System.out.println("OUT USER:"+user_out);
	indb = DbManager.getInstance().openDb(ds_in,user_in,pwd_in,driver_in);
	// Both connections are opened before the update and closed after it, also when kb_update
	// throws.
	outdb = DbManager.getInstance().openDb(ds_out,user_out,pwd_out,driver_out);
	try {
		// update KB for database
		kb_update(indb,outdb,client);
	} finally {
		// close db's
		DbManager.getInstance().closeDb(indb);
		DbManager.getInstance().closeDb(outdb);
	}
      }
    Calendar end = Calendar.getInstance();
    // Elapsed milliseconds are divided by 1000 and then by 60 in integer arithmetic, so 179000 ms
    // is logged as 2 minutes.
    category.logT(100, location,"Finished import - time: " + ((end.getTime().getTime() - start.getTime().getTime())/1000)/60+ " minutes");
  }

  // operation update knowledge bases
  //
  public static void kb_update(db indb, db outdb, String client) throws Exception {
    ILoggingHandle location = LoggingServiceFactory.getLoggingHandle(c_import_manager.class);
    LocalizableCategory category = Categories.getCategory("ImportManager");
	Properties serverProps = ConfigParameters.getServerParameters();
	// Only the value FALSE, in any letter case, disables the import; a missing parameter or any
	// other value lets it run.
	if (serverProps != null && serverProps.getProperty("IMPORT_MANAGER") != null && serverProps.getProperty("IMPORT_MANAGER").toUpperCase().equals("FALSE")) {
		category.logT(100, location,"Import Manager disabled");
		return;
	}

	//	 Now starting appropriate Import manager
	Class importManagerClass = Class.forName(C_IMPORT_MANAGER_CLASS);
	Method importManagerMethod = importManagerClass.getDeclaredMethod(C_IMPORT_MANAGER_METHOD, new Class[] { com.sap.sxe.db.db.class, com.sap.sxe.db.db.class,String.class});
	importManagerMethod.invoke(null,new Object[] { indb, outdb, client });
  }

  /**
   * Sets the base location of the parameter files before the import, and prints any exception
   * instead of rethrowing it.
   */
  public static void main(String[] args) {
    // The database comes from the parameters.xml that the dataloader wrote into its folder.
    StaticFileLocationHandler.setDefaultBaseName();
    c_import_manager import_manager = new c_import_manager();
    try {
      import_manager.kb_import(args);
    }
    catch (Exception e) {
      System.out.print(e);
    }
  }
}
