/*
 * An Oracle table that lazily creates its column and index collections and issues ALTER TABLE
 * statements to rename the table, add columns, add or drop foreign keys, and drop the primary key.
 * Each statement method builds its SQL from the schema name, the table name and the
 * start_quote/end_quote markers, upper-casing the schema and table names. It runs the SQL on a new
 * Statement while holding the shared connection's lock. On SQLException it asks db_reconnect:
 * status 1 reruns the whole method, and any other status closes the statement if the status is 0
 * and then throws exc_database_error.
 */
package com.sap.sxe.db.imp.jdbc.ora;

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

public class table_jdbc_oracle extends table_jdbc {

	table_jdbc_oracle(String tablename, String type, int ordinal,
    tables_jdbc_oracle tables) {

        super(tablename, type, ordinal, tables);
    }


	@Override
	public columns get_columns() {
		if (m_columns == null)
			m_columns = new columns_jdbc_oracle(this);
		return m_columns;
	}
    
    /**
    * get_indexes
    */		
    @Override
    public indexes get_indexes() {	       
    	if (m_indexes == null)
    		m_indexes = new indexes_jdbc_oracle(this);
		return m_indexes;
    }
    
    @Override
    public void rename_table(String name)
    {
    	String schema;
    	schema = m_tables.get_schema().get_name();
    	// With double-quote markers, schema s, table t and new name u give ALTER TABLE "S"."T"
    	// RENAME TO "U".
    	String sql = "ALTER TABLE " +start_quote+schema.toUpperCase()+end_quote+"."+start_quote+
                        m_name.toUpperCase()+end_quote+" RENAME TO "+start_quote+name.toUpperCase()+end_quote;
		Statement statement =null;
		try {
			Connection conn =get_db_access().getConnection();
			synchronized (conn) {
					
			statement =   conn.createStatement();
			statement.execute(sql);
			
			statement.close();
			
			}
		}
    	catch (SQLException e) {
    		short status = this.get_db_access().db_reconnect(e);           	                    			
    		// 1: reconnected, 0: fatal error
    		if (1 != status){
    			try {
        			if(0 == status && statement != null )
        				statement.close();	
        		}
    			catch (Exception ignore){}
    			throw new exc_database_error("Error in table_jdbc_oracle.rename_table()!\n"+e);
        	}
        	else rename_table(name);	                    			
    		
    	}
    	// Assigned after the statement has run. After a reconnect, the retried call has already
    	// set it and it is set again here.
    	m_name = name;
    }
   
    @Override
    public void add_columns(column[] columns) throws exc_not_found
    {
    	String schema;
    	int index, column_count;
    	StringBuffer column_tmp;
    	schema = m_tables.get_schema().get_name();
    	// Column names are not upper-cased. With double-quote markers, a nullable NUMBER "a" of
    	// size 10 and 2 digits followed by a non-nullable VARCHAR2 "b" of size 20 with no digits
    	// gives ADD (  "a" NUMBER (10,2) NULL, "b" VARCHAR2 (20) NOT NULL ).
    	StringBuffer add_statement = new StringBuffer("ALTER TABLE " +start_quote+schema.toUpperCase()+end_quote+"."+start_quote+m_name.toUpperCase()+end_quote+" ADD ( ");
    	column_count=columns.length;
    	for(index=0;index<column_count;index++) {
    		column_tmp = new StringBuffer();
    		column_tmp.append(" " +start_quote+columns[index].get_name()+end_quote+" "+columns[index].get_data_type().get_type_name());
    		// A size of -1 omits the length clause. Digits are written only when a size is
    		// present.
    		if (columns[index].get_size() != -1)
    		{
    			column_tmp.append(" ("+columns[index].get_size());
    			if(columns[index].get_digits() != -1)
    				column_tmp.append(","+columns[index].get_digits()+")");
				else column_tmp.append(")");
    		}
    		if (columns[index].is_nullable())
    			column_tmp.append(" NULL");
    		else column_tmp.append(" NOT NULL");
    		// A comma follows every column except the last, which closes the parenthesis.
    		if((index+1)!=column_count) column_tmp.append(",");
			else column_tmp.append(" )");
    		add_statement.append(column_tmp.toString());
    	}
		Statement statement=null;
		try {
			Connection conn =get_db_access().getConnection();
			synchronized (conn) {
			statement = conn.createStatement();
            statement.execute(add_statement.toString());
            statement.close();
			}
			// Columns are added to m_columns only after the statement ran, and only if it is loaded.
			if (m_columns != null)
				for(index=0;index<column_count;index++) m_columns.add_column(columns[index]);
		}
		catch (SQLException e) {
        	            	                    			
    		short status = this.get_db_access().db_reconnect(e);           	                    			
    		if (1 != status){	                    			
                try {
        			if(0 == status && statement != null )
        				statement.close();	
        		}
        		catch (Exception ignore){}
    			throw new exc_database_error("Error in table_jdbc_oracle.add_columns()!\n"+e);  
        	}
        	else add_columns(columns);	                    			
    		
    	}
    }
    
    /**
     * method for dropping of foreign keys
     * @param foreign_keys foreign keys objects for dropping
     */
    @Override
    public void drop_foreign_keys(foreign_key[] foreign_keys){
    	
    	Statement statement=null;
    	try{
    		String schema = m_tables.get_schema().get_name();
    		Connection conn =get_db_access().getConnection();
			synchronized (conn) {
    		// Each key is dropped by its own statement. A retry after reconnect starts again from
    		// the first key.
    		for(int i=0;i<foreign_keys.length;i++){
    			String drop_statement = "ALTER TABLE "+start_quote+schema.toUpperCase()+end_quote+"."+start_quote+m_name.toUpperCase()+end_quote+" DROP CONSTRAINT "+start_quote+
    			    foreign_keys[i].get_name().toUpperCase()+end_quote;
    			statement=conn.createStatement();
    			statement.execute(drop_statement);
    			statement.close();
    		}
			}
    	}
		catch (SQLException e) {        	
    		
    		short status = this.get_db_access().db_reconnect(e);           	                    			
    		if (1 != status){
    			try {
        			if(0 == status && statement != null )
        				statement.close();	
        		}
        		catch (Exception ignore){}
    			throw new exc_database_error("Error in table_jdbc_oracle.drop_foreign_keys()!\n"+e);   
        	}
        	else drop_foreign_keys(foreign_keys);	                    			    		
    		
    	}
    }
    
    /**
     * method for adding of foreign keys
     * @param foreign_keys foreign keys objects for adding
     */
	@Override
	public void add_foreign_keys(foreign_key[] foreign_keys) {
		int key_count;
		String schema;
		schema = m_tables.get_schema().get_name();
		// Unlike the other statements here, the constraint and column names are not
		// upper-cased.
		StringBuffer add_statement = new StringBuffer("ALTER TABLE " +start_quote+schema.toUpperCase()+end_quote+"."+start_quote+m_name.toUpperCase()+end_quote+" ADD ");
		key_count = foreign_keys.length;
		for (int i = 0; i < key_count; i++) {
			// All keys are joined with commas into a single ALTER TABLE ... ADD statement, so they
			// are sent together.
			add_statement.append("CONSTRAINT " +start_quote+foreign_keys[i].get_name()+end_quote+" FOREIGN KEY ");
			column_pair[] column_pair = foreign_keys[i].get_column_pairs();
			String fk = " (";
			String pk = " (";
			// Pairs (a1,b1) and (a2,b2) build the own-table list ( "a1", "a2") from get_columna
			// and the referenced list ( "b1", "b2") from get_columnb.
			for (int j = 0; j < column_pair.length; j++) {
				column_pair[j].get_columna();
				if((j+1) != column_pair.length){
					pk = pk + start_quote + column_pair[j].get_columnb().get_name() + end_quote + ", ";
					fk = fk + start_quote + column_pair[j].get_columna().get_name() + end_quote + ", ";
				}
				else{
					pk = pk + start_quote + column_pair[j].get_columnb().get_name() + end_quote + ") ";
					fk = fk + start_quote + column_pair[j].get_columna().get_name() + end_quote + ") ";
				}
			}
			// The referenced table name is inserted as get_pk_table returns it, without a schema
			// prefix or upper-casing.
			add_statement.append(fk+" REFERENCES "+start_quote+foreign_keys[i].get_pk_table()+end_quote+pk);
			if((i+1)!=key_count) add_statement.append(", ");			
		}
		Statement statement = null;
		try {
			Connection conn = get_db_access().getConnection();
			synchronized (conn) {
            	statement = conn.createStatement();
				statement.execute(add_statement.toString());
				statement.close();
			}
		}
		catch (SQLException e) {        	
    		short status = this.get_db_access().db_reconnect(e);           	                    			
    		if (1 != status){
    			try {
        			if(0 == status && statement != null )
        				statement.close();	
        		}
        		catch (Exception ignore){}
    			throw new exc_database_error("Error in table_jdbc_oracle.add_foreign_keys()!\n"+e);    	        		
        	}
        	else add_foreign_keys(foreign_keys);	                    			
    		
    	}
	}
	
	/**
     * method drop primary key
     */
    @Override
    public void drop_primary_key(){
    	
    	Statement statement=null;
    	try{
    		String schema = m_tables.get_schema().get_name();
    		// Oracle needs no constraint name to drop the primary key, so no key object is passed
    		// in.
    		String drop_statement = "ALTER TABLE "+start_quote+schema.toUpperCase()+end_quote+"."+start_quote+m_name.toUpperCase()+end_quote+" DROP PRIMARY KEY";
    		Connection conn =get_db_access().getConnection();
			synchronized (conn) {
	    		statement=conn.createStatement();
	    		statement.execute(drop_statement);
	    		statement.close();
			}
    	}
		catch (SQLException e) {        	
    		
    		short status = this.get_db_access().db_reconnect(e);           	                    			
    		if (1 != status){
    			try {
        			if(0 == status && statement != null )
        				statement.close();	
        		}
        		catch (Exception ignore){}
    			throw new exc_database_error("Error in table_jdbc_oracle.drop_primary_key()!\n"+e);   
        	}
        	else drop_primary_key();	                    			
    		
    	}
    }
	
}
