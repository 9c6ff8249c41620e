package com.sap.sxe.sys.exc;

/**
 * Subclass to be used for database inconsistencies, e.g., if
 * two objects point to each other but are not in the same state
 * 
 */
public final class SXEInconsistentDBException 
	extends SXEInconsistentException {

	public SXEInconsistentDBException(String message) {
		// Defaults to WARNING via SXEInconsistentException, not ERROR.
		super(message);
	}
	
	public SXEInconsistentDBException(ExceptionType type, String message) {
		super(type, message);
	}
}
