/*
 * Builds the table sequence of one xml_msa knowledge base and registers the client column plus the
 * client and KB id values as external data for its tables. main is a stand-alone check: it parses
 * connection flags, opens one data source as both input and output, builds an R/3 import-data
 * object and a KB key, and walks the tables. It prints each table name and, for update tables, the
 * column names and types.
 */
package com.sap.sxe.dbmt.imp.xml_msa;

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
import com.sap.sxe.log.log_api;

import java.io.PrintWriter;

public final class c_kb_data_imp extends a_kb_data 
{
	
  public c_kb_data_imp(db indb,
					   c_kb_data_key_imp kb_data_key
					   ) 
  {
	  super(kb_data_key);
	  
	  // xml specific
	  
	  tables_ = 
		new c_table_data_seq_imp(this);
	  // Declares the client column as external; the client and KB id values follow.
	  tables_.
		add_external_column(c_kb_data_key_imp.C_CLIENT_COLUMN);
	  
	  tables_.
		add_external_value(new c_value_imp(c_kb_data_key_imp.C_CLIENT_COLUMN,
		  	 					   		   kb_data_key.get_client()));
	  
	  // The KB id is stored as its decimal string.
	  tables_.
		add_external_value(new c_value_imp(c_kb_data_key_imp.C_KBID_COLUMN,
										   Integer.toString(kb_data_key.get_kbid())));
	  	  
  }

public static void main(String[] args)
{
	// Defaults, replaced by the -user, -pwd, -drv and -ds flags.
	String usr = "dba";
	String pwd = "sql";
	
	  // SQL/Server
	  String driver = "com.ms.jdbc.odbc.JdbcOdbcDriver";
	  String ds = "jdbc:odbc:kbsce_sql7";

	  int i = 0;
	  
	  db dbin = null;
	  db dbout = null;
	  
	 	PrintWriter output_stream = log_api.log_get_output_stream();
	
	  // Prefixes match regardless of case; unknown arguments are ignored and later flags win.
	  while (i < args.length) 
	  {
		if (  args[i].equalsIgnoreCase( "-help" ) 
			   || args[i].equalsIgnoreCase( "-h" ) 
			   || args[i].equals( "-?" ) 
			   || args[i].equals( "?" )) 
		{
		  output_stream.println( "Usage: java|jview com.sap.sxe.dbmt.c_sce_storage [flags]" );
			output_stream.println("\tflags can be one or more of the following:");
			output_stream.println("\t-drv:<database driver>");
			output_stream.println("\t-ds:<data source>");
			output_stream.println("\t-help:<usage help>");
			output_stream.println("\t-user:<user>");
			output_stream.println("\t-pwd:<password>");

		  throw new UnsupportedOperationException("System.Exit call is not " +
			"allowed in a J2EE Enviroment");			  
		}
		else if (args[i].regionMatches(true, 0, "-drv:", 0, 5)) 
		{
		  driver = args[i].substring(5);
		}
		else if (args[i].regionMatches(true, 0, "-ds:", 0, 4)) 
		{
		  ds = args[i].substring(4);
		}
		else if (args[i].regionMatches(true, 0, "-pwd:", 0, 5)) 
		{
		  pwd = args[i].substring(5);
		}
		else if (args[i].regionMatches(true, 0, "-user:", 0,6)) 
		{
		  usr = args[i].substring(6);
		}

		i++;
	}
	
	  // For either ODBC bridge driver, a data source given without a colon gains the jdbc:odbc:
	  // prefix, so -ds:mykb becomes jdbc:odbc:mykb; this happens only when arguments were passed.
	  if (driver.equals("com.ms.jdbc.odbc.JdbcOdbcDriver") ||
		  driver.equals("sun.jdbc.odbc.JdbcOdbcDriver"))
		if (args.length!=0 && ds.indexOf(":") == -1) 
		{
		  ds = "jdbc:odbc:" + ds;
		}
	
	try
	{
	  // Input and output open the same source with the same credentials.
	  dbin = 
	  	DbManager.getInstance().openDb(ds, usr, pwd, driver);
      dbout = 
      	DbManager.getInstance().openDb(ds, usr, pwd, driver);
	}
	catch(Exception ex) 
	{
	  // Prints the stack trace, then throws instead of exiting.
	  ex.printStackTrace(log_api.log_get_output_stream());
		  throw new UnsupportedOperationException("System.Exit call is not " +
			"allowed in a J2EE Enviroment");			  
    }    

	// Uses the r3 package's import-data class, not the c_import_data of this package.
	com.sap.sxe.dbmt.imp.xml.r3.c_import_data import_data = 
	  new com.sap.sxe.dbmt.imp.xml.r3.c_import_data(dbin,
	 											dbout,
					 							"A2CCLNT805", // specific for R/3 side
					 							"000");
	
	c_kb_data_key_imp kb_data_key = 
	  new c_kb_data_key_imp (import_data,
							 null,
							 "SMOSCEINIT",
							 "A2CCLNT805",
							 "000",
							 20,
							 3);
	
	c_kb_data_imp knowledge_base = 
	  new c_kb_data_imp(dbin, 
						kb_data_key);
	
	i_table_data_seq tables = 
	  knowledge_base.get_tables();
	
	i_table_iterator table_iterator = 
	  tables.table_iterator(0);
	
	while(table_iterator.hasNext())
	{
	  i_table_data table = 
		table_iterator.next();
	
	  output_stream.println("*****************************************************************************");
	  output_stream.println("Table: " + table.get_name());
	  
	  // Only update tables have their columns listed.
	  if(table instanceof i_table_data_update)
	  {
	  	
	  	int i1 = 0;
		i_column_data[] columns = 
		  ((i_table_data_update)table).get_columns();
	
		output_stream.println("Columns: ");
					
		// print columns
		output_stream.print(columns[0].get_name() + " " + columns[0].get_datatype());
	
		for(i1 = 1;i1 < columns.length; i1++)
		  output_stream.print(",\t " + columns[i1].get_name() + " " + columns[i1].get_datatype());
	
		output_stream.println();
					
		i_row_seq current_rows = 
		  ((i_table_data_update)table).get_rows_to_insert();
		
		i_row_iterator row_iterator = 
		  current_rows.row_iterator(0);
	
		// Rows are advanced through without output, so only table and column listings appear.
		while(row_iterator.hasNext())
		{
		  row_iterator.next();
		}  
	  }
	}
  }

}
