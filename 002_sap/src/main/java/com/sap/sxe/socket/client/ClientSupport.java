package com.sap.sxe.socket.client;

import com.sap.sxe.socket.server.StringResponse;

import java.util.Vector;

/**
 * Base of all clients handed out by ClientFactory: keeps the session id given by the server,
 * notifies ClientLogListeners, and runs commands whose parameters are given as name/value pairs.
 */
public abstract class ClientSupport
{
	// session id from the last response header, sent with every request
	protected String id;

	private final Vector logListeners = new Vector();

	/**
	 * Sends a command with its encoded parameters and returns the body of the response.
	 */
	public abstract String communicate(String command, String parameters) throws ClientException;

	/**
	 * Runs a command.
	 *
	 * @param cmd command name, e.g. <i>Ping</i>
	 * @param params alternating parameter names and values
	 * @return the decoded response parameters
	 */
	public ServerResponse cmd(String cmd, String[] params) throws ClientException
	{
		StringBuffer sb = new StringBuffer();
		// A trailing name without a value is dropped: {"a", "1", "b"} sends "a=1".
		for (int i = 0; i + 1 < params.length; i += 2)
		{
			if (sb.length() > 0)
			{
				sb.append('&');
			}
			// Only the value is encoded. The name is appended as given.
			sb.append(params[i]).append('=');
			StringResponse.appendEncodedParameter(sb, params[i + 1]);
		}
		// A null body gives a response without parameters.
		return new ParaRequest(communicate(cmd, sb.toString()));
	}

	public void addLogListener(ClientLogListener listener)
	{
		// Duplicates are ignored, so each listener gets an event once.
		if (!logListeners.contains(listener))
		{
			logListeners.addElement(listener);
		}
	}

	protected void fireEvent(ClientLogEvent event)
	{
		// The loop runs over a snapshot, so listeners added during a callback first receive the
		// next event.
		Object[] listeners = logListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
		{
			ClientLogListener listener = (ClientLogListener) listeners[i];
			// Unknown types match no case and reach no callback.
			switch (event.getType())
			{
				case 1:
					listener.activated(event);
					break;
				case 2:
					listener.requestSent(event);
					break;
				case 3:
					listener.responseReceived(event);
					break;
				case 4:
					listener.closed(event);
					break;
				case 5:
					listener.exceptionThrown(event);
					break;
			}
		}
	}
}
