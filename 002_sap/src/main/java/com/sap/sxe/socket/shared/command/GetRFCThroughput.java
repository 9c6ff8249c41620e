/*
 * Nine string keys on a ServerCommand subtype; several constant names are singular while their
 * values are plural.
 */
package com.sap.sxe.socket.shared.command;

public interface GetRFCThroughput extends ServerCommand {

    /**
     * SERVER_ID maps to "serverIds", and each *_TIME name maps to a plural "...Times" value, so
     * match on the constant, not its spelling.
     */
    public final static String SERVER_ID = "serverIds";
    public final static String HANDLE_REQUEST_TIME = "handleRequestTimes";
    public final static String MARSHAL_TIME = "marshalTimes";
    public final static String MIDDLEWARE_TIME = "middlewareTimes";
    public final static String NUM_CALLS = "numCalls";
    public final static String NUM_RECEIVED_BYTES = "numReceivedBytes";
    public final static String NUM_SENT_BYTES = "numSentBytes";
    public final static String TOTAL_TIME = "totalTimes";
    public final static String UNMARSHAL_TIME = "unmarshalTimes";

}
