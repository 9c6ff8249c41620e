package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

import java.io.InvalidClassException;

/**
 * Subclass to be used for invalid class exceptions. Creating an object
 * causes its message to be logged
 * with application "SXE" and module " ".
 * 
 * @see InvalidClassException
 */
public final class SXEInvalidClassException
	extends 
		InvalidClassException
	implements 
		IsLogged {

	public SXEInvalidClassException(ExceptionType type, String message) {
		super(message);
		log_api.log_write_dump("SXE", " ", type, this);
	}
	
	public SXEInvalidClassException(String message) {
		this(ExceptionTypes.ERROR, message);
	}

	public SXEInvalidClassException(ExceptionType type, InvalidClassException e) {
		// Only the message of e is kept. e is not chained, and classname stays null.
		super(e.getMessage());
		log_api.log_write_dump("SXE", " ", type, this);
	}

	public SXEInvalidClassException(InvalidClassException e) {
		// e's own logging is not checked: this instance is always logged even if e is an IsLogged
		// instance.
		this(ExceptionTypes.ERROR, e);
	}

}
