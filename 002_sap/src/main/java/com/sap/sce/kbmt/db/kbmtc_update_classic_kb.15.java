package com.sap.sce.kbmt.db;
import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.table;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_value;

/*
 * Static helpers that bind the client, the knowledge base id and the values of the current row
 * to prepared statements for the classic knowledge base update tables.
 */
public class kbmtc_update_classic_kb extends kbmtc_utility
{

    static private boolean xx_copy_scecusd_cfgcusdu (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            i_value group_did = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_did,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            i_value group_id = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_id,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            i_value group_did = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_did,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            i_value group_id = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_id,column_count + current_db_column.get_ordinal_position ());
        }
        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            i_value group_did = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_did,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            i_value group_id = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,group_id,column_count + current_db_column.get_ordinal_position ());
		}
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static private boolean xx_copy_scecuco_cfgcuco (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
		i_value current_value = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("COUNTER");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARKBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);
            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARKBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
		}

        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DSINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("GRINT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("CHARKBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
        }
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static private boolean xx_copy_sceprtdep_cfgprtdep (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
		i_value current_value = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSNR");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPPOS");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("PROC_EVENT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);
            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("POSID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DEPID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static private boolean xx_copy_scedockey_cfgdockey (int type,String table_name,prepared_statement statement,i_row current_row)
    {
        table db_table = database_tables_.get_table (table_name);
		columns db_columns = db_table.get_columns ();
        column current_db_column = null;
		i_value current_value = null;
        if ((type == 0) || (type == 1))
        {
            // bind the columns at their own ordinal positions
            current_db_column = db_columns.get_column ("MANDT");
            x_bind_value (statement,current_db_column,client_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("SERVICEID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUMENT");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCTYPE");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCPART");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCVERS");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
			// empty document id gets a placeholder value
			current_db_column = db_columns.get_column ("DOCUMENTID");
            current_value = get_current_value (current_db_column,current_row);
            if (current_value.to_string ().equals (""))
			{
				current_value = create_current_value ("COMM_CFGDOCKEY","DOCUMENTID","CHAR",32,false,true,"...");
			}
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
			// empty mime type gets a placeholder value
			current_db_column = db_columns.get_column ("MIMETYPE");
            current_value = get_current_value (current_db_column,current_row);
            if (current_value.to_string ().equals (""))
			{
				current_value = create_current_value ("COMM_CFGDOCKEY","MIMETYPE","CHAR",128,false,true,".../...");
			}
            x_bind_value (statement,current_db_column,current_value,current_db_column.get_ordinal_position ());
        }
        if (type == 1)
        {
            // bind the key columns again, after all legal columns
            int column_count = get_legal_columns_count (db_columns);
            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if (type == 2)
        {
            // bind the key columns only
            int column_count = 0;

            current_db_column = db_columns.get_column ("MANDT");
            if (is_key_column (db_table,current_db_column))
            {
                x_bind_value (statement,current_db_column,client_value_,column_count + current_db_column.get_ordinal_position ());
            }
            else
            {
                column_count--;
            }
            current_db_column = db_columns.get_column ("KBID");
            x_bind_value (statement,current_db_column,kbid_value_,column_count + current_db_column.get_ordinal_position ());
            current_db_column = db_columns.get_column ("DOCUID");
            current_value = get_current_value (current_db_column,current_row);
            x_bind_value (statement,current_db_column,current_value,column_count + current_db_column.get_ordinal_position ());
        }
        if ((type == 0) || (type == 1) || 
            (type == 2))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
