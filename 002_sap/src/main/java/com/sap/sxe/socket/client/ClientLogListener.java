package com.sap.sxe.socket.client;

/**
 * A listener may be notified of an activation without any server connection being made.
 */
public interface ClientLogListener
{
    /**
     * The ClientLogListener interface is used by applications to get notified at
     * certain ipc.client events.
     *
     */

    /**
     * Is notified when a client gets opened. This doesn't necessarily mean that
     * a connection to the server gets built up.
     *
     * @param e	The ClientLogEvent which contains the information about the client.
     */
	public void activated(ClientLogEvent e);

    /**
     * Is notified when a request is sent to the server
     *
     * @param e	The ClientLogEvent which contains the request that gets sent to the
     * 			server
     */
	public void requestSent(ClientLogEvent e);

    /**
     * Is notified when a response is received from the server
     *
     * @param e	The ClientLogEvent which contains the response received from the
     * 			server
     */
	public void responseReceived(ClientLogEvent e);

    /**
     * Is notified when a client gets closed
     *
     * @param e	The ClientLogEvent which contains the information about the client
     */
	public void closed(ClientLogEvent e);

    /**
     * Is notified when an exception occurs. This is the case when requests
     * or responses are not treated as usual, or when the connection to the server
     * fails.
     *
     * @param e	The ClientLogEvent which contains the information about the occurred
     * 			exception
     */
	public void exceptionThrown(ClientLogEvent e);
}
