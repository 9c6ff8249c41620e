package com.sap.sxe.util.err;

/**
 * 
 * This common interface for the different methods for sending parameters to
 * error management. All parameterlists that can be passed to error management
 * must be based on this interface.
 * 
 *
 */
public interface erri_error_params {

}
