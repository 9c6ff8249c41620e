// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): told when a server changes state.
package com.sap.conn.jco.server;

public interface JCoServerStateChangedListener {

	void serverStateChangeOccurred(JCoServer server, JCoServerState oldState, JCoServerState newState);
}
