/*
 * Single all-lowercase key "xmlpropertyfile" on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetXMLProperties extends ServerCommand {
    String XML_PROPERTY_FILE = "xmlpropertyfile";
}
