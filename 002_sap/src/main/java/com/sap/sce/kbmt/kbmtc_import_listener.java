package com.sap.sce.kbmt;

import com.sap.sxe.dbmt.imp.a_kb_data_key;

/**
 * operations for updates on import data
 */
public interface kbmtc_import_listener
{
  /**
   * Called by kbmtc_storage after an insert or update of a knowledge base has been written, inside
   * the caller's open transaction.
   */
  public void updated( a_kb_data_key key );
  /**
   * Called after a knowledge base has been deleted; the key still describes the removed knowledge
   * base.
   */
  public void deleted( a_kb_data_key key );
}
