/*
 * Loads, creates and drops the indexes of one Oracle table through JDBC, keeping the inherited
 * index map and out-of-sync flag in step. load_indexes groups consecutive getIndexInfo rows by
 * index name into index_imp objects. create_index and drop_index issue DDL for an index named
 * IX_<index>_<table>. Each method holds the shared connection's monitor while using it, and on
 * SQLException asks the connection whether to reconnect and retry.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.index_imp;
import com.sap.sxe.db.imp.jdbc.indexes_jdbc;
import com.sap.sxe.db.index;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * jdbc oracle specific implementation of indexes object
 */
public class indexes_jdbc_oracle extends indexes_jdbc {

    /** trace location */
    protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(indexes_jdbc_oracle.class);

	/**
	 * Constructor
	 */
	indexes_jdbc_oracle( table_jdbc_oracle table ) {
        super(table);
	}

    protected void load_indexes() {
        	// retrieve meta data of all indices of this table
            ResultSet rs = null;
            try {
				Connection con = m_table.get_db_access().getConnection();
				String schema_name = m_table.get_tables().get_schema().get_name();
				String database_name = m_table.get_tables().get_schema().get_schemas().get_database().get_name();
				String table_name = m_table.get_name();
                synchronized ( con ) {
					// unique=false requests all indexes, not only unique ones, and
					// approximate=false requests exact results. The table name is passed without
					// the slash escaping used for columns.
					rs = con.getMetaData().getIndexInfo( database_name, schema_name, table_name, false, false );
                    String new_index_name = "";
                    String old_index_name = "";
                    boolean unique = false;
                    Vector columnsV = new Vector();	//in order to fill the value of columns of an index
                    if ( rs != null )
					{
                        // The first row is discarded without any of its values being read, so
                        // grouping starts with the second row.
                        rs.next();  // skip the first row
                        // column 4 is 'non_unique', column 6 is 'index_name', column 9 is column_name
                        while ( rs.next() ) {
							new_index_name = rs.getString( "INDEX_NAME" );
                            // Rows of one index arrive together, so a change of name closes the
                            // previous group. Example: rows IX_A/c1, IX_A/c2, IX_B/c3 store IX_A
                            // with columns [c1, c2] when the IX_B row is read, then start a new
                            // list holding c3.
                            if( !new_index_name.equals( old_index_name) && !old_index_name.equals("") ) 
							{
                                // Add the previous index
                                String[] columns = new String[columnsV.size()];
                                for ( int i = 0; i < columnsV.size(); i++) {
                                    columns[i] = columnsV.elementAt(i).toString();
                                }
                                index_imp idx = new index_imp( old_index_name, columns, unique );
                                m_indexes.put( old_index_name, idx );
                                columnsV.removeAllElements();	// reset for new index

                                String new_column_name = rs.getString( "COLUMN_NAME" );
                                columnsV.addElement( new_column_name );
                                old_index_name = new_index_name;
                                // The uniqueness of a group is taken from its latest row, where
                                // NON_UNIQUE 0 means unique.
                                if ( rs.getInt( "NON_UNIQUE" ) == 0 )
                                    unique = true;
                                else unique = false;
                            } else {
                                String new_column_name = rs.getString( "COLUMN_NAME" );
                                columnsV.addElement( new_column_name );
                                old_index_name = new_index_name;
                                if ( rs.getInt( "NON_UNIQUE" ) == 0 ) 
								{
                                    unique = true;
								} else {
                                    unique = false;
                                }
                            }
                        }
                        rs.close();

                        // Add the last index
                        String[] columns = new String[columnsV.size()];
                        for ( int i = 0; i < columnsV.size(); i++) {
                            columns[i] = columnsV.elementAt(i).toString();
                        }
                        // After the loop the last group is stored too; with no rows nothing is
                        // stored.
                        if ( !new_index_name.equals("") ) {
                            index_imp idx = new index_imp( new_index_name, columns, unique );
                            m_indexes.put( new_index_name, idx );
                        }
                    }
                }
            } catch ( SQLException e) {
            	// A result of 1 reloads recursively and 0 also closes the open result set. In
            	// every other case the error is only logged, and the indexes read so far remain.
            	short resAction = m_table.get_db_access().db_reconnect( e );
            	if( (short)1 == resAction ) {
            		// one more try
            		load_indexes();
            	} else {
		            try {
				 		if( (short)0 == resAction &&  rs != null ) {
		                	rs.close();
                		} 
		        	} catch(Exception ex1 ) {
						// ignore any exception
					}
                    m_location.catching(e);    
            	}
            }
        // Cleared after success and after a logged failure alike.
        indexes_out_of_sync_with_db = false;
    }

	/**
	 * Creates an index named "IX_" + index name + "_" + table name
	 * @param		i	the index
	 */
	public void create_index(index i) {
		Statement stmt = null;
		try {
            String table_name, schema_name, index_name;
			schema_name = m_table.get_tables().get_schema().get_name().toUpperCase();
			index_name = i.get_name();
			table_name = m_table.get_name();
			// The statement starts with empty parentheses so that each column can be inserted just
			// before the final character. Example: if the inherited quote strings are double
			// quotes, index X on table T in schema s with columns A and B gives CREATE INDEX
			// "IX_X_T" ON "S"."T" ("A","B"). The schema is upper-cased, while the index and table
			// names are used as given.
			StringBuffer create_index_statement = new StringBuffer( "CREATE INDEX " + start_quotes + "IX_" + index_name + "_" + table_name + end_quotes + " ON " + start_quotes + schema_name + end_quotes +"." + start_quotes + table_name + end_quotes + " ()" );

			String[] columns = i.get_columns();

			String column;

			// insert the column list before the closing bracket
			for ( int j = 0; j < columns.length; j++) {
				// A comma goes in front of every column except the first, so the list has no
				// trailing separator.
				if ( j > 0 ) {
                    create_index_statement.insert( (create_index_statement.length() - 1), "," );
				}

                column = start_quotes + columns[j] + end_quotes;
				create_index_statement.insert( (create_index_statement.length() - 1), column );
			}
			Connection con = m_table.get_db_access().getConnection();
			synchronized( con ) {
				stmt = con.createStatement();

				stmt.executeUpdate( create_index_statement.toString() );
				stmt.close();
			}

			// The index is recorded under its own name, not the IX_ name used in the database, and
			// only after the DDL succeeded.
			m_indexes.put( i.get_name(), i );

		} catch ( SQLException e ) {
			// On failure the error is logged, not thrown, so callers see no exception. A reconnect
			// result of 1 runs the whole creation again.
			short resAction = m_table.get_db_access().db_reconnect( e );
        	if( (short)1 == resAction ) {
        		// one more try
        		create_index( i );
        	} else {
	            try {
					if( (short)0 == resAction &&  stmt != null ) {
		                stmt.close();                
                	} 
		        } catch(Exception ex1 ) {
					// ignore any exception
				}
                m_location.catching(e);    
            }
        }
        // Marked out of sync whether or not the DDL succeeded.
        indexes_out_of_sync_with_db = true;
	}

	/**
	 * Drops an index with the specified name
	 * @param		name	name of index
	 * @exception	exc_database_error	database layer exception
	 */
	public void drop_index( String name ) {
		// Upper-casing the schema and leaving the table name unchanged reproduces the name that
		// create_index gave the index.
		String schema_name = m_table.get_tables().get_schema().get_name().toUpperCase();
		String table_name = m_table.get_name();
		// The index is qualified by schema, each part quoted, and named IX_<index>_<table> as in
		// create_index.
		String sql_string = "DROP INDEX " + start_quotes + schema_name + end_quotes + "." + start_quotes + "IX_" + name + "_" + table_name + end_quotes;
		Statement stmt = null;
        try {
			Connection con = m_table.get_db_access().getConnection();
            synchronized( con ) {            
				stmt = con.createStatement();
				stmt.executeUpdate( sql_string );
				stmt.close();
            }
        } catch ( SQLException e ) {
			// Unlike create_index, a failure that is not retried is thrown as exc_database_error
			// carrying the SQLException text. The in-memory map is not changed here in either
			// case.
			short resAction = m_table.get_db_access().db_reconnect( e );
        	if( (short)1 == resAction ) {
        		// one more try
        		drop_index( name );
        	} else {
	            try {
					if( (short)0 == resAction &&  stmt != null ) {
		                stmt.close();                
                	} 
		        } catch(Exception ex1 ) {
					// ignore any exception
				}
				throw new exc_database_error("Error in indexes_jdbc_oracle.drop_index()!\n" + e);
			}
        }
        indexes_out_of_sync_with_db = true;
	}

}
