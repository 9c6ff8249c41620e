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

/**
 *  This class is used for updating a classic knowledge base in the
 *  database.
 */
public class kbmtc_update_classic_kb extends kbmtc_utility {
	// The logging object to use
    protected static ILoggingHandle m_location                  
        = LoggingServiceFactory.getLoggingHandle( kbmtc_update_classic_kb.class );
    
    // The category to use
    protected static LocalizableCategory      m_category 
        = Categories.getCategory( "KB_LOADER" );
    
    private static  i_table_data_seq        import_tables = null;
    //  ----------------------------------------------------------------------
    /**
     *  The function updates the screen design into the table tables
     */
    private static void    update_screen_design(int kb_id, i_kb_data kb_data)
    {
        i_table_data_update  current_table = null;
        columns        db_columns_cusdu = null;
        
        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUHD" );

        if (current_table != null) {
            x_insert_rows( current_table );
            x_update_rows (current_table );
            x_delete_rows (current_table );
        }
        
        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUSD" );
	
        db_columns_cusdu = database_tables_.get_table( "COMM_CFGCUSDU" ).get_columns();

        if (current_table != null) {
            i_row_seq rows = current_table.get_rows_to_insert();
		
            if (rows != null) {
                //  Set up the insert into the CFGCUSD and CFGCUSDU
                prepared_statement s_insert_cusd = prepare_insert_statement( "COMM_CFGCUSD" );
                prepared_statement s_insert_cusdu = prepare_insert_statement( "COMM_CFGCUSDU" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    xx_copy_scecusd_cfgcusd( 0, "COMM_CFGCUSD", s_insert_cusd, row );
                    s_insert_cusd.execute_update();

                    column db_column_usage = db_columns_cusdu.get_column( "KB_USAGE" );
                    column db_column_ui = db_columns_cusdu.get_column( "UI" );
                    column db_column_pr = db_columns_cusdu.get_column( "PR" );

                    i_value value_ui = row.get_value( "S_SALES" );
                    i_value value_pr = row.get_value( "S_P_SALES" );

                    if (value_ui.equals(  C_BOOLEAN_TRUE)
                        || value_pr.equals(  C_BOOLEAN_TRUE)) {
                        x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                        xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                        s_insert_cusdu.execute_update();
                    }

                    value_ui = row.get_value( "S_ENGINEERING" );
                    value_pr = row.get_value( "S_P_ENGINEER" );

                    if (value_ui.equals(  C_BOOLEAN_TRUE)
                        || value_pr.equals(  C_BOOLEAN_TRUE)) {
                        x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                        xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                        s_insert_cusdu.execute_update();
                    }

                    value_pr = row.get_value( "S_P_PURCHASE" );

                    // Purchase usage has pricing only, no UI
                    if (value_pr.equals(  C_BOOLEAN_TRUE)) {
                        x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_ui, C_BOOLEAN_FALSE, db_column_ui.get_ordinal_position() );
                        x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                        xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                        s_insert_cusdu.execute_update();
                    }
                }
                try{
                    s_insert_cusd.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_insert_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
		
            rows = current_table.get_rows_to_update();
		
            if (rows != null) {
			
                //  Set up the update on CFGCUSD and CFGCUSDU
                prepared_statement s_update_cusd = prepare_update_statement( "COMM_CFGCUSD" );
                prepared_statement s_insert_cusdu = prepare_insert_statement( "COMM_CFGCUSDU" );
                prepared_statement s_update_cusdu = prepare_update_statement( "COMM_CFGCUSDU" );
                prepared_statement s_delete_cusdu = prepare_delete_statement( "COMM_CFGCUSDU" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    //  Put together values and constraints
                    xx_copy_scecusd_cfgcusd( 1, "COMM_CFGCUSD", s_update_cusd, row );
                    s_update_cusd.execute_update();

                    column db_column_usage = db_columns_cusdu.get_column( "KB_USAGE" );
                    column db_column_ui = db_columns_cusdu.get_column( "UI" );
                    column db_column_pr = db_columns_cusdu.get_column( "PR" );

                    i_value group_design_id = row.get_value( "DSINT" );
                    i_value group_id = row.get_value( "GRINT" );

                    i_value value_ui = row.get_value( "S_SALES" );
                    i_value value_pr = row.get_value( "S_P_SALES" );

                    //  Check to see if this is inserted or updated
                    if (value_ui.equals( C_BOOLEAN_TRUE ) || value_pr.equals( C_BOOLEAN_TRUE )) {
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_SALES.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );

                        if (res.db_empty_results_p( s_result )) {
                            //  Row Not Found: Insert New
                            x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                            s_insert_cusdu.execute_update();
                        } else {
                            //  Row found: Update
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_SALES, db_columns_cusdu.get_columns_count() + db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 1, "COMM_CFGCUSDU", s_update_cusdu, row );
                            s_update_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    } else {
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_SALES.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );
                        if( !res.db_empty_results_p( s_result )) {
                            ///  Row found: Delete
                            x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                            s_delete_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    }

                    value_ui = row.get_value( "S_ENGINEERING" );
                    value_pr = row.get_value( "S_P_ENGINEER" );

                    //  Check to see if this is inserted or updated
                    if (value_ui.equals(  C_BOOLEAN_TRUE)
                        || value_pr.equals(  C_BOOLEAN_TRUE)) {
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_ENGINEERING.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );

                        if (res.db_empty_results_p( s_result )) {
                            //  Row Not Found: Insert New
                            x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                            s_insert_cusdu.execute_update();
                        } else {
                            //  Row found: Update
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_ui, value_ui, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_columns_cusdu.get_columns_count() + db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 1, "COMM_CFGCUSDU", s_update_cusdu, row );
                            s_update_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    } else {
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_ENGINEERING.to_short() )
                                                     };

                        String[] dblist = {
                                              "UI",
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );
                        if( !res.db_empty_results_p( s_result )) {
                            ///  Row found: Delete
                            x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                            s_delete_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    }

                    //  Check to see if this is a purchase
                    value_pr = row.get_value( "S_P_PURCHASE" );

                    if (value_pr.equals(  C_BOOLEAN_TRUE)) {
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_PURCHASE.to_short() )
                                                     };

                        String[] dblist = {
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );

                        if (res.db_empty_results_p( s_result )) {
                            //  Row Not Found: Insert New
                            x_bind_value( s_insert_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_ui, C_BOOLEAN_FALSE, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_insert_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 0, "COMM_CFGCUSDU", s_insert_cusdu, row );
                            s_insert_cusdu.execute_update();
                        } else {
                            //  Row found: Update
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_ui, C_BOOLEAN_FALSE, db_column_ui.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_pr, value_pr, db_column_pr.get_ordinal_position() );
                            x_bind_value( s_update_cusdu, db_column_usage, C_USAGE_PURCHASE, db_columns_cusdu.get_columns_count() + db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 1, "COMM_CFGCUSDU", s_update_cusdu, row );
                            s_update_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    } else {
                        //  Not a Purchase: Delete
                        //  Select the current row to see if it is inserted or updated
                        sys_query_pair[] qualifier = {
                                                         new sys_query_pair( "MANDT", client_value_.to_string() ),
                                                         new sys_query_pair( "KBID", kbid_value_.to_int() ),
                                                         new sys_query_pair( "DSINT", group_design_id.to_int() ),
                                                         new sys_query_pair( "GRINT", group_id.to_int() ),
                                                         new sys_query_pair( "KB_USAGE", C_USAGE_PURCHASE.to_short() )
                                                     };

                        String[] dblist = {
                                              "PR"
                                          };

                        res s_result = database_.db_read_table( "COMM_CFGCUSDU",
                                                                                            qualifier, dblist );
                        if( !res.db_empty_results_p( s_result )) {
                            ///  Row found: Delete
                            x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                            xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                            s_delete_cusdu.execute_update();
                            s_result.db_finish();
                        }
                    }
                }
                try{
                    s_update_cusd.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_insert_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_update_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_delete_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
		
            rows = current_table.get_rows_to_delete();
		
            if (rows != null) {
                //  Set up the delete on CFGCUSD and on every usage row of CFGCUSDU
                prepared_statement s_delete_cusd = prepare_delete_statement( "COMM_CFGCUSD" );
                prepared_statement s_delete_cusdu = prepare_delete_statement( "COMM_CFGCUSDU" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    xx_copy_scecusd_cfgcusd( 2, "COMM_CFGCUSD", s_delete_cusd, row );
                    s_delete_cusd.execute_update();

                    column db_column_usage = db_columns_cusdu.get_column( "KB_USAGE" );

                    x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_SALES, db_column_usage.get_ordinal_position() );
                    xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                    s_delete_cusdu.execute_update();
                    x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_ENGINEERING, db_column_usage.get_ordinal_position() );
                    xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                    s_delete_cusdu.execute_update();
                    x_bind_value( s_delete_cusdu, db_column_usage, C_USAGE_PURCHASE, db_column_usage.get_ordinal_position() );
                    xx_copy_scecusd_cfgcusdu( 2, "COMM_CFGCUSDU", s_delete_cusdu, row );
                    s_delete_cusdu.execute_update();
                }
                try{
                    s_delete_cusd.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
                try{
                    s_delete_cusdu.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
        }

        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUSDT" );
        if (current_table != null) {
            x_insert_rows( current_table );
            x_update_rows( current_table );
            x_delete_rows( current_table );
        }

        current_table = (i_table_data_update) import_tables.get_table_data( "SCECUCO" );
	
        if (current_table != null) {
            i_row_seq rows = current_table.get_rows_to_insert();
		
            if (rows != null) {
			
                //  Set up the insert
                prepared_statement s_insert = prepare_insert_statement( "COMM_CFGCUCO" );

                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();

                    xx_copy_scecuco_cfgcuco( 0, "COMM_CFGCUCO", s_insert, row );
                    s_insert.execute_update();
                }
                try{
                    s_insert.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
    	
            rows = current_table.get_rows_to_update();
		
            if (rows != null) {
			
                //  Set up the update
                prepared_statement s_update = prepare_update_statement( "COMM_CFGCUCO" );
				
                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();
				
                    xx_copy_scecuco_cfgcuco( 1, "COMM_CFGCUCO", s_update, row );
                    s_update.execute_update();
                }
                try{
                    s_update.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
			
            rows = current_table.get_rows_to_delete();
			
            if (rows != null) {
                //  Set up the delete
                prepared_statement s_delete = prepare_delete_statement( "COMM_CFGCUCO" );
				
                for (i_row_iterator row_iterator = rows.row_iterator( 0 ); row_iterator.hasNext();) {
                    i_row row = row_iterator.next();
				
                    xx_copy_scecuco_cfgcuco( 2, "COMM_CFGCUCO", s_delete, row );
                    s_delete.execute_update();
                }
                try{
                    s_delete.close();
                } catch (Exception ex){
                    m_category.logT( 500, m_location, 
                                     "Exception while closing statement: "+ex
                                     );
                }
            }
        }
    }
}
