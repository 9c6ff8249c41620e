package com.sap.custdev.projects.fbs.slc.jco.util;

import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * JCo destination data provider that serves the client properties registered with it. The
 * properties are kept for all instances, so properties registered through an instance that JCo
 * does not know reach the one registered with JCo.
 */
public class PropertiesJCoDestinationDataProvider implements DestinationDataProvider
{
	/**
	 * Static and shared by all instances. Its monitor also guards the listener.
	 */
	private static final Map<String, Properties> destinations = new HashMap<String, Properties>();

	private static DestinationDataEventListener listener = null;

	public PropertiesJCoDestinationDataProvider()
	{
		super();
	}

	/**
	 * Sets or replaces the properties of a destination; JCo is told when they changed.
	 */
	public void registerOrUpdateDestinationProperties(final String destinationName, final Properties properties)
	{
		final DestinationDataEventListener toNotify;
		synchronized (destinations)
		{
			final Properties old = destinations.put(destinationName, properties);
			// Only a change of existing properties notifies. The first registration and an equal
			// replacement do not.
			toNotify = (old != null && !old.equals(properties)) ? listener : null;
		}
		// Called after the lock is released, so other threads can read destinations while JCo
		// handles the update.
		if (toNotify != null)
		{
			toNotify.updated(destinationName);
		}
	}

	@Override
	public Properties getDestinationProperties(final String destinationName)
	{
		synchronized (destinations)
		{
			// An unknown name gives null.
			return destinations.get(destinationName);
		}
	}

	@Override
	public boolean supportsEvents()
	{
		return true;
	}

	@Override
	public void setDestinationDataEventListener(final DestinationDataEventListener eventListener)
	{
		// The listener is static, so the last call on any instance wins.
		synchronized (destinations)
		{
			listener = eventListener;
		}
	}
}
