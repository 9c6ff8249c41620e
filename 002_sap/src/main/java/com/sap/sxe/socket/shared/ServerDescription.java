package com.sap.sxe.socket.shared;

/**
 * A server registered at a dispatcher, as listed by ShowRegisteredServers.
 */
public class ServerDescription
{
	public final String host;
	/**
	 * Kept as the listed text and never parsed as a number.
	 */
	public final String port;
	public final String rfcProgramId;

	public ServerDescription(String host, String port, String rfcProgramId)
	{
		this.host = host;
		this.port = port;
		this.rfcProgramId = rfcProgramId;
	}
}
