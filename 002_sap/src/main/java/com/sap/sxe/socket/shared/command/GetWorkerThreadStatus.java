/*
 * Single key "status" declared on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetWorkerThreadStatus extends ServerCommand {
	String STATUS = "status";
}
