package com.sap.sxe.db.imp;

import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.sys.exc.exc_unimplemented;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contains a collection of table objects, keyed by table name.
 */

public abstract class abstract_tables implements tables {

    /**
     * Contains all tables. Keys are the table names.
     */
    protected Hashtable m_tables = null;

    /**
     * @param table_name
     * @return table instance of given table name, or null if not found.
     */
    public table get_table(String table_name) {
        Object result = null;

        // Lookup order is exact, lowercase, uppercase, then the name with only its first letter
        // capitalized; for "order_item" that last try is "Order_item".
        result = m_tables.get(table_name);
        if (result == null) { // one more try with all lowercase...
            result = m_tables.get(table_name.toLowerCase());
            if (result == null) { // ... once more with all uppercase ...
                result = m_tables.get(table_name.toUpperCase());
                if (result == null) { // ... finally try with capitalizing the first letter
                    // Single-letter names skip the capitalized try because it would equal the
                    // uppercase try already done.
                    if (table_name.length() > 1) {
                        result = m_tables.get(table_name.substring(0, 1).toUpperCase() + table_name.substring(1));
                    }
                }
            }
        }

        if (result == null) {
            return null;
        } else {
            return (table) result;
        }
    }

    /**
     * Linear scan over all tables; if several share an ordinal, whichever the Hashtable yields
     * first wins.
     */
    public final table get_table(int ordinal) {
        Enumeration enume = m_tables.elements();
        while (enume.hasMoreElements()) {
            table candidate = (table) enume.nextElement();
            if (candidate.get_ordinal() == ordinal) {
                return candidate;
            }
        }
        return null;
    }

    public final int get_tables_count() {
        return m_tables.size();
    }

    /**
     * Get table instances.
     * 
     * @return an Enumeration of all table instances.
     */
    public final Enumeration elements() {
        return m_tables.elements();
    }

    /**
     * Copying tables is not implemented; always throws exc_unimplemented.
     * 
     * @param table_a
     *            the table to copy from.
     * @param table_b
     *            the table to copy to.
     * @param column_pairs
     *            source and destination column pairs.
     * @param query_pairs
     *            used for limiting source values.
     */
    public void copy_table(String table_a, String table_b, column_pair[] column_pairs,
            sys_query_pair[] query_pairs) {
        // Always throws, whatever the arguments.
        throw new exc_unimplemented("Method: copy_table");
    }  

    /**
     * @brief Retrieve a column of the defined table
     *
     * @columnName : Name of the column
     * @tableName : Name of the table
     * 
     * @return
     *  Reference to the column element if exist as well as the table, null if not
     */
	public column get_table_column(String columnName, String tableName)
	{
	    // Null is returned when either the table or the column is not found; the two cases cannot
	    // be told apart.
	    table tbl = this.get_table(tableName);
	    if (tbl != null)
	    {
		 	column col = tbl.get_columns().get_column(columnName);
		    if (col != null)
	  			return col;		    	
		}

	 	return null;
	}
}
