package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

public class kbmtc_update_classic_kb extends kbmtc_utility
{
    private static boolean xx_copy_scedepcom_cfgdepcom(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of TERMID column
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of TYPE column
            current_db_column = db_columns.get_column("TYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of OPERATOR column
            current_db_column = db_columns.get_column("OPERATOR");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of ARG1 column
            current_db_column = db_columns.get_column("ARG1");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of ARG2 column
            current_db_column = db_columns.get_column("ARG2");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of TERMID column
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of TERMID column
            current_db_column = db_columns.get_column("TERMID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean xx_copy_scedepdnn_cfgdepdnn(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DNNTYPE column
            current_db_column = db_columns.get_column("DNNTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of L_PREDN column
            current_db_column = db_columns.get_column("L_PREDN");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of R_PREDN column
            current_db_column = db_columns.get_column("R_PREDN");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean xx_copy_scedepspn_cfgdepspn(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of SPNID column
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CLASS1ID column
            current_db_column = db_columns.get_column("CLASS1ID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CLASS2ID column
            current_db_column = db_columns.get_column("CLASS2ID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of SP column
            current_db_column = db_columns.get_column("SP");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of SPTYPE column
            current_db_column = db_columns.get_column("SPTYPE");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

            // set the value of CLASS1KBID column
            current_db_column = db_columns.get_column("CLASS1KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of CLASS2KBID column
            current_db_column = db_columns.get_column("CLASS2KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of SPKBID column
            current_db_column = db_columns.get_column("SPKBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of SPNID column
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of SPNID column
            current_db_column = db_columns.get_column("SPNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of STATNR column
            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean xx_copy_scedeppat_scedeppat(int type,
                                                       String table_name,
                                                       prepared_statement statement,
                                                       i_row current_row)
    {
        table db_table = database_tables_.get_table(table_name);
        columns db_columns = db_table.get_columns();
        column current_db_column = null;
        i_value current_value = null;

        if ((type == 0) || (type == 1))
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, client_value_,
                         current_db_column.get_ordinal_position());

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DEPID column
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of PT_VARICNT column
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of DNNID column
            current_db_column = db_columns.get_column("DNNID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of CODEIDX column
            current_db_column = db_columns.get_column("CODEIDX");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of PRIO column
            current_db_column = db_columns.get_column("PRIO");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

            // set the value of NETSTATNR column
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

            // set the value of DEPSTATNR column
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
        }
        if (type == 1)
        {
            int column_count = get_legal_columns_count(db_columns);

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPID column
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of PT_VARICNT column
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of NETSTATNR column
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPSTATNR column
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if (type == 2)
        {
            int column_count = 0;

            // set the value of MANDT column
            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table, current_db_column))
            {
                x_bind_value(statement, current_db_column, client_value_,
                             column_count + current_db_column.get_ordinal_position());
            }
            else
            {
                column_count--;
            }

            // set the value of KBID column
            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

            // set the value of NETID column
            current_db_column = db_columns.get_column("NETID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPID column
            current_db_column = db_columns.get_column("DEPID");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of PT_VARICNT column
            current_db_column = db_columns.get_column("PT_VARICNT");
            current_value = get_current_value(current_db_column, current_row);
            x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

            // set the value of NETSTATNR column
            current_db_column = db_columns.get_column("NETSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

            // set the value of DEPSTATNR column
            current_db_column = db_columns.get_column("DEPSTATNR");
            x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
        }
        if ((type == 0) || (type == 1) || (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
