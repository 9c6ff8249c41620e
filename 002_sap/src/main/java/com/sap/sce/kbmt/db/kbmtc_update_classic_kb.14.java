package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

// Static helpers that bind column values into prepared statements for several KB tables,
// choosing the columns by copy type (0, 1 or 2).
public class kbmtc_update_classic_kb extends kbmtc_utility {

   private static boolean xx_copy_scedepvar_scedepvar(int type,
                                                      String table_name,
                                                      prepared_statement statement,
                                                      i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SPTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("IOFLAG");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         // key parameters follow the column parameters
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPSTATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_sceprof_cfgprof(int type,
                                                  String table_name,
                                                  prepared_statement statement,
                                                  i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PROFNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("UINAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PROFNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PROFNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_scevacond_cfgvacond(int type,
                                                      String table_name,
                                                      prepared_statement statement,
                                                      i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("VARCOND");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SYMBOLID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CHARKBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_scelngtx_cfglngtx(int type,
                                                    String table_name,
                                                    prepared_statement statement,
                                                    i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LTXTTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LANGUAGEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TEXTFORM");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TEXTLINE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LTXTTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LANGUAGEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LTXTTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LANGUAGEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OBJTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }

   private static boolean xx_copy_scecusd_cfgcusd(int type,
                                                  String table_name,
                                                  prepared_statement statement,
                                                  i_row current_row) {
      table db_table = database_tables_.get_table(table_name);
      columns db_columns = db_table.get_columns();

      column current_db_column = null;
      i_value current_value = null;

      if (type == 0 ||
          type == 1) {
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DSINT");
         i_value group_did = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_did, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("GRINT");
         i_value group_id = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_id, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("COUNTER");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("COMP");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NAME");
         x_bind_value(statement, current_db_column, C_INITIAL_NAME, current_db_column.get_ordinal_position());
      }

      if (type == 1) {
         int column_count = get_legal_columns_count(db_columns);

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DSINT");
         i_value group_did = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_did, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("GRINT");
         i_value group_id = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_id, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 2) {
         int column_count = 0;

         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column)) {
            x_bind_value(statement, current_db_column, client_value_,
                         column_count + current_db_column.get_ordinal_position());
         } else {
            column_count = column_count - 1;
         }

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DSINT");
         i_value group_did = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_did, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("GRINT");
         i_value group_id = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, group_id, column_count + current_db_column.get_ordinal_position());
      }

      if (type == 0 ||
          type == 2 ||
          type == 1) {
         return true;
      } else {
         return false;
      }
   }
}
