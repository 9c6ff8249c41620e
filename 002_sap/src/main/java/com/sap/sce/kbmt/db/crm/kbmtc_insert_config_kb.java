package com.sap.sce.kbmt.db.crm;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.db.kbmtc_delete_kb;
import com.sap.sxe.db.db;
import com.sap.sxe.db.schema;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.log.Categories;

/**
* <P>
* Description: Control class of the CRM version of the SCE KB compiler. The document
* table is looked up by its name without the first 5 characters.
* </P>
*/
public class kbmtc_insert_config_kb extends kbmtc_utility {

  protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_insert_config_kb.class);

  protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");

  /**
   *  Deletes the KB and inserts the data of all its tables
   *
   * @param  database  the target database
   * @param  kb_id     the id of the KB
   * @param  kb_data   the KB data to insert
   */
  public static void insert_config_kb(
  db database,
  int kb_id,
  i_kb_data kb_data
  )
  {
    // Sets the shared database state that create_current_value and the insert helpers read; it
    // must run before any of them.
    init(database);

    //  put key into current values table
    client_value_ = create_current_value(
      "CLIENT",
      "CLIENT",
      "CHAR",
      3,
      true,
      true,
      kb_data.get_key().get_client()
    );

    // The KB id is stored as its decimal text; kbid_value_ later supplies the id for KB id columns
    // whose row value is missing or non-zero.
    kbid_value_ = create_current_value(
      "KBID",
      "KBID",
      "INT",
      0,
      true,
      true,
      new Integer(kb_id).toString()
    );

    //  delete KB data first
    kbmtc_delete_kb.delete_kb(
      database_,
      client_value_.to_string(),
      kbid_value_.to_int()
    );

    // The schema is read once, before the loop, because every variant table is created in this
    // same schema.
    schema database_schema = database_.db_get_connection().db_get_current_schema();

    i_table_iterator table_iterator = kb_data.get_tables().table_iterator(0);

    while (table_iterator.hasNext()) {
      i_table_data table = (i_table_data)table_iterator.next();
      if (!table.is_variant_table_p()) {
        m_category.logT(100, m_location, table.get_name());

        // The document table, under its full name, goes to the document-table path.
        if (table.get_name().equals("COMM_CFGDRAO")) {
          // Insert the document table
          x_insert_document_table((i_table_data_update) table);

        } else {
          // Insert the data in a normal table
          x_insert_rowsCRM((i_table_data_update) table);
        }

      } else {
        // A variant table has no fixed target table, so it is created from the KB key before its
        // rows are inserted into it.
        x_create_variant_table(
          kb_data.get_key(),
          database_schema.get_name(),
          (i_table_data_update) table
        );

        xx_insert_rows((i_table_data_update) table);
      }
    }
  }

}
