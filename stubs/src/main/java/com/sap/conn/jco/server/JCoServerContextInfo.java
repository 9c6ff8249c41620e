// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): information about an inbound call, handed to the error and exception listeners.
package com.sap.conn.jco.server;

public class JCoServerContextInfo {

	final String connectionId;
	final String tid;
	final String functionName;

	JCoServerContextInfo(String connectionId, String tid, String functionName) {
		this.connectionId = connectionId;
		this.tid = tid;
		this.functionName = functionName;
	}
}
