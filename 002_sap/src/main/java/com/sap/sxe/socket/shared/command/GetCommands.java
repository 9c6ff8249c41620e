/*
 * Single key "commands"; GetServerStatistics.SHOW_COMMANDS holds the same string.
 */
package com.sap.sxe.socket.shared.command;

public interface GetCommands {
	String COMMANDS  = "commands";
}
