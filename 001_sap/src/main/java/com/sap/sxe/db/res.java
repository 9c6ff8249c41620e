package com.sap.sxe.db;

import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;

import java.io.InputStream;
import java.math.BigDecimal;

/**
 * The result of a read: a cursor over rows, positioned on the first row when it is handed out.
 * Column indexes start at 0. Reads that find no rows give null instead of a result, hence
 * db_empty_results_p.
 */
public abstract class res
{
    /**
     * names of the result columns, filled by the engine
     */
    protected String[] m_column_names = null;

    /**
     * the connection the result was read through
     */
    protected conn m_conn = null;

    public res()
    {
    }

    public res(conn my_conn)
    {
        m_conn = my_conn;
    }

    /**
     * @return true when the result is null (no rows found) or past its last row
     */
    public static boolean db_empty_results_p(res result) throws exc_database_error
    {
        return result == null || result.db_eof_p();
    }

    /**
     * @return the index of the column with this name (any letter case), or -1
     */
    public int db_get_col_idx(String column_name)
    {
        for (int i = 0; m_column_names != null && i < m_column_names.length; i++)
        {
            if (m_column_names[i].equalsIgnoreCase(column_name))
            {
                return i;
            }
        }
        return -1;
    }

    public String db_get_row_element_string(String column_name)
    {
        return db_get_row_element_string(db_get_col_idx(column_name));
    }

    public abstract int db_get_col_cnt();

    /**
     * Closes the cursor; the result cannot be read afterwards.
     */
    public abstract void db_finish();

    /**
     * Moves to the next row.
     *
     * @return false when there is no further row
     */
    public abstract boolean db_next_row_p() throws exc_database_error;

    public abstract boolean db_eof_p() throws exc_database_error;

    public abstract boolean db_first_row_p() throws exc_database_error;

    public abstract String db_get_col_name(int column_index);

    public abstract int db_get_col_type(int column_index);

    public abstract boolean db_is_null_p(int column_index) throws exc_database_error;

    public abstract String db_get_row_element_string(int column_index);

    public abstract String db_get_row_element_as_string(int column_index);

    public abstract String db_get_row_element_string_no_nulls(int column_index);

    public abstract boolean db_get_row_element_boolChar(int column_index);

    public abstract Integer db_get_row_element_int(int column_index);

    public abstract Double db_get_row_element_double(int column_index);

    public abstract BigDecimal db_get_row_element_decimal(int column_index);

    public abstract InputStream db_get_row_element_stream(int column_index) throws exc_database_error;

    public abstract SAPDate db_get_row_element_date(int column_index) throws exc_database_error;

    public abstract SAPTimestamp db_get_row_element_timestamp(int column_index) throws exc_database_error;
}
