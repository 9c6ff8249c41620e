/*
 * Two string keys, "lines" and "log", on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetServerLog extends ServerCommand {
	String LINES = "lines";
	String LOG = "log";
}
