package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * The ERP system the data is downloaded from.
 */
public interface IDataloaderSource {

	/**
	 * @return the name of the RFC destination inside the ERP system that points back to the
	 *         dataloader
	 */
	String getRfcDestination();

	/**
	 * May be null; the source then gets an empty server and system.
	 */
	IEccSetting getEccSetting();

	IClientSetting getClientSetting();
}
