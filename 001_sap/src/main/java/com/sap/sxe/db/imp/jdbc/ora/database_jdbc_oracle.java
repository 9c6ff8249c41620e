package com.sap.sxe.db.imp.jdbc.ora;

import com.sap.sxe.db.exc_insufficient_privilege;
import com.sap.sxe.db.imp.jdbc.database_jdbc;
import com.sap.sxe.db.imp.jdbc.databases_jdbc;
import com.sap.sxe.db.schemas;

/**
 * Oracle database entry whose schemas are created on first use.
 */
public class database_jdbc_oracle extends database_jdbc {

	/**
	 * Constructor
	 * @param		name		the database name
	 * @param		identifier	ordinal of the database
	 * @param		databases	parent databases
	 */
	public database_jdbc_oracle( String name, int identifier, databases_jdbc databases ) {
		super( name, identifier, databases );
	}

	/**
	 * Gets schemas
	 * @return		schemas
	 * @exception	exc_insufficient_privilege	not enough privilege
	 */
	public schemas get_schemas()
		throws exc_insufficient_privilege {
		// The schemas object is built lazily and then reused.
		if ( m_schemas == null )
			m_schemas = new schemas_jdbc_oracle( this );
		return m_schemas;
	}

}
