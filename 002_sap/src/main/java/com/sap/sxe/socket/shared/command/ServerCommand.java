/*
 * Adds nothing to com.sap.sxe.constants.ServerCommand; subtypes here inherit its members through
 * it.
 */
package com.sap.sxe.socket.shared.command;

public interface ServerCommand extends com.sap.sxe.constants.ServerCommand {
}
