/*
 * Describes one imported table column: the superclass stores its table, name, size and flags, and
 * the database type comes from mapping the ABAP type name and size.
 */
package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.dbmt.abap_db_type_adapter;
import com.sap.sxe.dbmt.abap_type_info;
import com.sap.sxe.dbmt.imp.a_column_data_imp;

public class c_column_data_imp extends a_column_data_imp
{

	public c_column_data_imp(String p_tablename,
							   String p_name,
							   String p_datatype,
							   int p_size,
							   boolean p_key_field,
							   boolean p_is_nullable)
	{
		// The datatype is not passed up; datatype_ is set after super returns, from p_datatype and
		// the same p_size.
		super(p_tablename, p_name, p_size, p_key_field, p_is_nullable);
		/* set the datatype */
		datatype_ = abap_db_type_adapter.map(new abap_type_info(p_datatype, p_size));
	}
}
