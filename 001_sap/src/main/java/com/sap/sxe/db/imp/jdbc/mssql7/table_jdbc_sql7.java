package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.foreign_keys;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.indexes;
import com.sap.sxe.db.primary_key;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_not_found;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
*
* The table_jdbc_sql7 loads tables for the specified mssql (v7)  schema
*/
public class table_jdbc_sql7 extends table_jdbc
{


/**
 Contructs a table_jdbc_sql7 object. Please note: This object should only be
 created by the tables_jdbc_sql7 class or one of its subclasses.
 
 @param 	name		the name of the table
 @param 	type		the type of table (entire table)
 @param 	ordinal		the table index in the tables_jdbc_sql7 hash table
 @param 	tables		a tables_jdbc_sql7 object representing the current tables 
*/
public table_jdbc_sql7(String name, String type, int ordinal, tables_jdbc_sql7 tables)
{
	super(name, type, ordinal, tables);
}

/**
 Returns the columns_jdbc_sql7 object for the current table 
*/
@Override
public columns get_columns()
{
	if (m_columns == null) 			
		m_columns = new columns_jdbc_sql7(this);
	
	return m_columns;
}

/**
 Returns the indexes_jdbc_sql7 object for the current table 
*/
@Override
public indexes get_indexes()
{
	if (m_indexes == null)
		m_indexes = new indexes_jdbc_sql7(this);
	
	return m_indexes;
}

/**
 Returns the foreign keys_jdbc_sql7 object for the current table 
*/
@Override
public foreign_keys get_foreign_keys()
{
	if (m_foreign_keys == null)
		m_foreign_keys = new foreign_keys_jdbc_sql7(this);
	
	return m_foreign_keys;
}

/*
 * Changes the table name of the currently open table
 */
@Override
public void rename_table(String name) throws exc_not_found
{
	// The current name goes to sp_rename quoted and with its schema prefix; both names are passed as parameters.
	String sql = "EXEC sp_rename ?, ?";
		
	PreparedStatement statement = null;
	try
	{
		statement = get_db_access().getConnection().prepareStatement(sql);
		statement.setString(1, start_quote + m_tables.get_schema().get_name() + end_quote + "." + start_quote + m_name + end_quote);
		statement.setString(2, name);
		statement.execute();
		statement.close();
		// The tables collection is told before m_name changes, so it still receives the old name
		// to re-key from.
		m_tables.table_name_changed(this, m_name, name);
		m_name = name;
	}
	catch (SQLException e)
	{
		short status = get_db_access().db_reconnect(e);			
		if (1 != status)
		{
			try
			{
				if (0 == status)
				{
					if (null != statement)
						statement.close();
				}
			}
			catch (Exception ef) 
			{
			}
			throw new exc_database_error("Error in table_jdbc_sql7.rename_table()!\n"+e);
		}
		else
		{
			rename_table(name);
		}
	}
}

	/*
	 * Adds a list of new columns to the currently open table
	 * 
	 * @param new_columns - new_columns an array of column objects
	 */
	@Override
	public void add_columns(column[] new_columns) throws exc_not_found
	{
		String schema_name = m_tables.get_schema().get_name();
		// The ALTER statement is built from the schema and table names, each wrapped in
		// start_quote and end_quote.
		StringBuffer add_statement = new StringBuffer("ALTER TABLE " + start_quote + schema_name + end_quote + "."+ start_quote + m_name + end_quote + " ADD ");
		int column_count = new_columns.length;
		// iterate thru new_columns and add to table
		for (int i = 0; i < column_count; i++)
		{
			StringBuffer column_sql = new StringBuffer(); 
			
			// add name
			column_sql.append(" " + new_columns[i].get_name() + " " + new_columns[i].get_data_type().get_type_name());
			
			// add size
			if (new_columns[i].get_size() != -1)
			{
				// A size of -1 means no length clause; digits only appear with a size, e.g. size
				// 10 and digits 2 give " (10,2)".
				column_sql.append(" (" + new_columns[i].get_size());
				// add digits if present
				if (new_columns[i].get_digits() != -1)
				column_sql.append("," + new_columns[i].get_digits() + ")" );
				else
				column_sql.append(")" );
			}

			// add if is_nullable
			if (new_columns[i].is_nullable())
			{
				column_sql.append(" NULL");
			}
			else
			{
				column_sql.append(" NOT NULL");
			}
			
			// if not last add comma
			if ( i+1 != column_count)
			column_sql.append(",");

			// Columns are joined by commas, so three columns give one ALTER TABLE ... ADD a, b, c.
			add_statement.append(column_sql.toString());
			
		}	
		Statement statement = null;
		try
		{
			statement = get_db_access().getConnection().createStatement();
			statement.execute(add_statement.toString());
			statement.close();
			/**
			 * Add columns to m_columns
			 */
			if (m_columns != null)
			{
				for (int i = 0; i < column_count; i++)
					m_columns.add_column(new_columns[i]);
			}
		}
		catch (SQLException e)
		{
			short status = get_db_access().db_reconnect(e);			
			if (1 != status)
			{
				try
				{
					if (0 == status)
					{
						if (null != statement)
							statement.close();
					}
				}
				catch (Exception ef) 
				{
				}
				throw new exc_database_error("Error in table_jdbc_sql7.add_columns()!\n"+e);
			}
			else
			{
				// After a reconnect the whole method runs again with the same array.
				add_columns(new_columns);
			}
		}
	}

	/*
	 * Drops a list of foreign keys from the currently open table
	 * 
	 * @param foreign_keys - an array of foreign keys
	 */
	@Override
	public void drop_foreign_keys(foreign_key[] foreign_keys)
	{
		String schema_name = m_tables.get_schema().get_name();
		StringBuffer drop_statement = new StringBuffer("ALTER TABLE " + start_quote + schema_name + end_quote + "."+ start_quote + m_name + end_quote + " DROP ");
		int key_count = foreign_keys.length;
		
		// iterate thru keys and drop them
		for (int i = 0; i < key_count; i++)
		{
			// Constraint names are appended unquoted, joined as "CONSTRAINT a, CONSTRAINT b".
			drop_statement.append("CONSTRAINT " + foreign_keys[i].get_name());
			// if not last add comma
			if ( i+1 != key_count)
				drop_statement.append(", ");
		}
		
		Statement statement = null;
		try
		{
			statement = get_db_access().getConnection().createStatement();
			statement.execute(drop_statement.toString());
			statement.close();
		}
		catch (SQLException e)
		{
			short status = get_db_access().db_reconnect(e);			
			if (1 != status)
			{
				try
				{
					if (0 == status)
					{
						if (null != statement)
							statement.close();
					}
				}
				catch (Exception ef) 
				{
				}
				throw new exc_database_error("Error in table_jdbc_sql7.drop_foreign_keys()!\n"+e);
			}
			else
			{
				drop_foreign_keys(foreign_keys);
			}
		}
	}

	/*
	 * Adds a list of new foreign keys to the currently open table
	 * 
	 * @param foreign_keys - an array of foreign key objects
	 */
	@Override
	public void add_foreign_keys(foreign_key[] foreign_keys)
	{
		String schema_name = m_tables.get_schema().get_name();
		StringBuffer drop_statement = new StringBuffer("ALTER TABLE " + start_quote + schema_name + end_quote + "."+ start_quote + m_name + end_quote + " ADD ");
		int key_count = foreign_keys.length;
		
		// iterate thru keys and add them
		for (int i = 0; i < key_count; i++)
		{
			drop_statement.append("CONSTRAINT " + foreign_keys[i].get_name() + " FOREIGN KEY ");
			
			// get pk & fk columns
			column_pair[] pairs = foreign_keys[i].get_column_pairs();
			// fk collects columna and pk collects columnb of each pair, so the referencing and
			// referenced lists stay in the same order.
			String fk  = " (";
			String pk  = " (";
			// iterate thru pk's & fk's & add them
			for (int j = 0; j < pairs.length; j++)
			{
				pairs[j].get_columna();					
				if (j + 1 != pairs.length)
				{
					pk += pairs[j].get_columnb().get_name() + ", ";
					fk += pairs[j].get_columna().get_name() + ", ";
				}
				else
				{
					pk += pairs[j].get_columnb().get_name() + ") ";
					fk += pairs[j].get_columna().get_name() + ") ";
				}
			}
			// For pairs (x,y) the clause reads " (x)  REFERENCES T (y) "; an empty pair array
			// leaves both lists unclosed.
			drop_statement.append(fk + " REFERENCES " + foreign_keys[i].get_pk_table() + pk );
			
			// if not last add comma
			if ( i+1 != key_count)
				drop_statement.append(", ");
		}			
		Statement statement = null;
		try
		{
			statement = get_db_access().getConnection().createStatement();
			statement.execute(drop_statement.toString());
			statement.close();
		}
		catch (SQLException e)
		{
			short status = get_db_access().db_reconnect(e);			
			if (1 != status)
			{
				try
				{
					if (0 == status)
					{
						if (null != statement)
							statement.close();
					}
				}
				catch (Exception ef) 
				{
				}
				throw new exc_database_error("Error in table_jdbc_sql7.add_foreign_keys()!\n"+e);
			}
			else
			{
				add_foreign_keys(foreign_keys);
			}
		}
	}

	/*
	 * removes primary key from the currently open table
	 */
	@Override
	public void drop_primary_key()
	{
		Statement statement = null;
		try
		{
			String schema_name = m_tables.get_schema().get_name();
			// The constraint name comes from the current primary key before anything is dropped.
			String pk_name     = get_primary_key().get_name();
			
			String drop_statement = 
				"ALTER TABLE "+ start_quote + schema_name + end_quote + "."
				+ start_quote + m_name + end_quote
				+ " DROP CONSTRAINT " + start_quote + pk_name + end_quote;
				
			statement = get_db_access().getConnection().createStatement();
			statement.execute(drop_statement);
			statement.close();
			/**
			 * reset the primary key
			 */
			m_primary_key = new primary_key(null, null);
			// The cached key is cleared only after the DROP succeeds.
			m_primary_keys = new column[0];
		}
		catch (SQLException e)
		{
			short status = get_db_access().db_reconnect(e);			
			if (1 != status)
			{
				try
				{
					if (0 == status)
					{
						if (null != statement)
							statement.close();
					}
				}
				catch (Exception ef) 
				{
				}
				throw new exc_database_error("Error in table_jdbc_sql7.drop_primary_key()!\n"+e);
			}
			else
			{
				drop_primary_key();
			}
		}
	}

	/*
	 * Adds primary key to the currently open table
	 * 
	 * @param 	new_primary_key  	- primary key object to add to table
	 */
	@Override
	public void add_primary_key(primary_key new_primary_key)
	{
		Statement statement = null;
		try
		{	
			String schema_name = m_tables.get_schema().get_name();
			StringBuffer add_statement = new StringBuffer("ALTER TABLE "+ start_quote + schema_name + end_quote + "."+ start_quote + m_name + end_quote + " ADD ");
			
			// get primary keys
			column[] columns     = new_primary_key.get_columns();

			// For columns a and b this yields "PRIMARY KEY ( a, b )"; an empty column array leaves
			// the parenthesis unclosed.
			add_statement.append("CONSTRAINT " + new_primary_key.get_name() + " PRIMARY KEY ( ");
			
			// iterate thru and add them
			for (int i = 0; i < columns.length; i++)
			{
				if (i + 1 != columns.length)
					add_statement.append(columns[i].get_name() + ", ");
				else	
					add_statement.append(columns[i].get_name() +" )");
			}

			statement = get_db_access().getConnection().createStatement();
			statement.execute(add_statement.toString());
			statement.close();
			/**
			 * store the new primary key
			 */
			m_primary_key = new_primary_key;
			// The new key is cached only after the ALTER succeeds.
			m_primary_keys = new_primary_key.get_columns();
		}
		catch (SQLException e)
		{
			short status = get_db_access().db_reconnect(e);			
			if (1 != status)
			{
				try
				{
					if (0 == status)
					{
						if (null != statement)
							statement.close();
					}
				}
				catch (Exception ef) 
				{
				}
				throw new exc_database_error("Error in table_jdbc_sql7.add_primary_key()!\n"+e);
			}
			else
			{
				add_primary_key(new_primary_key);
			}
		}
	}
}
