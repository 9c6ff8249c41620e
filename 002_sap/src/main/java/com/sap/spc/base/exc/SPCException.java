/*
 * Checked exception that writes a dump entry under component "SPC" as soon as it is constructed.
 */
package com.sap.spc.base.exc;

import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.ExceptionType;
import com.sap.sxe.sys.exc.ExceptionTypes;

public class SPCException extends Exception {
  public SPCException(ExceptionType tp, String str) {
      super(str);
      // Runs at construction, so an instance is dumped even if never thrown; getClass() records
      // the subclass name.
      log_api.log_write_dump("SPC", getClass().getName(), tp, this);
  }

  public SPCException(String str) {
      // Severity defaults to ERROR.
      this(ExceptionTypes.ERROR, str);
  }
}
