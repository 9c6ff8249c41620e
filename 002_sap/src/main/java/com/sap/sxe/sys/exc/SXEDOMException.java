package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

import org.w3c.dom.DOMException;

/**
 * Subclass to be used for DOM exceptions. Creating an object
 * causes its message to be logged
 * with application "SXE" and module "DOM".
 * 
 */
public final class SXEDOMException 
	extends 
		DOMException implements IsLogged {
	
	public SXEDOMException(ExceptionType type, short code, String message) {
		// code is the DOMException code, for example a value from DOMException's constants. It is
		// independent of type.
		super(code, message);
		log_api.log_write_dump("SXE", "DOM", type, this);
	}

	public SXEDOMException(short code, String message) {
		this(ExceptionTypes.ERROR, code, message);
	}
}
