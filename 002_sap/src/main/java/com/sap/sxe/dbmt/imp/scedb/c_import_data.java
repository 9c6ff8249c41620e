/*
 * Reads, at construction, the knowledge-base keys stored in the SCEKB table for one client of the
 * input database, and keeps them in a TreeSet of primary_key objects, each made of a client, a
 * kbid and a build. For a knowledge base, get_table_keys lists a fixed run of SCE tables followed
 * by the schema's variant tables whose names end in the key's suffix, and numbers them in that
 * order. create_table_object then turns each table key into a c_table_data_update_imp fed by a
 * result set. Rows of a fixed table are filtered by client and kbid, while a variant table is read
 * whole. The header, delta-consistency, consumption and subscription operations throw
 * exc_unimplemented.
 */
package com.sap.sxe.dbmt.imp.scedb;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.db;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.dbmt.i_kb_data;
import com.sap.sxe.dbmt.i_table_data;
import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_import_data;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.exc_access_error;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_unimplemented;

import java.util.Vector;

/**
*
* INTERNAL CLASS
*
* Description:  Represents the data of an import.
*
*/
public class c_import_data extends a_import_data
{
  /**
   * The head and init constants both name the same SCEKB table.
   */
  static String C_SCEINIT_TABLE_NAME =  "SCEKB";
  static String C_SCEHEAD_TABLE_NAME =  "SCEKB";

  /**
   * Column names used for query filters and projections: C_CLIENT and C_KBID filter the table
   * reads, and C_KBID and C_BUILD are the columns projected in x_read_kbs.
   */
  static String C_CLIENT =   "MANDT";
  static String C_LOGSYS =   "LOGSYS";
  static String C_KBNAME =   "KBOBJNAME";
  static String C_KBVERSION  =  "VERSION";
  static String C_KBID    =  "KBID";
  static String C_BUILD    =  "BUILD";

  /**
   * Key of one knowledge base in the import: kbid is held here, while client and build are handed
   * to the inherited key. As an inner class it needs an enclosing c_import_data, and get_query
   * filters on that instance's client_ rather than on a value stored in the key.
   */
  public class primary_key extends a_import_data.primary_key  implements Comparable<Object>
  {
     private int kbid_;

     primary_key(String client,
                  int kbid,
                  int build )
      {
        super(client,
              build);
        kbid_ = kbid;
      }

    int get_kbid()
    { return kbid_; }


    /**
     * Builds the filter MANDT = enclosing client_ and KBID = this key's kbid, which selects one
     * knowledge base's rows in a table; build takes no part in the filter.
     */
    public sys_query_pair[] get_query()
    {
      sys_query_pair[] query = {new sys_query_pair(C_CLIENT,
                                                   c_import_data.this.client_),
                                new sys_query_pair(C_KBID,
                                                    kbid_)
                               };
      return query;
    }


    /**
     * Orders by kbid first and defers to the inherited comparison only on a tie, so a TreeSet of
     * these keys iterates in ascending kbid. For example, kbid 5 against 7 gives 5 - 7 = -2, which
     * is returned as -1. Any argument that is not a primary_key raises exc_illegal_type_arg, so
     * these keys cannot share a sorted set with other types.
     */
    public int compareTo (Object o)
    {
      if (o instanceof primary_key ) {
        primary_key key = (primary_key) o;
        int kbid_relation = kbid_ - key.kbid_;
        if (kbid_relation < 0) {
          return -1;
        } else if (kbid_relation > 0 ) {
          return 1;
        } else {
          return super.compareTo(o);
        }
      } else {
        throw new com.sap.sxe.sys.exc.exc_illegal_type_arg("");
      }
    }


    /**
     * Equal only when the kbid and the inherited key parts both match; anything that is not a
     * primary_key, null included, is unequal.
     */
    public boolean equals(Object o)
    {
      if( o instanceof primary_key ) {
        primary_key tmp_key = (primary_key)o;
        return (kbid_ == tmp_key.kbid_) && (super.equals(o));
      } else {
      return false;
      }
    }

    /**
     * Hashes only the kbid. This stays consistent with equals because equal keys share their kbid;
     * keys that differ only in client or build land in the same bucket.
     */
    public int hashCode()
    {
      return (new Integer(kbid_)).hashCode();
    }


    /**
     * Renders as "kbid:" followed directly by the inherited text, e.g. "kbid:20" and then whatever
     * the base key prints, with no separator added here.
     */
    public String toString()
    {
      return "kbid:" + kbid_ + super.toString();
    }
  }


  /**
   * Construction queries the input database at once: initial_kbs is filled from SCEKB through
   * x_read_kbs, so a read failure surfaces here as exc_access_error. delta_kbs starts as an empty
   * list.
   */
  public c_import_data (db indb,
                        db outdb,
                        String client)
  {
    super(indb,
          outdb,
          client);
    initial_kbs = x_read_kbs();
    delta_kbs = new java.util.LinkedList();
  }



  public java.util.TreeSet get_headers()
  {
    throw new exc_unimplemented("");
  }



  /*
   * read knowledge base ids from database
   */
  private java.util.TreeSet x_read_kbs()
  {
           // The set is ordered by primary_key.compareTo, so the keys come out by ascending kbid.
           java.util.TreeSet kbs = new java.util.TreeSet();
           // Only rows for this import's client are read, and only KBID then BUILD are projected,
           // which fixes the column indexes 0 and 1 read below.
           sys_query_pair[] query = { new sys_query_pair(C_CLIENT,
                                                         client_) };
           String[] projection = {C_KBID,
                                  C_BUILD};

           try {
             res result = indb_.db_read_table("SCEKB", query, projection);
             // An empty result skips the loop and returns an empty set. Otherwise the loop reads
             // the current row before calling db_next_row_p, so the first row is handled without
             // an initial advance.
             if ( ! res.db_empty_results_p(result) ) {
               do {
                   int kbid = result.db_get_row_element_int(0);
                   int build = result.db_get_row_element_int(1);
                   primary_key current_key = new primary_key(client_,
                                                             kbid,
                                                             build);
                   // A row whose key compares equal to one already held, such as a repeated kbid
                   // and build for the client, is not added a second time.
                   if (!kbs.contains(current_key) ) {
                     kbs.add(current_key);
                   }
               } while( result.db_next_row_p() );
                 // The result is finished only on the non-empty path, and only when the loop ends
                 // without an exception.
                 result.db_finish();

             }
           }
           catch(Exception e) {
             // Any failure is logged under the name x_read_kbids and rethrown as exc_access_error
             // carrying the original exception's text, so callers see a single exception type.
             log_api.log_write_dump("dbmt",
                            "x_read_kbids",
                             e);
             throw new exc_access_error("error occured in x_read_kbids: " + e);
           }

           return kbs;
  }



  public boolean delta_is_consistent(c_import_data.primary_key pkey)
  {
    throw new exc_unimplemented("");
  }



  public void mark_as_consumed(c_import_data.primary_key pkey,
                               String table)
  {
    throw new exc_unimplemented("");
  }



  public void remove_unsubscribed_kbs(c_import_data import_data)
  {
    throw new exc_unimplemented("");
  }



  /**
   * Returns the tables to import for one knowledge base, in a fixed order. SCEKB and SCEKBTX both
   * carry sequence number 1: the first entry uses i before any increment, and the second uses the
   * post-increment's old value. Each following fixed table gets the next number, up to SCELNGTXT
   * at 55, after which i is 56.
   */
  public c_table_key[] get_table_keys (i_kb_data kb_data)
  {
    // The initial capacity of 60 covers the 56 fixed entries; the Vector grows if the variant
    // tables take it further.
    Vector v_table_keys = new Vector(60);
    int i=1;
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i, "SCEKB"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEKBTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEOCLASS"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEOCLTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEPROF"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEPROFTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHARAC"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHATX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHAREF"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEHASCHA"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHAPOS"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHAVIS"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHAINP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEINVIEW"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEMAT"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECONFPR"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCESUPER"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECLPREC"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEVALSYM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCENUM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCENUMDOM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECLNDOM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECLVAL"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCESTRING"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCESTRDOM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECLSDOM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEVALTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECLVTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDECOMP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEHASPRT"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEHASDEC"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPSRC"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPCOM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECLACOM"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPDNN"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPPAT"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPSPN"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDEPVAR"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECNT"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECNTTX"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECNTDEP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCETABFUN"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEKMTDEP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEPRTDEP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECHADEP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEVALDEP"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEVACOND"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDOCKEY"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCEDOCOBJ"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECUHD"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECUSD"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECUSDT"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCECUCO"));
    v_table_keys.addElement(new c_table_key(kb_data.get_key(), i++, "SCELNGTXT"));
    // Variant tables are appended after the fixed list and numbered from 56 onward inside that
    // method; the increments made there do not change i here.
    get_variant_tables(kb_data, v_table_keys, i);

    // copyInto keeps the Vector's order, so the array holds the tables in the order they were
    // added above.
    c_table_key[] table_keys =  new c_table_key[v_table_keys.size()];
    v_table_keys.copyInto(table_keys);
    return table_keys;
  }


 /*
  * Creates a c_table_data_update_imp object.
  *
  * @param owner: table_data_seq owning the table
  * @param table_key: key of the table
  *
  */

  public i_table_data create_table_object(i_table_data_seq owner, c_table_key table_key)
  {
    // The segment name is printed to standard output before any lookup, so the line appears even
    // when a later step fails.
    System.out.println("Importing table: "+table_key.get_segmname());
    // The table key's data key must be a c_scedb_kb_data_key_imp whose import data key is this
    // class's primary_key; anything else fails with ClassCastException.
    primary_key import_data_key = ( primary_key)
      ((c_scedb_kb_data_key_imp)table_key.get_kb_data_key()).get_import_data_key();
    res resultSet = null;
    // A table counts as a variant table when its name ends in _kbid_client; for example, kbid 20
    // and client 000 give the suffix _20_000.
    String suffix = "_" + import_data_key.get_kbid() + "_" + import_data_key.get_client();
    boolean isVariantTable = table_key.get_segmname().endsWith(suffix);
    // The table description is looked up in the input connection's current schema by the full
    // segment name, suffix included for a variant table.
    table cur_table
    	= indb_.db_get_connection().db_get_current_schema().get_tables().get_table(table_key.get_segmname());

    if (isVariantTable) {
    	// Determine the object name of the table
		String tableName = table_key.get_segmname();
		// Strips the suffix to get the object name. A segment named PRICES_20_000 with suffix
		// _20_000 yields PRICES, which is passed on together with the flag true.
		String varTableObjName = tableName.substring(0, tableName.length() - suffix.length());

		// Variant rows are read without a filter, since the table name itself carries the kbid and
		// client.
		resultSet = x_get_var_table_data(table_key);
		return new c_table_data_update_imp(owner, varTableObjName, true, cur_table, resultSet);
		}
	else {
		// Fixed tables keep their full segment name and the flag false, and their rows are limited
		// to this client and kbid.
		resultSet = x_get_table_data(import_data_key, table_key);
		return new c_table_data_update_imp(owner, table_key.get_segmname(), false, cur_table, resultSet);
	}
  }



  /**
   * Reads all columns of the segment table, restricted to rows whose MANDT equals this instance's
   * client_ and whose KBID equals the key's kbid.
   */
  private res x_get_table_data(primary_key import_data_key, c_table_key table_key )
  {
    sys_query_pair[] query = { new sys_query_pair(C_CLIENT,
                                                  client_),
                               new sys_query_pair(C_KBID,
                                                  import_data_key.get_kbid())};
    res result = indb_.db_read_table(table_key.get_segmname(), query);
    return result;
  }

  private res x_get_var_table_data(c_table_key table_key)
  {
	// Every row of the named table is read, with no row filter.
	res result = indb_.db_read_table(table_key.get_segmname());
	return result;
  }


  /**
  * for a given kb, find all variant tables and add  table_key's for them into v_table_keys
  */
  private void get_variant_tables (i_kb_data kb_data, Vector v_table_keys, int loop_counter)
  {
  	conn connection = indb_.db_get_connection();
  	schema current_schema = connection.db_get_current_schema();
  	// The variant tables are found only through the current schema, so a missing schema stops the
  	// table listing with exc_database_error.
  	if (current_schema == null) {
		throw new exc_database_error ("Cannot determine current schema in c_import_data.get_variant_tables!");
    }

	tables table_list = current_schema.get_tables();

	// now analyse the variant tables contained in this schema
	// but only those that belong to the relevant kb_data

    for (java.util.Enumeration e = table_list.elements(); e.hasMoreElements(); ) {
      table currentTable = (table) e.nextElement();
      // Every table in the schema is checked, and each one whose name ends in the key's variant
      // table suffix is added in the schema's enumeration order. Numbering continues from
      // loop_counter; for example, starting at 56, two matches get 56 and 57.
      if (currentTable.get_name().endsWith(kb_data.get_key().get_variant_table_suffix()))
      {
      	// is valid => add table_key to v
 		c_table_key currentTableKey = new c_table_key(kb_data.get_key(),
      	                                        loop_counter++,
      	                                        currentTable.get_name());
      	v_table_keys.addElement(currentTableKey);
      }
    }
  }
}
