/*
 * Imports knowledge base data from one JDBC database into another by passing both open databases
 * to an import routine found by reflection at run time. main calls kb_import, which parses flags
 * into connection settings, opens the input and output databases through DbManager, runs kb_update
 * and closes both in a finally block. kb_update and kb_update_cfg can also be called directly with
 * databases the caller already holds. Each of them first checks the IMPORT_MANAGER server
 * parameter and returns early when it is false.
 */
package com.sap.sxe.dbmt.imp.xml.r3;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.kbmtc_import_listener;
import com.sap.sxe.db.db;
import com.sap.sxe.db.info.ConfigParameters;

import java.lang.reflect.Method;
import java.util.Properties;

public class c_import_manager {
  private static final ILoggingHandle LOCATION = LoggingServiceFactory
      .getLoggingHandle(c_import_manager.class);

  /**
   * Class and static method names that kb_update and kb_update_cfg resolve by reflection; the
   * target methods must be static and take two db values, two Strings and a kbmtc_import_listener,
   * or the lookup or invoke throws.
   */
  static String C_IMPORT_MANAGER_CLASS = "com.sap.sce.kbmt.kbmtc_import_manager_r3";

  static String C_IMPORT_MANAGER_METHOD = "kb_import";

  static String C_IMPORT_MANAGER_METHOD_CFG = "kb_import_cfg";

  public static String C_SCEINIT_TABLE_NAME = "SMOSCEINIT";

  public static String C_SCEDELT_TABLE_NAME = "SMOSCEDELT";

  public static String C_CLIENT = "MANDT";

  public static String C_KBID = "KBID";

  public static String C_BUILD = "BUILD";

  public void kb_import(String[] args) throws Exception {
    // Defaults apply to any flag not given; the input and output connections are set
    // independently.
    String usr_in = "dba";
    String usr_out = "dba";
    String pwd_in = "sql";
    String pwd_out = "sql";
    String driver_in = "com.ms.jdbc.odbc.JdbcOdbcDriver";
    String driver_out = "com.ms.jdbc.odbc.JdbcOdbcDriver";
    String ds_in = "jdbc:odbc:kbsce";
    String ds_out = "jdbc:odbc:kbsce";
    String client = "";
    String logsys = "";
    db db_in = null;
    db db_out = null;

    // Flag prefixes are matched case-insensitively by regionMatches and the text after the colon
    // becomes the value, so -DS_IN:kbsce sets ds_in to kbsce; a repeated flag takes its last value
    // and unrecognised arguments are ignored.
    for (int i = 0; i < args.length; i++) {
      if (args[i].equalsIgnoreCase("-help") || args[i].equalsIgnoreCase("-h")
          || args[i].equals("-?") || args[i].equals("?")) {
        System.out
            .println("Usage: java|jview com.sap.sxe.dbmt.c_updata_manager [flags]");
        System.out.println("\tflags can be one or more of the following:");
        System.out.println("\t-drv_in:<input database driver>");
        System.out.println("\t-ds_in:<input data source>");
        System.out.println("\t-help" + ":<usage help>");
        System.out.println("\t-user_in:<input user>");
        System.out.println("\t-pwd_in:<input password>");
        System.out.println("\t-drv_out:<input database driver>");
        System.out.println("\t-ds_out:<input data source>");
        System.out.println("\t-user_out:<input user>");
        System.out.println("\t-pwd_out:<input password>");

        // A help request ends the import with this exception instead of exiting the VM; main
        // catches it and only traces it.
        throw new UnsupportedOperationException(
            "System.Exit call is not allowed in a J2EE Enviroment");
      }

      else if (args[i].regionMatches(true, 0, "-drv_in:", 0, 8))
        driver_in = args[i].substring(8);

      else if (args[i].regionMatches(true, 0, "-ds_in:", 0, 7))
        ds_in = args[i].substring(7);

      else if (args[i].regionMatches(true, 0, "-pwd_in:", 0, 8))
        pwd_in = args[i].substring(8);

      else if (args[i].regionMatches(true, 0, "-user_in:", 0, 9))
        usr_in = args[i].substring(9);

      else if (args[i].regionMatches(true, 0, "-drv_out:", 0, 9))
        driver_out = args[i].substring(9);

      else if (args[i].regionMatches(true, 0, "-ds_out:", 0, 8))
        ds_out = args[i].substring(8);

      else if (args[i].regionMatches(true, 0, "-pwd_out:", 0, 9))
        pwd_out = args[i].substring(9);

      else if (args[i].regionMatches(true, 0, "-user_out:", 0, 10))
        usr_out = args[i].substring(10);

      else if (args[i].regionMatches(true, 0, "-client:", 0, 8))
        client = args[i].substring(8);

      else if (args[i].regionMatches(true, 0, "-logsys:", 0, 8))
        logsys = args[i].substring(8);
    }

    // For the ODBC bridge drivers a bare data source name becomes a URL, so -ds_in:kbsce gives
    // jdbc:odbc:kbsce; a value containing a colon is kept, and with no arguments the default stays
    // unchanged.
    if ((driver_in.equals("com.ms.jdbc.odbc.JdbcOdbcDriver") || driver_in
        .equals("sun.jdbc.odbc.JdbcOdbcDriver"))
        && args.length != 0)
      if (ds_in.indexOf(":") == -1)
        ds_in = "jdbc:odbc:" + ds_in;

    // Same completion for the output data source.
    if ((driver_out.equals("com.ms.jdbc.odbc.JdbcOdbcDriver") || driver_out
        .equals("sun.jdbc.odbc.JdbcOdbcDriver"))
        && args.length != 0)
      if (ds_out.indexOf(":") == -1)
        ds_out = "jdbc:odbc:" + ds_out;

    db_in = DbManager.getInstance().openDb(ds_in, usr_in, pwd_in, driver_in);
    db_out = DbManager.getInstance().openDb(ds_out, usr_out, pwd_out, driver_out);

    // Both databases are closed even when the import throws; the exception still reaches the
    // caller.
    try {
      kb_update(db_in, db_out, logsys, client, true,
              LoggingServiceFactory.getLoggingHandle(c_import_manager.class),
              LocalizableCategory.getCategory("/Dataloader"), null);
    } finally {
      DbManager.getInstance().closeDb(db_in);
      DbManager.getInstance().closeDb(db_out);
    }
  }

  /**
   * Runs the configuration data import through the R3 import manager,
   * unless the import manager is disabled in the server parameters.
   */
  public static void kb_update_cfg(db indb, db outdb, String logsys,
      String client, boolean download, ILoggingHandle location,
      LocalizableCategory category, kbmtc_import_listener listener)
      throws Exception {

    Properties serverProps = ConfigParameters.getServerParameters();

    // The comparison ignores case, so false or FALSE disables the import, while a missing
    // properties object or key lets it run.
    if (serverProps != null
        && serverProps.getProperty("IMPORT_MANAGER") != null
        && serverProps.getProperty("IMPORT_MANAGER").toUpperCase().equals(
            "FALSE")) {
      category.logT(100, location, "Import Manager disabled");
      return;
    }

    // The class and method are looked up by name at run time, so a missing one surfaces here as
    // ClassNotFoundException or NoSuchMethodException.
    Class importManagerClass = Class
        .forName(C_IMPORT_MANAGER_CLASS);
    Method importManagerMethod = importManagerClass.getDeclaredMethod(
        C_IMPORT_MANAGER_METHOD_CFG, new java.lang.Class[] { db.class,
            db.class, java.lang.String.class, java.lang.String.class,
            kbmtc_import_listener.class });

    // The null target means the method is called as static; an exception thrown inside it arrives
    // wrapped in InvocationTargetException.
    importManagerMethod.invoke(null, new Object[] { indb, outdb, logsys,
        client, listener });
  }

  /**
   * Runs the knowledge base data import through the R3 import manager,
   * unless the import manager is disabled in the server parameters.
   */
  public static void kb_update(db indb, db outdb, String logsys, String client,
      boolean download, ILoggingHandle location, LocalizableCategory category,
      kbmtc_import_listener listener) throws Exception {

    // Same check and reflective call as kb_update_cfg, but on the kb_import method.
    Properties serverProps = ConfigParameters.getServerParameters();

    if (serverProps != null
        && serverProps.getProperty("IMPORT_MANAGER") != null
        && serverProps.getProperty("IMPORT_MANAGER").toUpperCase().equals(
            "FALSE")) {
      category.logT(100, location, "Import Manager disabled");
      return;
    }

    Class importManagerClass = Class
        .forName(C_IMPORT_MANAGER_CLASS);
    Method importManagerMethod = importManagerClass.getDeclaredMethod(
        C_IMPORT_MANAGER_METHOD, new java.lang.Class[] { db.class, db.class,
            java.lang.String.class, java.lang.String.class,
            kbmtc_import_listener.class });

    importManagerMethod.invoke(null, new Object[] { indb, outdb, logsys,
        client, listener });
  }

  public static void main(String[] args) {
    c_import_manager import_manager = new c_import_manager();

    try {
      import_manager.kb_import(args);
    } catch (Exception e) {
      // Any failure, the help request included, is traced at level 500 and not rethrown.
      LOCATION.traceThrowableT(500, "Error during knowledgebase import", e);
    }
  }
}
