package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.hashtable;
import com.sap.sxe.sys.seq.vector;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/* ======================================================================================== 
 * Implementation of the i_kb_data_key key service.                        
 * this class extends a_kb_data_key and implements the abstract methods   
 * and the constructor from it.                                                                 
 */
public class c_kb_data_key_imp extends a_kb_data_key {

    // ===== STATIC CONSTANTS =====
        
    /** 
     * Column logsys.
     */
    private static final c_column_data_imp C_LOGSYS_COLUMN
        = new c_column_data_imp (C_SCEKB_TABLE_NAME, C_LOGSYS, "C", 10, true, false);

    /** 
     * Column client.
     */
    public static final c_column_data_imp C_CLIENT_COLUMN
        = new c_column_data_imp (C_SCEKB_TABLE_NAME, C_CLIENT, "C", 3, true, false);
    /** 
     * Column kbid.
     */
    public static final c_column_data_imp C_KBID_COLUMN
        = new c_column_data_imp (C_SCEKB_TABLE_NAME, C_KBID, "I", 4, true, false);

    /**
     * Name of the file containing the SQL scripts 
     * that set up the database tables.
     */
    private static final String C_CREATE_TABLES = "import_meta_data.sql";
    /**
     * The variant script is read from the temp subdirectory, and a missing file is tolerated
     * there.
     */
    private static final String C_VARIANT_TABLES = "create_variant_tables.sql";

    /** 
     * Name of the load script.
     */
    final static String C_LOAD_FILE = "load_script.sql";

    /**
     * Fixed name of the flat file containing the scekb data.
     */
    private static final String C_SCEKB_FILENAME = "scekb";

    /**
     * Directory containing the (text) files representing the data.
     */
    private String flat_file_directory_ = null;

    /**
     * Name of the temporary subdirectory.
     */
    private static final 
        String C_TEMP = ("temp" + System.getProperty("file.separator"));

    /** 
     * This table maps a String containing the table name (key) to a vector (value) containing c_column_data_imp
     * objects. This mapping is created when the table definitions sql-scripts are read.
     */
    private hashtable table_columns_ = new hashtable(100);

    // ===== PUBLIC CONSTRUCTORS ===== 

    /**
     * This is the c_kb_data_key_imp constructor.
     *
     * @param out_db       Data source for DBMT output
     * @param flat_file_directory       Directory with representation of KB in flat files
     * @param operation       Mode of data manipulation (updating or creating of dests)
     * @param logsys       LOGSYS of the delivered KB 
     * @param client       CLIENT of the delivered KB 
     * @param kbname       KBNAME of the delivered KB
     * @param kbversion       KBVERSION of the delivered KB 
     * @param kbid       KBID of the delivered KB 
     * @param build       build number of the delivered KB
     */
    public c_kb_data_key_imp(db out_db,
                             String flat_file_directory, String operation, 
                             String logsys, String client, String kbname, 
                             String kbversion, int kbid, int build) 
    {   
        // The kbid passed here is replaced by set_kbid below, which looks the KB up in the target
        // database.
        super(logsys, client, kbid, build);
        kbname_ = kbname;
        kbversion_ = kbversion;

        // set_kbid reads client_, logsys_, kbname_ and kbversion_, so the super call and the two
        // assignments above must come first.
        set_kbid(out_db);
        operation_ = operation;
        storage_ = 0;
        BufferedReader script_reader = null;

        // fill the field types dictionary with the metadata from import_meta_data.sql
        String file = new StringBuffer(flat_file_directory + C_CREATE_TABLES).toString();
        // This reader is opened with true and its result is used without a null check; the variant
        // script below is opened with false and may come back null.
        script_reader = c_kb_data_imp.getReader(file, true);
        // Both scripts fill the same table_columns_ map, so a table defined in both keeps the
        // columns from the later script.
        x_fill_field_types (script_reader);

        // fill the field types dictionary of the variant tables from create_variant_tables.sql
        String var_tables_script = 
            new StringBuffer(flat_file_directory + C_TEMP + C_VARIANT_TABLES).toString();
        script_reader = null;
        if ((script_reader = c_kb_data_imp.getReader(var_tables_script, false)) != null) {
              x_fill_field_types (script_reader);
        }               
        // The double slash is only appended to the stored field; the script paths above and the
        // blob file path below use the directory as it was passed.
        flat_file_directory_ = flat_file_directory;
        if (!flat_file_directory_.endsWith("//"))
          flat_file_directory_ += "//";

        // set all tables
        x_set_table_data ();

        // create an empty depot file for BLOBs
        try {
            // The file is truncated to zero length on every construction, so BLOB data from an
            // earlier run does not survive.
            String tmpFileName = "scedepblob.txt";
            FileOutputStream fout = new FileOutputStream(flat_file_directory + C_TEMP + tmpFileName);
            fout.close();
        }
        catch(IOException e) {
            throw new exc_access_error("Could not create file "  +  
               flat_file_directory + C_TEMP + "scedepblob.txt! " + e);          
        } 
    }

    // ===== PACKAGE-PRIVATE METHODS =====

    /** 
     * Return the mapping from table names to vectors (with column imp objects). 
     *
     * @return table_columns_ Mapping of tablenames to vectors of columns
     */
    hashtable get_table_columns () {
        return table_columns_;
    }

    /** 
     * Returns the full path of the directory containing all flat files.
     * 
     * @return path to directory with flat files
     */
    String get_flat_file_directory () {
        return flat_file_directory_;
    }    

    // ===== PRIVATE METHODS =====      

    /** 
     * Create the table data for the SCEKB table and add the key columns
     * (logsys, client) and the key values (logsys, client, kbid) to it.
     */
    private void x_set_table_data () {
        // The lookup tries the exact case first and then lower case, because the map keeps table
        // names as the script spells them.
        vector columns = (vector)table_columns_.get("SCEKB");
        if (columns == null)
            columns = (vector)table_columns_.get("scekb");

        if (columns == null) {
            throw new exc_internal_error ("Column definitions for table SCEKB "
                             + "could not be found! Please check crebas.sql!");
        }

        // create the underlying table data for the SCEKB table
        kb_table_data_ = new c_table_data_update_imp (null,
            columns, flat_file_directory_ + C_TEMP + C_SCEKB_FILENAME, C_SCEKB_TABLE_NAME, false); 

        // The constructor call above always yields a c_table_data_update_imp, so this branch
        // always runs; the casts rely on that type.
        if (kb_table_data_ instanceof c_table_data_update_imp) {
          ((a_table_data)kb_table_data_).add_column (C_LOGSYS_COLUMN);
          ((a_table_data)kb_table_data_).add_column (C_CLIENT_COLUMN);
          ((c_table_data_update_imp)kb_table_data_). 
             add_external_value (new c_value_imp (C_LOGSYS_COLUMN, get_logsys ())); 
          ((c_table_data_update_imp)kb_table_data_). 
             add_external_value (new c_value_imp (C_CLIENT_COLUMN, get_client ())); 
          ((c_table_data_update_imp)kb_table_data_).
             add_external_value(new c_value_imp (C_KBID_COLUMN, Integer.toString (get_kbid ())));                
        }      
    }

    /**
     * Fill the hashtable "table_columns_" with all table column data
     * (it maps table names to vectors of c_column_data_imp objects containing all the columns).
     * The data is read from the given SQL script.
     *
     * @param buf_reader  Buffered reader pointing to the SQL script
     */    
    private void x_fill_field_types (BufferedReader buf_reader) {
        int lineNumber = 0;
        String line = null;
        String tableName = null;
        String firstToken = null;
        String type_string = null;

        try {
            vector columns = new vector();

            while ((line = buf_reader.readLine()) != null) {

                lineNumber++;

                // Lines starting with "-" or "#" count as comments. The lineNumber increment above
                // still counts them, so error messages give the physical line.
                if (line.equals("") || line.charAt(0) == '-' || line.charAt(0) == '#') {
                   continue; // skip empty or comment lines
                }
                // A ")" must stand alone on its line to close a table. Columns collected before
                // any "create" line get stored under a null tableName.
                if (line.equals(")")) {
                    // a closing parenthesis ends the table definition: store its columns
                    table_columns_.put(tableName, columns); 
                    
                    columns = new vector();
                    continue;
                }

                // Lines holding only "(", "/" or "go" are statement separators and are skipped.
                // The empty-line test repeats the check above.
                if (    !line.equals("")
                     && !line.equals("(") 
                     && !line.equals("/")
                     && !line.equalsIgnoreCase("go")) {

                    StringTokenizer stok = new StringTokenizer(line);
                    if (!stok.hasMoreTokens()) {
                        throw new exc_internal_error("Syntax error in SQL script " + buf_reader.toString() 
                                                     + " Line:" + lineNumber + "!");   
                    }
                    firstToken = stok.nextToken();                
                    // Constraint and ALTER/DROP lines define no column, so only the first token is
                    // read from them.
                    if (   !firstToken.equalsIgnoreCase("constraint") 
                        && !firstToken.equalsIgnoreCase("drop")
                        && !firstToken.equalsIgnoreCase("alter")
                        && !firstToken.equalsIgnoreCase("add")
                        && !firstToken.equalsIgnoreCase("references")) {    
                      // if not a constraint of some kind

                        if (!stok.hasMoreTokens()) {
                            throw new exc_internal_error("Syntax error in SQL script " + buf_reader.toString() 
                                                         + " Line:" + lineNumber + "!"); 
                        }
                        // For a "create table X" line this is the word "table", and the name is
                        // taken next.
                        type_string = stok.nextToken();               

                        // type_string may now be simply "double" or "double precision"
                        if (type_string.equalsIgnoreCase("double") && stok.hasMoreTokens() &&
                            stok.nextToken().equalsIgnoreCase("precision")) {
                            // The second token is consumed even when it is not "precision". On a
                            // create line that would swallow the table name, so a "create double"
                            // line is not expected.
                            type_string = "double precision";
                        }             

                        if (firstToken.equalsIgnoreCase("create")) {
                            tableName = stok.nextToken(); 
                        } 
                        else {  // create column object
                      
                            // For "char(10)" this gives datatype "char" and size 10. A missing ")"
                            // or a non-numeric size such as "decimal(10,2)" throws a runtime
                            // exception.
                            if (type_string.indexOf("(") != -1) {
                                String datatype = type_string.substring(0, type_string.indexOf("("));
                                String str_size = type_string.substring(type_string.indexOf("(") + 1, 
                                                                        type_string.indexOf(")"));
                                int size = new Integer(str_size).intValue();
                                i_column_data column = new c_column_data_imp(tableName, firstToken, datatype, size, false, false);
                                columns.push(column);
                            } 
                            else {
                            // no size, maybe CLOB
                                i_column_data column = new c_column_data_imp(tableName, firstToken, type_string, -1, false, false);
                                // Size -1 marks a column declared without a length.
                                columns.push(column);
                            }
                        }
                    }
                }            
            }
        } 
        catch (IOException e) {
            // The reader is closed in the finally block even on failure, so each script reader is
            // consumed exactly once.
            e.printStackTrace (log_api.log_get_output_stream ());
            throw new exc_access_error ("x_fill_field_types");
        }
        finally {
            try {
                if (buf_reader != null) {
                    buf_reader.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace (log_api.log_get_output_stream ());
            }
        }
    }

    /**
     * Set the KBID of this KB.
     *
     * @param out_db  Database connection for target system of migration
     */
    private void set_kbid (db out_db)
    {    
        // look in target system for scekb
        sys_query_pair[] query = new sys_query_pair[4];
        query[0] = new sys_query_pair (C_CLIENT, client_);
        query[1] = new sys_query_pair (C_LOGSYS, logsys_);
        query[2] = new sys_query_pair (C_KBNAME, kbname_);
        query[3] = new sys_query_pair (C_KBVERSION, kbversion_); 

        String[] projection = new String[1];
        projection[0] = C_KBID;
        res result = out_db.db_read_table(C_SCEKB_TABLE_NAME, query, projection);

        // An existing row for the same client, logsys, name and version keeps its KBID, so
        // re-importing a KB updates it in place.
        if (!res.db_empty_results_p(result)) 
        {         
            // if KB is already implemented in target take its KBID 
            kbid_ = result.db_get_row_element_int (0); 
        }
        else {  
            // if KB is not implemented, set KBID to 1 or to the maximum of all KBIDs plus 1
            query = new sys_query_pair[1];
            // The maximum is taken over all KBs of the client, regardless of logsys. For example,
            // KBIDs 3, 7 and 5 give a new KBID of 8.
            query[0] = new sys_query_pair (C_CLIENT, client_);
            projection = new String[1];
            projection[0] = C_KBID;            
            result = out_db.db_read_table(C_SCEKB_TABLE_NAME, query, projection);
            if (!res.db_empty_results_p(result)) 
            {  
               // other KBs exist for the same client
               kbid_ = 0;
               // Only the first projected column is read; the do-while relies on the non-empty
               // check above, which leaves the result on a first row.
               do {
                  // KBID of the current row
                  int tmp_kbid = result.db_get_row_element_int (0); 
                  // max KBID
                  if (tmp_kbid > kbid_) 
                    kbid_ = tmp_kbid;
               } 
               while (result.db_next_row_p ());
               // There is no guard against int overflow or against another process choosing the
               // same next KBID.
               kbid_ ++;
            }
            else
              // no KBID at all, first KB of this client is implemented
              kbid_ = 1;
        }
    }


} // c_kb_data_key_imp
