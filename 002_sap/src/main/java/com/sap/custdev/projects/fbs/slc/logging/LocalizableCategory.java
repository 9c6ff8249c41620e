package com.sap.custdev.projects.fbs.slc.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A logging category such as "/Dataloader" or "/Server/SPE". Messages go to the
 * java.util.logging logger of the category's name, with the handle's name as source.
 */
public class LocalizableCategory
{
	private final Logger logger;

	/**
	 * A new wrapper per call, but Logger.getLogger returns the same logger for the same name.
	 */
	private LocalizableCategory(String name)
	{
		logger = Logger.getLogger(name);
	}

	public static LocalizableCategory getCategory(String name)
	{
		return new LocalizableCategory(name);
	}

	/**
	 * The category relative to a parent, e.g. ("/MSA", "SPE") gives "/MSA/SPE".
	 */
	public static LocalizableCategory getCategory(String parent, String relative)
	{
		// The parts are joined with a single "/"; a parent ending in "/" gives "//".
		return new LocalizableCategory(parent + "/" + relative);
	}

	public String getName()
	{
		return logger.getName();
	}

	private void log(Level level, ILoggingHandle location, String msg, Throwable t)
	{
		if (logger.isLoggable(level)) {
			// Only a LoggingHandle supplies a source name; other handles log with none.
			String source = location instanceof LoggingHandle ? ((LoggingHandle) location).getName() : null;
			// The level is checked first, so nothing is passed on when the category is off.
			logger.logp(level, source, null, msg, t);
		}
	}

	public void logT(int severity, ILoggingHandle location, String msg)
	{
		log(LoggingServiceFactory.toLevel(severity), location, msg, null);
	}

	public void logThrowable(int severity, ILoggingHandle location, String msgCode, int msgArg, String msg, Throwable t)
	{
		log(LoggingServiceFactory.toLevel(severity), location, msg, t);
	}

	public void infoT(ILoggingHandle location, String msg)
	{
		log(Level.INFO, location, msg, null);
	}

	public void warningT(ILoggingHandle location, String msg)
	{
		log(Level.WARNING, location, msg, null);
	}

	public void errorT(ILoggingHandle location, String msg)
	{
		log(Level.SEVERE, location, msg, null);
	}

	/**
	 * Fatal logs as SEVERE like error, since java.util.logging has no higher level.
	 */
	public void fatalT(ILoggingHandle location, String msg)
	{
		log(Level.SEVERE, location, msg, null);
	}
}
