package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Subclass to be used for illegal state exceptions. Creating an object
 * causes its message to be logged with application "SXE" and module
 * " "
 * 
 */
public final class SXEIllegalStateException
	extends 
		IllegalStateException implements IsLogged {

	public SXEIllegalStateException(ExceptionType type, String message) {
		super(message);
		// Logged once at construction. Rethrowing the same object does not log it again.
		log_api.log_write_dump("SXE", " ", type, this);
	}

	public SXEIllegalStateException(String message) {
		this(ExceptionTypes.ERROR, message);
	}

	public SXEIllegalStateException(ExceptionType type) {
		// The message stays null.
		super();
		log_api.log_write_dump("SXE", " ", type, this);
	}

	public SXEIllegalStateException() {
		this(ExceptionTypes.ERROR);
	}	
}
