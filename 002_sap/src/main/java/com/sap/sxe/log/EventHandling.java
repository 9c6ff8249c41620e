package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;

/**
 * Interface for the handling of important events.
 * The implementation of this interface is used within The SCE to log important events like parameter changes,
 * calls to the backend etc. 
 * @see com.sap.sxe.log.EventLog
 */
public interface EventHandling
{
    /**
     * Logs a message to a logging location. Basically the same functionality is provided by
     * category.logT but implemented through the interface this can for example be easily prohibited by simply
     * replacing the EventLog instance.
     *
     * @param location the logging handle to log to
     * @param cat the category to log to
     * @param severity the severity of the logged message
     * @param msg the message itself
     */
    public void writeLog(ILoggingHandle location, LocalizableCategory cat, int severity, String msg);
}
