/*
 * Holds the metadata of one table: its name, type, ordinal, owning tables_rfc, columns and an
 * optional primary key. Read accessors return the stored values. The two primary key setters keep
 * the key object and its column array in step. Other structural changes, along with reading
 * indexes and foreign keys, throw exc_database_error that names the table.
 */
package com.sap.sxe.db.imp.rfc;

import com.sap.sxe.db.column;
import com.sap.sxe.db.columns;
import com.sap.sxe.db.foreign_key;
import com.sap.sxe.db.foreign_keys;
import com.sap.sxe.db.indexes;
import com.sap.sxe.db.primary_key;
import com.sap.sxe.db.table;
import com.sap.sxe.db.tables;
import com.sap.sxe.sys.exc.exc_database_error;
import com.sap.sxe.sys.exc.exc_not_found;

public class table_rfc implements table {
  /**
   * @uml.property  name="m_tables"
   * @uml.associationEnd  
   */
  protected tables_rfc m_tables;
  /**
   * @uml.property  name="m_name"
   */
  protected String     m_name;


  /**
   * @uml.property  name="m_columns"
   * @uml.associationEnd  
   */
  protected columns    m_columns;
  /**
   * @uml.property  name="m_indexes"
   * @uml.associationEnd  
   */
  protected indexes    m_indexes;
  /**
   * @uml.property  name="m_primary_key"
   * @uml.associationEnd  
   */
  protected primary_key m_primary_key;
  /**
   * @uml.property  name="m_foreign_keys"
   * @uml.associationEnd  
   */
  protected foreign_keys m_foreign_keys;
  /**
   * @uml.property  name="m_primary_keys"
   * @uml.associationEnd  
   */
  protected column[]    m_primary_keys;
  /**
   * @uml.property  name="m_ordinal"
   */
  protected int        m_ordinal;
  /**
   * @uml.property  name="m_type"
   */
  protected String     m_type = null;

  /**
   * A null primaryKey leaves both m_primary_key and m_primary_keys null. Otherwise the array is
   * taken from the key's get_columns().
   */
  protected table_rfc(String tablename, String type, int ordinal, tables_rfc tables, columns columns, primary_key primaryKey) {
    m_tables = tables;
    m_name = tablename;
    m_type = type;
    m_ordinal = ordinal;
    m_columns = columns;
    if (primaryKey  != null) {
      m_primary_key = primaryKey;
      m_primary_keys = primaryKey.get_columns();
    }
  }

  // table interface
  /**
   * @uml.property  name="m_tables"
   */
  public tables  get_tables() { return m_tables; }
  /**
   * @uml.property  name="m_columns"
   */
  public columns get_columns() { return m_columns; }
  /**
   * Always throws: the exception raised inside the try is caught and thrown again, wrapped as the
   * cause of a new exc_database_error.
   */
  public indexes get_indexes()
  {
      try {
          throw new exc_database_error("Error add columns: " + m_name);
      } catch (Exception ex) {
          throw new exc_database_error("Error add co,umns: " + m_name, ex);
      }
  }
  /**
   * Uses the same throw-and-wrap pattern as get_indexes, so callers never get a value back.
   */
  public foreign_keys get_foreign_keys()
  {
      try {
          throw new exc_database_error("Error get foreign keys: " + m_name);
      } catch (Exception ex) {
          throw new exc_database_error("Error get foreign keys: " + m_name, ex);
      }
  }
  public String get_name() { return m_name; }
  public primary_key get_primary_key() { return m_primary_key; }

  public column[] get_primary_keys() { return m_primary_keys; }
  public int    get_ordinal() { return m_ordinal; }
  public String get_type() { return m_type; }

  /**
   * Replaces both fields together. A null argument throws on get_columns() after m_primary_key is
   * already set to null.
   */
  public void set_primary_key(primary_key primaryKey) {
    m_primary_key = primaryKey;
    m_primary_keys = primaryKey.get_columns();
  }

  /**
   * Builds a key object with an empty name around the given columns, so get_primary_key() and
   * get_primary_keys() agree.
   */
  public void set_primary_keys(column[] columns) {
    m_primary_key = new primary_key("",columns);
    m_primary_keys = columns;
  }

  /**
   * Throws for every input, as do the other structural change methods below.
   */
  public void add_columns(column[] columns) throws exc_not_found {
      throw new exc_database_error("Error add columns: " + m_name);
  }

  public void rename_table(String name) throws exc_not_found {
      throw new exc_database_error("Error rename table: " + m_name);
  }

  public void drop_foreign_keys(foreign_key[] foreign_keys) {
      throw new exc_database_error("Error drop foreign keys: " + m_name);
  }

  public void add_foreign_keys(foreign_key[] foreign_keys) {
      throw new exc_database_error("Error add foreign keys: " + m_name);
  }

  public void drop_primary_key() {
      throw new exc_database_error("Error drop primary key: " + m_name);
  }

  public void add_primary_key(primary_key primaryKey) {
      // The message carries the key's name rather than the table name.
      throw new exc_database_error("Error add primary key: " + primaryKey.get_name());
  }
}
