package com.sap.sxe.sys.exc;

/**
 * If a Throwable implements this interface, it signals its ability
 * to log itself.
 */
public interface IsLogged {
}
