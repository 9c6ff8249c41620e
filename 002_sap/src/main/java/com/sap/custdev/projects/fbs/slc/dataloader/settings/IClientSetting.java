package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * Client number and logon of a source system or target database.
 */
public interface IClientSetting {

	/**
	 * Written as the source or target client.
	 */
	String getClient();

	String getUser();

	String getPassword();
}
