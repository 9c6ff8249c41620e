/*
 * Lists the jobs a facade delegates to a worker, one method per job. Each job reports a failure as
 * a DataloaderFailureException that wraps the cause.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderTarget;
import com.sap.sxe.loader.controller.events.DataExchangeListener;

/**
 * The dataloader jobs a facade hands on.
 */
public interface DataloaderWorker {

	/**
	 * Takes only a target, because the tables are created in the target database and no source
	 * system is involved.
	 */
	void createTables(IDataloaderTarget dataloaderTargetConfiguration) throws DataloaderFailureException;

	void startInitialDownload(IDataloaderConfiguration configuration, DataloaderProgressListener progressListener,
			DataExchangeListener exchangeListener) throws DataloaderFailureException;

	void startDeltaDownload(IDataloaderConfiguration configuration, DataloaderProgressListener progressListener,
			DataExchangeListener exchangeListener) throws DataloaderFailureException;

	void stopDownload(IDataloaderConfiguration configuration) throws DataloaderFailureException;
}
