// Stand-in for the maker's JCo connector (com.sap.conn.jco.server): makes servers from the
// properties of the registered ServerDataProvider; one instance per name until it is released.
package com.sap.conn.jco.server;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.ext.Environment;
import com.sap.conn.jco.ext.ServerDataEventListener;
import com.sap.conn.jco.ext.ServerDataProvider;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Caches one server per name, built on first request from a clone of the provider's properties,
 * and drops it once that server is released. The event listener refreshes a cached server's
 * properties or releases it.
 */
public final class JCoServerFactory {

	private static final Hashtable<String, JCoServer> servers = new Hashtable<String, JCoServer>();

	private JCoServerFactory() {
	}

	public static JCoServer getServer(String serverName) throws JCoException {
		ServerDataProvider provider = Environment.getServerDataProvider();
		if (provider == null) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "No ServerDataProvider registered");
		}
		synchronized (servers) {
			JCoServer server = servers.get(serverName);
			if (server == null) {
				Properties p = provider.getServerProperties(serverName);
				if (p == null) {
					throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "Server " + serverName + " does not exist");
				}
				server = new JCoServer(serverName, (Properties) p.clone());
				servers.put(serverName, server);
			}
			return server;
		}
	}

	static void forget(String serverName, JCoServer server) {
		synchronized (servers) {
			if (servers.get(serverName) == server) {
				servers.remove(serverName);
			}
		}
	}

	/** The listener that Environment hands to a ServerDataProvider that supports events. */
	public static ServerDataEventListener eventListener() {
		return new ServerDataEventListener() {
			public void updated(String serverName) {
				JCoServer server = servers.get(serverName);
				ServerDataProvider provider = Environment.getServerDataProvider();
				if (server != null && provider != null) {
					Properties p = provider.getServerProperties(serverName);
					if (p != null) {
						server.setProperties((Properties) p.clone());
					}
				}
			}

			public void deleted(String serverName) {
				JCoServer server = servers.get(serverName);
				if (server != null) {
					server.release();
				}
			}
		};
	}
}
