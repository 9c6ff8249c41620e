/*
 * Error-level status event that passes the message, broadcaster and optional date up unchanged.
 */
package com.sap.sxe.loader.receiver.events;

/**
 * Remarks: Notifies that an error occured.
 */
public class ErrorStatusEvent extends StatusEvent {
	public ErrorStatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public ErrorStatusEvent(String message, String broadcaster, String date) {
		super(message, broadcaster, date);
	}
}
