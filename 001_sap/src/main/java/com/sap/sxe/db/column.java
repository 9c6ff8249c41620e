/*
 * Describes one table column: its name, data type, size, digits, nullability and ordinal position,
 * each of which can be read and set.
 */
package com.sap.sxe.db;

public interface column
{
    public String get_name();

    public void set_name(String name);

    public type_info get_data_type();

    public void set_data_type(type_info data_type);

    public int get_size();

    public void set_size(int size);

    public int get_digits();

    public void set_digits(int digits);

    public boolean is_nullable();

    public void set_is_nullable(boolean nullable);

    public int get_ordinal_position();

    public void set_ordinal_position(int ordinal);

    /**
     * The default value can only be read here, since the interface has no setter for it.
     */
    public String get_default_value();
}
