/*
 * Reads the column metadata of one Oracle table through JDBC into the inherited name and ordinal
 * maps. Each driver type becomes a jdbc_oracle_type_info, and each column gets a default value
 * chosen from its nullability and type. escapeString doubles the slashes in the table name before
 * it is used as a metadata pattern, and the returned rows are then filtered back to the exact
 * name. When a read fails, the connection decides whether to reconnect and retry.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.column_imp;
import com.sap.sxe.db.imp.jdbc.columns_jdbc;
import com.sap.sxe.db.type_info;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds meta data of columns - Oracle specific
 * @see columns
 */
public class columns_jdbc_oracle extends columns_jdbc {
    /** trace location */
    protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(columns_jdbc_oracle.class);

    columns_jdbc_oracle( table_jdbc_oracle table ) {
        super(table);
    }

    /**
     * load columns from database
     */
    protected void load_columns() {     
        ResultSet rs = null;
        try {
        String schema_name = m_table.get_tables().get_schema().get_name();
        String database_name = m_table.get_tables().get_schema().get_schemas().get_database().get_name();
        String table_name = m_table.get_name();
        table_name = escapeString(table_name);

        Connection con = get_db_access().getConnection();
        // All metadata calls on the shared connection run inside its monitor, so other users of
        // the same Connection object cannot interleave with them.
        synchronized (con) {
            rs = null; // reset before fetching
            
            // The names are tried as given, then lower-cased, then upper-cased. Only an exception
            // moves on to the next form, and a third failure propagates to the outer handlers.
            try {
            	rs = con.getMetaData().getColumns( database_name, schema_name, table_name, null );
            } catch( Exception ex ) {
            	try {
					rs = con.getMetaData().getColumns( database_name.toLowerCase(), schema_name.toLowerCase(), table_name, null );
				} catch (Exception e) {
					rs = con.getMetaData().getColumns( database_name.toUpperCase(), schema_name.toUpperCase(), table_name, null );
				}
            }
            
            
            if ( rs != null ) 
            {
            	int ordinal = 0;
			    while ( rs.next() ) {
                    String table_name_found = rs.getString("TABLE_NAME");
                    // The table name passed in may match other tables as a pattern, so only rows
                    // whose TABLE_NAME equals the unescaped name are kept.
                    if(table_name_found.equals(m_table.get_name())) {
                        String name = rs.getString( "COLUMN_NAME" );
                        short data_type = rs.getShort( "DATA_TYPE" );
						String data_type_name = rs.getString( "TYPE_NAME" );
                        type_info ti = new jdbc_oracle_type_info( data_type_name, data_type );
                        int size = rs.getInt( "COLUMN_SIZE" );
                        int decs = rs.getInt( "DECIMAL_DIGITS" );

                        String default_value = null;

						// nullable
						boolean nullable = false;
						// 1 is DatabaseMetaData.columnNullable. Nullable columns get an empty
						// default, other columns get a default chosen from the internal type code,
						// and codes outside both groups (such as 0 or 24 to 27) keep null.
						if ( rs.getInt( "NULLABLE" ) == 1 )	{
							nullable = true;
							default_value = "";
						} else {
							// not nullable: default value depends on the data type
							switch ( ti.get_data_type() ) {
								// numeric and binary types
								case 1 :
								case 2 :
								case 3 :
								case 4 :
								case 5 :
								case 6 :
								case 7 :
								case 8 :
								case 9 :
								case 10 :
								case 17 :
								case 18 :
								case 19 :
									default_value = "0";
									break;
								// character, date and time types
								case 11 :
								case 12 :
								case 13 :
								case 14 :
								case 15 :
								case 16 :
								case 20 :
								case 21 :
								case 22 :
									default_value = " ";
									break;
								default :
                                    break;
							}
						}
                    	String remarks = rs.getString("REMARKS");
                        if (remarks == null) {
                            remarks = "";
                        }

						// The ordinal counts only matching rows and starts at 1, so the first
						// column of the table is stored under Integer 1.
						ordinal++;
						column_imp col = new column_imp( name, ti, size, decs, nullable, remarks, default_value, ordinal );
						m_columns.put( name, col );
						m_columns_by_ordinal.put( new Integer(ordinal), col );
                    }
                }
				rs.close();
            } 
        }           
        } catch( SQLException ex ) {
        	short resAction = get_db_access().db_reconnect( ex );
        	// A reconnect result of 1 reloads recursively. A result of 0 also closes the open
        	// result set before logging, and any other result only logs.
        	if( (short)1 == resAction ) {
        		// one more try
        		load_columns();
        	} else {
	            try {
					if( (short)0 == resAction &&  rs != null ) {
					    rs.close();
					} 
				} catch(Exception ex1 ) {
					// ignore any exception
				}
                m_location.catching("columns_jdbc_oracle.load_columns SQLException", ex);    
        	}
        } catch( Exception ex ) {
            // Other exceptions, including the unchecked exc_database_error thrown for an unknown
            // column type, end the load with whatever columns were stored so far.
            m_location.catching("columns_jdbc_oracle.load_columns", ex);    
        }
        // Reached after success and after every logged failure alike.
        columns_out_of_sync_with_db = false;
    }

    public static String escapeString( String value ) {
        int len = value.length();
        if ( len == 0 ) return value;
        StringBuffer strBuf = new StringBuffer(value);
        int insertedChar = 0;
        int length = value.length();    
        // Each slash found gets a second slash inserted before it, offset by the number already
        // inserted. A slash in the last position ends the scan without being doubled. Example:
        // "a/b/c" becomes "a//b//c", while "ab/" is returned unchanged.
        for ( int i = 0;
        (i >= 0)&&( i<length-1 ); i++ ) {
            i = value.indexOf('/',i);
            if ( i < 0 || i >= length-1) {
                return strBuf.toString();
            }
            else {
                strBuf =strBuf.insert( i+insertedChar, '/' );
                insertedChar++;
            }
        }    
        return strBuf.toString();
    }
}
