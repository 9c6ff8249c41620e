package com.sap.sxe.socket.shared;

/**
 * Local defined constants for server side.
 */
public interface ServerConstants extends com.sap.sxe.constants.ServerConstants
{
}
