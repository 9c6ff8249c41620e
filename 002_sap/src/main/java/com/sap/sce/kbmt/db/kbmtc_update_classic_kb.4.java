package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.seq.hashtable;

import java.util.Enumeration;

public class kbmtc_update_classic_kb extends kbmtc_utility
{
    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_update_classic_kb.class);
    protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");
	
	private static i_table_data_seq import_tables = null;

	private static hashtable insert_decomposition = new hashtable();
	private static hashtable delete_decomposition = new hashtable();

	private static void process_chainp (hashtable update_chainp)
	{
		prepared_statement update_clfac_s = prepare_update_statement ("COMM_CFGCLFAC");
        Enumeration enumerator = update_chainp.elements ();
        while (enumerator.hasMoreElements ())
        {
			i_value required = null;
			i_value invisible = null;
			i_value nosearch = null;
			i_value [] current_value = (i_value[])enumerator.nextElement ();
			sys_query_pair [] query = new sys_query_pair [] { 
				new sys_query_pair("MANDT", client_value_.to_string()),
				new sys_query_pair("KBID", kbid_value_.to_int()),
				new sys_query_pair("OBJID", current_value [1].to_int()),
				new sys_query_pair("CHARID", current_value [2].to_int()) };

			String[] columns = new String [] { "REQUIRED", "INVISIBLE", "NOSEARCH" };
			res results = database_.db_read_table ("COMM_CFGCLFAC", query, columns);
			if (res.db_empty_results_p (results) == false)
			{
				required = create_current_value ("REQUIRE", "REQUIRE", "CHAR", 1, false, false, results.db_get_row_element_string (0));
				invisible = create_current_value ("INVISIBLE", "INVISIBLE", "CHAR", 1, false, false, results.db_get_row_element_string (1));
				nosearch = create_current_value ("NOSEARCH", "NOSEARCH", "CHAR", 1, false, false, results.db_get_row_element_string (2));
				results.db_finish ();
			}

			xx_copy_cfgclfac_cfgclfac (1, "COMM_CFGCLFAC", update_clfac_s, 
												new i_value [] { current_value [1], current_value [2], required, invisible, current_value [0], nosearch } );

			update_clfac_s.execute_update ();
        }

		try
		{
			update_clfac_s.close ();
		}
		catch (Exception e)
		{
            m_category.logT(500, m_location, "Exception while closing statement: " + e);
		}
	}

	private static void process_chavis (hashtable update_chavis)
	{
		prepared_statement update_clfac_s = prepare_update_statement ("COMM_CFGCLFAC");
        Enumeration enumerator = update_chavis.elements ();
        while (enumerator.hasMoreElements ())
        {
			i_value required = null;
			i_value nosearch = null;
			i_value userinput = null;
			i_value [] current_value = (i_value[])enumerator.nextElement ();
			sys_query_pair [] query = new sys_query_pair [] { 
				new sys_query_pair("MANDT", client_value_.to_string()),
				new sys_query_pair("KBID", kbid_value_.to_int()),
				new sys_query_pair("OBJID", current_value [1].to_int()),
				new sys_query_pair("CHARID", current_value [2].to_int()) };

			String[] columns = new String [] { "REQUIRED", "USERINPUT", "NOSEARCH" }; 
			res results = database_.db_read_table ("COMM_CFGCLFAC", query, columns);
			if (res.db_empty_results_p (results) == false)
			{
				required = create_current_value ("REQUIRE", "REQUIRE", "CHAR", 1, false, false, results.db_get_row_element_string (0));
				userinput = create_current_value ("REQUIRE", "REQUIRE", "CHAR", 1, false, false, results.db_get_row_element_string (1));
				nosearch = create_current_value ("NOSEARCH", "NOSEARCH", "CHAR", 1, false, false, results.db_get_row_element_string (2));
				results.db_finish ();
			}

			xx_copy_cfgclfac_cfgclfac (1, "COMM_CFGCLFAC", update_clfac_s, 
							new i_value [] { current_value [1], current_value [2], required, current_value [0], userinput, nosearch } );

			update_clfac_s.execute_update ();
		}
		try
		{
			update_clfac_s.close ();
		}
		catch (Exception e)
		{
            m_category.logT(500, m_location, "Exception while closing statement: " + e);
		}
	}

	private static void update_local_cistic_value (int kb_id, i_kb_data kb_data)
	{
		i_table_data_update curr_update_tabledata = null;
		prepared_statement statement = null;

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLNDOM");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLNDOM");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclndom_cfgclndom (0, "COMM_CFGCLNDOM", statement, curr_row);
					statement.execute_update ();
		      	}
				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLNDOM");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclndom_cfgclndom (1, "COMM_CFGCLNDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLNDOM");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclndom_cfgclndom (2, "COMM_CFGCLNDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLSDOM");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLSDOM");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclsdom_cfgclsdom (0, "COMM_CFGCLSDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLSDOM");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclsdom_cfgclsdom (1, "COMM_CFGCLSDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLSDOM");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclsdom_cfgclsdom (2, "COMM_CFGCLSDOM", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLVAL");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLVAL");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclval_cfgclval (0, "COMM_CFGCLVAL", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLVAL");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclval_cfgclval (1, "COMM_CFGCLVAL", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLVAL");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclval_cfgclval (2, "COMM_CFGCLVAL", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCECLVTX");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLVTX");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					xx_copy_sceclvtx_cfgclvtx (0, "COMM_CFGCLVTX", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLVTX");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();
					xx_copy_sceclvtx_cfgclvtx (1, "COMM_CFGCLVTX", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLVTX");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					xx_copy_sceclvtx_cfgclvtx (2, "COMM_CFGCLVTX", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}
	}

	private static void update_decomposition (int kb_id, i_kb_data kb_data)
	{
		i_table_data_update curr_update_tabledata = null;
		prepared_statement statement = null;
		columns db_columns = null;
		column current_db_column = null;

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCEHASDEC");
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGHASDEC");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();
					insert_decomposition.push (curr_row.get_value ("DECOMPID"), curr_row.get_value ("OBJID"));
					xx_copy_scehasdec_cfghasdec (0, "COMM_CFGHASDEC", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGHASDEC");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();
					delete_decomposition.push (curr_row.get_value ("DECOMPID"), curr_row.get_value ("OBJID"));
					xx_copy_scehasdec_cfghasdec (2, "COMM_CFGHASDEC", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		curr_update_tabledata = (i_table_data_update) import_tables.get_table_data ("SCEHASPRT");
		db_columns = database_tables_.get_table ("COMM_CFGCLPART").get_columns ();
		if (curr_update_tabledata != null)
		{
			i_row			curr_row;
			i_row_seq		insert_row_seq;
			i_row_iterator	insert_row_seq_iterator;
			i_row_seq		update_row_seq;
			i_row_iterator	update_row_seq_iterator;
			i_row_seq		delete_row_seq;
			i_row_iterator	delete_row_seq_iterator;

			insert_row_seq = curr_update_tabledata.get_rows_to_insert ();
			if (insert_row_seq != null)
			{
				statement = prepare_insert_statement ("COMM_CFGCLPART");
		 		insert_row_seq_iterator = insert_row_seq.row_iterator (0);
				while (insert_row_seq_iterator.hasNext())
				{
					curr_row = insert_row_seq_iterator.next ();

					i_value decompid_value = curr_row.get_value ("DECOMPID");
					i_value objid_value = (i_value) insert_decomposition.find (curr_row.get_value ("DECOMPID"));
					if (objid_value == null)
					{
						sys_query_pair [] query = new sys_query_pair [] { 
							new sys_query_pair("MANDT", client_value_.to_string()),
							new sys_query_pair("KBID", kbid_value_.to_int()),
							new sys_query_pair("DECOMPID", decompid_value.to_string()) };
						String[] columns = new String [] { "OBJID" };
						res results = database_.db_read_table ("COMM_CFGHASDEC", query, columns);
						if (res.db_empty_results_p (results) == false)
						{
							objid_value = create_current_value ("OBJID", "OBJID", "INT", 0, false, false, results.db_get_row_element_int (0).toString());
							results.db_finish ();
						}
					}
					current_db_column = db_columns.get_column ("OBJID");
					x_bind_value (statement, current_db_column, objid_value, current_db_column.get_ordinal_position ());

					current_db_column = db_columns.get_column ("PRTOBJID");
					decompid_value = curr_row.get_value ("OBJID");

					x_bind_value (statement, current_db_column, decompid_value, current_db_column.get_ordinal_position ());

					xx_copy_scehaspart_cfgclpart (0, "COMM_CFGCLPART", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			update_row_seq = curr_update_tabledata.get_rows_to_update ();
			if (update_row_seq != null)
			{
				statement = prepare_update_statement ("COMM_CFGCLPART");
		 		update_row_seq_iterator = update_row_seq.row_iterator (0);
				while (update_row_seq_iterator.hasNext())
				{
					curr_row = update_row_seq_iterator.next ();

					i_value decompid_value = curr_row.get_value ("DECOMPID");

					i_value objid_value = null;
					table db_table = database_tables_.get_table ("COMM_CFGCLPART");
					sys_query_pair [] query = new sys_query_pair [] { 
							new sys_query_pair("MANDT", client_value_.to_string()),
							new sys_query_pair("KBID", kbid_value_.to_int()),
							new sys_query_pair("DECOMPID", decompid_value.to_string()) };
					String[] columns = new String [] { "OBJID" };
					res results = database_.db_read_table ("COMM_CFGHASDEC", query, columns);
					if (res.db_empty_results_p (results) == false)
					{
						objid_value = create_current_value ("OBJID", "OBJID", "INT", 0, false, false, results.db_get_row_element_int (0).toString());
						results.db_finish ();
					}

					int table_columns_count = get_legal_columns_count (db_columns);
					current_db_column = db_columns.get_column ("MANDT");
					if (!is_key_column (db_table, current_db_column))
					{
						table_columns_count --;
					}

					current_db_column = db_columns.get_column ("OBJID");
					x_bind_value (statement, current_db_column, objid_value, current_db_column.get_ordinal_position ());
					x_bind_value (statement, current_db_column, objid_value, table_columns_count + current_db_column.get_ordinal_position ());

					current_db_column = db_columns.get_column ("PRTOBJID");
					decompid_value = curr_row.get_value ("OBJID");
					x_bind_value (statement, current_db_column, decompid_value, current_db_column.get_ordinal_position ());

					xx_copy_scehaspart_cfgclpart (1, "COMM_CFGCLPART", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}

			delete_row_seq = curr_update_tabledata.get_rows_to_delete ();
			if (delete_row_seq != null)
			{
				statement = prepare_delete_statement ("COMM_CFGCLPART");
		 		delete_row_seq_iterator = delete_row_seq.row_iterator (0);
				while (delete_row_seq_iterator.hasNext())
				{
					curr_row = delete_row_seq_iterator.next ();

					i_value decompid_value = curr_row.get_value ("DECOMPID");
					i_value objid_value = (i_value) delete_decomposition.find (curr_row.get_value ("DECOMPID"));

					table db_table = database_tables_.get_table ("COMM_CFGCLPART");
					if (objid_value == null)
					{
						sys_query_pair [] query = new sys_query_pair [] { 
							new sys_query_pair("MANDT", client_value_.to_string()),
							new sys_query_pair("KBID", kbid_value_.to_int()),
							new sys_query_pair("DECOMPID", decompid_value.to_string()) };
						String[] columns = new String [] { "OBJID" };
						res results = database_.db_read_table ("COMM_CFGHASDEC", query, columns);
						if (res.db_empty_results_p (results) == false)
						{
							objid_value = create_current_value ("OBJID", "OBJID", "INT", 0, false, false, results.db_get_row_element_int (0).toString());
							results.db_finish ();
						}
					}

					int table_columns_count = 0;
					current_db_column = db_columns.get_column ("MANDT");
					if (!is_key_column (db_table, current_db_column))
					{
						table_columns_count --;
					}

					current_db_column = db_columns.get_column ("OBJID");
					x_bind_value (statement, current_db_column, objid_value, table_columns_count + current_db_column.get_ordinal_position ());

					xx_copy_scehaspart_cfgclpart (2, "COMM_CFGCLPART", statement, curr_row);
					statement.execute_update ();
		      	}

				try
				{
					statement.close ();
				}
				catch (Exception e)
				{
                    m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}
	}
}
