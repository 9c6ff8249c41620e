package com.sap.sxe.db;

import com.sap.sxe.sys.exc.exc_database_error;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A precompiled SQL statement with ? markers; parameter indexes start at 1.
 */
public interface prepared_statement extends statement
{
    /**
     * @return the result, positioned on its first row, or null when the query gives no rows
     */
    public res execute_query() throws exc_database_error;

    public int execute_update() throws exc_database_error;

    public boolean execute() throws exc_database_error;

    public void clear_parameters() throws exc_database_error;

    public void set_null(int parameter_index, int sql_type) throws exc_database_error;

    public void set_boolean(int parameter_index, boolean x) throws exc_database_error;

    public void set_byte(int parameter_index, byte x) throws exc_database_error;

    public void set_short(int parameter_index, short x) throws exc_database_error;

    public void set_int(int parameter_index, int x) throws exc_database_error;

    public void set_long(int parameter_index, long x) throws exc_database_error;

    public void set_float(int parameter_index, float x) throws exc_database_error;

    public void set_double(int parameter_index, double x) throws exc_database_error;

    public void set_big_decimal(int parameter_index, BigDecimal x) throws exc_database_error;

    public void set_string(int parameter_index, String x) throws exc_database_error;

    public void set_nstring(int parameter_index, String x) throws exc_database_error;

    public void set_bytes(int parameter_index, byte[] x) throws exc_database_error;

    public void set_date(int parameter_index, Date x) throws exc_database_error;

    public void set_time(int parameter_index, Date x) throws exc_database_error;

    public void set_timestamp(int parameter_index, Date x) throws exc_database_error;

    public void set_ascii_stream(int parameter_index, InputStream x, int length) throws exc_database_error;

    public void set_binary_stream(int parameter_index, InputStream x, int length) throws exc_database_error;

    public void set_object(int parameter_index, Object x) throws exc_database_error;

    public void set_object(int parameter_index, Object x, int target_sql_type) throws exc_database_error;

    public void set_object(int parameter_index, Object x, int target_sql_type, int scale) throws exc_database_error;
}
