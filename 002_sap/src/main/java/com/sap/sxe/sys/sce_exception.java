package com.sap.sxe.sys;

import com.sap.sxe.sys.exc.LoggedException;

/**
 * Exception class used in SXE (super class).
 *
 * The class is abstract.
 */
public abstract class sce_exception extends LoggedException {

  /**
   * Constructor using a message.
   *
   * @param message Message of this exception
   */
  public sce_exception(String message) {
    // All checked SXE exceptions derive from this class and take just a message.
    super( message);
  }
  
 
}
