package com.sap.sxe.socket.shared;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception Class that returns information about the error(s) that occured during execution of
 * methods of the <code>SSLSecurityMgr</code> Security manager for SSL
 */

public class ServerSSLException extends Exception {

    private Exception _sub;

    /**
     * Constructor with a simple message text given.
     * 
     * @param msg Text of the excpetion
     */
    public ServerSSLException(String msg) 
    {
        super(msg);
        _sub = null;
    }

    /**
     * Constructor with a sub exception given
     * 
     * @param sub   The exception that is the cause of this one
     */
    public ServerSSLException(Exception sub) 
    {
        // Calls sub.getMessage(), so a null sub throws NullPointerException here.
        super(sub.getMessage());
        _sub = sub;
    }

    /**
     * Get the exception that caused this ServerException.
     * 
     * @return exception that caused this execption or <code>null</code> if none.
     */
    public Exception getCauseException()
    {
        return _sub;
    }

    /**
     * Prints out the exceptions stack trace. If the reason exception exists,
     * this exceptions stack trace is printed only.
     */
    public void printStackTrace()
    {
        // When a cause is present, only its trace is printed and this exception's own frames are
        // left out.
        if (_sub != null)
            _sub.printStackTrace();
        else
            super.printStackTrace();
    }

    /**
     * Prints out the exceptions stack trace. If the reason exception exists,
     * this exceptions stack trace is printed only.
     *
     * @param s     Printstream
     */
    public void printStackTrace(PrintStream s)
    {
        if (_sub != null)
            _sub.printStackTrace(s);
        else
            super.printStackTrace(s);
    }

    /**
     * Prints out the exceptions stack trace. If the reason exception exists,
     * this exceptions stack trace is printed only.
     *
     * @param s     Printwriter 
     */
    public void printStackTrace(PrintWriter s)
    {
        if (_sub != null)
            _sub.printStackTrace(s);
        else
            super.printStackTrace(s);
    }

    /**
     * @return      reference to this Throwable with the current stack trace filled in,
     * or to the cause Execption
     */
    public Throwable fillInStackTrace()
    {
        // Throwable's constructor calls this method before _sub is assigned, so the first fill-in
        // always uses this exception's own trace; later calls instead refill the cause's stack
        // trace in place and return the cause.
        if (_sub != null)
            return _sub.fillInStackTrace();
        else
            return super.fillInStackTrace();
    }
}
