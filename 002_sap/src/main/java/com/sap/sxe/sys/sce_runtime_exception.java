package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.LoggedRuntimeException;

/**
 * Abstract class that defines exception that occur dynamically during runtime
 * as a subclass of LoggedRuntimeException.
 *
 */
public abstract class sce_runtime_exception extends LoggedRuntimeException {

  /**
   * Creates a LoggedRuntimeException of this instance with the given
   * description message.
   *
   * @param message Reason or description of this exception
   */
  public sce_runtime_exception(String message) {
    // The unchecked SXE exceptions derive from this class.
    super( message);
  }

}
