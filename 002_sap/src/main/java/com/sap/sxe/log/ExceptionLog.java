package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <p>
 * Implementation the ExceptionHandling interface.
 * </p>
 * 
 * <p>
 * Designed to be used within the The SCE for exception handling and some similar events like
 * a try to access objects not yet available.
 * </p>
 * 
 * <p>
 * This implementation carries out all actual logging.
 * </p>
 * 
 * <p>
 * Since the singleton pattern is used for creation only one instance of this class is existing within the entire application.
 * </p>
 * <p>
 * Additionally, it is possible to remember an exception for later retrieval.
 * </p>
 *  
 * @see com.sap.sxe.log.ExceptionHandling
 */
public final class ExceptionLog implements ExceptionHandling
{
    /**
     * Holds only the first remembered exception until getFirstExceptionAndReset clears it; guarded
     * by the class lock.
     */
    private static Throwable lastException = null;
    /**
     * Lazily created without synchronization, like the other singletons of this package.
     */
    private static ExceptionLog instance = null;

    public static ExceptionHandling getInstance() 
    {
        if(instance == null)
        {
            instance = new ExceptionLog();
        }
        return instance;
    }

    private ExceptionLog()
    {
    }

    public void exception(ILoggingHandle location, int severity, Throwable e)
    {
        exception(location, null, severity, e, null);
    }

    public void exception(LocalizableCategory cat, int severity, Throwable e)
    {
        exception(null, cat, severity, e, null);
    }


    public void exception(ILoggingHandle location, int severity,  Throwable e, String s)
    {
        exception(location, null, severity, e, s);
    }

    public void exception(LocalizableCategory cat, int severity,  Throwable e, String s)
    {
        exception(null, cat, severity, e, s);
    }

    /**
     * Exactly one of location and cat is expected to be non-null; a location takes precedence, and
     * with both null a NullPointerException occurs.
     */
    private void exception(ILoggingHandle location, LocalizableCategory cat, int severity, Throwable e, String s)
    {
        StringWriter wr = new StringWriter();
        PrintWriter pwr = new PrintWriter(wr);
        // The full stack trace is rendered into the buffer and appended after the message line.
        e.printStackTrace(pwr);
        // Context text is preceded by two spaces, for example "Exception   in app.mod: msg".
        String context = s == null ? "" : "  "+s;
        if (location != null)
            location.logT(severity, "Exception "+context+": "+e.getMessage()+"\n"+wr.getBuffer().toString());
        else
        {
            cat.logT(severity, LoggingServiceFactory.getLoggingHandle(ExceptionLog.class), "Exception "+context+": "+e.getMessage()+"\n"+wr.getBuffer().toString());
        }
    }

	/**
	 * If no exception has been remembered yet, the passed exception is stored as remembered exception.
	 * To retrieve the remembered exception, use <code>getFirstExceptionAndReset()</code>.
	 * 
	 * @param t The exceptions that should be remembered.
	 */
	public static void rememberException(Throwable t)
	{
		// The same class lock as in getFirstExceptionAndReset keeps the check-then-set atomic, so
		// a later exception cannot overwrite the first one.
		synchronized(ExceptionLog.class)
		{
			if(lastException == null)
			{
				lastException = t;
			}
		}
	}
	
	/**
	 * Returns the first exception since the last call of this method that has been remembered with <code>rememberException</code>
	 * and resets the "first exception" to <code>null</code>.
	 * To remember an exception, use <code>rememberException</code>.
	 * 
	 * @return The remembered exceptions (if exists) or <code>null</code> (otherwise).
	 * @see com.sap.sxe.log.ExceptionLog#rememberException
	 */
	public static Throwable getFirstExceptionAndReset()
	{
		Throwable t;
		
		synchronized(ExceptionLog.class)
		{
			// Read and clear happen under one lock, so each remembered exception is returned to
			// exactly one caller.
			t = lastException;
			lastException = null;
		}
		return t;
	}

}
