package com.sap.sxe.socket.client;

import java.util.EventObject;

/**
 * Event passed to a ClientLogListener. The type selects the callback: 1 activated, 2 request sent,
 * 3 response received, 4 closed, 5 exception thrown. Message and exception may be null.
 */
public class ClientLogEvent extends EventObject
{
	private final int type;
	private final String message;
	private final ClientException exception;

	/**
	 * The type should be 1 to 5. fireEvent delivers any other type to no listener.
	 */
	public ClientLogEvent(ClientSupport source, int type, String message, ClientException exception)
	{
		super(source);
		this.type = type;
		this.message = message;
		this.exception = exception;
	}

	public int getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}

	/**
	 * The declared type is Exception, although the field always holds a ClientException or null.
	 */
	public Exception getException()
	{
		return exception;
	}
}
