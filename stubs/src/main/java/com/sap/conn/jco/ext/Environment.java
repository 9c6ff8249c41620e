// Stand-in for the maker's JCo connector (com.sap.conn.jco.ext): registration of the host's
// destination and server data providers (one of each).
package com.sap.conn.jco.ext;

import com.sap.conn.jco.server.JCoServerFactory;

/**
 * Holds one destination provider and one server provider per JVM, each registrable only once. A
 * server provider's events go to JCoServerFactory's listener, while a destination provider's
 * events go to a listener that does nothing.
 */
public final class Environment {

	private static DestinationDataProvider destinationDataProvider;
	private static ServerDataProvider serverDataProvider;

	private Environment() {
	}

	public static synchronized void registerDestinationDataProvider(DestinationDataProvider provider) {
		if (destinationDataProvider != null) {
			throw new IllegalStateException("DestinationDataProvider already registered");
		}
		destinationDataProvider = provider;
		if (provider.supportsEvents()) {
			provider.setDestinationDataEventListener(new DestinationDataEventListener() {
				public void updated(String destinationName) {
					// destinations are read from the provider on every lookup
				}

				public void deleted(String destinationName) {
				}
			});
		}
	}

	public static synchronized boolean isDestinationDataProviderRegistered() {
		return destinationDataProvider != null;
	}

	public static synchronized DestinationDataProvider getDestinationDataProvider() {
		return destinationDataProvider;
	}

	public static synchronized void registerServerDataProvider(ServerDataProvider provider) {
		if (serverDataProvider != null) {
			throw new IllegalStateException("ServerDataProvider already registered");
		}
		serverDataProvider = provider;
		if (provider.supportsEvents()) {
			provider.setServerDataEventListener(JCoServerFactory.eventListener());
		}
	}

	public static synchronized ServerDataProvider getServerDataProvider() {
		return serverDataProvider;
	}
}
