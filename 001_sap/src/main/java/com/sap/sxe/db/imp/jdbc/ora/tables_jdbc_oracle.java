package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.imp.jdbc.tables_jdbc;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.exc.exc_database_error;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * Oracle specific impl of JDBC tables class
 */

public class tables_jdbc_oracle extends tables_jdbc
{
	protected static final ILoggingHandle logging = LoggingServiceFactory
	.getLoggingHandle(tables_jdbc_oracle.class.getName());

    /**
     * The constructor loads the table catalog at once, so m_schema must be set before fill_tables
     * runs; m_dbName is taken from the same schema.
     */
    tables_jdbc_oracle(schema_jdbc schema) 
    {
		m_schema = schema;
		m_dbName = m_schema.get_db_name();
		fill_tables();
    }
    
    
    /**
	 * Fills the hashtable with all the tables found in the 
	 * catalog.
	 */
	private void fill_tables() 
	{
		DatabaseMetaData m_data;
		ResultSet rs = null; //stores the result of get tables.
		
		try 
		{
			Connection conn = m_schema.get_db_access().getConnection();
			// Metadata reads lock the shared connection so another thread cannot use it while the
			// result set is being walked.
			synchronized(conn)
			{
				m_data = conn.getMetaData(); 
				// The schema name acts as a pattern, so rows from other schemas matching it are
				// filtered out by the exact compare below.
				rs = m_data.getTables(null, m_schema.get_name(), null, null);
				// init the tables hashtable
				m_tables = new Hashtable();
				
				//say ordinal 0.
				int ordinal=0;

				if(rs != null)
				{
					while(rs.next())
					{
						String schema_name = rs.getString( "TABLE_SCHEM" );
						// Only rows whose schema equals the name exactly are kept; a null
						// TABLE_SCHEM would throw here and end in exc_database_error.
						if (schema_name.equals(m_schema.get_name()))
						{
							String tablename = rs.getString("TABLE_NAME");
							String table_type = rs.getString("TABLE_TYPE");
							// Ordinals are 1-based and follow catalog order, so the third matching
							// table gets ordinal 3.
							ordinal++;
							table_jdbc tbl = new table_jdbc_oracle(tablename, table_type, ordinal, this);			
							// Tables are keyed by name, so a later row with the same name replaces
							// the earlier one while the ordinal still advances.
							m_tables.put(tablename, tbl);	
						}
					}
					rs.close();
				}
			}
		}
		catch(SQLException ex) 
		{
		     // Status 1 means the connection was reopened and the whole read is retried; 0 means
		     // the result set may still be open and is closed before rethrowing.
		     short status = get_db_access().db_reconnect(ex);
		     // The retry is recursive with no limit, so it stops only when db_reconnect stops
		     // returning 1.
		     if(1 == status)
                 fill_tables(); //connection was closed and reopened -> redo the statement
             else
             {
                 try
                 {
                     if(0 == status && rs != null)
                    	 rs.close(); //cleanup
                 }
                 catch(Exception ignore)
                 {
                     //ignore the exception, don't mask the original one
                 }
                 throw new exc_database_error(ex);
             }
		}
		catch(Exception ex)
		{
			throw new exc_database_error(ex);
		}
	}
    
	/**
	 * Same catalog read as fill_tables but without locking the connection; the schema argument is
	 * only passed on to the retry, and m_schema is what gets read.
	 */
	protected void load_tables(schema_jdbc schema) 
	{
		DatabaseMetaData m_data;
		ResultSet rs = null;
        
        try 
        {
            m_data = m_schema.get_db_access().getConnection().getMetaData();
            rs = m_data.getTables(null, m_schema.get_name(), null, null);
            // The map is replaced rather than cleared, so a failed reload keeps whatever table map
            // was built before the failure.
            m_tables = new Hashtable();
            //say ordinal 0.
            int ordinal=0;

            if(rs != null)
            {
                while(rs.next())
                {
                	String schema_name = rs.getString( "TABLE_SCHEM" );
					if (schema_name.equals(m_schema.get_name()))
					{
						String tablename = rs.getString("TABLE_NAME");
						String table_type = rs.getString("TABLE_TYPE");	
						ordinal++;
						table_jdbc tbl = new table_jdbc_oracle(tablename, table_type, ordinal, this);			
						m_tables.put(tablename, tbl);
					}	
                }
                rs.close();
            }
        }
        catch(SQLException ex)
        {
            short status = get_db_access().db_reconnect(ex);
            if(1 == status)
                load_tables(schema); //connection was closed and reopened -> redo the statement
            else
            {
                try
                {
                    if(0 == status && rs != null)
                        rs.close(); //cleanup
                }
                catch(Exception ignore)
                {
                    //ignore the exception, don't mask the original one
                }
                throw new exc_database_error("Error in load_tables of tables_jdbc_oracle!\n" + ex);
            }
        }
        catch(Exception ex)
        {
            throw new exc_database_error("Error in constructor of tables_jdbc!\n" + ex);
        }
		
	}
    
    /**
	 * This function will create a table in the context of the current connection
	 * @param name the table name 
	 * @retval the table that was created.
	 */
	public table new_table(String name)
	{
		table tbl;
		// The new table is given the next ordinal after the current count but is not added to
		// m_tables; create_table adds it.
		tbl = new table_jdbc_oracle(name, "TABLE", get_tables_count() + 1, this);
		return tbl;
	}
    
    /**
	 * This functions creates the actual database
	 * structure that the given table object
	 * represents.
	 * @param tbl the table to create.
	 */
	public void create_table(table tbl)
	{	
		Statement statement = null;
		try
		{
		    //string where we gradually construct the create table statement
		    String schema = m_schema.get_name().toUpperCase();
			String start_quotes=m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
			String end_quotes= m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
			// The statement starts as "CREATE TABLE S.T ()" and every later part is inserted just
			// before the closing parenthesis.
			StringBuffer create_table_statement =  new StringBuffer("CREATE TABLE " + start_quotes + schema + end_quotes + "." +  start_quotes + tbl.get_name() + end_quotes + " ()");
		    columns table_columns = tbl.get_columns();
		    for(int i=0; i < table_columns.get_columns_count(); i++)
		    {
		       StringBuffer column_properties = new StringBuffer("");
		       if(i>0)
		          create_table_statement.insert(create_table_statement.length() - 1, ", ");
		       
		       // Columns are numbered from 1 in get_column.
		       column col = table_columns.get_column(i+1);
		       String null_info = " NULL";
		       if(! col.is_nullable())
		          null_info = " NOT NULL";
		          
		       //if the column is numeric, the size is the precision and the scale are digits
		       if(col.get_digits() != -1)
		           column_properties = new StringBuffer(start_quotes + col.get_name() + end_quotes + " " + col.get_data_type().get_type_name() + " (" + col.get_size() + "," + col.get_digits() + ")");
		          
		       // The size is used only if no precision/scale text was written; the listed type
		       // codes never get a size even when one is set.
		       if(col.get_size() != -1 && column_properties.toString().equals(""))
		       {
			      //these types are created without a size
			      if(col.get_data_type().get_data_type() == 14
								|| col.get_data_type().get_data_type() == 15
								|| col.get_data_type().get_data_type() == 16
								|| col.get_data_type().get_data_type() == 1
								|| col.get_data_type().get_data_type() == 4
								|| col.get_data_type().get_data_type() == 3
								|| col.get_data_type().get_data_type() == 5
								|| col.get_data_type().get_data_type() == 8
								|| col.get_data_type().get_data_type() == 6
								|| col.get_data_type().get_data_type() == 2) 
					  {
						column_properties = new StringBuffer(start_quotes + col.get_name() + end_quotes + " " + col.get_data_type().get_type_name());
					  }	
					  else
					  {
						 column_properties = new StringBuffer(start_quotes + col.get_name() + end_quotes + " " + col.get_data_type().get_type_name() + " (" + col.get_size() + ")");
					  }  
		       }
		           	
		       // A size of -1 means the type name stands alone.
		       if(col.get_size() == -1 && column_properties.toString().equals(""))
		          column_properties = new StringBuffer(start_quotes + col.get_name() + end_quotes + " " + col.get_data_type().get_type_name());
		       
		       column_properties.append(null_info);
		       create_table_statement.insert(create_table_statement.length() - 1, column_properties);
		    }
	    
		    //check if we have primary keys defined
		    StringBuffer pK_sql = new StringBuffer("");
		    column[] primary_keys = tbl.get_primary_keys();
		    if(primary_keys.length > 0) 
		    {
				// The key clause starts as ", PRIMARY KEY ()" and names are inserted before its
				// last parenthesis, giving e.g. ", PRIMARY KEY (A,B)".
				pK_sql.append(", PRIMARY KEY ()");
			}
		    for(int i=0; i < primary_keys.length; i++)
		    {
		       if(i > 0) 
		       {
				  pK_sql.insert(pK_sql.length() - 1, ",");
		       }
		       column primary_key_column = primary_keys[i];
		       String name = start_quotes + primary_key_column.get_name() + end_quotes;
		       pK_sql.insert(pK_sql.length() - 1, name);
		    }	
	
			//add the primary keys information to the create table statement
		    create_table_statement.insert(create_table_statement.length() - 1, pK_sql);
		    statement = get_db_access().getConnection().createStatement();
		    statement.executeUpdate(create_table_statement.toString());
		    statement.close();
		    // The object is registered only after the DDL succeeds; the cast means only
		    // table_jdbc_oracle objects can be created this way.
		    m_tables.put(tbl.get_name(), (table_jdbc_oracle)tbl);
		}	    
		catch(SQLSyntaxErrorException e)
		{
   		   // Oracle error 955 (name already used) is swallowed, so re-creating an existing table
   		   // is quiet but the table is not put into m_tables.
   		   if(e.getErrorCode() != 955)
   		      throw new exc_database_error("" + e);
		}
		catch(Exception ex)
		{
			throw new exc_database_error("" + ex);
		}
		finally
		{
			/* We need to close the SQLStatement in case of any exception also */	
			if(statement != null)
			{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
					if (logging.beError())
					{
						logging.debugT("Exception occurred while closing statement : " + e.getMessage());
					}
				}
			}
		}
	}
    
    /**
	 * Double quote identifiers in the statement.
	 */
	protected prepared_statement prepare_insert_statement(conn connection, String table, String[] columns)
	{
		// With columns A and B this builds ' ("A", "B")' and ' VALUES(?, ?)'; an empty array
		// leaves both lists unclosed.
		String m_columns = " (";
		String values = " VALUES(";
		for (int i = 0; i < columns.length; i++)
		{
			if (i + 1 == columns.length)
			{
				values += "?)";
				m_columns += "\"" + columns[i] + "\")";
			}
			else
			{
				values += "?, ";
				m_columns += "\"" + columns[i] + "\", ";
			}
		}	
		return connection.db_prepare_statement("INSERT INTO " + "\"" + table + "\"" + m_columns + values);
	}
    
    /**
	 * Handles the Oracle related datatypes.
	 */
	protected void copy_column(prepared_statement pstmt, column_pair col_pair, res row_p, int index)
	{                           
		try
	    {		                         
			// The source value is looked up by the name of the first column in the pair and
			// written to the given parameter index.
			int idx = row_p.db_get_col_idx(col_pair.get_columna().get_name());
			// Type codes not listed here are copied as the generic tables_jdbc copies them.
			switch (col_pair
				.get_columna()
				.get_data_type()
				.get_data_type())
			{
				case 1 :
				case 2 :
				case 3 :
				case 4 :
				case 5 :
				case 10 :
				{
					pstmt.set_int(
						index,
						row_p.db_get_row_element_int(idx));
					break;
				}
				case 11 :
				case 12 :
				{
					pstmt.set_string(
						index,
						row_p.db_get_row_element_string(idx));
					break;
				}
				case 17 :
				case 18 :
				{
					InputStream inputStream =  row_p.db_get_row_element_stream(idx);		
					if(inputStream != null)
					{	
						// The stream is read to its end, so all bytes of the value are sent.
						pstmt.set_bytes(index, inputStream.readAllBytes());
					}
					else
					{
						pstmt.set_bytes(index, null);
					}
					break;	
				}	
				default :
					super.copy_column(pstmt, col_pair, row_p, index);
			}
	    }
	    catch(Exception e)
	    {
			// Errors are logged and rethrown, so a copy failure stops the insert.
			logging.catching(e);
			throw new exc_database_error(e);
	    }
	}
    
    /**
	 * Wrapper function to load_tables() from within tables_jdbc_oracle.
	 */
	public void refresh()
	{
		load_tables(this.m_schema);
	}
}
