package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.ExceptionTypes;
import com.sap.sxe.sys.exc.SXEInternalError;
import com.sap.sxe.sys.seq.hashtable;

public class 

kbmtc_update_classic_kb extends kbmtc_utility
{

	protected static ILoggingHandle m_location = LoggingServiceFactory
	        .getLoggingHandle(kbmtc_update_classic_kb.class);

	protected static LocalizableCategory m_category = Categories
	        .getCategory("KB_LOADER");

    private     static i_table_data_seq         import_tables = null;

	private static void update_basic_class(int kb_id, i_kb_data kb_data)
	{
		i_table_data_update table1 = null;
		columns db_columns = null;

		m_category.logT(100, m_location, "Importing basic class data.");
        hashtable insert_material_unit = new hashtable();
        hashtable update_material_unit = new hashtable();
		// get data from SCEMAT and copy it to COMM_CFGMAT, keep also the 
        // base units of materials that are new/changed
		table1 = (i_table_data_update) import_tables.get_table_data("SCEMAT");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCEMAT         => BUFFER");
			m_category.logT(100, m_location, "SCEMAT         => COMM_CFGMAT");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGMAT");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row insert_row = row_iterator.next();
					insert_material_unit
					        .push(insert_row.get_value("OBJID"), insert_row.get_value("BASEUNIT"));
					xx_copy_scemat_cfgmat(0, "COMM_CFGMAT", insert_statement, insert_row);
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGMAT");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row update_row = row_iterator.next();
					update_material_unit
					        .push(update_row.get_value("OBJID"), update_row.get_value("BASEUNIT"));
					xx_copy_scemat_cfgmat(1, "COMM_CFGMAT", update_statement, update_row);
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGMAT");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scemat_cfgmat(2, "COMM_CFGMAT", delete_statement, row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}
		// get data from SCEOCLASS and copy it to COMM_CFGOCLASS; every row gets
		// a BASEUNIT bound: the material's base unit for object type 2, blanks otherwise
		table1 = (i_table_data_update) import_tables.get_table_data("SCEOCLASS");
		db_columns = database_tables_.get_table("COMM_CFGOCLASS").get_columns();
		if (table1 != null) {
			m_category.logT(100, m_location, "SCEOCLASS      => COMM_CFGOCLASS");
			m_category.logT(100, m_location, "BUFFER         => COMM_CFGOCLASS");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGOCLASS");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row insert_row = row_iterator.next();
					i_value obj_type = insert_row.get_value("OBJTYPE");
					if (obj_type.to_short() == 2) {
						column current_db_column = db_columns.get_column("BASEUNIT");
						i_value unit_value = (i_value) insert_material_unit.find(insert_row.get_value("OBJID"));
						x_bind_value(insert_statement, current_db_column, unit_value,
						        current_db_column.get_ordinal_position());
					} else {
						column current_db_column = db_columns.get_column("BASEUNIT");
						i_value unit_value = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3,
						        false, true, "   ");
						x_bind_value(insert_statement, current_db_column, unit_value,
						        current_db_column.get_ordinal_position());
					}
					xx_copy_sceoclass_cfgoclass(0, "COMM_CFGOCLASS", insert_statement,
					        insert_row);
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGOCLASS");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					i_row update_row = row_iterator.next();
					i_value obj_type = update_row.get_value("OBJTYPE");
					if (obj_type.to_short() == 2) {
						i_value obj_id = update_row.get_value("OBJID");
						i_value base_unit = null;
						i_value unit_value = (i_value) insert_material_unit.find(update_row
						        .get_value("OBJID"));
						if (unit_value != null) {
							base_unit = unit_value;
						} else {
							unit_value = (i_value) update_material_unit.find(update_row
							        .get_value("OBJID"));
							if (unit_value != null) {
								base_unit = unit_value;
							} else {
								// neither inserted nor updated: read the stored base unit
								sys_query_pair[] query = new sys_query_pair[] {
								        new sys_query_pair("MANDT", client_value_.to_string()),
								        new sys_query_pair("KBID", kbid_value_.to_int()),
								        new sys_query_pair("OBJID", obj_id.to_int()) };
								String[] projection = new String[] { "BASEUNIT" };
								res result = database_.db_read_table("COMM_CFGOCLASS", query,
								        projection);
								if (res.db_empty_results_p(result)) {
									throw new SXEInternalError(ExceptionTypes.ERROR,
									        "Missing base unit [CLASS:" + obj_id.to_int() + "]");
								}
								base_unit = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3,
								        false, true, result.db_get_row_element_string(0));
								result.db_finish();
							}
						}
						column current_db_column = db_columns.get_column("BASEUNIT");
						x_bind_value(update_statement, current_db_column, base_unit,
						        current_db_column.get_ordinal_position());
					} else {
						column current_db_column = db_columns.get_column("BASEUNIT");
						i_value unit_value = create_current_value("SCEOCLASS", "BASEUNIT", "CHAR", 3,
						        false, true, "   ");
						x_bind_value(update_statement, current_db_column, unit_value,
						        current_db_column.get_ordinal_position());
					}
					xx_copy_sceoclass_cfgoclass(1, "COMM_CFGOCLASS", update_statement,
					        update_row);
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGOCLASS");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_sceoclass_cfgoclass(2, "COMM_CFGOCLASS", delete_statement,
					        row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		// get data from SCEOCLTX and copy it to COMM_CFGOCLTX
		table1 = (i_table_data_update) import_tables.get_table_data("SCEOCLTX");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCEOCLTX        => COMM_CFGOCLTX");
			x_insert_rows(table1);
			x_update_rows(table1);
			x_delete_rows(table1);
		}

		// get data from SCETABFUN and copy it to COMM_CFGTABFUN
		table1 = (i_table_data_update) import_tables.get_table_data("SCETABFUN");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCETABFUN      => COMM_CFGTABFUN");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGTABFUN");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scetabfun_cfgtabfun(0, "COMM_CFGTABFUN", insert_statement,
					        row_iterator.next());
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGTABFUN");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scetabfun_cfgtabfun(1, "COMM_CFGTABFUN", update_statement,
					        row_iterator.next());
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGTABFUN");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scetabfun_cfgtabfun(2, "COMM_CFGTABFUN", delete_statement,
					        row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		// get data from SCESUPER and copy it to COMM_CFGSUPER
		table1 = (i_table_data_update) import_tables.get_table_data("SCESUPER");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCESUPER       => COMM_CFGSUPER");
			i_row_seq insert_rows = table1.get_rows_to_insert();
			if (insert_rows != null) {
				prepared_statement insert_statement = prepare_insert_statement("COMM_CFGSUPER");
				i_row_iterator row_iterator = insert_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scesuper_cfgsuper(0, "COMM_CFGSUPER", insert_statement,
					        row_iterator.next());
					insert_statement.execute_update();
				}
				try {
					insert_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq update_rows = table1.get_rows_to_update();
			if (update_rows != null) {
				prepared_statement update_statement = prepare_update_statement("COMM_CFGSUPER");
				i_row_iterator row_iterator = update_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scesuper_cfgsuper(1, "COMM_CFGSUPER", update_statement,
					        row_iterator.next());
					update_statement.execute_update();
				}
				try {
					update_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
			i_row_seq delete_rows = table1.get_rows_to_delete();
			if (delete_rows != null) {
				prepared_statement delete_statement = prepare_delete_statement("COMM_CFGSUPER");
				i_row_iterator row_iterator = delete_rows.row_iterator(0);
				while (row_iterator.hasNext()) {
					xx_copy_scesuper_cfgsuper(2, "COMM_CFGSUPER", delete_statement,
					        row_iterator.next());
					delete_statement.execute_update();
				}
				try {
					delete_statement.close();
				} catch (Exception e) {
					m_category.logT(500, m_location, "Exception while closing statement: " + e);
				}
			}
		}

		// get data from SCECLPREC and copy it to COMM_CFGCLPREC
		// the order is first insert*, update*, delete*!
		table1 = (i_table_data_update) import_tables.get_table_data("SCECLPREC");
		if (table1 != null) {
			m_category.logT(100, m_location, "SCECLPREC      => COMM_CFGCLPREC");
			x_insert_rows(table1);
			x_update_rows(table1);
			x_delete_rows(table1);
		}
	}

}
