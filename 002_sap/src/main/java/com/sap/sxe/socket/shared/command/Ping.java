/*
 * Two string keys, "input" and "output", on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface Ping extends ServerCommand {
	String INPUT = "input";
	String OUTPUT = "output";
}
