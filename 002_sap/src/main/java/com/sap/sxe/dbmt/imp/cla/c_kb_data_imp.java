package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.util.file.SAPFile;

import java.io.BufferedReader;
import java.io.FileNotFoundException;

/**
 * Implementation of i_kb_data for CLA import scenarios
 * 
 * 
 */
public class c_kb_data_imp implements i_kb_data
{

	private i_table_data_seq tables_;
	private a_kb_data_key kb_data_key_ = null;

	/**
	 * Create tables from flat files
	 * 
	 * @param kb_data_key
	 *            the key of this kb
	 */
	public c_kb_data_imp(c_kb_data_key_imp kb_data_key)
	{
		kb_data_key_ = kb_data_key;

		System.out.println("\n...setting up DB table structure");
		tables_ = new c_table_data_seq_imp(this, kb_data_key.get_table_columns(),
				kb_data_key.get_flat_file_directory(), "load_script.sql");
		// Only the client column is registered as external here, although two external values are
		// added, client first and then the KB id.
		tables_.add_external_column(c_kb_data_key_imp.C_CLIENT_COLUMN);
		tables_.add_external_value(new c_value_imp(c_kb_data_key_imp.C_CLIENT_COLUMN, kb_data_key.get_client()));
		tables_.add_external_value(new c_value_imp(c_kb_data_key_imp.C_KBID_COLUMN, Integer.toString(kb_data_key
				.get_kbid())));
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sxe.dbmt.i_kb_data#get_operation()
	 */
	public String get_operation()
	{
		return kb_data_key_.get_operation();
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sxe.dbmt.i_kb_data#get_storage()
	 */
	public int get_storage()
	{
		return kb_data_key_.get_storage();
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sxe.dbmt.i_kb_data#get_key()
	 */
	public a_kb_data_key get_key()
	{
		return kb_data_key_;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sxe.dbmt.i_kb_data#get_tables()
	 */
	public i_table_data_seq get_tables()
	{
		return tables_;
	}

	/**
	 * Get BufferedReader for a given file
	 * 
	 * @param file
	 *            the name of the file
	 * @param isRequired
	 *            true, if the file is required, false otherwise
	 * @return BufferedReader for this file; null, if file is not required and doesn't exist
	 */
	static BufferedReader getReader(String file, boolean isRequired)
	{
		BufferedReader buf_reader = null;

		try
		{
			buf_reader = SAPFile.getBufferedReader(file, SAPFile.FLATFILEENCODING);

		}
		catch (FileNotFoundException e)
		{
			// A missing optional file returns null, so callers must check the reader before use.
			if (isRequired)
			{
				StringBuffer err_msg = new StringBuffer();
				err_msg.append("Required file not found: "
										+ file
										+ ", probably because the wrong or "
										+ "no folder argument (4th arg) was "
										+ "passed to uploadData.");
				err_msg
										.append("Normally the missing file can be found in <SCEINSTALL>//db, which should match the folder arg.");
				// The message contains a sample install path for the user and is not used to
				// locate files.
				err_msg.append("Typical value for <SCEINSTALL>: C://PROGRA~1//SAP//SCE//");
				throw new exc_access_error(err_msg.toString());
			}
			else
			{
				System.out.println("Optional file not found: " + file + " - skipping.");
			}
		}

		return buf_reader;
	}
}
