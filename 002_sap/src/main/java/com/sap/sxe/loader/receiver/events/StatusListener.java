package com.sap.sxe.loader.receiver.events;

import java.util.EventListener;

/**
 * Remarks: Interested entities in status events should implement this
 * interface.
 */
public interface StatusListener extends EventListener {
	/**
	 * Called with the event to show; clearStatusMessage takes the same type.
	 */
	public void setStatusMessage(StatusEvent e);

	public void clearStatusMessage(StatusEvent e);
}
