// Stand-in for the maker's JCo connector (com.sap.conn.jco.ext): the host's source of JCo server
// properties (jco.server.*).
package com.sap.conn.jco.ext;

import java.util.Properties;

public interface ServerDataProvider {

	Properties getServerProperties(String serverName);

	boolean supportsEvents();

	void setServerDataEventListener(ServerDataEventListener eventListener);
}
