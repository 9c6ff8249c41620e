/*
 * Abstract base shared by the receiver's status events; it adds no state and forwards the message,
 * broadcaster and optional date.
 */
package com.sap.sxe.loader.receiver.events;

import com.sap.sxe.loader.download.DownloadStatusEvent;

public abstract class StatusEvent extends DownloadStatusEvent {

	public StatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public StatusEvent(String message, String broadcaster, String date) {
		super(message, broadcaster, date);
	}
}
