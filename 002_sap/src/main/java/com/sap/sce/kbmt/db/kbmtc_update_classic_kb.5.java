package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.log.Categories;

// Update routines that apply imported dependency, compilate, profile and control data to the
// classic knowledge base tables, copying inserted, updated and deleted rows through prepared
// statements or shared helpers.
public class kbmtc_update_classic_kb extends kbmtc_utility
{
    /* Tracing location of this class */
    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(com.sap.sce.kbmt.db.kbmtc_update_classic_kb.class);
    protected static LocalizableCategory m_category = Categories.getCategory("KB_LOADER");

    private static i_table_data_seq import_tables = null;

    //-----------------------------------------------------------------------------
    // update_dependency
    //-----------------------------------------------------------------------------

    private static void update_dependency(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCEDEP/CFGDEP
        table = (i_table_data_update)import_tables.get_table_data("SCEDEP");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEP");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedep_cfgdep(0, "COMM_CFGDEP", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEP");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedep_cfgdep(1, "COMM_CFGDEP", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEP");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedep_cfgdep(2, "COMM_CFGDEP", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEOBJDEP
        table = (i_table_data_update)import_tables.get_table_data("SCEOBJDEP");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCEDEPDEP/CFGDEPDEP
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPDEP");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPDEP");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdep_cfgdepdep(0, "COMM_CFGDEPDEP", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPDEP");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdep_cfgdepdep(1, "COMM_CFGDEPDEP", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPDEP");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdep_cfgdepdep(2, "COMM_CFGDEPDEP", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPTX
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPTX");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCEDEPSRC/CFGDEPSRC
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPSRC");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPSRC");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepsrc_cfgdepsrc(0, "COMM_CFGDEPSRC", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPSRC");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepsrc_cfgdepsrc(1, "COMM_CFGDEPSRC", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPSRC");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepsrc_cfgdepsrc(2, "COMM_CFGDEPSRC", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

    }

    //-----------------------------------------------------------------------------
    // update_compilate
    //-----------------------------------------------------------------------------

    private static void update_compilate(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCECLACOM/CFGCLACOM
        table = (i_table_data_update)import_tables.get_table_data("SCECLACOM");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGCLACOM");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceclacom_cfgclacom(0, "COMM_CFGCLACOM", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGCLACOM");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceclacom_cfgclacom(1, "COMM_CFGCLACOM", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGCLACOM");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceclacom_cfgclacom(2, "COMM_CFGCLACOM", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPCOM/CFGDEPCOM
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPCOM");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPCOM");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepcom_cfgdepcom(0, "COMM_CFGDEPCOM", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPCOM");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepcom_cfgdepcom(1, "COMM_CFGDEPCOM", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPCOM");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepcom_cfgdepcom(2, "COMM_CFGDEPCOM", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPDNN/CFGDEPDNN
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPDNN");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPDNN");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdnn_cfgdepdnn(0, "COMM_CFGDEPDNN", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPDNN");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdnn_cfgdepdnn(1, "COMM_CFGDEPDNN", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPDNN");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepdnn_cfgdepdnn(2, "COMM_CFGDEPDNN", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPSPN/CFGDEPSPN
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPSPN");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPSPN");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepspn_cfgdepspn(0, "COMM_CFGDEPSPN", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPSPN");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepspn_cfgdepspn(1, "COMM_CFGDEPSPN", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPSPN");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepspn_cfgdepspn(2, "COMM_CFGDEPSPN", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPPAT/CFGDEPPAT
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPPAT");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPPAT");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedeppat_scedeppat(0, "COMM_CFGDEPPAT", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPPAT");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedeppat_scedeppat(1, "COMM_CFGDEPPAT", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPPAT");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedeppat_scedeppat(2, "COMM_CFGDEPPAT", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEDEPVAR/CFGDEPVAR
        table = (i_table_data_update)import_tables.get_table_data("SCEDEPVAR");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGDEPVAR");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepvar_scedepvar(0, "COMM_CFGDEPVAR", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGDEPVAR");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepvar_scedepvar(1, "COMM_CFGDEPVAR", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGDEPVAR");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_scedepvar_scedepvar(2, "COMM_CFGDEPVAR", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

    }

    //-----------------------------------------------------------------------------
    // update_profile
    //-----------------------------------------------------------------------------

    private static void update_profile(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCEPROF/CFGPROF
        table = (i_table_data_update)import_tables.get_table_data("SCEPROF");
        if (table != null)
        {
            i_row_seq insert_rows = table.get_rows_to_insert();
            if (insert_rows != null)
            {
                prepared_statement insert_statement = prepare_insert_statement("COMM_CFGPROF");

                i_row_iterator row_iterator = insert_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceprof_cfgprof(0, "COMM_CFGPROF", insert_statement, row_iterator.next());
                    insert_statement.execute_update();
                }
                try {insert_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq update_rows = table.get_rows_to_update();
            if (update_rows != null)
            {
                prepared_statement update_statement = prepare_update_statement("COMM_CFGPROF");

                i_row_iterator row_iterator = update_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceprof_cfgprof(1, "COMM_CFGPROF", update_statement, row_iterator.next());
                    update_statement.execute_update();
                }
                try {update_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }

            i_row_seq delete_rows = table.get_rows_to_delete();
            if (delete_rows != null)
            {
                prepared_statement delete_statement = prepare_delete_statement("COMM_CFGPROF");

                i_row_iterator row_iterator = delete_rows.row_iterator(0);
                while (row_iterator.hasNext())
                {
                    xx_copy_sceprof_cfgprof(2, "COMM_CFGPROF", delete_statement, row_iterator.next());
                    delete_statement.execute_update();
                }
                try {delete_statement.close();} catch(Exception ex) {m_category.logT(500, m_location, "Exception while closing statement: " + ex);}
            }
        }

        // SCEPROFTX
        table = (i_table_data_update)import_tables.get_table_data("SCEPROFTX");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCECONFPR
        table = (i_table_data_update)import_tables.get_table_data("SCECONFPR");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

    }

    //-----------------------------------------------------------------------------
    // update_control
    //-----------------------------------------------------------------------------

    private static void update_control(
         int                 kb_id,
         i_kb_data           kb_data)
    {
        i_table_data_update table    = null;

        // SCECNT
        table = (i_table_data_update)import_tables.get_table_data("SCECNT");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCECNTTX
        table = (i_table_data_update)import_tables.get_table_data("SCECNTTX");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

        // SCECNTDEP
        table = (i_table_data_update)import_tables.get_table_data("SCECNTDEP");
        if (table != null)
        {
            x_insert_rows(table);
            x_update_rows(table);
            x_delete_rows(table);
        }

    }
}
