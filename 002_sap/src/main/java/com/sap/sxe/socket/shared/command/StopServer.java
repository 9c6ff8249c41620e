/*
 * Single key "restart" declared on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface StopServer extends ServerCommand {
	String RESTART = "restart";
}
