package com.sap.sxe.dbmt;

import com.sap.sxe.db.db;

import java.util.EventObject;

/** Manages the import events to be passed to import listeners. 
*
*/
public class c_import_event extends EventObject
{
  /** A type constant for row inserted events */
  public static final int ROW_INSERTED    = 0;
  /** A type constant for row updated events */
  public static final int ROW_UPDATED     = 1;
  /** A type constant for row deleted events */
  public static final int ROW_DELETED     = 2;

  /**
   * Holds one of ROW_INSERTED, ROW_UPDATED or ROW_DELETED, though the constructor does not check
   * the value.
   */
  private int             m_type;
  private String          m_tablename;
  private i_row           m_row;
  private db              m_db;

  /** Creates a new c_import_event.
      @param source The object on which the event occurred
      @param type The type of event, which can be one of row inserted, row updated 
      or row deleted 
      @param database The database being imported to
      @param tablename The name of the table (being affected) 
      @param row i_row instance representing the change that occurred */ 
  public c_import_event (Object source, int type, db database, String tablename, i_row row)
  {
    // EventObject's constructor rejects a null source with IllegalArgumentException, so every
    // event needs a source.
    super (source);
    m_tablename = tablename;
    m_db        = database;
    m_row       = row;
    m_type      = type;
  }

  /** Get type of event */
  public int get_type()
  {
    return m_type;
  }

  /** Get name of table being affected */
  public String get_tablename()
  {
    return m_tablename;
  }

  /** Return the row being affected */
  public i_row get_row()
  {
    return m_row;    
  }

  /** Return the database being imported to */
  public db get_db()
  {
    return m_db;    
  }
}
