// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): handles one inbound function call.
package com.sap.conn.jco.server;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.JCoFunction;

public interface JCoServerFunctionHandler {

	void handleRequest(JCoServerContext serverContext, JCoFunction function) throws AbapClassException;
}
