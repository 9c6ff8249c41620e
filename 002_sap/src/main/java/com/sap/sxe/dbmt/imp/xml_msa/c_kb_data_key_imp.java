package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

/** This class implements a key used to identify a MSA knowledge base tree for import.
 * The knowledge base object is the root from which all other xml-defined database objects
 * can be accessed.
 */
public final class c_kb_data_key_imp extends a_kb_data_key
{
	
	/** Constant defining the primary key 'logsys' for database access.
	 */
	public static final c_column_data_imp	C_LOGSYS_COLUMN =
		new c_column_data_imp( C_SCEKB_TABLE_NAME,  C_LOGSYS,  "CHAR", 10, true, false );
	
	/** Constant defining the primary key 'client' for database access.
	 */
	public static final c_column_data_imp	C_CLIENT_COLUMN =
		new c_column_data_imp( C_SCEKB_TABLE_NAME,  C_CLIENT,  "CHAR", 3, true, false );

	/** Constant defining the primary key 'kbid' for database access.
	 */
	public static final c_column_data_imp	C_KBID_COLUMN =
		new c_column_data_imp( C_SCEKB_TABLE_NAME,  a_kb_data_key.C_KBID,  "I", 4, true, false );
	
	/** Table name that is the xml document source for this key.
	 */
	private String source_table_name_ = null;
	
	/** Import data object that created this key.
	 */
	protected a_import_data owner_;

	/** this class' primary key. Useful for hashtable hashing in c_import_data.
	 */
	private a_import_data.primary_key pkey_;

	/** Create a knowledge base tree for import.
	 * @param owner [a_import_data] file parser instance with source data to be written to the database
	 * @param pkey primary key for the file parcer instance. Useful for hashtable hashing in c_import_data.
	 * @param table_name Name of the table whose contents identify this knowledge base.
	 * @param logsys [String] The 'logsys' field's value.
	 * @param client [String] The 'client' field's value.
	 * @param build Build identifier read from the imported file.
	 */
	protected c_kb_data_key_imp ( a_import_data owner, a_import_data.primary_key pkey, String table_name, String logsys, String client, int build ) {
		// kbid starts at 0 here and storage stays 0; only the public constructor reads the kb row
		// and sets storage.
		super( logsys, client, 0, build );
		owner_ = owner;
		pkey_ = pkey;
		source_table_name_ = table_name;
		storage_ = 0;
	}

	/** Create an instance of this class for the target database to be used.
	 * @param owner [i_import_data] Parser instance of the file importer to be used.
	 * @param pkey primary key for the file parcer instance. Useful for hashtable hashing in c_import_data.
	 * @param table_name [String] Name of the table whose contents identify this knowledge base.
	 * @param logsys [String] The 'logsys' field's value.
	 * @param client [String] The 'client' field's value.
	 * @param kbid Knowledge base identifier read from the imported file.
	 * @param build Build identifier read from the imported file.
	 */
	public c_kb_data_key_imp ( a_import_data owner, a_import_data.primary_key pkey, String table_name, String logsys, String client, int kbid, int build ) {
		this( owner, pkey, table_name, logsys, client, build );
		
		// init_ must run before storage is read, and it overwrites kbid_ with the value from the
		// first kb row, so the kbid parameter is not stored.
		init_( owner.get_outdb(), table_name );
		
		storage_ = c_import_data.get_storage();
	}

	/** Initialization for this kb_data object.
	 * @param out_db Database object of the database to be used ( !!! for JDBC connection).
	 * @param table_name [String] Name of the table whose contents identify this knowledge base.
	 */
	protected void init_( db out_db, String table_name ) {
    	// The scekb table key is index 1; the table object built from it is the knowledge base's
    	// own row container.
    	c_table_key kb_table_key = new c_table_key( this, 1, C_SCEKB_TABLE_NAME );
		kb_table_data_ = owner_.create_table_object( null, kb_table_key );
		i_row_seq kb_rows = null;
		// Only updatable table data has rows to read; anything else cannot give the operation and
		// is rejected below.
		if ( kb_table_data_ instanceof i_table_data_update ) {
			kb_rows = ((i_table_data_update)kb_table_data_).get_rows();
			i_row_iterator kb_row_iterator = kb_rows.row_iterator( 0 );
			// Only the first row is read: it supplies the operation, name, version and id for the
			// whole knowledge base.
			if ( kb_row_iterator.hasNext() ) {
				i_row kb_row = kb_row_iterator.next();
				// Keep the row's operation so later steps use the same operation for the whole
				// knowledge base.
				operation_ = kb_row.get_operation();
				i_value current_value = kb_row.get_value( C_KBNAME );
				if ( current_value == null ) {
					throw new exc_inconsistent_database( "Unable to determine knowledge base name from " + kb_row.toString() );
				} else {
					kbname_ = current_value.to_string();
				}
				current_value = kb_row.get_value( C_KBVERSION );
				if ( current_value == null ) {
					throw new exc_inconsistent_database( "Unable to determine knowledge base version from " + kb_row.toString() );
				} else {
					kbversion_ = current_value.to_string();
				}
				// The id comes from the file row, so it replaces whatever id the constructor set.
				current_value = kb_row.get_value( C_KBID );
				if ( current_value == null ) {
					throw new exc_inconsistent_database( "Unable to determine knowledge base id from " + kb_row.toString() );
				}	else {
					kbid_ = current_value.to_int();
				}
				/* Add mandatory columns to knowledge base */
				if ( logsys_ == null || logsys_.equals( "" ) ) {
					// logsys is part of the primary key, so an empty value would give an unusable
					// key row; client is not checked.
					throw new exc_inconsistent_database( "Key field logsys is null or empty!" );
				}
				
				/*
				 * Use of first table as knowledge base container.
				 * Add mandatory columns to knowledge base data to be inserted
				 */
				( (a_table_data)kb_table_data_ ).add_column( C_LOGSYS_COLUMN );
				( (c_table_data_update_imp)kb_table_data_ ).add_external_value( new c_value_imp( C_LOGSYS_COLUMN, get_logsys() ) );
				( (a_table_data)kb_table_data_ ).add_column( C_CLIENT_COLUMN );
				( (c_table_data_update_imp)kb_table_data_ ).add_external_value( new c_value_imp( C_CLIENT_COLUMN, get_client() ) );
				( (c_table_data_update_imp)kb_table_data_ ).add_external_value( new c_value_imp( C_KBID_COLUMN, Integer.toString( get_kbid() ) ) );
			} else {
				// Reached when the kb table has no rows at all; the id in the message is still the
				// constructor's 0.
				throw new exc_inconsistent_database( "Cannot determine knowledge base operation identifier for kb " + get_kbid() + " in c_kb_data.x_set_operation()" );
			}
		} else {
			throw new exc_inconsistent_database( "Cannot determine knowledge base operation identifier for kb " + get_kbid() + " in c_kb_data.x_set_operation()" );
		}
	}
	
	/** Returns the import data object that created this key.
	 */
	public a_import_data get_owner() {
		return owner_;
	}
	
	/** Returns the primary key that is used for hashtable-based retrieval in c_import_data.
	 */
	public a_import_data.primary_key get_import_data_key() {
		return pkey_;
	}
	
	/** Get the source table name actually controlling an importer operation.
	 */
	public String get_table_name() {
		return source_table_name_;
	}
	
	/** set the internal knowledge base id to be the one defined within the scekb table
	 * (compare with the xml data file) for the table entry defined by this key, complemented
	 * by appropriate values for client and logsys fields!
	 * @param out_db [db] Database object of the database to be used ( !!! for JDBC connection).
	 */
	protected void set_kbid( db out_db ) {
		sys_query_pair[] query = null;
		// Without logsys the lookup runs on client, name and version only, so it can match the kb
		// in any logical system.
		if ( logsys_ != null ) {
			query = new sys_query_pair[4];

			query[0] = new sys_query_pair( C_CLIENT, client_ );
			query[1] = new sys_query_pair( C_LOGSYS, logsys_ );
			query[2] = new sys_query_pair( C_KBNAME, kbname_ );
			query[3] = new sys_query_pair( C_KBVERSION, kbversion_ );
		} else {
			query = new sys_query_pair[3];

			query[0] = new sys_query_pair( C_CLIENT, client_ );
			query[1] = new sys_query_pair( C_KBNAME, kbname_ );
			query[2] = new sys_query_pair( C_KBVERSION, kbversion_ );
		}
		String projection[] = new String[1];
		projection[0] = C_KBID;
		
		res result = out_db.db_read_table( C_SCEKB_TABLE_NAME, query, projection );
		int tmp_kbid;
		// An existing entry with the same name and version keeps its stored id; only the first
		// returned row is used.
		if ( !res.db_empty_results_p( result ) ) {
			kbid_ = result.db_get_row_element_int( 0 );
		} else {
			// No match: the next free id is the highest id in the client plus one, for example ids
			// 3, 7 and 5 give 8.
			query = new sys_query_pair[1];

			query[0] = new sys_query_pair( C_CLIENT, client_ );
			projection = new String[1];
			projection[0] = C_KBID;
			
			result = out_db.db_read_table( C_SCEKB_TABLE_NAME, query, projection );
			if ( !res.db_empty_results_p( result ) ) {
				kbid_ = 0;
				// kbid_ starts at 0 and only grows, so a negative stored id never wins.
				do {
					tmp_kbid = result.db_get_row_element_int( 0 );
					if ( tmp_kbid > kbid_ ) {
						kbid_ = tmp_kbid;
					}
				} while ( result.db_next_row_p() );
				kbid_++;
			} else {
				// A client with no knowledge bases yet starts numbering at 1.
				kbid_ = 1;
			}
		}
	}
	
	/** Conversion routine for debugging purposes.
	 * @return [String] The primary key part of this kbdata element.
	 */
	public String toString() {
		// Shows only the primary key, not the name or version.
		return pkey_.toString();
	}
}
