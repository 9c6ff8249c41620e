package com.sap.sxe.dbmt.imp.xml.file;

import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.xml.c_table_data_update_imp;

import org.w3c.dom.Element;

/**
 * This class represents one additional table in a knowledge base, 
 * according to the XML/iDoc import data.
 */
public class c_file_table_data_update_imp extends c_table_data_update_imp {
	// ---- knowledge base tables are prefixed with COMM_ 
	// ---- this prefix is eliminated
	public static String C_PREFIX = "COMM_";
	/**
	 * Computed once from C_PREFIX at class load; since C_PREFIX is public and not final, changing
	 * it later does not update this length.
	 */
	private static int prefix_len = C_PREFIX.length();

	/**
	 * Creates the table data from the given XML root element.
	 */
	public c_file_table_data_update_imp(i_table_data_seq owner, Element root) {
		// --- call super
		super(owner, root);
	}
	
	/**
	 * Returns the name of the table without prefix.
	 */
	@Override
	public String get_name() {
		// Variant tables keep their full name; all others have the first prefix_len characters cut
		// off, e.g. "COMM_CFGKB" becomes "CFGKB", whatever those characters are.
		if (is_variant_table_) 
			return table_name_;
		else 
			return table_name_.substring(prefix_len);
	}
}
//class c_file_table_data_update_imp
