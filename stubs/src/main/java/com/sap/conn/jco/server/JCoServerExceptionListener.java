// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): told when a handler throws a runtime exception.
package com.sap.conn.jco.server;

public interface JCoServerExceptionListener {

	void serverExceptionOccurred(JCoServer server, String connectionId, JCoServerContextInfo serverContextInfo,
			Exception exception);
}
