/*
 * Metadata for one connection. It creates the database list and the type-info list on first use
 * and caches both, and it reports a double quote as both delimiters for keyword-like names.
 * get_type_info turns every row of the driver's type listing into a jdbc_maxdb_type_info and then
 * appends NUMERIC. Each character type built updates the static unicode flag in
 * jdbc_maxdb_type_info, so the order of that listing decides the flag's final value.
 */
package com.sap.sxe.db.imp.jdbc.maxdb;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;
import java.sql.Types;

public class jdbc_maxdb_metadata extends jdbc_metadata {
	private static final String c_keyword_name_separator_start = "\"";
	private static final String c_keyword_name_separator_end = "\"";
	private static final ILoggingHandle m_location = LoggingServiceFactory
			.getLoggingHandle(jdbc_maxdb_metadata.class);

	public jdbc_maxdb_metadata(conn_jdbc connection) {
		super(connection);
	}

	public databases get_databases() {
		if (m_databases == null) {
			m_databases = new databases_jdbc_maxdb(this);
		}
		return m_databases;
	}

	/**
	 * With isDerby true, no list is built and null is returned.
	 */
	public databases get_databases(boolean isDerby) {
		if (isDerby) {
			return null;
		}
		return get_databases();
	}

	/**
	 * Type infos are built once and cached. A failure while loading discards the partial list
	 * so that a later call reloads it.
	 */
	public type_infos get_type_info() {
		if (m_tis == null) {
			ResultSet rs = null;
			type_infos tis = new type_infos();
			try {
				rs = m_connection.getConnection().getMetaData().getTypeInfo();
				if (rs != null) {
					while (rs.next()) {
						String type_name = rs.getString("TYPE_NAME");
						short data_type = rs.getShort("DATA_TYPE");
						// For an unmapped data type the constructor throws, and the catch below
						// handles that like a failed query, so m_tis stays unset.
						type_info ti = new jdbc_maxdb_type_info(type_name,
								data_type);
						if (m_location.beDebug()) {
							m_location.debugT("Created Typeinfo:"
									+ ti.toString()
									+ " using database metadata type_name:"
									+ type_name + " and data_type:" + data_type);
						}
						tis.push(ti);
					}
					rs.close();
					// numeric is added manually
					type_info ti = new jdbc_maxdb_type_info("NUMERIC",
							Types.NUMERIC);
					tis.push(ti);
				}
				// The cache is set only once the loop has finished. If the driver returned no
				// result set, the cache holds an empty list without NUMERIC.
				m_tis = tis;
			} catch (Exception e) {
				short status = m_connection.db_reconnect(e);
				if (1 == status) {
					// A status of 1 means the reconnect worked. The cache is still unset, so the
					// retry loads the type infos again.
					return get_type_info();
				} else {
					try {
						if (0 == status && rs != null)
							rs.close();
					} catch (Exception ex) {
					}
					;
					throw new exc_database_error(
							"Error in jdbc_maxdb_metadata.get_type_info()!\n"
									+ e);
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
}
