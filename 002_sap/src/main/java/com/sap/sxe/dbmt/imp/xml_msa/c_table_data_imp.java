package com.sap.sxe.dbmt.imp.xml_msa;

import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;
import com.sap.sxe.dbmt.imp.xml_msa.parser.Node;

/**  Extensible placeholder for xml_msa-specific table data interface methods.
 *
 * This implementation adds the xml_msa-specific functionality to get at the data
 * of table objects defined in xml files.
 */
public class c_table_data_imp extends a_table_data 
{
	/** operation to be performed on this table.
	 */
	private String operation_ = null;
	
	/*
	 * Create the table data from the TABLE, UD and OP attributes of the xml node.
	 */
	public c_table_data_imp ( i_table_data_seq owner, Node root ) {
		super( owner, root.getAttribute( "TABLE" ) );
		// Any UD value except F, in any case, makes this a variant table; a missing UD attribute
		// throws a NullPointerException.
		is_variant_table_ = !( root.getAttribute( "UD" ).equalsIgnoreCase( "F" ) );
		operation_ = root.getAttribute( "OP" );
	}
	
	/** Returns the operation allowed for this table.
	 */
	public String get_operation () {
		return operation_;
	}
	
	/** Add the kb-specific suffix for variant tables to the table name.
	 */
	public void add_name_suffix( a_kb_data_key key ) {
		String suffix = key.get_variant_table_suffix();
		// Calling this twice appends the suffix twice, and suffix_length keeps only the last
		// length.
		table_name_ += suffix;
		suffix_length = suffix.length();
	}
}
