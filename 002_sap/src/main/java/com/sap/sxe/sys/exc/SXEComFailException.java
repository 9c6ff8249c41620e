package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Runtime exception whose creation causes its message to be logged
 * with application name "SXE" and module name "Com".
 * 
 * @see Exception
 */
public final class SXEComFailException 
	extends 
		RuntimeException implements IsLogged {

	public SXEComFailException(ExceptionType type, String message) {
		super(message);
		// Every instance is logged under application "SXE" and module "Com".
		log_api.log_write_dump("SXE", "Com", type, this);
	}

	public SXEComFailException(String message) {
		this(ExceptionTypes.ERROR, message);
	}
}
