/*
 * Holds an index's name, column names and uniqueness flag, with plain getters and setters, and
 * renders them as text.
 */
package com.sap.sxe.db.imp;

import com.sap.sxe.db.index;

public class index_imp implements index {

    private String name_;
    private String[] columns_;
    private boolean unique_;

    public index_imp(String name, String[] columns, boolean unique) {
        this.name_ = name;
        // The array is stored as given, not copied.
        this.columns_ = columns;
        this.unique_ = unique;
    }

    public index_imp(String name) {
        // This constructor leaves columns null and the unique flag false.
        this.name_ = name;
    }

    public String get_name() {
        return name_;
    }

    public String[] get_columns() {
        return columns_;
    }

    public boolean is_unique() {
        return unique_;
    }

    public void set_name(String name) {
        name_ = name;
    }

    public void set_columns(String[] columns) {
        this.columns_ = columns;
    }

    public void set_is_unique(boolean unique) {
        unique_ = unique;
    }

	public String toString() {
		// Example: name "IDX1" with columns {"A","B"} gives "IDX1:A;B;". The loop needs columns to
		// be set, so after the name-only constructor set_columns has to be called first.
		StringBuffer strReturn = new StringBuffer(this.get_name());
		strReturn.append(":");
		for (String currentCol: columns_) {
			strReturn.append(currentCol);
			strReturn.append(';');
		}
		return strReturn.toString();
	}
}
