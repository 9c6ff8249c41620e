package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.sxe.db.imp.jdbc.schema_jdbc;
import com.sap.sxe.db.tables;

/**
 * jdbc specific implementation of a schema of an MSSQL database.
 * 
 */
public class schema_jdbc_sql7 extends schema_jdbc
{

   /**
    * create a sqlserver schema object.
    * 
    * @param dbname database name
    * @param scname name of the schema
    * @param ordinal ordinal number of the schema
    * @param schemas schemas object
    */
   schema_jdbc_sql7(String dbname,
                    String scname,
                    int ordinal,
                    schemas_jdbc_sql7 schemas)
   {
      super(dbname, scname, ordinal, schemas);
   }

   @Override
   public tables get_tables()
   {
      // The tables object is rebuilt when it is missing or empty. In both cases it is refreshed on
      // every call, so each call pays for a reload.
      if( m_tables == null
            || m_tables.get_tables_count() == 0)
      {
         m_tables = new tables_jdbc_sql7(this);
      }
      
      m_tables.refresh();

      return m_tables;
   }

   @Override
   public tables get_tables(boolean isDerby)
   {
      // For Derby this schema has no tables object, and callers must handle the null.
      if(isDerby)
      {
         return null;
      }
      
      // Unlike get_tables(), this variant never refreshes and does not rebuild an empty set.
      if( m_tables == null)
      {
         m_tables = new tables_jdbc_sql7(this);
      }

      return m_tables;
   }
}
