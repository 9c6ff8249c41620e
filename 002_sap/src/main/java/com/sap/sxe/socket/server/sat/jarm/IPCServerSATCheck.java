package com.sap.sxe.socket.server.sat.jarm;

import com.sap.util.monitor.jarm.sat.ISatCheck;

public class IPCServerSATCheck implements ISatCheck {
	/**
	 * Both checks always return true, so every request is traced.
	 */
	public boolean isTraceOn(String userName, String reqName)
	{
		// SAT Request checking not supported
		return true;
	}

	/**
	 * Duration and output size are ignored; this variant also always returns true.
	 */
	public boolean isTraceOn( 
			String userName,
			String reqName, 
			long duration,
			int outData)
	{
		// Response checking not supported
		return true;
	}
}
