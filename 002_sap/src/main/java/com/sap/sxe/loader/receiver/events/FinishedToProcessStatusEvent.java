package com.sap.sxe.loader.receiver.events;

/**
 * Remarks: Notifies that no more data to process.
 */
public class FinishedToProcessStatusEvent extends StatusEvent {
	/**
	 * Both constructors only forward their arguments to StatusEvent unchanged.
	 */
	public FinishedToProcessStatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public FinishedToProcessStatusEvent(String message, String broadcaster,
			String date) {
		super(message, broadcaster, date);
	}
}
