/*
 * The values "commands" and "sessions" leave out the SHOW prefix of the names.
 */
package com.sap.sxe.socket.shared.command;

public interface GetServerStatistics extends ServerCommand {

	String SHOW_COMMANDS = "commands";
	String SHOW_SESSIONS = "sessions";

}
