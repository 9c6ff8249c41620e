package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

/**
 * Static helpers that copy characteristic, value and domain rows into prepared
 * statements for the classic knowledge base update.
 */
public class kbmtc_update_classic_kb extends kbmtc_utility
{

  private static boolean       xx_copy_scecharac_cfgcharac  ( int                 type,
                                                              String              table_name,
                                                              prepared_statement  statement,
                                                              i_row               current_row 
                                                            )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: CHARNAME
    //Column: STATUSID
    //Column: CHARKIND
    //Column: ADDITVALUE
    //Column: POSNR
    //Column: DISPMODE
    //Column: CHARACCESS
    //Column: DATATYPE
    //Column: CLASSID
    //Column: CLASSKBID
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARNAME
      current_db_column = db_columns.get_column     ( "CHARNAME" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: STATUSID
      current_db_column = db_columns.get_column     ( "STATUSID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARKIND
      current_db_column = db_columns.get_column     ( "CHARKIND" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: ADDITVALUE
      current_db_column = db_columns.get_column     ( "ADDITVALUE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: POSNR
      current_db_column = db_columns.get_column     ( "POSNR" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DISPMODE
      current_db_column = db_columns.get_column     ( "DISPMODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: CHARACCESS
      current_db_column = db_columns.get_column     ( "CHARACCESS" );
      current_value = create_current_value          ( "SCECHARAC",
                                                      "CHARACCESS",
                                                      "SMALLINT",
                                                      0,
                                                      false,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DATATYPE
      current_db_column = db_columns.get_column     ( "DATATYPE" );
      current_value = get_current_value             ( current_db_column, current_row );
      if ( current_value.to_int () > 0 )
      {
        x_bind_value                                ( statement,
                                                      current_db_column,
                                                      C_CHTYPE_ADT,
                                                      current_db_column.get_ordinal_position ()
                                                    );
        
        //Column: CLASSID
        column id_column = db_columns.get_column    ( "CLASSID" );
        i_value id_value = create_current_value     ( "SCECHARAC",
                                                      "CLASSID",
                                                      "INT",
                                                      0,
                                                      false,
                                                      true,
                                                      current_value.to_string ()
                                                    );
        x_bind_value                                ( statement,
                                                      id_column,
                                                      id_value,
                                                      id_column.get_ordinal_position () 
                                                    );
        
        //Column: CLASSKBID
        column kbid_column = db_columns.get_column  ( "CLASSKBID" );
        x_bind_value                                ( statement,
                                                      kbid_column, 
                                                      kbid_value_, 
                                                      kbid_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        i_value adt_value = create_current_value    ( "SCECHARAC",
                                                      "DATATYPE",
                                                      "SMALLINT",
                                                      0,
                                                      false,
                                                      true,
                                                      current_value.to_string ().substring ( 1 )
                                                    );
        x_bind_value                                ( statement,
                                                      current_db_column,
                                                      adt_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
        
        //Column: CLASSID
        column id_column = db_columns.get_column    ( "CLASSID" );
        i_value id_value = create_current_value     ( "SCECHARAC",
                                                      "CLASSID",
                                                      "INT",
                                                      0,
                                                      false,
                                                      true,
                                                      "0"
                                                    );
        x_bind_value                                ( statement,
                                                      id_column,
                                                      id_value,
                                                      id_column.get_ordinal_position () 
                                                    );
        
        //Column: CLASSKBID
        column kbid_column = db_columns.get_column  ( "CLASSKBID" );
        i_value kbid_value = create_current_value   ( "SCECHARAC",
                                                      "CLASSKBID",
                                                      "INT",
                                                      0,
                                                      false,
                                                      true,
                                                      "0"
                                                    );
        x_bind_value                                ( statement,
                                                      kbid_column, 
                                                      kbid_value, 
                                                      kbid_column.get_ordinal_position ()
                                                    );
      }
      
    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scecharef_cfgcharef ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: TABLENAME
    //Column: FIELDNAME
    //Column: STORAGE
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: TABLENAME
      current_db_column = db_columns.get_column     ( "TABLENAME" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: FIELDNAME
      current_db_column = db_columns.get_column     ( "FIELDNAME" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: STORAGE
      current_db_column = db_columns.get_column     ( "STORAGE" );
      current_value = create_current_value          ( "SCECHAREF",
                                                      "STORAGE",
                                                      "CHAR",
                                                      1,
                                                      false,
                                                      true,
                                                      " "
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: TABLENAME
      current_db_column = db_columns.get_column     ( "TABLENAME" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: FIELDNAME
      current_db_column = db_columns.get_column     ( "FIELDNAME" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scevalsym_cfgvalsym ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: SYMBOLID
    //Column: DATATYPE
    //Column: CHARVALUE
    //Column: OBJECTID
    //Column: OBJECTTYPE
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DATATYPE
      current_db_column = db_columns.get_column     ( "DATATYPE" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement, 
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARVALUE
      current_db_column = db_columns.get_column     ( "CHARVALUE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );

      //Column: OBJECTID
      current_db_column = db_columns.get_column     ( "OBJECTID" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTID",
                                                      "INT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );


      //Column: OBJECTTYPE
      current_db_column = db_columns.get_column     ( "OBJECTTYPE" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTTYPE",
                                                      "SMALLINT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );


    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: DATATYPE
      current_db_column = db_columns.get_column     ( "DATATYPE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

      //Column: OBJECTID
      current_db_column = db_columns.get_column     ( "OBJECTID" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTID",
                                                      "INT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


      //Column: OBJECTTYPE
      current_db_column = db_columns.get_column     ( "OBJECTTYPE" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTTYPE",
                                                      "SMALLINT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

      //Column: OBJECTID
      current_db_column = db_columns.get_column     ( "OBJECTID" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTID",
                                                      "INT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


      //Column: OBJECTTYPE
      current_db_column = db_columns.get_column     ( "OBJECTTYPE" );
      current_value = create_current_value          ( "SCEVALSYM",
                                                      "OBJECTTYPE",
                                                      "SMALLINT",
                                                      1,
                                                      true,
                                                      true,
                                                      "0"
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );


    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scenumdom_cfgnumdom ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: SYMBOLFROM
    //Column: UNITFROM
    //Column: VALUECODE
    //Column: ECMNR
    //Column: VALUETYPE
    //Column: CVNUMID
    //Column: SYMBOLTO
    //Column: UNITTO
    //Column: POSNR
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLFROM
      current_db_column = db_columns.get_column     ( "SYMBOLFROM" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: VALUECODE
      current_db_column = db_columns.get_column     ( "VALUECODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CVNUMID
      current_db_column = db_columns.get_column     ( "CVNUMID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLTO
      current_db_column = db_columns.get_column     ( "SYMBOLTO" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: POSNR
      current_db_column = db_columns.get_column     ( "POSNR" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: UNITFROM
      current_db_column = db_columns.get_column     ( "UNITFROM" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: ECMNR
      current_db_column = db_columns.get_column     ( "ECMNR" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_ECMN,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: VALUETYPE
      current_db_column = db_columns.get_column     ( "VALUETYPE" );
      current_value = create_current_value          ( "SCENUMDOM",
                                                      "VALUETYPE",
                                                      "CHART",
                                                      1,
                                                      false,
                                                      true,
                                                      " "
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: UNITTO
      current_db_column = db_columns.get_column     ( "UNITTO" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      

    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLFROM
      current_db_column = db_columns.get_column     ( "SYMBOLFROM" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: VALUECODE
      current_db_column = db_columns.get_column     ( "VALUECODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: UNITFROM
      current_db_column = db_columns.get_column     ( "UNITFROM" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      

    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLFROM
      current_db_column = db_columns.get_column     ( "SYMBOLFROM" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: VALUECODE
      current_db_column = db_columns.get_column     ( "VALUECODE" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: UNITFROM
      current_db_column = db_columns.get_column     ( "UNITFROM" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_UNIT,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }

  private static boolean xx_copy_scestrdom_cfgstrdom ( int                   type,
                                                       String                table_name,
                                                       prepared_statement    statement,
                                                       i_row                 current_row 
                                                     )
  {
    table        db_table          = database_tables_.get_table ( table_name );
    columns      db_columns        = db_table.get_columns ();
    column       current_db_column = null;
    i_value      current_value     = null;


    //Column: MANDT
    //Column: KBID
    //Column: CHARID
    //Column: SYMBOLID
    //Column: CVSYMID
    //Column: POSNR
    //Column: ECMNR
    //Column: VALUETYPE
    if ( ( type == 0 ) || ( type == 1 ) )
    {  
      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row ); 
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CVSYMID
      current_db_column = db_columns.get_column     ( "CVSYMID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: POSNR
      current_db_column = db_columns.get_column     ( "POSNR" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: ECMNR
      current_db_column = db_columns.get_column     ( "ECMNR" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      C_INITIAL_ECMN,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      
      
      //Column: VALUETYPE
      current_db_column = db_columns.get_column     ( "VALUETYPE" );
      current_value = create_current_value          ( "SCESTRDOM",
                                                      "VALUETYPE",
                                                      "CHAR",
                                                      1,
                                                      false,
                                                      true,
                                                      " "
                                                    );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      current_db_column.get_ordinal_position ()
                                                    );
      

    }


    if ( type == 1 )
    {
      int column_count = get_legal_columns_count ( db_columns );


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, db_columns.get_column ( "MANDT" ) ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      
    }


    if ( type == 2 )
    {
      int column_count = 0;


      //Column: MANDT
      current_db_column = db_columns.get_column     ( "MANDT" );
      if ( is_key_column ( db_table, current_db_column ) )
      {
        x_bind_value                                 ( statement,
                                                      current_db_column,
                                                      client_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      }
      else
      {
        column_count--;
      }
      
      
      //Column: KBID
      current_db_column = db_columns.get_column     ( "KBID" );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      kbid_value_,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: CHARID
      current_db_column = db_columns.get_column     ( "CHARID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement, 
                                                      current_db_column, 
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );
      
      //Column: SYMBOLID
      current_db_column = db_columns.get_column     ( "SYMBOLID" );
      current_value = get_current_value             ( current_db_column, current_row );
      x_bind_value                                  ( statement,
                                                      current_db_column,
                                                      current_value,
                                                      column_count + current_db_column.get_ordinal_position ()
                                                    );

    }


    boolean result = ( ( type == 0 ) || ( type == 1 ) || ( type == 2 ) );
    return result;
  }


}
