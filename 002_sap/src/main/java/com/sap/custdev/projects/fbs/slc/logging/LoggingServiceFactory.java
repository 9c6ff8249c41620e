package com.sap.custdev.projects.fbs.slc.logging;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Hands out logging handles that write through java.util.logging; the logger name is the
 * name given (normally a class name).
 */
public class LoggingServiceFactory
{
	public static final int SEVERITY_FATAL = 600;
	public static final int SEVERITY_ERROR = 500;
	public static final int SEVERITY_WARNING = 400;
	public static final int SEVERITY_INFO = 300;
	public static final int SEVERITY_DEBUG = 100;

	/**
	 * Each call makes a new handle, but the same name shares one logger.
	 */
	public static ILoggingHandle getLoggingHandle(Class<?> cls)
	{
		return getLoggingHandle(cls.getName());
	}

	public static ILoggingHandle getLoggingHandle(String name)
	{
		return new LoggingHandle(name);
	}

	/**
	 * Maps the code's severity numbers the way com.sap.sxe.log.log_api does: 600 (abend) and
	 * 500 (error) to SEVERE, 400 to WARNING, 300 to INFO, any other value to the debug level FINE.
	 */
	static Level toLevel(int severity)
	{
		// Only the listed numbers are exact matches: 600 gives SEVERE, 200 gives FINE.
		switch (severity) {
			case SEVERITY_FATAL :
			case SEVERITY_ERROR : return Level.SEVERE;
			case SEVERITY_WARNING : return Level.WARNING;
			case SEVERITY_INFO : return Level.INFO;
			default : return Level.FINE;
		}
	}

	/**
	 * Fills "&amp;1", "&amp;2", ... and "{0}", "{1}", ... placeholders from args.
	 */
	static String format(String msg, Object[] args)
	{
		// With no args the message is returned unchanged, braces included.
		if (msg == null || args == null || args.length == 0) {
			return msg;
		}
		String text = msg;
		// Counts down so "&10" is filled before "&1" can replace its first two characters.
		for (int i = args.length; i >= 1; i--) {
			text = text.replace("&" + i, String.valueOf(args[i - 1]));
		}
		// MessageFormat treats apostrophes as quotes, so when braces are present "it''s" is needed
		// to print one apostrophe.
		if (text.indexOf('{') >= 0) {
			try {
				text = MessageFormat.format(text, args);
			}
			catch (IllegalArgumentException e) {
				// not a valid pattern: keep the text as it is
			}
		}
		return text;
	}
}
