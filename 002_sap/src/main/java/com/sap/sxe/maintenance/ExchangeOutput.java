/*
 * Keeps one process-wide ExchangeOutput holding the Trace that callers write to, created on first
 * use.
 */
package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.util.Trace;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.IOException;

/**
 * Singleton that handles trace output 
 */
public final class ExchangeOutput {

    /** Logging location */
    private static final ILoggingHandle LOCATION = LoggingServiceFactory.getLoggingHandle(ExchangeOutput.class);

    /** Trace object to use */
    private Trace _trace = null;
    /** Instance */
    private static ExchangeOutput _instance = null;

    private ExchangeOutput(Trace trace) {
        _trace = trace;
    }
    
    /**
     * Builds a Trace initialised with an empty string and false. An IOException from init is
     * traced and turned into exc_internal_error, so the triggering getInstance or getTrace call
     * fails, no instance is stored and the next call tries again.
     */
    private ExchangeOutput() {        
        _trace = new Trace();
        
        try {
            _trace.init("", false);
        } catch (IOException ioe) {
            String errorMessage = "Cannot initialize trace!";
            LOCATION.traceThrowableT(500, errorMessage, ioe);
            throw new exc_internal_error(errorMessage);
        }
    }

    /**
     * Only the first creation counts: once any instance exists, the trace argument is ignored and
     * the existing instance is returned, so this must run before getInstance or getTrace for the
     * given Trace to be used.
     */
    public static ExchangeOutput setInstance(Trace trace) {
        if (_instance == null) {
            _instance = new ExchangeOutput(trace);
        }
        
        return _instance;
    }

    public static ExchangeOutput getInstance() {
        if (_instance == null) {
            _instance = new ExchangeOutput();
        }
        
        return _instance;
    }
    
    /**
     * Creates the default instance if none exists yet, then returns its Trace.
     */
    public static Trace getTrace() {
        if (_instance == null) {
            _instance = new ExchangeOutput();
        }
        
        return _instance._trace;
    }
}
