/*
 * Runs a knowledge-base import from the command line. kb_import parses flags for the input and
 * output database driver, data source, user and password, plus client and logical system; it then
 * opens both databases through DbManager, calls kb_update and closes them. kb_update loads an
 * import manager class by name and reflectively invokes its static kb_import with the two
 * databases and the client, ignoring its other parameters. main wraps kb_import and traces any
 * exception instead of rethrowing it.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;

import java.lang.reflect.Method;

public class c_import_manager
{
  /**
   * Class and method resolved at runtime by kb_update. The named class must itself declare a
   * static kb_import taking (db, db, String), because getDeclaredMethod does not search
   * superclasses and invoke is given no target object.
   */
  static String C_IMPORT_MANAGER_CLASS  = "com.sap.sce.kbmt.kbmtc_import_manager_scedb";
  static String C_IMPORT_MANAGER_METHOD = "kb_import";

  /**
   * Public column-name constants with the same values c_import_data uses for its client, kbid and
   * build columns.
   */
  public static String C_CLIENT = "MANDT";
  public static String C_KBID = "KBID";
  public static String C_BUILD = "BUILD";

  /**
   * Handle through which main traces exceptions thrown by kb_import.
   */
  private static final ILoggingHandle m_location =
    LoggingServiceFactory.getLoggingHandle(c_import_manager.class);


  /**
   * start the import, directly from command line arguments
   */
    public void kb_import (String[] args)  throws Exception {
      // Defaults used when a flag is absent; client and logsys default to empty strings.
      String usr_in = "dba";
      String usr_out = "dba";
      String pwd_in = "sql";
      String pwd_out = "sql";
      String driver_in= "com.ms.jdbc.odbc.JdbcOdbcDriver";
      String driver_out= "com.ms.jdbc.odbc.JdbcOdbcDriver";
      String ds_in = "jdbc:odbc:kbsce";
      String ds_out = "jdbc:odbc:kbsce";
      String client = "";
      String logsys = "";

      db db_in  = null;
      db db_out = null;


      // Each argument is matched case-insensitively on its prefix, and the value is the rest of
      // the argument. For example, regionMatches(true,0,"-drv_in:",0,8) compares the first 8
      // characters. Unrecognised arguments are ignored, and a repeated flag keeps its last value.
      for (int i=0; i < args.length; ++i) {
        // A help flag prints the usage text and then throws UnsupportedOperationException instead
        // of exiting, so no database is opened.
        if (  args[i].equalsIgnoreCase("-help")
           || args[i].equalsIgnoreCase("-h")
           || args[i].equals("-?")
           || args[i].equals("?")
           ) {
          System.out.println("Usage: java|jview com.sap.sxe.dbmt.c_updata_manager [flags]");
          System.out.println("	flags can be one or more of the following:");
          System.out.println("	-drv_in:<input database driver>");
          System.out.println("	-ds_in:<input data source>");
          System.out.println("	-help:<usage help>");
          System.out.println("	-user_in:<input user>");
          System.out.println("	-pwd_in:<input password>");
          System.out.println("	-drv_out:<input database driver>");
          System.out.println("	-ds_out:<input data source>");
          System.out.println("	-user_out:<input user>");
          System.out.println("	-pwd_out:<input password>");
          throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
        } else if (args[i].regionMatches(true,0,"-drv_in:",0,8)) {
          driver_in = args[i].substring(8);
        } else if (args[i].regionMatches(true,0,"-ds_in:",0,7)) {
          ds_in = args[i].substring(7);
        } else if (args[i].regionMatches(true,0,"-pwd_in:",0,8)) {
          pwd_in = args[i].substring(8);
        } else if (args[i].regionMatches(true,0,"-user_in:",0,9)) {
          usr_in = args[i].substring(9);

        // OutTable Arguments

        } else if (args[i].regionMatches(true,0,"-drv_out:",0,9)) {
          driver_out = args[i].substring(9);
        } else if (args[i].regionMatches(true,0,"-ds_out:",0,8)) {
          ds_out = args[i].substring(8);
        } else if (args[i].regionMatches(true,0,"-pwd_out:",0,9)) {
          pwd_out = args[i].substring(9);
        } else if (args[i].regionMatches(true,0,"-user_out:",0,10)) {
          usr_out = args[i].substring(10);
        } else if (args[i].regionMatches(true,0,"-client:",0,8)) {
          client = args[i].substring(8);
        } else if (args[i].regionMatches(true,0,"-logsys:",0,8)) {
          logsys = args[i].substring(8);
        }


      }  // for i...

      // For the two ODBC bridge drivers, a data source given without a colon is treated as a bare
      // name and prefixed, e.g. -ds_in:kbsce becomes jdbc:odbc:kbsce. With no arguments at all,
      // the defaults, which already contain a colon, are left unchanged.
      if (   (    driver_in.equals("com.ms.jdbc.odbc.JdbcOdbcDriver")
              || driver_in.equals("sun.jdbc.odbc.JdbcOdbcDriver")
            )
          && args.length != 0
          && ds_in.indexOf(":") == -1
          ) {
        ds_in = "jdbc:odbc:" + ds_in;
      }

      if (   (    driver_out.equals("com.ms.jdbc.odbc.JdbcOdbcDriver")
              || driver_out.equals("sun.jdbc.odbc.JdbcOdbcDriver")
            )
          && args.length != 0
          && ds_out.indexOf(":") == -1
          ) {
        ds_out = "jdbc:odbc:" + ds_out;
      }

      // Both databases are opened before the import; logsys is passed on, but kb_update does not
      // forward it.
      db_in = DbManager.getInstance().openDb(ds_in, usr_in, pwd_in, driver_in);
      db_out = DbManager.getInstance().openDb(ds_out, usr_out, pwd_out, driver_out);
      kb_update(db_in, db_out, logsys, client, true, LoggingServiceFactory.getLoggingHandle(c_import_manager.class), LocalizableCategory.getCategory("/Dataloader"));
      // The databases are closed after kb_update returns; an exception thrown by the import
      // propagates past these calls.
      DbManager.getInstance().closeDb(db_in);
      DbManager.getInstance().closeDb(db_out);
    }





   /**
   * start the import, dynamically invoking kb_import of kbmtc_import_manager_scedb
   * with the input database, the output database and the client
   * @param indb: input database
   * @param outdb: output database
   * @param logsystem: logical system (not used)
   * @param client: client
   * @param download: not used
   * @param logger: not used
   * @param category: not used
   * @return void
   *
   */


  public static void kb_update( db indb,
                                db outdb,
                                String logsystem,
                                String client,
                                boolean download,
                                ILoggingHandle logger,
                                LocalizableCategory category
                              )
                                    throws Exception
  {
    // ClassNotFoundException or NoSuchMethodException reach the caller when the class, or the
    // exact (db, db, String) signature, is missing.
    Class importManagerClass = Class.forName(C_IMPORT_MANAGER_CLASS);
    Method importManagerMethod = importManagerClass.getDeclaredMethod(C_IMPORT_MANAGER_METHOD,
                                                                      new Class[] {db.class,
                                                                                   db.class,
                                                                                   String.class});
    // A null target means the method must be static, and an exception thrown inside it arrives
    // wrapped in InvocationTargetException.
    importManagerMethod.invoke(null, new Object[] {indb,
                                                   outdb,
                                                   client});
  }

  public static void main(String[] args)
  {
    c_import_manager import_manager = new c_import_manager();

    try {
      import_manager.kb_import(args);
    }
    catch (Exception e) {
      // Exceptions are traced with the full throwable and not rethrown, so main returns normally.
      // This includes the UnsupportedOperationException raised for the help flag.
      m_location.traceThrowableT(500,
                                 "Exception Details",
                                 e);
    }
  }
}
