/*
 * A command line tool that opens a database and runs the statements in crebas.sql from a folder
 * through sql_processor. Up to five arguments override URL, user, password, folder and driver in
 * that order. A bare data source name without a colon becomes a JDBC:ODBC URL. A failed connection
 * stops the run, while an error in the script is only printed before the connection is closed.
 */
package com.sap.sxe.dbmt;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.sxe.db.db;
import com.sap.sxe.db.sql_processor;
import com.sap.sxe.log.log_api;

public class createTables
{
  private static final String       C_CREATE_TABLES         = "crebas.sql";
  public static String            C_FOLDER                = null;
  public static boolean           C_METADATA              = false;
  public static String            C_TINYINT               = "tinyint";
  public static String            C_LONGVARBINARY         = "longvarbinary";

  private static db               my_db                   = null;

  public static void main (String[] args)
  {
    String [] params  =
    {
      "JDBC:ODBC:kbsce;"
      , "dba", "sql", "c:\\progra~1\\sap\\sce\\db\\"
      , "com.ms.jdbc.odbc.JdbcOdbcDriver"
    };
    for (int i = 0; i < args.length; i++) {
      // The test repeats on every pass but rewrites args[0] at most once, because the added prefix
      // contains a colon. With five arguments no prefix is added.
      if (0 < args.length && args.length < 5) {
        if (args[0].indexOf (":") == -1) {
          args[0]= "JDBC:ODBC:" + args[0] + ";";
        }
      }
      params[i]= args[i];
    }
    System.out.println ("Connecting (" + params[0] + ", " + params[1] + ", ****"
      + params[4] + ") ... ");
    // The folder must end with a path separator, because the script name is appended to it
    // directly.
    C_FOLDER= params[3];
    try {
      my_db= DbManager.getInstance().openDb(params[0], params[1], params[2], params[4]);
    } catch (Exception ex) {
      log_api.log_write_dump ("dbmt", "createTables", ex);
      throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
    }
    System.out.println ("Connected");
    try {
      sql_processor.start (my_db, C_FOLDER + C_CREATE_TABLES);
    } catch (Exception ex) {
      System.out.println (ex.getMessage());
    }
    // Reached whether or not the script succeeded, since its exception is caught above.
    DbManager.getInstance().closeDb(my_db);
  }
}
