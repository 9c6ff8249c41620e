package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

/**
 * Receives the progress of a running download.
 */
public interface DataloaderProgressListener {

	/**
	 * Called repeatedly while a download runs.
	 */
	void progressReported(Progress progress);
}
