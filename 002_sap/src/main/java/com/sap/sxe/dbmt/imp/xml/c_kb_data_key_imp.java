package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.i_row;
import com.sap.sxe.dbmt.i_row_iterator;
import com.sap.sxe.dbmt.i_row_seq;
import com.sap.sxe.dbmt.i_table_data_update;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.c_value_imp;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

/**
 * Imp-class that represents the primary key of a05_kb which is:
 * client, KBName, KBVersion
 * Moreover the operation (I, U, D, X) is determined
 *
 */
public class c_kb_data_key_imp
	extends a_kb_data_key
{

	/**
	 * LOGSYS-column in the SCEKB-table.
	 */
	public static final c_column_data_imp C_LOGSYS_COLUMN =
		new c_column_data_imp(C_SCEKB_TABLE_NAME,
								C_LOGSYS, "CHAR", 10, true, false);


	/**
	 * CLIENT-column in the SCEKB-table.
	 */
	public static final c_column_data_imp C_CLIENT_COLUMN =
		new c_column_data_imp(C_SCEKB_TABLE_NAME,
								C_CLIENT, "CHAR", 3, true, false);

	/**
	 * KBID-column in the SCEKB-table.
	 */
	public static final c_column_data_imp C_KBID_COLUMN =
		new c_column_data_imp(C_SCEKB_TABLE_NAME,
								a_kb_data_key.C_KBID, "I", 4, true, false);


	/**
	 * name of the table the data comes from, if the knowledge base
	 * is not imported as table row.
	 * This is for example a table in kbsource_t.
	 */
	private String source_table_name_ = null;

	/**
	 * The owner and base of data
	 */
	protected a_import_data owner_;

    /**
   	 * primary-key of data-value
	 */
	private a_import_data.primary_key pkey_;


	/**
	 * Constructor to create a kb_data_key_imp object.
	 */
	protected c_kb_data_key_imp(a_import_data p_owner,
                                  a_import_data.primary_key p_pkey_value,
							   	  String p_table_name,
					 			   String p_logsys,
								   String p_client,
								   int p_build)
	{

        // This constructor uses kbid 0, does not call init_, and leaves kbname_, kbversion_ and
        // operation_ unset.
        super(p_logsys, p_client, 0, p_build);


        /* set owner object */
        owner_ = p_owner;
        /* set primary key */
        pkey_ = p_pkey_value;
        /* store table name */
        source_table_name_ = p_table_name;
        /* no storage confirmation by default */
        storage_ = 0;
    }


	/**
	 * Constructor to create a kb_data_key_imp object.
	 */
	public c_kb_data_key_imp(a_import_data p_owner,
                                  a_import_data.primary_key p_pkey_value,
							   	  String p_table_name,
					 			   String p_logsys,
								   String p_client,
								   int p_kbid,
								   int p_build)
	{

        // init_ replaces p_kbid through set_kbid whenever construction succeeds. It throws
        // exc_inconsistent_database if the KB table yields no row.
        super(p_logsys, p_client, p_kbid, p_build);


        /* set owner object */
        owner_ = p_owner;
        /* set primary key */
        pkey_ = p_pkey_value;
        /* store table name */
        source_table_name_ = p_table_name;

        /* Init c_kb_data_key */
        init_(p_owner.get_outdb(), p_table_name);
    }


    
    /**
     * returns the owner of this object
     */
    public a_import_data get_owner()
    {
        return owner_;
    }
    /**
     * Returns the identifier used as primary-key for accessing data.
     */
    public a_import_data.primary_key get_import_data_key()
    {
        return pkey_;
    }
	/**
	 * Inits the c_kb_data_key_imp-object: reads operation, kbname and
	 * kbversion from the A05_KB-table and determines the kbid.
	 * Furthermore the table-access on the datatable is initialized.
	 *
	 */
	protected void init_(db p_out_db, String p_table_name)
	{
        /*
         * Create table key for A05_KB-table
         */
		c_table_key kb_table_key =
           new c_table_key(this, 1,
                           C_SCEKB_TABLE_NAME);
        /* get A05_KB-table */
        kb_table_data_ = owner_.create_table_object(null, kb_table_key);
        /* row_seq for A05_KB-table */
        i_row_seq kb_rows = null;
         /* 
          * if the table is a i_table_data_update, the row_seq can be 
          * requested. If not, we have a corrupted database
          */
        if (kb_table_data_ instanceof i_table_data_update)
        {
            /* store row_seq */
            kb_rows =
                ((i_table_data_update) kb_table_data_).get_rows();
            /* iterator for kb_rows */
            i_row_iterator kb_row_iterator = kb_rows.row_iterator(0);
            /* row-object is needed to store the current row */
            i_row kb_row = null;

            /* 
             * Only the first row in A05_KB is read for the operation.
			 * Moreover client and kbname, version are stored in the table
			 * object
             */
            if (kb_row_iterator.hasNext())
            {
                // kbname_ and kbversion_ must be set before set_kbid, because its query filters on
                // them. The LOGSYS column is added only when logsys_ is set; CLIENT and KBID are
                // always added.
                kb_row = kb_row_iterator.next();

                /* set the operation_ member of a_kb_data */
                operation_ = kb_row.get_operation();
                /* set the kbname_ member of a_kb_data */
                kbname_ =  kb_row.get_value(C_KBNAME).to_string();
                /* set the kbversion_ member of a_kb_data */
                kbversion_ =  kb_row.get_value(C_KBVERSION).to_string();
                /* set kbid_ */
                set_kbid(p_out_db);
                /* add a logsys-column if needed */
                if (logsys_ != null)
                {
                    ((a_table_data) kb_table_data_).add_column(C_LOGSYS_COLUMN);
                    ((c_table_data_update_imp) kb_table_data_).add_external_value(
                            new c_value_imp(C_LOGSYS_COLUMN, this.get_logsys()));
                }

                ((a_table_data) kb_table_data_).add_column(C_CLIENT_COLUMN);
                ((c_table_data_update_imp) kb_table_data_).add_external_value(
                        new c_value_imp(C_CLIENT_COLUMN, this.get_client()));
                ((c_table_data_update_imp) kb_table_data_).add_external_value(
                        new c_value_imp(C_KBID_COLUMN, Integer.toString(get_kbid())));
            }
            else
            {
                // The kbid in this message is still the value given to the constructor.
                throw new exc_inconsistent_database("Cannot determine knowledge base operation identifier for kb " + get_kbid() + " in c_kb_data.x_set_operation()");
            }
        }
        else
        {
            throw new exc_inconsistent_database("Cannot determine knowledge base operation identifier for kb " + get_kbid() + " in c_kb_data.x_set_operation()");
        }	

	}

	/**
	 * Returns the name of the table this data object comes from.
	 */ 
	public String get_table_name()
	{
		return source_table_name_;
	}

	/**
	 * Set the kb-id for the knowledge base either by checking if the
	 * same knowledge base exists in the database and then using the id
	 * if the database already contains a knowledge base Key.
	 * If there is no corresponding entry in the database, the kbid is
	 * set to max(kbid) + 1
	 * If it is the first entry in the knowledge base, the kbid is set to 1
	 */
	protected void set_kbid(db p_out_db)
	{
		sys_query_pair[] query = null;
		/* resultset for query */
		res result = null;
		/* field-names for query */
		String[] projection = null;
		
		/* temporary kbid for query */
		int tmp_kbid;
		/* 
		 * Check if the database contains already the same knowledge base.
		 */
		if (logsys_ != null)
		{
			// Logsys is part of the match only when it is set. Otherwise, knowledge bases from any
			// logical system with the same name and version match.
			query = new sys_query_pair[4];
			query[0] = new sys_query_pair(a_kb_data_key.C_CLIENT, client_);
			query[1] = new sys_query_pair(a_kb_data_key.C_LOGSYS, logsys_);
			query[2] = new sys_query_pair(a_kb_data_key.C_KBNAME, kbname_);
			query[3] = new sys_query_pair(a_kb_data_key.C_KBVERSION, kbversion_);
		}
		else
		{
			query = new sys_query_pair[3];
			query[0] = new sys_query_pair(a_kb_data_key.C_CLIENT, client_);
			query[1] = new sys_query_pair(a_kb_data_key.C_KBNAME, kbname_);
			query[2] = new sys_query_pair(a_kb_data_key.C_KBVERSION, kbversion_);
		}
		
		/* KBID is the wanted result */
		projection = new String[1];
		projection[0] = C_KBID;

		/* read table */
		result =
			p_out_db.db_read_table(C_SCEKB_TABLE_NAME, query, projection);
		/* If the result is empty, no corresponding entry exists
		   and the kbid is the kbid of the max. entry +1 
		 */
		if (! res.db_empty_results_p(result))
		{
			/* there is a corresponding entry */
			kbid_ = result.db_get_row_element_int(0);
		}
		else
		{

			/* check if there are already entries */
			query = new sys_query_pair[1];
			// The fallback searches across all knowledge bases of the client, ignoring name and
			// version.
			query[0] = new sys_query_pair(a_kb_data_key.C_CLIENT, client_);

			/* KBID is the wanted result */
			projection = new String[1];
			projection[0] = C_KBID;

			/* read table */
			result =
				p_out_db.db_read_table(C_SCEKB_TABLE_NAME, query, projection);

			if (! res.db_empty_results_p(result))
            {
				/* 
				 * search for kbid of the entry with the max. kbid and
				 * add 1
				 */
				kbid_ = 0;
                // A do-while is used because the non-empty check leaves the result on its first
                // row. Example: kbids 3, 7 and 5 give 8.
                do
				{
					if ((tmp_kbid = result.db_get_row_element_int(0)) > kbid_)
					{
						kbid_ = tmp_kbid;
					}
                }
				while (result.db_next_row_p());
				kbid_ += 1;
			}
			else
			{
				// The first knowledge base of a client gets kbid 1.
				kbid_ = 1;
			}
		}
	}

	/**
	 * Returns a string representation of this key-object
	 */
	public String toString()
	{
		// This requires a non-null primary key; a key built with null pkey_ throws
		// NullPointerException here.
		return pkey_.toString();
	}
	

    /**
     * Sets if the row of the kb_data_key should be marked so that a
     * storage confirmation will be written.
     */
    public void set_storage_cfg(boolean p_is_cfg)
    {
        // The flag is stored as 1 for true and 0 for false.
        storage_ = (p_is_cfg == true) ? 1 : 0;
    }
}
