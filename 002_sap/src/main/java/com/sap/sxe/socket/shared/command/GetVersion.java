/*
 * Four string keys; this interface does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface GetVersion {
	String VERSION = "version";
	String VM_VERSION = "vmVersion";
	String VM_VENDOR = "vmVendor";
    String JCO_VERSION = "jcoVersion";
}
