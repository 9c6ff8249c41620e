package com.sap.sxe.db;

import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_database_error;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A connection of one database engine (the JDBC engines, the remote-system connection). The
 * engine implements the transactions, the statements and the catalog; the reads and writes built
 * from sys_query_pair arrays are done here with the engine's sql_string_factory.
 */
public abstract class conn
{
    /**
     * database user and driver class (or "RFC") the connection was opened with
     */
    protected String m_user = null;
    protected String _driver = null;

    /**
     * JNDI name of the data source the connection came from, or null
     */
    protected String dataSourceName = null;

    /**
     * builds the SQL text of this connection; set by set_sql_string_factory
     */
    protected sql_string_factory m_sql_string_factory = null;

    /**
     * values are bound to ? markers instead of being written into the SQL text; the connection
     * factory switches it off for connections that cannot prepare statements
     */
    protected boolean m_prepared_statement_enabled = true;

    public conn()
    {
    }

    public conn(String user, String driver)
    {
        m_user = user;
        _driver = driver;
    }

/*------------------------------------------------------------------------
   Engine part
  ------------------------------------------------------------------------*/
    protected abstract boolean db_is_in_transaction() throws exc_database_error;

    protected abstract void db_start_trans() throws exc_database_error;

    protected abstract void db_commit() throws exc_database_error;

    protected abstract void db_rollback() throws exc_database_error;

    protected abstract void db_close_connection() throws exc_database_error;

    /**
     * @return the result positioned on its first row, or null when the query gives no rows
     */
    protected abstract res db_execute_query(String sql_string, boolean rewindable) throws exc_database_error;

    protected abstract int db_execute_update(String sql_string, sys_query_pair[] query_pair) throws exc_database_error;

    protected abstract void set_sql_string_factory();

    public abstract metadata db_get_meta_data() throws exc_database_error;

    public abstract schema db_get_current_schema() throws exc_database_error;

    public abstract database db_get_current_database() throws exc_database_error;

    public abstract prepared_statement db_prepare_statement(String sql) throws exc_database_error;

    public abstract int db_execute_action_query(String sql_string) throws exc_database_error;


/*------------------------------------------------------------------------
   Common part
  ------------------------------------------------------------------------*/
    public boolean isPreparedStatementEnabled()
    {
        return m_prepared_statement_enabled;
    }

    public sql_string_factory get_sql_string_factory()
    {
        // The factory is made on first use; connection_factory asks for it right after wrapping,
        // so it normally exists already.
        if (m_sql_string_factory == null)
        {
            set_sql_string_factory();
        }
        return m_sql_string_factory;
    }

    /**
     * @return the value as the engine's variant; the base keeps it as it is
     */
    public sys_variant castSysVariant(sys_variant sysvar)
    {
        return sysvar;
    }

    /**
     * Binds the values of the pairs to the ? markers that sql_string_factory wrote for them,
     * starting at index first; a sequence value binds one marker per element, a pair closing a
     * group (condition ")") none.
     *
     * @return the index after the last bound marker
     */
    public int setParameters(prepared_statement statement, sys_query_pair[] query_pairs, int first) throws exc_database_error
    {
        // JDBC markers count from 1. With first 1 and the pairs INTEGER, a STRINGSEQ of three and
        // ")", markers 1 to 4 are bound and 5 is returned.
        int index = first;
        if (query_pairs == null)
        {
            return index;
        }
        for (int i = 0; i < query_pairs.length; i++)
        {
            // A closing pair has no marker, so binding it would shift every later value by one.
            if (")".equals(query_pairs[i].sys_getCondition()))
            {
                continue;
            }
            sys_variant value = query_pairs[i].sys_getValue();
            Object thing = (value == null) ? null : value.getObject();
            int type = (value == null) ? sys_variant.NOTYPE : value.getvt();
            // A missing value or a value without an object binds SQL NULL, typed as VARCHAR
            // whatever the column is.
            if (thing == null)
            {
                statement.set_null(index++, Types.VARCHAR);
                continue;
            }
            switch (type)
            {
                // A sequence takes one marker per element; an empty sequence binds none.
                case sys_variant.INTEGERSEQ:
                {
                    int[] seq = value.getIntSeq();
                    for (int j = 0; j < seq.length; j++) statement.set_int(index++, seq[j]);
                    break;
                }
                case sys_variant.DOUBLESEQ:
                {
                    double[] seq = value.getDoubleSeq();
                    for (int j = 0; j < seq.length; j++) statement.set_double(index++, seq[j]);
                    break;
                }
                case sys_variant.STRINGSEQ:
                {
                    String[] seq = value.getStringSeq();
                    for (int j = 0; j < seq.length; j++) statement.set_string(index++, seq[j]);
                    break;
                }
                case sys_variant.INTEGER:
                    statement.set_int(index++, value.getInt().intValue());
                    break;
                case sys_variant.DOUBLE:
                    statement.set_double(index++, value.getDouble().doubleValue());
                    break;
                case sys_variant.BIGDECIMAL:
                    statement.set_big_decimal(index++, value.getBigDecimal());
                    break;
                case sys_variant.BINARY:
                    statement.set_bytes(index++, (byte[]) thing);
                    break;
                // SAP dates and java dates share one binding; dbx_to_date converts the SAP types
                // first.
                case sys_variant.SAPDATE:
                case sys_variant.DATE:
                    statement.set_date(index++, dbx_to_date(thing));
                    break;
                case sys_variant.SAPTIMESTAMP:
                case sys_variant.TIMESTAMP:
                    statement.set_timestamp(index++, dbx_to_date(thing));
                    break;
                // Every other type is bound as its string form.
                default:
                    statement.set_string(index++, value.getString());
            }
        }
        return index;
    }

    private static Date dbx_to_date(Object thing)
    {
        if (thing instanceof SAPDate)
        {
            SAPDate date = (SAPDate) thing;
            // GregorianCalendar counts months from 0, so SAP month 3 becomes 2. The time is
            // midnight in the default time zone.
            return new GregorianCalendar(date.getYear(), date.getMonth() - 1, date.getDayOfMonth()).getTime();
        }
        if (thing instanceof SAPTimestamp)
        {
            return new Date(((SAPTimestamp) thing).getTime());
        }
        // Anything else must already be a java.util.Date, or the cast throws ClassCastException.
        return (Date) thing;
    }

    /**
     * Runs a query built by the string factory; the values of the pairs are bound when prepared
     * statements are enabled.
     */
    protected res dbx_execute_query(String sql_string, sys_query_pair[] query_pairs) throws exc_database_error
    {
        return dbx_execute_query(sql_string, query_pairs, null);
    }

    /**
     * As above; the further values (may be null) are bound after those of the pairs.
     */
    private res dbx_execute_query(String sql_string, sys_query_pair[] query_pairs, List<String> values)
        throws exc_database_error
    {
        // Without any value to bind, the text runs as a plain query even when prepared statements
        // are enabled.
        boolean has_values = (query_pairs != null && query_pairs.length > 0) || (values != null && !values.isEmpty());
        if (isPreparedStatementEnabled() && has_values)
        {
            prepared_statement statement = db_prepare_statement(sql_string);
            // Pair values take the first markers and range values the ones after, so the factory
            // must write the range markers after the pair markers.
            int index = setParameters(statement, query_pairs, 1);
            if (values != null)
            {
                for (String value : values)
                {
                    statement.set_string(index++, value);
                }
            }
            return statement.execute_query();
        }
        return db_execute_query(sql_string, false);
    }

    private res dbx_select(String table, sys_query_pair[] query_pairs, String[] projection, String[] sorting,
                           Ranges[] ranges, boolean first_row) throws exc_database_error
    {
        // The engine's limit keyword asks for one row; an ordinary read passes "".
        String limit = first_row ? db_get_meta_data().get_keyword_limit_resultset(1) : "";
        // A list is passed to the factory only for prepared statements; without it, Ranges writes
        // quoted literals into the text.
        List<String> range_values = isPreparedStatementEnabled() ? new ArrayList<String>() : null;
        String sql_string = get_sql_string_factory().get_sql_string_select(table, query_pairs, projection, sorting,
                                                                           ranges, limit, range_values);
        return dbx_execute_query(sql_string, query_pairs, range_values);
    }

    /**
     * Reads the rows of a table that meet the conditions.
     *
     * @param readFromBuffer only used by engines with a table buffer
     * @param projection the columns to read (null or empty: all)
     * @param sorting the columns to order by (may be null)
     * @return the result positioned on its first row, or null when no row meets the conditions
     */
    public res db_read_table(String table, boolean readFromBuffer, sys_query_pair[] query_pairs, String[] projection,
                             String[] sorting) throws exc_database_error
    {
        // The base ignores readFromBuffer; every read goes to the database.
        return dbx_select(table, query_pairs, projection, sorting, null, false);
    }

    public res db_read_table(String table, boolean readFromBuffer, sys_query_pair[] query_pairs, String[] projection,
                             Ranges[] ranges) throws exc_database_error
    {
        return dbx_select(table, query_pairs, projection, null, ranges, false);
    }

    public res db_read_table(String table, sys_query_pair[] query_pairs, String[] projection, Ranges[] ranges)
        throws exc_database_error
    {
        return db_read_table(table, true, query_pairs, projection, ranges);
    }

    public res db_read_table(String table, sys_query_pair[] query_pairs, String[] projection, String[] sorting,
                             boolean NOT_IN_USE) throws exc_database_error
    {
        // NOT_IN_USE is ignored; the call only forwards to the sorting overload.
        return db_read_table(table, true, query_pairs, projection, sorting);
    }

    public res db_read_first_row(String table, boolean readFromBuffer, sys_query_pair[] query_pairs,
                                 String[] projection, String[] sorting) throws exc_database_error
    {
        return dbx_select(table, query_pairs, projection, sorting, null, true);
    }

    public res db_read_first_row(String table, sys_query_pair[] query_pairs, String[] projection, String[] sorting)
        throws exc_database_error
    {
        return db_read_first_row(table, true, query_pairs, projection, sorting);
    }

    public int db_row_count(String table, boolean readFromBuffer, sys_query_pair[] query_pairs) throws exc_database_error
    {
        res count = dbx_execute_query(get_sql_string_factory().get_sql_string_row_count(table, query_pairs), query_pairs);
        // A count query that gives no rows counts as 0.
        if (count == null)
        {
            return 0;
        }
        // The first column of the first row holds the count. It is trimmed before parsing, and
        // text that is not a number throws NumberFormatException.
        int rows = Integer.parseInt(count.db_get_row_element_as_string(0).trim());
        count.db_finish();
        return rows;
    }

    public int db_row_count(String table, sys_query_pair[] query_pairs) throws exc_database_error
    {
        return db_row_count(table, true, query_pairs);
    }

    /**
     * Inserts one row; the pairs give the column names and values.
     *
     * @return the number of rows inserted
     */
    public Integer db_append_table(String table, sys_query_pair[] query_pairs) throws exc_database_error
    {
        // The pairs give both the insert text and the values bound to its markers.
        return Integer.valueOf(db_execute_update(get_sql_string_factory().get_sql_string_insert(table, query_pairs),
                                                 query_pairs));
    }
}
