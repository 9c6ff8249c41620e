package com.sap.sxe.loader.receiver.events;

/**
 * Remarks: Notifies that processing is aborted but another try is being made.
 */
public class TryingToRecoverStatusEvent extends StatusEvent {
	/**
	 * Both constructors only forward their arguments to StatusEvent unchanged, with or without
	 * date.
	 */
	public TryingToRecoverStatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public TryingToRecoverStatusEvent(String message, String broadcaster,
			String date) {
		super(message, broadcaster, date);
	}
}
