package com.sap.sce.kbmt;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.db.kbmtc_storage;
import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.scedb.c_import_data;
import com.sap.sxe.dbmt.imp.scedb.c_kb_data_imp;
import com.sap.sxe.dbmt.imp.scedb.c_scedb_kb_data_key_imp;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.ExceptionLog;

import java.util.Iterator;

/**
 * Class <code>kbmtc_import_manager_scedb</code> copies the knowledge bases of a database holding
 * the older SCE* tables (SCEKB ...) into a sce_db. It is loaded by name from
 * <code>com.sap.sxe.dbmt.imp.scedb.c_import_manager.kb_update</code>.
 */
public class kbmtc_import_manager_scedb {

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_import_manager_scedb.class);
    protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");

    /**
     * @param indb   database with the SCE* tables
     * @param outdb  target database (BOMT)
     * @param client client where the data should be imported
     */
    public static void kb_import(db indb, db outdb, String client) {
        c_import_data import_data = new c_import_data(indb, outdb, client);
        kbmtc_storage sce_storage = new kbmtc_storage(outdb, 10);

        Iterator initial_kbs = import_data.get_initial_kbs();
        while (initial_kbs.hasNext()) {
            a_import_data.primary_key pkey = (a_import_data.primary_key) initial_kbs.next();
            try {
                // Only the output database is put in a transaction; the input tables are only read
                // and nothing is marked consumed.
                outdb.db_start_trans();
                c_scedb_kb_data_key_imp kb_data_key =
                        new c_scedb_kb_data_key_imp(import_data, pkey, "SCEKB", client, 0, pkey.get_build());
                c_kb_data_imp kb_import_data = new c_kb_data_imp(kb_data_key);
                m_category.logT(100, m_location, "Importing knowledge base data : " + pkey);
                sce_storage.import_data(kb_data_key.get_kbid(), kb_import_data, null);
                outdb.db_commit();
            }
            catch (Exception e) {
                ExceptionLog.getInstance().exception(m_category, 500, e, "Knowledge base: " + pkey.toString() +
                        "!\nError in import of knowledge base" + "!\nData have not been imported!\n" + e);
                // The rollback covers this knowledge base only, and the loop goes on with the next
                // one. This import has no delta or deletion phase.
                outdb.db_rollback();
            }
        }
    }
}
