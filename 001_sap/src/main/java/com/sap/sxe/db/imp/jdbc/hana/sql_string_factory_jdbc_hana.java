/*
 * Builds HANA SQL text from query pairs: parenthesized WHERE condition groups, UPDATE statements
 * and CREATE TABLE statements. It uses the escape sequences, _connection and castUnicodeSysVariant
 * from the parent factory. The storage kind, ROW or COLUMN, is chosen once in the constructor from
 * the hanadb.storage.columnbased setting and baked into create_with_modifier. That prefix is used
 * both for generated CREATE TABLE text and to rewrite CREATE TABLE text passed to
 * converSqlForCreateTablePpSt. When the connection has prepared statements enabled, WHERE and SET
 * values are written as ? or to_date(?,'yyyymmdd') instead of literals.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.column;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.sql_string_factory_jdbc;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;
import com.sap.sxe.db.table;
import com.sap.sxe.db.type_info;
import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.vmc.runtime.RuntimeInformation;
import com.sap.vmc.runtime.info.DatabaseSystem;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class sql_string_factory_jdbc_hana extends sql_string_factory_jdbc {

    // Default value for DB property hanadb.storage.columnbased
    private static final String DEFAULT_COLUMN_STORAGE_PROPERTY_VALUE = "false";

	/**
     * Table type modifier for CREATE TABLE (values are ROW or COLUMN)
     */
    public String tableTypeModifier = null;
    
    /**
     * Create statement with the 'table type' modifier already included
     */
    protected String create_with_modifier = null;
    
    /**
     * Pattern to identify a leading CREATE TABLE statement
     */
    private Pattern matchCreateTable = null;

    
	/**
	 * Creates the HANA query factory.
	 * 
	 * @param connection The connection to use types from.
	 */

	public sql_string_factory_jdbc_hana(conn connection)
			throws exc_database_error {
		super(connection);
        // getTableTypeModifier must run before create_with_modifier is built. A COLUMN result
        // gives 'create COLUMN table ', whose trailing space separates it from the table name.
        tableTypeModifier = getTableTypeModifier();

		create_with_modifier = "create " + tableTypeModifier + " table "; 
        
        // Initializes the pattern
        matchCreateTable = Pattern.compile("(?i)^\\s*create\\s+table\\s+");
	}

	/**
	 * @see com.sap.sxe.db.sql_string_factory#get_sql_string_where_conditions(java.lang.String,
	 *      com.sap.sxe.db.sys_query_pair[])
	 */
	@Override
	public StringBuffer get_sql_string_where_conditions(String table,
			sys_query_pair[] query_pair) {
		// Pairs are grouped in parentheses by column name: consecutive pairs for one name share a
		// group, and a change of name closes it. With scalar values, the pairs (A = 1, AND), (A =
		// 2, OR), (B = 3, AND) give ( A = 1 OR A = 2 ) AND ( B = 3 ), with names escaped.
		StringBuffer sql_string = new StringBuffer("");
		// Starting from an empty name means a first pair with a non-empty name opens its group
		// with no leading connector.
		String previous_key = "";
		if (query_pair.length > 0) {
			sql_string.append("( ");
		}

		for (int i = 0; i < query_pair.length; i++) {
			// The value is cast by the connection, then cast per column for Unicode when the pair
			// names a column.
			sys_variant variant = _connection.castSysVariant(query_pair[i]
					.sys_getValue());
			if (query_pair[i].sys_getName() != null) {
				variant = castUnicodeSysVariant(variant, table, query_pair[i]
						.sys_getName());
			}

			String operator = 	" " + query_pair[i].sys_getOperator() + " ";

			// A ')' pair only closes a bracket and writes no column or value.
			if (query_pair[i].sys_getCondition().equalsIgnoreCase(")")) {
				sql_string.append(" ) ");
			} else {
				// On a change of name, the pair's condition chooses the connector between groups.
				// The special ' ) AND ( ( ' condition opens an extra bracket, which a later ')'
				// pair can close.
				if (!previous_key.equals(query_pair[i].sys_getName())) {
					if (i != 0) {
						if (query_pair[i].sys_getCondition().equalsIgnoreCase(
								"OR")) {
							sql_string.append(" ) OR ( ");
						} else {
							if(query_pair[i].sys_getCondition().equalsIgnoreCase(" ) AND ( ( ")) {
								sql_string.append(" ) AND ( ( ");
							} else {
								sql_string.append(" ) AND ( ");								
							}
						}
					}
					previous_key = query_pair[i].sys_getName();
				} else {
					// Within one name only AND starts a new group; any other condition joins with
					// OR inside the current group.
					if (query_pair[i].sys_getCondition().equals("AND")) {
						sql_string.append(" ) AND ( ");
					} else {
						sql_string.append(" OR ");
					}
				}

				switch (variant.getvt()) {

				// int sequence
				case 3: {
					// Sequences expand to one comparison per element joined by OR. An int sequence
					// [1, 2] with = gives K = 1 OR K = 2, or one ? per element with prepared
					// statements.
					int[] iArray = variant.getIntSeq();
					for (int j = 0; j < iArray.length; j++) {
						if (j != 0) {
							sql_string.append(" OR ");
						}
						sql_string.append(m_keywordEscapeSequenceStart);
						sql_string.append(previous_key);
						sql_string.append(m_keywordEscapeSequenceEnd);
						sql_string.append(operator);
						if (_connection.isPreparedStatementEnabled()) {
							sql_string.append("?");
						} else {
							sql_string.append(iArray[j]);
						}
					}
				}
					break;

				// double sequence
				case 6: {
					double[] dArray = variant.getDoubleSeq();
					for (int j = 0; j < dArray.length; j++) {
						if (j != 0) {
							sql_string.append(" OR ");
						}
						sql_string.append(m_keywordEscapeSequenceStart);
						sql_string.append(previous_key);
						sql_string.append(m_keywordEscapeSequenceEnd);
						sql_string.append(operator);
						if (_connection.isPreparedStatementEnabled()) {
							sql_string.append("?");
						} else {
							sql_string.append(dArray[j]);
						}
					}
				}
					break;

				// string sequence
				case 4: {
					String[] sArray = variant.getStringSeq();
					for (int j = 0; j < sArray.length; j++) {
						if (j != 0) {
							sql_string.append(" OR ");
						}
						// Each string element is cast like a scalar value, including the column's
						// Unicode cast, before its SQL literal is taken.
						sys_variant variantSeq = new sys_variant(sArray[j]);
						variantSeq = _connection.castSysVariant(variantSeq);
						variantSeq = castUnicodeSysVariant(variantSeq, table,
								previous_key);
						sql_string.append(m_keywordEscapeSequenceStart);
						sql_string.append(previous_key);
						sql_string.append(m_keywordEscapeSequenceEnd);
						sql_string.append(operator);
						if (_connection.isPreparedStatementEnabled()) {
							sql_string.append("?");
						} else {
							sql_string.append(variantSeq.getSQLString());
						}
					}
				}
					break;

				// date values
				case 7:
				case 11: {
					sql_string.append(m_keywordEscapeSequenceStart);
					sql_string.append(previous_key);
					sql_string.append(m_keywordEscapeSequenceEnd);
					sql_string.append(operator);
					if (_connection.isPreparedStatementEnabled()) {
						// Date values, variant types 7 and 11, are passed through to_date with the
						// yyyymmdd format.
						sql_string.append("to_date(?,'yyyymmdd')");
					} else {
						sql_string.append("to_date('");
						SAPDate date = (SAPDate) variant.getObject();
						int year = date.getYear();
						int month = date.getMonth();
						int day = date.getDayOfMonth();
						// Literal dates are zero-padded to four year digits and two month and day
						// digits, so year 987, month 3, day 7 gives '09870307'.
						if (year < 1000) {
							sql_string.append("0");
						}
						if (year < 100) {
							sql_string.append("0");
						}
						if (year < 10) {
							sql_string.append("0");
						}
						sql_string.append(String.valueOf(year));
						if (month < 10) {
							sql_string.append("0");
						}
						sql_string.append(String.valueOf(month));
						if (day < 10) {
							sql_string.append("0");
						}
						sql_string.append(String.valueOf(day) + "','yyyymmdd')");
					}
				}
					break;

				default: {
					String values;
					// For the columns SPRAS and DDLANGUAGE the literal is the current user's ISO
					// language code instead of the given value. With prepared statements a ? is
					// written, as for any other column.
					if (previous_key != null
							&& (previous_key.equals("SPRAS")
							|| previous_key.equals("DDLANGUAGE"))) {
						String isoCode = RuntimeInformation.getInstance()
								.getUserInfo().getLocaleSettings()
								.getISOLanguage();
						values = "'" + isoCode + "'";
					} else {
						values = variant.getSQLString();
					}
					sql_string.append(m_keywordEscapeSequenceStart);
					sql_string.append(previous_key);
					sql_string.append(m_keywordEscapeSequenceEnd);
					sql_string.append(operator);
					if (_connection.isPreparedStatementEnabled()) {
						sql_string.append("?");
					} else {
						sql_string.append(values);
					}
				}
					break;
				}
			}
		}

		// An empty pair array gives an empty buffer with no brackets.
		if (query_pair.length > 0) {
			sql_string.append(" )");
		}
		return sql_string;
	}

	/**
	 * @see com.sap.sxe.db.sql_string_factory#get_sql_string_modify_table(com.sap.sxe.db.table,
	 *      com.sap.sxe.db.sys_query_pair[], com.sap.sxe.db.sys_query_pair[])
	 */
	@Override
	public String get_sql_string_modify_table(table table1,
			sys_query_pair[] query_pair, sys_query_pair[] newVal) {

		// SET assignments follow newVal order, separated by commas.
		StringBuffer sql_string = new StringBuffer("UPDATE ");

		sql_string.append(m_keywordEscapeSequenceStart);
		sql_string.append(table1.get_name());
		sql_string.append(m_keywordEscapeSequenceEnd);
		sql_string.append(" SET ");

		for (int i = 0; i < newVal.length; i++) {
			String columnName= newVal[i].sys_getName();
			
			String columnValue=null;

			sys_variant variant = _connection.castSysVariant(newVal[i]
					.sys_getValue());
			// A null value on a non-nullable column becomes the type's default definition. On a
			// nullable column columnValue stays null, and StringBuffer.append writes it as the
			// text null.
			if (variant.getObject() == null) {
				column col = table1.get_columns().get_column(columnName);
				if (!col.is_nullable()) { // not nullable = no nulls allowed!
					type_info ti = col.get_data_type();
					columnValue = ti.get_default_definition();
				}
			} else {
				columnValue = variant.getSQLString();
			}

			sql_string.append(m_keywordEscapeSequenceStart);
			sql_string.append(columnName);
			sql_string.append(m_keywordEscapeSequenceEnd);
			sql_string.append("=");
			// In prepared-statement mode the computed literal, including any default, is replaced
			// by a placeholder.
			sql_string.append(adjustColumnValue(columnValue, variant.getvt()));
			if (i != newVal.length - 1) {
				sql_string.append(",");
			}
		}

		// The WHERE clause is added only for a non-empty query_pair, built by get_sql_string_where
		// from the table name.
		if (query_pair != null && query_pair.length != 0) {
			sql_string.append(get_sql_string_where(table1.get_name(), query_pair));
		}
		return sql_string.toString();
	}
    
	/**
	 * Returns the value itself, or the placeholder when prepared statements
	 * are enabled.
	 * 
	 * @param columnValue literal SQL value
	 * @param internalColumnType internal variant type of the value
	 * @return value or placeholder to put into the statement
	 */
	private String adjustColumnValue(String columnValue, int internalColumnType) {
	    if(!_connection.isPreparedStatementEnabled()) {
	        return columnValue;
	    }

	    // Types 7 and 11 are the same date variant types that get_sql_string_where_conditions
	    // wraps in to_date.
	    boolean isDateType = internalColumnType==7 || internalColumnType==11;
        if(isDateType) {
	        return "to_date(?,'yyyymmdd')";
	    }
	    return "?";
	}

	
	/**
	 * @see com.sap.sxe.db.sql_string_factory#get_sql_string_create_table(com.sap.sxe.db.table,
	 *      com.sap.sxe.db.sys_query_pair[])
	 */
	@Override
	public String get_sql_string_create_table(table table1,
			sys_query_pair[] query_pair) {

		// Starts with the ROW or COLUMN modifier chosen in the constructor.
		StringBuffer sql_string = new StringBuffer(create_with_modifier);

		sql_string.append(m_keywordEscapeSequenceStart);
		sql_string.append(table1.get_name());
		sql_string.append(m_keywordEscapeSequenceEnd);
		sql_string.append("(");

		for (int i = 0; i < query_pair.length; i++) {
			String columnName= query_pair[i].sys_getName();
			
			String columnValue=null;

			sys_variant variant = _connection.castSysVariant(query_pair[i]
					.sys_getValue());
			if (variant.getObject() == null) {
				column col = table1.get_columns().get_column(columnName);
				if (!col.is_nullable()) { // not nullable = no nulls allowed!
					type_info ti = col.get_data_type();
					columnValue = ti.get_default_definition();
				}
			} else {
				columnValue = variant.getSQLString();
			}

			sql_string.append(m_keywordEscapeSequenceStart);
			sql_string.append(columnName);
			sql_string.append(m_keywordEscapeSequenceEnd);
			// Column name and value text are appended with nothing between them, and literal
			// values are used regardless of the prepared-statement setting. A null value on a
			// non-nullable column takes the type's default definition, as in the UPDATE builder.
			sql_string.append(columnValue);
			if (i != query_pair.length - 1) {
				sql_string.append(",");
			}
		}

		sql_string.append(" ) ");

		return sql_string.toString();
	}

    /**
     * Determines the table type from the property hanadb.storage.columnbased.
     * 
     *  @return  table type
     *          "ROW": for Row table type, or "COLUMN" for Column table type
     */
    private String getTableTypeModifier() {

        String toReturn = null;
        String propertyValue = null;

        try {
            
            // The runtime's database connection properties are read through a null-checked chain,
            // and a missing value there leaves propertyValue null. The JVM system property,
            // defaulting to false, is consulted only if this chain throws.
            try {
                // Read the DB column-based property from the database
                // connection properties
                
                RuntimeInformation currentRuntime = RuntimeInformation.getInstance();
                if(currentRuntime!=null){
                    DatabaseSystem databaseInfo = RuntimeInformation.getInstance().getDatabaseInfo();
                    if(databaseInfo!=null) {
                        Properties databaseProperties = databaseInfo.getDatabaseConnectionProperties();
                        if(databaseProperties!=null) {
                            propertyValue = databaseProperties.getProperty("hanadb.storage.columnbased");
                        }
                    }
                }
                
            } catch (Throwable errorGettingParameters) {
                // Reading Java property as fallback approach
                propertyValue = System.getProperty("hanadb.storage.columnbased", DEFAULT_COLUMN_STORAGE_PROPERTY_VALUE);
            }
            
        } finally {
            // Runs on both paths, so a null or empty value from either source becomes false.
            if( propertyValue==null || propertyValue.isEmpty()) {
                propertyValue = DEFAULT_COLUMN_STORAGE_PROPERTY_VALUE;
            }
        }

        // Matching ignores case: TRUE, t, Yes and 1 select COLUMN, while false, on or anything
        // else selects ROW.
        if("true".equalsIgnoreCase(propertyValue) || "t".equalsIgnoreCase(propertyValue)
                || "yes".equalsIgnoreCase(propertyValue) || "1".equalsIgnoreCase(propertyValue) ) {
            toReturn = "COLUMN";
        } else {
            // Any other value selects row-based storage
            toReturn = "ROW";
        }
        
        return toReturn;
    }

    
    /**
     * Inserts the table type modifier into a CREATE TABLE statement.
     * 
     * @param sql String
     * @return String
     */
    public String converSqlForCreateTablePpSt(String sql) {
        // The pattern matches only at the start, ignoring case and leading whitespace, and
        // replaces the whole create table prefix. Under column storage, '  CREATE TABLE T (X INT)'
        // becomes 'create COLUMN table T (X INT)'; text without that prefix is returned unchanged.
        if(sql!=null) {
            // Looks for the leading CREATE TABLE keywords
            Matcher _matcher = matchCreateTable.matcher(sql);
            // Insert the table type modifier between the keywords
            return _matcher.replaceFirst( create_with_modifier );
        }
        // A null sql is returned as null.
        return sql;
    }
}
