/*
 * Checks how LocalizableCategory, logging handles and log_api map onto java.util.logging. capture
 * attaches a collecting handler to a named logger and turns off parent handlers, so its records
 * reach only that list; the handlers are never removed and stay attached for the JVM. Severities
 * 600 and 500 become SEVERE, 400 becomes WARNING and 300 becomes INFO, while 100 is not published.
 * Both &n and {n} placeholders are filled into the message.
 */
package com.sap.custdev.projects.fbs.slc.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sap.sxe.log.log_api;
import com.sap.sxe.sys.exc.ExceptionTypes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class LoggingServiceFactoryTest {

	private static List<LogRecord> capture(String loggerName) {
		List<LogRecord> records = new ArrayList<LogRecord>();
		Logger logger = Logger.getLogger(loggerName);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) { records.add(record); }
			public void flush() { }
			public void close() { }
		});
		return records;
	}

	@Test
	void severitiesMapLikeLogApi() {
		List<LogRecord> records = capture("/Test");
		LocalizableCategory category = LocalizableCategory.getCategory("/Test");
		// The handle is named by the class, and the test checks that the records carry this class
		// as their source class name.
		ILoggingHandle location = LoggingServiceFactory.getLoggingHandle(LoggingServiceFactoryTest.class);
		category.logT(600, location, "abend");
		category.logT(500, location, "error");
		category.logT(400, location, "warning");
		category.logT(300, location, "info");
		category.logT(100, location, "debug");
		// Four records come from five calls because the debug call at 100 is dropped.
		assertEquals(4, records.size());
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertEquals(Level.SEVERE, records.get(1).getLevel());
		assertEquals(Level.WARNING, records.get(2).getLevel());
		assertEquals(Level.INFO, records.get(3).getLevel());
		assertEquals(LoggingServiceFactoryTest.class.getName(), records.get(0).getSourceClassName());
		assertFalse(location.beDebug());
	}

	/** An error or warning given as an exception type keeps its severity. */
	@Test
	void logApiKeepsExceptionTypeSeverity() throws Exception {
		// log_api keeps its category in a private static field, so reflection reads it to capture
		// that category's logger by name.
		Field f = log_api.class.getDeclaredField("c_category");
		f.setAccessible(true);
		List<LogRecord> records = capture(((LocalizableCategory) f.get(null)).getName());
		log_api.log_write_msg("SXE", "Test", ExceptionTypes.ERROR, "error");
		log_api.log_write_msg("SXE", "Test", ExceptionTypes.WARNING, "warning");
		assertEquals(2, records.size());
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertEquals(Level.WARNING, records.get(1).getLevel());
	}

	@Test
	void bothPlaceholderStyles() {
		List<LogRecord> records = capture("placeholders");
		ILoggingHandle location = LoggingServiceFactory.getLoggingHandle("placeholders");
		// &1 and &2 take the array's first and second elements.
		location.infoT("state changed from &1 to &2", new Object[] { "STARTED", "ALIVE" });
		location.logT(300, "found entry file {0}", "a.txt");
		assertEquals("state changed from STARTED to ALIVE", records.get(0).getMessage());
		assertEquals("found entry file a.txt", records.get(1).getMessage());
	}
}
