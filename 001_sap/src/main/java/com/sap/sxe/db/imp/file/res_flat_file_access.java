package com.sap.sxe.db.imp.file;

import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_inconsistent_database;
import com.sap.sxe.sys.exc.exc_unimplemented;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.List;

/**
 * Result of a flat file query: the filtered rows (sys_variant[]) of a table, restricted to the
 * projected columns. Like every result it is positioned on the first row when created.
 */
public class res_flat_file_access extends res {

    private final List m_rows;

    /** Column positions in the table rows, in projection order. */
    private final int[] m_columns;

    /** Column type codes of the table (C, I, s, F, D). */
    private final String[] m_types;

    private int m_pos;

    public res_flat_file_access(db_flat_file_access.TableFromFlatFile table, String[] projection) {
        super();
        m_rows = (table.filteredRows != null) ? table.filteredRows : table.rows;
        if (projection == null || projection.length == 0) {
            m_columns = new int[table.columns.length];
            for (int i = 0; i < m_columns.length; i++) {
                m_columns[i] = i;
            }
        } else {
            m_columns = new int[projection.length];
            for (int i = 0; i < projection.length; i++) {
                m_columns[i] = -1;
                for (int j = 0; j < table.columns.length; j++) {
                    if (table.columns[j][0].equals(projection[i])) {
                        m_columns[i] = j;
                        break;
                    }
                }
                if (m_columns[i] < 0) {
                    throw new exc_database_error("Invalid projection: column " + projection[i] + " not found in table " + table.name);
                }
            }
        }
        m_column_names = new String[m_columns.length];
        m_types = new String[m_columns.length];
        for (int i = 0; i < m_columns.length; i++) {
            m_column_names[i] = table.columns[m_columns[i]][0];
            m_types[i] = table.columns[m_columns[i]][1];
        }
        db_first_row_p();
    }

    private sys_variant dbx_value(int col) {
        if (col < 0 || col >= m_columns.length) {
            throw new IllegalArgumentException(" wrong column index : " + col);
        }
        if (db_eof_p()) {
            throw new exc_database_error("No current row");
        }
        return ((sys_variant[]) m_rows.get(m_pos))[m_columns[col]];
    }

    public int db_get_col_cnt() {
        return m_columns.length;
    }

    public void db_finish() {
        m_pos = m_rows.size();
        m_column_names = null;
    }

    public boolean db_next_row_p() {
        return ++m_pos < m_rows.size();
    }

    public boolean db_eof_p() {
        return m_pos >= m_rows.size();
    }

    public boolean db_first_row_p() {
        m_pos = 0;
        return m_pos < m_rows.size();
    }

    public String db_get_col_name(int col) {
        return m_column_names[col];
    }

    /** The sxe type code of the column (see type_info): CHAR, INTEGER, SMALLINT, DOUBLE or DATE. */
    public int db_get_col_type(int col) {
        switch (m_types[col].charAt(0)) {
        case 'I':
            return 4;
        case 's':
        case 'S':
            return 3;
        case 'F':
            return 8;
        case 'D':
            return 14;
        default:
            return 11;
        }
    }

    public boolean db_is_null_p(int col) {
        return dbx_value(col).getObject() == null;
    }

    public String db_get_row_element_string(int col) {
        return dbx_value(col).getString();
    }

    public String db_get_row_element_as_string(int col) {
        return db_get_row_element_string(col);
    }

    public String db_get_row_element_string_no_nulls(int col) {
        String value = db_get_row_element_string(col);
        return (value == null) ? "" : value;
    }

    public boolean db_get_row_element_boolChar(int col) {
        String value = db_get_row_element_string(col);
        if (value == null || value.trim().length() == 0 || value.equalsIgnoreCase("f")) {
            return false;
        }
        if (value.equalsIgnoreCase("X") || value.equalsIgnoreCase("t")) {
            return true;
        }
        throw new exc_inconsistent_database("value in column " + m_column_names[col] + " boolChar not {\"X\" \"x\" \" \" \"\" null}");
    }

    public Integer db_get_row_element_int(int col) {
        return dbx_value(col).getInt();
    }

    public Double db_get_row_element_double(int col) {
        return dbx_value(col).getDouble();
    }

    public BigDecimal db_get_row_element_decimal(int col) {
        return dbx_value(col).getBigDecimal();
    }

    public InputStream db_get_row_element_stream(int col) throws exc_database_error {
        throw new exc_unimplemented("db_get_row_element_stream is not supported by the flat file access");
    }

    public SAPDate db_get_row_element_date(int col) throws exc_database_error {
        Object value = dbx_value(col).getObject();
        if (value == null || value instanceof SAPDate) {
            return (SAPDate) value;
        }
        return SAPDate.parseYYYYMMDD(value.toString());
    }

    public SAPTimestamp db_get_row_element_timestamp(int col) throws exc_database_error {
        String value = db_get_row_element_string(col);
        return (value == null) ? null : SAPTimestamp.parseyyyyMMddHHmmss(value);
    }
}
