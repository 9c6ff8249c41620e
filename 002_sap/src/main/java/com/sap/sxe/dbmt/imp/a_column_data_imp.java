package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_column_data;

/**
 *  A column inside a table or sent as a header line in a csv file.
 *  This implementation abstracts differences between data storage in a jms message or in a
 *  csv file.
 */
abstract public class a_column_data_imp implements i_column_data {
    
    private String tablename_ = null;
    
    private String name_ = null;

    /**
     * Protected and not set by the constructor, so each subclass must fill in the SQL type itself;
     * until then it is 0.
     */
    protected int datatype_;
    
    private int size_ = 0;
    
    private boolean key_field_ = false;
    
    private boolean is_nullable_ = false;
    
    /**
     * Size, key flag and nullability are fixed here; only datatype_ is left for the subclass.
     */
    protected a_column_data_imp(String tablename, String name, int size, boolean key_field, boolean is_nullable) {
        tablename_ = tablename;
        name_ = name;
        size_ = size;
        key_field_ = key_field;
        is_nullable_ = is_nullable;
    }
    
    /**
     *  Returns the name of the table this column belongs to.
     */
    @Override
    public String get_tablename() {
        return tablename_;
    }
    
    /**
     *  Returns the name of the column.
     */
    @Override
    public String get_name() {
        return name_;
    }
    
    /**
     *  Returns the SQL data type.
     */
    @Override
    public int get_datatype() {
        return datatype_;
    }
    
    /**
     *  Returns the size of the column.
     */
    @Override
    public int get_size() {
        return size_;
    }
    
    /**
     *  Returns <code>true</code> if the column belongs to a) the primary key or b) a foreign key.
     */
    @Override
    public boolean is_key_field() {
        return key_field_;
    }
    
    /**
     *  Returns <code>true</code> if the table comprises no values for rows in this column.
     */
    @Override
    public boolean is_nullable() {
        return is_nullable_;
    
    }
    
}
