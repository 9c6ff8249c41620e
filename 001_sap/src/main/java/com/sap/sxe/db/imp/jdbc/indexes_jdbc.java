/*
 * Loads the indexes of the table in m_table from JDBC getIndexInfo into the inherited m_indexes
 * map, keyed by index name, and then marks the cached indexes as in sync with the database.
 * Consecutive rows with the same INDEX_NAME become one index_imp, holding its column names in row
 * order and a unique flag taken from NON_UNIQUE. SQL errors go to the connection's db_reconnect,
 * where a status of 1 repeats the load; other exceptions are only logged. new_index builds an
 * index_imp without adding it to m_indexes.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.imp.abstract_indexes;
import com.sap.sxe.db.imp.index_imp;
import com.sap.sxe.db.index;
import com.sap.sxe.db.table;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * jdbc implementation of the database indexes
 */
public class indexes_jdbc extends abstract_indexes
{
  private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(indexes_jdbc.class.getName());
  protected table_jdbc m_table;
  /**
   * Identifier quote strings, read from the connection's metadata when the object is built.
   */
  protected String     start_quotes;
  protected String     end_quotes;

  /**
   * Leaves m_table null, so get_table returns null and load_indexes cannot work until a table has
   * been set.
   */
  protected indexes_jdbc()
  {
  }

  protected indexes_jdbc(table_jdbc table)
  {
    m_table = table;
    start_quotes = m_table.get_db_access().db_get_meta_data().get_keyword_name_separator_start();
    end_quotes = m_table.get_db_access().db_get_meta_data().get_keyword_name_separator_end();
  }

  public table get_table()
  {
    return m_table;
  }

  @Override
  protected void load_indexes()
  {
    ResultSet rs = null;
    try
    {
      // The first false asks for all indexes, not only unique ones; the second asks the driver for
      // exact rather than approximate data.
      rs = m_table.get_db_access().getConnection().getMetaData().getIndexInfo(
        m_table.get_db_access().getConnection().getCatalog(), m_table.get_tables().get_schema().get_name(),
        m_table.get_name(), false, false);

      // The empty index_name means that no index group has been started yet.
      String name = "";
      String index_name = "";
      boolean unique = false;
      Vector vec = new Vector();

      if (rs != null)
      {
        while (rs.next())
        {
          // Statistic rows describe the table rather than an index, so they are skipped before
          // their name is read.
          if (rs.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic) continue;
          name = rs.getString("INDEX_NAME");
          // A change of name closes the previous index. Example: rows (IX1,A), (IX1,B), (IX2,C)
          // store IX1 with columns A and B when the IX2 row arrives, and the block below then
          // starts the new group with C.
          if (!name.equals(index_name) && index_name.equals("") == false)
          {
            String[] colnames = new String[vec.size()];
            for (int i = 0; i < vec.size(); i++)
            {
              colnames[i] = vec.elementAt(i).toString();
            }
            index_imp idx = new index_imp(index_name, colnames, unique);
            m_indexes.put(index_name, idx);
            vec.removeAllElements();
            index_name = name;
            if (rs.getInt("NON_UNIQUE") == 0)
            {
              unique = true;
            }
            else
            {
              unique = false;
            }

          }

          // True on the first row, on every row of the current index, and on the row that just
          // closed a group, so every non-statistic row adds its column exactly once.
          if (name.equals(index_name) || index_name.equals("") == true)
          {
            // Column order follows the row order, which JDBC sorts by ORDINAL_POSITION within an
            // index.
            vec.addElement(rs.getString("COLUMN_NAME"));
            index_name = name;
            if (rs.getInt("NON_UNIQUE") == 0)
            {
              // A NON_UNIQUE of 0 means the index forbids duplicates; the flag that is stored
              // comes from the last row of the group.
              unique = true;
            }
            else
            {
              unique = false;
            }
          }
        }
        rs.close();
        // The last group is stored under name, which equals index_name here; if no index rows came
        // back, vec is empty and nothing is stored.
        if (vec.size() > 0)
        {
          String[] colnames = new String[vec.size()];
          for (int i = 0; i < vec.size(); i++)
          {
            colnames[i] = vec.elementAt(i).toString();
          }
          index_imp idx = new index_imp(name, colnames, unique);
          m_indexes.put(name, idx);
        }
      }
    }
    catch (SQLException e)
    {
      // On status 1 the load runs again; on status 0 the result set is also closed before
      // exc_database_error is thrown.
      short status = m_table.get_db_access().db_reconnect(e);
      if (1 != status)
      {
        try
        {
          if (0 == status && rs != null)
          {
            rs.close();
          }
        }
        catch (Exception ee)
        {
        }
        throw new exc_database_error("Error in index_jdbc!\n" + e);
      }
      else
      {
        load_indexes();
      }

    }
    catch (Exception ex)
    {
      // Any non-SQL failure, such as a null INDEX_NAME reaching equals, is only logged, and the
      // indexes stored so far remain.
      logging.catching("load_indexes", ex);
    }

    // This line runs after a success or after a logged non-SQL failure, so both leave the cache
    // marked in sync; an exc_database_error thrown above skips it.
    indexes_out_of_sync_with_db = false;

  }

  @Override
  public index new_index(String name)
  {
    // The new index_imp is detached: this method does not put it into m_indexes.
    index rtn = new index_imp(name);
    return rtn;
  }

  @Override
  public void create_index(index index)
  {

  }

  @Override
  public void drop_index(String name)
  {

  }
}
