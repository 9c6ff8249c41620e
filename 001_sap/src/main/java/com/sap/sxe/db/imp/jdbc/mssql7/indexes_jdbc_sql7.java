/*
 * Creates, drops and reads back the indexes of one table on SQL Server through JDBC, using the
 * table's connection, schema and quote strings. create_index and drop_index both name the database
 * index IX_<index>_<table>. create_index keys m_indexes by the plain index name. load_indexes
 * rebuilds m_indexes from DatabaseMetaData.getIndexInfo by grouping consecutive rows that share an
 * index name. create_index and drop_index set indexes_out_of_sync_with_db to true, and
 * load_indexes sets it to false. In every method a SQLException goes to db_reconnect: status 1
 * runs the whole method again, and any other status throws exc_database_error, closing the open
 * statement or result set first when the status is 0.
 */
package com.sap.sxe.db.imp.jdbc.mssql7;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.index_imp;
import com.sap.sxe.db.imp.jdbc.indexes_jdbc;
import com.sap.sxe.db.index;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * JDBC implementation of indexes.
 * 
 */
public class indexes_jdbc_sql7 extends indexes_jdbc
{

   private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(indexes_jdbc_sql7.class
      .getName());

   indexes_jdbc_sql7(table_jdbc_sql7 table)
   {
      super(table);
   }

   @Override
   public void create_index(index index)
   {
      Statement statement = null;

      try
      {
         String schema_name = m_table.get_tables().get_schema().get_name();
         // The statement ends in an empty pair of parentheses, and each column is inserted just
         // before the final ")". With quotes q and columns A and B, the tail becomes "(qAq)" and
         // then "(qAq,qBq)".
         StringBuffer create_index_statement = new StringBuffer("CREATE INDEX " + start_quotes + "IX_"
            + index.get_name() + "_" + m_table.get_name() + end_quotes + " ON " + start_quotes + schema_name
            + end_quotes + "." + start_quotes + m_table.get_name() + end_quotes + " ()");
         String[] columns = index.get_columns();
         for (int i = 0; i < columns.length; i++)
         {
            if (i > 0)
            {
               // Before every column after the first, a comma is inserted ahead of the closing
               // parenthesis, so the column inserted next lands after it.
               create_index_statement.insert(create_index_statement.length() - 1, ",");
            }
            String column = start_quotes + columns[i] + end_quotes;
            create_index_statement.insert(create_index_statement.length() - 1, column);
         }
         statement = m_table.get_db_access().getConnection().createStatement();
         statement.executeUpdate(create_index_statement.toString());
         statement.close();
         // This runs only after executeUpdate succeeds, so a failed CREATE leaves m_indexes
         // unchanged. The key is the plain index name, not the IX_ name used in the database.
         m_indexes.put(index.get_name(), index);
      }
      catch (SQLException e)
      {
         // Status 1 means run create_index again from the start. Any other status throws, and the
         // statement is closed first only when the status is 0.
         short status = m_table.get_db_access().db_reconnect(e);
         if (1 != status)
         {
            try
            {
               if (0 == status)
               {
                  if (statement != null) statement.close();
               }
            }
            catch (Exception _e)
            {
            }

            throw new exc_database_error("Error in indexes_jdbc_sql7.create_index()!\n" + e);
         }
         // The retry is a recursive call, so a successful retry also sets the out-of-sync flag
         // inside that call.
         create_index(index);
      }

      indexes_out_of_sync_with_db = true;
   }

   @Override
   protected void load_indexes()
   {
      ResultSet rs = null;
      try
      {

         String sysType = m_table.get_db_access().getConnection().getMetaData()
            .getDatabaseProductName();
         // For the product name "Microsoft SQL Server 2", null is passed as the schema pattern, so
         // indexes are looked up by catalog and table name alone. For every other product name the
         // table's schema name is passed as well.
         if ("Microsoft SQL Server 2".equals(sysType))
         {

            rs = m_table.get_db_access().getConnection().getMetaData().getIndexInfo(m_table.get_db_access().getConnection().getCatalog(), null,
               m_table.get_name(), false, false);
         }
         else
         {

            rs = m_table.get_db_access().getConnection().getMetaData().getIndexInfo(m_table.get_db_access().getConnection().getCatalog(),
               m_table.get_tables().get_schema().get_name(), m_table.get_name(), false, false);
         }

         String name = "";
         String _name = "";
         boolean isUnique = false;

         Vector vec = new Vector();

         if (rs != null)
         {
            // This first call moves onto the first row without reading it. The loop's own next()
            // then starts reading from the second row.
            rs.next();
            while (rs.next())
            {
               // Rows are grouped by INDEX_NAME. For rows (IX1,a), (IX1,b), (IX2,c), the IX2 row
               // stores IX1 with columns [a,b] and starts a new list [c].
               name = rs.getString("INDEX_NAME");
               // check if its a new Index
               if (!name.equals(_name) && !_name.equals(""))
               {
                  String cols[] = new String[vec.size()];
                  for (int i = 0; i < vec.size(); i++)
                  {
                     cols[i] = vec.elementAt(i).toString();
                  }
                  // Uniqueness comes from the last row read for the finished index. The current
                  // row then starts the next group.
                  index_imp idx = new index_imp(_name, cols, isUnique);
                  m_indexes.put(_name, idx);
                  vec.removeAllElements();

                  // store the first value of the new index
                  String ii_name = rs.getString("COLUMN_NAME");
                  vec.addElement(ii_name);
                  _name = name;

                  // In JDBC index info, NON_UNIQUE equal to 0 means the index is unique.
                  if (rs.getInt("NON_UNIQUE") == 0)
                     isUnique = true;
                  else
                     isUnique = false;

               }
               else
               {
                  // its the same index so just add column name
                  String line = rs.getString("COLUMN_NAME");
                  vec.addElement(line);
                  _name = name;

                  if (rs.getInt("NON_UNIQUE") == 0)
                     isUnique = true;
                  else
                     isUnique = false;
               }

            }
            rs.close();

            String cols[] = new String[vec.size()];
            for (int i = 0; i < vec.size(); i++)
            {
               cols[i] = vec.elementAt(i).toString();
            }
            // After the loop, the group still being collected is stored under the last row's name.
            // It is skipped when no column was collected, so a result with no rows adds nothing.
            index_imp idx = new index_imp(name, cols, isUnique);
            if (vec.size() > 0) m_indexes.put(name, idx);
         }
      }
      catch (SQLException e)
      {
         short status = m_table.get_db_access().db_reconnect(e);
         if (1 != status)
         {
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

            throw new exc_database_error("Error in indexes_jdbc_sql7.load_indexes()!\n" + e);
         }
         load_indexes();
      }

      // This is reached only when no exception was thrown, or when a retry returned normally.
      indexes_out_of_sync_with_db = false;
   }

   @Override
   public void drop_index(String index)
   {
      String schema_name = m_table.get_tables().get_schema().get_name();
      String table = m_table.get_name();

      // This uses the three-part form schema.table.index, with each part quoted; the index is named
      // IX_<index>_<table> as in create_index.
      String sql = "DROP INDEX " + start_quotes + schema_name + end_quotes + "." + start_quotes + table + end_quotes
         + "." + start_quotes + "IX_" + index + "_" + table + end_quotes;
      // Declared outside the try so the catch can close the statement when db_reconnect returns 0.
      Statement statement = null;
      try
      {
         statement = m_table.get_db_access().getConnection().createStatement();
         statement.executeUpdate(sql);
         statement.close();
      }
      catch (SQLException e)
      {
         // The status is handled the same way as in create_index: 1 retries the drop, 0 closes the
         // statement and throws, and any other value just throws.
         short status = m_table.get_db_access().db_reconnect(e);
         if (1 != status)
         {
            try
            {
               if (0 == status)
               {
                  if (statement != null) statement.close();
               }
            }
            catch (Exception _e)
            {
            }

            throw new exc_database_error("Error in indexes_jdbc_sql7.drop_index()!\n" + e);
         }
         drop_index(index);
      }

      indexes_out_of_sync_with_db = true;
   }
}
