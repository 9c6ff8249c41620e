package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Base unchecked exception, logs message at creation time.
 */
public class LoggedRuntimeException extends RuntimeException {

    /**
     * Construct a Exception, logs the message as given application and module.
     * 
     * @param type Type of SAP Exception
     * @param message Message to log
     * @param application Application which throws the exception
     * @param module Module which throws the exception
     */
    public LoggedRuntimeException(ExceptionType type, String message, String application,
            String module) {
        super(message);

        // Every type gets the full dump here, unlike LoggedException, which uses the short form
        // for non-error types. This class does not implement IsLogged, so wrapping it in a
        // LoggedException logs it a second time.
        log_api.log_write_dump(application, module, type, this);
    }

    /**
     * Construct a Exception, logs the message as given application.
     * 
     * @param type Type of SAP Exception
     * @param message Message to log
     * @param application Application which throws the exception
     */
    public LoggedRuntimeException(ExceptionType type, String message, String application) {
        this(type, message, application, " ");
    }

    /**
     * Construct a Exception, logs the message with module " " and application " ".
     * 
     * @param type Type of SAP Exception
     * @param message Message to log
     */
    public LoggedRuntimeException(ExceptionType type, String message) {
        this(type, message, " ", " ");
    }

    /**
     * Construct a Exception, logs the message as ERROR, module " " and application " ".
     * 
     * @param message Message to log
     */
    public LoggedRuntimeException(String message) {
        this(ExceptionTypes.ERROR, message, " ", " ");
    }

    /**
     * Construct a Exception, logs the message as ERROR, module " ".
     * 
     * @param message Message to log
     * @param application Application which throws the exception
     */
    public LoggedRuntimeException(String message, String application) {
        this(ExceptionTypes.ERROR, message, application, " ");
    }

    /**
     * Construct a Exception with the throwable's message; logs the throwable
     * unless it logs itself.
     * 
     * @param type Type of SAP Exception
     * @param t Throwable thrown
     */
    public LoggedRuntimeException(ExceptionType type, Throwable t) {
        // A null t throws NullPointerException. The cause is not chained; only t's message is
        // kept.
        super(t.getMessage());
        if (!(t instanceof IsLogged)) {
            // Empty application and module, in contrast to the " " used by the message
            // constructors.
            log_api.log_write_dump("", "", type, t);
        }
    }

    /**
     * Construct a Exception, logs the exception's message as type ERROR.
     * 
     * @param t Throwable thrown
     */
    public LoggedRuntimeException(Throwable t) {
        this(ExceptionTypes.ERROR, t);
    }

    /**
     * Construct a Exception without logging the message.
     * 
     * @param message Message
     * @param NO_LOGGING not evaluated; nothing is logged
     */
    public LoggedRuntimeException(String message, boolean NO_LOGGING) {
        // The flag's value is ignored. Choosing this overload alone is what skips logging.
        super(message);
    }
}
