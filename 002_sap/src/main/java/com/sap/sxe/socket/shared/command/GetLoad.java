/*
 * Two string keys, "socketLoad" and "rfcLoad", on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetLoad extends ServerCommand {
    String SOCKET_LOAD = "socketLoad";
    String RFC_LOAD = "rfcLoad";
}
