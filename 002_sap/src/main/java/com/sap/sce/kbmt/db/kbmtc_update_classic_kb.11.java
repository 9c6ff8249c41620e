package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

public class kbmtc_update_classic_kb extends kbmtc_utility
{   
   
   private static boolean xx_copy_sceclsdom_cfgclsdom( int        p_column_scope
                                                     , String     p_table_name  
                                                     , prepared_statement  p_insert_statement
                                                     , i_row      p_row_read                 )
   {
      table    db_table_cfgclsdom   = database_tables_.get_table( p_table_name );
      columns  db_columns_cfgclsdom = db_table_cfgclsdom.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfgclsdom.get_column( "MANDT" );                   
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclsdom.get_column( "KBID" );                     
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "OBJID" );                    
       	   db_value = get_current_value( db_column, p_row_read );                      
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());

       	   db_column = db_columns_cfgclsdom.get_column( "CHARID" );                  
       	   db_value = get_current_value( db_column, p_row_read );                      
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "SYMBOLID" );                
       	   db_value = get_current_value( db_column, p_row_read );                      
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "CHARKBID" );                
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "ECMNR" );                   
         x_bind_value( p_insert_statement, db_column, C_INITIAL_ECMN, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclsdom.get_column( "CVSYMID" );                 
         db_value = create_current_value( "CFGCLSDOM", "CVSYMID", "INT"      ,0 , false, true, "0" );                 
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
       
         db_column = db_columns_cfgclsdom.get_column( "VALUETYPE" );               
         db_value = create_current_value( "CFGCLSDOM", "VALUETYPE", "CHAR"   ,1 , false, true, " " );                
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclsdom.get_column( "POSNR" );                   
         db_value = create_current_value( "CFGCLSDOM", "POSNR", "SMALLINT"   ,0 , false, false,"0" );                 
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {  
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfgclsdom ); 
  
         db_column = db_columns_cfgclsdom.get_column( "MANDT" );  
         if ( is_key_column( db_table_cfgclsdom, db_column ) ) 
         {                                        
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfgclsdom.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclsdom.get_column( "OBJID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
         
       	   db_column = db_columns_cfgclsdom.get_column( "CHARID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclsdom.get_column( "SYMBOLID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclsdom.get_column( "CHARKBID" );   
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	  int     i_column_base = 0;   
                   
    	  db_column = db_columns_cfgclsdom.get_column( "MANDT" );  
    	  if ( is_key_column( db_table_cfgclsdom, db_column ) ) 
    	  {                                        
    		  x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
    	  }
    	  else
    	  {
    		  i_column_base--;
    	  }
  
         db_column = db_columns_cfgclsdom.get_column( "KBID" );
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
       
         db_column = db_columns_cfgclsdom.get_column( "OBJID" );
         db_value = get_current_value( db_column, p_row_read  );
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
       	  db_column = db_columns_cfgclsdom.get_column( "CHARID" );
       	  db_value = get_current_value( db_column, p_row_read  );
        	 x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
         db_column = db_columns_cfgclsdom.get_column( "SYMBOLID" );
       	  db_value = get_current_value( db_column, p_row_read  );
        	 x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
         db_column = db_columns_cfgclsdom.get_column( "CHARKBID" );
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));     
         
     }
      
     if ( p_column_scope == 0  ||
          p_column_scope == 1  ||
          p_column_scope == 2     )
     {
        return ( true );
     }

     return ( false );
     }


   private static boolean xx_copy_sceclval_cfgclval( int        p_column_scope
                                                   , String     p_table_name  
                                                   , prepared_statement  p_insert_statement
                                                   , i_row      p_row_read                 )
   {
      table    db_table_cfgclval    = database_tables_.get_table( p_table_name );
      columns  db_columns_cfgclval  = db_table_cfgclval.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfgclval.get_column( "MANDT" );                     
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "KBID" );                      
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );                     
       	   db_value = get_current_value( db_column, p_row_read  );                   
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());

       	   db_column = db_columns_cfgclval.get_column( "CHARID" );                   
       	   db_value = get_current_value( db_column, p_row_read  );                   
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );                 
       	   db_value = get_current_value( db_column, p_row_read  );                 
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "VALUETYPE" );                
       	   db_value = get_current_value( db_column, p_row_read  );                   
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );                 
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "UNIT" );                     
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "STATNR" );                   
         x_bind_value( p_insert_statement, db_column, C_INITIAL_STATUS, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "ECMNR" );                    
         x_bind_value( p_insert_statement, db_column, C_INITIAL_ECMN, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "POSNR" );                    
         db_value = create_current_value( "CFGCLVAL", "POSNR", "SMALLINT"   ,0 , false, false, "0" );                   
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {  
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfgclval ); 
         
         db_column = db_columns_cfgclval.get_column( "MANDT" );
         if ( is_key_column( db_table_cfgclval, db_column ) ) 
         {                                  
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfgclval.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
         
       	   db_column = db_columns_cfgclval.get_column( "CHARID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );    
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
         db_column = db_columns_cfgclval.get_column( "UNIT" );     
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclval.get_column( "STATNR" );    
         x_bind_value( p_insert_statement, db_column, C_INITIAL_STATUS, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	  int     i_column_base = 0;   
    	 
          db_column = db_columns_cfgclval.get_column( "MANDT" );
          if ( is_key_column( db_table_cfgclval, db_column ) ) 
          {                                  
          x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
          }
          else
          {
        	  i_column_base--;
          }
          
          db_column = db_columns_cfgclval.get_column( "KBID" );      
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      
          db_column = db_columns_cfgclval.get_column( "OBJID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
          db_column = db_columns_cfgclval.get_column( "CHARID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "CHARKBID" );    
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
          db_column = db_columns_cfgclval.get_column( "UNIT" );     
          x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
         
          db_column = db_columns_cfgclval.get_column( "STATNR" );   
          x_bind_value( p_insert_statement, db_column, C_INITIAL_STATUS, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 0  ||
           p_column_scope == 1  ||
           p_column_scope == 2     )
      {
        return ( true );
      }

      return ( false );
   }

   
   private static boolean xx_copy_sceclvtx_cfgclvtx( int        p_column_scope
                                                   , String     p_table_name  
                                                   , prepared_statement  p_insert_statement
                                                   , i_row      p_row_read                 )
   {
      table    db_table_cfgclval    = database_tables_.get_table( p_table_name );
      columns  db_columns_cfgclval  = db_table_cfgclval.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfgclval.get_column( "MANDT" );                     
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "KBID" );                      
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );                     
       	db_value = get_current_value( db_column, p_row_read  );                   
         x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());

       	   db_column = db_columns_cfgclval.get_column( "CHARID" );                   
       	   db_value = get_current_value( db_column, p_row_read  );                   
        	  x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );                 
       	  db_value = get_current_value( db_column, p_row_read  );                 
        	 x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
        
         db_column = db_columns_cfgclval.get_column( "LANGUAGEID" );                
       	  db_value = get_current_value( db_column, p_row_read  );                   
        	 x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "DESCRIPT" );                 
       	  db_value = get_current_value( db_column, p_row_read  );                   
        	 x_bind_value( p_insert_statement, db_column, db_value, db_column.get_ordinal_position());
         
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );                 
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
                  
         db_column = db_columns_cfgclval.get_column( "UNIT" );                    
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {  
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfgclval ); 
         
         db_column = db_columns_cfgclval.get_column( "MANDT" );  
         if ( is_key_column( db_table_cfgclval, db_column ) ) 
         {                                  
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfgclval.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfgclval.get_column( "OBJID" );  
       	   db_value = get_current_value( db_column, p_row_read  );   
         x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
         
       	   db_column = db_columns_cfgclval.get_column( "CHARID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "LANGUAGEID" );   
       	   db_value = get_current_value( db_column, p_row_read  );   
        	  x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfgclval.get_column( "CHARKBID" );   
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
         db_column = db_columns_cfgclval.get_column( "UNIT" );        
         x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	  int     i_column_base = 0;   
    	 
          db_column = db_columns_cfgclval.get_column( "MANDT" );
          if ( is_key_column( db_table_cfgclval, db_column ) ) 
          {                                  
          x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
          }
          else
          {
        	  i_column_base--;
          }
          
          db_column = db_columns_cfgclval.get_column( "KBID" );      
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      
          db_column = db_columns_cfgclval.get_column( "OBJID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
       
          db_column = db_columns_cfgclval.get_column( "CHARID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "SYMBOLID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "LANGUAGEID" );   
          db_value = get_current_value( db_column, p_row_read  );   
          x_bind_value( p_insert_statement, db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
          db_column = db_columns_cfgclval.get_column( "CHARKBID" );   
          x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
                  
          db_column = db_columns_cfgclval.get_column( "UNIT" );        
          x_bind_value( p_insert_statement, db_column, C_INITIAL_UNIT, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 0  ||
           p_column_scope == 1  ||
           p_column_scope == 2     )
      {
        return ( true );
      }

      return ( false );
   }

  
   private static boolean xx_copy_scehasdec_cfghasdec( int        p_column_scope
                                                     , String     p_table_name  
                                                     , prepared_statement  p_insert_statement
                                                     , i_row      p_row_read                 )
   {
      table    db_table_cfghasdec   = database_tables_.get_table( p_table_name );
      columns  db_columns_cfghasdec = db_table_cfghasdec.get_columns();
      
      column   db_column            = null;
      i_value  db_value             = null; 
                            
      if ( p_column_scope == 0  ||
           p_column_scope == 1     )
      {
         db_column = db_columns_cfghasdec.get_column( "MANDT" );    
         x_bind_value( p_insert_statement, db_column, client_value_, db_column.get_ordinal_position());
        
         db_column = db_columns_cfghasdec.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, db_column.get_ordinal_position());
      
         db_column = db_columns_cfghasdec.get_column( "OBJID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, db_column.get_ordinal_position());
        
         db_column = db_columns_cfghasdec.get_column( "DECOMPID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, db_column.get_ordinal_position());
      }
      
      if ( p_column_scope == 1  )
      {
         int    i_column_base       = 0;
         
         i_column_base = get_legal_columns_count( db_columns_cfghasdec ); 
         
         db_column = db_columns_cfghasdec.get_column( "MANDT" ); 
         if ( is_key_column( db_table_cfghasdec, db_column ) ) 
         {                                    
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
        
         db_column = db_columns_cfghasdec.get_column( "KBID" );     
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
         
         db_column = db_columns_cfghasdec.get_column( "OBJID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfghasdec.get_column( "DECOMPID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 2 ) 
      {  
    	 int     i_column_base = 0;   
    	 
         db_column = db_columns_cfghasdec.get_column( "MANDT" );    
         if ( is_key_column( db_table_cfghasdec, db_column ) ) 
         {                                    
         x_bind_value( p_insert_statement, db_column, client_value_, (i_column_base + db_column.get_ordinal_position()));
         }
         else
         {
        	 i_column_base--;
         }
          
         db_column = db_columns_cfghasdec.get_column( "KBID" );      
         x_bind_value( p_insert_statement, db_column, kbid_value_, (i_column_base + db_column.get_ordinal_position()));
      
         db_column = db_columns_cfghasdec.get_column( "OBJID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
        
         db_column = db_columns_cfghasdec.get_column( "DECOMPID" );    
         db_value = get_current_value( db_column, p_row_read  );    
         x_bind_value( p_insert_statement,  db_column, db_value, (i_column_base + db_column.get_ordinal_position()));
      }
      
      if ( p_column_scope == 0  ||
           p_column_scope == 1  ||
           p_column_scope == 2     )
      {
        return ( true );
      }

      return ( false );
   }
}
