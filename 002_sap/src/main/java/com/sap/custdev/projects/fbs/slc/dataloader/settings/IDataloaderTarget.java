package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * The database the data is written to.
 */
public interface IDataloaderTarget {

	/**
	 * Its database name becomes the target in dataloaderInfo.xml.
	 */
	IDatabaseSetting getDatabaseSetting();

	IClientSetting getClientSetting();
}
