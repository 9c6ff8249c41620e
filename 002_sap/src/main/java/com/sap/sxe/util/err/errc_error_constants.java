/*
 * Six ascending error-level codes, from none at 0 to internal at 5.
 */
package com.sap.sxe.util.err;

/**
 * Error level constants used in error management.
 * 
 *
 */
public class errc_error_constants {

    //  Error level constants.
    public final int C_ERROR_LEVEL_NONE                    = 0;           //   0
    /**
     * These are final instance fields, not static, so reading them needs an instance, e.g. new
     * errc_error_constants().C_ERROR_LEVEL_INFORMATION gives 1.
     */
    public final int C_ERROR_LEVEL_INFORMATION              = 1;           //   1
    public final int C_ERROR_LEVEL_WARNING                  = 2;           //   2
    public final int C_ERROR_LEVEL_ERROR                    = 3;           //   3
    public final int C_ERROR_LEVEL_CRITICAL                 = 4;           //   4
    /**
     * At 5, internal is the highest value in this set.
     */
    public final int C_ERROR_LEVEL_INTERNAL                 = 5;           //   5
}
