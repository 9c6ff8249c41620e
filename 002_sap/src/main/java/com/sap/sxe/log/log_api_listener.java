package com.sap.sxe.log;

import java.util.EventListener;

/**
 * The interface for listeners interested in logfile events of the local System.
 */ 
public interface log_api_listener extends EventListener
{
    /**
     * Method executed for the events
     * 
     * @param msg The lines describing the logged event. Intended to
     * be displayed by the listener.
     */ 
    public void logfile_written (String [] msg);
}
