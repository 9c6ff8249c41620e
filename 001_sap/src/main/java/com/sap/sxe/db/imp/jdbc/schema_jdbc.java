package com.sap.sxe.db.imp.jdbc;

import com.sap.sxe.db.schema;
import com.sap.sxe.db.schemas;
import com.sap.sxe.db.tables;

/**
  * [JDBCSpecific] representation of one Database-schema (the optional component)
  */

public class schema_jdbc implements schema
{	
	/**
	 * The owning collection; database access is always obtained through it.
	 */
	private schemas_jdbc m_schemas;	
	protected tables m_tables = null;
	private String m_name;
	private String m_dbname;
	private int m_ordinal;


	/**
	 * create an schema_jdbc in a database_jdbc that is the list of all schemas
	 * @param dbname 
	 * @param scname 
	 * @param ordinal 
	 * @param schemas 
	 */
	public schema_jdbc( String dbname , String scname, int ordinal, schemas_jdbc schemas)
	{
		m_schemas = schemas;
		m_dbname = dbname;
		m_name = scname;
		m_ordinal = ordinal;
	}

	/**
	 * a schemas_jdbc contain one or more schema_jdbcs ==> get back the container
	 * @return return_text 
	 */	 	
	public schemas get_schemas()
	{
		return m_schemas;
	}
	
	
	public tables get_tables()
	{
		// The tables collection is created once, on first use, and shared by both get_tables
		// variants.
		if (m_tables == null) m_tables = new tables_jdbc( this );		
		return m_tables;
	}
	
	/**
	 * answer the name of this database schema
	 * attention: not the name of the database ( interfaces database_jdbc )
	 */	
	public String get_name()
	{
		return m_name;
	}

	/**
	 * answer the name of the database this schema belongs to
	 * @return return_text 
	 */
	
	public String get_db_name()
	{
		return m_dbname;
	}

	
	/**
	 * answer the database access of the owning schemas
	 * @return conn_jdbc 
	 */
	public conn_jdbc get_db_access()
	{
		return m_schemas.get_db_access();
	}

	/**
	  * answer the ordinal of this schema in the list of schemas
	  * @return return_text 
	  */

	public int get_ordinal()
	{
		return m_ordinal;
	}
	/**
	 * answer the collection container of tables with the schematics <br>
	 * the flag is not evaluated
	 * @return return_text 
	 */
	public tables get_tables( boolean isDerby) 
	{
		// isDerby does not change the result; this returns the same instance as get_tables().
		if (m_tables == null) m_tables = new tables_jdbc( this );	
		return m_tables;
	}

	
}
