/*
 * Rewrites create table statements for the listed language dependent tables so that each
 * comma-separated piece holding a matching varchar type gets a binary collation appended. Every
 * other statement passes through unchanged.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.sql_string_factory_jdbc;
import com.sap.sxe.sys.exc.exc_database_error;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class sql_string_factory_jdbc_mysql extends sql_string_factory_jdbc {

	private static final String column_collation = " collate utf8_bin";
	/**
	 * The length must be a single digit, so varchar(8) matches but varchar(40) does not.
	 */
	private static final String match_varchar_types = "(?i)varchar\\(\\d\\)";
	// create table statements of language dependent tables;
	// only their varchar columns get the binary collation
	private static final String match_create_table
	    = "(?i)^\\s*create\\s+table\\s.*"
	    + "(t002|comm_cfgkblang|comm_cfgkbtx|comm_cfgproftx|comm_cfgocltx"
	    + "|comm_cfgchatx|comm_cfgvaltx|comm_cfgclvtx|comm_cfghiertx"
	    + "|comm_cfgcusdt|comm_cfgcnttx|comm_cfgdeptx|comm_cfglngtxt"
	    + "|comm_cfgfilttx)";
	private Pattern match_data_type = null;
	private Pattern match_language_table = null;
	
	public  sql_string_factory_jdbc_mysql(conn connection)
   		 	throws exc_database_error
	{super(connection);
	 match_language_table = Pattern.compile(match_create_table);
	 match_data_type = Pattern.compile(match_varchar_types); 
   	}	
	
	public String convert_sql_string(String sql_string) {
		Matcher matcher = match_language_table.matcher(sql_string);
		if (matcher.find()) {
			StringBuilder create_string = new StringBuilder();
			// Splitting on commas separates the column definitions. For example, 'create table
			// t002 (a varchar(2), b int)' splits into two pieces, and only the first gets the
			// collation, giving 'create table t002 (a varchar(2) collate utf8_bin, b int)'.
			String[] split_string = sql_string.split(",");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < split_string.length; i++) {
				matcher = match_data_type.matcher(split_string[i]);
				if (matcher.find()) {
					sb.setLength(0);
					sb.append(split_string[i])
					   .append(column_collation);
					create_string.append(sb.toString());
					// Commas are put back between pieces but not after the last one.
					if(i != split_string.length -1){
						create_string.append(",");
					}
				} else {
					create_string.append(split_string[i]);
					if(i != split_string.length -1){
						create_string.append(",");
					}
				}
			}
			return create_string.toString();
		}
		return sql_string;
}
}
