/*
 * Keeps one lazily created JCo server data provider, registered with the JCo environment on first
 * access. It serves server properties from an in-memory map keyed by server name. Callers change a
 * server's properties through changePropertiesForDataloaderJCoServer, which updates the map and
 * sends a deleted or updated event to the stored listener. The main method builds client
 * connection properties, then looks up a destination by name and pings it.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.facade;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.ext.Environment;
import com.sap.conn.jco.ext.ServerDataEventListener;
import com.sap.conn.jco.ext.ServerDataProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DataloaderJCoDestinationDataProvider
{

	private static MyDestinationDataProvider destinationDataProvider = null;
	
	public static MyDestinationDataProvider getInstance()
	{
		if (destinationDataProvider == null)
		{
			// The field is set only after registration returns; if registration throws, the next
			// call tries again with a fresh provider.
			MyDestinationDataProvider tmpDestinationDataProvider = new MyDestinationDataProvider();
	        Environment.registerServerDataProvider(tmpDestinationDataProvider);
	        destinationDataProvider = tmpDestinationDataProvider;
		}
		
		return destinationDataProvider;
	}
	
	
	public static class MyDestinationDataProvider implements ServerDataProvider
	{
		private ServerDataEventListener sdel;

		/**
		 * Private constructor.
		 */
		private MyDestinationDataProvider()
		{
			super();
		}

		/**
		 * Maps server name to properties, read through getServerProperties and written only by
		 * changePropertiesForDataloaderJCoServer.
		 */
		Map<String, Properties> props = new HashMap<String, Properties>();

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.sap.conn.jco.ext.ServerDataProvider#supportsEvents()
		 */
		@Override
		public boolean supportsEvents()
		{
			// Declares that this provider raises change events, which the change method sends
			// through the listener stored in sdel.
			return true;
		}

		/**
		 * Changes server properties.
		 * 
		 * @param server
		 * @param properties
		 */
		public void changePropertiesForDataloaderJCoServer(final String server, final Properties properties)
		{
			Properties serverProperties = props.get(server);

			// Null properties for a known server remove its entry and report a deletion, while
			// null for an unknown server does nothing.
			if (properties == null && serverProperties != null)
			{
				serverProperties = null;
				props.remove(server);
				sdel.deleted(server);
			}
			
			else if (serverProperties == null || !serverProperties.equals(properties))
			{
				// Reached for a new server or for properties that differ from the stored ones,
				// which replace the entry and report an update; equal properties send no event.
				serverProperties = properties;
				props.put(server, serverProperties);
				sdel.updated(server);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.sap.conn.jco.ext.ServerDataProvider#getServerProperties(java.lang.String)
		 */
		@Override
		public Properties getServerProperties(final String serverName)
		{
			return props.get(serverName);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.sap.conn.jco.ext.ServerDataProvider#setServerDataEventListener(com.sap.conn.jco.ext.
		 * ServerDataEventListener)
		 */
		@Override
		public void setServerDataEventListener(final ServerDataEventListener eventListener)
		{
			sdel = eventListener;
		}
	}


	public static void main(String[] args) throws Exception{
		   String DATALOADER_OUTBOUND_DESTINATION = "DATALOADER_OUTBOUND_DESTINATION";
		   Properties connectProperties = new Properties();
		   connectProperties.setProperty("jco.client.ashost", "abap-host.example");
		   connectProperties.setProperty("jco.client.sysnr", "76");
		   connectProperties.setProperty("jco.client.client", "504");
		   connectProperties.setProperty("jco.client.user", "DEMO_USER");
		   connectProperties.setProperty("jco.client.passwd", "<password>");
		   connectProperties.setProperty("jco.client.lang", "en");
		   connectProperties.setProperty("jco.destination.expiration_check_period", "1");
		   connectProperties.setProperty("jco.destination.expiration_time", "1000");
		   connectProperties.setProperty("jco.destination.pool_capacity", "10");
		   connectProperties.setProperty("jco.destination.peak_limit", "15");
		   connectProperties.setProperty("jco.destination.max_get_client_time", "60");

		      // Looks up the destination by its name, and ping then contacts the system; any
		      // failure throws out of main before the success line prints.
		      JCoDestination destination = JCoDestinationManager.getDestination(DATALOADER_OUTBOUND_DESTINATION);
		      destination.ping();
		      System.out.println("ABAP_AS destination is ok");
		}
}
