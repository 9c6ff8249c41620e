package com.sap.sxe.loader.receiver.events;

/**
 * Remarks: Notifies that receiver is ready to receive.
 */
public class ReadyToReceiveStatusEvent extends StatusEvent {
	/**
	 * Both constructors only forward their arguments to StatusEvent unchanged.
	 */
	public ReadyToReceiveStatusEvent(String message, String broadcaster) {
		super(message, broadcaster);
	}

	public ReadyToReceiveStatusEvent(String message, String broadcaster,
			String date) {
		super(message, broadcaster, date);
	}
}
