/*
 * Six plural-valued keys, not extending ServerCommand; SESSION_ID's "sessionIds" equals
 * GetSessions.SESSION_IDS.
 */
package com.sap.sxe.socket.shared.command;

public interface GetSessionInfo {
    String SESSION_ID = "sessionIds";
    String SESSION_USER_NAME = "userNames";
    String SESSION_USER_LOCATION = "userLocations";
    String SESSION_CLIENT = "clients";
    String SESSION_TYPE = "sessionTypes";
    String SESSION_APPLICATION = "sessionApplications";
}
