/*
 * Checked exception for dataloader errors. All four constructors hand the message and cause
 * straight to Exception, so callers must catch or declare it.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.facade;

public class DataloaderErrorMessageException extends Exception
{
	private static final long serialVersionUID = -5214154039738423487L;

	public DataloaderErrorMessageException()
	{
		super();
	}

	public DataloaderErrorMessageException(final String message)
	{
		super(message);
	}

	public DataloaderErrorMessageException(final Throwable cause)
	{
		super(cause);
	}

	public DataloaderErrorMessageException(final String message, final Throwable cause)
	{
		super(message, cause);
	}
}
