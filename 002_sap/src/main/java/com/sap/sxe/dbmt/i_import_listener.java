package com.sap.sxe.dbmt;

import java.util.EventListener;

/** The interface for import listeners. It is implemented by
    any class which registers an interest in the actions carried out
    during the import process. */
public interface i_import_listener extends EventListener
{
  /** Implemented by listeners to receive notification of successful insert events */
  void row_inserted (c_import_event e);
  /** Implemented by listeners to receive notification of successful update events */
  void row_updated (c_import_event e);
  /** Implemented by listeners to receive notification of successful delete events */
  void row_deleted (c_import_event e);
}
