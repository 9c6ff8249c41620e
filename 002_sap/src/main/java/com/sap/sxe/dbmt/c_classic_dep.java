/*
 * Copies the classical dependencies of every KB from SCECLACOM into one binary blob row per client
 * and KB in SCECLABLOB. cla_blob_db reads all KBs from SCEKB, groups their ids by client and calls
 * cla_create_blobs for each KB. cla_create_blobs first deletes the KB's existing blob row, then
 * reads the dependency rows sorted by dependency and term. It folds those rows into parallel
 * vectors and passes them to cla_create_blob, which serializes them with the c_pms write helpers.
 * The resulting bytes are then inserted, and optionally also written to a file. main only opens
 * and closes a connection and then always throws.
 */
package com.sap.sxe.dbmt;

import com.sap.custdev.projects.fbs.slc.dataloader.db.DbManager;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;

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
 * Class C_CLASSIC_DEP manages the classical dependencies of the KBs;
 * it reads the classical dependencies of each KB from the table SCECLACOM
 * and writes them as one blob per KB into the table SCECLABLOB.
 */
public class  c_classic_dep
{
/**
 * constant information for current blob version
 */
static final String C_SCE_CLA_DEP_TABLE           = "SCECLACOM";
/**
 * Target table; the row for a KB is keyed by client and KB id, and its blob goes into the
 * COMPILATE column.
 */
static final String C_SCE_CLA_DEP_BLOB_TABLE     = "SCECLABLOB";
static final String C_SCECOL_CLA_DEP_BLOB        = "COMPILATE";
static final String C_SCECOL_CLNT                = a_kb_data_key.C_CLIENT;
static final String C_SCECOL_KB_ID               = a_kb_data_key.C_KBID;
static final String C_SCECOL_BLOB                = C_SCECOL_CLA_DEP_BLOB;

/**
 * Written at the head of every blob. The string "1.02" and the shorts 1 and 2 express the same
 * version, so they are changed together.
 */
private static final String  C_DEP_BLOB_STRING_VERSION = "1.02";
private static final short C_DEP_BLOB_MAJ_VERSION  = 1;
private static final short C_DEP_BLOB_MIN_VERSION  = 2;

private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle( c_classic_dep.class );

/**
 * invocation of the c_classic_dep as external program
 **/
public static void  main( String[] args) throws Exception {
    // Positional defaults; each non-null command-line argument replaces the entry at the same
    // index. More than eight arguments raise ArrayIndexOutOfBoundsException in the loop below.
    String[] params = {  "JDBC:ODBC:kbsce"	      //1 DB name
		       , "dba"           	      //2 user
		       , "sql"				   //3 pass
		       , "com.ms.jdbc.odbc.JdbcOdbcDriver" //4
		       , "c:\\progra~1\\sap\\sce\\db\\db_log.html"	   //5 output file
		       , "image"	 	   //6 output blob name
		       , ""		   //7
		       , ""		   //8
		    };

    for(int i=0;i<args.length;i++) { if(args[i] != null) params[i] = args[i]; }

    //to get the format _db_name_
    if(params[3].equals("com.ms.jdbc.odbc.JdbcOdbcDriver") || params[3].equals("sun.jdbc.odbc.JdbcOdbcDriver"))
    	if(args.length != 0 && args[0].indexOf(":") == -1) params[0] = "jdbc:odbc:" + args[0];

    PrintWriter log_msg = log_api.log_get_output_stream();

    log_msg.println("\tinput parameters:");

    // Index 2 holds the password, so it is printed as **** instead of its value.
    for(int i=0;i<params.length;i++) { log_msg.println("\t\t" + (i == 2 ? "****" : params[i])); }

    // This log line masks the password in the third parameter.
    log_msg.println("\tConnecting (" + params[0] + ", " + params[1] + ", ****) ... ");


    //db_connect
    db xdb = DbManager.getInstance().openDb( params[0], params[1], params[2],  params[3]);

    log_msg.println("\tConnected");

    // No blob is built here. After closing the connection, main always ends with
    // UnsupportedOperationException and never returns normally.
    System.out.println("This method has been removed! The blob is part of the download!");

    DbManager.getInstance().closeDb( xdb );
    //finish
    throw new UnsupportedOperationException( "System.Exit call is not allowed in a J2EE Enviroment" );
}

/**
 * For all KBs in the database the classical dependencies of the SCECLACOM table
 * are written as blobs to the SCECLABLOB table.
 **/
public static void cla_blob_db( db xdb, String schema, PrintWriter log_msg, String longvarbinary_str,String dmp_file_name, String blob_file_name) throws Exception {

    log_msg.println("->Blobifying classical dependencies");

    // > get all kbs to blobify
    //**************************
    String xproj[]=new String[5];
    // The order of this projection matters, because the loop below reads the row elements by
    // position 0 to 4.
    xproj[0]=a_kb_data_key.C_CLIENT;
    xproj[1]=a_kb_data_key.C_KBID;
    xproj[2]="KBOBJNAME";
    xproj[3]="VERSION";
    xproj[4]="BUILD";

    // A null query reads every row of SCEKB.
    res kb_rows = xdb.db_read_table("SCEKB", null, xproj);

    // With no KBs the method returns before touching either dependency table.
    if ( res.db_empty_results_p(kb_rows)) {
	log_msg.println("\tNo KBs is database");
	return;
    }
    //read all kbs and create hashtable clients -> vector of kb_ids
    Hashtable clients = new Hashtable();
    // A do-while is used because the result is already positioned on the first row once the empty
    // check has passed. For example, rows (100,1), (100,2), (200,5) yield {"100" -> [1,2], "200"
    // -> [5]}.
    do {
        String client =  kb_rows.db_get_row_element_string( 0 );
        Vector kb_ids = (Vector)clients.get(client);
        if(kb_ids == null) {kb_ids = new Vector(); clients.put(client, kb_ids);}
        Integer kbid = kb_rows.db_get_row_element_int(1 );
        kb_ids.addElement(kbid);
        String kbName = kb_rows.db_get_row_element_string(2);
        String kbVersion = kb_rows.db_get_row_element_string(3);
        Integer kbBuild = kb_rows.db_get_row_element_int(4);
        log_msg.println("\tKB: " +kbName + " Version: " +kbVersion+ " build: " + kbBuild + " kbid: " + kbid );
        }
    while(kb_rows.db_next_row_p());
    kb_rows.db_finish();

    // Hashtable key order is unspecified, so clients, and with them the KBs, are processed in no
    // fixed order.
    Enumeration client_enum = clients.keys();
    //go through all kbs of client - and write blobs
    while(client_enum.hasMoreElements()) {
        String current_client = (String)client_enum.nextElement();
        Vector kb_id = (Vector)clients.get(current_client);
        Integer kbid;
        Enumeration enumeration = kb_id.elements();
        while(enumeration.hasMoreElements()) {
            kbid = (Integer)enumeration.nextElement();
            // Only these two exception types are logged, after which the loop continues with the
            // next KB. Any other exception leaves cla_blob_db and skips the remaining KBs.
            try {
        	cla_create_blobs(current_client,kbid, xdb,log_msg,dmp_file_name,blob_file_name);
                }
        	    catch(exc_inconsistent_database kb_e) {
        		m_location.traceThrowableT( 500, "\t\tinconsistency in KB: " + kbid + "\n" , kb_e );		
        		log_msg.println("\t\tinconsistency in KB: " + kbid + "\n" + kb_e);
        	    }
                catch(exc_internal_error kb_e) {
		    m_location.traceThrowableT( 500, "\t\tinternal error processing KB: " + kbid + "\n", kb_e );
			log_msg.println("\t\tinternal error processing KB: " + kbid + "\n" + kb_e);
                }
             }
      }
    // Printed even when some KBs were skipped after a logged error.
    log_msg.println("->finished successfully");
    }

  /**
  * called from cla_blob_db. 
  * For the kb_id the classical dependencies are written as blob, from the dependency table into
  * the dependency blob table.
  * @param client required as key 
  * @param kb_id required key 
  * @param xdb object of db
  **/
public static void cla_create_blobs(String client, Integer kb_id,db xdb, PrintWriter log_msg, String dmp_file_name, String blob_file_name){
    // The steps run in a fixed order: delete the old blob, read the dependencies, then insert the
    // new blob. Because the delete comes first, a KB without dependencies, or one whose blob fails
    // to build, ends up with no blob row at all.
    StringBuffer xsql_command;

    // > drop all blobs
    //*****************
    xsql_command=new StringBuffer("delete from " + C_SCE_CLA_DEP_BLOB_TABLE + " where " + C_SCECOL_CLNT + " = ? AND " + C_SCECOL_KB_ID + " = ?");
    prepared_statement del_table_stmt = xdb.db_prepare_statement(xsql_command.toString());
    try{
	del_table_stmt.set_string(1, client);
	del_table_stmt.set_int(2, kb_id);
	// A failing delete is rethrown as exc_database_error, and the finally block still closes the
	// statement.
	del_table_stmt.execute_update();
	}
    catch(Exception e)
	{
	throw new exc_database_error( "cla_create_blobs: deleting blobs\n"  +
			  "\t\tfor client: " + client + "\n" +
			  "\tfor kb uid: " + kb_id + "\n"
			  + e );
	}
    finally
	{
	try { del_table_stmt.close(); }
	catch( Exception e) { m_location.traceThrowableT( 500, "Exception Details" , e);}
	}

    // > read all depends
    //*******************
    sys_query_pair[] query = new sys_query_pair[2];
    query[0] = new sys_query_pair( a_kb_data_key.C_CLIENT , client );
    // The KB id is bound as an int because KBID is an integer column in SCECLACOM.
    query[1] = new sys_query_pair( "KBID", kb_id.intValue() ); // WARNING! KBID IS INTEGER IN THE SCECLACOM table
    String xproj[] = new String[6];
    String xsort[] = new String[2];
    // Sorting by DEPID and then TERMID keeps the rows of each dependency contiguous and their
    // terms in increasing order. The grouping loop below depends on this.
    xproj[0] = "DEPID";                xsort[0] = "DEPID";
    xproj[1] = "TERMID";               xsort[1] = "TERMID";      // to make sure terms appear with increasing id

    xproj[2] = "TYPE";
    xproj[3] = "OPERATOR";
    xproj[4] = "ARG1";
    xproj[5] = "ARG2";
    
    res cont_rows = xdb.db_read_table(C_SCE_CLA_DEP_TABLE, query, xproj, xsort);

    // Returns after the delete, so the KB is left without a blob.
    if(res.db_empty_results_p(cont_rows)) {  return; } // no dependencies -> no blob -> no problem
    Vector dep_id_vector    = new Vector();
    Vector term_type_vector = new Vector();	// type of each term in the preds of the dep
    Vector op_vector        = new Vector();	// op id
    Vector arg1_vector      = new Vector();
    Vector arg2_vector      = new Vector();
    Vector term_count_vector= new Vector();

    // -1 means no dependency has been seen yet, so no count is pushed for the first group.
    int    dep_id = -1;
    Integer raw_dep_id;
    Integer termType, opType, argId1, argId2;
    int    term_count = 0;
    // A count is pushed only when the next dependency starts, and the last one is added after the
    // loop. For example, DEPIDs 7,7,9 give dep ids [7,9] and counts [2,1], while each term vector
    // holds 3 entries.
    do {  
	raw_dep_id = cont_rows.db_get_row_element_int(0 );
	int new_dep_id = raw_dep_id.intValue();
	if (new_dep_id != dep_id) { // new dependency found
	    dep_id_vector.addElement(raw_dep_id);
	    if (dep_id != -1) { term_count_vector.addElement(new Integer(term_count)); }
	    dep_id = new_dep_id;
	    term_count = 1;
        } else {term_count++;}

        termType = cont_rows.db_get_row_element_int(2 );
        term_type_vector.addElement(termType);
            
        opType = cont_rows.db_get_row_element_int(3 );
        op_vector.addElement(opType);
            
        argId1 = cont_rows.db_get_row_element_int(4 );
        arg1_vector.addElement(argId1);
            
        argId2 = cont_rows.db_get_row_element_int(5 );
        arg2_vector.addElement(argId2);
    } while (cont_rows.db_next_row_p());

    term_count_vector.addElement(new Integer(term_count));  // adding last count

    cont_rows.db_finish();

    // > write blob
    //*************
    xsql_command=new StringBuffer("insert into " + C_SCE_CLA_DEP_BLOB_TABLE + " ("
                +  C_SCECOL_CLNT + ", " + C_SCECOL_KB_ID + ", " + C_SCECOL_BLOB + ") values(?, ?, ?)");
    prepared_statement isrt_table_stmt = xdb.db_prepare_statement(xsql_command.toString());
    // Becomes false when cla_create_blob throws; that error is only dumped to the log, and no
    // insert follows.
    boolean isrt_p = true;
    ByteArrayOutputStream blob = null;
    try{
	blob = cla_create_blob(dep_id_vector, term_count_vector, term_type_vector, op_vector, arg1_vector, arg2_vector, xdb,log_msg,dmp_file_name);
        }
    catch(Exception e) {
        log_api.log_write_dump( "c_classic_dep", "cla_create_blobs", e );
	log_msg.println("\t\tno blob written for classical dependencies: ");
	isrt_p = false;
        }
    if(isrt_p && blob != null) {  // no errors in blob creation
	byte[] blob_byte_array = blob.toByteArray();
	int blob_size = blob_byte_array.length;
	ByteArrayInputStream xblob = new ByteArrayInputStream(blob_byte_array);
	// An empty name means no file. The same name is used for every KB, so after cla_blob_db the
	// file holds the blob of the last KB written.
	if(!blob_file_name.equals("")) {	// additionally write the blob to a file
	    FileOutputStream blob_file = null;
 	    try{
		blob_file = new FileOutputStream(blob_file_name);
		blob_file.write(blob_byte_array);
	    }
	    catch(IOException e)
		{
		// A failure while writing the file is only logged; the database insert still runs.
		log_msg.println("->Internal error:" +
			  "\n\tcla_create_blobs writing file " + blob_file_name +
			  "\n\t\tfor client: " + client +
			  "\n\t\tfor kb uid: " + kb_id +
			  "\n\t\tfor dependencies id: " + dep_id_vector +
			        "\n" + e );
			}
	    finally
	  	{
		try{
		    if(blob_file!=null)
		        blob_file.close();
		}
		catch(IOException ce)
		{ log_msg.println("IOException during close of Filestream while writing file: " + blob_file_name);}
	  	}
        }
	try{
	    isrt_table_stmt.set_string(1, client);
	    isrt_table_stmt.set_int(2, kb_id);
	    // The length is taken from the byte array, so the driver reads exactly the blob bytes.
	    isrt_table_stmt.set_binary_stream(3, xblob, blob_size);
	    isrt_table_stmt.execute_update(); 
	    }
	catch(Exception e)
	    {
	    throw new exc_database_error( "cla_create_blobs: initializing isrt statement\n"  +
			  "\t\tfor client: " + client + "\n" +
			  "\tfor kb uid: " + kb_id + "\n" +
			  "\tfor dependency id: " + dep_id_vector + "\n"
			  + e );
	    }
	}
     try
         {
        isrt_table_stmt.close();
        }
    catch( Exception e) { m_location.traceThrowableT( 500, "Exception Details" , e);}
    }// end put_blob

    /**
     * create blob
     */
    protected static ByteArrayOutputStream cla_create_blob(Vector dep_id_vector,
							   Vector term_count_vector,
							   Vector term_type_vector,
							   Vector op_vector,
							   Vector arg1_vector,
							   Vector arg2_vector,
							   db db_in,
							   PrintWriter log_msg,
							   String dmp_file_name){
	// Prefixed to any IOException message, listing all dependency ids of the KB.
	StringBuffer err_msg = new StringBuffer(" : internal error in cla_create_blob: \n\tfor dependency of id: " +
					dep_id_vector);
        // 4096 is only the starting capacity; the buffer grows as needed.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(4096);
        DataOutputStream blob = new DataOutputStream(buf);
	// Blob layout, in this order: version string, major short, minor short, and an int with the
	// dependency count. Then, for each dependency: an int id and a short term count. Then, for
	// each term: a short type, an int operator, a short arg1 and a short arg2.
	try
	{
        //write version id
        c_pms.write_string(blob, C_DEP_BLOB_STRING_VERSION);
        c_pms.write_short(blob, C_DEP_BLOB_MAJ_VERSION);
        c_pms.write_short(blob, C_DEP_BLOB_MIN_VERSION);

        // > dependencies by term type
        int c_dep_count = dep_id_vector.size();
        c_pms.write_int(blob,c_dep_count);

	// Index into the flat term vectors. It advances across all dependencies, which matches the
	// order in which cla_create_blobs appended the terms; the counts sum to the vector length.
	int total_index = 0;
        for(int i=0;i<dep_id_vector.size();i++) {
	    //across and dependency
            Integer dep_id = (Integer)dep_id_vector.elementAt(i);
            c_pms.write_int(blob,dep_id.intValue());

	    int term_count = ((Integer)term_count_vector.elementAt(i)).intValue();
	    c_pms.write_short(blob,term_count);

            for(int j=0;j<term_count;j++) {
		Integer term_type = (Integer)term_type_vector.elementAt(total_index);
		c_pms.write_short(blob,term_type.intValue());

		Integer op_code = (Integer)op_vector.elementAt(total_index);
		c_pms.write_int(blob,op_code.intValue());

		Integer arg1 = (Integer)arg1_vector.elementAt(total_index);
		c_pms.write_short(blob,arg1.intValue());

		Integer arg2 = (Integer)arg2_vector.elementAt(total_index);
		c_pms.write_short(blob,arg2.intValue());

		total_index++;
	    }  // end of terms of this dependency
	}  // end of all dependencies

        // Pushes everything written through the DataOutputStream into buf before buf is returned.
        blob.flush();

	}	//try
        catch (IOException e) {
            // Wrapped as exc_internal_error; cla_create_blobs catches it and skips the insert.
            throw new exc_internal_error("IOException writing to stream: "+err_msg+e);
        }
       // The underlying byte buffer is returned, not the DataOutputStream, because the caller
       // needs toByteArray.
       return buf;
    }

}
