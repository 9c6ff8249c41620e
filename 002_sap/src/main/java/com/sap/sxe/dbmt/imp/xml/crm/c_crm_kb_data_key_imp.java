package com.sap.sxe.dbmt.imp.xml.crm;

import com.sap.sxe.db.db;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.i_value;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.a_table_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.dbmt.imp.xml.c_kb_data_key_imp;
import com.sap.sxe.dbmt.imp.xml.c_table_data_update_imp;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

/** Handler for keys used to identify knowledge bases.
  */
public class c_crm_kb_data_key_imp extends c_kb_data_key_imp
{
   /** Constructor for this class.
      * 
      * @param owner The calling object of this instance.
      * @param pkey The import handler primary k key.
      * @param table_name The table name where the data is stored(e.g. SMOSCEKBD or SMOCFGKBD)
      * @param logsys The logical system name for the knwoledgbase package to import
      * @param client The client number to import
      * @param kbid The knowledge base id (not used)
      * @param build The knowledge base build number to import
       */
    public c_crm_kb_data_key_imp( a_import_data  owner, a_import_data.primary_key pkey, String table_name, 
                                              String logsys, String client, int kbid, int build )
    { 
        // The superclass sets owner_, logsys_ and the key fields first; init_ below reads owner_
        // and logsys_, so this call must stay before it.
        super( owner, pkey, table_name, logsys, client, build);
        init_(  owner.get_outdb(), table_name );
        
        // The owner is cast to the CRM import class, so this key only works with a c_import_data
        // owner; any other owner fails with a ClassCastException here.
        c_import_data import_data = ( c_import_data ) owner;
        // This records the storage mode in effect when the key is built. A later set_storage call
        // does not change keys that already exist.
        storage_ = import_data.get_storage();
    }
 
     /** Initializes this instance.
       */
    protected void init_( final db out_db, final String table_name )
    {
        // read knowledge base table; where header information can be found
        c_table_key kb_table_key = new c_table_key( this, new Integer(1), C_SCEKB_TABLE_NAME );
        // Only table objects that support updates carry a row sequence and an operation. A
        // delete-only table object is rejected by the check below.
        kb_table_data_ = owner_.create_table_object( null, kb_table_key );
        i_row_seq  kb_rows = null;
        if ( !( kb_table_data_ instanceof i_table_data_update ) )
        { throw( new exc_inconsistent_database( "Cannot determine knowledge base operation identifier for kb " + 
                                                get_kbid() + " in " + "c_kb_data.x_set_operation()" ) ); } // of if                        
        else
        { kb_rows = ( ( i_table_data_update ) kb_table_data_ ).get_rows(); } // of else		
         
        // Only the first row is read. Any further header rows for the same knowledge base are
        // ignored.
        i_row_iterator kb_row_iterator = kb_rows.row_iterator( 0 );
        i_row kb_row = null;
        if ( kb_row_iterator.hasNext() )
        {
           // these fields have to exist for each knowledge base 
           kb_row = kb_row_iterator.next();
           // The operation comes from the header row and decides how the whole knowledge base is
           // imported, so it is taken before any field checks can throw.
           operation_ = kb_row.get_operation();
           // A missing name, version or id means the header is unusable. Each one fails
           // immediately instead of leaving a null field behind.
           i_value  current_value = kb_row.get_value( C_KBNAME );
           if ( null == current_value )
           { throw( new exc_inconsistent_database( "Unable to determine knowledge base name from " + kb_row.toString()) ); } // of if
           else
           { kbname_ = current_value.to_string(); } // of else
           current_value = kb_row.get_value( C_KBVERSION );
           if ( null == current_value )
           { throw( new exc_inconsistent_database( "Unable to determine knowledge base version from " + kb_row.toString()) ); } // of if
           else
           { kbversion_ = current_value.to_string(); } // of else    
           
           // The id read here replaces the kbid passed to the constructor, so the constructor
           // value never takes effect.
           current_value = kb_row.get_value( C_KBID );
           if ( null == current_value )
           { throw( new exc_inconsistent_database( "Unable to determine knowledge base id from " + kb_row.toString()) ); } // of if
           else
           { kbid_ = current_value.to_int(); } // of else           
    
           // logsys is part of every key column added below, so an empty value would attach rows
           // to no source system.
           if ( (logsys_ == null) || logsys_.equals("") )
           { throw( new exc_inconsistent_database( "Key field logsys is null or empty!" ) ); } // of if
           
           ( ( a_table_data ) kb_table_data_ ).add_column( C_LOGSYS_COLUMN );
           ( ( c_table_data_update_imp ) kb_table_data_ ).add_external_value( new c_value_imp( C_LOGSYS_COLUMN, get_logsys() ) );           
                 
           ( ( a_table_data ) kb_table_data_ ).add_column( C_CLIENT_COLUMN );
           ( ( c_table_data_update_imp ) kb_table_data_ ).add_external_value( new c_value_imp( C_CLIENT_COLUMN, get_client() ) );             
           ( ( c_table_data_update_imp ) kb_table_data_ ).add_external_value( new c_value_imp( C_KBID_COLUMN, Integer.toString(get_kbid()) ) );                                     
        } // of if
        else
        { throw( new exc_inconsistent_database( "Cannot determine knowledge base operation identifier for kb " + 
                                                get_kbid() + " in " + "c_kb_data.x_set_operation()" ) ); } // of else                		                    
    }
}
