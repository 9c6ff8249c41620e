/*
 * Seven camelCase string keys; this interface does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface GetApi {
    /**
     * This is the only singular key here; the other six values end in "s".
     */
    public final static String COMMAND_NAME = "commandName";
    public final static String PARAMETER_COMMANDS = "parameterCommands";
    public final static String PARAMETER_NAMES = "parameterNames";
    public final static String PARAMETER_INPUTS = "parameterInputs";
    public final static String PARAMETER_REQUIREDS = "parameterRequireds";
    public final static String PARAMETER_ARRAYS = "parameterArrays";
    public final static String PARAMETER_TABLES = "parameterTables";
}
