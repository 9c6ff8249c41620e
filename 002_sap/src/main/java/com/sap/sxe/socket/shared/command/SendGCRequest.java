/*
 * Empty interface that does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface SendGCRequest {
}
