package com.sap.sxe.db.imp.rfc;

import com.sap.sxe.db.databases;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.type_infos;

/**
 * Metadata for the RFC back end: most lookups return null and all quote and separator strings are
 * empty.
 */
public class RFCMetadata implements metadata
{


	private static final String m_productName = "RFC";
	
	public databases get_databases()
	{
		return null;
	}

	public String get_db_product_name()
	{
		return m_productName;
	}

	public type_infos get_type_info()
	{
		return null;
	}
	

	/**
	 * Catalogs are not supported.
	 * @return always null.
	 */
	public String get_current_catalog()
	{
		return null;
	}
		
	/**
	 * Get the start quotes to enclose keywords.
	 *
	 * @return String representing the start quotes.
	 */
	public String get_keyword_name_separator_start()
	{
		// Empty quotes make identifiers go into SQL text unquoted.
		return "";
	}

	/** Get the end quotes to enclose keywords.
	 *
	 * @return String representing the end quotes.
	 */
	public String get_keyword_name_separator_end()
	{
		return "";
	}


	/**
	 * @see com.sap.sxe.db.metadata#get_keyword_limit_resultset(int)
	 */
	public String get_keyword_limit_resultset(int rows)
	{
		// Row limiting is not offered; callers get null.
		return null;
	}


	public String get_keyword_ddl_separator_end()
	{
		return "";
	}

	public String get_keyword_ddl_separator_start()
	{
		return "";
	}
}
