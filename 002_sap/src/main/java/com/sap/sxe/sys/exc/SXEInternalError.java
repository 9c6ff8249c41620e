package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Subclass to be used for internal errors. Creating an object
 * causes its message to be logged with application "SXE" and module
 * " ".
 * 
 */
public final class SXEInternalError 
	extends 
	   InternalError implements IsLogged {

	public SXEInternalError(ExceptionType type, String message) {
		// An Error subclass; it is logged when created, whether or not it is ever thrown.
		super(message);
		log_api.log_write_dump("SXE", " ", type, this);
	}
	
	public SXEInternalError(String message) {
		this(ExceptionTypes.ERROR, message);
	}

	public SXEInternalError(ExceptionType type) {
		super();
		// Logged with a null message.
		log_api.log_write_dump("SXE", " ", type, this);
	}

	public SXEInternalError() {
		this(ExceptionTypes.ERROR);
	}

}
