package com.sap.sxe.socket.shared.command.dispatcher;

/**
 * Marker interface for the Unregister command; it has no attribute keys.
 */
public interface Unregister {
    // No attributes defined.
}
