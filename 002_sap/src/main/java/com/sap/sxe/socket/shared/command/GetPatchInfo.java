/*
 * Single key "patches" declared on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetPatchInfo extends ServerCommand {
    String PATCHES = "patches";
}
