// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): transaction id bookkeeping around each transactional inbound call.
package com.sap.conn.jco.server;

public interface JCoServerTIDHandler {

	boolean checkTID(JCoServerContext serverContext, String tid);

	void commit(JCoServerContext serverContext, String tid);

	void rollback(JCoServerContext serverContext, String tid);

	void confirmTID(JCoServerContext serverContext, String tid);
}
