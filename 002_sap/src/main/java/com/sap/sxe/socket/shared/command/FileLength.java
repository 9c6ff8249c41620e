/*
 * Two string keys, "fileName" and "length", on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface FileLength extends ServerCommand {
	String FILENAME = "fileName";
	String LENGTH = "length";
}
