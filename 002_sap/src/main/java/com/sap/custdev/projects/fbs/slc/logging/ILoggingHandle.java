package com.sap.custdev.projects.fbs.slc.logging;

/**
 * A logging location, normally one per class, obtained from
 * {@link LoggingServiceFactory#getLoggingHandle(Class)}.
 * Severities are the numbers used throughout the code: 600 fatal, 500 error, 400 warning,
 * 300 info and 100 debug (see com.sap.sxe.log.log_api.getLogApiSeverity).
 */
public interface ILoggingHandle
{
	/**
	 * The severity follows LoggingServiceFactory.toLevel: any number other than 300 to 600 logs at
	 * debug.
	 */
	void traceThrowableT(int severity, String msg, Throwable t);

	void logT(int severity, String msg);

	/**
	 * Arguments replace "{0}"-style or "&amp;1"-style placeholders in the message.
	 */
	void logT(int severity, String msg, Object... args);

	void debugT(String msg);

	void debugT(String msg, Object... args);

	void infoT(String msg);

	/**
	 * Takes an array rather than varargs; the "&1" and "{0}" placeholders are filled the same way.
	 */
	void infoT(String msg, Object[] args);

	void warningT(String msg);

	void errorT(String msg);

	/**
	 * Catching and throwing log below debug, so they show only when FINER is enabled.
	 */
	void catching(Throwable t);

	void catching(String context, Throwable t);

	void throwing(Throwable t);

	void throwing(String context, Throwable t);

	/**
	 * Check before building costly messages; the formatting overloads format even when the level
	 * is off.
	 */
	boolean beDebug();

	boolean beInfo();

	boolean beError();

	/**
	 * These return the fixed numbers of LoggingServiceFactory.
	 */
	int getSeverityFatal();

	int getSeverityError();

	int getSeverityWarning();

	int getSeverityDebug();
}
