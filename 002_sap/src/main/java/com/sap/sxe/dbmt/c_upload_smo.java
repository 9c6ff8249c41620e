/*
 * A command line loader that replaces rows of one table with the tab-separated lines of a file,
 * all inside a single transaction. main opens the database, reads the MANDT, KBID and BUILD values
 * from the file's first line and deletes the existing rows with those keys. It then inserts one
 * row per line, binding each field by its entry in C_DATA_TYPES. It commits on success and rolls
 * back on any exception from these steps. Only the tables named by C_INIT_TABLE and C_DELTA_TABLE
 * have an INSERT statement.
 */
package com.sap.sxe.dbmt;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringBufferInputStream;
import java.math.BigDecimal;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class c_upload_smo
{
  private static final String       C_INIT_TABLE   = "SMOSCEINIT";
  private static final String       C_DELTA_TABLE  = "SMOSCEDELT";
  private static final String       C_DELIMITER    = "\t";
  /**
   * Holds one type per insert column, in the column order of both INSERT statements. Its 15
   * entries match the 15 placeholders, and x_insert_values loops until exactly this many fields
   * are bound: int and smallint are bound as ints, image as an ASCII stream, and char as strings.
   */
  private static final String[]     C_DATA_TYPES   =
  {
    "char", "char", "int", "int",
    "int", "int", "char", "char",
    "char", "smallint", "image", "char",
    "char", "char", "char"
  };

  /**
   * Assigned by main and read by x_signal_success and x_signal_failure, so those must not run
   * before main sets it.
   */
  private static PrintWriter        ps;

  private static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(c_upload_smo.class);
  /** Entry point when invoked as a command line program.
      Usage: c_upload_smo tabname tempfile [DSN dbuser dbpass dbdriver]
  */
  public static void main (String[] args)
  {
    // The table name and file path are required, and the four connection settings are optional.
    if (args.length < 2 || args.length > 6)
    {
      System.out.println ("Usage: tabname tempfile [DSN dbuser dbpass dbdriver]");
      throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
    }

    // Holds the defaults for the optional settings. Each given argument overwrites the entry at
    // the same position, so passing only a DSN keeps the default user, password and driver.
    String [] params  =
    {
      null, null, "JDBC:ODBC:kbsce", "dba", "sql", "com.ms.jdbc.odbc.JdbcOdbcDriver"
    };

    for (int i = 0; i < args.length; i++)
    {
      params[i] = args[i];
    }

    // The writer returned does not depend on the path; the path appears only in the message
    // printed if getting the writer fails.
    ps = x_get_log_writer (params[1]);
    ps.println ("<B>c_upload_smo</B>" + " called with following arguments:\n");
    for (int j = 0; j < params.length; j++) {
      ps.println (params[j]);
    }

    // Opening happens before the try, so an exc_access_error from x_open_db leaves main with no
    // rollback and no signal.
    db msa_db = x_open_db (params[2], params[3], params[4], params[5]);
    try {

      long time = System.currentTimeMillis();

      // The delete and all inserts share one transaction, so the rollback below also undoes the
      // delete when an insert fails.
      msa_db.db_start_trans();
      x_delete_existing_rows (msa_db, params[0], params[1]);
      x_upload_file (msa_db, params[0], params[1]);

      time = System.currentTimeMillis() - time;
      ps.println ("Total time : " + String.valueOf (time) + " ms");
      
      msa_db.db_commit();
      x_signal_success();
    }
    catch (Exception t)
    {
      // Reached from the delete, the upload or the commit. The dump uses the file path as context
      // before reporting failure.
      msa_db.db_rollback();
      log_api.log_write_dump ("c_upload_smo", params[1], t);
      x_signal_failure();
    }
    
    // Runs after either outcome. A failure to close is traced and not rethrown.
    try
    {
      if (msa_db != null)
      {
        DbManager.getInstance().closeDb(msa_db);
      }
    }
    catch (Exception e)
    {
      m_location.traceThrowableT(500, "Error closing db!", e);
    }
  }

  /**
   * Returns the shared log output stream. If that fails, the error is dumped and an
   * UnsupportedOperationException ends the run.
   */
  private static PrintWriter x_get_log_writer (String path)
  {
    try
    {
      return log_api.log_get_output_stream();
    } catch (Exception e)
    {
      System.out.println ("c_upload_smo: Invalid input file " + path);
      log_api.log_write_dump ("c_upload_smo", "x_get_log_writer", e);
      throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
    }
  }

  /**
   * Wraps any open failure in exc_access_error.
   */
  private static db x_open_db (String dataSourceURL, String user, String password, String jdbcDriver)
  {
    db msa_db = null;

    System.out.print ("Connecting to datasource " + dataSourceURL + " ... ");
    try {
      msa_db = DbManager.getInstance().openDb (dataSourceURL, user, password, jdbcDriver);
    }
    catch (Exception ex)
    {
      System.out.println("error in x_open_db");
      log_api.log_write_dump ("dbmt", "x_open_db", ex);
      throw new exc_access_error ("x_open_db: cannot open db");
    }
    return msa_db;
  }




  /**
   * Removes every row whose MANDT, KBID and BUILD match the file's first line, so reloading the
   * same keys replaces those rows.
   */
  private static void x_delete_existing_rows (db msa_db, String tabname, String path)
  {   
    String [] keys = x_get_smo_keys (path);

    StringBuffer cmd = new StringBuffer();
    cmd.append ("DELETE FROM ");
    cmd.append (tabname);
    cmd.append (" WHERE MANDT = ? AND KBID = ? AND BUILD = ?");
    String cmdSQL = cmd.toString();
    try
    {
      prepared_statement deleteStmnt = msa_db.db_prepare_statement (cmdSQL);
      deleteStmnt.set_string (1, keys[0]);
      // KBID and BUILD must parse as integers. A NumberFormatException is caught below and
      // rethrown as exc_access_error.
      deleteStmnt.set_int (2, Integer.parseInt (keys[1]));
      deleteStmnt.set_int (3, Integer.parseInt (keys[2]));
      deleteStmnt.execute_update();
      deleteStmnt.close();
    }
    catch (Exception e)
    {
      log_api.log_write_dump ("dbmt", "x_delete_existing_rows", e);
      throw new exc_access_error ("Error in x_delete_existing_rows from " + path);
    }
  }

  /**
   * Reads only the first line. Because delimiters come back as tokens, positions 0, 4 and 6 are
   * fields 1, 3 and 4. For example, "m\ts\tk\tb" gives {m, k, b}. The first four fields must be
   * non-empty for these positions to line up, because adjacent tabs yield no empty token.
   */
  private static String[] x_get_smo_keys (String path)
  {

    String []        result = new String[3];
    BufferedReader buf_reader = null;

    try
    {
      FileReader fileReader = new FileReader (path);
      buf_reader            = new BufferedReader (fileReader);

      String line = buf_reader.readLine();
      if (line == null)
        throw new EOFException ("Empty input file " + path);
        
      // delimiters are returned as tokens, so fields lie at even positions
      StringTokenizer stok = new StringTokenizer (line, C_DELIMITER, true);

      // A line with fewer than seven tokens throws EOFException, which the catch turns into
      // exc_access_error.
      for (int i=0; i<7; i++)
      {
        if (!stok.hasMoreElements())
          throw new EOFException ("Invalid input file " + path);

        String value = stok.nextToken();

        if (i == 0)
          result[0] = value;
        else if (i == 4)
          result[1] = value;
        else if (i == 6)
          result[2] = value;
      }      
    } 
    catch (Exception e)
    {
      System.out.println("Error in x_get_smo_keys");
      log_api.log_write_dump ("dbmt", "x_upload_file", e);
      throw new exc_access_error ("Error in x_upload_file from " + path);
    }
    finally
    {
      try
      {
        if (buf_reader != null)
          buf_reader.close();
      }
      catch (IOException e)
      {
        log_api.log_write_dump ("dbmt", "x_upload_file", e);
      }  
    }
    return result;
  }

  /**
   * Selects the INSERT by table name without regard to case. Any other name throws
   * IllegalArgumentException, which is rethrown as exc_access_error.
   */
  private static void x_upload_file (db msa_db, String tabname, String path)
  {
    BufferedReader buf_reader = null;

    try
    {
      FileReader fileReader = new FileReader (path);
      buf_reader            = new BufferedReader (fileReader);

      String line = null;
      String preparedString = null;
      if ( tabname.equalsIgnoreCase (C_INIT_TABLE) )
      {
         preparedString = "INSERT INTO SMOSCEINIT  (MANDT, SFASCEINIT, KBID, " +
                          "BUILD, SEGMNO, BLKCNT, ACTVERS, CONSUMED, SEGMNAME, BLKLEN, DATA, " +
                          "TR_USER, TR_ID, TR_STATUS, DELETED) VALUES " +
                          "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?)";
      }
      else if ( tabname.equalsIgnoreCase (C_DELTA_TABLE) )
      {
        preparedString = "INSERT INTO SMOSCEDELT (MANDT, SFASCEDELT, KBID, BUILD, " +
                         "SEGMNO, BLKCNT, ACTVERS, CONSUMED, SEGMNAME, BLKLEN, DATA, " +
                         "TR_USER, TR_ID, TR_STATUS, DELETED) VALUES " +
                         "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?)";
      }
      else
        throw new IllegalArgumentException ("Unknown table: " + tabname);

      prepared_statement preparedStmnt = msa_db.db_prepare_statement (preparedString); 

      // The file is reopened, so the first line used for the keys is inserted too. One prepared
      // statement is rebound and executed for each line.
      while ( (line = buf_reader.readLine()) != null )
      {
        preparedStmnt = x_insert_values (preparedStmnt, line);
        preparedStmnt.execute_update();
      } 
      preparedStmnt.close();
    } 
    catch (Exception e)
    {
      System.out.println("Error in x_upload_file");
      log_api.log_write_dump ("dbmt", "x_upload_file", e);
      throw new exc_access_error ("Error in x_upload_file from " + path);
    }
    finally
    {
      try
      {
        if (buf_reader != null)
          buf_reader.close();
      }
      catch (IOException e)
      {
        log_api.log_write_dump ("dbmt", "x_upload_file", e);
      }  
    }
  }

  /**
   * Binds one parameter per field in C_DATA_TYPES order. A tab that follows another tab marks an
   * empty field, bound as 0 for numeric types and as an empty string otherwise. Once the tokens
   * run out, every remaining field gets "0". For example, "a\t\t5" binds 1 to "a", binds 2 to ""
   * and binds 3 to the int 5, then binds 4 through 15 from "0".
   */
  private static prepared_statement  x_insert_values (prepared_statement stmt, String line)
  {
    try
    {
      StringTokenizer    stok = new StringTokenizer (line, C_DELIMITER, true);
      int               numberOfValues = 0;
      String             value = null;
      String         lastValue = null;
      while ( numberOfValues < C_DATA_TYPES.length )
      {
        if ( stok.hasMoreTokens() )
          value = stok.nextToken();
        else
          value = "0";
        // A single tab only separates fields and binds nothing.
        if ((value.equals ("\t")))
        {
          // two delimiters in a row: empty field
          if ( (lastValue.equals ("\t")) )
          {
            String dataType = C_DATA_TYPES[numberOfValues];
            numberOfValues++;
            if ( (dataType.equalsIgnoreCase ("decimal")) ||
                 (dataType.equalsIgnoreCase("integer")) ||
                 (dataType.equalsIgnoreCase("int")) ||
                 (dataType.equalsIgnoreCase("numeric")) ||
                 (dataType.equalsIgnoreCase("smallint")) ||
                 (dataType.equalsIgnoreCase("tinyint")) )
            {
              stmt.set_int (numberOfValues, 0);
            }
            else
            {
              stmt.set_string (numberOfValues, "");
            }
          }
        }
        else
        {
          String dataType = C_DATA_TYPES[numberOfValues];
          numberOfValues++;
          if ( (dataType.equalsIgnoreCase("integer")) ||
               (dataType.equalsIgnoreCase("int")) ||
               (dataType.equalsIgnoreCase("smallint")) ||
               (dataType.equalsIgnoreCase("tinyint")) )
          {
            // A non-numeric value throws NumberFormatException, which is not caught here and
            // reaches the catch in x_upload_file.
            Integer integerValue = new Integer (value);
            stmt.set_int (numberOfValues, integerValue); 
          }
          else if ( (dataType.equalsIgnoreCase("decimal")) ||
                    (dataType.equalsIgnoreCase("numeric")) )
          {
            BigDecimal decimal = new BigDecimal (value);
            stmt.set_big_decimal (numberOfValues, decimal); 
          }
          else if ( (dataType.equalsIgnoreCase("longvarbinary")) ||
                    (dataType.equalsIgnoreCase("image")) ||
                    (dataType.equalsIgnoreCase("long")) )
          {
            // Sends the text as an ASCII stream whose length is its character count.
            InputStream sbis = new StringBufferInputStream (value);                        
            stmt.set_ascii_stream (numberOfValues, sbis, value.length());
          }
          else
          {
            stmt.set_string (numberOfValues, value);
          }
        }
        lastValue = value;
      }
      if ( value.equals( "\t" ) )
      {
        numberOfValues++;
        stmt.set_string( numberOfValues, "" );
      }
    }
    catch (NoSuchElementException e)
    {
      System.out.println ("Error, inconsistent database schema!");
      log_api.log_write_dump ("dbmt", "x_insert_values, Error, inconsistent database schema!", e);
      throw new exc_access_error ("error occured in x_insert_values");
    }

    return stmt;
  }


  /**
   * Reports to both the log and the console, then pauses two seconds. An interrupted sleep is only
   * traced.
   */
  private static void x_signal_success()
  {
    ps.println ("Local upload finished successfully");
    System.out.println ("\nLocal upload finished successfully");
    try
    {
      Thread.sleep (2000);
    }
    catch (Exception e)
    {
      m_location.traceThrowableT(500, "Thread.sleep!", e);
    }
  }

  /**
   * Names the log file on the console and pauses ten seconds before returning.
   */
  private static void x_signal_failure()
  {
    ps.println ("Local upload aborted"); 
    System.out.println ("\nLOCAL UPLOAD ABORTED");
    String log_file = log_api.log_get_file();
    System.out.println ("(See error messages in " + log_file + ")");
    try
    {
      Thread.sleep (10000);
    } 
    catch (Exception e)
    {
      m_location.traceThrowableT(500, "Thread.sleep!", e);
    }
  }
}
