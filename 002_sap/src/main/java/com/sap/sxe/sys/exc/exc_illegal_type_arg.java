package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * An argument of a type or value that the called method cannot handle.
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_illegal_type_arg extends sce_runtime_exception {

	/**
	 * Takes only a message; there is no constructor taking a cause.
	 */
	public exc_illegal_type_arg(String message) {
		super(message);
	}
}
