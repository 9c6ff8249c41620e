package com.sap.sxe.sys.exc;

import com.sap.sxe.sys.sce_runtime_exception;

/**
 * Access to a database object or connection failed or is not allowed.
 * Unchecked; like every sce_runtime_exception it is logged when created.
 */
public class exc_access_error extends sce_runtime_exception {

	/**
	 * Thrown by language.find_language_for_id2 for an unknown or null id.
	 */
	public exc_access_error(String message) {
		super(message);
	}
}
