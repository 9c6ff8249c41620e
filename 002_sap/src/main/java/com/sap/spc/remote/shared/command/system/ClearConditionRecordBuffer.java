package com.sap.spc.remote.shared.command.system;

/**
 * This represents the ClearConditionRecordBuffer command.
 * This commands clears the internal buffers in the pricing condition record engine.
 */

public interface ClearConditionRecordBuffer {

    /**
     * Parameter names of the command; a caller and the command handler must use the same strings,
     * so changing a value breaks the exchange.
     */
    public static final String CLIENT = "client";
    public static final String USAGE = "usage";
    public static final String DONE = "done";
}
