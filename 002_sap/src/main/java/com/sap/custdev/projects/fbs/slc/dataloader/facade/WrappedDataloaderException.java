package com.sap.custdev.projects.fbs.slc.dataloader.facade;

/**
 * Checked exception for failures while the dataloader prepares its files; the cause tells why.
 */
public class WrappedDataloaderException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * For failures without a cause, such as a dataloaderInfo.xml that reads back differently.
	 */
	public WrappedDataloaderException(final String message)
	{
		super(message);
	}

	public WrappedDataloaderException(final Throwable cause)
	{
		super(cause);
	}
}
