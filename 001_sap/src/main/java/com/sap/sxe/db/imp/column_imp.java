package com.sap.sxe.db.imp;

import com.sap.sxe.db.column;
import com.sap.sxe.db.type_info;

/**
 * A column of a table: name, data type, size, digits, nullability, remarks, default value and
 * ordinal position (from 1). Size and digits are -1 until set.
 */
public class column_imp implements column {
    private String    m_name;
    private type_info m_data_type;
    private int       m_size = -1;    // -1: not given (the engines' DDL then writes no length)
    private int       m_digits = -1;
    private boolean   m_nullable;
    private String    m_remarks;
    private String    m_default_value;
    private int       m_ordinal_position;

    public column_imp() {
    }

    public column_imp(String name) {
        m_name = name;
    }

    public column_imp(String name, type_info data_type, int size, int digits, boolean nullable, String remarks,
            String default_value, int ordinal_position) {
        m_name = name;
        m_data_type = data_type;
        m_size = size;
        m_digits = digits;
        m_nullable = nullable;
        m_remarks = remarks;
        m_default_value = default_value;
        m_ordinal_position = ordinal_position;
    }

    public String get_name() {
        return m_name;
    }

    public void set_name(String name) {
        m_name = name;
    }

    public type_info get_data_type() {
        return m_data_type;
    }

    public void set_data_type(type_info data_type) {
        m_data_type = data_type;
    }

    public int get_size() {
        return m_size;
    }

    public void set_size(int size) {
        m_size = size;
    }

    public int get_digits() {
        return m_digits;
    }

    public void set_digits(int digits) {
        m_digits = digits;
    }

    public boolean is_nullable() {
        return m_nullable;
    }

    public void set_is_nullable(boolean nullable) {
        m_nullable = nullable;
    }

    public int get_ordinal_position() {
        return m_ordinal_position;
    }

    public void set_ordinal_position(int ordinal_position) {
        m_ordinal_position = ordinal_position;
    }

    public String get_default_value() {
        return m_default_value;
    }

    public String toString() {
        return m_name + " " + m_data_type + " (" + m_size + "," + m_digits + ")" + (m_nullable ? " NULL" : " NOT NULL")
                + (m_remarks == null ? "" : " " + m_remarks);
    }
}
