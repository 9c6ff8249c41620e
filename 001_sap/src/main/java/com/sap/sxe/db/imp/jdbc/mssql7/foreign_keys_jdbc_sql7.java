/*
 * Builds the foreign keys of one SQL Server table from the rows of JDBC getImportedKeys. Each row
 * holds one column pair, and consecutive rows with the same FK_NAME are grouped into a single
 * foreign_key stored under that name. The column objects of both sides are resolved through the
 * table dictionary, so the referenced and referencing tables must both be found there by name. On
 * SQL errors, status 1 from db_reconnect reloads, and any status other than 1 is logged and
 * rethrown as exc_database_error.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.imp.jdbc.foreign_keys_jdbc;
import com.sap.sxe.db.imp.jdbc.table_jdbc;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the set of foreign keys in a given database for SQL7.
 *
 */
public class foreign_keys_jdbc_sql7 extends foreign_keys_jdbc {
    
    /**
     * Logs under the name of foreign_keys_jdbc, so entries from this class appear under that name.
     */
    private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(foreign_keys_jdbc.class.getName());
    /**
     * Package protected constructor for use in our factory.
     */
    foreign_keys_jdbc_sql7 (table_jdbc table) {
        m_table = table;
        // Keys are loaded when the object is built, so a new instance is filled at once.
        if (m_foreign_keys == null) {
            load_foreign_keys ();
        }
    }
    
    /**
     * Create the foreign key dictionary
     */
    @Override
    protected void load_foreign_keys () {
        ResultSet rs = null;
        try {
            String sysType = m_table.get_db_access().getConnection().getMetaData().getDatabaseProductName();
            // For this exact product name the schema argument is null, so keys are matched by
            // catalog and table name only.
            if (sysType.equals("Microsoft SQL Server 2")) {                
            	rs = m_table.get_db_access().getConnection().getMetaData().getImportedKeys(m_table.get_db_access().getConnection().getCatalog(), null, m_table.get_name());
            }
            else {
            	rs = m_table.get_db_access().getConnection().getMetaData().getImportedKeys(m_table.get_db_access().getConnection().getCatalog(), m_table.get_tables().get_schema().get_name(), m_table.get_name());
            } 
            
            // A new map replaces any previous one on each load.
            m_foreign_keys = new Hashtable<String, foreign_key>();
            // These variables hold the key being built while the loop moves through its rows.
            String fk_name=null,pk_table=null,fk_table=null;
            column column_pk=null,column_fk=null;
            columns columns_pk=null, columns_fk=null;
            Vector column_pairs_tmp = null;
            column_pair[] column_pairs = null;
            
            
            if (rs != null) {
                
                while (rs.next()) {
                    String fk_name_tmp = rs.getString("FK_NAME");
                    
                    // A row starts a new key when its FK_NAME differs from the previous row's,
                    // ignoring case, so rows of one key must arrive together; for example FK_A,
                    // FK_A, FK_B stores FK_A with two pairs when the FK_B row is read.
                    if ((fk_name == null) ||(!fk_name.equalsIgnoreCase(fk_name_tmp))) {
                        // new foreign key found, or first foreign key found
                        
                        if (fk_name != null) {
                            // add last found key to m_foreign_keys
                            column_pairs = new column_pair [column_pairs_tmp.size()];
                            // The collected pairs are copied into an array in row order before the
                            // key is created.
                            for (int i = 0; i < column_pairs_tmp.size(); i++) {
                                column_pairs[i] = (column_pair)column_pairs_tmp.elementAt(i);
                            }
                            
                            foreign_key fk = new foreign_key (fk_name, pk_table, fk_table, column_pairs);
                            m_foreign_keys.put(fk_name, fk);
                        }
                        // prepare new found key
                        
                        fk_name  = rs.getString("FK_NAME");
                        pk_table = rs.getString("PKTABLE_NAME");
                        fk_table = rs.getString("FKTABLE_NAME");
                        // Both tables are looked up by name in this table's own dictionary, so a
                        // key to a table outside it fails here.
                        columns_pk = m_table.get_tables().get_table(pk_table).get_columns();
                        columns_fk = m_table.get_tables().get_table(fk_table).get_columns();
                        column_pairs_tmp = new Vector();
                    }
                    
                    //these information are available for each column
                    column_pk = columns_pk.get_column(rs.getString("PKCOLUMN_NAME"));
                    column_fk = columns_fk.get_column(rs.getString("FKCOLUMN_NAME"));
                    
                    // Each pair puts the referencing column first and the referenced column
                    // second.
                    column_pair column_pair = new column_pair(column_fk,column_pk);
                    column_pairs_tmp.addElement (column_pair);
                }
                
                // last fetched fk
                if (fk_name != null) {
                    // add last found key to m_foreign_keys
                    column_pairs = new column_pair [column_pairs_tmp.size()];
                    for (int i = 0; i < column_pairs_tmp.size(); i++) {
                        column_pairs[i] = (column_pair)column_pairs_tmp.elementAt(i);
                    }
                    
                    foreign_key fk = new foreign_key (fk_name, pk_table, fk_table, column_pairs);
                    m_foreign_keys.put(fk_name, fk);
                }
                
                rs.close();
            }
        }
        catch (SQLException ex) {
            // Status 1 reloads recursively; status 0 closes the result set; any other status is
            // logged and thrown.
            short status = m_table.get_db_access().db_reconnect(ex);
            if ( 1 != status) {
                try {
                    if ( 0 == status) {
                        if (rs != null) rs.close();
                    }
                } catch (Exception ex2) {
                }
                logging.throwing ("Error in foreign_keys_jdbc_sql7.load_foreign_keys()!\n", ex );
                throw new exc_database_error ("Error in foreign_keys_jdbc_sql7.load_foreign_keys()!\n" + ex);
            }
            else {
                load_foreign_keys();
            }
        }
    }}
