package com.sap.sxe.db.imp.jdbc.maxdb;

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
 * This class represents the table dictionary of a schema for
 * MaxDB database
 *
 */
public class tables_jdbc_maxdb extends tables_jdbc {

    /**
     * Package protected constructor for use in factory.
     */
    tables_jdbc_maxdb(schema_jdbc schema) {
        m_schema = schema;
        // The database name has to be set before fill_tables runs, because the table load for
        // MaxDB depends on it being present in m_dbName.
        m_dbName = m_schema.get_db_name(); //for MAXDB we need the name of database in m_dbName before loading tables
        fill_tables ();
    }

    
    /**
     * Load the tables of this table dictionary
     */
    @Override
    protected void load_tables (schema_jdbc schema) {
    	ResultSet rs = null;
		try {
			DatabaseMetaData mData = m_schema.get_db_access().getConnection().getMetaData();
			// This passes m_dbName as the catalog, while fill_tables passes null. Keep that
			// difference in mind if the two loaders are merged.
			rs = mData.getTables(m_dbName, m_schema.get_name(), null, null);
            //m_tables is null at table dictionary creation time -> create
            //hashtable here and fill in loop
	    	m_tables = new Hashtable<String, table_jdbc>();
	    	
	    	// Ordinals start at 1 and count only the rows kept by the schema filter, in the order
	    	// the driver returns them.
	    	int ordinal = 0;
	    	if (rs != null) {
				while (rs.next()) {
					String schema_name = rs.getString("TABLE_SCHEM");
					// The rows are filtered on the exact schema name, since the schema pattern
					// given to getTables may match more than one schema. A row whose TABLE_SCHEM
					// is null would throw a NullPointerException here.
					if (schema_name.equals(m_schema.get_name())) {
					    String tablename  = rs.getString("TABLE_NAME");
					    String table_type = rs.getString("TABLE_TYPE");
					    ordinal++;
					    table_jdbc tbl = new table_jdbc_maxdb (tablename, table_type, ordinal, this);
					    // When the same name turns up twice, the later row replaces the earlier
					    // one in the map, but the ordinal has already been used up.
					    m_tables.put(tablename,tbl);
					}
				}
				rs.close();
			}
		} catch (SQLException ex) {
			// A reconnect status of 1 means the load is retried. A status of 0 means the result
			// set can still be closed. Any other status leaves it untouched. Every status except 1
			// ends in an exception.
			short status = get_db_access().db_reconnect(ex);
			if ( 1 != status) {
				try {
					if ( 0 == status) {
						if (rs != null) rs.close();
					}
				} catch (Exception e) {
				}
				throw new exc_database_error("Error in fill_tables of tables_jdbc_maxdb!\n" + ex);
			}
			else {
				// The retry goes through recursion with no limit, so it keeps repeating for as
				// long as db_reconnect keeps returning 1.
				load_tables(schema);
			}
		}        	
    }      

    /**
     * Create a table, view or system table object which can be used to create or modify the object in the database
     *
     * @param name the name of the object to create
     */
    @Override
    public table new_table (String name) {
		// The new object takes the next ordinal after the existing tables. It is only added to
		// m_tables once create_table succeeds.
		table tbl = new table_jdbc_maxdb (name, "TABLE", get_tables_count () + 1, this);
		return tbl;
    }

    /**
     * Creates a table based on a table object
     *
     * @param table the table based on which to create
     */
    @Override
    public void create_table (table table) {
		Statement statement = null;
		String start_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
		String end_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
		try {
			StringBuffer create_table_statement = new StringBuffer ("CREATE TABLE");
			create_table_statement.append(" ");
			create_table_statement.append(createTableNameSection(table, start_quotes, end_quotes));
			create_table_statement.append("(");

			// columns section
			columns columns = table.get_columns();

			// The columns collection is 1-based, so the index i maps to get_column(i+1).
			for (int i=0; i < columns.get_columns_count(); i++) {
				column column = columns.get_column(i+1);
				if (i > 0) create_table_statement.append(", ");
				create_table_statement.append(createColumnDefinition(column, start_quotes, end_quotes));
			}

			// primary keys section
			create_table_statement.append(createPrimaryKeyDefinition(table, start_quotes, end_quotes));
			create_table_statement.append(")");

			// execute the sql
			statement = get_db_access().getConnection().createStatement();
			statement.executeUpdate (create_table_statement.toString());
			statement.close();

			// The table is registered only after the DDL has run. The cast means the table must be
			// a table_jdbc_maxdb, such as one made by new_table.
			m_tables.put(table.get_name(), (table_jdbc_maxdb)table);
				
		}
		catch (SQLException ex) {
			short status = get_db_access().db_reconnect(ex);
			if (1 != status) {
				try {
					if ((0 == status) && (statement != null)) statement.close();
				} catch (Exception ex2) {
				}
				throw new exc_database_error ("" + ex);
			}
			// After a reconnect the whole CREATE statement is rebuilt and sent again.
			create_table (table);
		}
		
    }

	/**
	 * The output is the quoted name, then the type, an optional size or precision, and NULL or NOT
	 * NULL. For example, a number column with size 10 and digits 2 gives "NAME" DECIMAL (10,2) NOT
	 * NULL, if the type name is DECIMAL. A value of -1 for digits or size means it is not set.
	 */
	private String createColumnDefinition(column column, String start_quotes, String end_quotes) {
		StringBuffer column_properties = new StringBuffer ("");

		// in case of number type column set both size and digits
		if (column.get_digits() != -1) {
			// When digits are set, size and digits are both written, whatever the size value is.
			column_properties = new StringBuffer (
					start_quotes+ column.get_name() + end_quotes + " " +
					column.get_data_type().get_type_name() +
					" (" + column.get_size() + "," + column.get_digits() + ")"
			);
		}

		// in case of a non-number type column set only size
		// in case there have not been set the size and the digits
		if ((column.get_size() != -1) && (column_properties.toString().equals(""))) {
			// these data types are created without a size
			if ((column.get_data_type().get_data_type() == 14) ||
				(column.get_data_type().get_data_type() == 15) ||
				(column.get_data_type().get_data_type() == 16) ||
				(column.get_data_type().get_data_type() == 1) ||
				(column.get_data_type().get_data_type() == 4) ||
				(column.get_data_type().get_data_type() == 3) ||
				(column.get_data_type().get_data_type() == 6) ||
				(column.get_data_type().get_data_type() == 8) ||
				(column.get_data_type().get_data_type() == 5)) {

				// The type codes listed above are written without a length, even when a size is
				// known.
				column_properties = new StringBuffer(
						start_quotes+ column.get_name() + end_quotes + " " +
						column.get_data_type().get_type_name()
				);
			}
			else {
			column_properties = new StringBuffer(
					start_quotes+ column.get_name() + end_quotes + " " +
					column.get_data_type().get_type_name() +
					"(" + column.get_size() + ")"
			);
			}
		}

		// not applicable fields for this data type
		// in case there have not been set the size value
		if ((column.get_size() == -1) && (column_properties.toString().equals(""))) {
			// Without a size there is only the name and the type.
			column_properties = new StringBuffer(
					start_quotes+ column.get_name() + end_quotes + " " +
					column.get_data_type().get_type_name()
			);
		}

		// NULL is written explicitly, so nullability never falls back to the database default.
		String null_info = " NULL";

		if (!(column.is_nullable())) {
			null_info = " NOT NULL";
		}

		column_properties.append(null_info); // NULL or NOT NULL

		StringBuffer column_definition = new StringBuffer();
		column_definition.append(column_properties);
		return column_definition.toString();
	}

	private StringBuffer createPrimaryKeyDefinition(table table, String start_quotes, String end_quotes) {
		// builds the primary key constraint from the primary key columns of the table
		StringBuffer primaryKeyDefinition = new StringBuffer("");

	    column[] primary_keys = table.get_primary_keys();
		if (primary_keys.length > 0) primaryKeyDefinition.append(", PRIMARY KEY(");
		String name;

		for (int i=0; i < primary_keys.length; i++) {
			if (i >0 ) primaryKeyDefinition.append(",");
			column primary_key_column = primary_keys[i];
			name = start_quotes+ primary_key_column.get_name() +end_quotes;
			primaryKeyDefinition.append(name);
		}
		if (primary_keys.length > 0) primaryKeyDefinition.append(")");
		return primaryKeyDefinition;
	}

	private String createTableNameSection(table table, String start_quotes, String end_quotes) {
		// The table name is always qualified with the schema of this dictionary, not any schema
		// held by the table object.
		String schema = m_schema.get_name();
		return
		start_quotes + schema + end_quotes + "." +
		start_quotes + table.get_name() + end_quotes;
	}
    
	/**
     * Load the tables of this table dictionary
     */
    private void fill_tables () {
		ResultSet rs = null;
		try {
			DatabaseMetaData mData = m_schema.get_db_access().getConnection().getMetaData();
			// A null catalog means the catalog is not used to narrow the lookup. The schema check
			// below still restricts the rows to this schema.
			rs = mData.getTables(null, m_schema.get_name(), null, null);
			
			//m_tables is null at table dictionary creation time -> create
			//hashtable here and fill in loop
			m_tables = new Hashtable<String, table_jdbc>();
	    	int ordinal = 0;
			if (rs != null) {
				while (rs.next()) {
					
					String schema_name = rs.getString("TABLE_SCHEM");
					
					if (schema_name.equals(m_schema.get_name())) {
						
					    String tablename  = rs.getString("TABLE_NAME");
					    String table_type = rs.getString("TABLE_TYPE");
					    ordinal++;
					    table_jdbc_maxdb tbl = new table_jdbc_maxdb (tablename, table_type, ordinal, this);
					    m_tables.put(tablename,tbl);
					}
					
				}
				rs.close();
			}
		} catch (SQLException ex) {
			short status = get_db_access().db_reconnect(ex);
			if ( 1 != status) {
				try {
					if ( 0 == status) {
						if (rs != null) rs.close();
					}
				} catch (Exception e) {
				}
				throw new exc_database_error("Error in fill_tables of tables_jdbc_maxdb!\n" + ex);
			}
			else {
				fill_tables();
			}
		}
    }    
}
