// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): the context of one inbound call (connection attributes of the calling system, TID).
package com.sap.conn.jco.server;

import com.sap.conn.jco.JCoAttributes;

public class JCoServerContext extends JCoServerContextInfo {

	private final JCoAttributes attributes;

	JCoServerContext(String connectionId, String tid, String functionName, JCoAttributes attributes) {
		super(connectionId, tid, functionName);
		this.attributes = attributes;
	}

	public JCoAttributes getConnectionAttributes() {
		return attributes;
	}
}
