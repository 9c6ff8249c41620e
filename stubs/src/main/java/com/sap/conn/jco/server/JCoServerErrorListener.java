// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): told when a handler throws an Error.
package com.sap.conn.jco.server;

public interface JCoServerErrorListener {

	void serverErrorOccurred(JCoServer server, String connectionId, JCoServerContextInfo serverContextInfo, Error error);
}
