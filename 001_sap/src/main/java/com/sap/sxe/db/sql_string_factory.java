package com.sap.sxe.db;

import com.sap.sxe.sys.exc.exc_not_found;

import java.util.List;

/**
 * Builds the SQL text of the reads and writes of a connection from table names and
 * sys_query_pair arrays. Names are put between the escape sequences of the engine. With prepared
 * statements enabled on the connection every value is written as a ? marker, in the order in which
 * conn.setParameters binds the pairs; otherwise the values are written as SQL literals.
 */
public abstract class sql_string_factory
{
    /**
     * The connection the SQL is built for (engine variants, prepared statement flag).
     */
    protected conn   _connection                   = null;

    /**
     * Quote characters put before and after table and column names.
     */
    protected String m_keywordEscapeSequenceStart = "";
    /**
     * Both sequences stay empty here, so names are written bare unless a subclass sets the
     * engine's quote characters.
     */
    protected String m_keywordEscapeSequenceEnd   = "";

    protected sql_string_factory(conn connection)
    {
        _connection = connection;
    }

    /**
     * Casts a value to the engine's variant; a string meant for a unicode character column
     * (NCHAR, NVARCHAR, long NVARCHAR) of the given table becomes a unicode string, so that its
     * literal fits that column.
     */
    public sys_variant castUnicodeSysVariant(sys_variant variant, String table, String column)
    {
        if (variant != null && variant.getvt() == sys_variant.STRING && table != null && column != null)
        {
            try
            {
                // A table the schema does not know gives null here and is handled as a table
                // without unicode columns.
                table tab = _connection.db_get_current_schema().get_tables().get_table(table);
                // An unknown column throws exc_not_found from get_column, which is caught below;
                // an unknown table gives type 0.
                int type = (tab == null) ? 0 : tab.get_columns().get_column(column).get_data_type().get_data_type();
                // Codes 20 to 22 are NCHAR, NVARCHAR and LONGNVARCHAR in the type_info codes.
                if (type >= 20 && type <= 22)
                {
                    variant = new sys_variant(sys_variant.UNISTRING, variant.getObject());
                }
            }
            catch (exc_not_found ex)
            {
                // unknown column: the value stays a plain string
            }
        }
        // Every value goes through the engine cast, including values that were not changed above.
        return _connection.castSysVariant(variant);
    }

    /**
     * @return the conditions without the WHERE keyword, e.g. ( A = ? OR A = ? ) AND ( B = ? )
     */
    public StringBuffer get_sql_string_where_conditions(sys_query_pair[] query_pair)
    {
        return get_sql_string_where_conditions(null, query_pair);
    }

    /**
     * Pairs on the same column that follow each other are joined by OR, a change of column opens
     * a new group joined by AND; the condition of a pair can ask for OR, AND, a closing ")" or a
     * nested group " ) AND ( ( ". A sequence value gives one comparison per element, joined by OR.
     *
     * @param table the table, for unicode casts of the values (may be null)
     */
    public StringBuffer get_sql_string_where_conditions(String table, sys_query_pair[] query_pair)
    {
        StringBuffer sql_string = new StringBuffer("");
        // No pairs give an empty buffer without parentheses, so callers can test the length before
        // adding WHERE.
        if (query_pair == null || query_pair.length == 0)
        {
            return sql_string;
        }
        String previous_key = "";
        // The opening parenthesis is written once here, so the first pair needs no separator (i ==
        // 0 below).
        sql_string.append("( ");
        for (int i = 0; i < query_pair.length; i++)
        {
            String condition = query_pair[i].sys_getCondition();
            // A ")" pair writes only the closing parenthesis; its name and value are not used and
            // previous_key stays the same.
            if (")".equals(condition))
            {
                sql_string.append(" ) ");
                continue;
            }
            String name = query_pair[i].sys_getName();
            // With markers, pairs A, A, B give "( A = ? OR A = ? ) AND ( B = ? )": a change of
            // column closes the group and opens a new one.
            if (!previous_key.equals(name))
            {
                if (i != 0)
                {
                    if ("OR".equalsIgnoreCase(condition))
                        sql_string.append(" ) OR ( ");
                    else if (" ) AND ( ( ".equals(condition))
                        sql_string.append(" ) AND ( ( ");
                    else
                        sql_string.append(" ) AND ( ");
                }
                previous_key = name;
            }
            else
            {
                // Pairs on the same column are joined by OR unless the pair asks for AND, which
                // also opens a new group.
                sql_string.append("AND".equals(condition) ? " ) AND ( " : " OR ");
            }
            append_condition(sql_string, table, query_pair[i]);
        }
        sql_string.append(" )");
        return sql_string;
    }

    private void append_condition(StringBuffer sql_string, String table, sys_query_pair pair)
    {
        // The switch reads the type of the cast value, so an engine cast decides between sequence
        // and single-value handling.
        sys_variant variant = _connection.castSysVariant(pair.sys_getValue());
        String column = m_keywordEscapeSequenceStart + pair.sys_getName() + m_keywordEscapeSequenceEnd
                        + " " + pair.sys_getOperator() + " ";
        boolean marker = _connection.isPreparedStatementEnabled();
        switch (variant.getvt())
        {
            case sys_variant.INTEGERSEQ:
            {
                int[] seq = variant.getIntSeq();
                for (int j = 0; j < seq.length; j++)
                {
                    // Each element becomes its own comparison; with markers, an int sequence {1,
                    // 2} on N with "=" gives "N = ? OR N = ?", which is two bound values.
                    sql_string.append(j == 0 ? "" : " OR ").append(column).append(marker ? "?" : String.valueOf(seq[j]));
                }
                break;
            }
            case sys_variant.DOUBLESEQ:
            {
                double[] seq = variant.getDoubleSeq();
                for (int j = 0; j < seq.length; j++)
                {
                    sql_string.append(j == 0 ? "" : " OR ").append(column)
                              .append(marker ? "?" : sys_variant.doubleToString(Double.valueOf(seq[j])));
                }
                break;
            }
            case sys_variant.STRINGSEQ:
            {
                String[] seq = variant.getStringSeq();
                for (int j = 0; j < seq.length; j++)
                {
                    sql_string.append(j == 0 ? "" : " OR ").append(column);
                    // Elements are cast one at a time, so each literal can become a unicode string
                    // for its column.
                    sql_string.append(marker ? "?"
                        : castUnicodeSysVariant(new sys_variant(seq[j]), table, pair.sys_getName()).getSQLString());
                }
                break;
            }
            default:
                // The unicode cast matters only for literals; a marker's value is bound
                // separately.
                if (!marker && pair.sys_getName() != null)
                {
                    variant = castUnicodeSysVariant(variant, table, pair.sys_getName());
                }
                sql_string.append(column).append(marker ? "?" : variant.getSQLString());
        }
    }

    /**
     * @return " WHERE " with the conditions, or "" when there are none
     */
    public String get_sql_string_where(sys_query_pair[] query_pair)
    {
        return get_sql_string_where(null, query_pair);
    }

    /**
     * @return " WHERE " with the conditions on the table's columns, or "" when there are none
     */
    public String get_sql_string_where(String table, sys_query_pair[] query_pair)
    {
        if (query_pair == null || query_pair.length == 0)
        {
            return "";
        }
        return " WHERE " + get_sql_string_where_conditions(table, query_pair);
    }

    /**
     * SELECT [limit] columns FROM table [WHERE ...] [ORDER BY ...]; ranges are added to the
     * conditions with AND.
     *
     * @param limit the engine's keyword limiting the rows (e.g. TOP 1), or ""
     * @param range_values if not null, receives the values of the ranges, which the SQL then holds
     *            as parameters
     */
    public String get_sql_string_select(String table, sys_query_pair[] query_pair, String[] projection,
                                        String[] sorting, Ranges[] ranges, String limit, List<String> range_values)
    {
        StringBuffer sql_string = new StringBuffer("SELECT ");
        if (limit != null && limit.length() > 0)
        {
            sql_string.append(limit).append(" ");
        }
        if (projection == null || projection.length == 0)
        {
            sql_string.append("*");
        }
        else
        {
            append_names(sql_string, projection);
        }
        sql_string.append(" FROM ").append(escape(table));

        // Pair conditions come before the ranges, so their markers come before the range values
        // that are collected in range_values.
        StringBuffer conditions = (query_pair == null || query_pair.length == 0) ? new StringBuffer()
                                  : get_sql_string_where_conditions(table, query_pair);
        if (ranges != null)
        {
            for (int i = 0; i < ranges.length; i++)
            {
                String range = ranges[i].getSQLCondition(m_keywordEscapeSequenceStart, m_keywordEscapeSequenceEnd,
                                                           range_values);
                if (range.length() > 0)
                {
                    // AND is added only when conditions are already present, so a select with only
                    // ranges starts directly with the range.
                    conditions.append(conditions.length() > 0 ? " AND " : "").append(range);
                }
            }
        }
        if (conditions.length() > 0)
        {
            sql_string.append(" WHERE ").append(conditions);
        }
        if (sorting != null && sorting.length > 0)
        {
            sql_string.append(" ORDER BY ");
            append_names(sql_string, sorting);
        }
        return sql_string.toString();
    }

    public String get_sql_string_row_count(String table, sys_query_pair[] query_pair)
    {
        return "SELECT COUNT(*) FROM " + escape(table) + get_sql_string_where(table, query_pair);
    }

    /**
     * INSERT INTO table (names of the pairs) VALUES (values of the pairs)
     */
    public String get_sql_string_insert(String table, sys_query_pair[] values)
    {
        // Names and values are built in two buffers in the same loop, so the n-th name always
        // matches the n-th value.
        StringBuffer sql_string = new StringBuffer("INSERT INTO ").append(escape(table)).append(" (");
        StringBuffer value_string = new StringBuffer(") VALUES (");
        for (int i = 0; i < values.length; i++)
        {
            String separator = (i == 0) ? "" : ", ";
            sql_string.append(separator).append(escape(values[i].sys_getName()));
            value_string.append(separator).append(value(table, values[i]));
        }
        return sql_string.append(value_string).append(")").toString();
    }

    /**
     * UPDATE table SET name = value, ... [WHERE ...]; the new values come before the conditions.
     */
    public String get_sql_string_modify_table(String table, sys_query_pair[] query_pair, sys_query_pair[] newVal)
    {
        StringBuffer sql_string = new StringBuffer("UPDATE ").append(escape(table)).append(" SET ");
        for (int i = 0; i < newVal.length; i++)
        {
            sql_string.append(i == 0 ? "" : ", ").append(escape(newVal[i].sys_getName())).append(" = ")
                      .append(value(table, newVal[i]));
        }
        // The SET values are written before the WHERE conditions, so with markers the newVal pairs
        // are bound before the query pairs.
        return sql_string.append(get_sql_string_where(table, query_pair)).toString();
    }

    public String get_sql_string_modify_table(table table1, sys_query_pair[] query_pair, sys_query_pair[] newVal)
    {
        return get_sql_string_modify_table(table1.get_name(), query_pair, newVal);
    }

    public String get_sql_string_delete(String table, sys_query_pair[] query_pair)
    {
        return "DELETE FROM " + escape(table) + get_sql_string_where(table, query_pair);
    }

    /**
     * CREATE TABLE table(name definition, ...): the value of each pair is the column's type
     * definition, e.g. " VARCHAR(10) NOT NULL".
     */
    public String get_sql_string_create_table(table table1, sys_query_pair[] query_pair)
    {
        StringBuffer sql_string = new StringBuffer("CREATE TABLE ").append(escape(table1.get_name())).append("(");
        for (int i = 0; i < query_pair.length; i++)
        {
            // No space is added between the name and the definition, so each definition must start
            // with its own space.
            sql_string.append(i == 0 ? "" : ",").append(escape(query_pair[i].sys_getName()))
                      .append(query_pair[i].sys_getValue().getString());
        }
        return sql_string.append(")").toString();
    }

    private String value(String table, sys_query_pair pair)
    {
        if (_connection.isPreparedStatementEnabled())
        {
            // A marker skips the unicode cast; the value is bound later in this position.
            return "?";
        }
        return castUnicodeSysVariant(pair.sys_getValue(), table, pair.sys_getName()).getSQLString();
    }

    private String escape(String name)
    {
        return m_keywordEscapeSequenceStart + name + m_keywordEscapeSequenceEnd;
    }

    private void append_names(StringBuffer sql_string, String[] names)
    {
        for (int i = 0; i < names.length; i++)
        {
            sql_string.append(i == 0 ? "" : ", ").append(escape(names[i]));
        }
    }
}
