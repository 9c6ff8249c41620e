/*
 * Empty interface; unlike most siblings it does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface CloseSession {
}
