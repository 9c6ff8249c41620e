/*
 * Keeps the state of each tRFC transaction ID for a JCo server so that a unit already committed is
 * not run twice. The expected order per TID is checkTID, then commit or rollback, and finally
 * confirmTID. All state lives in one concurrent map from TID to TIDState. checkTID does its lookup
 * and first insert under its own lock, while the other three methods write the map directly.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.utils;

import com.sap.conn.jco.server.JCoServerContext;
import com.sap.conn.jco.server.JCoServerTIDHandler;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataloaderJCoServerTIDHandler implements JCoServerTIDHandler {

  private static final ILoggingHandle LOCATION = LoggingServiceFactory
      .getLoggingHandle(DataloaderJCoServerTIDHandler.class);

  private final Map<String, TIDState> availableTIDs = new ConcurrentHashMap<String, TIDState>();

  private final Object syncAccessToMap = new Object();

  @Override
  public boolean checkTID(final JCoServerContext serverCtx, final String tid) {
    boolean tidIsValid = false;

    LOCATION.debugT("checkTID for tid " + tid + " called");

    TIDState state;

    synchronized (syncAccessToMap) {

      state = availableTIDs.get(tid);

      if (state == null) {
        availableTIDs.put(tid, TIDState.CREATED);
        tidIsValid = true;
      }

    }

    // A known TID is accepted again while it is CREATED or ROLLED_BACK, so a retried or
    // rolled-back unit can run once more; only COMMITTED yields false.
    if (!tidIsValid && (state == TIDState.CREATED || state == TIDState.ROLLED_BACK)) {
      tidIsValid = true;
    }

    return tidIsValid;
  }

  @Override
  public void commit(final JCoServerContext serverCtx, final String tid) {
    LOCATION.debugT("commit for tid " + tid + " called");
    availableTIDs.put(tid, TIDState.COMMITTED);
  }

  @Override
  public void rollback(final JCoServerContext serverCtx, final String tid) {
    LOCATION.debugT("rollback for tid " + tid + " called");
    availableTIDs.put(tid, TIDState.ROLLED_BACK);
  }

  @Override
  public void confirmTID(final JCoServerContext serverCtx, final String tid){
    LOCATION.debugT("confirmTID for tid " + tid + " called");
    // Once the entry is removed, a later checkTID with the same TID treats it as new.
    availableTIDs.remove(tid);
  }

  private enum TIDState {
    CREATED, COMMITTED, ROLLED_BACK
  }

}
