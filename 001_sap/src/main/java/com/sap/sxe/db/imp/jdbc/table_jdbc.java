/*
 * Holds one table's metadata for the JDBC layer. Name, type and ordinal are fixed when the object
 * is built, while columns, indexes and primary key data are built on first request and cached in
 * fields. Primary key lookups query the connection's DatabaseMetaData for the owning collection's
 * schema. On SQLException they ask the connection to reconnect and repeat themselves by recursion
 * when it reports status 1. Every connection and schema lookup goes through the owning
 * tables_jdbc.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.foreign_keys;
import com.sap.sxe.db.indexes;
import com.sap.sxe.db.primary_key;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_not_found;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.TreeMap;

public class table_jdbc implements table
{
	
	private table_jdbc table_name;
	
    /**
     * Owning collection. The constructor reads through it at once, so it must not be null.
     */
    protected tables_jdbc m_tables;
    protected columns    m_columns;
    protected indexes    m_indexes;
    protected String     m_name;
    protected primary_key m_primary_key;
    protected foreign_keys m_foreign_keys;
    /**
     * Primary key columns in KEY_SEQ order. Null means not yet loaded, and set_primary_keys can
     * replace the array without any query.
     */
    protected column[] m_primary_keys;
    protected int		 m_ordinal;
    protected String     m_type = null;

	/**
	 * Identifier delimiters taken from the connection metadata at construction.
	 */
	protected String start_quote;
	protected String end_quote;
	

    protected table_jdbc( String tablename, String type, int ordinal, tables_jdbc tables )
    {
        m_tables = tables;
        m_name = tablename;
        m_type = type;
        m_ordinal = ordinal;
        
        // Both delimiters come from the same metadata object that the owning collection's
        // connection returns.
        start_quote = m_tables.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
        end_quote = m_tables.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
    }

    public tables get_tables()
    {
        return m_tables;
    }

    public columns get_columns()
    {
        // Built on the first call and returned unchanged by every later call, including the name
        // lookups made in get_primary_keys.
        if (m_columns == null)
        {
            m_columns = new columns_jdbc( this );
        }
        return m_columns;
    }

    public indexes get_indexes()
    {
        if ( m_indexes == null )
        {
        	m_indexes = new indexes_jdbc(this);
        }
        return m_indexes;
    }
    
    public foreign_keys get_foreign_keys()
    {
    	try
    	{
    		throw new exc_database_error("Error get foreign keys: " + m_name);
    	}
    	catch (Exception ex)
    	{
    		throw new exc_database_error("Error get foreign keys: " + m_name, ex);
    	}
    }

    public String get_name()
    {
        return m_name;
    }
    
	public primary_key get_primary_key() 
	{
		if (m_primary_key == null) 
		{
			ResultSet rs = null;
			try 
			{
				// The catalog argument is null, so the lookup is not narrowed by catalog. Only the
				// schema and table name select the rows.
				rs = get_db_access().getConnection().getMetaData().getPrimaryKeys(
						null, m_tables.get_schema().get_name(), m_name);
				String pk_name = null;
				
				// Only the first row's PK_NAME is kept. The key's columns come from
				// get_primary_keys, which runs its own metadata query.
				if (rs != null && rs.next()) 
				{
					pk_name = rs.getString("PK_NAME");
				}
				rs.close();				
				m_primary_key = new primary_key(pk_name, get_primary_keys());
			} 
			catch (SQLException e) 
			{
				// reconnect if error (1: try again, 0: give up)
				short status = get_db_access().db_reconnect(e);
				// Status 1 means the reconnect succeeded, so the whole lookup restarts by
				// recursion and its result is returned. Any other status falls through to the
				// error.
				if (1 == status)
					return get_primary_key();

				// close result set when giving up
				try 
				{
					// The result set is closed only for status 0. Other statuses leave it as it
					// is, and the error is thrown either way.
					if (0 == status) 
					{
						if (rs != null) 
							rs.close();
					}
				} 
				catch (Exception ex) 
				{
				}

				throw new exc_database_error(
						"Error in table_jdbc.get_primary_key()!\n" + e);
			}
		}
		return m_primary_key;
	}

    public column []get_primary_keys()
	{
		if (m_primary_keys==null)
		{
			// The TreeMap keyed by KEY_SEQ puts columns in key order whatever order the driver
			// returns rows in. For example, rows (B, 2) then (A, 1) give the array [A, B].
			TreeMap<Integer, column> pk = new TreeMap<Integer, column>();

	    	ResultSet rs =null;
	        try
	        {
	            rs = get_db_access().getConnection().getMetaData().getPrimaryKeys( null, m_tables.get_schema().get_name(), m_name );
	            // If the driver returns no result set, the cache stays null and null is returned,
	            // so the next call queries again.
	            if(rs!=null)
	            {
		            while(rs.next())
		            {
		            	String column_name = rs.getString("COLUMN_NAME");
		            	short sequenceNumber = rs.getShort("KEY_SEQ");
		            	// Columns are looked up by name in this table's own columns collection, so
		            	// the array shares those column objects.
		            	column key_column = get_columns().get_column(column_name);
		            	pk.put((int) sequenceNumber, key_column);
		            }
					rs.close();
					m_primary_keys = new column[pk.size()];
					int i = 0;
					for (Iterator<column> it = pk.values().iterator(); it.hasNext();i++)
					{
						m_primary_keys[i] = it.next();
					}
	            }
	        }
			catch(SQLException e)
			{
	        	//reconnect if error (1: try again, 0: give up)
				short status = get_db_access().db_reconnect(e);
				// A successful reconnect repeats the whole query by recursion.
				if (1 == status)
					return get_primary_keys();
				
				//close result set when giving up
				try
				{
					if (0 == status)
					{
						if (rs != null)
						rs.close();
					}
				} catch (Exception ex)
				{}
				
				throw new exc_database_error("Error in table_jdbc!\n" + e);
			}
		}
		return m_primary_keys;
	}

    /**
     * Delegates to the owning collection, so every table in it uses one connection.
     */
    public conn_jdbc get_db_access()
    {
        return m_tables.get_db_access();
    }

    public int get_ordinal()
    {
    	return m_ordinal;
    }

    public String get_type()
    {
    	return m_type;
    }
    
    public void set_primary_keys(column[] columns)
    {
    	m_primary_keys = columns;
    }
    
	public void add_columns(column[] columns) throws exc_not_found 
	{
		try
		{
			throw new exc_database_error("Error add columns: " + m_name);
		}
		catch (Exception ex)
		{
			throw new exc_database_error("Error add co,umns: " + m_name, ex);
		}
	}

	public void rename_table(String name) throws exc_not_found
	{
		try
		{
			throw new exc_database_error("Error rename table: " + m_name);
		}
		catch (Exception ex)
		{
			throw new exc_database_error("Error rename table: " + m_name, ex);
		}		
	}
	
	public void drop_foreign_keys(foreign_key[] foreign_keys)
	{
		try
		{
			throw new exc_database_error("Error drop foreign keys: " + m_name);
		}
		catch (Exception ex)
		{
			throw new exc_database_error("Error drop foreign keys: " + m_name, ex);
		}		
	}

	public void add_foreign_keys(foreign_key[] foreign_keys)
	{
		try
		{
			throw new exc_database_error("Error add foreign keys: " + m_name);
		}
		catch (Exception ex)
		{
			throw new exc_database_error("Error add foreign keys: " + m_name, ex);
		}
	}
	
	public void drop_primary_key()
	{
		try
		{
			throw new exc_database_error("Error drop primary key: " + m_name);
		}
		catch (Exception ex)
		{
			throw new exc_database_error("Error drop primary key: " + m_name, ex);
		}
	}
	
	public void add_primary_key(primary_key pk)
	{
		try
		{
			throw new exc_database_error("Error add primary key: " + pk.get_name());
		}
		catch (Exception ex)
		{
			throw new exc_database_error("Error add primary key: " + pk.get_name(), ex);
		}
	}
	
	public table_jdbc getTable_name() {
		return table_name;
	}

	public void setTable_name(table_jdbc table_name) {
		this.table_name = table_name;
	}

}
