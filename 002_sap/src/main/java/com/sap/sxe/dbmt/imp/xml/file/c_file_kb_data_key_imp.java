package com.sap.sxe.dbmt.imp.xml.file;

import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.a_table_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.dbmt.imp.xml.c_column_data_imp;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_key_imp;
import com.sap.sxe.dbmt.imp.xml.c_table_data_update_imp;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

/**
 * File implementation of a knowledge base key object, which also 
 * contains the methods needed to read the import data for a knowledge base.
 */
public class c_file_kb_data_key_imp extends c_kb_data_key_imp {
	// --- the list of kbid columns and their types
	private static c_column_data_imp KBID_LIST[] = new c_column_data_imp[] {
		C_KBID_COLUMN,
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "OBJKBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "CHARKBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "SPKBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "PRTOBJKBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "SPKBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "CLASS2KBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "CLASS1KBID", "I", 4, false, true),
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "CLASSKBID", "I", 4, false, true),	
		new c_column_data_imp(
			C_SCEKB_TABLE_NAME, "SUPOBJKBID", "I", 4, false, true)
	};
	// --- c_value objects for each field 
	private c_value_imp external_values[] =
		new c_value_imp[KBID_LIST.length];

	/**
	 * This constructor considers one kbid & build. 
	 */
	public c_file_kb_data_key_imp(
			a_import_data owner, a_import_data.primary_key pkey, String table_name, 
			String logsys, String client, int kbid, int build) {
		// The kbid parameter is not passed on; the key fields are filled from set_kbid during
		// init_, so the kbid argument has no effect here.
		super(owner, pkey, table_name, logsys, client, build);
		// Must run before anything else reads kbname_, kbversion_ or the kbid, since init_ sets
		// them from the kb table row.
		init_(owner.get_outdb());

		// the owner must be a file import data object
		c_file_import_data file_owner = (c_file_import_data)owner;
		// The storage is taken from the static getter, so the file_owner cast serves only to fail
		// fast with a ClassCastException when the owner is not a file import data object.
		storage_ = c_file_import_data.get_storage();
	}
	
	/**
	 * Reads the knowledge base row from the kb table data and
	 * sets up the key field columns and their external values.
	 */
	protected void init_(db out_db) {
		// Segment number 1 is used for the knowledge base table itself.
		c_table_key kb_table_key =
			new c_table_key(this, 1, C_SCEKB_TABLE_NAME);
		kb_table_data_ = owner_.create_table_object(null, kb_table_key);
		i_row_seq kb_rows = null;
		// --- read the knowledge base data from the kb table
		if (kb_table_data_ instanceof i_table_data_update) {
			kb_rows = ((i_table_data_update)kb_table_data_).get_rows();
			// Only the first row is used; any further rows in the kb table are ignored.
			i_row_iterator kb_row_iterator = kb_rows.row_iterator(0);
			i_row kb_row = null;
			if (kb_row_iterator.hasNext()) {
				kb_row = (i_row)kb_row_iterator.next();
				operation_ = kb_row.get_operation();
				// --- the kbname and kbversion copied from the kb table
				i_value current_value = kb_row.get_value(C_KBNAME);
				// A missing name or version makes the import data unusable, so it fails instead of
				// continuing with null.
				if (current_value == null)
					throw new exc_inconsistent_database("Unable to determine knowledge base name from " + 
						kb_row.toString());
				kbname_ = current_value.to_string();
				current_value = kb_row.get_value(C_KBVERSION);
				if (current_value == null)
					throw new exc_inconsistent_database("Unable to determine knowledge base version from " +
						kb_row.toString());
				kbversion_ = current_value.to_string();
				// The kbid is determined only after name and version are known, and every
				// KBID_LIST value below uses it, so this call must stay ahead of the loop.
				set_kbid(out_db);
			}
			else 
				throw new exc_inconsistent_database("Cannot determine knowledge base operation identifier" + 
					" for kb " + get_kbid() + 
					" in c_kb_data.x_set_operation()");
		}
		else 
			throw new exc_inconsistent_database("Cannot determine knowledge base operation identifier" + 
				" for kb " + get_kbid() + 
				" in c_kb_data.x_set_operation()");
		// --- setup the key field columns
		if (logsys_ == null || logsys_.equals(""))
			throw new exc_inconsistent_database("Key field logsys is null or empty!");
		((a_table_data)kb_table_data_).add_column(C_LOGSYS_COLUMN);
		((c_table_data_update_imp)kb_table_data_).add_external_value(
			new c_value_imp(C_LOGSYS_COLUMN, get_logsys())); 
		((a_table_data)kb_table_data_).add_column(C_CLIENT_COLUMN);
		((c_table_data_update_imp)kb_table_data_).add_external_value(
			new c_value_imp(C_CLIENT_COLUMN, get_client())); 
		// Every kbid column gets the same value, the kbid of this knowledge base, and
		// external_values keeps the same index order as KBID_LIST so add_externals can pair them.
		for (int i = 0; i < KBID_LIST.length; i++) {
			// add the field to the table entry
			((a_table_data)kb_table_data_).add_column(KBID_LIST[i]);
			// always create the external value
			external_values[i] =
				new c_value_imp(KBID_LIST[i], Integer.toString(get_kbid()));
			// add the value to the data_update
			((c_table_data_update_imp)kb_table_data_).add_external_value(
				external_values[i]);
		}
	}
	
	/**
	 * Adds the external columns/values to the given i_table_data_seq.
	 */
	public void add_externals(i_table_data_seq tables) {
		// Relies on init_ having filled external_values; called before that, null values would be
		// added.
		for (int i = 0; i < KBID_LIST.length; i++) {
			tables.add_external_column(KBID_LIST[i]);
			tables.add_external_value(external_values[i]);		
		}
	}
}
