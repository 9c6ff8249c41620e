package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

 //=================================================================================//

public class kbmtc_update_classic_kb extends kbmtc_utility
{

 //------------------------------------------------------------------------------------------------------------//
 // Implementation
 //------------------------------------------------------------------------------------------------------------//

 // type: 0 = insert, 1 = update, 2 = update of missing values

 private static boolean xx_copy_scehaspart_cfgclpart(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("POSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("POSMIN");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSMAX");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ALTGROUPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("CONGROUPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSNR");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SALESRELEV");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("PRTOBJKBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("QUANTITY");
         x_bind_value(statement, current_db_column, C_INITIAL_QUANTITY, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATUSID");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         // value transfered from classic KB
         current_db_column = db_columns.get_column("FIXQTY");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
     }
     
     if (type == 2)
     {
         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("POSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_scedep_cfgdep(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("DEPNAME");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPTYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("NETID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATUSID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ECMNR");
         x_bind_value(statement, current_db_column, C_INITIAL_ECMN, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("PRIO");
         x_bind_value(statement, current_db_column, C_INITIAL_PRIO, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("BLOBTYPE");
         x_bind_value(statement, current_db_column, C_BLOB_TYPE_EMPTY, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_scedepdep_cfgdepdep(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("DEPID_A");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID_B");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR_A");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_B");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_A");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_B");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_A");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_B");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_A");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID_B");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_A");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR_B");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_scedepsrc_cfgdepsrc(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SECTIONNO");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("LINE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
     }

     // set values requiring parameters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SECTIONNO");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("SECTIONNO");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("LINEID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

 private static boolean xx_copy_sceclacom_cfgclacom(int type, String table_name, prepared_statement statement, i_row current_row)
 {
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     column current_db_column = null;
     i_value current_value = null;

     // set values not requiring parameters by generated statements
     // -----------------------------------------------------------
     if ((type == 0) || (type == 1)) {
         // for columns of primary key
         current_db_column = db_columns.get_column("MANDT");
         x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
         
         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TERMID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with values transfered from classic to new KB
         current_db_column = db_columns.get_column("TYPE");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("OPERATOR");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ARG1");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("ARG2");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());

         // columns with initial values
         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
     }

     // set values requiring paramaters by generated statements
     // -------------------------------------------------------
     if (type == 1)
     {

         int column_count = get_legal_columns_count(db_columns);

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement,  current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement,  current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TERMID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if (type == 2)
     {

         int column_count = 0;

         // Set primary key columns
         current_db_column = db_columns.get_column("MANDT");
         if (is_key_column(db_table, current_db_column))
             x_bind_value(statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
		 else column_count--;

         current_db_column = db_columns.get_column("KBID");
         x_bind_value(statement, current_db_column, kbid_value_,   column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("DEPID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("TERMID");
         current_value = get_current_value(current_db_column, current_row);
         x_bind_value(statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());

         current_db_column = db_columns.get_column("STATNR");
         x_bind_value(statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
     }

     if ((type != 0) &&
         (type != 1) &&
         (type != 2))
     	return (false);
     else
     	return (true);
 }

}

//=================================================================================//
