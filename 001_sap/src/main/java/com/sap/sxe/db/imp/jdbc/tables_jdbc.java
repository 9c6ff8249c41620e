/*
 * Keeps a schema's tables in a name-keyed map. It loads them from JDBC DatabaseMetaData and
 * assigns each an ordinal. It builds and runs CREATE and DROP statements, updating the map only
 * after the statement succeeds. copy_table reads every row of one table and inserts it into
 * another through a single prepared INSERT, converting each value according to its source column's
 * numeric type code. SQL failures ask the connection to reconnect, and status 1 repeats the whole
 * operation by recursion.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.connection_factory;
import com.sap.sxe.db.imp.abstract_tables;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.schema;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_not_found;

import java.io.InputStream;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class tables_jdbc extends abstract_tables
{

	/**
	 * Schema this collection belongs to. It supplies the schema name, the database name and the
	 * connection.
	 */
	protected schema_jdbc m_schema;
	/**
	 * Used as the catalog argument when listing tables.
	 */
	protected String m_dbName;

	protected tables_jdbc()
	{
	}

	protected tables_jdbc(schema_jdbc schema)
	{
		m_schema = schema;
		m_dbName = m_schema.get_db_name();
		// Tables are loaded as soon as the collection is built with a schema. The no-argument
		// constructor leaves the map unset.
		load_tables(schema);
	}

	protected void load_tables(schema_jdbc schema)
	{
		ResultSet rs = null;
		try
		{
			DatabaseMetaData m_data = m_schema.get_db_access().getConnection().getMetaData();
			// Lists every table and type in the catalog whose schema matches the schema name, used
			// here as a pattern.
			rs = m_data.getTables(m_dbName, m_schema.get_name(), null, null);
			// A fresh map is built on each call, so refresh drops the earlier table objects.
			m_tables = new Hashtable<String, table>();
			int ordinal = 0;
			if (rs != null)
			{
				while (rs.next())
				{
					String schema_name = rs.getString("TABLE_SCHEM");
					// Since the schema argument is a pattern, rows from other schemas can match
					// it. The exact comparison keeps only this schema's tables.
					if (schema_name.equals(m_schema.get_name()))
					{
						// table name
						String tablename = rs.getString("TABLE_NAME");
						String table_type = rs.getString("TABLE_TYPE");

						// Ordinals count kept tables only and start at 1.
						ordinal++;
						// create table metadata
						table_jdbc tbl = new table_jdbc(tablename, table_type, ordinal, this);

						// A repeated name replaces the earlier entry but still uses up an ordinal.
						m_tables.put(tablename, tbl);
					}
				}
				rs.close();
			}
		}
		catch (SQLException ex)
		{
			// reconnect if error (1: try again, 0: give up)
			short status = get_db_access().db_reconnect(ex);
			// A retry reloads from the start. Nothing follows the try, so the retried call's
			// result stands.
			if (1 == status)
				load_tables(schema);
			else
			{
				try
				{
					if (0 == status)
					{
						if (rs != null)
							rs.close();
					}
				}
				catch (Exception e)
				{
				}

				throw new exc_database_error("Error in constructor of load_tables!\n" + ex);
			}
		}
		catch (Exception ex)
		{
			// Failures other than SQLException are wrapped without a reconnect attempt.
			throw new exc_database_error("Error in constructor of tables_jdbc!\n" + ex);
		}
	}

	public schema get_schema()
	{
		return m_schema;
	}

	public table new_table(String name)
	{
		return null;
	}

	protected conn_jdbc get_db_access()
	{
		return m_schema.get_db_access();
	}

	/**
	 * Creates the given table in the database, including its columns and
	 * primary key, and adds it to the tables collection.
	 */
	public void create_table(table created)
	{
		Statement st= null;
		try
		{
			String schema = m_schema.get_name();
			// Starts as `CREATE TABLE "schema"."name" ()` with double-quoted names. Every later
			// piece is inserted just before the final ')'.
			StringBuffer create_table_statement = new StringBuffer("CREATE TABLE "
					+ "\"" + schema + "\"" + ".\"" + created.get_name() + "\"" + " ()");
			columns table_columns = created.get_columns();
			for (int i = 0; i < table_columns.get_columns_count(); i++)
			{
				StringBuffer column_properties = new StringBuffer("");
				if (i > 0)
				{
					// The separator goes in before the closing parenthesis, so the column
					// definitions stay inside the parentheses.
					create_table_statement.insert(create_table_statement.length() - 1, ", ");
				}

				// Columns are fetched by 1-based position, so definitions follow column order.
				column col = table_columns.get_column(i + 1);

				String null_info = " NULL";
				if (!col.is_nullable())
				{
					null_info = " NOT NULL";
				}

				// Digits take precedence over size. For example, size 9 and digits 2 give
				// `"AMOUNT" NUMERIC (9,2)`.
				if (col.get_digits() != -1)
				{
					// Data type with digits and size
					// such as numeric(9,2),decimal(10.2)
					column_properties = new StringBuffer("\"" + col.get_name() + "\" " + col.get_data_type().get_type_name()
							+ " (" + col.get_size() + "," + col.get_digits()
							+ ")");
				}

				// Used only when no digits form was built, giving the one-dimensional `(size)`
				// form.
				if (col.get_size() != -1 && column_properties.toString().equals(""))
				{
					// Properties with one dimension (size only)
					// Such as char, varchar
					column_properties = new StringBuffer(("\"" + col.get_name() + "\" " + col.get_data_type().get_type_name()
							+ " (" + col.get_size() + ")"));
				}

				// Used when neither digits nor size is set: just the quoted name and type name.
				if (col.get_size() == -1 && column_properties.toString().equals(""))
				{
					// other properties (without size)
					column_properties = new StringBuffer(("\"" + col.get_name() + "\" " + col.get_data_type().get_type_name()));
				}

				column_properties.append(null_info);
				// For two columns the result is, for example, `CREATE TABLE "S"."T" ("ID" INTEGER
				// NOT NULL, "NAME" VARCHAR (20) NULL)`.
				create_table_statement.insert(create_table_statement.length() - 1,
						column_properties);
			}

			// Set primary keys if any
			StringBuffer pK_sql = new StringBuffer("");
			column[] primary_keys = created.get_primary_keys();
			// The clause starts with a comma because it always follows at least one column
			// definition.
			if (primary_keys.length > 0)
				pK_sql.append(", PRIMARY KEY ()");

			for (int i = 0; i < primary_keys.length; i++)
			{
				if (i > 0)
					pK_sql.insert(pK_sql.length() - 1, ",");

				column primary_key_column = primary_keys[i];
				String name = "\"" + primary_key_column.get_name() + "\"";
				// Each name is inserted before the clause's own ')'. For example, keys ID and KEY2
				// give `, PRIMARY KEY ("ID","KEY2")`.
				pK_sql.insert(pK_sql.length() - 1, name);
			}
			// The key clause is placed before the table's closing parenthesis, after the last
			// column.
			create_table_statement.insert(create_table_statement.length() - 1, pK_sql);

			st = get_db_access().getConnection().createStatement();
			st.executeUpdate(create_table_statement.toString());
			st.close();

			// Add table to tables list
			m_tables.put(created.get_name(), (table_jdbc) created);
		}
		catch (SQLException ex)
		{//reconnect if error (1: try again, 0: give up)
			short status = get_db_access().db_reconnect(ex);
			if (1 == status)
				create_table(created);
			else
			{
				try
				{
					if (0 == status)
					{
						if (st != null)
							st.close();
					}
				}
				catch (Exception e)
				{
				}
				throw new exc_database_error("Error in of create_tables!\n" + ex);
			}
		}
		catch (Exception ex)
		{
			// Every other failure, including the cast, is rewrapped as a database error.
			throw new exc_database_error("" + ex);
		}
	}

	@Override
	public void drop_table(final String tableName)
	{
		final String schema = m_schema.get_name();
		// Delimiters here come from the connection metadata, unlike create_table, which always
		// uses double quotes.
		final metadata _metadata = m_schema.get_db_access().db_get_meta_data();
		final String _startEscape = _metadata.get_keyword_name_separator_start();
		final String _endEscape = _metadata.get_keyword_name_separator_end();

		final StringBuffer sql = new StringBuffer("DROP ");

		final table _t = get_table(tableName);
		// DROP VIEW is used only for a known entry whose type is VIEW. Unknown names and every
		// other type get DROP TABLE.
		if (_t != null && "VIEW".equals(_t.get_type()))
		{
			sql.append("VIEW ");
		}
		else
		{
			sql.append("TABLE ");
		}

		// A null schema name leaves the table name unqualified.
		if (schema != null)
		{
			sql.append(_startEscape);
			sql.append(schema);
			sql.append(_endEscape);
			sql.append('.');
		}

		sql.append(_startEscape);
		sql.append(tableName);
		sql.append(_endEscape);

		PreparedStatement preparedStatement = null;
		try
		{
			preparedStatement = get_db_access().getConnection()
					.prepareStatement(sql.toString());
			preparedStatement.execute();
			preparedStatement.close();
			// The entry leaves the map only after the drop succeeds.
			m_tables.remove(tableName);
		}
		catch (SQLException ex)
		{//reconnect if error (1: try again, 0: give up)
			short status = get_db_access().db_reconnect(ex);
			if (1 == status)
				drop_table(tableName);
			else
			{
				try
				{
					if (0 == status)
					{
						if (preparedStatement != null)
							preparedStatement.close();
					}
				}
				catch (Exception e)
				{
				}
				throw new exc_database_error("Error in of drop_table : " + tableName +" \n" + ex);
			}
		}
		catch (Exception e)
		{
			throw new exc_database_error("Error drop table: " + tableName, e);
		}
	}

    public void copy_table( String table_a,
                            String table_b,
                            column_pair[] column_pairs,
                            sys_query_pair[] query_pairs )
                            throws exc_not_found
    {
    	// Reading and inserting both use the factory's current connection, not this collection's
    	// conn_jdbc.
    	conn connection = connection_factory.get_current_connection();

        // Both tables must be in this collection; otherwise exc_not_found is thrown before any
        // reading.
        if ( get_table( table_a ) == null )
        {
            throw new exc_not_found( "The name '" + table_a +
                                     "' was not found in the tables collection." );
        }

        if ( get_table( table_b ) == null )
        {
            throw new exc_not_found( "The name '" + table_b +
                                     "' was not found in the tables collection." );
        }
        // query_pairs may be null
        if ( query_pairs == null )
        {
            // Replacing null with an empty array lets the lengths below be added without checks.
            query_pairs = new sys_query_pair[0];
        }

        res rows = connection.db_read_table( table_a, null, null, null, false );
        if ( rows != null )
        {
            // Target names come first from column_pairs, then from query_pairs. Parameter
            // positions follow the same order, so two pairs and one query give the query value at
            // position 3.
            String[] columns = new String[column_pairs.length +
                                          query_pairs.length];
            for ( int i = 0; i < column_pairs.length; i++ )
            {
                columns[i] = column_pairs[i].get_columnb().get_name();
            }

            for ( int i = 0; i < query_pairs.length; i++ )
            {
                columns[column_pairs.length +
                        i] = query_pairs[i].sys_getName();
            }

            prepared_statement pstmt = prepare_insert_statement( connection,
                    table_b, columns );

            // The cursor is placed on the first row and that row is copied before the loop, which
            // then handles each further row.
            rows.db_first_row_p();

            copy_row( connection,
                      pstmt,
                      column_pairs,
                      query_pairs,
                      rows );

            while ( rows.db_next_row_p() )
            {
                copy_row( connection,
                          pstmt,
                          column_pairs,
                          query_pairs,
                          rows );
            }
            // The source rows and the statement are released only after the last row, so one
            // prepared INSERT serves all rows.
            rows.db_finish();
            pstmt.close();
        }
    }
    
	public void table_name_changed(table t, String old_name, String new_name)
	{
		m_tables.remove(old_name);
		// Re-keys the same object under its new name.
		m_tables.put(new_name, (table_jdbc)t);		
	}
          
    public void refresh()
    {
    	// Rebuilds the whole map from the database.
    	load_tables( m_schema );
    }

    protected prepared_statement prepare_insert_statement( conn connection,
                                                           String table,
                                                           String[] columns )
    {
        // For columns {A, B} and table T the statement becomes `INSERT INTO T (A, B) VALUES(?,
        // ?)`.
        String m_columns = " (";
        String values = " VALUES(";

        for ( int i = 0; i < columns.length; i++ )
        {
            if ( i + 1 == columns.length )
            {
                values += "?)";
                m_columns += columns[i] + ")";
            }
            else
            {
                values += "?, ";
                m_columns += columns[i] + ", ";
            }
        }

        // Table and column names are used unquoted, as given.
        return connection.db_prepare_statement( "INSERT INTO " + table
                + m_columns + values );
    }

    protected void copy_row( conn connection,
                             prepared_statement pstmt,
                             column_pair[] column_pairs,
                             sys_query_pair[] query_pairs,
                             res row )
    {
        // Column pairs fill positions 1 to count, and query values follow at count+1 onward.
        int count = column_pairs.length;
        for ( int i = 1; i <= count; i++ )
        {
            copy_column( pstmt, column_pairs[i - 1], row, i );
        }

        for ( int i = 1; i <= query_pairs.length; i++ )
        {
            sys_variant variant = query_pairs[i - 1].sys_getValue();
            // Query values are always bound as strings through their toString form.
            pstmt.set_string( count + i, variant.toString() );
        }

        // One INSERT runs per source row.
        pstmt.execute_update();
    }

    protected void copy_column( prepared_statement pstmt,
                                column_pair pair,
                                res row,
                                int index )
    {
        // The row's column index is found by the source column's name.
        int idx = row.db_get_col_idx( pair.get_columna().get_name() );
        try
        {
            // dispatch on the numeric data type code of the source column
            switch ( pair.get_columna().get_data_type().get_data_type() )
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                {
                    // A null value is bound as 0 rather than as SQL NULL.
                    Integer xi = row.db_get_row_element_int( idx );
                    if ( xi != null )
                    {
                        pstmt.set_int( index, xi );
                    }
                    else
                    {
                        pstmt.set_int( index, 0 );
                    }
                    break;
                }

                case 6:
                case 7:
                {
                    // A null value is bound as 0.0.
                    Double dValue = row.db_get_row_element_double( idx );
                    if ( dValue != null )
                    {
                        pstmt.set_double( index, dValue );
                    }
                    else
                    {
                        pstmt.set_double( index, 0.0 );
                    }

                    break;
                }

                case 11:
                case 12:
                case 13:
                {
                    String value = row.db_get_row_element_string( idx );
                    // For string sources the target column's type code decides the binding. Codes
                    // not listed here bind nothing for this position.
                    switch ( pair.get_columnb().get_data_type().get_data_type() )
                    {
                        case 11:
                        case 12:
                        case 13:
                        case 20:
                        case 21:
                        case 22:
                            pstmt.set_string( index, value );
                            break;

                        // An 8-character value is split 4/2/2 into year, month and day. Any other
                        // length binds nothing.
                        case 14:
                            // string in the form yyyyMMdd
                            if ( value.length() == 8 )
                            {
                                Integer year = new Integer( value.substring( 0,
                                        4 ) );
                                Integer month = new Integer( value.substring( 4,
                                        6 ) );
                                Integer day = new Integer( value.substring( 6,
                                        8 ) );
                                // One is subtracted from the month because GregorianCalendar
                                // months start at zero.
                                Calendar calendar = new GregorianCalendar( year.intValue(),
                                        month.intValue() - 1,
                                        day.intValue() );

                                // A year of 0 binds a null date instead of a calendar date.
                                if ( year.intValue() != 0 )
                                {
                                    Date date = calendar.getTime();
                                    pstmt.set_date( index, date );
                                }
                                else
                                {
                                    Date date = null;
                                    pstmt.set_date( index, date );
                                }
                            }
                            break;
                    }
                    break;
                }

                case 14:
                {
                    SAPDate sap_date = row.db_get_row_element_date( idx );
                    // The date is rebuilt through GregorianCalendar, again with the month shifted
                    // to zero-based.
                    Calendar calendar = new GregorianCalendar( sap_date.getYear(),
                            sap_date.getMonth() - 1,
                            sap_date.getDayOfMonth() );

                    pstmt.set_date( index, calendar.getTime() );
                    break;
                }

                case 17:
                case 18:
                case 19:
                {
                    InputStream input_stream = row.db_get_row_element_stream( idx );
                    if ( input_stream != null )
                    {
                        // The stream is read to its end, so all bytes of the value are sent.
                        pstmt.set_bytes( index, input_stream.readAllBytes() );
                    }
                    else
                    {
                        // A null stream binds a null binary stream with length 0.
                        pstmt.set_binary_stream( index, null, 0 );
                    }

                    break;
                }

                case 20:
                case 21:
                case 22:
                {
                    pstmt.set_string( index, row.db_get_row_element_string( idx ) );
                	break;
                }
                	
                	default:
                    // Any other source code throws. The catch below rewraps it with both column
                    // names.
                    throw new exc_database_error( "type "
                        + pair.get_columna().get_data_type().get_data_type() + " not supported !" );
            }

        }
        catch ( Exception ex )
        {
        	// Every failure in this method is reported with the source and target column names.
        	String columna_name = pair.get_columna().get_name();
        	String columnb_name = pair.get_columnb().get_name();
        	throw new exc_database_error("Error copy column " 
        	+ columna_name + " to " + columnb_name + ex);
        }
    }	
}
