/*
 * Writes each message to a java.util.logging logger named after the location, with that name as
 * the record's source class. Numeric severities become levels through
 * LoggingServiceFactory.toLevel, and messages with arguments are filled in by
 * LoggingServiceFactory.format before they reach the shared log method.
 */
package com.sap.custdev.projects.fbs.slc.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The java.util.logging implementation of ILoggingHandle; one logger per location name.
 */
class LoggingHandle implements ILoggingHandle
{
	private final Logger logger;

	LoggingHandle(String name)
	{
		logger = Logger.getLogger(name);
	}

	/**
	 * LocalizableCategory reads this name to use as the source of its own records.
	 */
	String getName()
	{
		return logger.getName();
	}

	private void log(Level level, String msg, Throwable t)
	{
		// The level check happens here for every method. The variants with arguments have already
		// formatted their text by the time this check runs.
		if (logger.isLoggable(level)) {
			logger.logp(level, logger.getName(), null, msg, t);
		}
	}

	/**
	 * The throwable is attached to the record. For example, severity 500 maps to SEVERE.
	 */
	public void traceThrowableT(int severity, String msg, Throwable t)
	{
		log(LoggingServiceFactory.toLevel(severity), msg, t);
	}

	public void logT(int severity, String msg)
	{
		log(LoggingServiceFactory.toLevel(severity), msg, null);
	}

	/**
	 * For example, logT(400, "&1 of &2", 3, 5) logs "3 of 5" at WARNING.
	 */
	public void logT(int severity, String msg, Object... args)
	{
		log(LoggingServiceFactory.toLevel(severity), LoggingServiceFactory.format(msg, args), null);
	}

	public void debugT(String msg)
	{
		// FINE is also the level toLevel gives to 100 and to any unknown severity.
		log(Level.FINE, msg, null);
	}

	public void debugT(String msg, Object... args)
	{
		log(Level.FINE, LoggingServiceFactory.format(msg, args), null);
	}

	public void infoT(String msg)
	{
		log(Level.INFO, msg, null);
	}

	public void infoT(String msg, Object[] args)
	{
		log(Level.INFO, LoggingServiceFactory.format(msg, args), null);
	}

	public void warningT(String msg)
	{
		log(Level.WARNING, msg, null);
	}

	public void errorT(String msg)
	{
		log(Level.SEVERE, msg, null);
	}

	public void catching(Throwable t)
	{
		// catching and throwing log at FINER, below FINE. A true beDebug therefore does not mean
		// these records are written.
		log(Level.FINER, "CATCHING", t);
	}

	public void catching(String context, Throwable t)
	{
		log(Level.FINER, "CATCHING " + context, t);
	}

	public void throwing(Throwable t)
	{
		log(Level.FINER, "THROW", t);
	}

	public void throwing(String context, Throwable t)
	{
		log(Level.FINER, "THROW " + context, t);
	}

	/**
	 * beDebug checks FINE, the level debugT writes at.
	 */
	public boolean beDebug()
	{
		return logger.isLoggable(Level.FINE);
	}

	public boolean beInfo()
	{
		return logger.isLoggable(Level.INFO);
	}

	public boolean beError()
	{
		return logger.isLoggable(Level.SEVERE);
	}

	public int getSeverityFatal()
	{
		return LoggingServiceFactory.SEVERITY_FATAL;
	}

	public int getSeverityError()
	{
		return LoggingServiceFactory.SEVERITY_ERROR;
	}

	public int getSeverityWarning()
	{
		return LoggingServiceFactory.SEVERITY_WARNING;
	}

	public int getSeverityDebug()
	{
		return LoggingServiceFactory.SEVERITY_DEBUG;
	}
}
