package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

/*
 * Helper methods that bind column values to a prepared statement for the classic
 * knowledge base update, one method per configuration table, each handling three
 * statement variants (type 0, 1 and 2).
 */
public class kbmtc_update_classic_kb extends kbmtc_utility {

	private static boolean xx_copy_scemat_cfgmat(int type, String p_source_tabname, prepared_statement ps, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(ps, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(ps, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(ps, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("MATTYPE");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(ps, current_db_column, current_value, current_db_column.get_ordinal_position());			
		}
		
		if (type == 1) {
			
			// key columns follow the value columns; a non-key client column shifts them back by one
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, db_columns.get_column("MANDT"))) {
				x_bind_value(ps, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(ps, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(ps, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(ps, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(ps, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(ps, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}
	
	private static boolean xx_copy_sceoclass_cfgoclass(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJTYPE");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CLASSTYPE");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("OBJNAME");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("STATUSID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("OBJGUID");
			x_bind_value(p_statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scetabfun_cfgtabfun(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("ALTNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("POSNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());			
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("ALTNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
				
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("ALTNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
				
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scesuper_cfgsuper(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUPOBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUBOBJID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("POSNR");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("SUPOBJKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUPOBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("SUBOBJID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("SUPOBJKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("SUPOBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("SUBOBJID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("SUPOBJKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scehascha_cfghascha(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CLASSIFREL");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CONFIGRELEV");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

	private static boolean xx_copy_scehascha_cfgclfac(int type, String p_source_tabname, prepared_statement p_statement, i_row current_row) {
		
		table db_table = database_tables_.get_table(p_source_tabname);
		columns db_columns = db_table.get_columns();
		
		column current_db_column = null;
		i_value current_value = null;
		
		if (type == 0 || type == 1) {
			
			current_db_column = db_columns.get_column("MANDT");
			x_bind_value(p_statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("REQUIRED");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("NOSEARCH");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARKBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("STATNR");
			x_bind_value(p_statement, current_db_column, C_INITIAL_STATUS, current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("ECMNR");
			x_bind_value(p_statement, current_db_column, C_INITIAL_ECMN, current_db_column.get_ordinal_position());
		}
		
		if (type == 1) {
			
			int column_count = get_legal_columns_count(db_columns);

			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("STATNR");
			x_bind_value(p_statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());
		}

		if (type == 2) {
			
			int column_count = 0;
	
			current_db_column = db_columns.get_column("MANDT");	
			if (is_key_column(db_table, current_db_column)) {
				x_bind_value(p_statement, current_db_column, client_value_, column_count + current_db_column.get_ordinal_position());
			}
			else {
				column_count--;
			}
												
			current_db_column = db_columns.get_column("KBID");
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());
			
			current_db_column = db_columns.get_column("OBJID");
			current_value = get_current_value(current_db_column, current_row);
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			
			
			current_db_column = db_columns.get_column("CHARID");			
			current_value = get_current_value(current_db_column, current_row);					
			x_bind_value(p_statement, current_db_column, current_value, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("CHARKBID");			
			x_bind_value(p_statement, current_db_column, kbid_value_, column_count + current_db_column.get_ordinal_position());			

			current_db_column = db_columns.get_column("STATNR");			
			x_bind_value(p_statement, current_db_column, C_INITIAL_STATUS, column_count + current_db_column.get_ordinal_position());		
		}
		
		if (type == 0 || type == 1 || type == 2 ) {
			return true; 
		}
		else {
			return false;
		}		
	}

}
