package com.sap.sxe.db;

public interface index
{
    public String get_name();

    public String[] get_columns();

    public void set_columns(String[] columns);

    public void set_is_unique(boolean unique);
}
