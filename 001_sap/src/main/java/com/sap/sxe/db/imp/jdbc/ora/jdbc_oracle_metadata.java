package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;

public class jdbc_oracle_metadata extends jdbc_metadata {

	/** start separator for escaped object names */
	private static final String c_keyword_name_separator_start = "\"";
	/** end separator for escaped object names */
	private static final String c_keyword_name_separator_end = "\"";
	/** start separator for escaped ddl strings */
	private static final String c_keyword_ddl_separator_start = "(";
	/** end separator for escaped ddl strings */
	private static final String c_keyword_ddl_separator_end = ")";

	private String m_user;

	/** trace location */
	private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(jdbc_oracle_metadata.class);


	/**
	 * Constructor
	 * @param		connection	parent connection
	 * @param		user		connection user
	 */
	public jdbc_oracle_metadata( conn_jdbc connection, String user ) 
	{
		super( connection );
		m_user = user;
	}

	/**
	 * Gets databases
	 * @return		databases
	 */
	public databases get_databases() 
	{
		// Built lazily from the connection user.
		if ( m_databases == null ) 
			m_databases = new databases_jdbc_oracle( this, m_user );
		return m_databases;
	}


	/**
	 * Returns information on the dbms data types
	 * @return		supported dbms data types
	 */
	public type_infos get_type_info() {
		// The type list is built once; later calls return the cached list.
		if ( m_tis == null ) {
			// Metadata access is serialized on the shared connection.
			synchronized ( m_connection ) {
                if ( m_tis != null ) {
                    return m_tis;
                }
                type_infos tis = new type_infos();
                ResultSet rs = null;
                try {
					DatabaseMetaData metadata = m_connection.getConnection().getMetaData();
					rs = metadata.getTypeInfo();
                    if ( rs != null )
					{
                        while ( rs.next() ) 
						{
							String type_name = rs.getString( "TYPE_NAME" );
							short data_type = rs.getShort( "DATA_TYPE" );
							// The constructor throws for sql types it does not map, which aborts
							// the whole list through the catch below.
							type_info ti = new jdbc_oracle_type_info( type_name, data_type );
							if(m_location.beDebug()) 
							{
								m_location.debugT( "Created Typeinfo:"+ ti.toString() + " using database metadata type_name:"+type_name+" and data_type:"+data_type);
							}
							tis.push( ti );
                        }
                        rs.close();

						// add further types
						type_info ti;
						// These types are pushed after the driver's types, so some may appear
						// twice in the list.
						ti = new jdbc_oracle_type_info( "RAW", java.sql.Types.BINARY );
						tis.push( ti );
						ti = new jdbc_oracle_type_info( "DECIMAL", java.sql.Types.DECIMAL );
						tis.push( ti );
						ti = new jdbc_oracle_type_info( "DOUBLE", java.sql.Types.DOUBLE );
						tis.push( ti );
						ti = new jdbc_oracle_type_info( "NCLOB", java.sql.Types.LONGNVARCHAR );
						tis.push( ti );
						ti = new jdbc_oracle_type_info( "NCHAR", java.sql.Types.NCHAR );
						tis.push( ti );
						ti = new jdbc_oracle_type_info( "NVARCHAR2", java.sql.Types.NVARCHAR );
						tis.push( ti );
						ti = new jdbc_oracle_type_info( "LONGVARCHAR", java.sql.Types.LONGVARCHAR );
						tis.push( ti );

                    }
                    m_tis = tis;
                } catch ( Exception e ) {
                    // A result of 1 retries the load recursively; otherwise the error is logged
                    // and the list built so far is returned without being kept.
                    short resAction = m_connection.db_reconnect( e );
                    if( (short)1 == resAction ) {
                        // one more try
                        return get_type_info();
                    } else {
                        try {
                            if( (short)0 == resAction &&  rs != null ) {
                                rs.close();
                            } 
                        } catch(Exception ex1 ) {
                            // ignore any exception
                        }
                        m_location.catching(e);
                        return tis;
                    }
                }
            }
        }
        return m_tis;
    }


	/**
	 * @return		separator sign for beginning of escaped object names e.g. '"' for Oracle
	 */
	public String get_keyword_name_separator_start() {
		return c_keyword_name_separator_start;
	}

	/**
	 * @return		separator sign for end of escaped objects names e.g. '"' for Oracle
	 */
	public String get_keyword_name_separator_end() {
		return c_keyword_name_separator_end;
	}

	/**
	 * @return		separator sign for end of escaped DDL strings e.g. ')' for Oracle
	 */
	public String get_keyword_ddl_separator_end() {
		return c_keyword_ddl_separator_end;
	}

	/**
	 * @return		separator sign for beginning of escaped DDL string e.g. '(' for Oracle
	 */
	public String get_keyword_ddl_separator_start() {
		return c_keyword_ddl_separator_start;
	}

}
