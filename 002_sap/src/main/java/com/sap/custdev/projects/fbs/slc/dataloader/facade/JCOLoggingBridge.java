package com.sap.custdev.projects.fbs.slc.dataloader.facade;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Passes what JCo traces through java.util.logging (logger "com.sap.conn.jco") on to the
 * dataloader's logging.
 */
public final class JCOLoggingBridge
{
	private static final ILoggingHandle LOGGER = LoggingServiceFactory.getLoggingHandle(JCOLoggingBridge.class);

	/**
	 * The JCo logger; kept here so it is not garbage collected with its handler.
	 */
	private static Logger jcoLogger = null;

	private JCOLoggingBridge()
	{
	}

	/**
	 * Installs the bridge once; later calls do nothing.
	 */
	public static synchronized void install()
	{
		// Synchronized, so a second handler is never added; it would log each record twice.
		if (jcoLogger != null)
		{
			return;
		}
		jcoLogger = Logger.getLogger("com.sap.conn.jco");
		// Records do not also reach the root handlers, so each appears once.
		jcoLogger.setUseParentHandlers(false);
		jcoLogger.addHandler(new Handler()
		{
			@Override
			public void publish(final LogRecord record)
			{
				// The raw message is passed; record parameters are not filled in.
				final String text = record.getMessage();
				// SEVERE maps to error, WARNING to warning, INFO to info. CONFIG (700) and finer
				// go to debug.
				if (record.getLevel().intValue() >= Level.SEVERE.intValue())
				{
					LOGGER.errorT(text);
				}
				else if (record.getLevel().intValue() >= Level.WARNING.intValue())
				{
					LOGGER.warningT(text);
				}
				else if (record.getLevel().intValue() >= Level.INFO.intValue())
				{
					LOGGER.infoT(text);
				}
				else
				{
					LOGGER.debugT(text);
				}
				if (record.getThrown() != null)
				{
					// An attached throwable is logged at error (500) whatever the record level.
					LOGGER.traceThrowableT(500, text, record.getThrown());
				}
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		});
	}
}
