package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * Settings of a download: where the data comes from and where it goes. The host implements it.
 */
public interface IDataloaderConfiguration {

	IDataloaderSource getSource();

	/**
	 * May be null; then only the source is written.
	 */
	IDataloaderTarget getTarget();
}
