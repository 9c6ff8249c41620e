package com.sap.sxe.sys.exc;

/**
 * Subclass to be used for cache inconsistency, e.g., if
 * two objects point to each other but are not in the same state,
 * see <code>SXEInconsistentDBException</code>
 */
public class SXEInconsistentException 
	extends SXEException {
	
	public SXEInconsistentException(String message) {
		// A message-only inconsistency is logged as WARNING, unlike most exceptions here, which
		// default to ERROR.
		super(ExceptionTypes.WARNING, message);
	}

	public SXEInconsistentException(ExceptionType type, String message) {
		super(type, message);
	}
}
