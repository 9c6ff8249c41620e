// Stand-in for the maker's JCo connector (com.sap.conn.jco.ext): told by a server provider when
// a server's properties change or go away.
package com.sap.conn.jco.ext;

public interface ServerDataEventListener {

	void updated(String serverName);

	void deleted(String serverName);
}
