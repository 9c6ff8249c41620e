package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * The called operation is not implemented by this implementation.
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_unimplemented extends sce_runtime_exception {

	/**
	 * Takes only a message; there is no constructor taking a cause.
	 */
	public exc_unimplemented(String message) {
		super(message);
	}
}
