package com.sap.sxe.socket.shared.command.dispatcher;

/**
 * Attribute keys of the Register command, split into the two registration cases documented below.
 */
public interface Register {

    /** register a RFC program at a RFC server socket client */
    String HOST                     = "host";
    String PORT                     = "port";

    /** register a ABAP program at the RFC server */
    String TASK                     = "task";
    /**
     * Keys for registering a program at the RFC server.
     */
    String EXISTING_PROGRAM_ID      = "existingProgramId";
    String RFC_PROGRAM_ID           = "rfcProgramId";
    String RFC_GATEWAY_HOST         = "rfcGatewayHost";
    String RFC_GATEWAY_PORT         = "rfcGatewayPort";
}
