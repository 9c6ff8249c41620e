package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * A looked up object (table, column, entry) does not exist.
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_not_found extends sce_runtime_exception {

	/**
	 * Takes only a message, which should name the missing object.
	 */
	public exc_not_found(String message) {
		super(message);
	}
}
