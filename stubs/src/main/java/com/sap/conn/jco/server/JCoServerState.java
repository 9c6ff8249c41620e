// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): the states of a JCo server.
package com.sap.conn.jco.server;

public enum JCoServerState {
	STARTED, ALIVE, STOPPING, STOPPED
}
