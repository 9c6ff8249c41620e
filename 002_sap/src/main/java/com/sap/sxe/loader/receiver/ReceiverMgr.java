package com.sap.sxe.loader.receiver;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.controller.events.DataExchangeListener;
import com.sap.sxe.loader.download.DownloadMgr;
import com.sap.sxe.sys.exc.SXERuntimeException;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manages the known receivers and their persistent configuration.
 */
public class ReceiverMgr
{
    

    /** The receivers, keyed by id. */
    private static Hashtable receivers = new Hashtable();

    /** The persistent receivers db. */
    private static ReceiverProperties persistentReceiversDB = null;

    private static final ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(ReceiverMgr.class);

    /**
     * Starts up all persistent receivers.
     */
    public synchronized static void startupPersistentReceivers()
    {
        // Each stored id is launched through its DataLoaderInfo, not through the receivers table,
        // so a persistent id needs no in-memory receiver here. If the static initializer failed to
        // create the temp file, persistentReceiversDB is null and this throws.
        String[] ids = persistentReceiversDB.keys();

        for (String id : ids) {

            // The loop does nothing to guard a null result for an id, so each stored id needs
            // loader info to launch.
            DataLoaderInfo dli =  DataloaderInfoParameters.getDataLoader(id);
            
            DownloadMgr.launchDownload(dli.getSource(), dli.getTarget(),dli.getRfcDest(), (short) 1,false, false,null);
            
        }
    }
    
    /**
     * Starts up all persistent receivers; the argument is ignored.
     * 
     * @param filename ignored
     */
    public synchronized static void startupPersistentReceivers(String filename)
    {
        // The file name is ignored; the configuration always lives in the temp file created when
        // the class loads.
        startupPersistentReceivers();
    }

    /**
     * Shutsdown all receivers.
     */
    public synchronized static void shutdownPersistentReceivers()
    {
        Enumeration e = receivers.keys();
        while (e.hasMoreElements()) {
            String id = (String) e.nextElement();
            Receiver receiver = (Receiver) receivers.get(id);
            // Every tracked receiver is stopped before it leaves the table, whether or not it is
            // persistent.
            receiver.stop();
            release(id);
        }
    }

    /**
     * Checks if is persistent.
     * 
     * @param id the id
     * @return true, if is persistent
     */
    public synchronized static boolean isPersistent(String id)
    {
        return persistentReceiversDB.contains(id);
    }

    /**
     * Makes receiver persistent.
     * 
     * @param id the id of the receiver
     */
    public synchronized static void makePersistent(String id)
    {
        // Calling this twice is harmless: an id that is already persistent returns before the
        // receiver is looked up.
        if (isPersistent(id))
            return;

        Receiver receiver = (Receiver) receivers.get(id);
        if (receiver == null)
            throw new SXERuntimeException("Receiver " + id + " does not exist.");

        // Stores the receiver's settings first and then makes sure the receiver is in the table,
        // so a persistent id stays findable.
        persistentReceiversDB.put(receiver);
        addRef(receiver);
    }

    /**
     * Makes receiver transient.
     * 
     * @param id the id of the receiver
     */
    public synchronized static void makeTransient(String id)
    {
        if (!isPersistent(id))
            return;

        Receiver receiver = (Receiver) receivers.get(id);
        if (receiver == null)
            throw new SXERuntimeException("Receiver " + id + " does not exist.");

        // Leaving the persistent store also drops the receiver from the table, so a later
        // findOrCreate builds a fresh one.
        persistentReceiversDB.remove(id);
        release(id);
    }

    /**
     * Finds a receiver. If it does not yet exists, it is automatically created.
     * 
     * @param id the ID the receiver
     * @return the receiver
     */
    public synchronized static Receiver findOrCreate(String id, DataExchangeListener del)
    {
        
        // An existing receiver is returned as it is, and del is applied only to newly created
        // receivers.
        Receiver receiver = (Receiver) receivers.get(id);
        if (receiver != null) {
            addRef(receiver);
            return receiver;
        }

        // receiver does not yet exist
        receiver = new Receiver(id);
        
        receiver.setDataExchangeListener(del);
        
        addRef(receiver);

        // new never yields null, so this branch cannot be reached.
        if (receiver == null) {
            throw new SXERuntimeException("Cannot find or create receiver " + id + ".");
        }

        return receiver;
    }

    /**
     * Releases the receiver.
     * 
     * @param id the id
     */
    public synchronized static void release(String id)
    {
        // The receiver is only unmapped here, not stopped; shutdownPersistentReceivers stops it
        // first.
        receivers.remove(id);
    }

    /**
     * Adds a receiver reference.
     * 
     * @param receiver the receiver
     */
    synchronized static void addRef(Receiver receiver)
    {
        String id = receiver.getId();

        // An id that is already mapped keeps its first receiver, and a later instance with the
        // same id is not stored.
        if (receivers.get(id) == null)
            receivers.put(id, receiver);
    }

    /*
     * This code creates the ReceiverProperties for configuration persistency. It will be created in the user's temp
     * directory
     */
    static {
        // create configuration file
        try {
            // A new, uniquely named temp file is made each time the class loads, so persistent
            // receivers from an earlier run are not reloaded.
            persistentReceiversDB = new ReceiverProperties(File.createTempFile(ReceiverMgr.class.getName(), "receiver").getAbsolutePath());
        }
        catch (IOException e) {
            // Only logged: the class still loads with a null store, and the persistence methods
            // then fail when called.
            m_location.traceThrowableT(500, "Exception Details", e);
        }
    }
}
