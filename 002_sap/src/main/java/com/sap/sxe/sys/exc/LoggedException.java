package com.sap.sxe.sys.exc;

import com.sap.sxe.log.log_api;

/**
 * Base checked exception, logs message at creation time.
 */
public class LoggedException extends Exception implements IsLogged {

	/**
	 * Construct a Exception, logs the message under the given type, application and module.
	 *
	 * @param type Type of SAP Exception
	 * @param message Message to log
	 * @param application Application which throws the exception
	 * @param module Module which throws the exception
	 */
	public LoggedException(ExceptionType type, String message, String application, String module) {
		super(message);

		// Only ABEND and ERROR get the full dump. Any other type is logged in short form. The
		// comparison uses ExceptionType.equals, so it matches on the type letter.
		if (type.equals(ExceptionTypes.ABEND) || type.equals(ExceptionTypes.ERROR)) {
			// Passes this from inside the constructor, so subclass fields are not yet initialized
			// while logging runs.
			log_api.log_write_dump(application, module, type, this);
		} else {
			log_api.log_write_dump_short(application, module, type, this);
		}
	}

	/**
	 * Construct a Exception, logs the message under the given type, application and space as module.
	 *
	 * @param type Type of SAP Exception
	 * @param message Message to log
	 * @param application Application which throws the exception
	 */
	public LoggedException(ExceptionType type, String message, String application) {
		// A single space stands for "no module" in every log call of this package.
		this(type, message, application, " ");
	}

	/**
	 * Construct a Exception, logs the message under the given type, module " " and application " ".
	 *
	 * @param type Type of SAP Exception
	 * @param message Message to log
	 */
	public LoggedException(ExceptionType type, String message) {
		this(type, message, " ", " ");
	}

	/**
	 * Construct a Exception, logs the message as ERROR, module " " and application " ".
	 *
	 * @param message Message to log
	 */
	public LoggedException(String message) {
		this(ExceptionTypes.ERROR, message, " ", " ");
	}

	/**
	 * Construct a Exception, logs the message as ERROR, module " ".
	 *
	 * @param message Message to log
	 * @param application Application which throws the exception
	 */
	public LoggedException(String message, String application) {
		this(ExceptionTypes.ERROR, message, application, " ");
	}

	/**
	 * Construct a Exception with the throwable's message; logs the throwable
	 * under the given type unless it logs itself.
	 *
	 * @param type Type of SAP Exception
	 * @param t Throwable thrown
	 */
	public LoggedException(ExceptionType type, Throwable t) {
		// A null t throws NullPointerException here. Only the message is kept; t is not set as the
		// cause.
		super(t.getMessage());
		// Throwables that implement IsLogged already logged themselves when created, so logging
		// them again would duplicate the entry.
		if (!(t instanceof IsLogged)) {
			// Unlike the message constructors, application and module are empty strings here
			// rather than single spaces.
			log_api.log_write_dump("", "", type, t);
		}
	}

	/**
	 * Construct a Exception, logs the exception's message under type ERROR.
	 *
	 * @param t Throwable thrown
	 */
	public LoggedException(Throwable t) {
		this(ExceptionTypes.ERROR, t);
	}
}
