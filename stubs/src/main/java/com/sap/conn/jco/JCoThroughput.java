// Stand-in for the maker's JCo connector (com.sap.conn.jco): counts the calls and bytes a JCo
// server has received.
package com.sap.conn.jco;

public class JCoThroughput {

	/**
	 * Only received bytes are counted here; JCo counts calls too.
	 */
	private long receivedBytes;

	JCoThroughput() {
	}

	public synchronized long getNumReceivedBytes() {
		return receivedBytes;
	}

	/** Called by the stand-in server for each inbound call. */
	public synchronized void addReceived(long bytes) {
		receivedBytes += bytes;
	}
}
