package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Subclass to be used for null pointer exceptions. Creating an object
 * causes its message to be logged with application SXE and module
 * " ".
 * 
 * @see NullPointerException
 */
public final class SXENullPointerException
	extends 
		NullPointerException
	implements 
		IsLogged {

	public SXENullPointerException(ExceptionType type, String message, String application) {
		super(message);
		// Module is always " ". The application defaults to "SXE" in the other overloads.
		log_api.log_write_dump(application, " ", type, this);
	}
	
	public SXENullPointerException(String message, String application) {
		this(ExceptionTypes.ERROR, message, application);
	}

	public SXENullPointerException(String message) {
		this(ExceptionTypes.ERROR, message, "SXE");
	}
	
	public SXENullPointerException(ExceptionType type, String message) {
		this(type, message, "SXE");
	}

	public SXENullPointerException(ExceptionType type) {
		// The default message is a single space, not null.
		this(type, " ", "SXE");
	}

	public SXENullPointerException() {
		this(ExceptionTypes.ERROR, " ", "SXE");
	}
}
