/*
 * Imports knowledge bases from XML files in a directory into a target database, using one
 * transaction per knowledge base. Each initial KB listed by c_file_import_data is wrapped in a key
 * and data object and handed to kbmtc_storage with no listener. A failure rolls back only that KB
 * and is logged, and its name and version are added to a combined message. After the loop, one
 * exception carrying that message is thrown if any KB failed. The second kb_import and main open
 * the database from connection details and then call the first.
 */
package com.sap.sce.kbmt;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sce.kbmt.db.kbmtc_storage;
import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.imp.xml.file.c_file_import_data;
import com.sap.sxe.dbmt.imp.xml.file.c_file_kb_data_imp;
import com.sap.sxe.dbmt.imp.xml.file.c_file_kb_data_key_imp;
import com.sap.sxe.log.Categories;
import com.sap.sxe.log.ExceptionLog;

import java.util.Iterator;

public class kbmtc_import_manager_xml_file {

    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(kbmtc_import_manager_xml_file.class);
    protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");

    /**
     * @param path   path of the XML files
     * @param outdb  target database
     * @param client client where the data should be imported
     */
    public static void kb_import(String path, db outdb, String client) throws Exception {
        // errorcount decides both the separator used in errorMessage and whether the final
        // exception is thrown.
        int errorcount = 0;
        String errorMessage = "Error in import of knowledge base ";
        // These are overwritten only when a key is read, so the error message shows the values
        // from the most recent KB whose key was read.
        String kbName = "";
        String kbVersion = "";

        // read ini table into memory
        c_file_import_data import_data = new c_file_import_data(path, outdb);
        kbmtc_storage sce_storage = new kbmtc_storage(outdb, 10);

        Iterator initial_kbs = import_data.get_initial_kbs();
        while (initial_kbs.hasNext()) {
            c_file_import_data.primary_key pkey = (c_file_import_data.primary_key) initial_kbs.next();
            // Each KB has its own transaction, so a failure undoes only that KB while earlier
            // commits stay and the loop goes on to the next.
            try {
                // start transaction
                outdb.db_start_trans();

                // read single kb data
                c_file_kb_data_key_imp kb_data_key =
                        new c_file_kb_data_key_imp(import_data, pkey, null, pkey.get_logsys(), client, pkey.get_kbid(), pkey.get_build());
                // No source database is passed, so the data object depends only on the key.
                i_kb_data kb_import_data = new c_file_kb_data_imp(null, kb_data_key);
                m_category.logT(100, m_location, "Importing knowledge base data : " + pkey);
                if (kb_import_data != null && kb_import_data.get_key() != null) {
                    kbName = kb_import_data.get_key().get_kbname();
                    kbVersion = kb_import_data.get_key().get_kbversion();
                }
                // change data to DB
                sce_storage.import_data(kb_data_key.get_kbid(), kb_import_data, null);

                // commit
                outdb.db_commit();
            }
            // if anything goes wrong: rollback, write error message
            catch (Exception e) {
                String error_msg = "Knowledge base: " + pkey.toString() +
                        "!\nError in import of knowledge base" + "!\nData have not been imported!\n" + e;
                ExceptionLog.getInstance().exception(m_category, 500, e, error_msg);
                errorcount += 1;
                // The first failure appends "kbname:A,kbversion:1" directly, and later ones are
                // prefixed with "; ". Two failures give "Error in import of knowledge base
                // kbname:A,kbversion:1; kbname:B,kbversion:2".
                if (errorcount > 1) {
                    errorMessage += "; kbname:" + kbName + ",kbversion:" + kbVersion;
                } else {
                    errorMessage += "kbname:" + kbName + ",kbversion:" + kbVersion;
                }
                outdb.db_rollback();
            }
        }
        // The success line is logged even when some KBs failed, and in that case the error line
        // and the exception follow.
        m_location.infoT("[SUCCESS] Import KB from XML files in " + path);
        // Throwing only after the loop lets every KB be attempted before the caller learns of any
        // failure.
        if (errorcount > 0) {
            Exception ex = new Exception(errorMessage);
            m_location.catching(ex);
            m_location.infoT("[ERROR] Import KB from XML file in " + path);
            throw ex;
        }
    }


    public static void kb_import(final String pathXML, final String urlDB, final String userDB, final String passwordDB,
                                 final String driverClassDB, final String targetClient) throws Exception {
        // Opens its own connection and force-closes it afterwards, also when the import throws.
        db outDb = db.db_open(urlDB, userDB, passwordDB, driverClassDB);
        try {
            kb_import(pathXML, outDb, targetClient);
        } finally {
            if (outDb != null) {
                try {
                    // A short pause before the forced close. Interruption or any other Throwable
                    // here is ignored, so the close still runs.
                    Thread.sleep(100L);
                }
                catch (final Throwable e) {
                }
                // Runs in finally, so the connection is closed whether the import succeeded or
                // threw.
                outDb.db_close_forced();
            }
        }
    }

    public static void main(String[] args) {
        // first parm is path of XML files
        // second to fifths parm is db connection data

        String path = args[0];

        try {
            // The optional sixth argument is the target client and defaults to "000" when absent.
            kb_import(path, db.db_open(args[1], args[2], args[3], args[4]), (args.length > 5) ? args[5] : "000");
        } catch (Exception e) {
            // Any import failure, including the combined error, is printed rather than rethrown,
            // so main returns normally.
            e.printStackTrace();
        }
    }
}
