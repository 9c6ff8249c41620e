/*
 * Callback receiving an exception with its source object and a message.
 */
package com.sap.sxe.socket.client;

public interface ExceptionHandler
{
	public void handleException(Object source, String message, Exception ex);
}
