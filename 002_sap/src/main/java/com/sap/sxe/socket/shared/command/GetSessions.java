/*
 * Three plural string keys on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface GetSessions extends ServerCommand {
    String SESSION_IDS = "sessionIds";
    String SESSION_IDLES = "sessionIdles";
    String SESSION_AGES = "sessionAges";
}
