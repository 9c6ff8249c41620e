package com.sap.sxe.sys;

/**
 * Interface of a boolean functor.
 *
 */
public interface boolean_unary_functor {

  /**
   * Returns the result (true/false) of the functor for the given object.
   *
   * @param to_exec  Object to be executed.
   * @return Result of the determination of the given Object.
   */
  public abstract boolean execute( java.lang.Object to_exec);

}
