package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Subclass to be used for array index out of bounds exceptions.
 * Creating an object causes it to be logged
 * with application "SXE", module " ".
 *
 * @see SXENullPointerException
 */
public final class SXEArrayIndexOutOfBoundsException
	extends
		ArrayIndexOutOfBoundsException implements IsLogged {

	public SXEArrayIndexOutOfBoundsException(ExceptionType type) {
		super();
		// Logged with no message, since super() leaves the message null.
		log_api.log_write_dump("SXE", " ", type, this);
	}

	public SXEArrayIndexOutOfBoundsException() {
		this(ExceptionTypes.ERROR);
	}
}
