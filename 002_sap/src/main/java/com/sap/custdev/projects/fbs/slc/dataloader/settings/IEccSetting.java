package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * How the ERP system is reached: through a message server and logon group (load balanced) or
 * through an application server.
 */
public interface IEccSetting {

	/**
	 * When true, the logon group is written too; otherwise getGroup is not read.
	 */
	boolean isLoadBalanced();

	String getGroup();

	/**
	 * @return the message server, or the application server when not load balanced
	 */
	String getMessageServer();

	/**
	 * @return the system ID, or the system number when not load balanced
	 */
	String getSid();
}
