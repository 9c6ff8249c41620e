package com.sap.sxe.dbmt;

import com.sap.sxe.log.log_api;

/** Callback receiver for import events. 
*/
public class c_import_monitor implements i_import_listener
{
  /** Called to notify of insert events 
      @param e The import event */
  public void row_inserted (c_import_event e)
  {
    // Throws NullPointerException if the event carries no row; the same holds for updates and
    // deletes.
    log_api.log_get_output_stream().println ("Row inserted: " + e.get_row().toString());
  }

  /** Called to notify of update events 
      @param e The import event */
  public void row_updated (c_import_event e)
  {
    log_api.log_get_output_stream().println ("Row updated: " + e.get_row().toString());
  }

  /** Called to notify of delete events 
      @param e The import event */
  public void row_deleted (c_import_event e)
  {
    log_api.log_get_output_stream().println ("Row deleted: " + e.get_row().toString());
  }
}
