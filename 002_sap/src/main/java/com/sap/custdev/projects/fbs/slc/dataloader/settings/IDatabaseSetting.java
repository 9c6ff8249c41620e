package com.sap.custdev.projects.fbs.slc.dataloader.settings;

/**
 * The target database.
 */
public interface IDatabaseSetting {

	/**
	 * Also used as the parameters.xml entry name.
	 */
	String getDatabaseName();

	/**
	 * @return the database system as DatabaseURLGenerator names it, e.g. "MySQL" or "HANA"
	 */
	String getDatabaseType();

	String getHost();

	/**
	 * May be null; then no port is written.
	 */
	Integer getPort();
}
