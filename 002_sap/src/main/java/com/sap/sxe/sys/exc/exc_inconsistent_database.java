package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * The database content does not match what the code expects.
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_inconsistent_database extends sce_runtime_exception {

	public exc_inconsistent_database(String message) {
		super(message);
	}

	public exc_inconsistent_database(String message, Throwable cause) {
		// The cause is attached separately because the superclass receives only the message.
		super(message);
		initCause(cause);
	}
}
