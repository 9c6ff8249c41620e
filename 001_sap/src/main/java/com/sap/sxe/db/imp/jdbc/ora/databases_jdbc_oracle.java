/*
 * Builds the database list for an Oracle connection, whose single entry is named after the
 * connecting user and has ordinal 1.
 */
package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;

import java.util.Hashtable;

public class databases_jdbc_oracle extends databases_jdbc {

	/**
	 * Constructor; the only database is named after the user
	 */
	public databases_jdbc_oracle( jdbc_metadata metadata, String m_user ) {
         m_metadata = metadata;
         String db_name = m_user;
         int db_ordinal = 1;
         // A fresh table replaces any inherited one, so only that entry exists.
         m_databases = new Hashtable();
         database_jdbc db = new database_jdbc_oracle( db_name, db_ordinal, this );
         m_databases.put( db_name, db );
        }
}
