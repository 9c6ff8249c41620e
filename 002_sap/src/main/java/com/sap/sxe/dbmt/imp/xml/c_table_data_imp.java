/*
 * Reads table data from a table element's attributes: TABLE names the table, UD sets the variant
 * flag and OP is kept for get_operation.
 */
package com.sap.sxe.dbmt.imp.xml;

import com.sap.sxe.dbmt.i_table_data_seq;
import com.sap.sxe.dbmt.imp.a_kb_data_key;
import com.sap.sxe.dbmt.imp.a_table_data;

import org.w3c.dom.Element;

public class c_table_data_imp extends a_table_data {

    private String operation_ = null;

    
    public c_table_data_imp(i_table_data_seq owner, Element root) {

        super(owner,root.getAttribute(i_dtd_consts.HEADERATTR_TABLE));
        // Only "F", in any case, marks a non-variant table; a missing UD reads as "" and counts as
        // variant.
        is_variant_table_ = !(root.getAttribute("UD").equalsIgnoreCase("F"));
        operation_ = root.getAttribute(i_dtd_consts.HEADERATTR_OPERATION);

    }

    public String get_operation() {
        return operation_;
    }

    public void add_name_suffix(a_kb_data_key key) {
        String suffix = key.get_variant_table_suffix();
        // Each call appends again, and suffix_length holds just the latest suffix's length.
        table_name_ = table_name_ + suffix;
        suffix_length = suffix.length();
    }

}
