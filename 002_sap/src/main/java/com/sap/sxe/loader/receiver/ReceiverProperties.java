package com.sap.sxe.loader.receiver;

import com.sap.sxe.loader.util.PropertiesFile;
import com.sap.sxe.sys.exc.SXERuntimeException;

/**
 * Persistent configuration of receivers, one group per receiver id.
 */
public class ReceiverProperties extends PropertiesFile
{
    private static final String FILECOMMENT = "Data Loader Delta Download Configuration File";

    /**
     * Creates and loads the properties out of the specified file.
     * 
     * @param fileName
     *            the filename
     */
    public ReceiverProperties(String fileName)
    {
        // Passes the file name and header comment to PropertiesFile, which loads the file on
        // construction.
        super(fileName, FILECOMMENT, null);
    }

    /**
     * Returns all known receiver IDs.
     * 
     * @return all receiver IDs
     */
    public String[] keys()
    {
        // A receiver id is a group name, so every group in the file counts as a persistent
        // receiver.
        return getGroups();
    }

    /**
     * Gets a persistent receiver.
     * 
     * @param id
     *            the id of the receiver
     * @return the receiver
     * @throws SXERuntimeException
     *             if the receiver does not exist
     */
    public Receiver get(String id)
    {
        if (!existsGroup(id))
            throw new SXERuntimeException("Receiver " + id + " does not exist.");

        // Each call builds a new Receiver from the stored values; it is not the instance held in
        // ReceiverMgr's table.
        Receiver receiver = new Receiver(id);

        // The two passwords are read with getValueDecrypted, matching the putValueEncrypted calls
        // in put; the other arguments are constants, not file values.
        receiver.init(getValue(id, "gatewayHostName"), getValue(id, "gatewayServiceName"), getValue(id,
                "programId"), "", getValue(id, "localDbName"), getValue(id, "localDbClient"), getValue(id,
                "localDbUser"), getValueDecrypted(id, "localDbPassword"), getValue(id, "connectString"),
                (short) 1, false, getValue(id, "traceFileName"), true, Boolean.valueOf(
                        getValue(id, "traceRFC")).booleanValue(), "assumed that this is never used!",
                getValue(id, "SysNr"), getValue(id, "AsHost"), getValue(id, "Mshost"), getValue(id, "R3System"),
                getValue(id, "R3Group"), getValue(id, "R3Client"), getValue(id, "R3User"),
                getValueDecrypted(id, "R3Passwd"), getValue(id, "RFCDestination"),
                false, (short) 0, false, false);

        return receiver;
    }

    /**
     * Stores a persistent receiver.
     * 
     * @param receiver
     *            the receiver
     * @throws SXERuntimeException
     *             if the receiver already exists
     */
    public void put(Receiver receiver)
    {
        String id = receiver.getId();

        // An id can be stored only once; to overwrite it, remove it first.
        if (existsGroup(id))
            throw new SXERuntimeException("Receiver " + id + " already is persistent.");

        // If a write fails partway, the values already written stay in the group, so the id can
        // then count as persistent with only some of its settings.
        try {
            putValue(id, "gatewayHostName", receiver.getGatewayHostName());
            putValue(id, "gatewayServiceName", receiver.getGatewayServiceName());
            putValue(id, "programId", receiver.getProgramId());
            putValue(id, "localDbName", receiver.getLocalDbName());
            putValue(id, "localDbClient", receiver.getLocalDbClient());
            putValue(id, "localDbUser", receiver.getLocalDbUser());
            putValueEncrypted(id, "localDbPassword", receiver.getLocalDbPassword());
            putValue(id, "connectString", receiver.getConnectString());
            putValue(id, "traceFileName", receiver.getTraceFileName());
            putValue(id, "traceRFC", String.valueOf(receiver.getTraceRFC()));
            putValue(id, "SysNr", receiver.getSysNr());
            putValue(id, "AsHost", receiver.getAsHost());
            putValue(id, "Mshost", receiver.getMshost());
            putValue(id, "R3System", receiver.getR3System());
            putValue(id, "R3Group", receiver.getR3Group());
            putValue(id, "R3Client", receiver.getR3Client());
            putValue(id, "R3User", receiver.getR3User());
            putValueEncrypted(id, "R3Passwd", receiver.getR3Passwd());
            putValue(id, "RFCDestination", receiver.getRfcDestination());
        }
        catch (Exception ex) {
            throw new SXERuntimeException(ex.toString());
        }
    }

    /**
     * Removes a persistent receiver.
     * 
     * @param id
     *            the id of the receiver
     * @throws SXERuntimeException
     *             if the receiver does not exist
     */
    public void remove(String id)
    {
        if (!existsGroup(id))
            throw new SXERuntimeException("Receiver " + id + " does not exist.");

        // Drops every entry of the group, so contains returns false for this id afterwards.
        removeEntries(id);
    }

    /**
     * Checks if is persistent.
     * 
     * @param id
     *            the id of the receiver
     * @return true, if is persistent
     */
    public boolean contains(String id)
    {
        return existsGroup(id);
    }

}
