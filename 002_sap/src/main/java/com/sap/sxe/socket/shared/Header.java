package com.sap.sxe.socket.shared;

/**
 * Describes the interface of the header for the HS transfer protocol.
 */
public interface Header
{
    /** the flag that is send to the dispatcher */
    void setBroadcast(String val);

    /** the broadcast flag to be sent */
    void setBroadcast(boolean val);

    /** the broadcast flag that was set when received */
    boolean isBroadcast();

    /** the command to be executed on the server */
    String getCommand();

    /** the command to be executed on the server */
    void setCommand(String cmd);

    /** the id identifying the request */
    String getId();

    /** the id identifying the request */
    void setId(String id);

    /** the status of the request */
    String getStatus();

    /** the status of the request */
    void setStatus(String sts);

    /** optional information about the status */
    String getError();

    /** optional information about the status */
    void setError(String err);

    /** the length of the data following the header */
    int getLength();

    /** the length of the data following the header */
    void setLength(int size);

    /** the compress flag that is send to the dispatcher */
    void setCompressed(boolean compress);

    /** the compress flag that is send at msg-receipt */
    boolean isCompressed();

    /**
     * Returns the header in a string format.
     */
    String toIPCString();
}
