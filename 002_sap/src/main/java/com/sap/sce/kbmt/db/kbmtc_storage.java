/*
 * Routes one knowledge base's import data to the insert, update or delete routine that matches its
 * storage kind and operation code, all against the database given at construction. The constructor
 * requires a database with a resolvable current schema. import_data then chooses by get_storage (0
 * or 1) and by the operation IR, UR or DR, compared ignoring case. After each routine returns, it
 * tells the optional listener that the key was updated or deleted.
 */
package com.sap.sce.kbmt.db;

import com.sap.sce.kbmt.db.crm.kbmtc_insert_config_kb;
import com.sap.sce.kbmt.kbmtc_import_listener;
import com.sap.sce.kbrt.kbrti_db_constants;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.schema;
import com.sap.sxe.dbmt.i_import_listener;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.seq.vector;

import java.util.Hashtable;

public class kbmtc_storage implements kbrti_db_constants {

    private int download_type_;
    public static Hashtable c_column_mapping = new Hashtable(2);
    private db xdb_;
    private schema schema_ = null;
    private vector listeners_ = new vector();

    /**
     * Fails fast: a null db raises exc_illegal_type_arg and a missing current schema raises
     * exc_database_error, so a constructed instance holds both.
     */
    public kbmtc_storage(db xdb, int download_type) {
        // determine schema to be used
        if (xdb == null)
            throw new exc_illegal_type_arg("Invalid parameter value null found for db in the constructor of c_sce_storage!");
        xdb_ = xdb;
        conn connection = xdb_.db_get_connection();
        schema_ = connection.db_get_current_schema();
        if (schema_ == null)
            throw new exc_database_error("Cannot determine current schema in constructor of c_sce_storage!");

        // Passed on only to the classic insert routine.
        download_type_ = download_type;
    }

    public void add_import_listener(i_import_listener listener) {
        listeners_.push(listener);
    }

    public void remove_import_listener(i_import_listener listener) {
        listeners_.delete(listener);
    }

    /**
     * Inserts, updates or deletes knowledge base data in the sce tables of the database.
     */
    public void import_data(int kb_id, i_kb_data kb_data, kbmtc_import_listener listener) {

        if (kb_data == null)
            throw new exc_illegal_type_arg("Invalid parameter value null found for i_kb_data in kbmtc_storage.import_data(int kb_id, i_kb_data kb_data)!");

        i_table_data_seq tables = kb_data.get_tables();
        // A kb_data without tables is skipped silently, and no listener is notified.
        if (tables == null) return;

        // storage 0: classic, storage 1: configuration
        if (kb_data.get_storage() == 0) {
            // Storage 0 uses the classic routines, and only its insert also receives the download
            // type. Because the comparison ignores case, an operation of "ir" matches IR.
            if (kb_data.get_operation().equalsIgnoreCase("IR")) {
                kbmtc_insert_classic_kb.insert_classic_kb(xdb_, kb_id, kb_data, download_type_);
                // The listener is told only after the routine returns, so if the routine throws,
                // no notification is sent.
                if (listener != null) listener.updated(kb_data.get_key());
            } else if (kb_data.get_operation().equalsIgnoreCase("UR")) {
                kbmtc_update_classic_kb.update_classic_kb(xdb_, kb_id, kb_data);
                if (listener != null) listener.updated(kb_data.get_key());
            } else if (kb_data.get_operation().equalsIgnoreCase("DR")) {
                // Deletion is the same for both storages: it removes every row keyed by the client
                // and kb_id.
                kbmtc_delete_kb.delete_kb(xdb_, kb_data.get_key().get_client(), kb_id);
                if (listener != null) listener.deleted(kb_data.get_key());
            } else
                throw new exc_inconsistent_database("Unknown operation identifier for import data!");
        } else if (kb_data.get_storage() == 1) {
            // Storage 1 uses the configuration insert and update routines. A storage value other
            // than 0 or 1 matches neither branch, so nothing happens and no exception is raised.
            if (kb_data.get_operation().equalsIgnoreCase("IR")) {
                kbmtc_insert_config_kb.insert_config_kb(xdb_, kb_id, kb_data);
                if (listener != null) listener.updated(kb_data.get_key());
            } else if (kb_data.get_operation().equalsIgnoreCase("UR")) {
                kbmtc_update_config_kb.update_config_kb(xdb_, kb_id, kb_data);
                if (listener != null) listener.updated(kb_data.get_key());
            } else if (kb_data.get_operation().equalsIgnoreCase("DR")) {
                kbmtc_delete_kb.delete_kb(xdb_, kb_data.get_key().get_client(), kb_id);
                if (listener != null) listener.deleted(kb_data.get_key());
            } else
                throw new exc_inconsistent_database("Unknown operation identifier for import data!");
        }

    }

}
