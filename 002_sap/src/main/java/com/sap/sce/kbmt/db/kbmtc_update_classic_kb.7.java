package com.sap.sce.kbmt.db;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.seq.hashtable;
import com.sap.sxe.sys.seq.vector;

public
class kbmtc_update_classic_kb extends kbmtc_utility {

  protected static ILoggingHandle      m_location   =   LoggingServiceFactory.getLoggingHandle 
                                                              (kbmtc_update_classic_kb.class);
  protected static LocalizableCategory m_category   =   Categories.getCategory("KB_LOADER");

  private static i_table_data_seq import_tables=null;
  static private hashtable         insert_decomposition  =   new hashtable();
  static private hashtable         delete_decomposition  =   new hashtable();  
  /**
   *Writes the inserted, updated and deleted rows of the imported classic dependency tables to the database.
   *@param kb_id knowledge base id (unused)
   *@param kb_data incoming knowledge base data (unused)
   */

  private static void update_classic_dependency(int kb_id, i_kb_data kb_data){
 
    i_table_data_update table=null;
    columns db_columns=null;
    table=(i_table_data_update)import_tables.get_table_data("SCEKMTDEP");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update)import_tables.get_table_data("SCEPRTDEP");
    db_columns = database_tables_.get_table("COMM_CFGPRTDEP").get_columns();
    if(table!=null){
      i_row_seq rows=table.get_rows_to_insert();
      if(rows!=null){
        
        prepared_statement insert_statement=prepare_insert_statement("COMM_CFGPRTDEP");

        i_row_iterator it = rows.row_iterator(0); 
        while (it.hasNext()) {
           i_row current_row = it.next();
           column current_db_column = db_columns.get_column("OBJID");
 		   i_value current_value = null;
		       
 		   i_value config_dependency_id = (i_value)current_row.get_value("DECOMPID");
           current_value = (i_value)insert_decomposition.find(current_row.get_value("DECOMPID"));
           
           if(current_value==null){
             // read the OBJID for the DECOMPID from the database:
             sys_query_pair[] query=new sys_query_pair[]{
			        new sys_query_pair("MANDT", client_value_.to_string()),
			     	new sys_query_pair("KBID", kbid_value_.to_int()),
			   		new sys_query_pair("DECOMPID", config_dependency_id.to_string())
			 			};
			
             String[] projection=new String[]{
	        		   "OBJID"
				};
			 res results=database_.db_read_table(
				       "COMM_CFGHASDEC",
				       query,projection);
			if(!res.db_empty_results_p(results)){
			  current_value=create_current_value(
				"OBJID","OBJID","INT",0,false,false,
			 	results.db_get_row_element_int(0).toString());
			 	results.db_finish();
			   }
           }
           x_bind_value(insert_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
           xx_copy_sceprtdep_cfgprtdep(0, "COMM_CFGPRTDEP", insert_statement, current_row);
           insert_statement.execute_update();
           
        }
        try{
		  insert_statement.close();
		}catch(Exception exc){
		  m_category.logT(500,m_location,"Exception while closing statement: "+exc);	
		}
      }
      rows=table.get_rows_to_update();
      if(rows!=null){
        prepared_statement up_statement = prepare_update_statement("COMM_CFGPRTDEP");
        
        i_row_iterator it = rows.row_iterator(0); 
        while (it.hasNext()) {
           i_row current_row = it.next();

           column current_db_column = null; 

           i_value config_dependency_id = (i_value)current_row.get_value("DECOMPID");
		   i_value current_value = null;
           current_value = null;
           
		   	table db_table = database_tables_.get_table("COMM_CFGPRTDEP");

		   	// read the OBJID for the DECOMPID from the database:
			  sys_query_pair[] query=new sys_query_pair[]{
									new sys_query_pair("MANDT", client_value_.to_string()),
									new sys_query_pair("KBID", kbid_value_.to_int()),
									new sys_query_pair("DECOMPID", config_dependency_id.to_string())
										};
    
              String[] projection=new String[]{
												"OBJID"
									};
									
              res results=database_.db_read_table(
										"COMM_CFGHASDEC",
										query,projection);
		
			 if(!res.db_empty_results_p(results)){
				current_value=create_current_value(
						"OBJID","OBJID","INT",0,false,false,
						results.db_get_row_element_int(0).toString());
				results.db_finish();
			  }
            int getleg = get_legal_columns_count(db_columns);
            
			current_db_column = db_columns.get_column("MANDT");
			
			
			if(!is_key_column(db_table,current_db_column)){
			  getleg--;
			}
			current_db_column = db_columns.get_column("OBJID");
			x_bind_value(up_statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	
			// the key values follow the legal columns:
			current_db_column = db_columns.get_column("OBJID");
			x_bind_value(up_statement, current_db_column, current_value, getleg+current_db_column.get_ordinal_position());
	
			xx_copy_sceprtdep_cfgprtdep(1, "COMM_CFGPRTDEP", up_statement, current_row);
			up_statement.execute_update();
        }
        try{
		  up_statement.close();
		}catch(Exception exc){
		  m_category.logT(500,m_location,"Exception while closing statement: "+exc);	
		}
      }
      rows=table.get_rows_to_delete();
      if(rows!=null){
        prepared_statement del_statement = prepare_delete_statement("COMM_CFGPRTDEP");
        
        i_row_iterator it = rows.row_iterator(0); 
        while (it.hasNext()) {
           i_row current_row = it.next();
           column current_db_column = null;
           i_value current_value = null;

           i_value config_dependency_id = (i_value)current_row.get_value("DECOMPID");
           current_value = (i_value)delete_decomposition.find(current_row.get_value("DECOMPID"));
           
		   	table db_table = database_tables_.get_table("COMM_CFGPRTDEP");

		   	// not known yet, read the OBJID for the DECOMPID from the database:
		   	if(current_value==null) {
			  sys_query_pair[] query=new sys_query_pair[]{
									new sys_query_pair("MANDT", client_value_.to_string()),
									new sys_query_pair("KBID", kbid_value_.to_int()),
									new sys_query_pair("DECOMPID", config_dependency_id.to_string())
										};
    
              String[] projection=new String[]{
												"OBJID"
									};
									
              res results=database_.db_read_table(
										"COMM_CFGHASDEC",
										query,projection);
		
			 if(!res.db_empty_results_p(results)){
				current_value=create_current_value(
						"OBJID","OBJID","INT",0,false,false,
						results.db_get_row_element_int(0).toString());
				results.db_finish();
			  }
		   	}
            int getleg = 0;
                       
			current_db_column = db_columns.get_column("MANDT");
		
			if(!is_key_column(db_table,current_db_column)){
			  getleg--;
			}
			current_db_column = db_columns.get_column("OBJID");
			x_bind_value(del_statement, current_db_column, current_value, getleg+current_db_column.get_ordinal_position());
	
			xx_copy_sceprtdep_cfgprtdep(2, "COMM_CFGPRTDEP", del_statement, current_row);
			del_statement.execute_update();
           }
        try{
		  del_statement.close();
		}catch(Exception exc){
		  m_category.logT(500,m_location,"Exception while closing statement: "+exc);	
		}
      }
    }
    table=(i_table_data_update)import_tables.get_table_data("SCECHADEP");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update)import_tables.get_table_data("SCEVALDEP");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
  }

  /**
   *Writes the imported document tables to the database; document originals already stored for the client are skipped.
   *@param kb_id knowledge base id (unused)
   *@param kb_data incoming knowledge base data
   */
  private static void update_document(int kb_id, i_kb_data kb_data){
    i_table_data_seq tables=kb_data.get_tables();
    i_table_data_update table=null;
    table=(i_table_data_update)tables.get_table_data("SCEDOCOBJ");
    if(table!=null){
      x_insert_rows(table);
      x_update_rows(table);
      x_delete_rows(table);
    }
    table=(i_table_data_update)tables.get_table_data("SCEDOCKEY");
    if(table!=null){
      i_row_seq rows = table.get_rows_to_insert();
      if(rows != null){
        prepared_statement statement = prepare_insert_statement("COMM_CFGDOCKEY");
        i_row_iterator it = rows.row_iterator(0);
        while(it.hasNext()){
          i_row current_row = it.next();
          xx_copy_scedockey_cfgdockey(0, "COMM_CFGDOCKEY", statement, current_row);
          statement.execute_update();
        }
        statement.close();
      }
      rows = table.get_rows_to_update();
      if(rows != null){
        prepared_statement statement = prepare_update_statement("COMM_CFGDOCKEY");
        i_row_iterator it = rows.row_iterator(0);
        while(it.hasNext()){
          i_row current_row = it.next();
          xx_copy_scedockey_cfgdockey(1, "COMM_CFGDOCKEY", statement, current_row);
          statement.execute_update();
        }
        statement.close();
      }
      rows = table.get_rows_to_delete();
      if(rows != null){
        prepared_statement statement = prepare_delete_statement("COMM_CFGDOCKEY");
        i_row_iterator it = rows.row_iterator(0);
        while(it.hasNext()){
          i_row current_row = it.next();
          xx_copy_scedockey_cfgdockey(2, "COMM_CFGDOCKEY", statement, current_row);
          statement.execute_update();
        }
        statement.close();
      }
    }
    table=(i_table_data_update)tables.get_table_data("SCEDRAO");
    if(table!=null)
    {
        vector v = new vector();
        sys_query_pair[] query=new sys_query_pair[]{
														new sys_query_pair("MANDT", client_value_.to_string())
                                                    };
        String[] projection=new String[]{
											"DOCUMENT",
											"DOCTYPE",
											"DOCPART",
											"DOCVERS"
										};
        res results=database_.db_read_table(
									"COMM_CFGDRAO",
									query,projection);
		if(!res.db_empty_results_p(results)) {
			do {
				String str_document = results.db_get_row_element_string(0);
				String str_doctype = results.db_get_row_element_string(1);
				String str_docpart = results.db_get_row_element_string(2);
				String str_docvers = results.db_get_row_element_string(3);
				
			    _document_id id = new _document_id(str_document,str_doctype,
											str_docpart,str_docvers);
			    v.push(id);
			} while(results.db_next_row_p());
			results.db_finish();
		}
			columns columns = database_tables_.get_table("COMM_CFGDRAO").get_columns();
			column column = columns.get_column("ORBLK");

			int tp;
			if(column.get_data_type().get_data_type()==19)
				tp=0; //store in a single ORBLK column
			else
				tp=1; //store as multiple rows in DRAO table
		    prepared_statement statement = prepare_insert_statement("COMM_CFGDRAO");
		    i_row_seq rows = table.get_rows_to_insert();
		    i_row_iterator it = rows.row_iterator(0);
			while(it.hasNext())
			{
				i_row current_row = it.next();
		       	String str_document = current_row.get_value("DOCUMENT").to_string();
		       	String str_doctype = current_row.get_value("DOCTYPE").to_string();
		       	String str_docpart = current_row.get_value("DOCPART").to_string();
		       	String str_docvers = current_row.get_value("DOCVERS").to_string();
				_document_id id = new _document_id(str_document,str_doctype,
											str_docpart,str_docvers);

				if(!v.memberp(id))
				{
					column current_column = columns.get_column("MANDT");
					x_bind_value(statement,current_column,client_value_,
							 	 current_column.get_ordinal_position());
					current_column = columns.get_column("DOCUMENT");
					i_value current_value = get_current_value(current_column,current_row);				 	
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("DOCTYPE");
					current_value = get_current_value(current_column,current_row);
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("DOCPART");
					current_value = get_current_value(current_column,current_row);
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("DOCVERS");
					current_value = get_current_value(current_column,current_row);
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					current_column = columns.get_column("ORL");
					current_value = current_row.get_value("ORLN");
					x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
					if(tp == 0) //direct storage in SCE table:
					{
						current_column = columns.get_column("ORBLK");
						current_value = get_current_value(current_column,current_row);
						x_bind_value(statement,current_column,current_value,
							     	  		   	current_column.get_ordinal_position());
  	                    statement.execute_update();
					}
					else //split into distinct rows in SCE table:
					{
      			    	int no_of_bytes = columns.get_column("ORBLK").get_size();
			            byte bytes [] = current_row.get_value("ORBLK").to_byte_array();
			            int length;
				        int no_of_blocks = 1;
			            while( (no_of_blocks-1)*no_of_bytes < bytes.length)
				        {
					      int offset = (no_of_blocks-1)*no_of_bytes;
					      if(no_of_blocks * no_of_bytes < bytes.length)
						    length = no_of_bytes;
					      else
					         length = bytes.length-offset;
					      current_column = columns.get_column("ORBLKC");
						  current_value = create_current_value("DRAO","ORBLKC","SMALLINT",
											0,false,false,
									  Integer.toString(no_of_blocks));
						  x_bind_value(statement,current_column,current_value,
							     		   		  	current_column.get_ordinal_position());

						  current_column = columns.get_column("ORBLKL");
						  current_value = create_current_value("DRAO","ORBLKL","SMALLINT",
									0,false,false,
							    	  Integer.toString(length));
						  x_bind_value(statement,current_column,current_value,
							     		   		  	current_column.get_ordinal_position());
						  byte [] new_bytes = new byte [length];
						  for(int i = 0; i < length; i++)
					           new_bytes[i] = bytes[i+offset];

						  current_column = columns.get_column("ORBLK");
						  statement.set_bytes(current_column.get_ordinal_position(),new_bytes);
  	                      statement.execute_update();
	  	                  no_of_blocks++;
				      }	
					}
				}
		     }
		  statement.close();
	   }
  }
	
 
  /*Binds the values of a knowledge base header row to the statement (type 0 = insert, 1 = update, 2 = delete).
  *Throws exc_inconsistent_database if the knowledge base type is not 0.
  *@parameter type
  *@parameter table_name
  *@parameter statement
  *@parameter current_row
  *@return boolean true for insert and update.
  */
  private static boolean xx_copy_scekb_cfgkb(int type, String table_name, prepared_statement statement, i_row current_row){
     table db_table = database_tables_.get_table(table_name);
     columns db_columns = db_table.get_columns();
     

     column current_db_column = null;

     i_value current_value=null;
     switch(type){
     case 0:
     case 1:
       current_db_column = db_columns.get_column("KB_TYPE");  
	   current_value=get_current_value(current_db_column, current_row);
	   
	   if(current_value.to_int()!=0){
	     throw new exc_inconsistent_database("Knowledge base type is not supported any more.");
	   }
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("MANDT"); 
	   x_bind_value(statement, current_db_column, client_value_, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("KBID"); 
	   x_bind_value(statement, current_db_column, kbid_value_, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("BUILD");
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
		
       current_db_column = db_columns.get_column("LOGSYS"); 
	   x_bind_value(statement, current_db_column, logsys_value_, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("KBOBJNAME"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("VERSION"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("FROMDATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("TODATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("STATUSID"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CREATOR"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CREADATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CHANGER"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CHANGEDATE"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("LANG_DOWN"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("KLART_DOWN"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
	   current_db_column = db_columns.get_column("CLASSICDEP"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("ACTIONFLAG"); 
	   current_value=get_current_value(current_db_column, current_row);
	   x_bind_value(statement, current_db_column, current_value, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("KB_USAGE"); 
	   x_bind_value(statement, current_db_column, C_USAGE_BASE, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("ORGTYPE"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_ORGTYPE, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("ORGID"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_ORGID, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("KBGUID"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("STORAGE"); 
	   x_bind_value(statement, current_db_column, C_STORAGE_CLASSIC, current_db_column.get_ordinal_position());	   
       current_db_column = db_columns.get_column("ECMNR"); 
	   x_bind_value(statement, current_db_column, C_INITIAL_GUID, current_db_column.get_ordinal_position());
       current_db_column = db_columns.get_column("ACTIVE"); 
	   x_bind_value(statement, current_db_column, C_BOOLEAN_TRUE, current_db_column.get_ordinal_position());
     }
     if(type == 1){
       // the key values follow the legal columns:
       int getleg = get_legal_columns_count(db_columns);
       current_db_column = db_columns.get_column("MANDT");
       if(is_key_column(db_table, db_columns.get_column("MANDT"))){
         x_bind_value(statement, current_db_column, client_value_, getleg+current_db_column.get_ordinal_position());
       }else{
         getleg--;
       }
       current_db_column = db_columns.get_column("KBID"); 
	   x_bind_value(statement, current_db_column, kbid_value_, getleg+current_db_column.get_ordinal_position());	   
     }
     switch(type){
     case 0:
     case 1:
       return true;
     }
     return false;
  } 
}
