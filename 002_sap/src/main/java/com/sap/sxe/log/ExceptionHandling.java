package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;

/**
 * Interface for the handling of unusual system states.
 * Intented to be used within the The SCE for exception handling and some similar events like
 * a try to access objects not yet available.
 *
 * @see com.sap.sxe.log.ExceptionLog
 */
public interface ExceptionHandling
{
    /**
     * Logs an unusual system state or an exception. This method should not be used directly.
     *
     * @param location The location to log to.
     * @param severity Whether the message should be logged as error or warning. TODO: use some meaningful values rather than arbitrarily assigned ints
     * @param e The exception or a "fake" exception created just for logging.
     */
    public void exception(ILoggingHandle location, int severity, Throwable e);

    /**
     * Logs the exception to the given category, attaching a logging handle of the implementing
     * class, instead of to a logging handle.
     */
    public void exception(LocalizableCategory cat, int severity, Throwable e);

    /**
     * Logs an unusual system state or an exception and adds some additional information to the message written. 
     * Especially fake exception should be accompanied by some text. Also in case of an exception this method 
     * can be used instead of the one without the context parameter.
     *
     * @param location The location to log to.
     * @param severity Whether the message should be logged as error or warning. TODO: use some meaningful values rather than arbitrarily assigned ints
     * @param e The exception or a "fake" exception created just for logging.
     * @param s the additional information to be logged
     */
    public void exception(ILoggingHandle location, int severity, Throwable e, String s);

    /**
     * Category variant of the method with context text; as above, but the category receives the
     * message together with a handle of the implementing class.
     */
    public void exception(LocalizableCategory cat, int severity, Throwable e, String s);
}
