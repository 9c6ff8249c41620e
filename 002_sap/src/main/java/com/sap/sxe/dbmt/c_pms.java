/*
 * Compiles the rule network of each knowledge-base control into a binary compilate and stores it
 * as one row per control in SCECNTBLOB. pms_blob_db makes sure that table exists and hands each KB
 * to pms_create_blobs. That method deletes the KB's old rows and calls pms_create_blob for each
 * control. pms_create_blob loads every segment through x_pms_load_segm into a c_control tree and
 * then writes the tree with the write_* helpers. The three static counters are shared by all
 * loaders and reset at the start of each pms_create_blob, so one compilation must end before
 * another begins.
 */
package com.sap.sxe.dbmt;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.pp_stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to create the on-the-fly BLOB compilations of the KI/KB
 * controls. A conversion method directly on the RDB is included aswell. The
 * BLOB compilation is used to load the KB.
 */


public class c_pms
{


	/**
	 * Name of the KB header table; pms_blob_db reads client, KB id, name, version and build from
	 * it to list the KBs it processes.
	 */
	static final String C_SCE_KB_TABLE = "SCEKB";


	/**
	 * Source tables of one compilation: SCECNT lists a KB's controls, SCECNTDEP maps a control to
	 * its segments (NETID) with a position, and the SCEDEP* tables hold each segment's code terms,
	 * sp nodes, dn nodes, patterns, variables and dependency headers.
	 */
	private static final String C_SCE_CONTROL_TABLE = "SCECNT";
	private static final String C_SCE_CONTROL_DEP_TABLE = "SCECNTDEP";
	private static final String C_SCE_DEP_COM_TABLE = "SCEDEPCOM";
	private static final String C_SCE_DEP_SPN_TABLE = "SCEDEPSPN";
	private static final String C_SCE_DEP_DNN_TABLE = "SCEDEPDNN";
	private static final String C_SCE_DEP_PAT_TABLE = "SCEDEPPAT";
	private static final String C_SCE_DEP_VAR_TABLE = "SCEDEPVAR";
	private static final String C_SCE_DEP_TABLE = "SCEDEP";
	/**
	 * Target table of the compilates, keyed by client, KB id and control id; pms_blob_db creates
	 * it when it cannot find it.
	 */
	private static final String C_SCE_DEP_BLOB_TABLE = "SCECNTBLOB";


	/**
	 * Taken from a_kb_data_key, so the loaders below can use either this constant or
	 * a_kb_data_key.C_CLIENT for the same column.
	 */
	static final String C_SCECOL_CLNT = a_kb_data_key.C_CLIENT;
	static final String C_SCECOL_KB_ID = "KBID";
	static final String C_SCECOL_KB_NAME  = "KBOBJNAME";
	static final String C_SCECOL_KB_VERSION = "VERSION";
	static final String C_SCECOL_KB_BUILD = "BUILD";
	// table of controls
	static final String C_SCECOL_CONT_ID = "CONTID";
	static final String C_SCECOL_CONT_NAME = "CONTNAME";
	static final String C_SCECOL_CONT_TYPE = "CONTTYPE";
	// table of segments
	static final String C_SCECOL_NET_ID = "NETID";
	static final String C_SCECOL_TERM_ID = "TERMID";
	static final String C_SCECOL_TERM_TYPE = "TYPE";
	static final String C_SCECOL_OPERATOR = "OPERATOR";
	static final String C_SCECOL_ARG1 = "ARG1";
	static final String C_SCECOL_ARG2 = "ARG2";
	// table of sp_nodes
	static final String C_SCECOL_SPN_ID = "SPNID";
	static final String C_SCECOL_CLASS1_ID = "CLASS1ID";
	static final String C_SCECOL_SP_TYPE = "SPTYPE";
	static final String C_SCECOL_SP_KEY = "SP";
	/**
	 * The sp node table keeps its key in SP, while the variable table keeps it in CHARID;
	 * x_pms_load_spns and x_pms_load_variables each read their own column.
	 */
	static final String C_SCECOL_SP_KEY2 = "CHARID";
	// table of dn_nodes
	static final String C_SCECOL_DNN_ID = "DNNID";
	static final String C_SCECOL_DNN_TYPE = "DNNTYPE";
	static final String C_SCECOL_L_PRED = "L_PREDN";
	static final String C_SCECOL_R_PRED = "R_PREDN";
	static final String C_SCECOL_CODE_ID = "CODEIDX";
	// table of patterns
	static final String C_SCECOL_DEP_ID = "DEPID";
	/**
	 * Rule number column of the pattern table; each pattern writes it into the blob as a short.
	 */
	static final String C_SCECOL_RULE_NO = "PT_VARICNT";
	static final String C_SCECOL_PRIO = "PRIO";
	// table of variables
	static final String C_SCECOL_NAME_ID = "SYMBOLID";
	static final String C_SCECOL_OO_CLASS_ID = "OBJID";
	static final String C_SCECOL_IO_FLAG = "IOFLAG";
	// table of dependencies
	static final String C_SCECOL_DEP_NAME = "DEPNAME";
	static final String C_SCECOL_DEP_TYPE = "DEPTYPE";
	// table of controls
	static final String C_SCECOL_POS_NO = "POSNR";
	// table of blobs
	static final String C_SCECOL_BLOB = "COMPILATE";


	// dnntype for blobs
	static final int C_DNNTYPE_A0 = 10;
	/**
	 * From the switches in x_pms_load_segm: 10 has a left sp node and no right one; 11 has a left
	 * dn node and no right one; 20 has a left sp node and a right dn node; 21 and 22 have sp nodes
	 * on both sides; 23 and 25 have dn nodes on both sides; 24 has a left dn node only.
	 */
	static final int C_DNNTYPE_A1 = 11;
	static final int C_DNNTYPE_B0 = 20;
	static final int C_DNNTYPE_B1 = 21;
	static final int C_DNNTYPE_B2 = 22;
	static final int C_DNNTYPE_B3 = 23;
	static final int C_DNNTYPE_B4 = 24;
	static final int C_DNNTYPE_B5 = 25;


	/**
	 * Added to a dnn type to give its terminal form; x_pms_load_segm resolves t and t + 100 alike,
	 * so type 120 is treated as 20.
	 */
	static final int C_TERMINAL_MODULUS = 100;


	// segment types
	static final int C_CSTR_NET = 1;
	/**
	 * Odd types 1, 3, 5 and 7 mark a whole net, and x_pms_load_dependencies takes the segment's
	 * name and type from such a row. Even types 2 to 8 name a dependency inside the net. Types 9
	 * to 12 are ignored there.
	 */
	static final int C_CONSTRAINT = 2;
	static final int C_MRULE_NET = 3;
	static final int C_MONITORING_RULE = 4;
	static final int C_RRULE_NET = 5;
	static final int C_REEVALUATING_RULE = 6;
	static final int C_OLD_CONSTRAINT_NET = 7;
	static final int C_OLD_CONSTRAINT = 8;
	static final int C_PRECONDITION = 9;
	static final int C_SELECTION_CONDITION = 10;
	static final int C_ACTION = 11;
	static final int C_PROCEDURE = 12;


	/**
	 * Marker for an unset index. A dnn with no right predecessor gets it, and it is written to the
	 * blob as -1. x_pms_load_patterns gives a fresh code index to a snippet whose m_code_idx is
	 * this very object.
	 */
	static final Integer C_INVALID_IDX = new Integer(-1);


	static final int C_NO_SP_TYPES = 13;


	/**
	 * Replaces the key of sp nodes with types 1 to 4 in x_pms_load_spns, before they are matched
	 * against the nodes the control already holds.
	 */
	static final Integer C_ZERO_INTEGER = new Integer(0);


	// blob format
	private static final String C_BLOB_STRING_VERSION = "1.02";
	private static final short C_BLOB_MAJ_VERSION = 1;
	private static final short C_BLOB_MIN_VERSION = 2;


	/**
	 * Running counters of one compilation. Each new distinct sp node, each dn node and each code
	 * snippet takes the next value, so after loading they equal the counts that pms_create_blob
	 * checks and writes.
	 */
	static int c_max_spn_idx = 0;
	static int c_max_dnn_idx = 0;
	/**
	 * Counts code indices across all segments of the control, including action and undo snippets
	 * indexed in x_pms_load_patterns; it is written as the code segment number.
	 */
	private static int c_max_code_idx = 0;

	/**
	 * Trace sink for exceptions that are caught here and not rethrown.
	 */
	private static final ILoggingHandle m_location =
		LoggingServiceFactory.getLoggingHandle(c_pms.class);


	/**
	 * Connects to the database given by the arguments (or the defaults)
	 * and closes the connection again. The blob creation is no longer
	 * done here; the method always ends with an exception.
	 */
	public static void main( String args[] ) throws Exception
	{
		// Positional arguments come first as URL, user, password and driver class; a non-null
		// argument at index i replaces the default at index i.
		String _str_args[] =
			{
				"JDBC:ODBC:kbsce;",
				"dba",
				"sql",
				"com.ms.jdbc.odbc.JdbcOdbcDriver",
				"c:\\progra~1\\sap\\sce\\db\\db_log.html",
				"image",
				"",
				""
				};

		// given arguments override the defaults
		for ( int i = 0; i < args.length; i++ )
			if ( args[i] != null )
				_str_args[i] = args[i];

		PrintWriter log_msg = log_api.log_get_output_stream();
		log_msg.println( "\tinput parameters:" );
		for ( int i = 0;i < _str_args.length;i++ ) {
			// the password is not written to the log
			log_msg.println( "\t\t" + ( i == 2 ? "****" : _str_args[i] ) );
		}

		String jdbc = _str_args[0];
		String dbuser = _str_args[1];
		String dbpwd = _str_args[2];
		String driver = _str_args[3];

		// connect to db
		log_msg.println( "\tConnecting (" + jdbc + ", " + dbuser + ", "
			+ "****" + ") ... " );
		db xdb = DbManager.getInstance().openDb( jdbc, dbuser, dbpwd, driver );
		log_msg.println( "\tConnected" );
        
        System.out.println("This method has been removed! The blob is part of the download!");
        DbManager.getInstance().closeDb( xdb );
        throw new UnsupportedOperationException(
            "System.Exit call is not allowed in a J2EE Enviroment");        
	}


	/**
	 * Makes sure the blob table exists, lists the KBs of SCEKB in the log, and compiles blobs per
	 * KB through pms_create_blobs. longvarbinary_str is the type of the COMPILATE column when the
	 * table has to be created. It is replaced only when metadata offers a type with data type 19.
	 * Inconsistency and internal errors of one KB are logged and the loop goes on; other
	 * exceptions propagate to the caller.
	 */
	public static void pms_blob_db( String client, db xdb, String schema1, PrintWriter log_msg,
		String longvarbinary_str, String dmp_file_name, String blob_file_name ) throws Exception
	{
		log_msg.println( "->Blobifying tasks and events" );
		metadata meta_data = xdb.db_meta_data();
		// The existence check has two routes. With metadata, it looks up SCECNTBLOB in the current
		// schema's tables. Without metadata, it probes with a row count.
		boolean meta_data_exists_p = false;
		boolean blob_table_exists_p = false;
		if ( meta_data != null )
			meta_data_exists_p = true;
		if ( meta_data_exists_p ) {
			schema schem = xdb.db_get_connection().db_get_current_schema();
			tables tabs = schem.get_tables();
			if ( tabs == null )
				blob_table_exists_p = false;
			else {
				table tab = tabs.get_table( C_SCE_DEP_BLOB_TABLE );
				if ( tab != null ) {
					blob_table_exists_p = true;
				}
			}
		}
		else {
			// A database error from the count is only traced and leaves blob_table_exists_p false,
			// so the create statement below runs.
			try {
				xdb.db_row_count( C_SCE_DEP_BLOB_TABLE );
				blob_table_exists_p = true;
			}
			catch ( exc_database_error e ) {
			    m_location.traceThrowableT( 500, "Exception Details", e );
			}
		}
		// The column type is looked up only when metadata exists and the table is missing;
		// otherwise the caller's longvarbinary_str is used as given.
		if ( meta_data_exists_p && !blob_table_exists_p ) {
			type_infos tis = meta_data.get_type_info();
			Enumeration e = tis.elements();
			// take the name of the first type with data type 19
			while ( e.hasMoreElements() ) {
				type_info ti = ( type_info )e.nextElement();
				int data_type = ti.get_data_type();
				if ( data_type == 19 ) {
					longvarbinary_str = ti.get_type_name();
					break;
				}
			}
		}

		if ( !blob_table_exists_p ) {
			// Creates the table with a not-null varchar(3) client, int KB id, int control id and
			// the blob column. For example, longvarbinary_str "image" gives a last column of
			// "COMPILATE image not null".
			StringBuffer xsql_command = new StringBuffer(
				"create table " + C_SCE_DEP_BLOB_TABLE
					+ " (" + C_SCECOL_CLNT + " varchar(3) not null, KBID int not null, "
					+ C_SCECOL_CONT_ID + " int not null, "
					+ C_SCECOL_BLOB + " "
					+ longvarbinary_str + " not null)" );
			xdb.db_exec( xsql_command.toString() );
		}
		// Columns by index: 0 client, 1 KB id, 2 name, 3 version, 4 build; the loop below reads
		// indices 1 to 4.
		String proj[] =
			{
				C_SCECOL_CLNT,
				C_SCECOL_KB_ID,
				C_SCECOL_KB_NAME,
				C_SCECOL_KB_VERSION,
				C_SCECOL_KB_BUILD
			};
		// get the kb uids
		res kb_rows = xdb.db_read_table( C_SCE_KB_TABLE, null, proj );
		// With no KB rows the method returns before the "finished successfully" line is logged.
		if ( res.db_empty_results_p( kb_rows ) ) {
			log_msg.println( "\tNo KBs in database" );
			return;
		}
		Hashtable clients = new Hashtable();
		// The current row is read before db_next_row_p is first called, which the empty check
		// above permits.
		do {
			Vector kbids = ( Vector )clients.get( client );
			if ( kbids == null )
				kbids = new Vector();
			Integer kbid = kb_rows.db_get_row_element_int( 1 );
			kbids.addElement( kbid );
			// Name, version and build are read only for the log line.
			String kbname = kb_rows.db_get_row_element_string( 2 );
			String kbversion = kb_rows.db_get_row_element_string( 3 );
			Integer build = kb_rows.db_get_row_element_int( 4 );
			log_msg.println( "\tKB: " + kbname
				+ " Version: " + kbversion
				+ " build: " + build
				+ " kbid: " + kbid );
		}
		while ( kb_rows.db_next_row_p() );
		// Ends the KB result once its last row is read, before any control is compiled.
		kb_rows.db_finish();
		// pass over  controls of all KBs
		for ( Enumeration client_enum = clients.keys(); client_enum.hasMoreElements();  ) {
			String current_client = ( String )client_enum.nextElement();
			Vector kb_id = ( Vector )clients.get( current_client );
			for ( Enumeration enum1 = kb_id.elements(); enum1.hasMoreElements();  ) {
				// pass over controls
				Integer kbid = ( Integer )enum1.nextElement();
				// Each KB is compiled on its own; the two catches below log the error and
				// continue, so one broken KB does not stop the rest.
				try {
					pms_create_blobs( client, kbid, xdb, log_msg,
						dmp_file_name, blob_file_name );
				}
				catch ( exc_inconsistent_database kb_e ) {
				    m_location.traceThrowableT( 500, "\t\tinternal error processing KB: " 
				        + client + ":" + kbid + "\n", kb_e );
					log_msg.println( "\t\tinconsistency in KB: " + client + ":"
						+ kbid + "\n" + kb_e );
				}
				catch ( exc_internal_error kb_e ) {
				    m_location.traceThrowableT( 500, "\t\tinternal error processing KB: " 
                        + client + ":" + kbid + "\n", kb_e );
					log_msg.println( "\t\tinternal error processing KB: " + client + ":"
						+ kbid + "\n" + kb_e );
				}
			}
		}
		log_msg.println( "->finished successfully" );
	}


	/**
	 * Replaces all blobs of one client and KB. It deletes the old rows, reads the KB's controls,
	 * compiles each with pms_create_blob and inserts one row per compiled control through one
	 * prepared insert. A control whose compile throws is logged and skipped. A control without
	 * segment rows yields null and gets no row. A failure of the delete or of an insert is
	 * rethrown as exc_database_error.
	 */
	public static void pms_create_blobs( String client, Integer kb_id, db db_in,
		PrintWriter log_msg, String dmp_file_name, String blob_file_name )
	{
		StringBuffer xsql_command = new StringBuffer(
			"delete from " + C_SCE_DEP_BLOB_TABLE
				+ " where " + C_SCECOL_CLNT + " = ?"
				+ " AND " + C_SCECOL_KB_ID + " = ?" );
		// The delete runs before any insert, so a rerun for the same KB does not leave two rows
		// for one control.
		prepared_statement del_table_stmt = db_in.db_prepare_statement( xsql_command.toString() );
		try {
			del_table_stmt.set_string( 1, client );
			del_table_stmt.set_int( 2, kb_id );
			del_table_stmt.execute_update();
			del_table_stmt.close();
		}
		catch ( Exception e ) {
			// Any failure of the delete, including the close, becomes exc_database_error with the
			// client and KB id in its text.
			throw new exc_database_error(
				"pms_create_blobs: deleting blobs\n\tfor client: " + client
					+ "\n\tfor kb uid: " + kb_id + "\n" + e );
		}
		// get the controls
		sys_query_pair params[] = new sys_query_pair[2];
		params[0] = new sys_query_pair( C_SCECOL_CLNT, client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, kb_id.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_CONT_ID,
				C_SCECOL_CONT_NAME,
				C_SCECOL_CONT_TYPE,
			};
		res cont_rows = db_in.db_read_table( C_SCE_CONTROL_TABLE, params, sys_proj );
		// A KB without controls is an error here, not a silent no-op.
		if ( res.db_empty_results_p( cont_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + C_SCE_CONTROL_TABLE + ") for client: " + client
					+ " and kb uid: " + kb_id );
		// Three parallel vectors with one entry per control row; the counter i in the loop below
		// keeps them in step with the id enumeration.
		Vector cont_id_cont_ = new Vector();
		Vector cont_name_cont_ = new Vector();
		Vector cont_type_cont_ = new Vector();
		do {
			Integer acont_id = cont_rows.db_get_row_element_int( 0 );
			cont_id_cont_.addElement( acont_id );
			String acont_name = cont_rows.db_get_row_element_string( 1 );
			cont_name_cont_.addElement( acont_name );
			Integer acont_type = cont_rows.db_get_row_element_int( 2 );
			cont_type_cont_.addElement( acont_type );
		}
		while ( cont_rows.db_next_row_p() );
		cont_rows.db_finish();
		// blobify all controls
		xsql_command = new StringBuffer(
			"insert into " + C_SCE_DEP_BLOB_TABLE + " (" + C_SCECOL_CLNT
				+ ", " + C_SCECOL_KB_ID + ", " + C_SCECOL_CONT_ID
				+ ", " + C_SCECOL_BLOB + ") values(?, ?, ?, ?)" );
		// Prepared once and reused for every control; it is closed after the loop.
		prepared_statement isrt_table_stmt = db_in.db_prepare_statement( xsql_command.toString() );
		// A control that fails to compile sets isrt_p to false, so no blob is inserted for that
		// control.
		boolean isrt_p = true;
		int i = 0;
		for ( Enumeration enum1 = cont_id_cont_.elements(); enum1.hasMoreElements();  ) {
			Integer cont_id = ( Integer )enum1.nextElement();
			String cont_name = ( String )cont_name_cont_.elementAt( i );
			Integer cont_type = ( Integer )cont_type_cont_.elementAt( i );
			ByteArrayOutputStream blob = null;
			// Reset for every control, so a failure of the previous control does not suppress this
			// control's insert.
			isrt_p = true;
			try {
				blob = pms_create_blob( client, kb_id, cont_id, cont_name, cont_type,
					db_in, log_msg, dmp_file_name );
			}
			catch ( Exception e ) {
			    log_api.log_write_dump( "c_pms", "pms_create_blobs", e );
				log_msg.println( "\t\tno blob written for control: " + cont_name );
				isrt_p = false;
			}

			// blob is null when the control has no segment rows in pms_create_blob; such controls
			// are skipped without a log line.
			if ( isrt_p && blob != null ) {

				byte blob_byte_array[] = blob.toByteArray();
				int blob_size = blob_byte_array.length;
				// The stream covers the whole byte array and is bound below together with its
				// length.
				ByteArrayInputStream xblob = new ByteArrayInputStream( blob_byte_array );

				int db_cont_id_int = cont_id.intValue();
				// helper for saving the blob in a file
				if ( !blob_file_name.equals( "" ) ) {
					// With a non-empty blob_file_name, each control's bytes are written to the
					// same file, so after the loop it holds the last compiled control. Write
					// errors are logged only.
					FileOutputStream fout = null;
					try {
						fout = new FileOutputStream( blob_file_name );
						fout.write ( blob_byte_array );
					}
					catch ( IOException e ) {
						log_msg.println( "->Internal error:\n\tpms_create_blobs writing file "
							+ blob_file_name
							+ "\n\t\tfor client: " + client
							+ "\n\t\tfor kb uid: " + kb_id
							+ "\n\t\tfor control: " + cont_name + "\n" + e );
					}
					finally {
						try {
							if ( fout != null ) {
								fout.close();
							}
						}
						catch ( IOException xe ) {
							log_msg.println( "Error closing handler of file: " +
								blob_file_name );
						}
					}
				}
				// end of helper
				try {
					// Parameter order follows the insert column list: client, KB id, control id,
					// blob bytes.
					isrt_table_stmt.set_string( 1, client );
					isrt_table_stmt.set_int( 2, kb_id );
					isrt_table_stmt.set_int( 3, db_cont_id_int );
					isrt_table_stmt.set_binary_stream( 4, xblob, blob_size );
					isrt_table_stmt.execute_update();
				}
				catch ( Exception e ) {
					// An insert failure ends the loop for the remaining controls of this KB.
					throw new exc_database_error(
						"pms_create_blobs: initializing isrt statement\n\tfor client: "
							+ client
							+ "\n\tfor kb uid: " + kb_id
							+ "\n\tfor control: " + cont_name + "\n" + e );
				}
			}
			// i advances for every control, compiled or not, so the name and type vectors stay
			// aligned with the id enumeration.
			i++;
		}
		try {
			isrt_table_stmt.close();
		}
		catch ( Exception e ) {
		    // A failure to close is only traced, since all inserts have already run.
		    m_location.traceThrowableT( 500, "Error closing prepared statement!", e );
		}
	}


	/**
	* Use this method to create on-the-fly BLOB compilation.
	*/
	public static ByteArrayOutputStream pms_create_blob( String client, Integer kb_id,
		Integer cont_id, String cont_name, Integer cont_type,
		db db_in, PrintWriter log_msg, String dmp_file_name )
	{
		// use the default SCE table names
		return pms_create_blob( client, kb_id, cont_id, cont_name, cont_type,
			db_in,
			C_SCE_DEP_PAT_TABLE, C_SCE_DEP_VAR_TABLE, C_SCE_DEP_COM_TABLE,
			C_SCE_DEP_SPN_TABLE, C_SCE_DEP_DNN_TABLE, C_SCE_CONTROL_DEP_TABLE,
			C_SCE_DEP_TABLE, log_msg, dmp_file_name );

	}


	/**
	 * Compiles one control into a byte stream. It reads the control's segments in the order of
	 * control_dep_table_name, loads each into a c_control, and then writes the header, counts, sp
	 * nodes, dn nodes and segments with their dependencies, variables and patterns. It returns
	 * null when the control has no segment rows. Loader errors propagate as
	 * exc_inconsistent_database, exc_internal_error or exc_database_error.
	 */
	public static ByteArrayOutputStream pms_create_blob( String client, Integer kb_id,
		Integer cont_id, String cont_name, Integer cont_type, db db_in,
		String dep_pat_table_name,
		String dep_var_table_name,
		String dep_com_table_name,
		String dep_spn_table_name,
		String dep_dnn_table_name,
		String control_dep_table_name,
		String dep_table_name,
		PrintWriter log_msg, String dmp_file_name )
	{
		// Shared context suffix for error texts; copies of it are extended with the dnn id or
		// pattern below.
		StringBuffer err_msg = new StringBuffer(
			" : internal error in pms_create_blob: \n\tfor client: " + client
				+ "\n\tfor kb uid: " + kb_id
				+ "\n\tfor control: " + cont_name );

		// Starts with 4096 bytes of capacity and grows as needed; buf is returned and the
		// DataOutputStream only writes into it.
		ByteArrayOutputStream buf = new ByteArrayOutputStream( 0x1000 );
		DataOutputStream blob = new DataOutputStream( buf );

		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( C_SCECOL_CLNT, client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_CONT_ID, cont_id.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_NET_ID,
				C_SCECOL_POS_NO,
			};
		// Each row gives the NETID and POSNR of one segment of this control.
		res rows = db_in.db_read_table( control_dep_table_name, params, sys_proj );
		if ( res.db_empty_results_p( rows ) )
			return null;
		// initialize structures of c_control
		c_control cont = new c_control( client, kb_id, cont_id, cont_name );
		// initialize global indices
		c_max_spn_idx = 0;
		// The counters restart at 0 for each control, so every index written to the blob is local
		// to this control.
		c_max_dnn_idx = 0;
		c_max_code_idx = 0;
		// v holds the same segments as cont.m_segments, in the same order, for the load loop
		// below.
		Vector v = new Vector();
		do {
			Integer segm_id = rows.db_get_row_element_int( 0 );
			Integer pos_no = rows.db_get_row_element_int( 1 );
			// cache segms
			c_segment segm = new c_segment( cont, segm_id, pos_no );
			cont.m_segments.addElement( segm );
			// store for fast processing
			v.addElement( segm );
		}
		while ( rows.db_next_row_p() );
		rows.db_finish();
		// load segms
		for ( Enumeration enum1 = v.elements(); enum1.hasMoreElements();  ) {
			c_segment segm = ( c_segment )enum1.nextElement();
			// Segments load in read order. An sp node for which x_pms_find_spn finds a match in an
			// earlier segment keeps that segment's index, so indices depend on this order.
			x_pms_load_segm( cont, segm,
				db_in,
				dep_pat_table_name, dep_var_table_name, dep_com_table_name,
				dep_spn_table_name, dep_dnn_table_name, dep_table_name );
			// helper for saving compilations in a file
			if ( !dmp_file_name.equals( "" ) ) {
				try {
					// The dump file is reopened after each segment and rewritten with the whole
					// control loaded so far; after the last segment it holds the complete control.
					FileOutputStream fout = new FileOutputStream( dmp_file_name );
					pp_stream pp = new pp_stream( fout );
					cont.pms_dump( pp );
					fout.close();
				}
				catch ( IOException e ) {
					log_msg.println( "->Internal error:\n\tpms_create_blob writing file"
						+ dmp_file_name
						+ "\n\tfor kb client: " + client
						+ "\n\t\tfor kb uid: " + kb_id
						+ "\n\t\tfor control: " + cont_name + "\n" + e );
				}
			}
			// end of helper
		}
		// write blob
		try {
			// Blob layout begins with the version string, the major and minor shorts and the
			// control name, all strings in writeUTF form, then the count of code indices as an
			// int.
			write_string( blob, C_BLOB_STRING_VERSION );
			write_short( blob, C_BLOB_MAJ_VERSION );
			write_short( blob, C_BLOB_MIN_VERSION );
			write_string( blob, cont_name );
			// code segment number
			write_int( blob, c_max_code_idx );
			// spns
			if ( c_max_spn_idx != cont.m_sp_nodes.size() ) {
				throw new exc_internal_error( "spn index discrepancy" + err_msg );
			}
			write_int( blob, c_max_spn_idx );
			for ( Enumeration enum2 = cont.m_sp_nodes.elements(); enum2.hasMoreElements();  ) {
				c_sp_node spn = ( c_sp_node )enum2.nextElement();
				// Each node is checked with err_msg for context before its 17 bytes go out: id
				// int, type byte, key int and two class-id ints.
				spn.x_check_sp_node( err_msg );
				// spn id
				write_int( blob, spn.m_uid );
				// sp type
				write_byte( blob, spn.m_sp_type );
				// sp key
				write_int( blob, spn.m_sp_key );
				// class 1 id
				write_int( blob, spn.m_class1_id );
				// class 2 id
				write_int( blob, spn.m_class2_id );
			}
			// boolean testers
			if ( c_max_dnn_idx != cont.m_dn_nodes.size() ) {
				throw new exc_internal_error( "dnn index discrepancy" + err_msg );
			}
			// dnns
			write_int( blob, c_max_dnn_idx );
			// Each dnn takes 23 bytes: segment id, uid, a type byte, code id, left and right
			// predecessor indices, and the term count as a short. Its terms follow at 10 bytes
			// each; a missing right predecessor is written as -1.
			for ( Enumeration enum2 = cont.m_dn_nodes.elements(); enum2.hasMoreElements();  ) {
				c_dn_node dnn = ( c_dn_node )enum2.nextElement();
				dnn.x_check_dn_node( err_msg );
				// segm id
				write_int( blob, dnn.m_segm_id );
				// dnn id
				write_int( blob, dnn.m_uid );
				// dnn type
				write_byte( blob, dnn.m_dnn_type );
				// code id
				write_int( blob, dnn.m_snippet.m_code_id );
				// l pred idx
				write_int( blob, dnn.m_l_pred_idx );
				// r pred idx
				write_int( blob, dnn.m_r_pred_idx );
				// code snippet
				int nr_terms = dnn.m_snippet.m_terms.size();
				write_short( blob, nr_terms );
				if ( nr_terms > 0 ) {
					StringBuffer err_msg1 = new StringBuffer( err_msg +
						" (dnn: " + dnn.m_uid + ")" );
					x_pms_write_snippet( blob, dnn.m_snippet, err_msg1 );
				}
			}
			// segms
			write_short( blob, cont.m_segments.size() );
			for ( Enumeration enum2 = cont.m_segments.elements(); enum2.hasMoreElements();  ) {
				c_segment segm = ( c_segment )enum2.nextElement();
				// segm id
				write_int( blob, segm.m_uid );
				// segm name
				write_string( blob, segm.m_name );
				// segm type
				write_int( blob, segm.m_segm_type );
				// size of dependency table
				write_short( blob, segm.m_dependencies.length() );
				for ( Enumeration enum3 = segm.m_dependencies.elements();
					enum3.hasMoreElements();  ) {
					c_dependency dep = ( c_dependency )enum3.nextElement();
					// dep id
					write_int( blob, dep.m_uid );
					// dep name 
					write_string( blob, dep.m_name );
					// dep type 
					write_int( blob, dep.m_dep_type );
					// size of var table
					write_short( blob, dep.m_variables.size() );
					// Each variable takes 15 bytes: name id, class id, an sp-type byte, key, and a
					// zero short for task flags.
					for ( Enumeration enum4 = dep.m_variables.elements();
						enum4.hasMoreElements();  ) {
						c_variable var = ( c_variable )enum4.nextElement();
						// var name id
						write_int( blob, var.m_name_id );
						// var objclass id
						write_int( blob, var.m_oo_class_id );
						// var sp type
						write_byte( blob, var.m_sp_type );
						// sp key
						write_int( blob, var.m_sp_key );
						// task flags, always 0
						write_short( blob, 0 );
					}
					// size of pat table
					write_short( blob, dep.m_patterns.size() );
					for ( Enumeration enum4 = dep.m_patterns.elements();
						enum4.hasMoreElements();  ) {
						// Each pattern writes rule number and priority as shorts, then dnn index
						// and code id as ints. The action term count and terms follow, then the
						// undo term count, with the undo terms written only when that count is
						// above zero.
						c_pattern pat = ( c_pattern )enum4.nextElement();
						// rule no
						write_short( blob, pat.m_rule_no );
						// prio
						write_short( blob, pat.m_priority );
						// dnn idx
						write_int( blob, pat.m_dnn_idx );
						// code id
						write_int( blob, pat.m_code_id );
						// action code snippet
						write_short( blob, pat.m_action_snippet.m_terms.size() );
						StringBuffer err_msg1 = new StringBuffer( err_msg +
							" (pat action: " + dep.m_name + " " + pat.m_rule_no
							+ ")" );
						x_pms_write_snippet( blob, pat.m_action_snippet, err_msg1 );
						// undo code snippet
						int nr_uterms = pat.m_undo_snippet.m_terms.size();
						write_short( blob, nr_uterms );
						if ( nr_uterms > 0 ) {
							err_msg1 = new StringBuffer( err_msg +
								" (pat undo: " + dep.m_name + " " + pat.m_rule_no + ")" );
							x_pms_write_snippet( blob, pat.m_undo_snippet, err_msg1 );
						}
					}
				}
			}
			// write buffer to stream
			blob.flush(); // send bytes to stream and flush it
		}
		catch ( IOException e ) {
			// writeUTF throws UTFDataFormatException for a string whose encoding exceeds 65535
			// bytes; that and any other IOException is wrapped with the control's context.
			throw new exc_internal_error( "IOException writing to stream: " + err_msg
				+ e );
		}


		// The DataOutputStream was flushed above, so buf holds every byte written.
		return ( buf );
	}


	/**
	 * Writes each term as 10 bytes: type short, operator int, and arg1 and arg2 shorts, after
	 * x_check_term with err_msg. The caller writes the term count first; a snippet of 3 terms adds
	 * 30 bytes here.
	 */
	static void x_pms_write_snippet( DataOutputStream blob, c_snippet snippet, StringBuffer err_msg )
		throws IOException
	{
		// write code terms
		for ( Enumeration terms = snippet.m_terms.elements(); terms.hasMoreElements();  ) {
			c_code_term term = ( c_code_term )terms.nextElement();
			term.x_check_term( err_msg );
			// write term type
			write_short( blob, term.m_term_type );
			// operator
			write_int( blob, term.m_op );
			// arg1
			write_short( blob, term.m_arg1 );
			// arg2
			write_short( blob, term.m_arg2 );
		}
	}


	/**
	 * Loads one segment in a fixed order. Code comes first because dn nodes look up their snippet
	 * by code id. Sp and dn nodes follow, filling both translation tables before predecessor ids
	 * are resolved to indices. Patterns need translated dnns and snippets, and they create the
	 * dependencies that variables and dependency headers then require.
	 */
	static void x_pms_load_segm( c_control cont, c_segment segm, db db_in,
		String dep_pat_table_name, String dep_var_table_name, String dep_com_table_name,
		String dep_spn_table_name, String dep_dnn_table_name, String dep_table_name )
	{
		x_pms_load_and_cache_code( cont, segm, db_in, dep_com_table_name );
		x_pms_load_spns( cont, segm, db_in, dep_spn_table_name );
		x_pms_load_dnns( cont, segm, db_in, dep_dnn_table_name );
		// parse untranslated dnn predecs
		for ( Enumeration dnn_trans = segm.m_dnn_trans_table.keys();
			dnn_trans.hasMoreElements();  ) {
			Integer dnn_id = ( Integer )dnn_trans.nextElement();
			c_dn_node dnn = ( c_dn_node )segm.m_dnn_trans_table.get( dnn_id );
			if ( dnn == null ) {
				throw new exc_inconsistent_database(
					"x_pms_load_segm: untranslated dnn\n\tfor dnn: " + dnn_id
						+ "\n\tfor segm: " + segm.m_uid + "\n\tfor kb client: " + cont.m_client
						+ "\n\tfor kb uid: " + cont.m_kb_id );
			}
			// untranslated dnn
			switch ( dnn.m_dnn_type ) {
				// For the left predecessor, types 10, 20, 21 and 22 (and their +100 forms) name an
				// sp node mapped to its control-wide index. Types 11, 23, 24 and 25 name a dn node
				// of this segment mapped to its dnn index. Any other type is an inconsistency.
				case C_DNNTYPE_A0:
				case C_DNNTYPE_B0:
				case C_DNNTYPE_B1:
				case C_DNNTYPE_B2:
				case ( C_DNNTYPE_A0 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B0 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B1 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B2 + C_TERMINAL_MODULUS ): {
						c_sp_node spn_aux = ( c_sp_node )segm.m_spn_trans_table.get(
							dnn.m_l_pred_id );
						if ( spn_aux == null ) {
							throw new exc_inconsistent_database(
								"x_pms_load_segm: untranslated left spn: \n\tfor spn: "
									+ dnn.m_l_pred_id + "\n\tsuccessor dnn: "
									+ dnn.m_uid + "\n\tfor segm: " + segm.m_uid
									+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: "
									+ cont.m_kb_id );
						}
						// For example, type 120 with left id 7 takes the m_spn_idx of the node
						// that spn id 7 mapped to, which may have come from an earlier segment.
						dnn.m_l_pred_idx = spn_aux.m_spn_idx;
						break;
					}
				case C_DNNTYPE_A1:
				case C_DNNTYPE_B3:
				case C_DNNTYPE_B4:
				case C_DNNTYPE_B5:
				case ( C_DNNTYPE_A1 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B3 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B4 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B5 + C_TERMINAL_MODULUS ): {
						c_dn_node dnn_aux = ( c_dn_node )segm.m_dnn_trans_table.get(
							dnn.m_l_pred_id );
						if ( dnn_aux == null ) {
							throw new exc_inconsistent_database(
								"x_pms_load_segm: untranslated left dnn: n\tfor dnn: "
									+ dnn.m_l_pred_id + "n\tsuccessor dnn: " + dnn.m_uid
									+ "\n\tfor segm: " + segm.m_uid
									+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: "
									+ cont.m_kb_id );
						}
						dnn.m_l_pred_idx = dnn_aux.m_dnn_idx;
						break;
					}
				default: {
						throw new exc_inconsistent_database(
							"x_pms_load_segm: econd dnn_type\n\tdnn_type: " + dnn.m_dnn_type
								+ "\n\tfor dnn: " + dnn_id
								+ "\n\tfor segm: " + segm.m_uid
								+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: "
								+ cont.m_kb_id );
					}
			}
			// For the right predecessor, types 10, 11 and 24 have none and get C_INVALID_IDX; 20,
			// 23 and 25 name a dn node; 21 and 22 name an sp node.
			switch ( dnn.m_dnn_type ) {
				case C_DNNTYPE_A0:
				case C_DNNTYPE_A1:
				case C_DNNTYPE_B4:
				case ( C_DNNTYPE_A0 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_A1 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B4 + C_TERMINAL_MODULUS ): {
						dnn.m_r_pred_idx = C_INVALID_IDX;
						break;
					}
				case C_DNNTYPE_B0:
				case C_DNNTYPE_B3:
				case C_DNNTYPE_B5:
				case ( C_DNNTYPE_B0 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B3 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B5 + C_TERMINAL_MODULUS ): {
						c_dn_node dnn_aux = ( c_dn_node )segm.m_dnn_trans_table.get(
							dnn.m_r_pred_id );
						if ( dnn_aux == null ) {
							throw new exc_inconsistent_database(
								"x_pms_load_segm: untranslated right dnn: n\tfor dnn: "
									+ dnn.m_r_pred_id
									+ "n\tsuccessor dnn: " + dnn.m_uid
									+ "\n\tfor segm: " + segm.m_uid
									+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: "
									+ cont.m_kb_id );
						}
						dnn.m_r_pred_idx = dnn_aux.m_dnn_idx;
						break;
					}
				case C_DNNTYPE_B1:
				case C_DNNTYPE_B2:
				case ( C_DNNTYPE_B1 + C_TERMINAL_MODULUS ):
				case ( C_DNNTYPE_B2 + C_TERMINAL_MODULUS ): {
						c_sp_node spn_aux = ( c_sp_node )segm.m_spn_trans_table.get(
							dnn.m_r_pred_id );
						if ( spn_aux == null ) {
							throw new exc_inconsistent_database(
								"x_pms_load_segm: untranslated right spn: \n\tfor spn: "
									+ dnn.m_r_pred_id + "\n\tsuccessor dnn: "
									+ dnn.m_uid + "\n\tfor segm: " + segm.m_uid
									+ "\n\tfor kb client: " + cont.m_client
									+ "\n\tfor kb uid: " + cont.m_kb_id );
						}
						dnn.m_r_pred_idx = spn_aux.m_spn_idx;
						break;
					}
				default: {
						throw new exc_internal_error(
							"x_pms_load_segm: econd dnn_type\n\tfor dnn: " + dnn_id
								+ "\n\tdnn_type: " + dnn.m_dnn_type
								+ "\n\tfor segm: " + segm.m_uid
								+ "\n\tfor kb client: " + cont.m_client
								+ "\n\tfor kb uid: " + cont.m_kb_id );
					}
			}
		}
		// Patterns are loaded only after every dnn has its indices, because each pattern stores
		// its dnn's index.
		x_pms_load_patterns( cont, segm, db_in, dep_pat_table_name );
		x_pms_load_variables( cont, segm, db_in, dep_var_table_name );
		x_pms_load_dependencies( cont, segm, db_in, dep_table_name );
	}


	/**
	 * Groups the segment's code terms into snippets by CODEIDX. Rows are sorted by code id and
	 * then term id, so the terms of one snippet are contiguous and in order. A change of code id
	 * closes the current snippet, gives it the next code index and stores it under its code id.
	 * For example, code ids 5, 5, 8 give snippet 5 with two terms and snippet 8 with one.
	 */
	static void x_pms_load_and_cache_code( c_control cont, c_segment segm,
		db db_in, String dep_com_table_name )
	{
		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( a_kb_data_key.C_CLIENT, cont.m_client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, cont.m_kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_NET_ID, segm.m_uid.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_CODE_ID,
				C_SCECOL_TERM_TYPE,
				C_SCECOL_OPERATOR,
				C_SCECOL_ARG1,
				C_SCECOL_ARG2,
				C_SCECOL_TERM_ID,
			};
		String sys_sort[] =
			{
				C_SCECOL_CODE_ID,
				C_SCECOL_TERM_ID,
			};
		res code_rows = db_in.db_read_table( dep_com_table_name, params,
			sys_proj, sys_sort );
		// Every segment must have code rows; an empty result aborts the whole control.
		if ( res.db_empty_results_p( code_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + dep_com_table_name + ") for client: "
					+ cont.m_client + " kb uid: " + cont.m_kb_id
					+ "net uid: " + segm.m_uid );
		// The first row's code id seeds the first snippet before the loop starts.
		Integer old_code_id = code_rows.db_get_row_element_int( 0 );
		c_snippet snippet = new c_snippet( old_code_id );
		do {
			Integer code_id = code_rows.db_get_row_element_int( 0 );
			c_code_term term = new c_code_term();
			term.m_term_type = code_rows.db_get_row_element_int( 1 );
			term.m_op = code_rows.db_get_row_element_int( 2 );
			term.m_arg1 = code_rows.db_get_row_element_int( 3 );
			term.m_arg2 = code_rows.db_get_row_element_int( 4 );
			// The ids are compared with equals because they are Integer objects.
			if ( code_id.equals( old_code_id ) ) {
				snippet.m_terms.addElement( term );
			}
			else { // code_id not the same
				// cache snippet
				snippet.m_code_idx = new Integer( c_max_code_idx++ );
				segm.m_snippets.put( snippet.m_code_id, snippet );
				// start building a new snippet
				old_code_id = code_id;
				snippet = new c_snippet( code_id );
				snippet.m_terms.addElement( term );
			}
		}
		while ( code_rows.db_next_row_p() );
		code_rows.db_finish();
		// The last snippet is closed after the loop, since no change of code id follows it.
		snippet.m_code_idx = new Integer( c_max_code_idx++ );
		segm.m_snippets.put( snippet.m_code_id, snippet );
	}


	/**
	 * Reads the segment's sp nodes and merges them into the control. A node for which
	 * cont.x_pms_find_spn returns a match reuses that node; otherwise it takes the next sp index
	 * and is added. Either way m_spn_trans_table maps the segment's spn id to the node used, for
	 * predecessor translation.
	 */
	static void x_pms_load_spns( c_control cont, c_segment segm,
		db db_in, String dep_spn_table_name )
	{
		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( a_kb_data_key.C_CLIENT, cont.m_client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, cont.m_kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_NET_ID, segm.m_uid.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_SPN_ID,
				C_SCECOL_CLASS1_ID,
				C_SCECOL_SP_TYPE,
				C_SCECOL_SP_KEY,
			};
		res spn_rows = db_in.db_read_table( dep_spn_table_name, params, sys_proj );
		if ( res.db_empty_results_p( spn_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + dep_spn_table_name + ") for client: "
					+ cont.m_client + " kb uid: " + cont.m_kb_id + "segm: " + segm.m_name );
		do {
			Integer spn_id = spn_rows.db_get_row_element_int( 0 );
			Integer class1_id = spn_rows.db_get_row_element_int( 1 );
			Integer sp_type = spn_rows.db_get_row_element_int( 2 );
			Integer sp_key = spn_rows.db_get_row_element_int( 3 );
			c_sp_node spn = new c_sp_node( spn_id, sp_type, sp_key,
				class1_id, C_INVALID_IDX );
			// sp types 1 to 4 carry no key
			switch ( sp_type ) {
				case 1:
				case 2:
				case 3:
				case 4: {
						spn.m_sp_key = C_ZERO_INTEGER;
						break;
					}
				default:
					break;
			}
			c_sp_node aux_spn = cont.x_pms_find_spn( spn );
			if ( aux_spn != null ) {
				// Keyed by this row's spn id, so this segment's predecessor ids resolve to the
				// shared node.
				segm.m_spn_trans_table.put( spn_id, aux_spn );
			}
			else {
				spn.m_spn_idx = new Integer( c_max_spn_idx++ );
				cont.x_pms_put_spn( spn );
				segm.m_spn_trans_table.put( spn.m_uid, spn );
			}
		}
		while ( spn_rows.db_next_row_p() );
		spn_rows.db_finish();
	}


	/**
	 * Reads dn nodes and attaches each to its snippet by code id, where 0 means
	 * c_snippet.c_null_snippet. Every row adds a new node to the control with the next dnn index;
	 * nodes are not merged. Predecessor ids stay raw until x_pms_load_segm resolves them.
	 */
	static void x_pms_load_dnns( c_control cont, c_segment segm,
		db db_in, String dep_dnn_table_name )
	{
		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( a_kb_data_key.C_CLIENT, cont.m_client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, cont.m_kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_NET_ID, segm.m_uid.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_DNN_ID,
				C_SCECOL_DNN_TYPE,
				C_SCECOL_L_PRED,
				C_SCECOL_R_PRED,
				C_SCECOL_CODE_ID,
			};
		res dnn_rows = db_in.db_read_table( dep_dnn_table_name, params, sys_proj );
		if ( res.db_empty_results_p( dnn_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + dep_dnn_table_name + ") for client: "
					+ cont.m_client + " kb uid: " + cont.m_kb_id + "segm: " + segm.m_name );
		do {
			Integer dnn_id = dnn_rows.db_get_row_element_int( 0 );
			Integer dnn_type = dnn_rows.db_get_row_element_int( 1 );
			Integer l_pred_id = dnn_rows.db_get_row_element_int( 2 );
			Integer r_pred_id = dnn_rows.db_get_row_element_int( 3 );
			Integer code_id = dnn_rows.db_get_row_element_int( 4 );
			c_snippet dnn_snippet;
			// code id 0 means no code
			if ( code_id.intValue() != 0 ) {
				dnn_snippet = ( c_snippet )segm.m_snippets.get( code_id );
				// A non-zero code id with no snippet loaded from the code table is an internal
				// error.
				if ( dnn_snippet == null ) {
					throw new exc_internal_error(
						"x_pms_load_dnns: no snippet for dnn \n\tfor dnn: " + dnn_id
							+ "\n\tfor segm: " + segm.m_uid + "\n\tfor kb client: " + cont.m_client
							+ "\n\tfor kb uid: " + cont.m_kb_id );
				}
			}
			else
				dnn_snippet = c_snippet.c_null_snippet;
			Integer dnn_idx = new Integer( c_max_dnn_idx++ );
			c_dn_node dnn = new c_dn_node( segm.m_uid, dnn_id, dnn_idx, dnn_type, l_pred_id, r_pred_id, code_id, dnn_snippet );
			cont.m_dn_nodes.addElement( dnn );
			segm.m_dnn_trans_table.put( dnn.m_uid, dnn );
		}
		while ( dnn_rows.db_next_row_p() );
		dnn_rows.db_finish();
	}


	/**
	 * Each pattern row links a dependency, rule number and priority to a dn node and a code
	 * snippet. The action and undo parts come from the snippet, and a part still marked
	 * C_INVALID_IDX gets the next code index. A dependency is created on the first pattern that
	 * names its id, so variables and dependency headers must load afterwards.
	 */
	static void x_pms_load_patterns( c_control cont, c_segment segm,
		db db_in, String dep_pat_table_name )
	{
		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( a_kb_data_key.C_CLIENT, cont.m_client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, cont.m_kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_NET_ID, segm.m_uid.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_DEP_ID,
				C_SCECOL_RULE_NO, //   rule no
				C_SCECOL_DNN_ID,
				C_SCECOL_CODE_ID,
				C_SCECOL_PRIO,
			};
		res pat_rows = db_in.db_read_table( dep_pat_table_name, params, sys_proj );
		if ( res.db_empty_results_p( pat_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + C_SCE_DEP_PAT_TABLE
					+ ") for client: " + cont.m_client + " kb uid: " + cont.m_kb_id
					+ "segm: " + segm.m_name );
		do {
			Integer dep_id = pat_rows.db_get_row_element_int( 0 );
			Integer rule_no = pat_rows.db_get_row_element_int( 1 );
			Integer dnn_id = pat_rows.db_get_row_element_int( 2 );
			Integer code_id = pat_rows.db_get_row_element_int( 3 );
			Integer prio = pat_rows.db_get_row_element_int( 4 );
			c_snippet pat_snippet = ( c_snippet )segm.m_snippets.get( code_id );
			if ( pat_snippet == null ) {
				throw new exc_internal_error(
					"x_pms_load_patterns: no snippet for pat \n\tfor dep id: " + dep_id
						+ " rule no: " + rule_no + "\n\tfor segm: " + segm.m_uid
						+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: " + cont.m_kb_id );
			}
			c_dn_node dnn = ( c_dn_node )segm.m_dnn_trans_table.get( dnn_id );
			if ( dnn == null ) {
				throw new exc_internal_error(
					"x_pms_load_patterns: untranslated pattern dnn: n\tfor dnn: " + dnn_id
						+ "n\t dep: " + dep_id + " rule no: " + rule_no
						+ "\n\tfor segm: " + segm.m_uid
						+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: " + cont.m_kb_id );
			}
			c_snippet action_snippet = pat_snippet.x_pms_get_action_snippet(
				cont.m_uid, segm.m_uid );
			if ( action_snippet.m_code_idx == C_INVALID_IDX )
				action_snippet.m_code_idx = new Integer( c_max_code_idx++ );
			c_snippet undo_snippet = pat_snippet.x_pms_get_undo_snippet(
				cont.m_uid, segm.m_uid );
			if ( undo_snippet.m_code_idx == C_INVALID_IDX )
				undo_snippet.m_code_idx = new Integer( c_max_code_idx++ );
			// The pattern keeps the dnn's index, not its id, since the blob refers to dn nodes by
			// index.
			c_pattern pat = new c_pattern( dep_id, rule_no, prio, dnn.m_dnn_idx, // dnn translated
				code_id, action_snippet, undo_snippet );
			c_dependency dep = ( c_dependency )segm.m_dependencies.get( dep_id );
			if ( dep == null ) {
				dep = new c_dependency( dep_id );
				segm.m_dependencies.put( dep_id, dep );
			}
			dep.m_patterns.addElement( pat );
		}
		while ( pat_rows.db_next_row_p() );
		pat_rows.db_finish();
	}


	/**
	 * Attaches each variable row to its dependency, with CHARID as the sp key; a row whose
	 * dependency no pattern created is an internal error.
	 */
	static void x_pms_load_variables( c_control cont, c_segment segm,
		db db_in, String dep_var_table_name )
	{
		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( a_kb_data_key.C_CLIENT, cont.m_client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, cont.m_kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_NET_ID, segm.m_uid.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_DEP_ID,
				C_SCECOL_NAME_ID,
				C_SCECOL_OO_CLASS_ID,
				C_SCECOL_SP_TYPE,
				C_SCECOL_SP_KEY2,
				// task flags
				C_SCECOL_IO_FLAG,
			};
		res var_rows = db_in.db_read_table( dep_var_table_name, params, sys_proj );
		if ( res.db_empty_results_p( var_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + dep_var_table_name + ") for client: "
					+ cont.m_client + " kb uid: " + cont.m_kb_id
					+ "segm: " + segm.m_name );
		do {
			Integer dep_id = var_rows.db_get_row_element_int( 0 );
			Integer varname_id = var_rows.db_get_row_element_int( 1 );
			Integer oo_class_id = var_rows.db_get_row_element_int( 2 );
			Integer sp_type = var_rows.db_get_row_element_int( 3 );
			Integer sp_key = var_rows.db_get_row_element_int( 4 );
			c_dependency dep = ( c_dependency )segm.m_dependencies.get( dep_id );
			if ( dep == null ) {
				throw new exc_internal_error(
					"x_pms_load_variables: no dependency for variable:  symboldid for var: "
						+ varname_id + "dep id: " + dep_id
						+ "\n\tfor segm: " + segm.m_uid
						+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: " + cont.m_kb_id );
			}
			c_variable var = new c_variable( varname_id, oo_class_id, sp_type, sp_key );
			dep.m_variables.addElement( var );
		}
		while ( var_rows.db_next_row_p() );
		var_rows.db_finish();
	}


	/**
	 * Reads dependency headers. Net rows (types 1, 3, 5, 7) give the segment its name and type,
	 * and with several such rows the last one read wins. Rule and constraint rows (2, 4, 6, 8)
	 * name a dependency that a pattern must already have created. Other types are ignored.
	 */
	static void x_pms_load_dependencies( c_control cont, c_segment segm,
		db db_in, String dep_table_name )
	{
		sys_query_pair params[] = new sys_query_pair[3];
		params[0] = new sys_query_pair( a_kb_data_key.C_CLIENT, cont.m_client );
		params[1] = new sys_query_pair( C_SCECOL_KB_ID, cont.m_kb_id.intValue() );
		params[2] = new sys_query_pair( C_SCECOL_NET_ID, segm.m_uid.intValue() );
		String sys_proj[] =
			{
				C_SCECOL_DEP_ID,
				C_SCECOL_DEP_NAME,
				C_SCECOL_DEP_TYPE,
			};
		res dep_rows = db_in.db_read_table( dep_table_name, params, sys_proj );
		if ( res.db_empty_results_p( dep_rows ) )
			throw new exc_database_error(
				"Unexpected empty table (" + dep_table_name + ") for client: "
					+ cont.m_client + " kb uid: " + cont.m_kb_id
					+ "segm: " + segm.m_name );
		do {
			Integer dep_id = dep_rows.db_get_row_element_int( 0 );
			String dep_name = dep_rows.db_get_row_element_string( 1 );
			Integer dep_type = dep_rows.db_get_row_element_int( 2 );
			switch ( dep_type.intValue() ) {
				case C_CSTR_NET:
				case C_MRULE_NET:
				case C_RRULE_NET:
				case C_OLD_CONSTRAINT_NET: {
						segm.m_name = dep_name;
						segm.m_segm_type = dep_type.intValue();
						break;
					}
				case C_CONSTRAINT:
				case C_MONITORING_RULE:
				case C_REEVALUATING_RULE:
				case C_OLD_CONSTRAINT: {
						c_dependency dep = ( c_dependency )segm.m_dependencies.get( dep_id );
						if ( dep == null ) {
							throw new exc_internal_error(
								"x_pms_load_dependencies: no dependency for dep_id: " + dep_id
									+ "\n\tfor segm: " + segm.m_uid
									+ "\n\tfor kb client: " + cont.m_client + "\n\tfor kb uid: " + cont.m_kb_id );
						}
						dep.m_name = dep_name;
						dep.m_dep_type = dep_type.intValue();
						break;
					}
				default:
					break; // not relevant
			}
		}
		while ( dep_rows.db_next_row_p() );
		dep_rows.db_finish();
	}


	/**
	 * Only the low 8 bits are written, so 300 becomes 44 and dnn types up to 125 fit unchanged.
	 */
	static void write_byte( DataOutputStream blob, Integer i ) throws IOException
	{
		blob.writeByte( i.intValue() );
	}


	/**
	 * Writes the low 16 bits, big-endian; a value of 70000 is stored as 4464.
	 */
	static void write_short( DataOutputStream blob, Integer i ) throws IOException
	{
		blob.writeShort( i.intValue() );
	}


	static void write_short( DataOutputStream blob, int i ) throws IOException
	{
		blob.writeShort( i );
	}


	/**
	 * Writes four bytes, big-endian; a null Integer throws NullPointerException.
	 */
	static void write_int( DataOutputStream blob, Integer i ) throws IOException
	{
		blob.writeInt( i.intValue() );
	}


	static void write_int( DataOutputStream blob, int i ) throws IOException
	{
		blob.writeInt( i );
	}


	/**
	 * Writes a 2-byte length and then modified UTF-8; a null string throws NullPointerException.
	 */
	static void write_string( DataOutputStream blob, String s ) throws IOException
	{
		blob.writeUTF( s );
	}


}
