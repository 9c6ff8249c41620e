package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * Error reported by a database access (SQL, file or RFC back end).
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_database_error extends sce_runtime_exception {

	public exc_database_error(String message) {
		super(message);
	}

	public exc_database_error(Throwable cause) {
		// The message is the cause's toString, or null when no cause is given.
		super(cause == null ? null : cause.toString());
		initCause(cause);
	}

	public exc_database_error(String message, Throwable cause) {
		// The cause is attached separately because the superclass receives only the message.
		super(message);
		initCause(cause);
	}
}
