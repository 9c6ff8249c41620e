/*
 * Three string keys; PACKAGE holds the Java keyword "package" as plain text.
 */
package com.sap.sxe.socket.shared.command;

public interface SetPatchFile extends ServerCommand {
    String DATA = "data";
    String FILE_NAME = "fileName";
    String PACKAGE = "package";
}
