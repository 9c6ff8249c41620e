package com.sap.sxe.socket.shared.command.dispatcher;

/**
 * Allows to lookup all relevant data of either the local instance or a remote instance.
 */
public interface ShowRegisteredServers
{
    // Attribute-Names
    static final String HOST            = "host";                   // optional
    /**
     * All three keys are optional filters.
     */
    static final String PORT            = "port";                   // optional
    static final String RFC_PROGRAM_ID  = "rfcProgramId";           // optional
}
