/*
 * Warning-level status event that passes the message, broadcaster and optional date up unchanged.
 */
package com.sap.sxe.loader.receiver.events;

/**
 * Remarks: Notifies that an warning occured.
 */
public class WarningStatusEvent extends StatusEvent {
	public WarningStatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public WarningStatusEvent(String message, String broadcaster, String date) {
		super(message, broadcaster, date);
	}
}
