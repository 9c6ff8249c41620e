package com.sap.sxe.sys.wrapper;

import java.io.Serializable;

//*************************************************
public interface SAPBinaryPredicate extends Serializable
//*************************************************
{

  /**
   *
   * @param p0
   * @param p1
   */
  public boolean execute(Object p0, Object p1);
}  // End of class SAPBinaryPredicate
