package com.sap.sxe.db;

public interface schema
{
    public String get_name();

    public int get_ordinal();

    public tables get_tables();

    public schemas get_schemas();
}
