package com.sap.sxe.db;

/**
 * Metadata of a database connection: the catalog tree, the data types and the keywords of the
 * SQL dialect.
 */
public interface metadata
{
    public databases get_databases();

    public String get_db_product_name();

    public type_infos get_type_info();

    public String get_current_catalog();

    public String get_keyword_name_separator_start();

    public String get_keyword_name_separator_end();

    public String get_keyword_limit_resultset(int rows);

    public String get_keyword_ddl_separator_start();

    public String get_keyword_ddl_separator_end();
}
