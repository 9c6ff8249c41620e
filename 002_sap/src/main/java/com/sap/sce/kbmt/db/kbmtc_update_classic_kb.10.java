package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

/*
 * Helper methods that bind column values to a prepared statement for several
 * configuration tables. The type code selects which groups of columns are bound;
 * an unknown type code makes the method return false.
 */
public class kbmtc_update_classic_kb extends kbmtc_utility
{
    @SuppressWarnings( "unused" )
    static private boolean xx_copy_cfgclfac_cfgclfac( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_value [] current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            x_bind_value(statement, current_db_column, 
                current_row[0],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            x_bind_value(statement, current_db_column, 
                current_row[1],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("REQUIRED");
            x_bind_value(statement, current_db_column, 
                current_row[2],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("INVISIBLE");
            x_bind_value(statement, current_db_column, 
                current_row[3],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("USERINPUT");
            x_bind_value(statement, current_db_column, 
                current_row[4],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("NOSEARCH");
            x_bind_value(statement, current_db_column, 
                current_row[5],current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_STATUS,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_ECMN,current_db_column.get_ordinal_position());
        }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            x_bind_value(statement, current_db_column, 
                current_row[0],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            x_bind_value(statement, current_db_column, 
                current_row[1],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_STATUS,column_count+current_db_column.get_ordinal_position());
        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                    client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            x_bind_value(statement, current_db_column, 
                current_row[0],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            x_bind_value(statement, current_db_column, 
                current_row[1],column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("STATNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_STATUS,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }

    @SuppressWarnings( "unused" )
    static private boolean xx_copy_scechapos_cfgchapos( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_row current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;
        i_value      current_value = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("POSNR");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());
         }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                    client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }

    @SuppressWarnings( "unused" )
    static private boolean xx_copy_sceinview_cfginfilt( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_row current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;
        i_value      current_value = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("FILTID");
            current_value = current_row.get_value("VIEWID");
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());
         }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("FILTID");
            current_value = current_row.get_value("VIEWID");
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                    client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("FILTID");
            current_value = current_row.get_value("VIEWID");
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }
    @SuppressWarnings( "unused" )
    static private boolean xx_copy_sceclndom_cfgclndom( 
        int             type, 
        String          table_name,
        prepared_statement statement,
        i_row current_row)
    {
        table        db_table   = database_tables_.get_table(table_name);
        columns      db_columns = db_table.get_columns();
        column       current_db_column = null;
        i_value      current_value     = null;

        if (type==0 || type==1)
        {
            current_db_column = db_columns.get_column("MANDT");
            x_bind_value(statement, current_db_column, 
                client_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLTO");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITTO");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("ECMNR");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_ECMN,current_db_column.get_ordinal_position());

            // columns without a source value get fixed initial values
            current_db_column = db_columns.get_column("CVNUMID");
            current_value=create_current_value("CFGCLNDOM","CVNUMID","INT",0,false,true,"0");
 	        x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position()); 
  
            current_db_column = db_columns.get_column("VALUETYPE");
            current_value=create_current_value("CFGCLNDOM","VALUETYPE","CHAR",1,false,true," ");
	        x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position()); 
  
            current_db_column = db_columns.get_column("POSNR");
            current_value=create_current_value("CFGCLNDOM","POSNR","SMALLINT",0,false,false,"0");
	        x_bind_value(statement, current_db_column, 
                current_value,current_db_column.get_ordinal_position()); 
        }

        if (type==1)
        {
            int  column_count = get_legal_columns_count(db_columns);

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,column_count+current_db_column.get_ordinal_position());

        }

        if (type==2)
        {
            int  column_count = 0;

            current_db_column = db_columns.get_column("MANDT");
            if (is_key_column(db_table,current_db_column))
                x_bind_value(statement, current_db_column, 
                     client_value_,column_count+current_db_column.get_ordinal_position());
            else
                column_count--;

            current_db_column = db_columns.get_column("KBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("OBJID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARID");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("SYMBOLFROM");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("VALUECODE");
            current_value = get_current_value(current_db_column,current_row);
            x_bind_value(statement, current_db_column, 
                current_value,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("CHARKBID");
            x_bind_value(statement, current_db_column, 
                kbid_value_,column_count+current_db_column.get_ordinal_position());

            current_db_column = db_columns.get_column("UNITFROM");
            x_bind_value(statement, current_db_column, 
                C_INITIAL_UNIT,column_count+current_db_column.get_ordinal_position());
        }

        if (type!=0 && type!=1 && type!=2)
            return false;

        return true;
    }
}
