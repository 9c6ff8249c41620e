/*
 * Binds a scedb knowledge-base data key to a c_table_data_seq_imp created with this object as
 * owner, so the key describes where the import data is read from. main is a manual test driver: it
 * parses connection flags and opens the same data source twice, as input and as output. It then
 * builds an R3 XML import data object and a data key from fixed values. Finally it walks every
 * table of the resulting knowledge base, printing each updatable table's columns and stepping
 * through its rows to insert.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.dbmt.imp.a_kb_data;
import com.sap.sxe.log.log_api;

import java.io.PrintWriter;

/*
 *
 * INTERNAL CLASS
 *
 *
 * Description: the a_kb_data for scedb holds a c_table_data_seq_imp,
 * as the kb data_key describes the data source for the import
 * (not the data destination)
 */

public class c_kb_data_imp extends a_kb_data
{
  public c_kb_data_imp(c_scedb_kb_data_key_imp kb_data_key)
  {
    // The table sequence is created after super has taken the key, and it receives this object as
    // its owner.
    super(kb_data_key);
    tables_ = new c_table_data_seq_imp(this);
  }



  /*
   * only for testing!
   */
   public static void main(String[] args)
    {
      // Defaults for a single connection; the same values serve both databases opened below.
      String usr   = "dba";
      String pwd   = "sql";
      String driver= "com.ms.jdbc.odbc.JdbcOdbcDriver";
      String ds    = "jdbc:odbc:kbsce_sql7";


      db dbin = null;
      db dbout = null;
      PrintWriter output_stream = log_api.log_get_output_stream();

      // Flags match case-insensitively on their prefix, and the value is the rest of the argument,
      // e.g. -ds:kbsce gives kbsce; unknown flags are ignored.
      for (int i=0; i < args.length; ++i) {
        // Help prints the usage text to the log output stream and then throws
        // UnsupportedOperationException.
        if (  args[i].equalsIgnoreCase("-help")
           || args[i].equalsIgnoreCase("-h")
           || args[i].equals("-?")
           || args[i].equals("?")
           ) {
          output_stream.println(
            "Usage: java|jview com.sap.sxe.dbmt.c_sce_storage [flags]");
          output_stream.println("	flags can be one or more of the following:");
          output_stream.println("	-drv:<database driver>");
          output_stream.println("	-ds:<data source>");
          output_stream.println("	-help:<usage help>");
          output_stream.println("	-user:<user>");
          output_stream.println("	-pwd:<password>");
          throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");

        } else if (args[i].regionMatches(true,0,"-drv:",0,5)) {
          driver = args[i].substring(5);

        } else if (args[i].regionMatches(true,0,"-ds:",0,4)) {
          ds = args[i].substring(4);

        } else if (args[i].regionMatches(true,0,"-pwd:",0,5)) {
          pwd = args[i].substring(5);

        } else if (args[i].regionMatches(true,0,"-user:",0,6)) {
          usr = args[i].substring(6);

        }
      }  // for i...

      // For either ODBC bridge driver, a data source without a colon gets the jdbc:odbc: prefix,
      // so kbsce becomes jdbc:odbc:kbsce.
      if (   (    driver.equals("com.ms.jdbc.odbc.JdbcOdbcDriver")
              || driver.equals("sun.jdbc.odbc.JdbcOdbcDriver")
            )
          && args.length != 0
          && ds.indexOf(":") == -1
          ) {
        ds = "jdbc:odbc:" + ds;
      }

      // Input and output are two connections to one data source; if either fails to open, the
      // stack trace is printed and UnsupportedOperationException is thrown.
      try {
        dbin = DbManager.getInstance().openDb(ds, usr, pwd, driver);
        dbout = DbManager.getInstance().openDb(ds, usr, pwd, driver);
      }
      catch(Exception e)
      {
        e.printStackTrace(log_api.log_get_output_stream());
        throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
      }

      // The import data comes from the xml.r3 package, not from this package's c_import_data, and
      // is built from fixed literal arguments.
      com.sap.sxe.dbmt.imp.xml.r3.c_import_data import_data = new com.sap.sxe.dbmt.imp.xml.r3.c_import_data(dbin,
                                                    dbout,
                                                    "A2CCLNT805",
                                                    "000"
                                                    );

      // The data key wraps that import data together with fixed arguments, and the c_kb_data_imp
      // built next takes its table sequence from this key.
      c_scedb_kb_data_key_imp kb_data_key = new c_scedb_kb_data_key_imp(
                 import_data,
                 null,
                 "SMOSCEINIT",
                 "000",
                 20,
                 3
                 );

       c_kb_data_imp knowledge_base = new c_kb_data_imp(kb_data_key);
       i_table_data_seq tables = knowledge_base.get_tables();

       // Walks every table in the sequence; only tables that are i_table_data_update get their
       // columns and rows shown.
       i_table_iterator table_iterator = tables.table_iterator(0);
       while (table_iterator.hasNext())
       {
         i_table_data table = table_iterator.next();

         output_stream.println(
           "*****************************************************************************");
         output_stream.println("Table: " + table.get_name());
         if (table instanceof i_table_data_update)
         {
           i_column_data[] columns = ((i_table_data_update)table).get_columns();
           output_stream.println("Columns: ");
           // The first column is printed with no separator and each further one after a comma and
           // a tab, so the line reads name type, then name type, and so on.
           output_stream.print(
               columns[0].get_name()  + " " + columns[0].get_datatype());
           for (int column_index = 1; column_index < columns.length;
                                      ++column_index)
           {
             output_stream.print(",\t " + columns[column_index].get_name() + " " + columns[column_index].get_datatype());
           } // for
           output_stream.println();

           // Rows to insert are taken from the same update table whose columns were just printed.
           i_row_seq current_rows
              = ((i_table_data_update)table).get_rows_to_insert();

           i_row_iterator row_iterator = current_rows.row_iterator(0);
           // Steps through every row to insert.
           while (row_iterator.hasNext())
           {
             // Each row is fetched and discarded and nothing is printed for it, so the loop only
             // shows that the whole row sequence can be read.
             row_iterator.next();
           } // while
          } // if
      } // while
    }
 }
