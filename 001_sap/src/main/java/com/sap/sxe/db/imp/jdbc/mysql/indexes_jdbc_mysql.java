/*
 * Creates and drops indexes on one MySQL table by running DDL directly. Each index is named
 * IX_<index>_<table>, so drop_index can rebuild the same name from the short one. Column lists are
 * deduplicated before the statement is built, and each create or drop marks the cached index list
 * out of sync.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.imp.jdbc.indexes_jdbc;
import com.sap.sxe.db.index;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.Statement;
import java.util.Objects;

public class indexes_jdbc_mysql extends indexes_jdbc {

   indexes_jdbc_mysql( table_jdbc_mysql table ) { 
        super(table);
    }
    
    /**
     * Compacts the array in place by shifting later items left over each repeat, so first
     * occurrences stay in order, then copies out the kept prefix; the argument array is changed.
     * Example: for A,B,A,C, end starts at 4, C overwrites the A at index 2, end becomes 3, and the
     * result is A,B,C.
     */
    private String[] removeDuplicates(String[] arr) {
        int end = arr.length;

        for(int i = 0; i < end; i++) {
            for(int j = i + 1; j < end; j++) {
                if(Objects.equals(arr[i], arr[j])) {
                    int shiftLeft = j;
                    for(int k = j + 1; k < end; k++, shiftLeft++) {
                        arr[shiftLeft] = arr[k];
                    }
                    end--;
                    // Stepping j back rechecks the slot that just received a shifted item.
                    j--;
                }
            }
        }

        String[] whitelist = new String[end];
        for(int i = 0; i < end; i++) {
            whitelist[i] = arr[i];
        }
        return whitelist;
    }
    
	public void create_index( index aindex ) {
        StringBuffer create_index_statement = null;
        Statement    statement = null;
        try{
        create_index_statement = 
                    new StringBuffer(  
							"CREATE INDEX "+
							 start_quotes+
							"IX_" + aindex.get_name() + "_"+m_table.get_name()+
							end_quotes+ " ON "+
							 start_quotes+
							 m_table.get_name() +
							 end_quotes+ " ()");
        String[] columns = this.removeDuplicates(aindex.get_columns());					
        for ( int i=0; i<columns.length; i++ )   {
            if (i > 0)   {
                // Each insert goes just before the final ')'. For columns A and B the text grows
                // from '()' to '(A)', then '(A,)', then '(A,B)', with each name wrapped in the
                // quote strings.
                create_index_statement.insert(create_index_statement.length()-1,",");
            } 
        String column=
        	 start_quotes+
            columns[i] + 
            end_quotes;
        create_index_statement.insert(create_index_statement.length()-1, column);
        }    
            
        statement =
            m_table.get_db_access().getConnection().createStatement();
               statement.executeUpdate(create_index_statement.toString());
           
        statement.close();
       // The index is recorded only after the statement has run.
       m_indexes.put(aindex.get_name(), aindex);
        
        } catch (Exception e) {                             // Catch error
			// Status 1 repeats the whole creation. Otherwise the statement is closed when the
			// status is 0, and the error is rethrown.
			short status=m_table.get_db_access().db_reconnect(e);
			if(1!=status)

        {
			try {
				if (0 == status && statement != null)
					statement.close();
			} catch (Exception ex) {
			}
        throw new exc_database_error("Error in indexes_jdbc_mysql.create_index()!\n" + e);
			   }
      else 
        this.create_index(aindex);

        } 
        indexes_out_of_sync_with_db = true;
    }

    public void drop_index(String aIndexName) {
        Statement statement = null;
        // The index is named "IX_<index>_<table>" as in create_index.
        String sql ="DROP INDEX " +
							 start_quotes+
							"IX_" + aIndexName + "_"+m_table.get_name()+
							end_quotes+" ON "+
							 start_quotes+
							m_table.get_name()+
						 end_quotes;
		try {
			statement = m_table.get_db_access().getConnection().createStatement();
			statement.executeUpdate(sql);
			statement.close();
		} catch(Exception e)   {
			short status=m_table.get_db_access().db_reconnect(e);
			if(1!=status){
				try {
					if (0 == status && statement != null)
						statement.close();
				} catch (Exception ex) {
				}

				throw new exc_database_error("Error in indexes_jdbc_mysql.drop_index()!\n" + e);

			}
	else
		this.drop_index(aIndexName);
        }
        indexes_out_of_sync_with_db = true;
    }
}
