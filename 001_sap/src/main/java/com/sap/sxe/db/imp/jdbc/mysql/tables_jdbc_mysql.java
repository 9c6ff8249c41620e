/*
 * Keeps the schema's tables in a hashtable keyed by upper-cased table name, filled from JDBC
 * metadata with a running ordinal. New tables are created with a CREATE TABLE statement followed
 * by a separate ALTER TABLE that adds the primary key, and are cached only afterwards. Lookups
 * strip one pair of surrounding quotes and upper-case the name so it matches the stored keys.
 * Failed database calls ask the connection to reconnect: status 1 reruns the same call, and any
 * other status raises exc_database_error.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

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

public class tables_jdbc_mysql extends tables_jdbc {

	tables_jdbc_mysql(schema_jdbc schema) {
		m_schema = schema;
		m_dbName = m_schema.get_db_name();
		// Because metadata is read here, constructing the object already queries the database and
		// can throw exc_database_error.
		fill_tables();
	}

	private void fill_tables() {
		ResultSet rs = null;
		try {
			DatabaseMetaData m_data = m_schema.get_db_access().getConnection()
					.getMetaData();
			// The catalog is the database name, and the null schema, name and type arguments list
			// every table in it.
			rs = m_data.getTables(m_dbName, null, null, null);
			// A fresh map replaces any earlier one, so a rerun after reconnecting starts empty
			// rather than adding duplicates.
			m_tables = new Hashtable<>();
			int ordinal = 0;
			if (rs != null) {
				while (rs.next()) {
					String tablename = rs.getString("TABLE_NAME");
					String table_type = rs.getString("TABLE_TYPE");
					// Ordinals start at 1 and follow result-set order.
					++ordinal;
					table_jdbc_mysql tbl = new table_jdbc_mysql(tablename,
							table_type, ordinal, this);
					// The key is the name stored by the table object, which is upper-cased.
					m_tables.put(tbl.get_name(), tbl);
				}
				rs.close();
			}
		} catch (SQLException ex) {
			// Any status other than 1 ends in exc_database_error; the result set is closed only
			// when the status is 0.
			short status = get_db_access().db_reconnect(ex);
			// 1: reconnected, 0: no reconnect
			if (1 != status) {
				try {if (0 == status && rs != null) rs.close();}catch(Exception ign){}
				throw new exc_database_error(
						"Error in fill_tables of tables_jdbc_mysql!\n" + ex);
			} else {
				// The rerun rebuilds the map from scratch. Each further failure that reconnects
				// recurses one level deeper.
				fill_tables();
			}
		} catch (Exception ex) {
			// Non-SQL failures are printed and rethrown without a reconnect attempt.
			ex.printStackTrace();
			throw new exc_database_error(
					"Error in constructor of tables_jdbc_mysql!\n" + ex);
		}
	}

	protected void load_tables(schema_jdbc schema) {
		ResultSet rs = null;
		try {
			DatabaseMetaData m_data = m_schema.get_db_access().getConnection()
					.getMetaData();
			// Unlike fill_tables, this passes the schema's name as the schema pattern.
			rs = m_data.getTables(m_dbName, m_schema.get_name(), null, null);
			m_tables = new Hashtable<>();
			int ordinal = 0;
			if (rs != null) {
				while (rs.next()) {
					String tablename = rs.getString("TABLE_NAME");
					String table_type = rs.getString("TABLE_TYPE");
					++ordinal;
					table_jdbc tbl = new table_jdbc_mysql(tablename,
							table_type, ordinal, this);
					m_tables.put(tbl.get_name(), tbl);
				}
				rs.close();
			}
		} catch (Exception ex) {
			// Here every exception type goes through db_reconnect, not only SQLException.
			short status = get_db_access().db_reconnect(ex);
			if (1 != status) {
				try {if (0 == status && rs != null) rs.close();}catch(Exception ign){}
				throw new exc_database_error(
						"Error in load_tables of tables_jdbc_mysql!\n" + ex);
			} else {
				load_tables(schema);
			}
		}
	}

	public table new_table(String name) {
    	// The new table gets the ordinal after the current count, for example 12 when 11 tables
    	// are held. It is not put into the map; create_table does that.
    	table tbl = new table_jdbc_mysql(name,"TABLE",get_tables_count()+1,this);
		return tbl;		
	}

	public table get_table(String table) {
		// A name containing a double quote is treated as quoted, and its first and last characters
		// are dropped, so "t002" with quotes becomes T002. Such a name needs at least two
		// characters, or substring throws.
		if (table.toLowerCase().contains("\"")) {
			String tableNameWithoutQuotes = table.substring(1, table.length() - 1).toUpperCase();
			return super.get_table(tableNameWithoutQuotes);
		}
		// Unquoted names are only upper-cased to match the keys set by table_jdbc_mysql.
		return super.get_table(table.toUpperCase());
	}
	
	public column get_table_column(String columnName, String tableName) {
		// Only the column name is unquoted and upper-cased; the table name is passed on as given.
		if (columnName.toLowerCase().contains("\"")) {
			String columnNameWithoutQuotes = columnName.substring(1, columnName.length() - 1).toUpperCase();
			return super.get_table_column(columnNameWithoutQuotes, tableName);
		}
		return super.get_table_column(columnName.toUpperCase(), tableName);
	}
	
	public void create_table(table table1) {
		
		Statement statement = null;
		// These separators, taken from the database metadata, wrap every identifier in the
		// generated statements.
		String start_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
		String end_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
		
		try {
			
			// create a String buffer.
			// create table_name as database.table_name
			StringBuffer create_table_statement = new StringBuffer("CREATE TABLE");
			create_table_statement.append(" ");
			// The name is qualified with the database, giving start, database, end, a dot, then
			// start, table name, end.
			create_table_statement.append(createTableNameSection(table1, start_quotes, end_quotes));
			create_table_statement.append("(");
			
			columns columns1 = table1.get_columns();
			// iterate through columns.
			// column properties
			for (int i = 0; i < columns1.get_columns_count(); i++) {
				// Columns are fetched by 1-based position, so positions 1 to count must all exist.
				column column = columns1.get_column(i + 1);
				if(i > 0) create_table_statement.append(", ");
				create_table_statement.append(createColumnDefinition(column, start_quotes, end_quotes));
			}		
			create_table_statement.append(")");
			
			
			statement = get_db_access().getConnection().createStatement();
			// The primary key is added by a second statement on the same Statement; an empty
			// string means there are no primary key columns.
			statement.executeUpdate(create_table_statement.toString());
			
			String alter_table_statement = alter_table(table1, start_quotes, end_quotes);
			if(! alter_table_statement.equals(""))
				statement.executeUpdate(alter_table_statement);
			
			statement.close();
			// The table is cached only after both statements succeed. The cast requires a
			// table_jdbc_mysql, such as one made by new_table.
			m_tables.put(table1.get_name(), (table_jdbc_mysql) table1);
			
		}
		catch (Exception ex) {
			
			// Every failure, including a failed cast, goes through db_reconnect, and status 1
			// reruns the whole creation.
			short status = get_db_access().db_reconnect(ex);
			if (1 != status) {
				try {if (0 == status && statement != null) statement.close();}catch(Exception ign){}
				throw new exc_database_error(
						"Error in create_table of tables_jdbc_mysql!\n" + ex);
			} else {
				create_table(table1);
			}
		}
	}


	private String alter_table(table table1, String start_quotes, String end_quotes) {
		// The ALTER TABLE qualifies the table with the schema name, whereas CREATE TABLE uses
		// m_dbName.
		String schema = m_schema.get_name();
		StringBuffer primaryKeyDefinition = new StringBuffer("");
		column[] primary_keys = table1.get_primary_keys();
		// With no primary keys the buffer stays empty, and create_table skips the statement.
		if (primary_keys.length > 0) {
			primaryKeyDefinition = 
				new StringBuffer("ALTER TABLE " + start_quotes + schema 
						+ end_quotes + "." + start_quotes +  table1.get_name() + end_quotes + 
						" ADD CONSTRAINT ");

			// For table T1 with keys A and B this builds ALTER TABLE schema.T1 ADD CONSTRAINT
			// PK_T1 PRIMARY KEY (A,B), with separators around schema, table and key names but not
			// the constraint name.
			primaryKeyDefinition.append("PK_" + table1.get_name()
					+" PRIMARY KEY (");
		}

		for (int i = 0; i < primary_keys.length; i++) {
			if (i > 0){
					primaryKeyDefinition.append(",");
			}
			column primary_key_column = primary_keys[i];
			String name = start_quotes + primary_key_column.get_name()
			+ end_quotes;
			primaryKeyDefinition.append(name);
		}

		if (primary_keys.length > 0) {
			primaryKeyDefinition.append(")");
		}

		return primaryKeyDefinition.toString();
	}

	/**
	 * This method builds column definition according to datatype in metadata
	 * information of the column.
	 * 
	 * @param column Column to get metadata information.
	 * @param start_quotes Start separator for string.
	 * @param end_quotes End separator for string.
	 * 
	 * @return column definition.
	 */
	private String createColumnDefinition(column column, String start_quotes,
			String end_quotes) {
		
		StringBuffer column_properties = new StringBuffer("");
		
		// Digits take precedence: a column of size 10 with 2 digits becomes name, type, then "
		// (10,2)", with a space before the parenthesis.
		if (column.get_digits() != -1) {
			column_properties = new StringBuffer(start_quotes
					+ column.get_name() + end_quotes + " "
					+ column.get_data_type().get_type_name() + " ("
					+ column.get_size() + "," + column.get_digits() + ")");
		}
			
		// Reached only when no definition was built yet. Type codes outside the list get the size
		// appended, so size 30 gives TYPE(30).
		if (column.get_size() != -1 && column_properties.toString().equals("")) {
			// these data types are written without a length
			if ((column.get_data_type().get_data_type() != 14)
					&& (column.get_data_type().get_data_type() != 15)
					&& (column.get_data_type().get_data_type() != 16)
					&& (column.get_data_type().get_data_type() != 1)
					&& (column.get_data_type().get_data_type() != 4)
					&& (column.get_data_type().get_data_type() != 3)
					&& (column.get_data_type().get_data_type() != 6)			
					&& (column.get_data_type().get_data_type() != 8)
					&& (column.get_data_type().get_data_type() != 5)) {		
				column_properties = new StringBuffer(start_quotes
						+ column.get_name() + end_quotes + " "
						+ column.get_data_type().get_type_name() + "("
						+ column.get_size() + ")"); 
			} else {
				column_properties = new StringBuffer(start_quotes
						+ column.get_name() + end_quotes + " "
						+ column.get_data_type().get_type_name());
			}
		} 

		// A column with neither size nor digits gets just its name and type.
		if (column.get_size() == -1 && column_properties.toString().equals("")) {
			column_properties = new StringBuffer(start_quotes
					+ column.get_name() + end_quotes + " "
					+ column.get_data_type().get_type_name());
		}
		
		// Check for nullable and add the information
		String null_info = " NULL";
		// Every definition ends with an explicit NULL or NOT NULL.
		if (!column.is_nullable())
			null_info = " NOT NULL";
		
		column_properties.append(null_info);
		StringBuffer column_definition = new StringBuffer();
		column_definition.append(column_properties);
		return column_definition.toString();
	}

	/**
	 * This method constructs the table name with the database name.
	 * 
	 * @param table
	 *            Table to create.
	 * @param start_quotes
	 *            Start separator in string format.
	 * @param end_quotes
	 *            End separator in string format.
	 * 
	 * @return String which contains the create table name part.
	 */
	private String createTableNameSection(table table, String start_quotes,
			String end_quotes) {

		// This uses m_dbName, captured from the schema at construction, not the schema name.
		return start_quotes + m_dbName + end_quotes + "." + start_quotes + table.get_name()
				+ end_quotes;
	}
	
}
