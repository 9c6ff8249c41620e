package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

import java.util.NoSuchElementException;

/**
 * Subclass to be used for no such element exceptions. Creating an object
 * with a message causes the message to be logged with application "SXE"
 * and module " ".
 * 
 * @see NoSuchElementException
 */
public final class SXENoSuchElementException
	extends 
		NoSuchElementException
	implements 
		IsLogged {

	public SXENoSuchElementException(ExceptionType type, String message) {
		super(message);
		log_api.log_write_dump("SXE", " ", type, this);
	}
	
	public SXENoSuchElementException(String message) {
		this(ExceptionTypes.ERROR, message);
	}

	/**
	 * This constructor alone writes no log entry, unlike the message constructors.
	 */
	public SXENoSuchElementException() {
		// not logged
		super();
	}
}
