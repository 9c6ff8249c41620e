package com.sap.sxe.dbmt.imp.xml;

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
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.dbmt.imp.xml.r3.c_import_data;
import com.sap.sxe.log.log_api;

import java.io.PrintWriter;

/**
 * Class representing the knowledge-base itself.
 *
 */
public class c_kb_data_imp extends a_kb_data
{

	/**
	 * Constructor
	 */
	public c_kb_data_imp(db p_indb,
							   c_kb_data_key_imp p_kb_data_key)
	{
        /* call super-class constructor */  
        super(p_kb_data_key);
        /*--- Initialize the contained tables ---*/
        /* create table-object */
        tables_ = new c_table_data_seq_imp(this);
        /* add the external column CLIENT */
        tables_.add_external_column(c_kb_data_key_imp.C_CLIENT_COLUMN);
        /* add "external" for CLIENT-row */
        tables_.add_external_value(new c_value_imp(c_kb_data_key_imp.C_CLIENT_COLUMN,
                                                     p_kb_data_key.get_client()));
        /* add "external" for KBID-row */
        tables_.add_external_value(new c_value_imp(c_kb_data_key_imp.C_KBID_COLUMN,
                Integer.toString(p_kb_data_key.get_kbid())));
	}


	/**
	 * Standalone runner: it opens two connections, builds a key for fixed system and client
	 * values, and walks every table and row, printing table names and columns.
	 */
	public static void main(String args[])
	{
		/* User for database access */
		String usr = "dba";
		/* Password for database access */
		String pwd = "sql";

		/* JDBC driver to be used to access the knowledge base */
		String driver = "com.ms.jdbc.odbc.JdbcOdbcDriver";
		/* Connect string for jdbc connection */
		String ds = "jdbc:odbc:kbsce_sql7";
		/* Database being used to access the data */
		db dbin = null;
		/* Database being used to store storage-confirmations */
		db dbout = null;
		

		/* the stream to write output to */
		PrintWriter output_stream = log_api.log_get_output_stream();

		/* index into command line parameters */
		int i = 0;
		
		/* Analyze command line input */
		for(i = 0; i < args.length; ++i)
		{
			// Help prints usage and then throws, so later arguments are not processed. Option
			// prefixes match case-insensitively, and a repeated option overrides the earlier one.
			if (args[i].equalsIgnoreCase("-help") ||
				args[i].equalsIgnoreCase("-h")    ||
				args[i].equals("-?")              ||
				args[i].equals("?")   )
			{
				/* print usage help */
				output_stream.println("Usage: java|jview com.sap.sxe.dbmt.c_sce_storage [flags]");
				output_stream.println("\tflags can be one or more of the following:");
				output_stream.println("\t-drv:<database driver>");
				output_stream.println("\t-ds:<data source>");
				output_stream.println("\t-help:<usage help>");
				output_stream.println("\t-user:<user>");
				output_stream.println("\t-pwd:<password>");
				
				throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
			}
			else if (args[i].regionMatches(true, 0, "-drv:", 0, 5))
			{
				/* store driver string */
				driver = args[i].substring(5);
			}
			else if (args[i].regionMatches(true, 0, "-ds:", 0, 4))
			{
				/* store data source string */
				ds = args[i].substring(4);
			}
			else if (args[i].regionMatches(true, 0, "-pwd:", 0, 5))
			{
				/* store password */
				pwd = args[i].substring(5);
			}
			else if (args[i].regionMatches(true, 0, "-user:", 0, 6))
			{
				/* store user */
				usr = args[i].substring(6);
			}
		}

		/* 
         * if the ds does not contain ':', we add a standard jdbc-'jdbc:'-string
         */
		if (   (driver.equals("com.ms.jdbc.odbc.JdbcOdbcDriver")
                || driver.equals("sun.jdbc.odbc.JdbcOdbcDriver"))
            && args.length != 0 
			&& ds.indexOf(":") == -1
		   )
		{
			// This applies only to the ODBC bridge drivers and only when arguments were given.
			// Example: a data source "x" becomes "jdbc:odbc:x".
			ds =  "jdbc:odbc:" + ds;
		}
        
        try
        {
            // Two separate connections to the same source are opened: one is read from, and the
            // other is used for storage confirmations.
            dbin = DbManager.getInstance().openDb(ds, usr, pwd, driver);
            dbout = DbManager.getInstance().openDb(ds, usr, pwd, driver);
        }
        catch (Exception ex)
        {
            ex.printStackTrace(log_api.log_get_output_stream());
            // Any failure to open a connection is logged with its stack trace and then ends the
            // run with an unchecked exception.
            throw new UnsupportedOperationException("System.Exit call is not allowed in a J2EE Enviroment");
        }

        /* Create the c_import_data_object to access the data from
           (here data from kbcode_t will be used). */
        c_import_data import_data =
            new c_import_data(dbin, dbout, "A2CCLNT805", "000");
            
        /* Create the kb_data_key for accessing kb-specific data */
        c_kb_data_key_imp kb_data_key =
            new c_kb_data_key_imp(import_data, null,
                                    "SMOSCEINIT", "A2CCLNT805", "000", 20, 3);
        /* create kb_data object */
        c_kb_data_imp knowledge_base =
            new c_kb_data_imp(dbin, kb_data_key);

        /* get the tables of the knowledge base */
        i_table_data_seq tables = knowledge_base.get_tables();

		/* iterator to iterate over the tables */
		i_table_iterator table_iterator = tables.table_iterator(0);

        while (table_iterator.hasNext())
        {
			i_table_data table = table_iterator.next();
            /* printout table name */
            output_stream.println("*****************************************************************************");
            output_stream.println("Table: " + table.get_name());

            // Only updatable tables expose columns and rows; other tables print only their name.
            if (table instanceof i_table_data_update)
            {
                i_column_data[] columns = ((i_table_data_update) table).get_columns();
                /* print out columns */
                output_stream.println("Columns: ");
                // This assumes the table has at least one column.
                output_stream.print(columns[0].get_name() + " "
                                    + columns[0].get_datatype());
                
                for (i = 1; i < columns.length; ++i)
                {
                    output_stream.print(",\t " + columns[i].get_name()
                                        + " " + columns[i].get_datatype());
                }
                output_stream.println();

				i_row_seq current_rows = 
                    ((i_table_data_update) table).get_rows_to_insert();
    
                i_row_iterator row_iterator = current_rows.row_iterator(0);

				while(row_iterator.hasNext())
				{
					// The rows are discarded; iterating only drives the reading and merging of the
					// data.
					row_iterator.next();
				}
            }
        }
	}

}
