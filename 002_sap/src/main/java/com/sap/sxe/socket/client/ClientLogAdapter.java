package com.sap.sxe.socket.client;

/**
 * An empty implementation of the ClientLogListener interface.
 * Subclasses override the desired methods.
 */
public class ClientLogAdapter implements ClientLogListener
{
	public void activated(ClientLogEvent e)
	{
	}
	public void requestSent(ClientLogEvent e)
	{
	}
	public void responseReceived(ClientLogEvent e)
	{
	}
	public void closed(ClientLogEvent e)
	{
	}
	public void exceptionThrown(ClientLogEvent e)
	{
	}
}
