package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

import java.io.IOException;

/**
 * Subclass to be used for I/O exceptions. Creating an object
 * causes its message to be logged with application SXE and module
 * " ".
 * 
 */
public final class SXEIOException
	extends 
		IOException implements IsLogged {

	public SXEIOException(ExceptionType type, String message) {
		super(message);
		log_api.log_write_dump("SXE", " ", type, this);
	}
	
	public SXEIOException(String message) {
		this(ExceptionTypes.ERROR, message);
	}

	/**
	 * Logs with a null message.
	 */
	public SXEIOException() {
		super();
		log_api.log_write_dump("SXE", " ", ExceptionTypes.ERROR, this);
	}
	
}
