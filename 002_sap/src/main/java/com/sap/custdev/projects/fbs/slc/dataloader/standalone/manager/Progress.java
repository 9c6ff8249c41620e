/*
 * Holds one immutable progress snapshot, which startDownload builds and passes to
 * DataloaderProgressListener.progressReported whenever the received volume or the queue info
 * changes.
 */
package com.sap.custdev.projects.fbs.slc.dataloader.standalone.manager;

public class Progress {
	private final double totalDataReceivedInMegabytes;
	private final double processingRatePerHourInMegabytes;
	/**
	 * May hold queue info from an earlier query rather than from the moment of the report.
	 */
	private final DataloaderQueuesInfo dataloaderQueuesInfo;
	
	public Progress(double totalDataReceivedInMegabytes,
			double processingRatePerHourInMegabytes,
			DataloaderQueuesInfo dataloaderQueuesInfo) {
		this.totalDataReceivedInMegabytes = totalDataReceivedInMegabytes;
		this.processingRatePerHourInMegabytes = processingRatePerHourInMegabytes;
		this.dataloaderQueuesInfo = dataloaderQueuesInfo;
	}

	public double getTotalDataReceivedInMegabytes() {
		return totalDataReceivedInMegabytes;
	}

	public double getProcessingRatePerHourInMegabytes() {
		return processingRatePerHourInMegabytes;
	}
	
	public DataloaderQueuesInfo getDataloaderQueuesInfo() {
		return dataloaderQueuesInfo;
	}

	@Override
	public String toString() {
		return "Progress [totalDataReceivedInMegabytes="
				+ totalDataReceivedInMegabytes
				+ ", processingRatePerHourInMegabytes="
				+ processingRatePerHourInMegabytes + ", dataloaderQueuesInfo="
				+ dataloaderQueuesInfo + "]";
	}
	
}
