package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Subclass to be used for Illegal Argument exceptions. Creating an object
 * causes its message to be logged with application name SXE and module
 * " ".
 */
public final class SXEIllegalArgumentException
	extends 
		IllegalArgumentException implements IsLogged {

	public SXEIllegalArgumentException(ExceptionType type, String message, String application) {
		super(message);
		// Module is always " ". Only the application can be chosen.
		log_api.log_write_dump(application, " ", type, this);
	}
	
	public SXEIllegalArgumentException(ExceptionType type, String message) {
		this(type, message, "SXE");
	}

	public SXEIllegalArgumentException(String message, String application) {
		this(ExceptionTypes.ERROR, message, application);
	}

	public SXEIllegalArgumentException(String message) {
		this(ExceptionTypes.ERROR, message, "SXE");
	}

	public SXEIllegalArgumentException() {
		// A single space is the message when none is given.
		this(ExceptionTypes.ERROR, " ", "SXE");
	}
}
