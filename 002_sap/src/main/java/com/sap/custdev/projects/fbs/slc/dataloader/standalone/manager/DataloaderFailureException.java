package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

/**
 * A dataloader job failed; the cause tells why.
 */
public class DataloaderFailureException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * The message is the cause's toString, as Exception(Throwable) sets it.
	 */
	public DataloaderFailureException(final Throwable cause)
	{
		super(cause);
	}
}
