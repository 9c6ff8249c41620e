/*
 * Sixteen string keys, each spelled as camelCase text, declared on a ServerCommand subtype;
 * interface fields are implicitly public, static and final.
 */
package com.sap.sxe.socket.shared.command;

/**
 * These values are compile-time constants inlined into referencing classes, so changing one needs
 * those classes recompiled.
 */
public interface CCMSGetServerStatistics extends ServerCommand {
    String ACTIVE_THREADS = "activeThreads";
    String ACTIVE_SESSIONS = "activeSessions";
    String REMOVED_SESSIONS = "removedSessions";
    String FREE_MEMORY = "freeMemory";
    String TOTAL_MEMORY = "totalMemory";
    String USED_MEMORY = "usedMemory";
    String TIME_SINCE_CLEANUP = "timeSinceCleanup";
    String TIME_TO_CLEANUP = "timeToCleanup";
    String UPTIME = "uptime";
    String TOTAL_COMMANDS = "totalCommands";
    String TOTAL_SESSIONS = "totalSessions";
    String CHARS_SENT = "charsSent";
    String CHARS_RECEIVED = "charsReceived";
    String AVG_RESPONSE_TIME = "avgResponseTime";
    String LAST_RESPONSE_TIME = "lastResponseTime";
    String COMMAND_TIMES = "commandTimes";
    
}
