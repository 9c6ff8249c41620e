/*
 * Reads the foreign keys that the table in m_table imports, using JDBC DatabaseMetaData, and
 * caches them in the inherited m_foreign_keys map keyed by constraint name. The table constructor
 * calls load_foreign_keys only when no map exists yet. Loading walks the getImportedKeys rows and
 * collects consecutive rows with the same FK_NAME into one foreign_key, whose column pairs match
 * each referencing column to the column it references. Columns are found through the same tables
 * collection that owns m_table. SQL errors go to the connection's db_reconnect, and a status of 1
 * repeats the whole load.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.column;
import com.sap.sxe.db.column_pair;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.imp.abstract_foreign_keys;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * jdbc implementation of the database foreign keys
 */
public class foreign_keys_jdbc extends abstract_foreign_keys
{
  private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(foreign_keys_jdbc.class.getName());
  /**
   * Table whose imported keys are loaded; its connection, schema and sibling tables are all
   * reached through it.
   */
  protected table_jdbc m_table;

  /**
   * Leaves m_table null, so load_foreign_keys cannot work until a table has been set.
   */
  protected foreign_keys_jdbc()
  {
  }

  protected foreign_keys_jdbc(table_jdbc table)
  {
    m_table = table;
    // m_foreign_keys comes from the superclass; a map that already exists is kept and nothing is
    // read from the database.
    if (m_foreign_keys == null)
      load_foreign_keys();
  }

  @Override
  protected void load_foreign_keys()
  {
    ResultSet rs = null;

    try
    {
      // The catalog comes from the live connection and the schema from the owning tables
      // collection, so the query covers only this table's imported keys.
      rs = m_table.get_db_access().getConnection().getMetaData().getImportedKeys(m_table.get_db_access()
        .getConnection().getCatalog(), m_table.get_tables().get_schema().get_name(), m_table.get_name());
      // A fresh map replaces any earlier one, so a load retried after a reconnect starts empty
      // instead of adding to a partial result.
      m_foreign_keys = new Hashtable<String, foreign_key>();

      String fk_name = null;
      String pk_table = null;
      String fk_table = null;
      column column_pk = null;
      column column_fk = null;
      columns columns_pk = null;
      columns columns_fk = null;
      Vector column_pairs_tmp = null;
      column_pair[] column_pairs = null;

      if (rs != null)
      {
        while (rs.next())
        {
          String fk_name_tmp = rs.getString("FK_NAME");
          // A new group starts on the first row or when FK_NAME changes, compared
          // case-insensitively. Example: rows FK_A, FK_A, FK_B give FK_A two pairs, and FK_A is
          // stored when the FK_B row arrives. A name that shows up again after another name starts
          // a new group, and its put replaces the earlier entry.
          if (fk_name == null || !fk_name.equalsIgnoreCase(fk_name_tmp))
          {
            // The finished group is stored before the new key's values overwrite pk_table,
            // fk_table and the column lists.
            if (fk_name != null)
            {
              column_pairs = new column_pair[column_pairs_tmp.size()];
              for (int i = 0; i < column_pairs_tmp.size(); i++)
                column_pairs[i] = (column_pair) column_pairs_tmp.elementAt(i);

              foreign_key fk = new foreign_key(fk_name, pk_table, fk_table, column_pairs);
              m_foreign_keys.put(fk_name, fk);
            }
            fk_name = rs.getString("FK_NAME");
            pk_table = rs.getString("PKTABLE_NAME");
            fk_table = rs.getString("FKTABLE_NAME");
            // Column lists are looked up once per key and reused for every row of that key.
            columns_pk = ((m_table.get_tables()).get_table(pk_table)).get_columns();
            columns_fk = ((m_table.get_tables()).get_table(fk_table)).get_columns();
            column_pairs_tmp = new Vector();
          }

          column_pk = columns_pk.get_column(rs.getString("PKCOLUMN_NAME"));
          column_fk = columns_fk.get_column(rs.getString("FKCOLUMN_NAME"));
          // Each pair holds the referencing column first and the referenced column second.
          column_pair column_pair = new column_pair(column_fk, column_pk);

          column_pairs_tmp.addElement(column_pair);
        }

        // The last group has no name change after it, so it is stored here; with no rows, fk_name
        // is still null and the map stays empty.
        if (fk_name != null)
        {
          column_pairs = new column_pair[column_pairs_tmp.size()];
          for (int i = 0; i < column_pairs_tmp.size(); i++)
            column_pairs[i] = (column_pair) column_pairs_tmp.elementAt(i);

          foreign_key fk = new foreign_key(fk_name, pk_table, fk_table, column_pairs);
          m_foreign_keys.put(fk_name, fk);
        }

        rs.close();
      }
    }
    catch (SQLException e)
    {
      // On status 1 the load runs again. On status 0 the result set is closed before the error is
      // thrown. Any other status throws without closing it.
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
        logging.throwing("Error in foreign_keys_jdbc.get_type_info()!\n", e);
        throw new exc_database_error("Error in foreign_keys_jdbc.load_foreign_keys()!\n" + e);
      }
      else
      // Retry
      {
        // The retry rebuilds m_foreign_keys from scratch and recurses for as long as db_reconnect
        // keeps returning 1.
        load_foreign_keys();
      }
    }
  }
}
