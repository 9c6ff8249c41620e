/*
 * Empty interface that only extends ServerCommand and adds no constants.
 */
package com.sap.sxe.socket.shared.command;

public interface VerifyPassword extends ServerCommand {
}
