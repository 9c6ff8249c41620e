/*
 * Builds a knowledge base key from the database: construction hands the owner's output database to
 * init_, which reads the first row of the SCEKB table through the owner's table objects and copies
 * its operation, logical system, name and version into the inherited fields. set_kbid then uses
 * client, logical system, name and version to look up an existing kbid in the SCEKB table, or
 * picks the next free one for the client. A missing table object, row or required column ends in
 * exc_inconsistent_database.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_key_imp;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

/**
 * Knowledge base data key implementation read from a database.
 *
 */
public class c_scedb_kb_data_key_imp extends c_kb_data_key_imp  {

   	/**
   	 * Constructor.
   	 */
   	public c_scedb_kb_data_key_imp(a_import_data owner, 
						    a_import_data.primary_key pkey,
						    String table_name, 
							String client, 
						   	int kbid, 
						   	int build) {
      	// The kbid argument is not passed on; the kbid is computed later by set_kbid.
      	super(owner, pkey, table_name, null, client, build);

      	init_(owner.get_outdb(), table_name);
   	}


  /**
   * Initializes fields inherited from class a_kb_key by
   * reading the first row of the SCEKB table.
   *  
   * @exception exc_inconsistent_database thrown if no results are found.
   */
  	protected void init_(db out_db, String table_name) {
  		
  		c_table_key kb_table_key = new c_table_key(this,1,"SCEKB"); 
  		kb_table_data_  = owner_.create_table_object(null,kb_table_key);
		i_row_seq kb_rows = null;
		// Only a table object that implements i_table_data_update yields rows; any other kind is
		// treated as an inconsistent database.
		if ( kb_table_data_ instanceof i_table_data_update ){
			kb_rows = ((i_table_data_update)kb_table_data_).get_rows();
			i_row_iterator kb_row_iterator = kb_rows.row_iterator(0);
			i_row kb_row = null;
		// Only the first row of the kb table is read.
			if ( kb_row_iterator.hasNext()){
				kb_row = kb_row_iterator.next();
		    
			operation_ = kb_row.get_operation();
			/*
			 * Get the logsys, name and version of knowledge base from the kb row
			 */
			i_value current_value = kb_row.get_value(C_LOGSYS);
			if (current_value == null){
				throw new exc_inconsistent_database("Unable to determine knowledge base name from "+ kb_row.toString());
			}
			logsys_ = current_value.to_string();
			
			current_value = kb_row.get_value(C_KBNAME);
			if (current_value == null){
					throw new exc_inconsistent_database("Unable to determine knowledge base name from "+ kb_row.toString());
			}
			kbname_ = current_value.to_string();
			 
			current_value = kb_row.get_value(C_KBVERSION);
			if (current_value == null){
				throw new exc_inconsistent_database("Unable to determine knowledge base version from "+ kb_row.toString());
			}
			kbversion_ = current_value.to_string();
			// Must run after logsys_, kbname_ and kbversion_ are set, because the query in
			// set_kbid filters on all three together with client_.
			set_kbid(out_db);
			} else throw new exc_inconsistent_database("Cannot determine knowledge base operation identifier for kb " +
											get_kbid() + " in c_kb_data.x_set_operation()");			
		} else throw new exc_inconsistent_database("Cannot determine knowledge base operation identifier for kb " +
										get_kbid() + " in c_kb_data.x_set_operation()");
			
	}
	
	
	/*
	 * @see com.sap.sxe.dbmt.imp.xml.c_kb_data_key_imp#set_kbid(com.sap.sxe.db.db)
	 */
	protected void set_kbid(db out_db){
				
		sys_query_pair[] query = null;
		String[] projection;
		res result = null;
		
		query = new sys_query_pair[4];
		query[0] = new sys_query_pair(C_CLIENT, client_);
		query[1] = new sys_query_pair(C_LOGSYS, logsys_);
		query[2] = new sys_query_pair(C_KBNAME, kbname_);
		query[3] = new sys_query_pair(C_KBVERSION, kbversion_);
		projection = new String[] { C_KBID };
		result = out_db.db_read_table(c_scedb_kb_data_key_imp.C_SCEKB_TABLE_NAME, query, projection);
		
		// A knowledge base with the same client, logical system, name and version keeps its stored
		// kbid, read from the only projected column of the first row.
		if (! res.db_empty_results_p(result)){
			kbid_ = result.db_get_row_element_int(0);
		}	else {
			// No matching kb: use the highest kbid of the client plus one
			query = new sys_query_pair[1];
			query[0] = new sys_query_pair(C_CLIENT, client_);
			projection = new String[1];
			projection[0] = C_KBID;
			result = out_db.db_read_table(c_scedb_kb_data_key_imp.C_SCEKB_TABLE_NAME, query, projection);
			
			if (!res.db_empty_results_p(result)) {
				// Starting from zero means only positive stored ids raise the maximum; for stored
				// ids 3, 7 and 5 the loop ends at 7 and the new kbid becomes 8.
				kbid_ = 0;
				
				// A do-while fits here because the empty check above already confirmed the cursor
				// is on a first row.
				do {
					int tmp_kbid = result.db_get_row_element_int(0);
					if (tmp_kbid > kbid_) {
						kbid_ = tmp_kbid;
					}
				} while(result.db_next_row_p());
				
				kbid_++;
			} else {
				// A client with no knowledge base rows at all starts numbering at 1.
				kbid_ = 1;
			}
		}
		
	}	
  
   
}
