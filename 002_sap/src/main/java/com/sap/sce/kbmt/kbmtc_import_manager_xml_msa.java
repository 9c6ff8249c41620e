/*
 * Imports knowledge bases from XML segments in the input database into the output database, with
 * readers from the xml_msa package. It works in three ordered passes over the keys that
 * c_import_data lists: initial loads, then deltas, then removal of output knowledge bases that
 * have no header in the import data. Every initial or delta key is handled in its own transaction
 * pair on both databases, written through a single kbmtc_storage and marked consumed. Initial
 * failures are logged and skipped; a delta failure is logged and rethrown.
 */
package com.sap.sce.kbmt;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.db.kbmtc_delete_kb;
import com.sap.sce.kbmt.db.kbmtc_storage;
import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.imp.xml_msa.c_kb_data_imp;
import com.sap.sxe.dbmt.imp.xml_msa.c_kb_data_key_imp;
import com.sap.sxe.dbmt.imp.xml_msa.c_import_data;
import com.sap.sxe.dbmt.imp.xml_msa.c_import_manager;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.ExceptionLog;

import java.util.Iterator;

/**
 * Class <code>kbmtc_import_manager_xml_msa</code> imports the knowledge bases held as XML segments in
 * SMOSCEKBI/SMOSCEKBD into a sce_db, reading them with the xml_msa string parser. It is loaded by name from
 * <code>com.sap.sxe.dbmt.imp.xml_msa.c_import_manager.kb_update</code>.
 */
public class kbmtc_import_manager_xml_msa {

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_import_manager_xml_msa.class);
    /**
     * Shared category for this importer's progress and error logging, reported against m_location.
     */
    protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");

    /**
     * @param indb   external database holding the XML segments
     * @param outdb  target database (BOMT)
     * @param client client where the data should be imported
     */
    public static void kb_import(db indb, db outdb, String client) {
        // Source of the initial, delta and unsubscribed key lists, and of the delta consistency
        // test.
        c_import_data import_data = new c_import_data(indb, outdb, client);
        // A single storage writer on outdb is reused for every key of the first two passes.
        kbmtc_storage sce_storage = new kbmtc_storage(outdb, 10);

        // initial knowledge bases
        Iterator initial_kbs = import_data.get_initial_kbs();
        while (initial_kbs.hasNext()) {
            c_import_data.primary_key pkey = (c_import_data.primary_key) initial_kbs.next();
            try {
                // Per-key transactions on both databases keep each knowledge base's outcome
                // separate from the others.
                indb.db_start_trans();
                outdb.db_start_trans();
                // Builds the key against the initial-load table from the key's logical system, the
                // client and its build.
                c_kb_data_key_imp kb_data_key = new c_kb_data_key_imp(import_data, pkey,
                        c_import_manager.C_SCEINIT_TABLE_NAME, pkey.get_logsys(), client, 0, pkey.get_build());
                c_kb_data_imp kb_import_data = new c_kb_data_imp(indb, kb_data_key);
                m_category.logT(100, m_location, "Importing knowledge base data : " + pkey);
                sce_storage.import_data(kb_data_key.get_kbid(), kb_import_data, null);
                // Marking happens before any commit, so if it throws, the catch rolls back this
                // key's imported rows as well.
                import_data.mark_as_consumed(pkey, c_import_manager.C_SCEINIT_TABLE_NAME);
                // The output database commits before the input database.
                outdb.db_commit();
                indb.db_commit();
            }
            catch (Exception e) {
                ExceptionLog.getInstance().exception(m_category, 500, e, "Knowledge base: " + pkey.toString() +
                        "!\nError in import of knowledge base" + "!\nData have not been imported!\n" + e);
                // Both sides are rolled back, yet the key is still marked consumed; the loop then
                // continues with the next initial key.
                outdb.db_rollback();
                indb.db_rollback();
                import_data.mark_as_consumed(pkey, c_import_manager.C_SCEINIT_TABLE_NAME);
            }
        }

        // delta knowledge bases
        Iterator delta_kbs = import_data.get_delta_kbs();
        while (delta_kbs.hasNext()) {
            c_import_data.primary_key pkey = (c_import_data.primary_key) delta_kbs.next();
            try {
                indb.db_start_trans();
                outdb.db_start_trans();
                // As in the initial pass, but the key reads from the delta table.
                c_kb_data_key_imp kb_data_key = new c_kb_data_key_imp(import_data, pkey,
                        c_import_manager.C_SCEDELT_TABLE_NAME, pkey.get_logsys(), client, 0, pkey.get_build());
                // DR and IR operations are imported without the consistency check; other deltas
                // need it. Following the log text's rule, an existing build of 7 accepts a delta
                // with build 8 but not one with build 9.
                if (kb_data_key.get_operation().equalsIgnoreCase("DR") ||
                        kb_data_key.get_operation().equalsIgnoreCase("IR") ||
                        import_data.delta_is_consistent(pkey)) {
                    c_kb_data_imp kb_import_data = new c_kb_data_imp(indb, kb_data_key);
                    m_category.logT(100, m_location, "Importing knowledge base data : " + pkey);
                    sce_storage.import_data(kb_data_key.get_kbid(), kb_import_data, null);
                } else {
                    m_category.logT(500, m_location,
                            "Inconsistent delta data: " + pkey + " have been ignored" +
                            "\nOnly delta data satisfying the following rule can be imported:" +
                            "\nbuild counter of import data - 1 = build data of existing knowledge base" +
                            "\nReinitialize the existing knowledge base using initial import!");
                }
                // An ignored delta is marked consumed and committed the same way as an imported
                // one.
                import_data.mark_as_consumed(pkey, c_import_manager.C_SCEDELT_TABLE_NAME);
                outdb.db_commit();
                indb.db_commit();
            }
            catch (Exception e) {
                ExceptionLog.getInstance().exception(m_category, 500, e, "Knowledge base: " + pkey.toString() +
                        "!\nError in import of knowledge base" + "!\nData have not been imported!\n" + e);
                outdb.db_rollback();
                indb.db_rollback();
                import_data.mark_as_consumed(pkey, c_import_manager.C_SCEDELT_TABLE_NAME);
                // The exception leaves the method, so no later delta is imported and no knowledge
                // base is deleted.
                throw e;
            }
        }

        // knowledge bases of the output database without a header in the import data
        Iterator unsubscribed_kbs = import_data.get_unsubscribed_kbs();
        while (unsubscribed_kbs.hasNext()) {
            c_import_data.primary_key pkey = (c_import_data.primary_key) unsubscribed_kbs.next();
            // Deletions commit one by one on outdb; exceptions are not caught in this loop.
            outdb.db_start_trans();
            kbmtc_delete_kb.delete_kb(outdb, client, pkey.get_logsys(), pkey.get_kbname(), pkey.get_kbversion());
            outdb.db_commit();
        }
    }
}
