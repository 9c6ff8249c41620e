/*
 * Foreign keys of one MySQL table, loaded by the inherited loader when the object is built.
 */
package com.sap.sxe.db.imp.jdbc.mysql;

import com.sap.sxe.db.imp.jdbc.foreign_keys_jdbc;
import com.sap.sxe.db.imp.jdbc.table_jdbc;

public class foreign_keys_jdbc_mysql extends foreign_keys_jdbc {
    foreign_keys_jdbc_mysql(table_jdbc table){
        m_table=table;
        if(m_foreign_keys==null)
        	load_foreign_keys();
    }
    
}
