/*
 * Lists the tables of one schema through JDBC metadata into the inherited m_tables hash table,
 * keyed by table name, and creates new tables on the server. The constructor sets m_schema before
 * calling load_tables, which reads it. create_table builds and runs a CREATE TABLE statement, then
 * runs a second ALTER TABLE statement from alter_table for column defaults and the primary key,
 * and only then records the table. Every SQLException goes to db_reconnect: status 1 reruns the
 * whole method, and any other status throws exc_database_error, closing the open resource first
 * only when the status is 0.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.imp.jdbc.tables_jdbc;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
*
* The tables_jdbc_sql7 loads tables for the specified mssql (v7)  schema
*/
public class tables_jdbc_sql7 extends tables_jdbc
{


/**
 Contructs a tables_sql object
 
 @param 	schema		the schema_jdbc_sql7 object representing current schemas_jdbc_sql7 object
*/
public tables_jdbc_sql7(schema_jdbc schema)
{
	m_schema = schema;
	m_dbName = m_schema.get_db_name();
	load_tables(schema);
}
/**
 Loads tables for the schema, this is called by the contructor
 
 @param  all_schemas the schema this tables object belongs to
*/
	@Override
	protected void load_tables(schema_jdbc all_schemas)
	{
		ResultSet rs = null;
		try
		{
		DatabaseMetaData m_data = m_schema.get_db_access().getConnection().getMetaData();
		// The product name must match this exact string; only then are tables of every schema
		// listed with no schema filter, and otherwise the list is limited to this schema's name.
		if (m_data.getDatabaseProductName().equals("Microsoft SQL Server 2"))
		{
				rs = m_data.getTables(null, null, null, null);
		}
		else
		{
				rs = m_data.getTables(null, m_schema.get_name(), null, null); 
		}
		// The map is rebuilt on each call, so a retry after reconnect starts empty. Ordinals start
		// at 1. A repeated table name, possible in the unfiltered branch, replaces the earlier
		// entry while the ordinal still advances.
		m_tables = new Hashtable<String, table_jdbc>();
		int ordinal = 0;
		if (rs != null)
		{
			for (; rs.next();)
			{
				// The schema column is read and its value is discarded.
				rs.getString("TABLE_SCHEM");
				String tablename = rs.getString("TABLE_NAME");
				String table_type = rs.getString("TABLE_TYPE");
                                ordinal++;
				table_jdbc tbl = new table_jdbc_sql7(tablename, table_type, ordinal, this);
				m_tables.put(tablename, tbl);				
			}
			rs.close();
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
						if (null != rs)
							rs.close();
					}
				}
				catch (Exception ef) 
				{
				}
				throw new exc_database_error("Error in tables_jdbc_sql7.load_tables()!\n"+e);
			}
			else
			{
				load_tables(all_schemas);
			}
		}	
	}
	@Override
	public table new_table(String logical_name)
	{
		// The table only gets an ordinal one past the current count here; it enters m_tables only
		// once create_table succeeds.
		table tbl = new table_jdbc_sql7(logical_name, "TABLE", get_tables_count()+1,this);		
		return tbl;
	}

	@Override
	public void create_table(table table_to_create)
	{
			Statement statement = null;
			try
			{
				String schema = m_schema.get_name();
			 
				String start_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
				String end_quotes   = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
				// The trailing " ()" is a placeholder: each column is inserted just before the
				// final ")". For columns a and b the parentheses become "([a] int)" and then "([a]
				// int, [b] int)", with the ", " inserted first.
				StringBuffer create_table_statement = new StringBuffer("CREATE TABLE " + start_quotes + schema + end_quotes + "."+ start_quotes + table_to_create.get_name() + end_quotes + " ()");
			
				columns table_columns = table_to_create.get_columns();					
				for(int i = 0; i < table_columns.get_columns_count();i++ )
				{	
					StringBuffer column_properties = new StringBuffer("");
					if(i > 0)
						create_table_statement.insert(create_table_statement.length()-1, ", ");
					// Columns are fetched by 1-based position, hence i+1.
					column column_def = table_columns.get_column(i+1);
									
					String null_info = "";	
					if(!column_def.is_nullable())
						null_info = " Not Null";
					// A column with digits always gets "(size,digits)", and this takes precedence
					// over the size rules below.
					if (column_def.get_digits() != -1)
					{
						column_properties = new StringBuffer(start_quotes + column_def.get_name() + end_quotes + " " + column_def.get_data_type().get_type_name() + " (" + column_def.get_size() + "," + column_def.get_digits() + ")");
					}	

					// This runs only when digits did not set the text. Type codes 6 and 8 become
					// float by size, the listed codes get the bare type name, and every other code
					// gets "(size)".
					if(column_def.get_size() != -1 && column_properties.toString().equals(""))
					{
							if(column_def.get_data_type().get_data_type() != 6 &&
                                column_def.get_data_type().get_data_type() != 8)
							{
								if(column_def.get_data_type().get_data_type() != 14 &&
									column_def.get_data_type().get_data_type() != 15 &&
									column_def.get_data_type().get_data_type() != 16 &&		
	                                column_def.get_data_type().get_data_type() != 1 &&
	                                column_def.get_data_type().get_data_type() != 4 &&
	                                column_def.get_data_type().get_data_type() != 3 &&
									column_def.get_data_type().get_data_type() != 6 &&
									column_def.get_data_type().get_data_type() != 8 &&
	                                column_def.get_data_type().get_data_type() != 5)
								{
									column_properties = new StringBuffer(start_quotes + column_def.get_name() + end_quotes + " " + column_def.get_data_type().get_type_name() + " (" + column_def.get_size() + ")");
								}
								else
								{
									column_properties = new StringBuffer(start_quotes + column_def.get_name() + end_quotes + " " + column_def.get_data_type().get_type_name());
								}
							}
							else //map types 6 and 8 to float(24) or float(53) depending on their size
							{
								// With size 8 the column becomes float(24); with size 15 it
								// becomes float(53).
								if(column_def.get_size() <= 8)
								{
									column_properties = new StringBuffer(start_quotes + column_def.get_name() + end_quotes + " float(24)");
								}
								else 
								{
									column_properties = new StringBuffer(start_quotes + column_def.get_name() + end_quotes + " float(53)");
								}
							}

					}
					// With neither size nor digits the bare type name is used.
					if(column_def.get_size() == -1 && column_properties.toString().equals(""))
					{
						column_properties = new StringBuffer(start_quotes + column_def.get_name() + end_quotes + " " + column_def.get_data_type().get_type_name());
					}
					// Only non-nullable columns get a clause; nullable ones get no explicit NULL.
					column_properties.append(null_info);
					create_table_statement.insert(create_table_statement.length()-1, column_properties);
				}
				statement = get_db_access().getConnection().createStatement();
														
				statement.executeUpdate(create_table_statement.toString());
				// The defaults and primary key go in a separate statement after CREATE TABLE; an
				// empty string means there is nothing to alter.
				String alter_table_statement = alter_table(table_to_create, start_quotes, end_quotes);
				if(!alter_table_statement.equals("") )
					statement.executeUpdate(alter_table_statement);
				statement.close();	
				// The cast requires a table_jdbc_sql7, such as one from new_table; any other table
				// type throws ClassCastException after both statements have already run.
				m_tables.put(table_to_create.get_name(), (table_jdbc_sql7)table_to_create);						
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
					throw new exc_database_error("Error in tables_jdbc_sql7.create_table()!\n"+e);
				}
				else
				{
					create_table(table_to_create);
				}
			}	
	}

	private String alter_table(table table_to_alter, String start_quotes, String end_quotes)
	{
		String schema = m_schema.get_name();
		// Default constraints are named DF_<table>_<column>, and the default value is placed
		// unquoted inside parentheses. dfc counts them so that ", " goes only between entries.
		StringBuffer alter_table_statement = new StringBuffer("ALTER TABLE " + start_quotes + schema + end_quotes + "." + start_quotes + table_to_alter.get_name() + end_quotes + " WITH NOCHECK ");
		columns table_columns = table_to_alter.get_columns();		
		int dfc = 0;
		StringBuffer default_value_sql = new StringBuffer("");
		for(int i= 0; i < table_columns.get_columns_count();i++)
		{	
			column column_def = table_columns.get_column(i+1);
			if(column_def.get_default_value() != null && !column_def.get_default_value().equals(""))
			{
				if(dfc > 0)		
					default_value_sql.append(", ");						
				default_value_sql.append("CONSTRAINT " + start_quotes + "DF_" + (table_to_alter).get_name() + "_" + column_def.get_name() + end_quotes + " DEFAULT ("+column_def.get_default_value()+") FOR " + start_quotes + column_def.get_name() + end_quotes);
				dfc++;
			}
		}
		StringBuffer pK_sql = new StringBuffer("");
		column[] primary_keys = table_to_alter.get_primary_keys();
		
		//only add a primary key constraint if there is one and it has fewer than 16 columns
		if(primary_keys.length > 0 && primary_keys.length < 16)
		{
			if (dfc > 0)
				pK_sql.append(", ");
                        pK_sql.append("CONSTRAINT " + start_quotes + "PK_" + (table_to_alter).get_name() + end_quotes + " PRIMARY KEY  CLUSTERED ()");
			for (int i = 0; i < primary_keys.length; i++)
			{

				if(i > 0)
					pK_sql.insert(pK_sql.length()-1, ",");
				column primary_key_column = primary_keys[i];
				String name = start_quotes + primary_key_column.get_name() + end_quotes;
				// The same insert-before-")" approach applies here, so keys a and b give "PRIMARY
				// KEY  CLUSTERED ([a],[b])".
				pK_sql.insert(pK_sql.length()-1, name);	
			}
		}
		String alter_sql = null;
		// In the last branch pK_sql already begins with ", " because dfc is above zero, so
		// appending both parts directly still gives a valid comma-separated ADD list.
		if(default_value_sql.toString().equals("") && pK_sql.toString().equals(""))		
			alter_sql = "";	
		else if (!default_value_sql.toString().equals("") && pK_sql.toString().equals(""))
		{
			alter_table_statement.append("ADD ");
			alter_sql = alter_table_statement.append(default_value_sql).toString();
		}
		else if (!pK_sql.toString().equals("") && default_value_sql.toString().equals(""))
		{
			alter_table_statement.append("ADD ");
			alter_sql = alter_table_statement.append(pK_sql).toString();
		}
		else
		{
			alter_table_statement.append("ADD ");
			alter_table_statement.append(default_value_sql);
			alter_table_statement.append(pK_sql);
			alter_sql = alter_table_statement.toString();
		}
		return alter_sql;
	}
}
