package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Subclass to be used for unsupported flavor exceptions. Creating an object
 * causes it to be logged
 * with application "SXE" and module " ".
 * 
 * @see UnsupportedFlavorException
 */
public final class SXEUnsupportedFlavorException 
	extends 
		UnsupportedFlavorException 
	implements 
		IsLogged {

	public SXEUnsupportedFlavorException(ExceptionType type, DataFlavor df) {
		// Logged with the message built by UnsupportedFlavorException from df.
		super(df);
		log_api.log_write_dump("SXE", " ", type, this);
	}

	public SXEUnsupportedFlavorException(DataFlavor df) {
		// Defaults to ERROR like the other SXE exceptions.
		this(ExceptionTypes.ERROR, df);
	}

}
