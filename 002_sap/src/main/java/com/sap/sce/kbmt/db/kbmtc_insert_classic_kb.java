/*
 * Copies a knowledge base held as named in-memory source tables into the classic COMM_CFG
 * configuration tables, for one client and one KB ID. The public entry point stores the client,
 * logical system and KB ID in static fields and deletes earlier rows for that client and ID. It
 * then calls one private importer per subject area in a fixed order, and finally creates and fills
 * every variant table. Most importers prepare one INSERT per target table, rebind every parameter
 * for each source row, execute it, and close it, only logging a failed close. Plain one-to-one
 * copies go through x_insert_rows, which derives the target name and binds all columns
 * generically. All run state lives in static fields, so each run must begin with
 * insert_classic_kb, and concurrent runs would share that state.
 */
package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.db;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_internal_error;
import com.sap.sxe.sys.seq.hashtable;
import com.sap.sxe.sys.seq.vector;

import java.util.Enumeration;

/**
  * Inserts the values of the knowledge base into the classic
  * configuration database tables of the designated client.
  */
public class kbmtc_insert_classic_kb
   extends kbmtc_utility {
   /**
    * Logging handle and category shared by every method. Level 300 marks the start of an import,
    * level 100 marks each progress step and each source-to-target mapping line, and level 500
    * records exceptions thrown while closing prepared statements.
    */
   protected static ILoggingHandle m_location
      = LoggingServiceFactory.getLoggingHandle(kbmtc_insert_classic_kb.class);
   protected static LocalizableCategory m_category
      = Categories.getCategory("KB_LOADER");

   /**
    * Mode selectors. download_type_ is compared against C_FLAT_FILE when variant table names are
    * derived. In insert_document the ORBLK column type chooses between C_FLAT_FILE, where the
    * whole content is bound as one value, and C_BINARY, where content is written in numbered
    * blocks.
    */
   private static final int C_FLAT_FILE = 0;
   private static final int C_BLOB = 0;
   private static final int C_BINARY = 1;

   /**
    * Download mode of the current run, set by insert_classic_kb. It is kept static because
    * x_create_variant_table and x_insert_rows read it without getting it as a parameter. When it
    * equals C_FLAT_FILE, variant table names lose everything from their last underscore.
    */
   private static int download_type_;

   /**
    * Maps each DECOMPID from SCEHASDEC to the OBJID of that row. insert_decomposition fills it,
    * and insert_classic_dependency reads it to restore OBJID for SCEPRTDEP rows, so the
    * decomposition step must run first within the same run. It is replaced with an empty map at
    * the start of every run.
    */
   private static hashtable hasdec = null;

   /**
     * Deletes the knowledge base version of the designated client and
     * inserts the values of the knowledge base into the classic
     * configuration database tables.
     *
     * @param database connection to database
     * @param kb_id knowledge base version ID
     * @param kb_data knowledge base data
     * @param download_type download from flat file or from binary column
     */
   public static void insert_classic_kb(db database,
                                        int kb_id,
                                        i_kb_data kb_data,
                                        int download_type) {
      // Runs before anything else, because every later step works through the inherited database_
      // and database_tables_ fields rather than through the database parameter itself.
      init(database);

      // Saved before any table is touched, because the variant table steps at the end derive table
      // names from this value.
      download_type_ = download_type;

      // The client, logical system and KB ID become shared value objects that every importer binds
      // into MANDT, LOGSYS or KBID in place of source data. This keeps all inserted rows under the
      // target client and ID. The KB ID is carried as text, so kb_id 42 is stored as "42" and read
      // back with to_int or to_string.
      client_value_ = create_current_value("CLIENT", "CLIENT", "CHAR", 3, true, true, kb_data.get_key().get_client());
      logsys_value_ = create_current_value("LOGSYS", "LOGSYS", "CHAR", 10, true, true, kb_data.get_key().get_logsys());
      kbid_value_ = create_current_value("KBID", "KBID", "INT", 0, true, true, new Integer(kb_id).toString());

      // A fresh map per run, so DECOMPID-to-OBJID pairs recorded by an earlier run cannot resolve
      // OBJID for this run's SCEPRTDEP rows.
      hasdec = new hashtable();

      // Chooses the log text: name and version when the key is present, otherwise only the numeric
      // KB ID.
      if (kb_data.get_key() != null)
      {
	  m_category.logT(300,m_location,
	     "Inserting Classical KB with KB Name:" + kb_data.get_key().get_kbname() +
	      " KB Version:" + kb_data.get_key().get_kbversion());
      }
      else
      {
          m_category.logT(300,m_location,
    	        "Inserting Classical KB for KB ID:" + kb_id);
      }

      // Deletes whatever is already stored under this client and KB ID before any insert.
      // Re-importing the same ID therefore replaces the earlier rows instead of colliding with
      // them. The KB ID is taken from the shared value, so it is the same number the inserts use.
      kbmtc_delete_kb.delete_kb(database_, client_value_.to_string(), kbid_value_.to_int());

      // The importer order matters in two places visible here. insert_decomposition fills hasdec
      // before insert_classic_dependency reads it. insert_basic_class writes COMM_CFGOCLASS before
      // the variant table loop below looks up object IDs there. Reordering either pair would make
      // those lookups run against data that is not yet written.
      insert_basic_data(kb_id, kb_data);
      insert_basic_cistic(kb_id, kb_data);
      insert_basic_cistic_value(kb_id, kb_data);
      insert_basic_class(kb_id, kb_data);
      insert_local_cistic(kb_id, kb_data);
      insert_local_cistic_value(kb_id, kb_data);
      insert_decomposition(kb_id, kb_data);
      insert_dependency(kb_id, kb_data);
      insert_compilate(kb_id, kb_data);
      insert_profile(kb_id, kb_data);
      insert_control(kb_id, kb_data);
      insert_variant_condition(kb_id, kb_data);
      insert_longtext(kb_id, kb_data);
      insert_screen_design(kb_id, kb_data);
      insert_classic_dependency(kb_id, kb_data);
      insert_document(kb_id, kb_data);

      // establish variant tables
      m_category.logT(100, m_location, "Importing variant tables.");
      // Schema of the live connection. It is passed to x_create_variant_table for every variant
      // table found below.
      schema database_schema =
         database_.db_get_connection().db_get_current_schema();
      // Variant tables are handled last. x_create_variant_table finds each table's object ID in
      // COMM_CFGOCLASS, which insert_basic_class filled earlier in this run, and throws
      // exc_internal_error when no matching class row exists.
      i_table_iterator table_iterator =
         kb_data.get_tables().table_iterator(0);
      while (table_iterator.hasNext()) {
         i_table_data table = table_iterator.next();
         // Only source tables flagged as variant tables get a generated physical table here; all
         // other source tables were already copied by the importers above.
         if (table.is_variant_table_p()) {
            // Creation must come before the row copy. x_insert_rows resolves the generated table
            // name and throws exc_database_error when database_tables_ does not know that table.
            x_create_variant_table(kb_data.get_key(),
                                   database_schema.get_name(),
                                   (i_table_data_update)table);
            x_insert_rows((i_table_data_update)table);
         }
      }
   }

   /**
     * Inserts the basic level entries into the classical configuration
     * tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_basic_data(int kb_id, i_kb_data kb_data) {
      // Each importer reads its source tables by name from this sequence. A name that is absent
      // yields null, and the step guarded by that null check is skipped. SCEKB is used here
      // without such a check, so it is expected to be present.
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy basic data
      m_category.logT(100, m_location, "Importing basic data.");
      table =
         (i_table_data_update) tables.get_table_data("SCEKB");
      // Column metadata of the target table. It supplies each column's type and ordinal position
      // to get_current_value and x_bind_value.
      columns db_columns =
              database_tables_.get_table("COMM_CFGKB").get_columns();

      // Reads the single SCEKB row. The loop keeps the first row and throws exc_internal_error as
      // soon as a second row appears, so exactly one header row is accepted. With no rows at all,
      // current_row stays null when the type check below passes it to get_current_value.
      i_row current_row = null;
      i_row_iterator row_iterator = table.get_rows_to_insert().row_iterator(0);
      while (row_iterator.hasNext()) {
         if (current_row != null) {
            throw new exc_internal_error("Duplicate entry in table 'SCEKB'.");
         }
         else {
            current_row = row_iterator.next();
         }
      }

      // only knowledge base type 0 is supported
      if ((get_current_value(
                    db_columns.get_column("KB_TYPE"), current_row))
          .to_int() != 0) {
            // Reached for any KB_TYPE other than 0, for example 1. The exception stops the whole
            // import before COMM_CFGKB is written, but the delete of the old version has already
            // run.
            throw new exc_inconsistent_database("Knowledge base type is not supported any more.");
      }

      m_category.logT(100, m_location, "SCEKB          => COMM_CFGKB");

      // Every bind in this method uses the column's own ordinal position. Later importers instead
      // build explicit column lists and bind to fixed indices that must match those lists.
      prepared_statement insert_statement = prepare_insert_statement("COMM_CFGKB");
      // MANDT, KBID and LOGSYS come from the shared run values rather than from the SCEKB row, so
      // the header always carries the target client, ID and logical system.
      column current_db_column = db_columns.get_column("MANDT");
      x_bind_value(insert_statement,
                   current_db_column,
                   client_value_,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("KBID");
      x_bind_value(insert_statement,
                   current_db_column,
                   kbid_value_,
                   current_db_column.get_ordinal_position());
      // The remaining header columns are copied by name from the SCEKB row through
      // get_current_value, one column at a time. LOGSYS is the one exception among them and again
      // uses the shared value.
      current_db_column = db_columns.get_column("BUILD");
      i_value current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("LOGSYS");
      x_bind_value(insert_statement,
                   current_db_column,
                   logsys_value_,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("KBOBJNAME");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("VERSION");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("KB_TYPE");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("FROMDATE");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("TODATE");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("STATUSID");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("CREATOR");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("CREADATE");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("CHANGER");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("CHANGEDATE");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("ORGID");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("LANG_DOWN");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("KLART_DOWN");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("CLASSICDEP");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("ACTIONFLAG");
      current_value = get_current_value(current_db_column, current_row);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      // KB_USAGE, ORGTYPE and ORGID are bound from inherited constants instead of from the source
      // row.
      current_db_column = db_columns.get_column("KB_USAGE");
      x_bind_value(insert_statement,
                   current_db_column,
                   C_USAGE_BASE,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("ORGTYPE");
      x_bind_value(insert_statement,
                   current_db_column,
                   C_INITIAL_ORGTYPE,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("ORGID");
      x_bind_value(insert_statement,
                   current_db_column,
                   C_INITIAL_ORGID,
                   current_db_column.get_ordinal_position());
      // The next four columns are not in the source row. KBGUID is created from a null text,
      // STORAGE is SMALLINT 0, ECMNR is 32 zero characters and ACTIVE is "T".
      current_db_column = db_columns.get_column("KBGUID");
      current_value = create_current_value("SCEKB", "KBGUID", "CHAR", 32, false, true, null);
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("STORAGE");
      current_value = create_current_value("SCEKB", "STORAGE", "SMALLINT", 0, false, true, "0");
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("ECMNR");
      current_value = create_current_value("SCEKB", "ECMNR", "CHAR", 32, false, true, "00000000000000000000000000000000");
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      current_db_column = db_columns.get_column("ACTIVE");
      current_value = create_current_value("SCEKB", "ACTIVE", "CHAR", 1, false, true, "T");
      x_bind_value(insert_statement,
                   current_db_column,
                   current_value,
                   current_db_column.get_ordinal_position());
      // A single execution inserts the one header row. The statement is then closed, and a failure
      // to close is logged at level 500 without stopping the import.
      insert_statement.execute_update();
      try {
         insert_statement.close();
      } catch (Exception e) {
          m_category.logT(500,m_location,"Exception while closing statement: "+e);
      }
 
      // copy text data
      table = (i_table_data_update) tables.get_table_data("SCEKBTX");
      // Header texts and languages are plain copies. x_insert_rows turns the source name into the
      // target name by replacing its first three characters with COMM_CFG, for example SCEKBTX
      // gives "KBTX" and so COMM_CFGKBTX.
      if (table != null) {
         m_category.logT(100, m_location, "SCEKBTX        => COMM_CFGKBTX");
         x_insert_rows(table);
      }

      // copy language data
      table = (i_table_data_update) tables.get_table_data("SCEKBLANG");
      if (table != null) {
         m_category.logT(100, m_location, "SCEKBLANG      => COMM_CFGKBLANG");
         x_insert_rows(table);
      }
   }

   /**
     * Inserts the basic Characteristic level entries into the classical
     * configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_basic_cistic(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy cistic data
      m_category.logT(100, m_location, "Importing basic characteristic data.");
      // SCECHARAC is bound column by column instead of going through x_insert_rows. Its DATATYPE
      // needs translating, and CHARACCESS, CLASSID and CLASSKBID are filled here rather than
      // copied.
      table =
         (i_table_data_update)tables.get_table_data("SCECHARAC");
      if (table != null) {
         m_category.logT(100, m_location, "SCECHARAC      => COMM_CFGCHARAC");
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGCHARAC");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCHARAC").get_columns();

         // One prepared statement serves all rows. Every parameter is rebound in each iteration
         // before execute_update, so no value bound for one characteristic is reused for the next.
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARNAME");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("STATUSID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARKIND");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("ADDITVALUE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("DISPMODE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            // CHARACCESS is always written as 0, whatever the source row holds.
            current_db_column = db_columns.get_column("CHARACCESS");
            current_value = create_current_value("SCECHARAC", "CHARACCESS", "SMALLINT", 0, false, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("DATATYPE");
            // The source DATATYPE has two meanings, decided by its sign in the branches below, and
            // in both cases the value written to DATATYPE differs from the one read.
            current_value = get_current_value(current_db_column, current_row);
            // A positive data type is the object ID of a referenced class
            if (current_value.to_int() > 0) {
               // Set classic Data Type to Reference
               i_value adt_value =
                  create_current_value("SCECHARAC", "DATATYPE", "SMALLINT", 0, false, true, "10");
               x_bind_value(insert_statement, current_db_column, adt_value, current_db_column.get_ordinal_position());
               // Write referenced class kb ID and object ID
               column id_column = db_columns.get_column("CLASSID");
               // The positive value itself becomes CLASSID. For example, DATATYPE 4711 is written
               // as DATATYPE 10 with CLASSID 4711 and CLASSKBID set to this run's KB ID, because
               // the reference is resolved within the same knowledge base.
               i_value id_value =
                  create_current_value("SCECHARAC", "CLASSID", "INT", 0, false, true, current_value.to_string());
               x_bind_value(insert_statement, id_column, id_value, id_column.get_ordinal_position());
               column kbid_column = db_columns.get_column("CLASSKBID");
               i_value kbid_value = kbid_value_;
               x_bind_value(insert_statement, kbid_column, kbid_value, kbid_column.get_ordinal_position());
            } else {
               // Classic Data Type is the data type without its leading sign
               i_value adt_value =
                  create_current_value("SCECHARAC", "DATATYPE", "SMALLINT", 0, false, true, current_value.to_string().substring(1));
               // substring(1) drops the first character of the value's text form. For -3 the text
               // "-3" becomes "3", which is written as the classic data type.
               x_bind_value(insert_statement, current_db_column, adt_value, current_db_column.get_ordinal_position());
               // Reset CLASSID and CLASSKBID to 0
               column id_column = db_columns.get_column("CLASSID");
               // Characteristics that reference no class store 0 in both CLASSID and CLASSKBID.
               i_value id_value = create_current_value("SCECHARAC", "CLASSID", "INT", 0, false, true, "0");
               x_bind_value(insert_statement, id_column, id_value, id_column.get_ordinal_position());
               column kbid_column = db_columns.get_column("CLASSKBID");
               i_value kbid_value = create_current_value("SCECHARAC", "CLASSKBID", "INT", 0, false, true, "0");
               x_bind_value(insert_statement, kbid_column, kbid_value, kbid_column.get_ordinal_position());
            }
            // Executes only after both the DATATYPE branch and the class columns are bound, so
            // each row is complete.
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy text data
      table = (i_table_data_update) tables.get_table_data("SCECHATX");
      if (table != null) {
         m_category.logT(100, m_location, "SCECHATX       => COMM_CFGCHATX");
         x_insert_rows(table);
      }

      // copy cistic internal reference data
      table = (i_table_data_update) tables.get_table_data("SCECHAREF");
      if (table != null) {

         m_category.logT(100, m_location, "SCECHAREF      => COMM_CFGCHAREF");
         // Characteristic references keep CHARID, TABLENAME and FIELDNAME from the source. STORAGE
         // is not read from the row but set to a single blank.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGCHAREF");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCHAREF").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("TABLENAME");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("FIELDNAME");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("STORAGE");
            current_value = create_current_value("SCECHAREF", "STORAGE", "CHAR", 1, false, true, " ");
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy cistic number data
      table = (i_table_data_update) tables.get_table_data("SCENUM");
      // Number and string data of characteristics are plain copies through x_insert_rows, to
      // COMM_CFGNUM and COMM_CFGSTRING by the name rule.
      if (table != null) {
         m_category.logT(100, m_location, "SCENUM         => COMM_CFGNUM");
         x_insert_rows(table);
      }

      // copy cistic string data
      table = (i_table_data_update) tables.get_table_data("SCESTRING");
      if (table != null) {
         m_category.logT(100, m_location, "SCESTRING      => COMM_CFGSTRING");
         x_insert_rows(table);
      }
   }

   /**
     * Inserts the basic CharIstic Value level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_basic_cistic_value(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy cistic value symbol data
      m_category.logT(100, m_location, "Importing basic cistic value data .");
      table = (i_table_data_update) tables.get_table_data("SCEVALSYM");
      if (table != null) {
         m_category.logT(100, m_location, "SCEVALSYM      => COMM_CFGVALSYM");
         // Value symbols keep SYMBOLID, DATATYPE and CHARVALUE from the row. OBJECTID and
         // OBJECTTYPE are always 0 here.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGVALSYM");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGVALSYM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SYMBOLID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("DATATYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARVALUE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("OBJECTID");
            current_value = create_current_value("SCEVALSYM", "OBJECTID", "INT", 1, true, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("OBJECTTYPE");
            current_value = create_current_value("SCEVALSYM", "OBJECTTYPE", "SMALLINT", 1, true, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy cistic number domain data
      table = (i_table_data_update) tables.get_table_data("SCENUMDOM");
      if (table != null) {

         m_category.logT(100, m_location, "SCENUMDOM      => COMM_CFGNUMDOM");
         // Numeric domain rows copy CHARID, SYMBOLFROM, VALUECODE, CVNUMID, SYMBOLTO and POSNR.
         // UNITFROM and UNITTO get C_INITIAL_UNIT, ECMNR gets C_INITIAL_ECMN, and VALUETYPE gets a
         // single blank. Binding uses ordinal positions, so the bind order does not need to follow
         // the column order.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGNUMDOM");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGNUMDOM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CVNUMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SYMBOLTO");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_UNIT, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_ECMN, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value = create_current_value("SCENUMDOM", "VALUETYPE", "CHART", 1, false, true, " ");
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("UNITTO");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_UNIT, current_db_column.get_ordinal_position());
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy cistic string domain data
      table = (i_table_data_update) tables.get_table_data("SCESTRDOM");
      if (table != null) {
         m_category.logT(100, m_location, "SCESTRDOM      => COMM_CFGSTRDOM");
         // String domain rows copy CHARID, SYMBOLID, CVSYMID and POSNR. ECMNR gets C_INITIAL_ECMN
         // and VALUETYPE a single blank.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGSTRDOM");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGSTRDOM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CHARID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SYMBOLID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CVSYMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_ECMN, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value = create_current_value("SCESTRDOM", "VALUETYPE", "CHAR", 1, false, true, " ");
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            insert_statement.execute_update();
       }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy cistic value text data
      table = (i_table_data_update) tables.get_table_data("SCEVALTX");
      // Value texts are a plain copy to COMM_CFGVALTX.
      if (table != null) {
         m_category.logT(100, m_location, "SCEVALTX       => COMM_CFGVALTX");
         x_insert_rows(table);
      }
   }

   /**
     * Inserts the basic CLass level entries into the classical
     * configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_basic_class(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy classes
      m_category.logT(100, m_location, "Importing basic class data.");

      // buffer material: SCEMAT -> BUFFER
      hashtable material_unit = new hashtable();

      // The base unit of each SCEMAT row is buffered under its OBJID value before SCEOCLASS is
      // read, because each class row below looks up its unit in this map. SCEMAT is read again
      // later for the plain copy.
      table = (i_table_data_update) tables.get_table_data("SCEMAT");
      if (table != null) {
         m_category.logT(100, m_location, "SCEMAT         => BUFFER");
         i_row_seq current_rows = table.get_rows_to_insert();
         database_tables_.get_table("COMM_CFGMAT").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            // Only OBJID and BASEUNIT are kept; the other SCEMAT columns reach the database
            // through the plain copy further down.
            i_row current_row = row_iterator.next();
            // base unit buffered by object ID
            material_unit.push(current_row.get_value("OBJID"),
                               current_row.get_value("BASEUNIT"));
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEOCLASS");
      if (table != null) {
         m_category.logT(100, m_location, "SCEOCLASS      => COMM_CFGOCLASS");
         m_category.logT(100, m_location, "BUFFER         => COMM_CFGOCLASS");
         // COMM_CFGOCLASS is built from SCEOCLASS plus the material buffer. OBJGUID is always
         // C_INITIAL_GUID, and BASEUNIT depends on the object type.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGOCLASS");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGOCLASS").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("OBJNAME");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CLASSTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("STATUSID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("OBJID");
            // OBJID and OBJTYPE are kept in their own variables because, after being bound, they
            // also decide which BASEUNIT is written and where that unit is looked up.
            i_value oid_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, oid_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("OBJTYPE");
            i_value otype_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, otype_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("OBJGUID");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());
            // BASEUNIT must be filtered for materials
            if (otype_value.to_short() == 2) {
               // Base unit has been buffered from SCEMAT
               i_value unit_value = (i_value)material_unit.find(oid_value);
               // For OBJTYPE 2 the unit is the one buffered from SCEMAT under an OBJID equal to
               // this class row's OBJID. For example, class OBJID 55 takes the BASEUNIT of the
               // SCEMAT row with OBJID 55.
               current_db_column = db_columns.get_column("BASEUNIT");
               x_bind_value(insert_statement, current_db_column, unit_value, current_db_column.get_ordinal_position());
            } else {
               // Write initial entry of BASEUNIT for other than materials
               current_db_column = db_columns.get_column("BASEUNIT");
               // Any other object type gets three blanks as BASEUNIT.
               current_value = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3, false, true, "   ");
               x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            }
            // One COMM_CFGOCLASS row per SCEOCLASS row, executed after BASEUNIT is bound in either
            // branch.
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
     }

     // copy material data
     table = (i_table_data_update) tables.get_table_data("SCEMAT");
     // Second use of SCEMAT: a plain copy into COMM_CFGMAT, which is independent of the buffer
     // above.
     if (table != null) {
        m_category.logT(100, m_location, "SCEMAT         => COMM_CFGMAT");
        x_insert_rows(table);
     }

     // copy class text data
     table = (i_table_data_update) tables.get_table_data("SCEOCLTX");
     // Class texts are a plain copy to COMM_CFGOCLTX.
     if (table != null) {
        m_category.logT(100, m_location, "SCEOCLTX        => COMM_CFGOCLTX");
        x_insert_rows(table);
     }

     // copy table function data
     table = (i_table_data_update) tables.get_table_data("SCETABFUN");
     if (table != null) {

        m_category.logT(100, m_location, "SCETABFUN      => COMM_CFGTABFUN");
        // Table function rows copy OBJID, ALTNR, CHARID and POSNR. CHARKBID always holds this
        // run's KB ID.
        prepared_statement insert_statement = prepare_insert_statement("COMM_CFGTABFUN");

        i_row_seq current_rows = table.get_rows_to_insert();
        columns db_columns =
              (columns)database_tables_.get_table("COMM_CFGTABFUN").get_columns();

        i_row_iterator row_iterator = current_rows.row_iterator(0);
        while (row_iterator.hasNext()) {
           i_row current_row = row_iterator.next();
           column current_db_column = db_columns.get_column("MANDT");
           x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
           current_db_column = db_columns.get_column("KBID");
           x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
           current_db_column = db_columns.get_column("OBJID");
           i_value current_value = get_current_value(current_db_column, current_row);
           x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
           current_db_column = db_columns.get_column("ALTNR");
           current_value = get_current_value(current_db_column, current_row);
           x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
           current_db_column = db_columns.get_column("CHARID");
           current_value = get_current_value(current_db_column, current_row);
           x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
           current_db_column = db_columns.get_column("POSNR");
           current_value = get_current_value(current_db_column, current_row);
           x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
           current_db_column = db_columns.get_column("CHARKBID");
           x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
           insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
     }

     // copy super node data
     table = (i_table_data_update) tables.get_table_data("SCESUPER");
     if (table != null) {

         m_category.logT(100, m_location, "SCESUPER       => COMM_CFGSUPER");
         // SUPOBJID, SUBOBJID and POSNR come from each row, and SUPOBJKBID is this run's KB ID.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGSUPER");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGSUPER").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SUPOBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SUBOBJID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SUPOBJKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

     // copy class precede data
     table = (i_table_data_update) tables.get_table_data("SCECLPREC");
     // Class precede data is a plain copy to COMM_CFGCLPREC.
     if (table != null) {
        m_category.logT(100, m_location, "SCECLPREC      => COMM_CFGCLPREC");
        x_insert_rows(table);
     }

   }

   /**
     * Inserts the local Characteristic level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_local_cistic(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy local cistic data
      m_category.logT(100, m_location, "Importing local characteristic data.");

      // buffers for REQUIRED, INVISIBLE and NO_ENTRY
      // of each local cistic

      // store: OBJID - CHARID -> REQUIRED
      hashtable scehascha = new hashtable();

      // store: OBJID - CHARID -> INVISIBLE
      hashtable scechavis = new hashtable();

      // store: OBJID - CHARID -> NO_ENTRY
      hashtable scechainp = new hashtable();

      // Each buffer is keyed by a _local_cistic_id built from OBJID and CHARID. The COMM_CFGCLFAC
      // loop below builds the same pair from each SCEHASCHA row, so a lookup only finds an entry
      // if _local_cistic_id treats pairs with equal values as the same key.
      table = (i_table_data_update) tables.get_table_data("SCEHASCHA");
      if (table != null) {
         m_category.logT(100, m_location, "SCEHASCHA      => BUFFER");
         i_row_seq current_rows = table.get_rows_to_insert();
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            i_value object_id = current_row.get_value("OBJID");
            i_value char_id = current_row.get_value("CHARID");
            i_value required = current_row.get_value("REQUIRED");
            _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
            scehascha.push(cistic_id, required);
         }
      }

      // INVISIBLE flags per object and characteristic pair. They are read when COMM_CFGCLFAC rows
      // are written.
      table = (i_table_data_update) tables.get_table_data("SCECHAVIS");
      if (table != null) {
         m_category.logT(100, m_location, "SCECHAVIS      => BUFFER");
         i_row_seq current_rows = table.get_rows_to_insert();
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            i_value object_id = current_row.get_value("OBJID");
            i_value char_id = current_row.get_value("CHARID");
            i_value invisible = current_row.get_value("INVISIBLE");
            _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
            scechavis.push(cistic_id, invisible);
         }
      }

      // NO_ENTRY values per pair. The COMM_CFGCLFAC loop writes them into the USERINPUT column.
      table = (i_table_data_update) tables.get_table_data("SCECHAINP");
      if (table != null) {
         m_category.logT(100, m_location, "SCECHAINP      => BUFFER");
         i_row_seq current_rows = table.get_rows_to_insert();
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            i_value object_id = current_row.get_value("OBJID");
            i_value char_id = current_row.get_value("CHARID");
            i_value no_entry = current_row.get_value("NO_ENTRY");
            _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
            scechainp.push(cistic_id, no_entry);
         }
      }

      // SCEHASCHA => COMM_CFGHASCHA and COMM_CFGCLFAC
      // STATNR field is set to 0
      // ECMNR field is set to 32 zeros
      table = (i_table_data_update) tables.get_table_data("SCEHASCHA");
      if (table != null) {
         m_category.logT(100, m_location, "SCEHASCHA      => COMM_CFGHASCHA");
         // This INSERT has an explicit column list, so the fixed indices below follow the list,
         // not the table's ordinal positions: MANDT 1, KBID 2, OBJID 3, CHARID 4, CHARKBID 5,
         // CLASSIFREL 6, CONFIGRELEV 7. Adding a column here means renumbering the binds.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGHASCHA(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("CLASSIFREL"); sql_command.append(",");
         sql_command.append("CONFIGRELEV");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGHASCHA").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            // Bound out of list order: CLASSIFREL and CONFIGRELEV go to 6 and 7, while CHARKBID,
            // bound afterwards, fills slot 5 with this run's KB ID.
            current_db_column = db_columns.get_column("CLASSIFREL");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("CONFIGRELEV");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
         // write into CLFAC
         m_category.logT(100, m_location, "BUFFER         => COMM_CFGCLFAC");
         // The second statement writes COMM_CFGCLFAC for the same SCEHASCHA rows. Its eleven
         // parameters follow the list order, from MANDT at 1 to NOSEARCH at 11.
         sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLFAC(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("ECMNR"); sql_command.append(",");
         sql_command.append("REQUIRED"); sql_command.append(",");
         sql_command.append("INVISIBLE"); sql_command.append(",");
         sql_command.append("USERINPUT"); sql_command.append(",");
         sql_command.append("NOSEARCH");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?)");
         insert_statement = database_.db_prepare_statement(sql_command.toString());

         // Iterate over clfacs, in a new table object: the rows of the one above may be read once
         current_rows = ((i_table_data_update) tables.get_table_data("SCEHASCHA")).get_rows_to_insert();
         // The rows are fetched again through a new table object, as the existing comment notes.
         // The column metadata now switches to COMM_CFGCLFAC.
         db_columns =
               (columns)database_tables_.get_table("COMM_CFGCLFAC").get_columns();
         // Fallback "F" values for INVISIBLE and USERINPUT, used when a pair has no buffered
         // entry. They are created once outside the loop because they never change.
         i_value default_invisible =
            create_current_value("CFGCLFAC", "INVISIBLE", "CHAR", 1, false, false, "F");
         i_value default_userinput =
            create_current_value("CFGCLFAC", "USERINPUT", "CHAR", 1, false, false, "F");
         i_row_iterator row_iterator1 = current_rows.row_iterator(0);
         while (row_iterator1.hasNext()) {
            i_row current_row = row_iterator1.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            // OBJID and CHARID are kept in their own variables because, besides being bound, they
            // form the key for both buffer lookups.
            i_value object_id = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, object_id, 3);
            current_db_column = db_columns.get_column("CHARID");
            i_value char_id = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, char_id, 4);
            current_db_column = db_columns.get_column("REQUIRED");
            i_value current_value = get_current_value(current_db_column, current_row);
            // REQUIRED comes straight from the SCEHASCHA row and is bound to slot 8. The REQUIRED
            // buffer filled earlier is not consulted here.
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            // STATNR will be set to zero
            current_db_column = db_columns.get_column("STATNR");
            current_value = create_current_value("CFGCLFAC", "STATNR", "SMALLINT", 0, true, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            // ECMNR will be set to 32 zeros
            current_db_column = db_columns.get_column("ECMNR");
            current_value = create_current_value("CFGCLFAC", "ECMNR", "CHAR", 32, false, true, "00000000000000000000000000000000");
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            // Key for both lookups. For example, OBJID 5 with CHARID 12 finds the INVISIBLE and
            // NO_ENTRY values buffered from SCECHAVIS and SCECHAINP rows with the same pair.
            _local_cistic_id cistic_id = new _local_cistic_id(object_id, char_id);
            // INVISIBLE from buffer or F for false
            current_db_column = db_columns.get_column("INVISIBLE");
            i_value invisible = (i_value)scechavis.find(cistic_id);
            // A null result means SCECHAVIS had no row for this pair, and "F" is written instead.
            if (invisible == null) {
               x_bind_value(insert_statement, current_db_column, default_invisible, 9);
            } else {
               x_bind_value(insert_statement, current_db_column, invisible, 9);
            }
            // USERINPUT from buffer or F for false
            current_db_column = db_columns.get_column("USERINPUT");
            // The same rule applies to USERINPUT: the NO_ENTRY value buffered from SCECHAINP when
            // present, otherwise "F".
            i_value userinput = (i_value)scechainp.find(cistic_id);
            if (userinput == null) {
               x_bind_value(insert_statement, current_db_column, default_userinput, 10);
            } else {
               x_bind_value(insert_statement, current_db_column, userinput, 10);
            }
            // NOSEARCH from row
            current_db_column = db_columns.get_column("NOSEARCH");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 11);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy local cistic position data
      table = (i_table_data_update) tables.get_table_data("SCECHAPOS");
      if (table != null) {
         m_category.logT(100, m_location, "SCECHAPOS      => COMM_CFGCHAPOS");

         // Positions of local characteristics, with the list order MANDT 1, KBID 2, OBJID 3,
         // CHARID 4, CHARKBID 5, POSNR 6. CHARKBID holds this run's KB ID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCHAPOS(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("POSNR");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCHAPOS").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy invisible filter data
      table = (i_table_data_update) tables.get_table_data("SCEINVIEW");
      if (table != null) {
         m_category.logT(100, m_location, "SCEINVIEW      => COMM_CFGINFILT");

         // Each SCEINVIEW row becomes one COMM_CFGINFILT row. OBJKBID and CHARKBID both take this
         // run's KB ID, at slots 4 and 6.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGINFILT(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("OBJKBID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("FILTID");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGINFILT").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("FILTID");
            // Copy single viewid to FILTID
            current_value = current_row.get_value("VIEWID");
            // VIEWID is read from the row by its source name because the target column has a
            // different name, FILTID.
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 4);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 6);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the local CharIstic Value level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_local_cistic_value(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy sceclndom to cfg_clndom table
      m_category.logT(100, m_location, "Importing local cistic value data.");
      table = (i_table_data_update) tables.get_table_data("SCECLNDOM");
      if (table != null) {
         m_category.logT(100, m_location, "SCECLNDOM      => COMM_CFGCLNDOM");

         // Local numeric domains copy OBJID, CHARID, SYMBOLFROM, VALUECODE and SYMBOLTO. CHARKBID
         // is this run's KB ID. The rest are fixed: UNITFROM and UNITTO five blanks, CVNUMID 0,
         // ECMNR 32 zeros, VALUETYPE one blank, POSNR 0. Indices follow the fourteen-column list,
         // for example SYMBOLTO at 12.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLNDOM(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("SYMBOLFROM"); sql_command.append(",");
         sql_command.append("UNITFROM"); sql_command.append(",");
         sql_command.append("VALUECODE"); sql_command.append(",");
         sql_command.append("CVNUMID"); sql_command.append(",");
         sql_command.append("ECMNR"); sql_command.append(",");
         sql_command.append("VALUETYPE"); sql_command.append(",");
         sql_command.append("SYMBOLTO"); sql_command.append(",");
         sql_command.append("UNITTO"); sql_command.append(",");
         sql_command.append("POSNR");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCLNDOM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("SYMBOLTO");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 12);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            current_db_column = db_columns.get_column("UNITFROM");
            current_value = create_current_value("CFGCLNDOM", "UNITFROM", "CHAR", 5, true, true, "     ");
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("CVNUMID");
            // CVNUMID is written as 0 here, although the global numeric domain copies it from the
            // source.
            current_value = create_current_value("CFGCLNDOM", "CVNUMID", "INT", 0, false, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            current_db_column = db_columns.get_column("ECMNR");
            current_value = create_current_value("CFGCLNDOM", "ECMNR", "CHAR", 32, false, true, "00000000000000000000000000000000");
            x_bind_value(insert_statement, current_db_column, current_value, 10);
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value = create_current_value("CFGCLNDOM", "VALUETYPE", "CHAR", 1, false, true, " ");
            x_bind_value(insert_statement, current_db_column, current_value, 11);
            current_db_column = db_columns.get_column("UNITTO");
            current_value = create_current_value("CFGCLNDOM", "UNITTO", "CHAR", 5, false, true, "     ");
            x_bind_value(insert_statement, current_db_column, current_value, 13);
            // POSNR is set to 0
            current_db_column = db_columns.get_column("POSNR");
            current_value = create_current_value("CFGCLNDOM", "POSNR", "SMALLINT", 0, false, false, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 14);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy sceclsdom to cfg_clsdom table
      table = (i_table_data_update) tables.get_table_data("SCECLSDOM");
      if (table != null) {
         m_category.logT(100, m_location, "SCECLSDOM      => COMM_CFGCLSDOM");

         // Local string domains take only OBJID, CHARID and SYMBOLID from the row. CHARKBID is the
         // run's KB ID, CVSYMID and POSNR are 0, ECMNR is 32 zeros and VALUETYPE one blank, across
         // ten list positions.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLSDOM(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("SYMBOLID"); sql_command.append(",");
         sql_command.append("CVSYMID"); sql_command.append(",");
         sql_command.append("ECMNR"); sql_command.append(",");
         sql_command.append("VALUETYPE"); sql_command.append(",");
         sql_command.append("POSNR");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCLSDOM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("SYMBOLID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            current_db_column = db_columns.get_column("CVSYMID");
            current_value = create_current_value("CFGCLSDOM", "CVSYMID", "INT", 0, false, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            // ECMNR is set to 32 zeros
            current_db_column = db_columns.get_column("ECMNR");
            current_value = create_current_value("CFGCLSDOM", "ECMNR", "CHAR", 32, false, true, "00000000000000000000000000000000");
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value = create_current_value("CFGCLSDOM", "VALUETYPE", "CHAR", 1, false, true, " ");
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            // POSNR is set to 0
            current_db_column = db_columns.get_column("POSNR");
            current_value = create_current_value("CFGCLSDOM", "POSNR", "SMALLINT", 0, false, false, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 10);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy sceclval to cfg_clval table
      table = (i_table_data_update) tables.get_table_data("SCECLVAL");
      if (table != null) {
         m_category.logT(100, m_location, "SCECLVAL       => COMM_CFGCLVAL");

         // Local values copy OBJID, CHARID, SYMBOLID and VALUETYPE from the row. Unlike the local
         // domain tables, VALUETYPE is taken from the source here. UNIT is five blanks, STATNR 0,
         // ECMNR 32 zeros and POSNR 0.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLVAL(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("SYMBOLID"); sql_command.append(",");
         sql_command.append("UNIT"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("ECMNR"); sql_command.append(",");
         sql_command.append("VALUETYPE"); sql_command.append(",");
         sql_command.append("POSNR");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCLVAL").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("SYMBOLID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 10);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            current_db_column = db_columns.get_column("UNIT");
            current_value = create_current_value("CFGCLVAL", "UNIT", "CHAR", 5, true, true, "     ");
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("STATNR");
            current_value = create_current_value("CFGCLVAL", "STATNR", "SMALLINT", 0, true, true, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            // ECMNR is set to 32 zeros
            current_db_column = db_columns.get_column("ECMNR");
            current_value = create_current_value("CFGCLVAL", "ECMNR", "CHAR", 32, false, true, "00000000000000000000000000000000");
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            // POSNR is set to 0
            current_db_column = db_columns.get_column("POSNR");
            current_value = create_current_value("CFGCLVAL", "POSNR", "SMALLINT", 0, false, false, "0");
            x_bind_value(insert_statement, current_db_column, current_value, 11);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // copy sceclvtx to cfg_clvtx table
      table = (i_table_data_update) tables.get_table_data("SCECLVTX");
      if (table != null) {
         m_category.logT(100, m_location, "SCECLVTX       => COMM_CFGCLVTX");

         // Texts of local values copy OBJID, CHARID, SYMBOLID, LANGUAGEID and DESCRIPT. UNIT is
         // five blanks and CHARKBID is the run's KB ID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLVTX(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("SYMBOLID"); sql_command.append(",");
         sql_command.append("UNIT"); sql_command.append(",");
         sql_command.append("LANGUAGEID"); sql_command.append(",");
         sql_command.append("DESCRIPT");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCLVTX").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("SYMBOLID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("LANGUAGEID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("DESCRIPT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            current_db_column = db_columns.get_column("UNIT");
            current_value = create_current_value("CFGCLVTX", "UNIT", "CHAR", 5, true, true, "     ");
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the decomposition level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_decomposition(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy decomposition data
      m_category.logT(100, m_location, "Importing decomposition data.");

      // scehasprt is buffered and joined with SCEHASDEC by DECOMPID:
      //  SCEHASPRT -> BUFFER
      //  SCEHASDEC -> (SCEHASPRT) COMM_CFGCLPART, COMM_CFGHASDEC

      vector scehasprt = new vector();

      // Each SCEHASPRT row is buffered as a nine-element array in fixed slots: 0 DECOMPID, 1
      // OBJID, 2 POSID, 3 POSMIN, 4 POSMAX, 5 ALTGROUPID, 6 CONGROUPID, 7 POSNR, 8 SALESRELEV. The
      // join below reads these slots by index, so changing the order here means changing every
      // read.
      table = (i_table_data_update) tables.get_table_data("SCEHASPRT");
      if (table != null) {
         m_category.logT(100, m_location, "SCEHASPRT      => BUFFER");
         i_row_seq current_rows = table.get_rows_to_insert();
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            i_value[] row = new i_value[9];
            row[0] = current_row.get_value("DECOMPID");
            row[1] = current_row.get_value("OBJID");
            row[2] = current_row.get_value("POSID");
            row[3] = current_row.get_value("POSMIN");
            row[4] = current_row.get_value("POSMAX");
            row[5] = current_row.get_value("ALTGROUPID");
            row[6] = current_row.get_value("CONGROUPID");
            row[7] = current_row.get_value("POSNR");
            row[8] = current_row.get_value("SALESRELEV");
            scehasprt.push(row);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEHASDEC");
      if (table != null) {
         m_category.logT(100, m_location, "SCEHASDEC      => BUFFER");
         m_category.logT(100, m_location, "SCEHASDEC      => COMM_CFGHASDEC");
         m_category.logT(100, m_location, "SCEHASDEC      => COMM_CFGCLPART");
         m_category.logT(100, m_location, "BUFFER         => COMM_CFGCLPART");

         // COMM_CFGHASDEC gets four parameters in list order: MANDT, KBID, OBJID, DECOMPID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGHASDEC(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("DECOMPID");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?)");

         prepared_statement insert_hasdec =
            database_.db_prepare_statement(sql_command.toString());

         // COMM_CFGCLPART parameter order: MANDT 1, KBID 2, OBJID 3, POSID 4, PRTOBJID 5,
         // PRTOBJKBID 6, QUANTITY 7, POSMIN 8, POSMAX 9, ALTGROUPID 10, CONGROUPID 11, POSNR 12,
         // SALESRELEV 13, STATUSID 14.
         sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLPART(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("POSID"); sql_command.append(",");
         sql_command.append("PRTOBJID"); sql_command.append(",");
         sql_command.append("PRTOBJKBID"); sql_command.append(",");
         sql_command.append("QUANTITY"); sql_command.append(",");
         sql_command.append("POSMIN"); sql_command.append(",");
         sql_command.append("POSMAX"); sql_command.append(",");
         sql_command.append("ALTGROUPID"); sql_command.append(",");
         sql_command.append("CONGROUPID"); sql_command.append(",");
         sql_command.append("POSNR"); sql_command.append(",");
         sql_command.append("SALESRELEV"); sql_command.append(",");
         sql_command.append("STATUSID");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_clpart =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns_hasdec =
               (columns)database_tables_.get_table("COMM_CFGHASDEC").get_columns();
         columns db_columns_clpart =
               (columns)database_tables_.get_table("COMM_CFGCLPART").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            // Write into HASDEC
            column current_db_column = db_columns_hasdec.get_column("MANDT");
            x_bind_value(insert_hasdec, current_db_column, client_value_, 1);
            current_db_column = db_columns_hasdec.get_column("KBID");
            x_bind_value(insert_hasdec, current_db_column, kbid_value_, 2);
            current_db_column = db_columns_hasdec.get_column("OBJID");
            // OBJID and DECOMPID are kept as variables. Both go into COMM_CFGHASDEC, OBJID also
            // heads every part row, and the pair is recorded in hasdec.
            i_value obj_id = get_current_value(current_db_column, current_row);
            x_bind_value(insert_hasdec, current_db_column, obj_id, 3);
            current_db_column = db_columns_hasdec.get_column("DECOMPID");
            i_value decomp_id = get_current_value(current_db_column, current_row);
            x_bind_value(insert_hasdec, current_db_column, decomp_id, 4);
            // Records DECOMPID to OBJID for insert_classic_dependency, which runs later and needs
            // the owning object of each SCEPRTDEP row.
            hasdec.push(decomp_id, obj_id);
            insert_hasdec.execute_update();

            // Write into CLPART

            // set client and kbid
            current_db_column = db_columns_clpart.get_column("MANDT");
            // MANDT, KBID and OBJID are bound once per decomposition. They stay bound for every
            // part row executed in the inner loop, so only the part columns change between
            // executions.
            x_bind_value(insert_clpart, current_db_column, client_value_, 1);
            current_db_column = db_columns_clpart.get_column("KBID");
            x_bind_value(insert_clpart, current_db_column, kbid_value_, 2);
            current_db_column = db_columns_clpart.get_column("OBJID");
            x_bind_value(insert_clpart, current_db_column, obj_id, 3);

            // Every buffered part is scanned for each decomposition, so the work grows with
            // decompositions times parts. A decomposition with no matching part writes only its
            // HASDEC row.
            Enumeration parts = scehasprt.elements();
            while (parts.hasMoreElements()) {
               i_value[] row = (i_value[])parts.nextElement();
               // Parts are matched with i_value.equals on DECOMPID. For example, a part buffered
               // with DECOMPID 7 is written under the OBJID of the SCEHASDEC row whose DECOMPID is
               // 7.
               if (row[0].equals(decomp_id)) {
                  // POSID
                  current_db_column = db_columns_clpart.get_column("POSID");
                  x_bind_value(insert_clpart, current_db_column, row[2], 4);
                  // PRTOBJID
                  current_db_column = db_columns_clpart.get_column("PRTOBJID");
                  // PRTOBJID is the part's own OBJID from slot 1, while the OBJID column already
                  // holds the owning object.
                  x_bind_value(insert_clpart, current_db_column, row[1], 5);
                  // POSMIN
                  current_db_column = db_columns_clpart.get_column("POSMIN");
                  x_bind_value(insert_clpart, current_db_column, row[3], 8);
                  // POSMAX
                  current_db_column = db_columns_clpart.get_column("POSMAX");
                  x_bind_value(insert_clpart, current_db_column, row[4], 9);
                  // ALTGROUPID
                  current_db_column = db_columns_clpart.get_column("ALTGROUPID");
                  x_bind_value(insert_clpart, current_db_column, row[5], 10);
                  // CONGROUPID
                  current_db_column = db_columns_clpart.get_column("CONGROUPID");
                  x_bind_value(insert_clpart, current_db_column, row[6], 11);
                  // POSNR
                  current_db_column = db_columns_clpart.get_column("POSNR");
                  x_bind_value(insert_clpart, current_db_column, row[7], 12);
                  // SALESRELEV
                  current_db_column = db_columns_clpart.get_column("SALESRELEV");
                  x_bind_value(insert_clpart, current_db_column, row[8], 13);
                  // PRTOBJKBID
                  current_db_column = db_columns_clpart.get_column("PRTOBJKBID");
                  x_bind_value(insert_clpart, current_db_column, kbid_value_, 6);
                  // QUANTITY - initial quantity
                  current_db_column = db_columns_clpart.get_column("QUANTITY");
                  x_bind_value(insert_clpart, current_db_column, C_INITIAL_QUANTITY, 7);
                  // STATUSID - initial status
                  current_db_column = db_columns_clpart.get_column("STATUSID");
                  x_bind_value(insert_clpart, current_db_column, C_INITIAL_STATUS, 14);
                  // Execute statement
                  insert_clpart.execute_update();
               }
            }
         }
         // The two statements are closed in separate try blocks, so a failure closing the first
         // does not keep the second open.
         try {
             insert_hasdec.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
         try {
             insert_clpart.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the dependency level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_dependency(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy dep data
      m_category.logT(100, m_location, "Importing dependency data.");
      table = (i_table_data_update) tables.get_table_data("SCEDEP");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEP         => COMM_CFGDEP");

         // Dependencies copy DEPID, DEPNAME, DEPTYPE, NETID and STATUSID. STATNR, ECMNR, PRIO and
         // BLOBTYPE are constants, and BLOBTYPE starts as C_BLOB_TYPE_EMPTY. Indices follow the
         // eleven-column list.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEP(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DEPID"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("ECMNR"); sql_command.append(",");
         sql_command.append("DEPNAME"); sql_command.append(",");
         sql_command.append("DEPTYPE"); sql_command.append(",");
         sql_command.append("NETID"); sql_command.append(",");
         sql_command.append("STATUSID"); sql_command.append(",");
         sql_command.append("PRIO"); sql_command.append(",");
         sql_command.append("BLOBTYPE");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEP").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("DEPID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("DEPNAME");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("DEPTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("STATUSID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            // set STATNR to constant
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            // set ECMNR to constant
            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_ECMN, 5);
            // set PRIO to constant
            current_db_column = db_columns.get_column("PRIO");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_PRIO, 10);
            // initialize BLOBTYPE
            current_db_column = db_columns.get_column("BLOBTYPE");
            x_bind_value(insert_statement, current_db_column, C_BLOB_TYPE_EMPTY, 11);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEOBJDEP");
      if (table != null) {
         m_category.logT(100, m_location, "SCEOBJDEP      => COMM_CFGOBJDEP");
         // Object-to-dependency assignments are a plain copy to COMM_CFGOBJDEP.
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPDEP");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPDEP      => COMM_CFGDEPDEP");

         // Dependency pairs: DEPID_A and DEPID_B are copied to slots 3 and 5. Both status numbers,
         // at slots 4 and 6, take C_INITIAL_STATUS.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEPDEP(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DEPID_A"); sql_command.append(",");
         sql_command.append("STATNR_A"); sql_command.append(",");
         sql_command.append("DEPID_B"); sql_command.append(",");
         sql_command.append("STATNR_B");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPDEP").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("DEPID_A");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("DEPID_B");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            // set STATNR_A to constant
            current_db_column = db_columns.get_column("STATNR_A");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            // set STATNR_B to constant
            current_db_column = db_columns.get_column("STATNR_B");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 6);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPTX");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPTX       => COMM_CFGDEPTX");
         // Dependency texts are a plain copy to COMM_CFGDEPTX.
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPSRC");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPSRC      => COMM_CFGDEPSRC");

         // Source lines of dependencies copy DEPID, SECTIONNO, LINEID and LINE. STATNR at slot 4
         // takes C_INITIAL_STATUS.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEPSRC(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DEPID"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("SECTIONNO"); sql_command.append(",");
         sql_command.append("LINEID"); sql_command.append(",");
         sql_command.append("LINE");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPSRC").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("DEPID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("SECTIONNO");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("LINEID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("LINE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            // set STATNR to constant
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the compilation level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_compilate(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy compilate data
      m_category.logT(100, m_location, "Importing compilate data.");
      table = (i_table_data_update) tables.get_table_data("SCECLACOM");
      if (table != null) {
         m_category.logT(100, m_location, "SCECLACOM      => COMM_CFGCLACOM");

         // Compiled class terms copy DEPID, TERMID, TYPE, OPERATOR, ARG1 and ARG2. STATNR at slot
         // 4 is the constant.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCLACOM(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DEPID"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("TERMID"); sql_command.append(",");
         sql_command.append("TYPE"); sql_command.append(",");
         sql_command.append("OPERATOR"); sql_command.append(",");
         sql_command.append("ARG1"); sql_command.append(",");
         sql_command.append("ARG2");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCLACOM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("DEPID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("TYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("OPERATOR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("ARG1");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("ARG2");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            // set STATNR to constant
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPCOM");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPCOM      => COMM_CFGDEPCOM");

         // Compiled dependency code copies NETID, CODEIDX, TERMID, TYPE, OPERATOR, ARG1 and ARG2,
         // with STATNR at slot 4 as the constant.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEPCOM(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("NETID"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("CODEIDX"); sql_command.append(",");
         sql_command.append("TERMID"); sql_command.append(",");
         sql_command.append("TYPE"); sql_command.append(",");
         sql_command.append("OPERATOR"); sql_command.append(",");
         sql_command.append("ARG1"); sql_command.append(",");
         sql_command.append("ARG2");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPCOM").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("NETID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("TYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("OPERATOR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("ARG1");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            current_db_column = db_columns.get_column("ARG2");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 10);
            // set STATNR to constant
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPDNN");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPDNN      => COMM_CFGDEPDNN");

         // Node rows copy NETID, DNNID, DNNTYPE, L_PREDN, R_PREDN and CODEIDX. STATNR at slot 4 is
         // the constant.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEPDNN(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("NETID"); sql_command.append(",");
         sql_command.append("STATNR"); sql_command.append(",");
         sql_command.append("DNNID"); sql_command.append(",");
         sql_command.append("DNNTYPE"); sql_command.append(",");
         sql_command.append("L_PREDN"); sql_command.append(",");
         sql_command.append("R_PREDN"); sql_command.append(",");
         sql_command.append("CODEIDX");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPDNN").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("NETID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("DNNTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("L_PREDN");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("R_PREDN");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            // set STATNR to constant
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPSPN");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPSPN      => COMM_CFGDEPSPN");

         // Unlike its neighbours, this table is bound by ordinal positions through
         // prepare_insert_statement, so the bind order is free. CLASS1KBID, CLASS2KBID and SPKBID
         // all take this run's KB ID.
         prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPSPN");

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPSPN").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("NETID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CLASS1ID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CLASS2ID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SP");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SPTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
            // set class kbid to constant
            current_db_column = db_columns.get_column("CLASS1KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("CLASS2KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            current_db_column = db_columns.get_column("SPKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPPAT");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPPAT      => COMM_CFGDEPPAT");

         // Pattern rows copy PRIO from the source, whereas SCEDEP used a constant. NETSTATNR and
         // DEPSTATNR, at slots 4 and 6, take C_INITIAL_STATUS.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEPPAT(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("NETID"); sql_command.append(",");
         sql_command.append("NETSTATNR"); sql_command.append(",");
         sql_command.append("DEPID"); sql_command.append(",");
         sql_command.append("DEPSTATNR"); sql_command.append(",");
         sql_command.append("PT_VARICNT"); sql_command.append(",");
         sql_command.append("DNNID"); sql_command.append(",");
         sql_command.append("CODEIDX"); sql_command.append(",");
         sql_command.append("PRIO");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPPAT").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("NETID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            current_db_column = db_columns.get_column("PRIO");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 10);
            // set NETSTATNR to constant
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            // set DEPSTATNR to constant
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 6);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEDEPVAR");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDEPVAR      => COMM_CFGDEPVAR");

         // Variables of dependencies copy NETID, DEPID, SYMBOLID, OBJID, CHARID, SPTYPE and
         // IOFLAG. Both status numbers are constant, and OBJKBID and CHARKBID take this run's KB
         // ID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGDEPVAR(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("NETID"); sql_command.append(",");
         sql_command.append("NETSTATNR"); sql_command.append(",");
         sql_command.append("DEPID"); sql_command.append(",");
         sql_command.append("DEPSTATNR"); sql_command.append(",");
         sql_command.append("SYMBOLID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("OBJKBID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("SPTYPE"); sql_command.append(",");
         sql_command.append("IOFLAG");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGDEPVAR").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("NETID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("SYMBOLID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 10);
            current_db_column = db_columns.get_column("SPTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 12);
            current_db_column = db_columns.get_column("IOFLAG");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 13);
            // set NETSTATNR to constant
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 4);
            // set DEPSTATNR to constant
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(insert_statement, current_db_column, C_INITIAL_STATUS, 6);
            // set OBJKBID and CHARKBID to constant
            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 9);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 11);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the profile level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_profile(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy profile data
      m_category.logT(100, m_location, "Importing profile data.");
      table = (i_table_data_update) tables.get_table_data("SCEPROF");
      if (table != null) {
         m_category.logT(100, m_location, "SCEPROF        => COMM_CFGPROF");

         // Profiles copy OBJID, PROFNAME and UINAME. OBJKBID at slot 4 is this run's KB ID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGPROF(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("OBJKBID"); sql_command.append(",");
         sql_command.append("PROFNAME"); sql_command.append(",");
         sql_command.append("UINAME");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGPROF").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("PROFNAME");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("UINAME");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            // set OBJKBID to the constant kbid value
            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 4);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCEPROFTX");
      if (table != null) {
         m_category.logT(100, m_location, "SCEPROFTX      => COMM_CFGPROFTX");
         // Profile texts and configuration profile data are plain copies by the name rule.
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCECONFPR");
      if (table != null) {
         m_category.logT(100, m_location, "SCECONFPR      => COMM_CFGCONFPR");
         x_insert_rows(table);
      }
   }

   /**
     * Inserts the control level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_control(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy control data
      m_category.logT(100, m_location, "Importing control data.");
      table = (i_table_data_update) tables.get_table_data("SCECNT");
      if (table != null) {
         m_category.logT(100, m_location, "SCECNT         => COMM_CFGCNT");
         // All three control tables are plain copies through x_insert_rows.
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCECNTTX");
      if (table != null) {
         m_category.logT(100, m_location, "SCECNTTX       => COMM_CFGCNTTX");
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCECNTDEP");
      if (table != null) {
         m_category.logT(100, m_location, "SCECNTDEP      => COMM_CFGCNTDEP");
         x_insert_rows(table);
      }
   }

   /**
     * Inserts the variant condition level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_variant_condition(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy variant condition data
      m_category.logT(100, m_location, "Importing variant condition data.");
      table = (i_table_data_update) tables.get_table_data("SCEVACOND");
      if (table != null) {
         m_category.logT(100, m_location, "SCEVACOND      => COMM_CFGVACOND");

         // Variant conditions copy OBJID, CHARID, SYMBOLID and VARCOND. CHARKBID at slot 5 is this
         // run's KB ID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGVACOND(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("SYMBOLID"); sql_command.append(",");
         sql_command.append("VARCOND");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGVACOND").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("SYMBOLID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("VARCOND");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            // set CHARKBID to constant
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 5);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the long text level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_longtext(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;

      // copy longtext data
      m_category.logT(100, m_location, "Importing long text data.");
      table = (i_table_data_update) tables.get_table_data("SCELNGTXT");
      if (table != null) {
         m_category.logT(100, m_location, "SCELNGTXT      => COMM_CFGLNGTXT");

         // Long text lines are copied column by column. The explicit list fixes the indices, which
         // is why OBJTYPE, bound last, still goes to slot 4.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGLNGTXT(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("OBJTYPE"); sql_command.append(",");
         sql_command.append("LTXTTYPE"); sql_command.append(",");
         sql_command.append("LANGUAGEID"); sql_command.append(",");
         sql_command.append("LINEID"); sql_command.append(",");
         sql_command.append("TEXTFORM"); sql_command.append(",");
         sql_command.append("TEXTLINE");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGLNGTXT").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("OBJID");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("LTXTTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("LANGUAGEID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 6);
            current_db_column = db_columns.get_column("LINEID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("TEXTFORM");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 8);
            current_db_column = db_columns.get_column("TEXTLINE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 9);
            current_db_column = db_columns.get_column("OBJTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Inserts the screen design level entries into the
     * classical configuration tables.
     *
     * @param kb_id new knowledge base version ID
     * @param kb_data basic data
     */
   private static void insert_screen_design(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq) kb_data.get_tables();

      i_table_data_update table = null;
      // copy screen design data
      m_category.logT(100, m_location, "Importing screen design data.");

      table = (i_table_data_update) tables.get_table_data("SCECUHD");
      if (table != null) {
         m_category.logT(100, m_location, "SCECUHD        => COMM_CFGCUHD");
         // Screen design headers are a plain copy to COMM_CFGCUHD.
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCECUSD");
      if (table != null) {

         // Each SCECUSD row fans out into one COMM_CFGCUSD row and up to three COMM_CFGCUSDU rows,
         // one per usage whose flags are set.
         m_category.logT(100, m_location, "SCECUSD        => COMM_CFGCUSD");
         m_category.logT(100, m_location, "SCECUSD        => COMM_CFGCUSDU");

         // COMM_CFGCUSD
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCUSD(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DSINT"); sql_command.append(",");
         sql_command.append("GRINT"); sql_command.append(",");
         sql_command.append("NAME"); sql_command.append(",");
         sql_command.append("COUNTER"); sql_command.append(",");
         sql_command.append("COMP");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_cusd =
            database_.db_prepare_statement(sql_command.toString());

         // COMM_CFGCUSDU
         sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCUSDU(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DSINT"); sql_command.append(",");
         sql_command.append("GRINT"); sql_command.append(",");
         sql_command.append("KB_USAGE"); sql_command.append(",");
         sql_command.append("UI"); sql_command.append(",");
         sql_command.append("PR");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_cusdu =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns_cusd =
               (columns)database_tables_.get_table("COMM_CFGCUSD").get_columns();
         columns db_columns_cusdu =
               (columns)database_tables_.get_table("COMM_CFGCUSDU").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            // COMM_CFGCUSD
            column current_db_column = db_columns_cusd.get_column("MANDT");
            x_bind_value(insert_cusd, current_db_column, client_value_, 1);
            current_db_column = db_columns_cusd.get_column("KBID");
            x_bind_value(insert_cusd, current_db_column, kbid_value_, 2);
            current_db_column = db_columns_cusd.get_column("DSINT");
            // DSINT and GRINT are kept in variables but are read again below with the
            // COMM_CFGCUSDU column metadata before being bound to the second statement.
            i_value group_did = get_current_value(current_db_column, current_row);
            x_bind_value(insert_cusd, current_db_column, group_did, 3);
            current_db_column = db_columns_cusd.get_column("GRINT");
            i_value group_id = get_current_value(current_db_column, current_row);
            x_bind_value(insert_cusd, current_db_column, group_id, 4);
            current_db_column = db_columns_cusd.get_column("COUNTER");
            i_value current_value =
                  get_current_value(current_db_column, current_row);
            x_bind_value(insert_cusd, current_db_column, current_value, 6);
            current_db_column = db_columns_cusd.get_column("COMP");
            current_value =
                  get_current_value(current_db_column, current_row);
            x_bind_value(insert_cusd, current_db_column, current_value, 7);
            // initialize name
            current_db_column = db_columns_cusd.get_column("NAME");
            // NAME is not in the source and is always C_INITIAL_NAME.
            x_bind_value(insert_cusd, current_db_column, C_INITIAL_NAME, 5);
            insert_cusd.execute_update();

            // COMM_CFGCUSDU
            current_db_column = db_columns_cusdu.get_column("MANDT");
            x_bind_value(insert_cusdu, current_db_column, client_value_, 1);
            current_db_column = db_columns_cusdu.get_column("KBID");
            x_bind_value(insert_cusdu, current_db_column, kbid_value_, 2);
            current_db_column = db_columns_cusdu.get_column("DSINT");
            group_did = get_current_value(current_db_column, current_row);
            x_bind_value(insert_cusdu, current_db_column, group_did, 3);
            current_db_column = db_columns_cusdu.get_column("GRINT");
            group_id = get_current_value(current_db_column, current_row);
            x_bind_value(insert_cusdu, current_db_column, group_id, 4);
            // Write S_SALES
            column usage_column = db_columns_cusdu.get_column("KB_USAGE");
            column ui_column = db_columns_cusdu.get_column("UI");
            column pr_column = db_columns_cusdu.get_column("PR");
            i_value sales_ui = current_row.get_value("S_SALES");
            i_value sales_pr = current_row.get_value("S_P_SALES");
            // A sales row is written when either flag equals "T" in any letter case. Both flags
            // are stored unchanged, so S_SALES "t" with S_P_SALES "F" writes a row with UI "t" and
            // PR "F".
            if ("T".equalsIgnoreCase(sales_ui.to_string()) || "T".equalsIgnoreCase(sales_pr.to_string())) {
               // Write row
               x_bind_value(insert_cusdu, usage_column, C_USAGE_SALES, 5);
               x_bind_value(insert_cusdu, ui_column, sales_ui, 6);
               x_bind_value(insert_cusdu, pr_column, sales_pr, 7);
               insert_cusdu.execute_update();
            }
            // Write S_ENGINEERING
            i_value engineer_ui = current_row.get_value("S_ENGINEERING");
            i_value engineer_pr = current_row.get_value("S_P_ENGINEER");
            // The same rule applies to engineering, using S_ENGINEERING for UI and S_P_ENGINEER
            // for PR.
            if ("T".equalsIgnoreCase(engineer_ui.to_string()) || "T".equalsIgnoreCase(engineer_pr.to_string())) {
               // Write row
               x_bind_value(insert_cusdu, usage_column, C_USAGE_ENGINEERING, 5);
               x_bind_value(insert_cusdu, ui_column, engineer_ui, 6);
               x_bind_value(insert_cusdu, pr_column, engineer_pr, 7);
               insert_cusdu.execute_update();
            }
            // Write S_PURCHASE
            i_value purchase_pr = current_row.get_value("S_P_PURCHASE");
            // Purchase has only a PR flag in the source, so UI is forced to C_BOOLEAN_FALSE and
            // the row depends on S_P_PURCHASE alone.
            if ("T".equalsIgnoreCase(purchase_pr.to_string())) {
               // Write row - UI not allowed
               x_bind_value(insert_cusdu, usage_column, C_USAGE_PURCHASE, 5);
               x_bind_value(insert_cusdu, ui_column, C_BOOLEAN_FALSE, 6);
               x_bind_value(insert_cusdu, pr_column, purchase_pr, 7);
               insert_cusdu.execute_update();
            }
         }
         try {
             insert_cusd.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
         try {
             insert_cusdu.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      table = (i_table_data_update) tables.get_table_data("SCECUSDT");
      if (table != null) {
         m_category.logT(100, m_location, "SCECUSDT       => COMM_CFGCUSDT");
         // Screen design texts are a plain copy to COMM_CFGCUSDT.
         x_insert_rows(table);
      }

      table = (i_table_data_update) tables.get_table_data("SCECUCO");
      if (table != null) {
         m_category.logT(100, m_location, "SCECUCO        => COMM_CFGCUCO");

         // Field assignments copy DSINT, GRINT, CHARID and COUNTER. CHARKBID at slot 6 is this
         // run's KB ID.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGCUCO(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("DSINT"); sql_command.append(",");
         sql_command.append("GRINT"); sql_command.append(",");
         sql_command.append("CHARID"); sql_command.append(",");
         sql_command.append("CHARKBID"); sql_command.append(",");
         sql_command.append("COUNTER");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?)");

         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());

         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
               (columns)database_tables_.get_table("COMM_CFGCUCO").get_columns();

         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement, current_db_column, client_value_, 1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 2);
            current_db_column = db_columns.get_column("DSINT");
            i_value current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 3);
            current_db_column = db_columns.get_column("GRINT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 4);
            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 5);
            current_db_column = db_columns.get_column("COUNTER");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement, current_db_column, current_value, 7);
            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(insert_statement, current_db_column, kbid_value_, 6);
            insert_statement.execute_update();
         }
         try {
             insert_statement.close();
         } catch (Exception e) {
             m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
    * Copies the classic dependency tables. SCEKMTDEP, SCECHADEP and SCEVALDEP are plain copies,
    * while SCEPRTDEP rows get their OBJID from hasdec, which insert_decomposition must have filled
    * earlier in the same run.
    */
   private static void insert_classic_dependency(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq)kb_data.get_tables();

      i_table_data_update table = null;

      // copy classic_dependency data

      m_category.logT(100, m_location, "Importing classic dependency data.");

      table = (i_table_data_update)tables.get_table_data("SCEKMTDEP");
      if (table != null) {
         x_insert_rows(table);
      }

      table = (i_table_data_update)tables.get_table_data("SCEPRTDEP");
      if (table != null) {
         // SCEPRTDEP carries DECOMPID, but the target needs OBJID. The copied columns are bound
         // first, and OBJID at slot 3 is bound last, after a lookup.
         StringBuffer sql_command = new StringBuffer(255);
         sql_command.append("INSERT INTO COMM_CFGPRTDEP(");
         sql_command.append("MANDT"); sql_command.append(",");
         sql_command.append("KBID"); sql_command.append(",");
         sql_command.append("OBJID"); sql_command.append(",");
         sql_command.append("POSID"); sql_command.append(",");
         sql_command.append("DEPID"); sql_command.append(",");
         sql_command.append("POSNR"); sql_command.append(",");
         sql_command.append("DEPPOS"); sql_command.append(",");
         sql_command.append("PROC_EVENT");
         sql_command.append(")");
         sql_command.append(" VALUES(?,?,?,?,?,?,?,?)");
         prepared_statement insert_statement =
            database_.db_prepare_statement(sql_command.toString());
         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
            (columns)database_tables_.get_table("COMM_CFGPRTDEP").get_columns();
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            column current_db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement,
                         current_db_column,
                         client_value_,
                         1);
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement,
                         current_db_column,
                         kbid_value_,
                         2);
            current_db_column = db_columns.get_column("POSID");
            i_value current_value =
               get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement,
                         current_db_column,
                         current_value,
                         4);
            current_db_column = db_columns.get_column("DEPID");
            current_value =
               get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement,
                         current_db_column,
                         current_value,
                         5);
            current_db_column = db_columns.get_column("POSNR");
            current_value =
               get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement,
                         current_db_column,
                         current_value,
                         6);
            current_db_column = db_columns.get_column("DEPPOS");
            current_value =
               get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement,
                         current_db_column,
                         current_value,
                         7);
            current_db_column = db_columns.get_column("PROC_EVENT");
            current_value =
               get_current_value(current_db_column, current_row);
            x_bind_value(insert_statement,
                         current_db_column,
                         current_value,
                         8);
            // Re-establish OBJID
            current_db_column = db_columns.get_column("OBJID");
            // DECOMPID is read from the source row by name. For example, an SCEHASDEC row that
            // recorded DECOMPID 7 with OBJID 300 makes this row's OBJID 300.
            current_value = current_row.get_value("DECOMPID");
            // Find the object of the decomposition buffered from SCEHASDEC
            x_bind_value(insert_statement,
                         current_db_column,
                         (i_value)hasdec.find(current_value),
                         3);
            insert_statement.execute_update();
         }
         try {
            insert_statement.close();
         }
         catch (Exception e) {
            m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }

      // Characteristic and value dependency assignments are plain copies by the name rule.
      table = (i_table_data_update)tables.get_table_data("SCECHADEP");
      if (table != null) {
         x_insert_rows(table);
      }

      table = (i_table_data_update)tables.get_table_data("SCEVALDEP");
      if (table != null) {
         x_insert_rows(table);
      }

   }

   /**
    * Inserts the documents into the classical configuration tables.
    *
    * @param kb_id new knowledge base version ID
    * @param kb_data basic data
    */
   private static void insert_document(int kb_id, i_kb_data kb_data) {
      i_table_data_seq tables = (i_table_data_seq)kb_data.get_tables();
      i_table_data_update table = null;
      // Copy data
      m_category.logT(100, m_location, "Importing documents.");
      table = (i_table_data_update)tables.get_table_data("SCEDOCOBJ");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDOCOBJ      => COMM_CFGDOCOBJ");
         // Document objects are a plain copy to COMM_CFGDOCOBJ.
         x_insert_rows(table);
      }
      table = (i_table_data_update)tables.get_table_data("SCEDOCKEY");
      if (table != null) {
         m_category.logT(100, m_location, "SCEDOCKEY      => COMM_CFGDOCKEY");
         prepared_statement insert_statement = null;
         // Document keys are bound by ordinal position so that empty DOCUMENTID and MIMETYPE
         // values can be replaced before binding.
         insert_statement = prepare_insert_statement("COMM_CFGDOCKEY");
         i_row_seq current_rows = table.get_rows_to_insert();
         columns db_columns =
            (columns)database_tables_.get_table("COMM_CFGDOCKEY").get_columns();
         column db_column = null;
         i_value current_value = null;
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            db_column = db_columns.get_column("MANDT");
            x_bind_value(insert_statement,
                         db_column,
                         client_value_,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("KBID");
            x_bind_value(insert_statement,
                         db_column,
                         kbid_value_,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("DOCUID");
            current_value = get_current_value(db_column, current_row);
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("SERVICEID");
            current_value = get_current_value(db_column, current_row);
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("DOCUMENT");
            current_value = get_current_value(db_column, current_row);
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("DOCTYPE");
            current_value = get_current_value(db_column, current_row);
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("DOCPART");
            current_value = get_current_value(db_column, current_row);
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("DOCVERS");
            current_value = get_current_value(db_column, current_row);
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("DOCUMENTID");
            current_value = get_current_value(db_column, current_row);
            if (current_value.to_string().equals("")) {
               // empty DOCUMENTID is replaced by a placeholder
               current_value = create_current_value("COMM_CFGDOCKEY", "DOCUMENTID", "CHAR", 32, false, true, "...");
            }
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            db_column = db_columns.get_column("MIMETYPE");
            current_value = get_current_value(db_column, current_row);
            if (current_value.to_string().equals("")) {
               // empty MIMETYPE is replaced by a placeholder
               current_value = create_current_value("COMM_CFGDOCKEY", "MIMETYPE", "CHAR", 128, false, true, ".../...");
            }
            x_bind_value(insert_statement,
                         db_column,
                         current_value,
                         db_column.get_ordinal_position());
            insert_statement.execute_update();
         }
         try {
            insert_statement.close();
         }
         catch (Exception e) {
            m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }

      }
      // Copy binaries to DRAO
      table = (i_table_data_update)tables.get_table_data("SCEDRAO");
      if (table != null) {
         // Read document IDs
         vector existing_documents = new vector();
         m_category.logT(100, m_location, "SCEDRAO        => COMM_CFGDRAO");
         // Collects the four-part keys of all COMM_CFGDRAO rows of this client. The query filters
         // only by MANDT, so documents stored under any KB ID of the client count as existing.
         sys_query_pair query[] = {new sys_query_pair("MANDT",
                                                      client_value_.to_string())};
         String projection[] = {"DOCUMENT",
                                "DOCTYPE",
                                "DOCPART",
                                "DOCVERS"};
         res result = database_.db_read_table("COMM_CFGDRAO",
                                              query,
                                              projection);
         if (!res.db_empty_results_p(result)) {
            // The loop reads a row before advancing, so it relies on a non-empty result already
            // being on its first row. db_finish runs only when the result was not empty.
            do {
               // Read IDs
               String document = result.db_get_row_element_string(0);
               String document_type = result.db_get_row_element_string(1);
               String document_part = result.db_get_row_element_string(2);
               String document_vers = result.db_get_row_element_string(3);
               // Documents are identified by DOCUMENT, DOCTYPE, DOCPART and DOCVERS together.
               // memberp below relies on _document_id comparing equal for equal strings.
               _document_id document_id =
                  new _document_id(document,
                                   document_type,
                                   document_part,
                                   document_vers);
               existing_documents.push(document_id);
            } while(result.db_next_row_p());
            result.db_finish();
         }
         // Write new document IDs
         // Determine storage method
         columns db_columns =
            (columns)database_tables_.get_table("COMM_CFGDRAO").get_columns();
         column db_column = db_columns.get_column("ORBLK");
         int storage_type = 0;
         // The ORBLK column's type code chooses the storage mode: code 19 binds the whole content
         // as one value, and any other code splits it into blocks.
         if (db_column.get_data_type().get_data_type() == 19) {
            storage_type = C_FLAT_FILE;
         } else {
            storage_type = C_BINARY;
         }
         prepared_statement insert_statement =
            prepare_insert_statement("COMM_CFGDRAO");
         i_row_seq current_rows = table.get_rows_to_insert();
         i_row_iterator row_iterator = current_rows.row_iterator(0);
         while (row_iterator.hasNext()) {
            i_row current_row = row_iterator.next();
            // Read IDs
            String document = current_row.get_value("DOCUMENT").to_string();
            String document_type = current_row.get_value("DOCTYPE").to_string();
            String document_part = current_row.get_value("DOCPART").to_string();
            String document_vers = current_row.get_value("DOCVERS").to_string();
            _document_id document_id =
                  new _document_id(document,
                                   document_type,
                                   document_part,
                                   document_vers);
            // A document whose key is already stored is skipped entirely, so its existing binary
            // rows are neither overwritten nor extended.
            if (!existing_documents.memberp(document_id)) {
               // MANDT, the key columns and ORL are bound once per document. In block mode they
               // stay bound for each block row executed below.
               db_column = db_columns.get_column("MANDT");
               x_bind_value(insert_statement,
                            db_column,
                            client_value_,
                            db_column.get_ordinal_position());
               db_column = db_columns.get_column("DOCUMENT");
               i_value current_value =
                      get_current_value(db_column, current_row);
               x_bind_value(insert_statement,
                            db_column,
                            current_value,
                            db_column.get_ordinal_position());
               db_column = db_columns.get_column("DOCTYPE");
               current_value = get_current_value(db_column, current_row);
               x_bind_value(insert_statement,
                            db_column,
                            current_value,
                            db_column.get_ordinal_position());
               db_column = db_columns.get_column("DOCPART");
               current_value = get_current_value(db_column, current_row);
               x_bind_value(insert_statement,
                            db_column,
                            current_value,
                            db_column.get_ordinal_position());
               db_column = db_columns.get_column("DOCVERS");
               current_value = get_current_value(db_column, current_row);
               x_bind_value(insert_statement,
                            db_column,
                            current_value,
                            db_column.get_ordinal_position());
               db_column = db_columns.get_column("ORL");
               // ORL is filled from the source column ORLN, read directly because the names
               // differ.
               current_value = current_row.get_value("ORLN");
               x_bind_value(insert_statement,
                            db_column,
                            current_value,
                            db_column.get_ordinal_position());
               // Initialize document content
               if (storage_type == C_FLAT_FILE) {
                  db_column = db_columns.get_column("ORBLK");
                  current_value = get_current_value(db_column, current_row);
                  x_bind_value(insert_statement,
                               db_column,
                               current_value,
                               db_column.get_ordinal_position());
                  // Flat mode writes exactly one row per new document.
                  insert_statement.execute_update();
               } else {
                  // Write document in blocks of the ORBLK column size
                  int block_length =
                    (db_columns.get_column("ORBLK")).get_size();
                  // Splits the content into chunks of the ORBLK column size, one row per chunk,
                  // numbered from 1 in ORBLKC, with the chunk length in ORBLKL. With size 1000 and
                  // 2500 bytes: block 1 at offset 0 with 1000 bytes, block 2 at 1000 with 1000,
                  // block 3 at 2000 with 500, then 3000 is not below 2500 and the loop ends. Empty
                  // content writes no row.
                  byte[] blob = current_row.get_value("ORBLK").to_byte_array();
                  int offset = 0;
                  int current_length = 0;
                  int block_count = 1;
                  while (((block_count - 1) * block_length) < blob.length) {
                     offset = (block_count - 1) * block_length;
                     // A full block is taken while the block end stays below the total, otherwise
                     // the remainder. With exactly 2000 bytes, block 2 takes the remainder branch
                     // and gets 2000 - 1000 = 1000 bytes.
                     current_length =
                       ((block_count * block_length) < blob.length) ?
                       block_length :
                       blob.length - offset;
                     // Write block counter
                     db_column = db_columns.get_column("ORBLKC");
                     i_value block_count_ =
                        create_current_value("DRAO", "ORBLKC", "SMALLINT", 0, false, false, Integer.toString(block_count));
                     x_bind_value(insert_statement,
                                  db_column,
                                  block_count_,
                                  db_column.get_ordinal_position());
                     // Write current block length
                     db_column = db_columns.get_column("ORBLKL");
                     i_value current_length_ =
                        create_current_value("DRAO", "ORBLKL", "SMALLINT", 0, false, false, Integer.toString(current_length));
                     x_bind_value(insert_statement,
                                  db_column,
                                  current_length_,
                                  db_column.get_ordinal_position());
                     // Write actual block into prepared_statement
                     byte[] current_block = new byte[current_length];
                     // Copies current_length bytes starting at offset into a block array of
                     // exactly that length, so the last block is not padded.
                     for (int i = 0; i < current_length; i++) {
                        current_block[i] = blob[i + offset];
                     }
                     db_column = db_columns.get_column("ORBLK");
                     // The block is bound directly with set_bytes instead of through x_bind_value.
                     insert_statement.set_bytes(db_column.get_ordinal_position(),
                                                current_block);
                     insert_statement.execute_update();
                     block_count++;
                  }
               }
            }
         }
         try {
            insert_statement.close();
         }
         catch (Exception e) {
            m_category.logT(500,m_location,"Exception while closing statement: "+e);
         }
      }
   }

   /**
     * Creates the table definition of the variant table and populates
     * the COMM_CFGVTABLE table.
     *
     * @param table table data
     */
   protected static void x_create_variant_table(a_kb_data_key key,
                                                String schema,
                                                i_table_data_update table) {
      String table_name = null;

      // In flat-file mode everything from the last underscore is dropped, for example "PRICES_1"
      // becomes "PRICES". The name must contain an underscore for substring to accept the index.
      if (download_type_ == C_FLAT_FILE) {
         table_name =
            table.get_name().substring(0,
                                       table.get_name().lastIndexOf("_"));
      } else {
         table_name = table.get_name();
      }

      // Finds the table's object ID among the classes written to COMM_CFGOCLASS: rows of this
      // client and KB ID with OBJTYPE 3 whose OBJNAME equals the derived table name.
      sys_query_pair query[] = {new sys_query_pair("MANDT",
                                                   client_value_.to_string()),
                                new sys_query_pair("KBID",
                                                    kbid_value_.to_int()),
                                new sys_query_pair("OBJTYPE",
                                                   3),
                                new sys_query_pair("OBJNAME",
                                                   table_name)};
      String projection[] = {"OBJID"};
      res result = database_.db_read_table("COMM_CFGOCLASS",
                                           query,
                                           projection);
      if (!res.db_empty_results_p(result)) {
         // Only the first matching row's OBJID is used, and the result is finished right away.
         int object_id = result.db_get_row_element_int(0);
         result.db_finish();
         // The physical name joins object ID, KB ID and client. For example, object 17, KB ID 42
         // and client "100" give COMT_CFG_17_42_100.
         String db_table_name =
               "COMT_CFG_" + object_id + "_" + kbid_value_.to_string() + "_"
             + client_value_.to_string();
         m_category.logT(100, m_location, table_name + " => " + db_table_name);
         // Registers the table in COMM_CFGVTABLE as active with COUNTER "0", the external name and
         // the generated name. TYPE, AC, ECM and TRANSPORT are fixed values.
         sys_query_pair table_metadata[] = {new sys_query_pair("MANDT",
                                                               client_value_.to_string()),
                                            new sys_query_pair("KBID",
                                                               kbid_value_.to_int()),
                                            new sys_query_pair("OBJID",
                                                               object_id),
                                            new sys_query_pair("ACTIVE",
                                                               C_BOOLEAN_TRUE.to_string()),
                                            new sys_query_pair("COUNTER",
                                                               "0"),
                                            new sys_query_pair("EXT_NAME",
                                                               table_name),
                                            new sys_query_pair("DB_NAME",
                                                               db_table_name),
                                            new sys_query_pair("TYPE",
                                                               0),
                                            new sys_query_pair("AC",
                                                               "  "),
                                            new sys_query_pair("ECM",
                                                               C_BOOLEAN_FALSE.to_string()),
                                            new sys_query_pair("TRANSPORT",
                                                               10)};

         database_.db_append_table("COMM_CFGVTABLE", table_metadata);
         // Drop any existing table
         if (database_tables_.get_table(db_table_name) != null) {
           // Drops a table with the same generated name so the new definition can be created.
           database_tables_.drop_table(db_table_name);
         }
         table db_table = database_tables_.new_table(db_table_name);
         columns db_columns = db_table.get_columns();
         vector primary_keys = new vector();
         // The definition comes from the source table's column descriptions, and a table without
         // columns is rejected with exc_inconsistent_database.
         i_column_data[] import_cols = table.get_columns();
         if (import_cols.length <= 0) {
           throw new exc_inconsistent_database("The variant table + "
                      + db_table.get_name()
                      + " does not have any columns. Please check note 654855.");
         }
         for (int i = 0; i < import_cols.length; i++) {
           column col = db_columns.new_column();
           col.set_name(import_cols[i].get_name());
           col.set_data_type(type_infos_.get_type_info(import_cols[i].get_datatype()));
           // Columns are numbered from 1 in source order. x_insert_rows later binds each value at
           // this ordinal position.
           col.set_ordinal_position(i + 1);
           col.set_name(import_cols[i].get_name());
           col.set_size(import_cols[i].get_size());
           // at most 16 primary key columns
           if (import_cols[i].is_key_field()) {
              // Key columns after the sixteenth are still created but left out of the primary key.
              // With 18 key fields, only the first 16 in column order form the key.
              if (primary_keys.length() < 16) {
                 primary_keys.push(col);
              }
           }
           col.set_is_nullable(import_cols[i].is_nullable());
           db_columns.add_column(col);
         }
         column[] aprimary_keys = new column[primary_keys.length()];
         primary_keys.copy_into(aprimary_keys);
         db_table.set_primary_keys(aprimary_keys);
         // The table is created only after all columns and the primary key are set on its
         // definition.
         database_tables_.create_table(db_table);
      } else {
         throw new exc_internal_error("Could not create variant table name. No object id found.");
      }
   }

   /**
     * Inserts all rows into the specified table.
     *
     * @param table table data
     */
   static void x_insert_rows(i_table_data_update table) {
      if (table == null) {
         throw new exc_illegal_type_arg("Invalid parameter value null found in c_sce_storage.x_insert_rows(i_table_data table)!");
      }
      String table_name = null;
      // Variant tables resolve their name through get_db_table_name after the same flat-file
      // suffix removal as in x_create_variant_table. Other tables replace their first three
      // characters with COMM_CFG, for example SCEDEPTX becomes COMM_CFGDEPTX.
      if (table.is_variant_table_p()) {
         table_name = (download_type_ == C_FLAT_FILE) ? table.get_name().substring(0, table.get_name().lastIndexOf("_")) : table.get_name();
         table_name = get_db_table_name(table, table_name);
      } else {
         table_name = "COMM_CFG" + table.get_name().substring(3);
      }
      // The target must already be known to database_tables_; otherwise exc_database_error is
      // thrown.
      table tab = database_tables_.get_table(table_name);
      if (tab == null) {
         throw new exc_database_error("Cannot find table " + table_name + " in c_sce_storage.x_insert_rows()!");
      }
      columns db_columns =
         (columns)tab.get_columns();
      if (db_columns == null) {
         throw new exc_database_error("Cannot determine columns of table "
                      + tab.get_name()
                      + " in c_sce_storage.x_insert_rows()!");
      }

      // The column list and placeholder count come from the target table, so the INSERT covers
      // every target column, whether or not the source row has a value for it.
      StringBuffer sql_command = new StringBuffer(255);
      sql_command.append("INSERT INTO ");
      sql_command.append(table_name);
      sql_command.append(" (");
      // columns are listed by ordinal position
      Enumeration e = db_columns.columns_by_ordinal();
      // For a table with columns A, B and C this builds "INSERT INTO T (A, B, C) VALUES(?, ?, ?)".
      while (e.hasMoreElements()) {
         column tmp_column = (column)e.nextElement();
         sql_command.append(tmp_column.get_name());
         if (e.hasMoreElements()) {
            sql_command.append(", ");
         } else {
            sql_command.append(")");
         }
      }
      sql_command.append(" VALUES(");
      for (int i = 0; i < db_columns.get_columns_count(); i++) {
         sql_command.append("?");
         if (i < (db_columns.get_columns_count() - 1)) {
            sql_command.append(", ");
         }
         else {
            sql_command.append(")");
         }
      }
      prepared_statement insert_statement =
         database_.db_prepare_statement(sql_command.toString());

      i_row_seq current_rows = table.get_rows_to_insert();
      i_row_iterator row_iterator = current_rows.row_iterator(0);
      while (row_iterator.hasNext()) {
         i_row current_row = row_iterator.next();
         // Columns are visited in enumeration order, but each value is bound at its ordinal
         // position, so the bind order does not matter.
         Enumeration column_enum = (Enumeration)db_columns.elements();
         while (column_enum.hasMoreElements()) {
            column current_db_column = (column)column_enum.nextElement();
            int column_index =  current_db_column.get_ordinal_position();
            // MANDT and KBID, matched without regard to letter case, always take the run's shared
            // values instead of the source values.
            if (current_db_column.get_name().equalsIgnoreCase("MANDT")) {
               x_bind_value(insert_statement,
                            current_db_column,
                            client_value_,
                            column_index);
            } else if (current_db_column.get_name().equalsIgnoreCase("KBID")) {
               x_bind_value(insert_statement,
                            current_db_column,
                            kbid_value_,
                            column_index);
            } else {
               // Every other column is read from the source row by the target column's name.
               i_value current_value =
                  current_row.get_value(current_db_column.get_name());
               // check if a current value is not NULL
               if (current_value != null) {
                  x_bind_value(insert_statement,
                               current_db_column,
                               current_value,
                               column_index);
               } else {
                  // write default value if value is NULL
                  i_value default_value =
                    new c_value_imp(null, get_default_value(current_db_column));
                  // A missing source value is replaced by the column's default from
                  // get_default_value, wrapped in a c_value_imp.
                  x_bind_value(insert_statement,
                               current_db_column,
                               default_value,
                               column_index);
               }
            }
         }
         // One execution per source row, after every column has been bound.
         insert_statement.execute_update();
      }
      try {
        insert_statement.close();
      } catch (Exception ex) {
          m_category.logT(500,m_location,"Exception while closing statement: "+ex);
      }
   }
}
