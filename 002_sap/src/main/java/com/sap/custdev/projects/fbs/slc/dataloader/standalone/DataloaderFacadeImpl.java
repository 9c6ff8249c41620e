package com.sap.custdev.projects.fbs.slc.dataloader.standalone;

import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderConfiguration;
import com.sap.custdev.projects.fbs.slc.dataloader.settings.IDataloaderTarget;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderFailureException;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderProgressListener;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderWorker;
import com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager.DataloaderWorkerHybris;
import com.sap.sxe.loader.controller.events.DataExchangeListener;

/**
 * Entry point for a host application: creates the dataloader worker and hands each job on to it.
 * The download jobs block until the download ends; a delta download ends when another thread
 * calls stopDownload with the same configuration.
 */
public class DataloaderFacadeImpl {

	/**
	 * The only state of the facade; every job goes to this one worker.
	 */
	private final DataloaderWorker worker;

	/**
	 * Always DataloaderWorkerHybris; no other worker is chosen here.
	 */
	public DataloaderFacadeImpl() {
		this.worker = new DataloaderWorkerHybris();
	}

	/**
	 * Creates the dataloader tables in the target database.
	 */
	public void createTables(final IDataloaderTarget target) throws DataloaderFailureException {
		// Passes the target only, so no source settings are needed.
		worker.createTables(target);
	}

	public void startInitialDownload(final IDataloaderConfiguration configuration,
			final DataloaderProgressListener progressListener, final DataExchangeListener exchangeListener)
			throws DataloaderFailureException {
		// Listeners are passed on unchanged. The call returns only when the download ends.
		worker.startInitialDownload(configuration, progressListener, exchangeListener);
	}

	public void startDeltaDownload(final IDataloaderConfiguration configuration,
			final DataloaderProgressListener progressListener, final DataExchangeListener exchangeListener)
			throws DataloaderFailureException {
		// Blocks until another thread calls stopDownload with the same configuration.
		worker.startDeltaDownload(configuration, progressListener, exchangeListener);
	}

	public void stopDownload(final IDataloaderConfiguration configuration) throws DataloaderFailureException {
		// Meant for a thread other than the one blocked in startDeltaDownload.
		worker.stopDownload(configuration);
	}
}
