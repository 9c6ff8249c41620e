/*
 * Two string keys; this interface does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface StartSATTracing {
    String SESSION_ID = "sessionId";      
	String SESSION_STATUS = "sessionStatus";
}
