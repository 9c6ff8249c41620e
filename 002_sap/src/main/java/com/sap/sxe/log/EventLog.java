package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;

/**
 * <p>
 * Implementation of interface EventHandling.     
 * </p>
 * <p>
 * The implementation of this interface is used within The SCE to log important events like parameter changes,
 * calls to the backend etc. 
 * </p>
 * <p>
 * Since the singleton pattern is used for creation, only one instance of log log classes is existing within the entire application.
 * </p> 
 * 
 * @see com.sap.sxe.log.EventHandling
*/

public class EventLog implements EventHandling
{
    /**
     * Lazily created without synchronization, so concurrent first calls may each create an
     * instance.
     */
    private static EventLog instance = null;

    public static EventHandling getInstance() 
    {
        if(instance == null)
            {
            instance = new EventLog();
        }
        return instance;
    }
    /**
     * Pure delegation; the severity is passed to the category unchanged, and a null category
     * causes a NullPointerException.
     */
    public void writeLog(ILoggingHandle loc, LocalizableCategory cat, int severity, String msg)
    {
    	cat.logT(severity, loc, msg);
    }

}
