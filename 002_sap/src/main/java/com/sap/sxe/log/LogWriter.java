package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;

import java.io.IOException;
import java.io.Writer;

/**
 * This class implements a writer interface that collects all data written to it until it is flushed or
 * closed and then writes the collected data to the specified category with the attached location. 
 */
public class LogWriter extends Writer {
	
	/**
	 * Buffers written characters until flush; not synchronized, so one writer should not be shared
	 * between threads.
	 */
	private StringBuffer collector = new StringBuffer();
	
	private LocalizableCategory category;
	private int severity;
	private ILoggingHandle location;

	/**
	 * Create a new writer to collect all data and write it to the specified category
	 * @param cat the category to write to when this writer is flushed
	 * @param location the location attached to the written data
	 * @param severity the vebosity level of the writer
	 */
	public LogWriter(LocalizableCategory cat, ILoggingHandle location, int severity) {
		super();
		this.category = cat;
		this.location = location;
		this.severity = severity;
	}
			
	public LogWriter() {
		// Defaults to the "Log" sub category and severity 100, the same value that
		// getLogApiSeverity uses for unknown severities.
		this(Categories.getCategory(Categories.LOG_CATEGORY), LoggingServiceFactory.getLoggingHandle(LogWriter.class), 100);
	}
	
	public void write(char[] bytes, int offset, int len) throws IOException {
		collector.append(bytes, offset, len);
	}
	
	/**
	 * Empty buffers are not logged; each flush produces one log entry and starts a fresh buffer.
	 */
	public void flush() throws IOException {
		if (collector.length() > 0) { 
			category.logT(severity, location, collector.toString());
			collector = new StringBuffer();
		}
	}
	
	/**
	 * Close only flushes; the writer can still be used afterwards.
	 */
	public void close() throws IOException {
		flush();
	}

}
