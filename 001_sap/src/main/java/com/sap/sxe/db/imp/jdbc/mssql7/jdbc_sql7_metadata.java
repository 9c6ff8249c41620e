/*
 * Supplies SQL Server specific details to the generic JDBC metadata layer: square-bracket name
 * separators, a single-quote string, the TOP row limit and a cached list of type_infos.
 * get_type_info reads the driver's type list through getTypeInfo and turns each row into a
 * jdbc_sql7_type_info, which maps the JDBC code to an internal code and a SQL Server name. It then
 * appends five fixed types and caches the list in m_tis. get_databases creates a
 * databases_jdbc_sql7 bound to this object on first use and reuses it afterwards.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.imp.jdbc.conn_jdbc;
import com.sap.sxe.db.imp.jdbc.jdbc_metadata;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;

/**
 * jdbc implementation of metadata.
 * 
 * 
 */
public class jdbc_sql7_metadata extends jdbc_metadata
{

   private static final String c_keyword_name_single_quote = "'";

   /**
    * The start and end separators wrap an identifier, so a name such as order is written [order].
    */
   private static final String c_keyword_name_separator_start = "[";

   private static final String c_keyword_name_separator_end = "]";

   /**
    * The trailing space separates the keyword from the count: "TOP " plus 10 gives "TOP 10".
    */
   private static final String c_keyword_limit_resultset = "TOP ";

   private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(jdbc_sql7_metadata.class);

   /**
    * create a new sqlserver7 metadata object.
    * 
    * @param connection database connection
    */
   public jdbc_sql7_metadata(conn_jdbc connection)
   {
      super(connection);
   }

   @Override
   public databases get_databases()
   {
      // Created on the first call only; later calls return the same object.
      if (m_databases == null)
      {
         m_databases = new com.sap.sxe.db.imp.jdbc.databases_jdbc_sql7(this);
      }

      return m_databases;
   }

   /**
    * gets type information from dbtype for jdbc sqlserver
    */
   @Override
   public type_infos get_type_info()
   {
      // The type list is built once and cached. m_tis is assigned only after the whole list is
      // read, so after an error a later call builds it again.
      if (m_tis == null)
      {
         type_infos tis = new type_infos();

         ResultSet rs = null;

         try
         {
            rs = m_connection.getConnection().getMetaData().getTypeInfo();

            if (rs != null)
            {
               while (rs.next())
               {
                  String type_name = rs.getString("TYPE_NAME");
                  short data_type = rs.getShort("DATA_TYPE");
                  // The constructor throws exc_database_error for a JDBC type code it does not
                  // map. The catch below also handles that exception, so it goes through
                  // db_reconnect like a driver error.
                  type_info ti = new jdbc_sql7_type_info(type_name, data_type);

                  if (m_location.beDebug())
                     m_location.debugT("Created Typeinfo:" + ti.toString() + " using database metadata type_name:"
                        + type_name + " and data_type:" + data_type);

                  tis.push(ti);
               }
               rs.close();

               // MSSQL Server uses FLOAT instead of DOUBLE
               type_info ti = new jdbc_sql7_type_info("FLOAT", java.sql.Types.FLOAT);
               // These fixed entries are added after the driver's rows, whatever the driver
               // reported. Each one goes through the same constructor mapping, for example FLOAT
               // gets code 6 and name FLOAT.
               tis.push(ti);

               // MSSQL Server uses NVARCHAR instead of VARCHAR
               ti = new jdbc_sql7_type_info("NVARCHAR", java.sql.Types.NVARCHAR);
               tis.push(ti);
               
               // add DATE
               ti = new jdbc_sql7_type_info("DATE", java.sql.Types.DATE);
               tis.push(ti);

               // add LONGVARBINARY
               ti = new jdbc_sql7_type_info("LONGVARBINARY", java.sql.Types.LONGVARBINARY);
               tis.push(ti);

               // add LONGNVARCHAR
               ti = new jdbc_sql7_type_info("LONGNVARCHAR", java.sql.Types.LONGNVARCHAR);
               tis.push(ti);
            }
            m_tis = tis;
         }
         catch (Exception e)
         {
            // Because the catch takes any Exception, a type-mapping failure also reaches
            // db_reconnect. Status 1 rebuilds the list from scratch, 0 closes the result set
            // before throwing, and any other status throws straight away.
            short status = m_connection.db_reconnect(e);
            if (1 == status) return get_type_info();

            try
            {
               if (0 == status)
               {
                  if (rs != null) rs.close();
               }
            }
            catch (Exception _e)
            {
            }

            throw new exc_database_error("Error in jdbc_sql7_metadata.get_type_info()!\n" + e);
         }
      }

      return m_tis;
   }

   /* (non-Javadoc)
    * @see com.sap.sxe.db.imp.jdbc.jdbc_metadata#get_keyword_name_separator_start()
    */
   @Override
   public String get_keyword_name_separator_start()
   {
      return c_keyword_name_separator_start;
   }

   /* (non-Javadoc)
    * @see com.sap.sxe.db.imp.jdbc.jdbc_metadata#get_keyword_name_separator_end()
    */
   @Override
   public String get_keyword_name_separator_end()
   {
      return c_keyword_name_separator_end;
   }

   /* (non-Javadoc)
    * @see com.sap.sxe.db.imp.jdbc.jdbc_metadata#get_keyword_limit_resultset(int)
    */
   @Override
   public String get_keyword_limit_resultset(int rows)
   {
      // A row count of zero or less gives an empty string, meaning no limit. For example, 5 gives
      // "TOP 5".
      return (rows > 0 ? c_keyword_limit_resultset + rows : "");
   }

   public String get_keyword_name_single_quote()
   {
      return c_keyword_name_single_quote;
   }
}
