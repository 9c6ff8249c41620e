package com.sap.custdev.projects.fbs.slc.logging;

import com.sap.sxe.db.CustomDatabaseInfo;

/**
 * Tells whether the code runs inside the host commerce platform.
 */
public class ServerUtil
{
	/**
	 * True when the host has handed in its engine properties or set the system property
	 * HYBRIS_CONFIG_DIR that CustomDatabaseInfo reads local.properties from.
	 */
	public static boolean isHybris()
	{
		// The system property is tested first, so the engine properties are consulted only when it
		// is unset.
		return System.getProperty("HYBRIS_CONFIG_DIR") != null || CustomDatabaseInfo.isEnginePropertiesInitialized();
	}
}
