/*
 * Loads knowledge-base data into fixed configuration tables (names starting with COMM_CFG) and
 * into per-knowledge-base variant tables through one shared static database handle. Every method
 * here reads state that init and the caller set up: init stores the handle, the schema's table
 * list and the vendor type list, while client_value_ and kbid_value_ must already hold the client
 * and knowledge base. Row changes arrive as i_table_data_update objects and are written in one of
 * two ways. Most methods build a prepared INSERT, UPDATE or DELETE from the table's columns, bind
 * each row's values through x_bind_value and execute once per row. xx_insert_rows instead appends
 * each row through db_append_table. Replication columns rejected by is_legal_column are left out
 * of the generated SQL, and MANDT and KBID are taken from the static client and knowledge-base
 * values rather than from the row.
 */
package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbrt.kbrti_db_constants;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.db;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.c_byte_array_value;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.dbmt.imp.cla.c_column_data_imp;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.seq.vector;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;

/**
 * Helper class for KBMT
 */
public abstract class kbmtc_utility implements kbrti_db_constants
{
  /**
   * Operation codes for insert, update and delete, numbered 0 to 2; no method here reads them.
   */
  static final int C_INSERT                  = 0;
  static final int C_UPDATE                  = 1;
  static final int C_DELETE                  = 2;

  /**
   * Common (initial) values
   */
  static final i_value C_BOOLEAN_FALSE       = create_current_value ("BOOLEAN",     "BOOLEAN",     "CHAR",     1,  false,  false, "F");
  static final i_value C_BOOLEAN_TRUE        = create_current_value ("BOOLEAN",     "BOOLEAN",     "CHAR",     1,  false,  false, "T");
  static final i_value C_INITIAL_GUID        = create_current_value ("GUID",        "GUID",        "CHAR",     32, false,  false, "00000000000000000000000000000000");
  /**
   * Holds the same instance as C_INITIAL_GUID, not a separate value with equal content.
   */
  static final i_value C_INITIAL_ECMN        = C_INITIAL_GUID;
  static final i_value C_INITIAL_UNIT        = create_current_value ("UNIT",        "UNIT",        "CHAR",     5,  false,  false, "     ");
  /**
   * Unlike the other initial values, the default quantity is "1", not zero, stored against a
   * DOUBLE column of size 0.
   */
  static final i_value C_INITIAL_QUANTITY    = create_current_value ("QUANTITY",    "QUANTITY",    "DOUBLE",   0,  false,  false, "1");
  static final i_value C_INITIAL_STATUS      = create_current_value ("STATUS",      "STATUS",      "SMALLINT", 0,  false,  false, "0");
  static final i_value C_INITIAL_PRIO        = create_current_value ("PRIO",        "PRIO",        "INT",      0,  false,  false, "0");
  static final i_value C_INITIAL_NAME        = create_current_value ("NAME",        "NAME",        "CHAR",     20, false,  false, "                    ");
  static final i_value C_INITIAL_ORGID       = create_current_value ("ORGID",       "ORGID",       "CHAR",     32, false,  false, "                                ");
  static final i_value C_INITIAL_ORGTYPE     = create_current_value ("ORGTYPE",     "ORGTYPE",     "CHAR",     10, false,  false, "          ");
  /**
   * The CHTYPE constants differ only in their code string, 1 to 8 and then 10; code 9 has no
   * constant here.
   */
  static final i_value C_CHTYPE_STRING       = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "1");
  static final i_value C_CHTYPE_FLOAT        = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "2");
  static final i_value C_CHTYPE_INTEGER      = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "3");
  static final i_value C_CHTYPE_FIXED        = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "4");
  static final i_value C_CHTYPE_CURRENCY     = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "5");
  static final i_value C_CHTYPE_DATE         = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "6");
  static final i_value C_CHTYPE_TIME         = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "7");
  static final i_value C_CHTYPE_BOOLEAN      = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "8");
  static final i_value C_CHTYPE_ADT          = create_current_value ("CHTYPE",      "CHTYPE",      "SMALLINT", 0,  false,  false, "10");
  static final i_value C_STORAGE_CLASSIC     = create_current_value ("STORAGE",     "STORAGE",     "SMALLINT", 0,  false,  false, "0");
  static final i_value C_STORAGE_SERVICE     = create_current_value ("STORAGE",     "STORAGE",     "SMALLINT", 0,  false,  false, "10");
  static final i_value C_STORAGE_CONFIG      = create_current_value ("STORAGE",     "STORAGE",     "SMALLINT", 0,  false,  false, "20");
  static final i_value C_BLOB_TYPE_EMPTY     = create_current_value ("BLOB_TYPE",   "BLOB_TYPE",   "CHAR",     1,  false,  false, "0");
  static final i_value C_OBJTYPE_CLASS       = create_current_value ("OBJTYPE",     "OBJTYPE",     "SMALLINT", 0,  false,  false, "1");
  static final i_value C_OBJTYPE_PRODUCT     = create_current_value ("OBJTYPE",     "OBJTYPE",     "SMALLINT", 0,  false,  false, "2");
  /**
   * These USAGE constants are built with column name "OBJTYPE" and table name "USAGE", unlike the
   * other constants, which repeat one name for both.
   */
  static final i_value C_USAGE_BASE          = create_current_value ("USAGE",       "OBJTYPE",     "SMALLINT", 0,  false,  false, "10");
  static final i_value C_USAGE_SALES         = create_current_value ("USAGE",       "OBJTYPE",     "SMALLINT", 0,  false,  false, "20");
  static final i_value C_USAGE_PURCHASE      = create_current_value ("USAGE",       "OBJTYPE",     "SMALLINT", 0,  false,  false, "30");
  static final i_value C_USAGE_ENGINEERING   = create_current_value ("USAGE",       "OBJTYPE",     "SMALLINT", 0,  false,  false, "40");


  /**
   * Database handle
   */
  protected static db      database_             = null;

  /**
   * Database tables
   */
  protected static tables  database_tables_      = null;

  /**
   * Database vendor specific data types
   */
  static type_infos        type_infos_          = null;

  /**
   * Client attribute
   */
  protected static i_value client_value_          = null;

  /**
   * Logical System
   */
  static i_value           logsys_value_             = null;

  /**
   * Knowledge base id of the current load; read through to_int and to_string when filtering
   * metadata, naming variant tables and binding KBID columns, so it must be set before any of
   * those methods run.
   */
  protected static i_value           kbid_value_          = null;

  /**
   * Used for Tracing and Logging in readable text
   */
  protected static ILoggingHandle    m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_utility.class);
  /**
   * Log category shared by the whole class; failures to close statements are only logged through
   * it, never rethrown.
   */
  protected static LocalizableCategory m_category = Categories.getCategory( "KB_LOADER" );

  /**
   * Must run before any other method, since every one of them reads database_ or database_tables_;
   * it does not set client_value_, logsys_value_ or kbid_value_.
   */
  protected static void init(db database)
  {
    database_      = database;
    // Caches the table list of the connection's current schema, so each table lookup below
    // resolves against that schema only.
    database_tables_ = database.db_get_connection().db_get_current_schema().get_tables();
    // The vendor type list is later used by x_create_variant_table to turn import data type names
    // into column types.
    type_infos_      = database.db_meta_data().get_type_info();
  }

  /**
   * Inserts rows into the document storage table, replacing documents that already exist.
   * @param table_cfgdrao
   */
  protected static void x_insert_document_table(i_table_data_update table_cfgdrao)
  {
    // existing_documents gets every document key stored for the client; updated_documents gets the
    // keys of incoming rows that collide with one of them.
    vector existing_documents = new vector ();
    vector updated_documents  = new vector ();

    /**
     * Get documents in database...
     */
    sys_query_pair[] query = { new sys_query_pair ("MANDT", client_value_.to_string()) };
    // The order of this projection fixes the result indexes 0 to 3 that are read below.
    String[] projection = { "DOCUMENT", "DOCTYPE", "DOCPART", "DOCVERS" };
    res          result    = database_.db_read_table ("COMM_CFGDRAO", query, projection);
    // An empty result skips the row loop, so db_finish is called only when at least one row was
    // read.
    if (!res.db_empty_results_p(result))
    {
      do
      {
        String document   = result.db_get_row_element_string (0);
        String document_type = result.db_get_row_element_string (1);
        String document_part = result.db_get_row_element_string (2);
        String document_vers = result.db_get_row_element_string (3);

        // Each key is the four columns DOCUMENT, DOCTYPE, DOCPART and DOCVERS; MANDT is left out
        // because the query is already limited to the current client.
        _document_id document_id = new _document_id (document, document_type, document_part, document_vers);
        existing_documents.push (document_id);

      } while (result.db_next_row_p ());
      result.db_finish ();
    }

    // The same row sequence is walked twice: once to find colliding keys and once to insert.
    i_row_seq current_rows = table_cfgdrao.get_rows_to_insert();
    // The INSERT is prepared before any delete runs and is reused for every row.
    prepared_statement insert_statement = prepare_insert_statement ("COMM_CFGDRAO");
    columns            db_columns       = database_tables_.get_table("COMM_CFGDRAO").get_columns();
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      i_row current_row = (i_row)row_iterator.next();

      /**
       * Check if row with same key already exists in the DB...
       */
      String document   = current_row.get_value ("DOCUMENT").to_string();
      String document_type = current_row.get_value ("DOCTYPE").to_string();
      String document_part = current_row.get_value ("DOCPART").to_string();
      String document_vers = current_row.get_value ("DOCVERS").to_string();
      _document_id document_id = new _document_id (document, document_type, document_part, document_vers);
      // memberp decides whether an equal key is already stored; a key present in two incoming rows
      // is queued twice, so its delete runs twice.
      if (existing_documents.memberp (document_id))
      {
        updated_documents.push (document_id);
      }
    }

    /**
     * Delete existing documents that are inserted again...
     */
    if (updated_documents.length() > 0)
    {
      // The DELETE matches on client plus the four document key columns, so it removes every
      // stored part of one document version, not a single row.
      StringBuffer sql_command = new StringBuffer(255);
      sql_command.append ("DELETE FROM ");
      sql_command.append ("COMM_CFGDRAO");
      sql_command.append (" WHERE ");
      sql_command.append ("MANDT");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCUMENT");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCTYPE");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCPART");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCVERS");
      sql_command.append (" = ? ");
      prepared_statement delete_statement = database_.db_prepare_statement (sql_command.toString());
      for (int i=0; i<updated_documents.length(); i++)
      {
        _document_id document_id = (_document_id)updated_documents.elementAt(i);
        // Parameters 1 to 5 follow the order of the placeholders built above: client, document,
        // type, part, version.
        delete_statement.set_string (1, client_value_.to_string());
        delete_statement.set_string (2, document_id.document_value_);
        delete_statement.set_string (3, document_id.document_type_value_);
        delete_statement.set_string (4, document_id.document_part_value_);
        delete_statement.set_string (5, document_id.document_vers_value_);
        // The deletes run before any insert, so the re-inserted rows do not collide with the old
        // rows carrying the same key.
        delete_statement.execute_update();
      }
      // A failure to close is logged and ignored, so the deletes already executed stay in effect.
      try
      {
        delete_statement.close();
      }
      catch (Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: " + e);
      }
    }

    /**
     * Insert rows...
     */
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      // Second pass: every row is inserted, whether or not its key was deleted above.
      i_row current_row = (i_row)row_iterator.next();

      /**
       * Bind all legal columns of the row to the INSERT statement...
       */
      Enumeration e = db_columns.elements();
      while( e.hasMoreElements() )
      {
        // Columns come from the database table description rather than from the row, so a column
        // the row lacks still gets a value.
        column current_db_column = (column)e.nextElement();
        // Columns rejected by is_legal_column have no placeholder in the prepared INSERT and are
        // skipped here.
        if (is_legal_column(current_db_column.get_name()))
        {
          /**
           * MANDT is always bound to the current client
           */
          int  column_index = current_db_column.get_ordinal_position();
          // The row's own MANDT value is ignored; the current client is always written.
          if (current_db_column.get_name().equalsIgnoreCase ("MANDT"))
          {
            x_bind_value (insert_statement, current_db_column, client_value_, column_index);
          }
          else
          {
            i_value current_value = current_row.get_value (current_db_column.get_name());
            if (current_db_column.get_name().equalsIgnoreCase ("ORBLK"))
            {
              // ORBLK arrives as a hex string and is stored as bytes; hex_to_byte turns, for
              // example, "0AFF" into the two bytes 0x0A and 0xFF.
              x_bind_value (insert_statement, current_db_column, hex_to_byte(current_value, current_db_column.get_size()), column_index);
            }
            else
            {
              if (current_value != null)
              {
                x_bind_value (insert_statement, current_db_column, current_value, column_index);
              }
              else
              {
                // A column the row has no value for gets the type default from get_default_value,
                // "0" or an empty string.
                current_value = new c_value_imp (null, get_default_value (current_db_column));
                x_bind_value (insert_statement, current_db_column, current_value, column_index);
              }
            }
          }
        }
      }
      // One execute per row; nothing here commits or batches.
      insert_statement.execute_update();
    }
    try
    {
      insert_statement.close();
    }
    catch (Exception e)
    {
      m_category.logT(500, m_location, "Exception while closing statement: " + e);
    }
  }

  /**
   * Replaces updated rows in the document storage table by deleting and re-inserting them.
   * @param table_cfgdrao
   */
  static void x_update_document_table(i_table_data_update table_cfgdrao)
  {
    // Collects each distinct document key among the rows to update; an update is carried out as a
    // delete of the whole document followed by a fresh insert.
    vector updated_documents = new vector ();

    i_row_seq current_rows = table_cfgdrao.get_rows_to_update();
    prepared_statement insert_statement = prepare_insert_statement ("COMM_CFGDRAO");
    columns            db_columns       = database_tables_.get_table("COMM_CFGDRAO").get_columns();
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      i_row current_row = (i_row)row_iterator.next();

      /**
       * Collect the distinct document keys of the rows to update...
       */
      String document   = current_row.get_value ("DOCUMENT").to_string();
      String document_type = current_row.get_value ("DOCTYPE").to_string();
      String document_part = current_row.get_value ("DOCPART").to_string();
      String document_vers = current_row.get_value ("DOCVERS").to_string();
      _document_id document_id = new _document_id (document, document_type, document_part, document_vers);
      // Unlike the insert path, a key is queued only once, so each document is deleted a single
      // time however many of its rows change.
      if (!updated_documents.memberp (document_id))
      {
        updated_documents.push (document_id);
      }
    }

    /**
     * Delete the documents to update...
     */
    if (updated_documents.length() > 0)
    {
      // Same client plus four-key DELETE as in x_insert_document_table; rows of a listed document
      // that are not in the update set are removed too.
      StringBuffer sql_command = new StringBuffer(255);
      sql_command.append ("DELETE FROM ");
      sql_command.append ("COMM_CFGDRAO");
      sql_command.append (" WHERE ");
      sql_command.append ("MANDT");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCUMENT");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCTYPE");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCPART");
      sql_command.append (" = ? AND ");
      sql_command.append ("DOCVERS");
      sql_command.append (" = ? ");
      prepared_statement delete_statement = database_.db_prepare_statement (sql_command.toString());
      for (int i=0; i<updated_documents.length(); i++)
      {
        _document_id document_id = (_document_id)updated_documents.elementAt(i);
        delete_statement.set_string (1, client_value_.to_string());
        delete_statement.set_string (2, document_id.document_value_);
        delete_statement.set_string (3, document_id.document_type_value_);
        delete_statement.set_string (4, document_id.document_part_value_);
        delete_statement.set_string (5, document_id.document_vers_value_);
        delete_statement.execute_update();
      }
      try
      {
        delete_statement.close();
      }
      catch (Exception e)
      {
        m_category.logT(500, m_location, "Exception while closing statement: " + e);
      }
    }

    /**
     * Insert rows...
     */
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      // After the deletes, each updated row is written as a new row through the shared INSERT.
      i_row current_row = (i_row)row_iterator.next();

      /**
       * Bind all legal columns of the row to the INSERT statement...
       */
      Enumeration e = db_columns.elements();
      while( e.hasMoreElements() )
      {
        column current_db_column = (column)e.nextElement();
        if (is_legal_column(current_db_column.get_name()))
        {
          /**
           * MANDT is always bound to the current client
           */
          int  column_index = current_db_column.get_ordinal_position();
          if (current_db_column.get_name().equalsIgnoreCase ("MANDT"))
          {
            x_bind_value (insert_statement, current_db_column, client_value_, column_index);
          }
          else
          {
            i_value current_value = current_row.get_value (current_db_column.get_name());
            if (current_db_column.get_name().equalsIgnoreCase ("ORBLK"))
            {
              x_bind_value (insert_statement, current_db_column, hex_to_byte(current_value, current_db_column.get_size()), column_index);
            }
            else
            {
              if (current_value != null)
              {
                x_bind_value (insert_statement, current_db_column, current_value, column_index);
              }
              else
              {
                // Missing values fall back to the type default, exactly as on the insert path.
                current_value = new c_value_imp (null, get_default_value (current_db_column));
                x_bind_value (insert_statement, current_db_column, current_value, column_index);
              }
            }
          }
        }
      }
      // Each row executes the INSERT once.
      insert_statement.execute_update();
    }
    try
    {
      insert_statement.close();
    }
    catch (Exception e)
    {
      m_category.logT(500, m_location, "Exception while closing statement: " + e);
    }
  }

  /**
   * Creates a new variant table to the database
   * @param table
   */
  protected static void x_create_variant_table(a_kb_data_key key, String schema, i_table_data_update table)
  {
    /**
     * Get OBJID of the table in KBMT meta data
     */
    int     object_id = 0;
    // The import table's name is the external name; it is both the OBJNAME searched in
    // COMM_CFGOCLASS and the EXT_NAME stored in COMM_CFGVTABLE.
    String  table_name = table.get_name();

    // Looks up the table's object id for this client and knowledge base, filtered on object type
    // 3.
    sys_query_pair[] query = { new sys_query_pair ("MANDT",   client_value_.to_string()),
                               new sys_query_pair ("KBID",    kbid_value_.to_int()),
                               new sys_query_pair ("OBJTYPE", 3),
                               new sys_query_pair ("OBJNAME", table_name)
                             };
    String[] projection   = { "OBJID" };

    res result = database_.db_read_table ("COMM_CFGOCLASS", query, projection);
    // If no object entry is found, object_id stays 0 and the name built below carries 0 as its
    // object part.
    if (!res.db_empty_results_p(result))
    {
      /**
       * Get OBJID
       */
      object_id = result.db_get_row_element_int (0);
      // Only the first row's OBJID is read before the result is finished.
      result.db_finish();
    }


    /**
     * Build table name, e.g. COMT_CFG_<OBJID>_<KBID>_<MANDT>
     */
    String db_table_name = "COMT_CFG_" + object_id + "_" + kbid_value_.to_string() + "_" + client_value_.to_string();
    // For object id 42, knowledge base 7 and client "100" the database name built above is
    // COMT_CFG_42_7_100, so each knowledge base and client gets its own physical table.
    m_category.logT(100, m_location, "Create variant table: " + table_name + " => " + db_table_name);

    /**
     * Add meta data to table COMM_CFGVTABLE
     */
    sys_query_pair [] table_metadata = new sys_query_pair [11];
    // The metadata row links the external table name to the generated database name;
    // get_db_table_name later finds it by MANDT, KBID and EXT_NAME.
    table_metadata [0] = new sys_query_pair ("MANDT",     client_value_.to_string());
    table_metadata [1] = new sys_query_pair ("KBID",      kbid_value_.to_int());
    table_metadata [2] = new sys_query_pair ("OBJID",     object_id);
    table_metadata [3] = new sys_query_pair ("ACTIVE",    C_BOOLEAN_TRUE.to_string());
    table_metadata [4] = new sys_query_pair ("COUNTER",   "0");
    table_metadata [5] = new sys_query_pair ("EXT_NAME",  table_name);
    table_metadata [6] = new sys_query_pair ("DB_NAME",   db_table_name);
    table_metadata [7] = new sys_query_pair ("TYPE",      0);
    table_metadata [8] = new sys_query_pair ("AC",        "  ");
    table_metadata [9] = new sys_query_pair ("ECM",       C_BOOLEAN_FALSE.to_string());
    table_metadata[10] = new sys_query_pair ("TRANSPORT", 10);
    // The metadata row is written before the physical table exists, so a failure while creating
    // the table leaves this row behind.
    database_.db_append_table  ("COMM_CFGVTABLE", table_metadata);

    /**
     * Create database table and create the same columns as in the import data
     */
    if (database_tables_.get_table(db_table_name) != null)
	{
      // An existing physical table of the same name is dropped first, so its rows are lost and the
      // table is rebuilt from the import description.
      database_tables_.drop_table(db_table_name);
    }

    // new_table only describes the table; it is created in the database by create_table at the
    // end.
    table db_table    = database_tables_.new_table (db_table_name);
    columns db_columns = db_table.get_columns();

    vector     primary_keys = new vector();
    i_column_data[]  import_cols = table.get_columns();
    for (int i=0; i<import_cols.length; i++)
    {
      column col = db_columns.new_column();
      col.set_name(import_cols[i].get_name());
      // The import column's data type name is mapped to a vendor type through type_infos_, which
      // init filled.
      col.set_data_type(type_infos_.get_type_info(import_cols[i].get_datatype()));
      // Ordinal positions follow the import column order starting at 1; the bind methods later use
      // these positions as parameter indexes.
      col.set_ordinal_position (i+1);
      col.set_name (import_cols[i].get_name());
      col.set_size (import_cols[i].get_size());
      if (import_cols[i].is_key_field())
      {
        // Key fields are collected in import column order, which becomes the order of the primary
        // key.
        primary_keys.push(col);
      }
      col.set_is_nullable (import_cols[i].is_nullable());
      db_columns.add_column(col);
    }

    // The key vector is copied into an array because set_primary_keys takes an array of columns.
    column[] aprimary_keys = new column[primary_keys.length()];
    primary_keys.copy_into(aprimary_keys);

    db_table.set_primary_keys (aprimary_keys);
    // Creates the physical table with all columns and the collected primary key.
    database_tables_.create_table (db_table);
  }

  /**
   * Delete a variant table
   * @param table
   */
  static void x_delete_variant_table(i_table_data table)
  {
    String table_name    = table.get_name();
    // The database name is resolved through COMM_CFGVTABLE before that metadata row is deleted
    // below; done the other way round, the lookup would find no row.
    String db_table_name = get_db_table_name (table);
    m_category.logT(100, m_location, "Delete variant table: " + table_name + " => " + db_table_name);

    sys_query_pair[]  query =  { new sys_query_pair ("MANDT",   client_value_.to_string()),
                                 new sys_query_pair ("KBID",    kbid_value_.to_int()),
                                 new sys_query_pair ("DB_NAME", db_table_name)
                               };
    // Removes only the metadata row for this client, knowledge base and database name.
    database_.db_delete_table ("COMM_CFGVTABLE", query);

    if (database_tables_.get_table(db_table_name) != null)
    {
      // The physical table is dropped only if the schema still lists it, so deleting a table whose
      // physical table is already gone raises no error here.
      database_tables_.drop_table(db_table_name);
    }
  }

  /**
   * Inserts the update's new rows into the table's database table, which get_db_table_name
   * resolves for both fixed and variant tables; MANDT and KBID always come from the static values.
   */
  static void x_insert_rows (i_table_data_update table)
  {
    // A null argument is rejected with exc_illegal_type_arg before any lookup.
    if (table == null)
    {
      throw new exc_illegal_type_arg ("Invalid parameter value null found in c_sce_storage.x_insert_rows(i_table_data table)!");
    }

    // For a variant table without a metadata entry this name is empty, and the table lookup below
    // then fails with exc_database_error.
    String  table_name = get_db_table_name (table);
    table   tab        = database_tables_.get_table(table_name);
    if (tab == null)
    {
      throw new exc_database_error ("Cannot find table " + table_name + " in c_sce_storage.x_insert_rows()!");
    }

    columns db_columns = tab.get_columns();
    if (db_columns == null)
    {
      throw new exc_database_error ("Cannot determine columns of table " + tab.get_name() + " in c_sce_storage.x_insert_rows()!");
    }

    StringBuffer sql_command          = new StringBuffer(255);

    // Build SQL command with ?'s for parameters
    sql_command.append ("INSERT INTO ");
    sql_command.append (table_name);
    sql_command.append (" (");
    // Columns are listed in ordinal order so the column list and the VALUES list line up.
    Enumeration e = db_columns.columns_by_ordinal();
    while( e.hasMoreElements() )
    {
      column tmp_column = (column)e.nextElement();
      if (is_legal_column(tmp_column.get_name()))
      {
        sql_command.append (tmp_column.get_name());
        // A legal column is followed by ", " when more columns follow, or by ")" when it is the
        // last one.
        if (e.hasMoreElements())
        {
          sql_command.append ( ", " );
        }
        else
        {
          sql_command.append (")");
        }
      }
      else
      {
        if (!e.hasMoreElements())
        {
          // When the last column is excluded, the ", " written after the previous legal column is
          // replaced by ") " to close the list.
          sql_command.replace (sql_command.length() - 2, sql_command.length(), ") ");
        }
      }
    }
    sql_command.append (" VALUES(");
    // Columns are read by position from 1 to the column count, and the same separator and closing
    // rules as in the column list apply.
    for (int i=0; i<db_columns.get_columns_count(); i++)
    {
      if (is_legal_column(db_columns.get_column(i+1).get_name()))
      {
        sql_command.append ("?");
        if (i < db_columns.get_columns_count()-1)
        {
          sql_command.append ( ", " );
        }
        else
        {
          sql_command.append (")");
        }
      }
      else
      {
        if (i == db_columns.get_columns_count()-1)
        {
          sql_command.replace (sql_command.length() - 2, sql_command.length(), ") ");
        }
      }
    }
    // The statement is prepared once and executed for every row to insert.
    prepared_statement insert_statement = database_.db_prepare_statement (sql_command.toString());

    // Copy values
    i_row_seq current_rows = table.get_rows_to_insert();
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      i_row current_row = (i_row)row_iterator.next();
      // Values are bound by walking the columns again; each parameter index is the column's
      // ordinal position.
      e = db_columns.elements();
      while( e.hasMoreElements() )
      {
        column current_db_column = (column)e.nextElement();
        if (is_legal_column(current_db_column.get_name()))
        {
          /**
           * MANDT and KBID are always bound to the current client and knowledge base
           */
          int  column_index = current_db_column.get_ordinal_position();
          // The row's own MANDT and KBID values are ignored; the current client and knowledge base
          // are written.
          if (current_db_column.get_name().equalsIgnoreCase ("MANDT"))
          {
            x_bind_value (insert_statement, current_db_column, client_value_, column_index);
          }
          else if (current_db_column.get_name().equalsIgnoreCase ("KBID"))
          {
            x_bind_value (insert_statement, current_db_column, kbid_value_, column_index);
          }
          else
          {
            i_value current_value = current_row.get_value (current_db_column.get_name());
            if (current_value != null)
            {
              // An empty string value is replaced by the column's own default from the database
              // description, not by get_default_value.
              if (current_value.to_string().length() == 0 || current_value.to_string().equals (""))
              {
                // This default comes from column.get_default_value and so can differ from the "0"
                // or empty string used when the row has no value at all.
                current_value = new c_value_imp (null, current_db_column.get_default_value());
              }
              x_bind_value (insert_statement, current_db_column, current_value, column_index);
            }
            else
            {
              // When the row has no value for the column, the type default "0" or an empty string
              // is used.
              current_value = new c_value_imp (null, get_default_value (current_db_column));
              x_bind_value (insert_statement, current_db_column, current_value, column_index);
            }
          }
        }
      }
      // One execution per row; closing the statement afterwards is only logged on failure.
      insert_statement.execute_update();
    }
    try
    {
      insert_statement.close();
    }
    catch (Exception e1)
    {
      m_category.logT(500, m_location, "Exception while closing statement: " + e1);
    }
  }

  /**
   * Updates existing rows by key: all legal columns are rewritten and the WHERE clause matches the
   * primary key of the database table.
   */
  static void x_update_rows (i_table_data_update table)
  {
    if (table == null)
    {
      throw new exc_illegal_type_arg ("Invalid parameter value null found in c_sce_storage.x_insert_rows(i_table_data table)!");
    }

    String    table_name  = get_db_table_name (table);
    table_jdbc db_tab     = (table_jdbc)database_tables_.get_table(table_name);
    if (db_tab == null)
    {
      throw new exc_database_error ("Cannot find table " + table_name + " in c_sce_storage.x_update_rows()!");
    }

    columns db_columns = db_tab.get_columns();
    if (db_columns == null)
    {
      throw new exc_database_error ("Cannot determine columns of table " + db_tab.get_name() + " in c_sce_storage.x_update_rows()!");
    }

    // Get primary key columns...
    db_tab.setTable_name(db_tab);
    // setTable_name is called on the table before its primary keys are read, as in every method
    // here that reads them.
    column[] db_key_columns = db_tab.get_primary_keys();
    // Without a primary key, every column becomes part of the WHERE clause, including columns
    // rejected by is_legal_column, so a row only matches if all of its stored values are equal.
    if (db_key_columns == null || db_key_columns.length == 0) {
       // No primary key defined in table - Using all columns as key
       db_key_columns = new column[db_tab.get_columns().get_columns_count()];
       int i = 0;
       for( Enumeration e = db_tab.get_columns().elements(); e.hasMoreElements(); i++)
           db_key_columns [i] = (column) e.nextElement();
    }

    /**
     * Generate SQL UPDATE statement
     */
    StringBuffer sql_command          = new StringBuffer(255);
    sql_command.append ("UPDATE ");
    sql_command.append (table_name);
    sql_command.append (" SET ");

    // last_param counts the SET placeholders; the key parameters are numbered after it.
    int last_param = 0;
    Enumeration e = db_columns.columns_by_ordinal();
    while( e.hasMoreElements() )
    {
      column tmp_column = (column)e.nextElement();
      if (is_legal_column(tmp_column.get_name()))
      {
        sql_command.append (tmp_column.get_name());
        sql_command.append (" = ?");
        if (e.hasMoreElements())
        {
          sql_command.append ( ", " );
        }
        last_param++;
      }
      else
      {
        if (!e.hasMoreElements())
        {
          // When the last column is excluded, its trailing ", " is blanked out with two spaces so
          // the SET list ends cleanly before " WHERE ".
          sql_command.replace (sql_command.length() - 2, sql_command.length(), "  ");
        }
      }
    }
    sql_command.append (" WHERE ");
    // Key conditions are joined with AND in key order; parameter numbers follow that same order.
    for (int i=0; i<db_key_columns.length; i++)
    {
      column current_key_column = db_key_columns[i];
      sql_command.append (current_key_column.get_name());
      sql_command.append (" = ?");

      if (i < db_key_columns.length-1)
      {
        sql_command.append ( " AND " );
      }
    }
    // The UPDATE is prepared once and executed for each row to update.
    prepared_statement prepared_statement = database_.db_prepare_statement (sql_command.toString());

    // Copy values
    i_row_seq current_rows = table.get_rows_to_update();
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      i_row current_row = (i_row)row_iterator.next();
      e = db_columns.elements();

      /**
       * Set values of non-key columns...
       */
      while( e.hasMoreElements() )
      {
        // SET values are bound at the column's ordinal position, as on the insert path.
        column current_db_column = (column)e.nextElement();
        if (is_legal_column(current_db_column.get_name()))
        {
          /**
           * MANDT and KBID are always bound to the current client and knowledge base
           */
          int  column_index = current_db_column.get_ordinal_position();
          if (current_db_column.get_name().equalsIgnoreCase ("MANDT"))
          {
            x_bind_value (prepared_statement, current_db_column, client_value_, column_index);
          }
          else if (current_db_column.get_name().equalsIgnoreCase ("KBID"))
          {
            x_bind_value (prepared_statement, current_db_column, kbid_value_, column_index);
          }
          else
          {
            i_value current_value = current_row.get_value (current_db_column.get_name());
            if (current_value != null)
            {
              x_bind_value (prepared_statement, current_db_column, current_value, column_index);
            }
            else
            {
              current_value = new c_value_imp(null, get_default_value (current_db_column));
              x_bind_value (prepared_statement, current_db_column, current_value, column_index);
            }
          }
        }
      }

      /**
       * Set values of key columns (appended after last updateable column)...
       */
      for (int i=0; i<db_key_columns.length; i++)
      {
        column current_key_column = db_key_columns[i];
        if (current_key_column.get_name().equalsIgnoreCase ("MANDT"))
        {
          // Key parameters follow the SET parameters: with 3 SET columns and 2 key columns the
          // keys are bound at 4 and 5.
          x_bind_value (prepared_statement, current_key_column, client_value_, last_param+i+1);
        }
        else if (current_key_column.get_name().equalsIgnoreCase ("KBID"))
        {
          x_bind_value (prepared_statement, current_key_column, kbid_value_, last_param+i+1);
        }
        else
        {
          // A key column missing from the row is matched against its type default, so such a row
          // only updates stored rows whose key holds that default.
          i_value current_key_value = current_row.get_value (current_key_column.get_name());
          if (current_key_value != null)
          {
            x_bind_value (prepared_statement, current_key_column, current_key_value, last_param+i+1);
          }
          else
          {
            current_key_value = new c_value_imp (null, get_default_value (current_key_column));
          	x_bind_value (prepared_statement, current_key_column, current_key_value, last_param+i+1);
          }
        }
      }
      // Executes the UPDATE once per row; a row matching no stored key changes nothing and raises
      // no error here.
      prepared_statement.execute_update();
    }
    try
    {
      prepared_statement.close();
    }
    catch (Exception e1)
    {
      m_category.logT(500, m_location, "Exception while closing statement: " + e1);
    }
  }

  /**
   * Deletes rows by primary key, or by all columns when the table has none; no null check on the
   * argument is made before get_db_table_name reads its name.
   */
  static void x_delete_rows (i_table_data_update table)
  {
    String    table_name  = get_db_table_name (table);
    table_jdbc db_tab      = (table_jdbc)database_tables_.get_table(table_name);
    if (db_tab == null)
    {
      throw new exc_database_error ("Cannot find table " + table_name + " in c_sce_storage.x_delete_rows()!");
    }

    columns db_columns = db_tab.get_columns();
    if (db_columns == null)
    {
      throw new exc_database_error ("Cannot determine columns of table " + table_name + " in c_sce_storage.x_delete_rows()!");
    }

    // Get primary key columns...
    db_tab.setTable_name(db_tab);
    // Primary keys are read the same way as in x_update_rows, after calling setTable_name.
    column[] db_key_columns = db_tab.get_primary_keys();
    if (db_key_columns == null || db_key_columns.length == 0) {
       // No primary key defined in table - Using all columns as key
       db_key_columns = new column[db_tab.get_columns().get_columns_count()];
       int i = 0;
       for( Enumeration e = db_tab.get_columns().elements(); e.hasMoreElements(); i++)
           db_key_columns [i] = (column) e.nextElement();
    }

    /**
     * Generate SQL DELETE statement
     */
    StringBuffer sql_command          = new StringBuffer(255);
    // The DELETE has only key conditions; with no rows to delete it is prepared but never
    // executed.
    sql_command.append ("DELETE FROM ").append (table_name).append (" WHERE ");
    for (int i=0; i<db_key_columns.length; i++)
    {
      column current_key_column = db_key_columns[i];
      sql_command.append (current_key_column.get_name());
      sql_command.append (" = ?");

      if (i < db_key_columns.length-1)
      {
        sql_command.append ( " AND " );
      }
    }
    prepared_statement prepared_statement = database_.db_prepare_statement (sql_command.toString());

    // Copy values
    i_row_seq row_iterator_ = table.get_rows_to_delete();
    for (i_row_iterator iterator = row_iterator_.row_iterator(0); iterator.hasNext();)
    {
      i_row current_row = (i_row)iterator.next();

      /**
       * Set values of key columns...
       */
      for (int i=0; i<db_key_columns.length; i++)
      {
        column current_key_col = db_key_columns[i];
        if (current_key_col.get_name().equalsIgnoreCase ("MANDT"))
        {
          // Key parameters are numbered 1 upward in key order, and MANDT and KBID again come from
          // the static values.
          x_bind_value (prepared_statement, current_key_col, client_value_, i+1);
        }
        else if (current_key_col.get_name().equalsIgnoreCase ("KBID"))
        {
          x_bind_value (prepared_statement, current_key_col, kbid_value_, i+1);
        }
        else
        {
          // A key value missing from the row is replaced by the type default before binding.
          i_value current_key_value = current_row.get_value (current_key_col.get_name());
          if (current_key_value != null)
          {
            x_bind_value (prepared_statement, current_key_col, current_key_value, i+1);
          }
          else
          {
            current_key_value = new c_value_imp (null, get_default_value (current_key_col));
            x_bind_value (prepared_statement, current_key_col, current_key_value, i+1);
          }
        }
      }

      // One DELETE per row; several matching stored rows are all removed.
      prepared_statement.execute_update();
    }
    try
    {
      prepared_statement.close();
    }
    catch (Exception e)
    {
      m_category.logT(500, m_location, "Exception while closing statement: " + e);
    }
  }

  /**
   * Inserts through db_append_table instead of a prepared statement, one call per row; unlike
   * x_insert_rows, every column is passed, with no is_legal_column filter.
   */
  protected static void xx_insert_rows (i_table_data_update table)
  {
    if (table == null)
    {
      throw new exc_illegal_type_arg ("Invalid parameter value null found in c_sce_storage.x_insert_rows(i_table_data table)!");
    }

    String  table_name = get_db_table_name (table);
    table   tab       = database_tables_.get_table(table_name);
    if (tab == null)
    {
      throw new exc_database_error ("Cannot find table " + table_name + " in c_sce_storage.x_insert_rows()!");
    }

    columns db_columns = tab.get_columns();
    if (db_columns == null)
    {
      throw new exc_database_error ("Cannot determine columns of table " + tab.get_name() + " in c_sce_storage.x_insert_rows()!");
    }

    i_row_seq current_rows = table.get_rows_to_insert();
    for (i_row_iterator row_iterator = current_rows.row_iterator(0); row_iterator.hasNext();)
    {
      int column_count = 0;
      i_row current_row = (i_row)row_iterator.next();
      // The pair array has one slot per database column, filled in ordinal order.
      sys_query_pair[] values = new sys_query_pair[db_columns.get_columns_count()];
      Enumeration e = db_columns.columns_by_ordinal();
      while( e.hasMoreElements() )
      {
        column tmp_column = (column)e.nextElement();
        // xx_get_query_pair converts the row's value to int, double or string according to the
        // column type and throws for any other type.
        values[column_count++] = xx_get_query_pair (tmp_column, current_row);
      }
      // The table name handed to db_append_table is the resolved database name, not the import
      // name.
      database_.db_append_table (table_name, values);
    }
  }

  /**
   * Builds the INSERT used by both document-table methods, with the same column and placeholder
   * rules as x_insert_rows; the table must be listed in the cached schema.
   */
  static prepared_statement prepare_insert_statement (String table_name)
  {
    columns db_columns         = database_tables_.get_table(table_name).get_columns();
    StringBuffer sql_command   = new StringBuffer(255);

    sql_command.append ("INSERT INTO ");
    sql_command.append (table_name);
    sql_command.append (" (");
    Enumeration e = db_columns.columns_by_ordinal();
    while( e.hasMoreElements() )
    {
      column tmp_column = (column)e.nextElement();
      if (is_legal_column(tmp_column.get_name()))
      {
        sql_command.append (tmp_column.get_name());
        if (e.hasMoreElements())
        {
          sql_command.append ( ", " );
        }
        else
        {
          sql_command.append (")");
        }
      }
      else
      {
        if (!e.hasMoreElements())
        {
          sql_command.replace (sql_command.length() - 2, sql_command.length(), ") ");
        }
      }
    }
    sql_command.append (" VALUES(");
    for (int i=0; i<db_columns.get_columns_count(); i++)
    {
      // Columns are looked up by position starting at 1, matching the ordinal positions used later
      // as bind indexes.
      if (is_legal_column(db_columns.get_column(i+1).get_name()))
      {
        sql_command.append ("?");
        if (i < db_columns.get_columns_count()-1)
        {
          sql_command.append ( ", " );
        }
        else
        {
          sql_command.append (")");
        }
      }
      else
      {
        if (i == db_columns.get_columns_count()-1)
        {
          // A trailing excluded column closes the VALUES list by replacing the last ", " with ")
          // ".
          sql_command.replace (sql_command.length() - 2, sql_command.length(), ") ");
        }
      }
    }
    return database_.db_prepare_statement (sql_command.toString());
  }

  /**
   * Builds an UPDATE with the same SET and WHERE layout as x_update_rows but binds nothing;
   * callers must number the key parameters after the SET parameters.
   */
  static prepared_statement prepare_update_statement (String table_name)
  {
    table_jdbc db_table = (table_jdbc)database_tables_.get_table(table_name);
    columns  db_columns = db_table.get_columns();

    // Get primary key columns...
    db_table.setTable_name(db_table);
    column[] db_key_columns = db_table.get_primary_keys();
    m_category.logT(100, m_location, "Prepare Update statements for " + table_name);
    // Without primary keys, every column is used in the WHERE clause, and this fallback is logged.
    if (db_key_columns == null || db_key_columns.length == 0) {
       m_category.logT(100, m_location, "Using all table columns as Primary Key");
       db_key_columns = new column[db_table.get_columns().get_columns_count()];
       int i = 0;
       for( Enumeration  e = db_table.get_columns().elements(); e.hasMoreElements(); i++)
           db_key_columns [i] = (column) e.nextElement();
    }

    /**
     * Generate SQL UPDATE statement
     */
    StringBuffer sql_command          = new StringBuffer(255);
    sql_command.append ("UPDATE ");
    sql_command.append (table_name);
    sql_command.append (" SET ");

    Enumeration e = db_columns.columns_by_ordinal();
    for( ; e.hasMoreElements(); )
    {
      column tmp_column = (column)e.nextElement();
      if (is_legal_column(tmp_column.get_name()))
      {
        sql_command.append (tmp_column.get_name());
        sql_command.append (" = ?");
        if (e.hasMoreElements())
        {
          sql_command.append ( ", " );
        }
      }
      else
      {
        if (!e.hasMoreElements())
        {
          // The trailing separator of an excluded last column is blanked out with two spaces, as
          // in x_update_rows.
          sql_command.replace (sql_command.length() - 2, sql_command.length(), "  ");
        }
      }
    }
    sql_command.append (" WHERE ");
    for (int i=0; i<db_key_columns.length; i++)
    {
      column current_key_column = db_key_columns[i];
      sql_command.append (current_key_column.get_name());
      sql_command.append (" = ?");

      if (i < db_key_columns.length-1)
      {
        sql_command.append ( " AND " );
      }
    }
    return database_.db_prepare_statement (sql_command.toString());
  }

  /**
   * Builds a DELETE keyed on the primary key, or on every column when none is defined; parameters
   * are numbered 1 upward in key order.
   */
  static prepared_statement prepare_delete_statement (String table_name)
  {
    table_jdbc db_table = (table_jdbc)database_tables_.get_table(table_name);

    // Get primary key columns...
    db_table.setTable_name(db_table);
    column[] db_key_columns = db_table.get_primary_keys();
    if (db_key_columns == null || db_key_columns.length == 0) {
       // No primary key defined in table - Using all columns as key
       db_key_columns = new column[db_table.get_columns().get_columns_count()];
       int i = 0;
       for( Enumeration  e = db_table.get_columns().elements(); e.hasMoreElements(); i++)
           db_key_columns [i] = (column) e.nextElement();
    }

    /**
     * Generate SQL DELETE statement
     */
    StringBuffer sql_command          = new StringBuffer(255);
    sql_command.append ("DELETE FROM ").append (table_name).append (" WHERE ");
    for (int i=0; i<db_key_columns.length; i++)
    {
      column current_key_column = db_key_columns[i];
      sql_command.append (current_key_column.get_name());
      sql_command.append (" = ?");

      if (i < db_key_columns.length-1)
      {
        sql_command.append ( " AND " );
      }
    }
    return database_.db_prepare_statement (sql_command.toString());

  }
  /**
   * Binds one value at the given parameter index, picking the setter from the column's vendor type
   * code.
   */
  protected static void x_bind_value (prepared_statement prepared_statement1, column db_column, i_value value, int column_index)
  {
    // The statement and column are checked, but value is not; a null value fails on the first
    // conversion call.
    if (prepared_statement1 == null || db_column == null) {
      throw new exc_illegal_type_arg ("Invalid parameter value null found in c_sce_storage.x_bind_value(i_jdbc_column_data, i_value, int)");
    }

    type_info column_type_info = db_column.get_data_type();
    // Codes 6 and 7 both bind as float, codes 9 and 10 as int, codes 11 to 13 as string, codes 14
    // to 16 as date, and codes 20 to 22 as national string.
    switch (column_type_info.get_data_type()) {
      case 2  : prepared_statement1.set_byte (column_index, value.to_byte());
                break;
      case 3  : prepared_statement1.set_short (column_index, value.to_short());
                break;
      case 4  : prepared_statement1.set_int (column_index, value.to_int());
                break;
      case 5  : prepared_statement1.set_long (column_index, value.to_long());
                break;
      case 6  : prepared_statement1.set_float (column_index, value.to_float());
                break;
      case 7  : prepared_statement1.set_float (column_index, value.to_float());
                break;
      case 8  : prepared_statement1.set_double (column_index, value.to_double());
                break;
      case 9  :
      case 10 : prepared_statement1.set_int (column_index, value.to_int());
                break;
      case 11 :
      case 12 :
      case 13 : prepared_statement1.set_string (column_index, value.to_string());
                break;
      case 14 :
      case 15 :
      case 16 : prepared_statement1.set_date (column_index, value.to_date());
                break;
      case 17 :
      case 18 : prepared_statement1.set_bytes (column_index, value.to_byte_array());
                break;
      // Code 19 is bound as a stream over the value's bytes, with the array length given as the
      // stream length.
      case 19 : byte[] byte_array = value.to_byte_array();
                ByteArrayInputStream bytes_stream = new ByteArrayInputStream(byte_array);
                prepared_statement1.set_binary_stream (column_index, bytes_stream, byte_array.length);
                break;
      case 20 :
      case 21 :
      case 22 : prepared_statement1.set_nstring (column_index, value.to_string());
                break;
      // Any other code, including 1, fails with exc_illegal_type_arg, even though
      // get_default_value has a default for code 1.
      default : throw new exc_illegal_type_arg ("Invalid value for datatype: " + db_column.get_data_type() + " for column " + db_column.get_name() + " in c_sce_storage.x_bind_value()!");
    }
  }

  /**
   * Returns internal database name for given table name.
   * @param table
   */
  protected static String get_db_table_name (i_table_data table)
  {
    // Uses the table's own name; the overload below also covers variant tables.
    return get_db_table_name (table, table.get_name());
  }

  /**
   * Returns internal database name for given table name and mandant
   * @param table
   * @param name
   */
  static String get_db_table_name (i_table_data table, String name)
  {
    // Fixed tables are mapped by name alone; variant tables need a metadata lookup.
    if (!table.is_variant_table_p())
    {
      if (name.startsWith("COMM_CFG"))
      {
        return name;
      }
      else
      {
        // Replaces the first three characters with "COMM_CFG", so "XYZOCLASS" becomes
        // "COMM_CFGOCLASS"; a name shorter than three characters throws
        // StringIndexOutOfBoundsException.
        return "COMM_CFG" + name.substring (3);
      }
    }
    else
	{
      // Finds the generated database name for the current client, knowledge base and external name
      // in COMM_CFGVTABLE.
      sys_query_pair[] query = { new sys_query_pair("MANDT",   client_value_.to_string()),
                                 new sys_query_pair("KBID",    kbid_value_.to_int()),
                                 new sys_query_pair("EXT_NAME", name)
                               };
      String[] projection   = { "DB_NAME" };
      String   db_table_name = "";
      res result             = database_.db_read_table ("COMM_CFGVTABLE", query, projection);
      if (!res.db_empty_results_p(result))
      {
        db_table_name = result.db_get_row_element_string (0);
        result.db_finish();
      }
      // Only the first matching row is used; with no match the result stays the empty string set
      // above.
      return db_table_name;
    }
  }

  /**
   * Gets current query value for db column
   */
  static sys_query_pair xx_get_query_pair (column db_column, i_row current_row)
  {
    // Only the column is checked; a null row or a missing row value fails in the conversion call
    // below.
    if (db_column == null)
    {
      throw new exc_illegal_type_arg ("Invalid parameter value null found in kbmtc_utility.xx_get_query_pair(column db_column, i_row current_row)");
    }

    type_info column_type_info = db_column.get_data_type();
    // Only codes 4, 6 to 8, 11 to 13 and 20 to 22 are handled; other codes are rejected, so
    // xx_insert_rows throws on tables with such columns.
    switch (column_type_info.get_data_type()) {
      case 4  : return new sys_query_pair (db_column.get_name(), current_row.get_value (db_column.get_name()).to_int());
      case 6  :
      case 7  :
      case 8  : return new sys_query_pair (db_column.get_name(), current_row.get_value (db_column.get_name()).to_double());
      case 11 :
      case 12 :
      case 13 :
      case 20 :
      case 21 :
      case 22 : return new sys_query_pair (db_column.get_name(), current_row.get_value (db_column.get_name()).to_string());
      default : throw new exc_illegal_type_arg ("Invalid value for datatype: " + db_column.get_data_type() + " for column " + db_column.get_name() + " in kbmtc_utility.xx_get_query_pair()!");
    }
  }

  /**
   * Gets current value for db column
   */
  static i_value get_current_value (column current_db_column, i_row current_row)
  {
    // Falls back to the type default when the row has no value, the same rule the bind loops apply
    // inline.
    i_value current_value = current_row.get_value (current_db_column.get_name());
    if (current_value != null)
    {
      return current_value;
    }
    else
    {
      return new c_value_imp (null, get_default_value (current_db_column));
    }
  }

  /**
   * Gets default value for db column
   */
  protected static String get_default_value (column current_db_column)
  {
    // Codes 1 to 10 and 17 to 19 get "0", and codes 11 to 16 and 20 to 22 get an empty string.
    switch (current_db_column.get_data_type().get_data_type())
    {
      case 1  :
      case 2  :
      case 3  :
      case 4  :
      case 5  :
      case 6  :
      case 7  :
      case 8  :
      case 9  :
      case 10 :
      case 17 :
      case 18 :
      case 19 : return "0";
      case 11 :
      case 12 :
      case 13 :
      case 14 :
      case 15 :
      case 16 :
      case 20 :
      case 21 :
      case 22 : return "";
    }
    // Any code not listed also gets an empty string.
    return "";
  }

  /**
   * Creates i_value
   */
  protected static i_value create_current_value (String tablename, String name, String datatype, int size, boolean key_field, boolean is_nullable, String value)
  {
    // Wraps the value in a column description built from the given table, column, type, size, key
    // and nullable settings; used for the class constants above.
    i_column_data column = new c_column_data_imp (tablename, name, datatype, size, key_field, is_nullable);
    return new c_value_imp (column, value);
  }

  /**
   * Returns if database column is legal and can be replicated to database
   */
  protected static boolean is_legal_column (String column_name)
  {
    // Six replication columns, compared case-insensitively, are never written; every other name is
    // accepted.
    if (column_name.equalsIgnoreCase("TR_USER"))
    {
      return false;
    }
    else if (column_name.equalsIgnoreCase("TR_ID"))
    {
      return false;
    }
    else if (column_name.equalsIgnoreCase("TIMESTAMP"))
    {
      return false;
    }
    else if (column_name.equalsIgnoreCase("DELETED"))
    {
      return false;
    }
    else if (column_name.equalsIgnoreCase("TR_STATUS"))
    {
      return false;
    }
    else if (column_name.equalsIgnoreCase("TR_ROOTID"))
    {
      return false;
    }
    else
    {
      return true;
    }
  }


  /**
   * Return number of legal columns
   * @param db_columns
   */
  static int get_legal_columns_count (columns db_columns)
  {
    // Counts columns accepted by is_legal_column; for a table of 10 columns that includes
    // TIMESTAMP and DELETED the result is 8.
    int legal_column_count = 0;

    for( Enumeration e = db_columns.elements(); e.hasMoreElements(); )
    {
      column tmp_column = (column)e.nextElement();
      if (is_legal_column(tmp_column.get_name()))
      {
        legal_column_count++;
      }
    }
    return legal_column_count;
  }

  /**
   * Method returns true if given db Column is part of KeyFields in table
   * @param db_column
   * @return boolean
   */
  static boolean is_key_column(table db_table, column db_column) {
    // The table must be a table_jdbc, otherwise the cast throws ClassCastException.
    table_jdbc db_tab = (table_jdbc) db_table;
    db_tab.setTable_name(db_tab);
    column[] columns = db_table.get_primary_keys();
    // Names are compared case-insensitively; a table with an empty key array returns false here,
    // since there is no fallback to all columns.
    for (int i=0; i<columns.length; i++) {
      if (columns[i].get_name().equalsIgnoreCase(db_column.get_name())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Turns a hex string into a byte array value that keeps the original column description;
   * blocklen plays no part in the result.
   */
  static i_value hex_to_byte (i_value value, int blocklen)
  {
    String hex_buffer = value.to_string();
    int    int_value, i;
    // Two hex characters make one byte, so "0AFF" gives 2 bytes and an odd-length string drops its
    // last character.
    byte[] byte_buffer = new byte[hex_buffer.length() / 2];
    i = 0;
    for (int j=0; j<hex_buffer.length()/2; j++)
    {
      String hex_value = hex_buffer.substring(i, i+2);
      // parseInt with radix 16 accepts upper- and lower-case digits and throws
      // NumberFormatException on any other character.
      int_value  = Integer.parseInt(hex_value, 16);
      // The cast keeps the low 8 bits, so "FF" (255) is stored as the byte -1.
      byte byte_value = (byte) int_value;
      byte_buffer[j] = byte_value;
      i = i + 2;
    }
    // The returned value reuses the input value's column, so binding still sees the same column
    // description.
    value = new c_byte_array_value (value.get_column(), byte_buffer);

    return value;
  }
}
