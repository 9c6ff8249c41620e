package com.sap.sce.kbmt;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.db.kbmtc_storage;
import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_imp;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_key_imp;
import com.sap.sxe.dbmt.imp.xml.r3.c_import_data;
import com.sap.sxe.loader.receiver.Receiver;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.ExceptionLog;

import java.util.Iterator;

/**
 * Class <code>kbmtc_import_manager_r3</code> is responsible for importing data to a sce_db (BOMT).
 * Therefore one of the static methods <code>kb_import</code> or <code>kb_import_cfg</code> is called,
 * handing over the necessary variables.
 */

public class kbmtc_import_manager_r3 {
    public static String C_SCEINIT_TABLE_NAME = "SMOSCEINIT";
    public static String C_SCEDELT_TABLE_NAME = "SMOSCEDELT";

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_import_manager_r3.class);
    protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");


    /**
     * used for import of classic BAPI data to BOMT
     *
     * @param indb           external database (Adapter)
     * @param outdb          target database (BOMT)
     * @param logsys         logical system
     * @param client         client where the BAPI data should be imported
     * @param listener       notified about updated and deleted knowledge bases
     */
    public static void kb_import(db indb, db outdb, String logsys, String client, kbmtc_import_listener listener) {
        _kb_import(indb, outdb, logsys, client, listener, false);
    }


    /**
     * used for import of configuration BAPI data to BOMT
     *
     * @param indb           external database (Adapter)
     * @param outdb          target database (BOMT)
     * @param logsys         logical system
     * @param client         client where the BAPI data should be imported
     * @param listener       notified about updated and deleted knowledge bases
     */
    public static void kb_import_cfg(db indb, db outdb, String logsys, String client,
                                     kbmtc_import_listener listener) {
        _kb_import(indb, outdb, logsys, client, listener, true);
    }


    //_kb_import:  implementation (both ->classic/ config)
    private static void _kb_import(db indb, db outdb, String logsys, String client,
                                   kbmtc_import_listener listener, boolean is_cfg) {

        // Only a Receiver offers a KB filter and an error event, so both delta filtering and the
        // final error report depend on this flag.
        boolean listenerIsReceiver = ((listener == null) || !(listener instanceof Receiver)) ? false : true;
        int errorcount = 0;
        String errorMessage = "Error in import of knowledge base ";
        // Kept across iterations, so if reading the next knowledge base fails before these are
        // set, its error text names the previous knowledge base.
        String kbName = "";
        String kbVersion = "";

        // read ini table into memory
        c_import_data import_data = new c_import_data(indb, outdb, logsys, client);
        // The second argument becomes the download type passed on to classic inserts.
        kbmtc_storage sce_storage = new kbmtc_storage(outdb, 10);

        Iterator initial_kbs = import_data.get_initial_kbs();
        while (initial_kbs.hasNext()) {
            c_import_data.primary_key pkey = (c_import_data.primary_key) initial_kbs.next();
            try {
                // start transaction
                indb.db_start_trans();
                // Both databases run their own transaction, and commit and rollback happen on both
                // together, so the consumed mark and the imported data stay in step.
                outdb.db_start_trans();

                // read single kb data
                c_kb_data_key_imp kb_data_key =
                        new c_kb_data_key_imp(import_data, pkey, C_SCEINIT_TABLE_NAME, logsys, client, pkey.get_kbid(), pkey.get_build());
                // Selects classic storage (false) or configuration storage (true) in
                // kbmtc_storage.import_data.
                kb_data_key.set_storage_cfg(is_cfg);
                i_kb_data kb_import_data = new c_kb_data_imp(indb, kb_data_key);
                m_category.logT(100, m_location, "Importing knowledge base data : " + pkey);
                // Name and version only go into error texts; they stay unchanged when no key is
                // available.
                if (kb_import_data != null && kb_import_data.get_key() != null) {
                    kbName = kb_import_data.get_key().get_kbname();
                    kbVersion = kb_import_data.get_key().get_kbversion();
                }
                // change data to DB
                sce_storage.import_data(kb_data_key.get_kbid(), kb_import_data, listener);

                // consume ini table entry
                import_data.mark_as_consumed(pkey, C_SCEINIT_TABLE_NAME);

                // commit
                outdb.db_commit();
                // Output is committed before input, so a failure between the two commits leaves
                // imported data whose initial entry is still unconsumed.
                indb.db_commit();
            }
            // if anything goes wrong: rollback, write error message
            catch (Exception e) {
                String error_msg = "Knowledge base: " + pkey.toString() + ",kbname:" + kbName + ",kbversion:" + kbVersion +
                        "!\nError in import of knowledge base" + "!\nData have not been imported!\n" + e;
                ExceptionLog.getInstance().exception(m_category, 500, e, error_msg);
                // Initial-load errors are counted and the loop carries on, so one bad knowledge
                // base does not stop the others.
                errorcount += 1;
                if (errorcount > 1) {
                    errorMessage += "; kbname:" + kbName + ",kbversion:" + kbVersion;
                } else {
                    errorMessage += "kbname:" + kbName + ",kbversion:" + kbVersion;
                }
                // The entry is marked as consumed again after the rollback, so a failing knowledge
                // base is not retried on the next run.
                outdb.db_rollback();
                indb.db_rollback();
                // consume ini table entry
                import_data.mark_as_consumed(pkey, C_SCEINIT_TABLE_NAME);
            }
        }

        // read delta tables into memory

        Iterator delta_kbs_enum = import_data.get_delta_kbs();
        while (delta_kbs_enum.hasNext()) {
            c_import_data.primary_key pkey = (c_import_data.primary_key) delta_kbs_enum.next();
            // Without a Receiver there is no filter, so every delta entry counts as selected.
            boolean isInFilterFile = true;

            try {
                // start transaction
                indb.db_start_trans();
                outdb.db_start_trans();

                // read single kb data
                c_kb_data_key_imp kb_data_key =
                        new c_kb_data_key_imp(import_data, pkey, C_SCEDELT_TABLE_NAME, logsys, client, pkey.get_kbid(), pkey.get_build());
                kb_data_key.set_storage_cfg(is_cfg);
                kbName = kb_data_key.get_kbname();
                kbVersion = kb_data_key.get_kbversion();

                if (listenerIsReceiver) {
                    // A filter result of 2 or more selects the knowledge base for import; lower
                    // values skip it.
                    isInFilterFile = (((Receiver) listener).getKBFilter().getAndUpdateKBInfo(kbName, kbVersion, pkey.get_kbid()) >= 2);
                    if (!isInFilterFile && m_location.beInfo())
                        m_category.logT(300, m_location, "Skip knowledge base data : " + pkey + " [ " + kbName + " , " + kbVersion + " ] ");
                }
                // Skipped entries get IGNORE, which keeps them out of both the import branch and
                // the inconsistency message.
                short delta_is_consistent = (isInFilterFile) ? import_data.delta_is_consistent(kb_data_key) : c_import_data.IGNORE;
                // Delete requests are always run, even when filtered out. Inserts only need the
                // filter. Updates also need a consistent delta.
                if (kb_data_key.get_operation().equalsIgnoreCase("DR") ||
                        (isInFilterFile &&
                                (kb_data_key.get_operation().equalsIgnoreCase("IR") ||
                                        delta_is_consistent == c_import_data.CONSISTENT))) {
                    // delta_is_consistent check: only for UR
                    c_kb_data_imp kb_import_data = new c_kb_data_imp(indb, kb_data_key);
                    m_category.logT(100, m_location, "Importing knowledge base data : " + pkey);
                    sce_storage.import_data(kb_data_key.get_kbid(), kb_import_data, listener);
                } else {
                    // An inconsistent delta is only logged; its entry is still consumed and
                    // committed below, so it is dropped, not retried.
                    if (delta_is_consistent != c_import_data.IGNORE) {
                        if (isInFilterFile) {
                            // inconsistent delta data found
                            if (delta_is_consistent == c_import_data.INCONSISTENT)
                                m_category.logT(500, m_location,
                                        "Inconsistent delta data: " + pkey + " have been ignored" +
                                        "\nOnly delta data satisfying the following rule can be imported:" +
                                        "\nbuild counter of import data - 1 = build data of existing knowledge base" +
                                        "\nReinitialize the existing knowledge base using initial import!");
                        }

                    }
                }
                // consume delta table entry
                import_data.mark_as_consumed(pkey, C_SCEDELT_TABLE_NAME);

                // commit
                outdb.db_commit();
                indb.db_commit();

                // Reports that more than one delta knowledge base arrived in the same run.
                if (delta_kbs_enum.hasNext())
                    m_category.logT(400, m_location, "More than one knowledge base is available for processing by the import manager during delta load.");
            }
            // if anything goes wrong: rollback, write error message
            catch (Exception e) {
                String error_msg = "Knowledge base: " + pkey.toString() +
                        "!\nError in import of knowledge base" + "!\nData have not been imported!\n" + e;
                ExceptionLog.getInstance().exception(m_category, 500, e, error_msg);
                outdb.db_rollback();
                indb.db_rollback();
                // consume delta table entry
                import_data.mark_as_consumed(pkey, C_SCEDELT_TABLE_NAME);
                // Unlike the initial load, a delta failure ends the whole import, so the remaining
                // deltas are not processed and no error event is fired.
                throw e;
            }
        }
        // only a Receiver can be told about the collected errors
        if (errorcount > 0 && listenerIsReceiver) {
            Receiver r = (Receiver) listener;
            Exception ex = new Exception(errorMessage);
            r.fireErrorEvent(ex);
        }
    }
}
