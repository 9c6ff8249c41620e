package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * A source reached through a JCo destination the host has already made known to JCo.
 */
public interface IDataloaderSourceExtension extends IDataloaderSource {

	/**
	 * Replaces "SPACE" as the source name in both XML files.
	 */
	String getOutboundDestinationName();
}
