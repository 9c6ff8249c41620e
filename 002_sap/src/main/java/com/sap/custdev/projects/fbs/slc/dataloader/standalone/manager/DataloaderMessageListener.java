package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

import com.sap.sxe.loader.download.Message;

/**
 * Receives each message a download reports to DownloadMgr.
 */
public interface DataloaderMessageListener {

	/**
	 * Called once for each reported message.
	 */
	void messageReported(Message message);
}
