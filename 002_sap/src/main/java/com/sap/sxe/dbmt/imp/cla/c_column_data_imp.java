package com.sap.sxe.dbmt.imp.cla;

import com.sap.sxe.db.type_info;
import com.sap.sxe.dbmt.imp.a_column_data_imp;

/**
 * Implementation of i_column_data
 * 
 * 
 */
public class c_column_data_imp extends a_column_data_imp
{
	/**
	 * Constructor for all fields
	 * 
	 * @param tablename
	 *            the name of the owner of this column
	 * @param name
	 *            the name of the column
	 * @param datatype
	 *            the SQL data type of the column
	 * @param size
	 *            the length or precision of the column
	 * @param key_field
	 *            true, if the column is part of the key, false otherwise
	 * @param is_nullable
	 *            true, if the column is nullable, false otherwise
	 */

	public c_column_data_imp(String tablename, String name, String datatype, int size, boolean key_field,
			boolean is_nullable)
	{
		super(tablename, name, size, key_field, is_nullable);
		// datatype_ is set after the super call, so the superclass constructor cannot see the
		// mapped type.
		datatype_ = type_info.map_type_name(datatype);
	}

}
