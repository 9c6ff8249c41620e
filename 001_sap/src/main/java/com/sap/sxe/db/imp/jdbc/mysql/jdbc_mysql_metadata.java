package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;

/**
 * JDBC metadata for MySQL, using backticks to quote identifiers.
 */
public class jdbc_mysql_metadata extends jdbc_metadata {

	private static final String c_keyword_name_separator_start = "`";
	private static final String c_keyword_name_separator_end = "`";


    private static final ILoggingHandle m_location =
        LoggingServiceFactory.getLoggingHandle(jdbc_mysql_metadata.class);


	public jdbc_mysql_metadata(conn_jdbc connection) {
		super(connection);
		                                                       
		m_connection = connection;

	}


    public databases get_databases() {
        if (m_databases == null) {
            m_databases = new databases_jdbc_mysql(this);
                                             }

        return m_databases;
    }

    /**
     * With isDerby true this returns null and builds nothing.
     */
    public databases get_databases(boolean isDerby) {    	
        if (isDerby) {
        	return null;
        } else {
        	if (m_databases == null) {
        		m_databases = new databases_jdbc_mysql(this);
        	}
        	return m_databases;
        }

    }
    
	public type_infos get_type_info() {

			type_info ti;

		// The type list is built once and kept only when it is complete, so a failed build is
		// repeated by a later call and no caller sees a list still being filled.
		if (m_tis == null)   {                                // Build only on the first request
        type_infos tis = new type_infos();
        ResultSet rs 	  = null;

			try   {
				rs = this.m_connection.getConnection().getMetaData().getTypeInfo();  // Get metadata through JDBC-Driver
				if (rs != null)   {                           // query could be faulty
					while (rs.next())   {                     // Add a type info for each metadata record
						String type_name = rs.getString ("TYPE_NAME");           // Relevant query columns
						short data_type = rs.getShort("DATA_TYPE");
						ti = new jdbc_mysql_type_info(type_name, data_type);
						if (m_location.beDebug()){
						    
						              m_location.debugT("Created Typeinfo:"+ti.toString() +" using database metadata type_name:"+type_name+" and data_type:"+data_type);
									}
						tis.push(ti);
					}

					rs.close();  
				  	// These four types are always added after the driver's list, even if the
				  	// driver reported them already.
				  	ti = new jdbc_mysql_type_info("LONGVARCHAR",-1);
					tis.push(ti);
					ti = new jdbc_mysql_type_info("NCHAR",-15);
					tis.push(ti);
					ti = new jdbc_mysql_type_info("NVARCHAR",-9);
					tis.push(ti);
					ti = new jdbc_mysql_type_info("LONGNVARCHAR",-16);
					tis.push(ti);
				}
				m_tis = tis;
			} catch (Exception e) {                             // Catch error
				short status=m_connection.db_reconnect(e);
				if(1==status){
					  // After a reconnect m_tis is still unset, so this retry builds the list again.
					  return get_type_info();
				}else {
				try {
					if (0 == status && rs != null)
						rs.close();
				} catch (Exception ex) {
				}
				throw new exc_database_error("Error in jdbc_mysql_metadata.get_type_info()!\n" + e);
				}
			}
							 
		}
		return m_tis;
	}
	@Override
	public String get_keyword_name_separator_start(){
		return c_keyword_name_separator_start;
	}
	@Override
	public String get_keyword_name_separator_end(){
		return c_keyword_name_separator_end;
	}

}
