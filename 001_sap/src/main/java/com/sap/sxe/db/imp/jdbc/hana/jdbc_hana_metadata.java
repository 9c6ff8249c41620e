/*
 * HANA metadata: identifiers are quoted with double quotes, DDL parts are enclosed in parentheses,
 * and databases_jdbc_hana builds the databases on first use. get_type_info reads the type list
 * from the driver once, turning each row into a jdbc_hana_type_info. It then appends NUMERIC and
 * LONGVARCHAR entries and caches the list for later calls.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Types;

public class jdbc_hana_metadata extends jdbc_metadata {

	private final static String c_keyword_name_separator_start = "\"";

	private final static String c_keyword_name_separator_end = "\"";

	private final static String c_keyword_ddl_separator_start = "(";
	private final static String c_keyword_ddl_separator_end = ")";

	protected static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(jdbc_hana_metadata.class);


	public jdbc_hana_metadata(conn_jdbc connection) {
		super(connection);
	}

	public databases get_databases() {
		if (m_databases == null) {
			m_databases = new databases_jdbc_hana(this);
		}
		return m_databases;
	}

	public type_infos get_type_info() {
		if (m_tis == null) {
			// Checked again under the connection's lock, so that concurrent first callers build
			// the list only once.
			synchronized(m_connection) {
				if (m_tis != null) {
					return m_tis;
				}
				type_infos tis = new type_infos();
				ResultSet rs=null;
				try {
					DatabaseMetaData metadata = m_connection.getConnection().getMetaData();	
					rs=metadata.getTypeInfo();	
					if(rs!=null) {
						type_info ti;
						while(rs.next()) {
							String type_name=rs.getString("TYPE_NAME");
							short  data_type=rs.getShort("DATA_TYPE");
							// A driver type the mapper does not know throws, which lands in the
							// catch below.
							ti= new jdbc_hana_type_info(type_name,data_type);
							if (m_location.beDebug()){
								m_location.debugT("Created Typeinfo:"+ti.toString()+" using database metadata type_name:"+type_name+" and data_type:"+data_type);
							}
							tis.push(ti);
						}
						rs.close();
						// The extra NUMERIC and LONGVARCHAR entries follow the driver's rows and
						// are only added when getTypeInfo returned a result set.
						ti=new jdbc_hana_type_info("NUMERIC",Types.NUMERIC);
						tis.push(ti);
						ti=new jdbc_hana_type_info("LONGVARCHAR",Types.LONGVARCHAR);
						tis.push(ti);
					}
					// Set only after the list is complete; if getTypeInfo returned null, the
					// cached list is empty.
					m_tis = tis;
				} catch (Exception e) {
					// Status 1 reloads the types after reconnecting. Because m_tis is still unset,
					// the retry reads the full list again.
					short status=m_connection.db_reconnect(e);
					if(1==status) {
						return this.get_type_info();
					} else{					
						try{
							if(0==status)
								if(rs!=null)
									rs.close();
						}catch(Exception ex){
						}
						m_location.catching(e);
						throw new exc_database_error("Error in jdbc_hana_metadata.get_type_info()!\n"+e);
					}
				}
			}
		}
		return m_tis;
	}

	public String get_keyword_name_separator_start() {
		return c_keyword_name_separator_start;
	}

	public String get_keyword_name_separator_end() {
		return c_keyword_name_separator_end;
	}

	public String get_keyword_ddl_separator_end() {
		return c_keyword_ddl_separator_end;
	}

	public String get_keyword_ddl_separator_start(){
		return c_keyword_ddl_separator_start;
	}


}
