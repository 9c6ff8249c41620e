package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * Internal error: a state the code does not expect.
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_internal_error extends sce_runtime_exception {

	/**
	 * SAPTimestamp throws this for field values that form no valid date-time.
	 */
	public exc_internal_error(String message) {
		super(message);
	}

	public exc_internal_error(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}
}
