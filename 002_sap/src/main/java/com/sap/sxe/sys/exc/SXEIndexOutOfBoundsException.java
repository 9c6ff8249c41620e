package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Subclass to be used for Index Out Of Bounds exceptions.
 * Creating an object causes its message to be logged with
 * application SXE and module " ".
 * 
 * @see Exception
 */
public final class SXEIndexOutOfBoundsException
	extends 
		IndexOutOfBoundsException 
	implements IsLogged {

	public SXEIndexOutOfBoundsException(ExceptionType type, String message) {
		// Logs under application "SXE", module " ".
		super(message);
		log_api.log_write_dump("SXE", " ", type, this);
	}
	
	public SXEIndexOutOfBoundsException(String message) {
		this(ExceptionTypes.ERROR, message);
	}

}
