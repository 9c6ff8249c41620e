package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

import java.text.ParseException;

/**
 * Subclass to be used for parse exceptions. Creating an object
 * causes its message to be logged with application name SXE and module
 * " ".
 */
public final class SXEParseException
	extends 
		ParseException 
	implements IsLogged {

	/**
	 * Package-private: only code in this package can create it.
	 */
	SXEParseException(ExceptionType type, String s, int errorOffset) {
		super(s, errorOffset);
		// errorOffset is stored by ParseException and is not part of the log call.
		log_api.log_write_dump("SXE", " ", type, this);
	}
	
	SXEParseException(String s, int errorOffset) {
		this(ExceptionTypes.ERROR, s, errorOffset);
	}
}
