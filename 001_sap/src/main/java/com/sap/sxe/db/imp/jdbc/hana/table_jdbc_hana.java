/*
 * Represents one table of a schema and changes its structure by building ALTER TABLE statements
 * and running them on the schema's shared JDBC connection. The schema and table names are
 * upper-cased and wrapped in start_quote and end_quote, and the column and index collections are
 * created only on first request. Each method runs its statements while holding a lock on the
 * Connection object. On an SQLException, db_reconnect is asked for a status: 1 re-runs the whole
 * method recursively, and any other status ends in an exc_database_error, with the statement
 * closed first when the status is 0.
 */
package com.sap.sxe.db.imp.jdbc.hana;

import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.db.indexes;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_not_found;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class table_jdbc_hana extends table_jdbc {

    table_jdbc_hana(String tablename, String type, int ordinal, 
               tables_jdbc_hana tables) {
        super(tablename, type, ordinal, tables);
    }

	/**
	 * Creates a columns_jdbc_hana for this table on the first call and caches it in m_columns, so
	 * later calls and add_columns share the same object.
	 */
	public columns get_columns() 
	{
	    if(m_columns == null)
	    {
	        m_columns = new columns_jdbc_hana(this);
	    }
	    
		return m_columns;
	}
	
	/**
	 * Works like get_columns: the indexes_jdbc_hana is created once and then reused from
	 * m_indexes.
	 */
	public indexes get_indexes()
	{
		if(m_indexes == null)
			m_indexes = new indexes_jdbc_hana(this);
		return m_indexes;
	}
	
    /**
     * With schema s, table t and name u, the SQL is ALTER TABLE "S"."T" RENAME TO "U" when the
     * quotes are double quotes. m_name is set only after the statement succeeds, and it keeps the
     * new name exactly as passed, not upper-cased.
     */
    public void rename_table(String name) 
    {
        String schema = m_tables.get_schema().get_name();
        String sql = "ALTER TABLE " + start_quote + schema.toUpperCase() + end_quote + "." + start_quote + this.m_name.toUpperCase() + end_quote 
                                + " RENAME TO " + start_quote + name.toUpperCase() + end_quote;
        Statement statement = null;
        try {
            Connection conn = get_db_access().getConnection();
            // Holding the Connection's monitor serializes this statement with other code that
            // synchronizes on the same connection.
            synchronized(conn) {
                statement = conn.createStatement();
                statement.execute(sql);
                statement.close();
            }
            m_name = name;
        } catch (SQLException e) {
            // A status of 1 repeats the whole rename, with the same name, through a recursive
            // call.
            short status = get_db_access().db_reconnect(e);
            if (1 == status)
                rename_table(name);
            else {
                try {
                    if (0 == status && null != statement)
                        statement.close();
                } catch (Exception e1) { }
                throw new exc_database_error("Error in table_jdbc_hana.rename_table()!\n" + e);
            }
        }
    }
    
    /**
     * Builds one ADD ( ... ) clause for all columns, and the column names keep their case. Columns
     * A as VARCHAR of size 10, nullable, and B as DECIMAL with size 5 and digits 2, not nullable,
     * give ADD (  "A" VARCHAR (10) NULL, "B" DECIMAL (5,2) NOT NULL ).
     */
    public void add_columns(column[] new_columns) throws exc_not_found { 
        String schema = m_tables.get_schema().get_name();
        StringBuffer add_statement = new StringBuffer ("ALTER TABLE " + start_quote + schema.toUpperCase() + end_quote + "." +start_quote + this.m_name.toUpperCase() + end_quote + " ADD ( ");
        int column_count=new_columns.length;
        for (int i = 0; i < column_count; i++)
        {
            StringBuffer column_definition = new StringBuffer();
            column_definition.append(" " + start_quote + new_columns[i].get_name() + end_quote + " " + new_columns[i].get_data_type().get_type_name());
            // A size of -1 means the type is written bare, and digits are looked at only when a
            // size is present.
            if(new_columns[i].get_size()!=-1){
                column_definition.append(" ("+new_columns[i].get_size());
                if(new_columns[i].get_digits()!=-1){
                    column_definition.append(","+new_columns[i].get_digits()+")");
                } else {
                    column_definition.append(")");
                }
            }
            if (new_columns[i].is_nullable()!=true){  
                column_definition.append(" NOT NULL");
            }else{
                column_definition.append(" NULL");
            }
            //to prevent the last delimiter after loop
            if (i+1!=column_count) {
                column_definition.append(",");
            }else{
                column_definition.append(" )");
            }
            add_statement.append(column_definition.toString());
        }
        Statement statement = null;
        try {
            Connection conn = get_db_access().getConnection();
            synchronized(conn) {
                statement = conn.createStatement();
                statement.execute(add_statement.toString());
                statement.close();
            }
            // Columns are added to m_columns only after the statement ran, and only if it is loaded.
            if (m_columns != null)
                for (int i = 0; i < column_count; i++) m_columns.add_column(new_columns[i]);
        } catch(SQLException e) {
            // On a status of 1 the whole ALTER statement is rebuilt and run again, so m_columns is
            // updated only by the run that succeeds.
            short status = get_db_access().db_reconnect(e);
            if (1 == status)
                add_columns(new_columns);
            else {
                try {
                    if (0 == status && null != statement)
                        statement.close();
                } catch (Exception e1) { }
                throw new exc_database_error("Error in table_jdbc_hana.add_columns()!\n" + e);
            }
        }
    }

    /**
     * Runs one DROP CONSTRAINT statement per key, in array order, with the key names upper-cased.
     * All drops run under a single lock on the connection. A retry after status 1 starts again
     * from the first key.
     */
    public void drop_foreign_keys(foreign_key[] foreign_keys){
        Statement statement = null;
        try{
            String schema = m_tables.get_schema().get_name();
            Connection conn = get_db_access().getConnection();
            synchronized(conn) {
                String drop_statement;
                for (int i=0; i < foreign_keys.length; i++) {
                    drop_statement = "ALTER TABLE " +  start_quote + schema.toUpperCase() + end_quote + "." + start_quote +  m_name.toUpperCase() + end_quote + " DROP CONSTRAINT " +   start_quote + foreign_keys[i].get_name().toUpperCase() + end_quote;
                    statement = conn.createStatement();
                    statement.execute(drop_statement);
                    statement.close();
                }
            }
        } catch(SQLException e) {
            short status = get_db_access().db_reconnect(e);
            if (1 == status)
                drop_foreign_keys(foreign_keys);
            else {
                try {
                    if (0 == status && null != statement)
                        statement.close();
                } catch (Exception e1) { }
                throw new exc_database_error("Error in table_jdbc_hana.drop_foreign_keys()!\n" + e);
			}
        }
    }

    /**
     * Builds one statement with one comma-separated CONSTRAINT clause per key. For key FK1 with
     * column pairs (a1,b1) and (a2,b2) on table P, the clause is CONSTRAINT "FK1" FOREIGN KEY
     * ("a1", "a2")  REFERENCES "P" ("b1", "b2"). Here columna is the local column and columnb the
     * referenced one, and the referenced table name is neither schema-qualified nor upper-cased.
     */
    public void add_foreign_keys(foreign_key[] foreign_keys){
        String schema = m_tables.get_schema().get_name();
        // Unlike the other methods, the constraint names keep their case here.
        StringBuffer add_statement = new StringBuffer("ALTER TABLE " +  start_quote + schema.toUpperCase() + end_quote + "." + start_quote + m_name.toUpperCase() + end_quote + " ADD ");
        int key_count=foreign_keys.length;
        for (int i=0; i < key_count; i++){
            add_statement.append("CONSTRAINT " + start_quote + foreign_keys[i].get_name() + end_quote + " FOREIGN KEY ");
            column_pair[] pairs;
            pairs = foreign_keys[i].get_column_pairs();
            String fk = " (";
            String pk = " (";
            for(int j=0;j< pairs.length;j++){
                pairs[j].get_columna();
                // The last pair closes both lists with ")" rather than ", ", so the column lists
                // stay in matching order.
                if (j+1!=pairs.length){
                    pk = pk + start_quote + pairs[j].get_columnb().get_name() + end_quote + ", ";
                    fk = fk + start_quote + pairs[j].get_columna().get_name()  + end_quote + ", ";
                } else {
                    pk = pk + start_quote + pairs[j].get_columnb().get_name() + end_quote +") ";
                    fk = fk + start_quote + pairs[j].get_columna().get_name()  + end_quote + ") ";
                }
            }
            add_statement.append(fk + " REFERENCES " + start_quote + foreign_keys[i].get_pk_table() + end_quote + pk);
            //to prevent the last delimiter after loop
            if (i+1!=key_count) {
                add_statement.append(", ");
            }
        }
        Statement statement = null;
        try{
            Connection conn = get_db_access().getConnection();
            synchronized(conn) {
                statement = conn.createStatement();
                statement.execute(add_statement.toString());
                statement.close();
            }
        } catch(SQLException e) {
            short status = get_db_access().db_reconnect(e);
            if (1 == status)
                add_foreign_keys(foreign_keys);
            else {
                try {
                    if (0 == status && null != statement)
                        statement.close();
                } catch (Exception e1) { }
                throw new exc_database_error("Error in table_jdbc_hana.add_foreign_keys()!\n" + e);
			}
        }
    }
    
    /**
     * Builds ALTER TABLE "SCHEMA"."TABLE" DROP PRIMARY KEY and follows the same lock and reconnect
     * pattern as the other methods.
     */
    public void drop_primary_key(){
        Statement statement = null;
        try{
            String schema = m_tables.get_schema().get_name();
            String drop_statement = "ALTER TABLE " +  start_quote + schema.toUpperCase() + end_quote + "." + start_quote + m_name.toUpperCase() + end_quote + " DROP PRIMARY KEY";
            Connection conn = get_db_access().getConnection();
            synchronized(conn) {
                statement = conn.createStatement();
                statement.execute(drop_statement);
                statement.close();
            }
        } catch(SQLException e) {
            short status = get_db_access().db_reconnect(e);
            if (1 == status)
                drop_primary_key();
            else {
                try {
                    if (0 == status && null != statement)
                        statement.close();
                 } catch (Exception e1) { }
                throw new exc_database_error("Error in table_jdbc_hana.drop_primary_key()!\n" + e);
			}
        }
    }
}
