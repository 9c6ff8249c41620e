package com.sap.sxe.dbmt.imp.scedb;

import com.sap.sxe.db.column;
import com.sap.sxe.db.res;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.abap_db_type_adapter;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.xml.c_column_data_imp;

/**
 * Table data update implementation backed by a database result set.
 * 
 *
 */

public class c_table_data_update_imp extends c_table_data_imp implements i_table_data_update {

	private i_row_seq rows_;
	private  i_row_seq rows_to_insert_;
	private res resultSet; 
	


	public c_table_data_update_imp(i_table_data_seq owner, String tableName, boolean isVariantTable, table db_table, res resultSet) {  
	    super(owner, tableName);
	        	   
	    this.resultSet = resultSet;
	    this.is_variant_table_ = isVariantTable;
	    int ncols =0;
	    // An empty result set has no column metadata, so the columns come from the table
	    // definition instead.
	    if (!res.db_empty_results_p(resultSet)){
	    	ncols = resultSet.db_get_col_cnt();
	    }
	    else{
	    	ncols = db_table.get_columns().get_columns_count(); 
	    }
	    columns_ = new i_column_data[ncols];
	    column[] pkeys = db_table.get_primary_keys();  
	    
	    for (int i = 0 ; i < ncols;  i++) {
	    	column currentColumn = null;
			if (!res.db_empty_results_p(resultSet)){
				// Columns are looked up by name in result-set order, so columns_ follows the order
				// of the query.
				currentColumn = db_table.get_columns().get_column(resultSet.db_get_col_name(i));
			}
			else{
				// Table column positions count from 1.
				currentColumn = db_table.get_columns().get_column(i+1);
			}		
			String columnname = currentColumn.get_name();
			// The database type is converted to an ABAP type code and stored as its string form.
			String datatype =  String.valueOf(abap_db_type_adapter.map(currentColumn.get_data_type())); 
			int size = currentColumn.get_size();  
			boolean is_key = check_for_key(pkeys, currentColumn);
			boolean is_nullable = currentColumn.is_nullable();
			columns_[i] = new c_column_data_imp(
					tableName,
					columnname,
					datatype,
					size,
					is_key,
					is_nullable);
		}
	}


    public void add_external_column(i_column_data column) {
        // intentionally does nothing
    }



    public void add_external_value(i_value value) {
        // intentionally does nothing
    }



    /**
     * Returns the column delimiter.
     */
    public String get_column_delimiter() {
        return ";";
    }



    /**
     * Returns rows of this table data update object regardless of
     * operation kind.
     *
     * @return i_row_seq The rows of this table data update object.
     */
    public i_row_seq get_rows() {
    	 // Created once and then reused; since the sequence reads from the shared result set, rows
    	 // can be read only once.
    	 if (rows_ == null) {
    		 rows_  = new c_row_seq_imp(this, resultSet, false);
    	  }
          return rows_;
    }



    /**
     * Rows to be deleted are not supported; always returns null.
     *
     * @return i_row_seq null.
     */
    public i_row_seq get_rows_to_delete() {
        return null;
    }



    /**
     * Returns the rows to be inserted, read from the result set.
     *
     * @return i_row_seq The new rows in this table data update object.
     */
    public i_row_seq get_rows_to_insert() {
    	if (rows_to_insert_ == null) { 
    		// A second sequence over the same result set; reading rows through one of them
    		// consumes them for the other.
    		rows_to_insert_ = new c_row_seq_imp(this, resultSet, false);
    	}
        return rows_to_insert_;
    }



    /**
     * Rows to be updated are not supported; always returns null.
     *
     * @return i_row_seq null.
     */
    public i_row_seq get_rows_to_update() {
         return null;
    }

	/**
	 * Key columns are matched by name, with case-sensitive comparison.
	 */
	private boolean check_for_key(column[] keys, column colToCheck){
		for (int i = 0; i < keys.length; i++){
			if (keys[i].get_name().equals(colToCheck.get_name())){
				return true;
			} 
		}
		return false;
	}
}
