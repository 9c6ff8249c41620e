package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbrt.kbrti_db_constants;
import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.tables;
import com.sap.sxe.log.Categories;

/**
 * Deletes entries
 */


public class kbmtc_delete_kb implements kbrti_db_constants {

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_delete_kb.class);
    protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");

    public static void delete_kb(db database, String client, String logsys, String kbname, String kbversion) {


        // get id to delete from COMM_CFGKB via kbobjname and logsys
        int kbid = x_get_kbid(database, client, logsys, kbname, kbversion);
        // A kbid of 0 means "not found" or "read error", and then nothing is deleted.
        if (kbid != 0) {
            m_category.logT(100, m_location,
                    "Delete unsubscribed knowledge bases [" +
                    "Logical System: " + logsys + "," +
                    "Name: " + kbname + "," +
                    "Version: " + kbversion +
                    "]");
            // delete
            deleteEntries(database, client, kbid);
        }
    }

    public static void delete_kb(db database, String client, int kb_id) {


        // delete
        deleteEntries(database, client, kb_id);
    }

    public static void deleteEntries(db current_db, String client, int kbid) {
        // define constraint to narrow down result
        sys_query_pair query[] = { new sys_query_pair("MANDT", client),
                new sys_query_pair("KBID", kbid) };

        // delete from external tables
        for (int i = tableNames.length - 1; i > -1; i--) {
            String tableName = tableNames[i];
            // COMM_CFGDRAO and COMM_CFGSTATUS are never deleted by kbid here.
            if (!(tableName.equals("COMM_CFGDRAO") || tableName.equals("COMM_CFGSTATUS"))) {
                // Link rows are removed where this knowledge base is the owner or the sub knowledge
                // base, so links from and to it disappear.
                if (tableName.equals("COMM_CFGKBLINK")) {
                    sys_query_pair link_query[] = { new sys_query_pair("MANDT", client),
                            new sys_query_pair("SUBKBID", kbid) };
                    current_db.db_delete_table(tableName, link_query);
                    current_db.db_delete_table(tableName, query);
                } else {
                    current_db.db_delete_table(tableName, query);
                }
            }
        }

        // delete variant tables
        tables schema_tables = current_db.db_get_connection().db_get_current_schema().get_tables();
        String projection[] = { "EXT_NAME", "DB_NAME" };
        // Variant table metadata is read again by client and kbid.
        res result = current_db.db_read_table("COMM_CFGVTABLE", query, projection);

        if (!res.db_empty_results_p(result)) {
            // The third slot is filled with each row's external name, so only that one
            // COMM_CFGVTABLE row is deleted per pass.
            sys_query_pair table_data[] = { null, null, null };
            table_data[0] = new sys_query_pair("MANDT", client);
            table_data[1] = new sys_query_pair("KBID", kbid);
            do {
                String ext_name = result.db_get_row_element_string(0);
                String db_name = result.db_get_row_element_string(1);
                table_data[2] = new sys_query_pair("EXT_NAME", ext_name);
                current_db.db_delete_table("COMM_CFGVTABLE", table_data);
                // The physical variant table is dropped only if it still exists in the current
                // schema.
                if (schema_tables.get_table(db_name) != null)
                    schema_tables.drop_table(db_name);
            }
            while (result.db_next_row_p());

            result.db_finish();
        }
    }



    /**
     * reads KBID from COMM_CFGKB via logical system and knowledge base name
     *
     */
    public static int x_get_kbid(db database, String client, String logsys, String kbname, String kbversion) {
        // define constraint to narrow down result
        sys_query_pair query[] = { new sys_query_pair("MANDT", client),
                new sys_query_pair("LOGSYS", logsys),
                new sys_query_pair("KBOBJNAME", kbname),
                new sys_query_pair("VERSION", kbversion) };
        // define projection of entry to read
        String projection[] = { "KBID" };

        try {
            // read KBID from COMM_CFGKB
            res result = database.db_read_table("COMM_CFGKB", query, projection);

            // Is there any result?
            if (res.db_empty_results_p(result)) {
                return 0;
            }

            // return result
            return result.db_get_row_element_int(0);
        } catch (Exception e) {
            // if an exception occurs during data extraction from external database
            m_location.traceThrowableT(500, "Error reading database COMM_CFGKB", e);
        }

        return 0;
    }
}
