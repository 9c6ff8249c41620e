/*
 * Applies an update package to a configuration-storage knowledge base, one table at a time in
 * iterator order. init runs first with the database, and database_ from kbmtc_utility is read
 * after it. The static client and KB id values set next are shared with the row helpers. Variant
 * tables follow their own I/U/D operation code, COMM_CFGDRAO uses document-table handling, and
 * every other table gets inserts, updates and deletes.
 */
package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.db;
import com.sap.sxe.db.schema;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_table_iterator;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

public class kbmtc_update_config_kb extends kbmtc_utility {

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_update_config_kb.class);
    protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");

    public static void update_config_kb(db database, int kb_id, i_kb_data kb_data) {
        init(database);

        // Client and KB id become typed column values kept in kbmtc_utility statics for the row
        // helpers. The KB id is turned into its decimal string, so 42 becomes "42".
        client_value_ = create_current_value("CLIENT", "CLIENT", "CHAR", 3, true, true, kb_data.get_key().get_client());
        kbid_value_ = create_current_value("KBID", "KBID", "INT", 0, true, true, new Integer(kb_id).toString());


        // get db schema to be write to
        schema database_schema = database_.db_get_connection().db_get_current_schema();

        // get tables to be imported
        i_table_iterator table_iterator = kb_data.get_tables().table_iterator(0);
        // parse tables sequentially
        while (table_iterator.hasNext()) {
            // Every table is cast to i_table_data_update, so a table of another type raises
            // ClassCastException.
            i_table_data table = table_iterator.next();

            if (table.is_variant_table_p()) {

                if (table.get_operation().equalsIgnoreCase("I")) {

                    // Deleting before creating means an insert of an existing variant table
                    // rebuilds it from scratch.
                    x_delete_variant_table((i_table_data_update) table);
                    x_create_variant_table(kb_data.get_key(), database_schema.get_name(), (i_table_data_update) table);
                    xx_insert_rows((i_table_data_update) table);
                } else if (table.get_operation().equalsIgnoreCase("U")) {

                    x_update_rows((i_table_data_update) table);
                } else if (table.get_operation().equalsIgnoreCase("D")) {

                    x_delete_variant_table((i_table_data_update) table);
                } else {

                    throw new exc_inconsistent_database("Unknown operation identifier for import data!");
                }
            } else {
                m_category.logT(100, m_location, table.get_name());
                // process all tables except COMM_CFGDRAO
                if (!table.get_name().equals("COMM_CFGDRAO")) {
                    // The same table data is applied as inserts, then updates, then deletes, in
                    // that order.
                    x_insert_rows((i_table_data_update) table);
                    x_update_rows((i_table_data_update) table);
                    x_delete_rows((i_table_data_update) table);
                } // special handling for table COMM_CFGDRAO
                else {
                    // COMM_CFGDRAO goes through the document-table insert and update instead and
                    // has no delete step.
                    x_insert_document_table((i_table_data_update) table);
                    x_update_document_table((i_table_data_update) table);
                }
            }
        }
    }
}
