// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): gives the handler for each inbound call.
package com.sap.conn.jco.server;

public interface JCoServerFunctionHandlerFactory {

	JCoServerFunctionHandler getCallHandler(JCoServerContext serverContext, String functionName);

	void sessionClosed(JCoServerContext serverContext, String message, boolean error);
}
