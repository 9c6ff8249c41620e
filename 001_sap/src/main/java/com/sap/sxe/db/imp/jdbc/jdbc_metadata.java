/*
 * Serves database metadata for one conn_jdbc: the product name, the current catalog, a lazily
 * built list of type infos, and a databases_jdbc view built over this object. Reads of the product
 * name and the type infos lock on the connection object, and the type infos are cached in a
 * volatile field that is filled once under that lock. Failures go to the connection's
 * db_reconnect, where a status of 1 reruns the call. close drops the cached databases and type
 * infos so that later calls rebuild them, while the connection itself is kept.
 */
package com.sap.sxe.db.imp.jdbc;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.databases;
import com.sap.sxe.db.metadata;
import com.sap.sxe.db.type_info;
import com.sap.sxe.db.type_infos;
import com.sap.sxe.sys.exc.exc_database_error;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * jdbc metadata class. There is a single metadata instance for each database connection
 */
public class jdbc_metadata implements metadata
{
  private static final ILoggingHandle logging = LoggingServiceFactory.getLoggingHandle(jdbc_metadata.class.getName());

  /**
   * Set only by the second constructor; with the no-argument constructor it stays null, and every
   * method that reaches the database then fails.
   */
  protected conn_jdbc                 m_connection   = null;
  protected databases                 m_databases    = null;
  /**
   * volatile so that the unlocked null check in get_type_info sees a fully built list published by
   * another thread.
   */
  protected volatile type_infos       m_tis          = null;

  /**
   * Identifiers are wrapped in a double quote on both sides, so the keyword ORDER is written as
   * "ORDER".
   */
  private static final String         c_keyword_name_separator_start = "\"";
  private static final String         c_keyword_name_separator_end   = "\"";

  public jdbc_metadata()
  {

  }

  public jdbc_metadata(conn_jdbc connection)
  {
    m_connection = connection;
  }

  public conn_jdbc get_current_connection()
  {
    return m_connection;
  }

  @Override
  public databases get_databases()
  {
    // Built on the first call and reused until close clears it.
    if (m_databases == null)
    {
      m_databases = new databases_jdbc(this);
    }
    return m_databases;
  }

  public conn_jdbc get_db_access()
  {
    return m_connection;
  }

  @Override
  public String get_db_product_name()
  {
    DatabaseMetaData metadata = null;
    String database_product_name = null;
    // Locking the connection object keeps this metadata read from interleaving with other code
    // that locks the same object.
    synchronized (m_connection)
    {
      try
      {

        metadata = m_connection.getConnection().getMetaData();
        database_product_name = metadata.getDatabaseProductName();
      }
      catch (Exception ex)
      {
        short status = m_connection.db_reconnect(ex);
        if (1 == status)
        {
          // The recursive call runs while this thread still holds the monitor, which Java allows
          // because monitors are reentrant; it repeats for as long as db_reconnect returns 1.
          return get_db_product_name();
        }
        throw new exc_database_error("Error in jdbc_metadata.db_get_db_product_name()!\n" + ex);
      }
    }
    return database_product_name;
  

  }


  @Override
  public type_infos get_type_info()
  {
    // Double-checked: the unlocked test skips locking once m_tis is set, and the test inside the
    // lock stops a second thread from rebuilding a list the first has just published.
    if (m_tis == null)
    {
      DatabaseMetaData metadata = null;
      ResultSet rs = null;

      // Rows go into a local list that is published to m_tis only after the loop, so readers never
      // see a partial list.
      type_infos tis = new type_infos();

      synchronized (m_connection)
      {
        if (m_tis != null)
        {
          return m_tis;
        }
        try
        {
        metadata = m_connection.getConnection().getMetaData();
        rs = metadata.getTypeInfo();
        if (rs != null)
        {
          while (rs.next())
          {
            String type_name = rs.getString("TYPE_NAME");
            short data_type = rs.getShort("DATA_TYPE");
            // One entry per TYPE_NAME row; DATA_TYPE is the java.sql.Types code for that type.
            type_info ti = new jdbc_type_info(type_name, data_type);
            if (logging.beDebug())
            {
                  logging.debugT("Created Typeinfo:"+ti.toString()+" using database metadata type_name:" + type_name+ " and data_type:" + data_type);
            }
            tis.push(ti);
          }
          rs.close();
        }
        m_tis = tis;
        }catch (SQLException ex)
        {
          short status = m_connection.db_reconnect(ex);
          if (1 == status)
          {
            // m_tis is still null at this point, so the retry runs the whole read again.
            return get_type_info();
          }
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
          throw new exc_database_error("Error in jdbc_metadata.get_type_info()!\n" + ex);
        }
      }
    }
    return m_tis;

  }

  @Override
  public String get_current_catalog()
  {
    String current_catalog = null;
    try
    {
      current_catalog = m_connection.getConnection().getCatalog();
    }
    catch (Exception ex)
    {
      // Unlike the other methods, a status other than 1 is only logged here, and the method
      // returns null instead of throwing.
      short status = m_connection.db_reconnect(ex);
      if (1 == status)
      {
        return get_current_catalog();
      }
      logging.catching("get_current_catalog", ex);
    }
    return current_catalog;
  }

  @Override
  public String get_keyword_name_separator_start()
  {
    return c_keyword_name_separator_start;
  }

  @Override
  public String get_keyword_name_separator_end()
  {
    return c_keyword_name_separator_end;
  }

  @Override
  public String get_keyword_limit_resultset(int rows)
  {
    // No row-limit clause is produced, whatever value rows has.
    return "";
  }

  /**
   * Only the caches are dropped; m_connection stays set, so the next get_databases or
   * get_type_info call rebuilds from the same connection.
   */
  public void close()
  {
    m_databases = null;
    m_tis = null;
  }

  @Override
  public String get_keyword_ddl_separator_end()
  {
    return "";
  }

  @Override
  public String get_keyword_ddl_separator_start()
  {
    return "";
  }
}
