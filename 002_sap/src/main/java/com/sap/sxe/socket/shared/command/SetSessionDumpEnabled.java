/*
 * Single key "enabled"; this interface does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface SetSessionDumpEnabled {
    String ENABLED = "enabled";
}
