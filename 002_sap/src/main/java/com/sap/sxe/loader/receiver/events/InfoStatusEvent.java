package com.sap.sxe.loader.receiver.events;

/**
 * Remarks: Notifies something informative to the user.
 */
public class InfoStatusEvent extends StatusEvent {
	/**
	 * Both constructors only forward their arguments to StatusEvent unchanged.
	 */
	public InfoStatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public InfoStatusEvent(String message, String broadcaster, String date) {
		super(message, broadcaster, date);
	}
}
