/*
 * Two timeout keys; SESSION_TIMEOUT equals SetServerParameters_.SESSION_TIMEOUT.
 */
package com.sap.sxe.socket.shared.command;

public interface SetServerParameters extends ServerCommand {
    String SESSION_TIMEOUT = "sessionTimeout";
	String SOCKET_TIMEOUT = "socketTimeout";
}
