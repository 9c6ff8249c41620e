/*
 * Keeps the tables of one schema in m_tables, keyed by table name, and creates, reloads and copies
 * into tables. The constructor calls fill_tables, which reads the tables from JDBC
 * DatabaseMetaData and wraps each one in a table_jdbc_hana numbered from 1. refresh calls
 * load_tables, which does the same without locking the connection. new_table only builds a table
 * object; create_table turns its columns and primary keys into a CREATE statement, runs it and
 * then registers the table. prepare_insert_statement builds a parameterized INSERT, and
 * copy_column binds one value of a source row into it according to the column's type code.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.conn;
import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.imp.jdbc.tables_jdbc;
import com.sap.sxe.db.prepared_statement;
import com.sap.sxe.db.res;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.exc.exc_database_error;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.Hashtable;

public class tables_jdbc_hana extends tables_jdbc {
    /**
     * A logging handle shared by all instances of the class. It is used when closing a statement
     * fails in create_table and when copy_column fails.
     */
    protected static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(tables_jdbc_hana.class.getName());


    /**
     * m_schema has to be set before fill_tables runs, because fill_tables reads the schema's name
     * and its database access from it.
     */
    tables_jdbc_hana(schema_jdbc schema) {
        m_schema = schema;
        m_dbName = m_schema.get_db_name();
        fill_tables();
    }

    /**
    Reads all tables of the schema from the database meta data.
    */
    private void fill_tables() {
        ResultSet rs = null;
        try {
            Connection conn = m_schema.get_db_access().getConnection();
            synchronized(conn) {
                DatabaseMetaData m_data = conn.getMetaData();
                // The schema argument of getTables is a name pattern, and no table name or type
                // filter is given. The exact TABLE_SCHEM comparison below therefore drops rows
                // from schemas that merely match the pattern.
                rs = m_data.getTables(null, m_schema.get_name(), null, null);
                // Each call replaces m_tables with a fresh Hashtable, so tables loaded earlier are
                // discarded.
                m_tables = new Hashtable<String, table_jdbc >();
                int ordinal = 0;
                if (null != rs)
                {
                    while (rs.next())
                    {
                        String schema_name = rs.getString("TABLE_SCHEM");
                        if(schema_name.equals(m_schema.get_name())){
                            String tablename = rs.getString("TABLE_NAME");
                            String table_type = rs.getString("TABLE_TYPE");
                            // The ordinal is counted only for rows of this schema, so the first
                            // matching table gets 1. If a name repeats, the later entry replaces
                            // the earlier one in the map, but it still uses up an ordinal.
                            ++ordinal;
                            table_jdbc tbl = new table_jdbc_hana(tablename, table_type, ordinal, this);
                            m_tables.put(tablename,tbl);
                        }
                    }
                    rs.close();
                }
            }
        }
        catch (SQLException ex) {
            // A status of 1 repeats the whole read, which rebuilds m_tables from scratch. Any
            // other status throws, and the result set is closed first only when the status is 0.
            short status = get_db_access().db_reconnect(ex);
            if (1 == status)
               fill_tables();
            else {
                try {
                    if (0 == status && null != rs)
                        rs.close();
                }
                catch (Exception e) { }
                throw new exc_database_error(ex);
            }
        }
        catch (Exception ex) {
            // Exceptions other than SQLException are wrapped without any reconnect attempt.
            throw new exc_database_error(ex);
        }
    }
    
    /**
     * Repeats the fill_tables logic without synchronizing on the connection. It reads m_schema,
     * not the schema argument, which is only passed on when retrying.
     */
    protected void load_tables(schema_jdbc schema) {
        ResultSet rs = null;
        try {
            DatabaseMetaData m_data = m_schema.get_db_access().getConnection().getMetaData();
            rs = m_data.getTables(null, m_schema.get_name(), null, null);
            m_tables = new Hashtable<String, table_jdbc >();
            int ordinal = 0;
            if (null != rs)
            {
                while (rs.next())
                {
                    String schema_name = rs.getString("TABLE_SCHEM");
                    if(schema_name.equals(m_schema.get_name())){
                        String tablename = rs.getString("TABLE_NAME");
                        String table_type = rs.getString("TABLE_TYPE");
                        ++ordinal;
                        table_jdbc tbl = new table_jdbc_hana(tablename, table_type, ordinal, this);
                        m_tables.put(tablename,tbl);
                    }
                }
                rs.close();
            }
        }
        catch (SQLException ex) {
            short status = get_db_access().db_reconnect(ex);
            if (1 == status)
               load_tables(schema);
            else {
                try {
                    if (0 == status && null != rs)
                        rs.close();
                }
                catch (Exception e) { }
                throw new exc_database_error("Error in load_tables of tables_jdbc_hana!\n" + ex);
            }
        }
        catch (Exception ex) {
            throw new exc_database_error("Error in constructor of tables_jdbc!\n" + ex);
        }
    }
    
    /**
     * The ordinal is the current table count plus one. The table is not added to m_tables here;
     * create_table adds it.
     */
    public table new_table(String name) {
        table tbl = new table_jdbc_hana(name, "TABLE", get_tables_count()+1,this);
        return tbl;
    }

    public void create_table(table tbl) {
        Statement statement = null; 
        try {
            String schema = m_schema.get_name().toUpperCase();
            String start_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
            String end_quotes = m_schema.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
        
            // The statement starts with the create_with_modifier text of the SQL string factory.
            // The cast requires that factory to be a sql_string_factory_jdbc_hana; otherwise the
            // ClassCastException is wrapped by the generic catch.
            StringBuffer create_table_statement = new StringBuffer(((sql_string_factory_jdbc_hana)get_db_access().get_sql_string_factory()).create_with_modifier);
            // Builds the skeleton prefix"SCHEMA"."name" (), with the schema upper-cased and the
            // table name kept as is. Each column and the key clause are inserted just before the
            // final ")".
            create_table_statement.append(start_quotes).append(schema).append(end_quotes).append(".").append(start_quotes).append(tbl.get_name())
                         .append(end_quotes).append(" ()");
            columns table_columns = tbl.get_columns();
            for(int i=0;i<table_columns.get_columns_count();i++){
                StringBuffer column_properties = new StringBuffer( "");
                if(i > 0 ){
                    // From the second column on, a separator is inserted before the closing
                    // parenthesis ahead of the column text.
                    create_table_statement.insert(create_table_statement.length()-1,", ");
                }
                // get_column is called with i+1, so the columns are read starting at 1.
                column col = table_columns.get_column(i+1);
            
                String null_info = " NULL";
                if(col.is_nullable()!=true){
                    null_info = " NOT NULL";
                }
                // column with digits: type (size,digits)
                if( (col.get_digits() != -1) ) {
                    column_properties = new StringBuffer (start_quotes + col.get_name() + end_quotes 
                                                   + " " + col.get_data_type().get_type_name() 
                                                   + " (" + col.get_size() + "," + col.get_digits() + ")");
                }
                    
                // column with a size but no digits: the types listed here get no size
                if( (col.get_size() != -1) && ( column_properties.toString().equals(""))){
                    // For the data type codes listed here, the type name is written without a
                    // size. Any other type with a size gets "(size)". Column C of type VARCHAR
                    // with size 20, nullable, becomes "C" VARCHAR (20) NULL.
                    if((col.get_data_type().get_data_type() != 14) 
                        && (col.get_data_type().get_data_type() != 15) 
                        && (col.get_data_type().get_data_type() != 16)
                        && (col.get_data_type().get_data_type() != 1)
                        && (col.get_data_type().get_data_type() != 4)
                        && (col.get_data_type().get_data_type() != 3)
                        && (col.get_data_type().get_data_type() != 5)
                        && (col.get_data_type().get_data_type() != 8)
                        && (col.get_data_type().get_data_type() != 6)
                        && (col.get_data_type().get_data_type() != 2)
                        )
                        {
                        column_properties = new StringBuffer (start_quotes + col.get_name() + end_quotes 
                                                   + " " + col.get_data_type().get_type_name() 
                                                   + " (" + col.get_size() + ")");
                    }else{
                        column_properties = new StringBuffer (start_quotes + col.get_name() + end_quotes 
                                                   + " " + col.get_data_type().get_type_name());
                    }
                }
                    
                // no size and no digits: just use the type without SIZE and / or DIGITS
                if( (col.get_size() == -1 ) && ( column_properties.toString().equals("") ) ){
                    column_properties = new StringBuffer (start_quotes + col.get_name() + end_quotes 
                                                   + " " + col.get_data_type().get_type_name());     
                }
                column_properties.append(null_info);
                create_table_statement.insert(create_table_statement.length()-1, column_properties);
            }
            // primary keys handling
            StringBuffer pK_sql = new StringBuffer("");
            // With primary key C, pK_sql becomes , PRIMARY KEY ("C"). The whole statement is then
            // prefix"S"."T" ("C" VARCHAR (20) NULL, PRIMARY KEY ("C")).
            column[] primary_keys = tbl.get_primary_keys();
            if(primary_keys.length>0){
                pK_sql.append(", PRIMARY KEY ()");
            }
            for(int i=0;i<primary_keys.length;i++){
                if(i>0){
                    pK_sql.insert(pK_sql.length()-1, ",");
                }
                column primary_key_column = primary_keys[i];
                String name = start_quotes + primary_key_column.get_name() + end_quotes;
                pK_sql.insert(pK_sql.length()-1,name);
            }
            create_table_statement.insert(create_table_statement.length()-1,pK_sql);
            // Unlike the other statements, this one runs without a lock on the connection and
            // without a reconnect retry.
            statement = get_db_access().getConnection().createStatement();
            statement.executeUpdate(create_table_statement.toString());
            statement.close();
            // The table is registered only after the statement succeeds, so a table skipped
            // because of error 955 is not added. The cast requires the table to be a
            // table_jdbc_hana.
            m_tables.put(tbl.get_name(),(table_jdbc_hana)tbl);
        }
        catch (SQLSyntaxErrorException e) {
        	// error code 955 is ignored, all others are rethrown
            if (e.getErrorCode() != 955)
            	throw new exc_database_error("" + e);
        }
        catch (Exception ex) {
        	// Every other failure, including a failed cast, is rethrown with only the exception's
        	// text.
        	throw new exc_database_error("" + ex);
    	} finally {
    		// The statement is closed again here, which also covers failures before the close
    		// above. If that close fails, the error is only logged.
    		if(statement != null ){
    			try{
    				statement.close();    				
    			}
    			catch(SQLException e){
    				if(logging.beError())
    					logging.debugT("Exception occurred while closing statement : " + e.getMessage());
    			}
    		}
    	}
    }
    
    
    /**
     * Uses hard-coded double quotes instead of the meta data separators, and no schema prefix.
     * Table T with columns a and b gives INSERT INTO "T" ("a", "b") VALUES(?, ?).
     */
    protected prepared_statement prepare_insert_statement(conn connection, String table, String[] columns) {
    
        String m_columns = " (";
        String values = " VALUES(";
        
        for ( int i = 0; i < columns.length; i++) {
            if ( i+1 == columns.length) {
                values += "?)";
                m_columns +="\""+columns[i]+"\")";
             } else {
                values += "?, ";
                m_columns +="\""+columns[i]+"\", ";
         }
        }
        return connection.db_prepare_statement("INSERT INTO \""+table+"\""+m_columns+values);
    }
    
    /**
     * Finds the source value by the name of columna in the row and binds it at index, choosing the
     * setter by columna's type code. Codes 1 to 5 and 10 are bound as int, 11 and 12 as string,
     * and 17 and 18 as bytes. Any other code binds nothing.
     */
    protected void copy_column(prepared_statement pstmt, column_pair pair, res row_p, int index) { 
        try{
   
            int idx = row_p.db_get_col_idx(pair.get_columna().get_name());
            switch ( pair.get_columna().get_data_type().get_data_type() ) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 10: 
                    pstmt.set_int(index, row_p.db_get_row_element_int(idx));
                    break;
                case 11:
                case 12:
                    pstmt.set_string(index, row_p.db_get_row_element_string(idx));
                    break;
                case 17:
                case 18:
                    // A null stream is bound as null bytes. Otherwise the whole stream is read
                    // into memory before binding.
                    InputStream inputStream = row_p.db_get_row_element_stream(idx);
                    if (inputStream != null) {
                        // The whole value is read until the end of the stream.
                        pstmt.set_bytes(index, inputStream.readAllBytes());
                    }
                    else {
                        pstmt.set_bytes(index, null);
                    }             
            }
        }catch(Exception e) {
            // Errors are logged and rethrown.
            logging.catching(e);
            // The exception is logged and then wrapped, so the caller sees the failure as an
            // exc_database_error.
            throw new exc_database_error(e);
        }
    }
    
   /** 
    * Reloads the table definitions from the schema.
    */
    public void refresh() {
    	// Rebuilds m_tables from the database, so table objects handed out earlier are no longer
    	// held in the map.
    	load_tables(m_schema);
    }
}
