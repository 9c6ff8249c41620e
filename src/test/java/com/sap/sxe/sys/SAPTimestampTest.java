package com.sap.sxe.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.sxe.sys.exc.exc_internal_error;

import org.junit.jupiter.api.Test;

class SAPTimestampTest {

	@Test
	void textForms() {
		SAPTimestamp ts = SAPTimestamp.parseyyyyMMddHHmmss("19991231235959");
		assertEquals("19991231235959", ts.formatyyyyMMddHHmmss());
		assertEquals(12, ts.getMonth());
		// a plain date is no timestamp (res_jdbc_sql7 then parses it as a date) ...
		assertThrows(exc_internal_error.class, () -> SAPTimestamp.parseyyyyMMddHHmmss("19991231"));
		// ... but TypeConvertor's parseDateOrTimestamp takes it at midnight
		assertEquals("19991231000000", SAPTimestamp.parseDateOrTimestamp("19991231").formatyyyyMMddHHmmss());
		// A date-only text still orders correctly against a full timestamp.
		assertTrue(SAPTimestamp.parseDateOrTimestamp("17991231").before(new SAPTimestamp(1800, 1, 1, 0, 0, 0)));
	}

	@Test
	void millisecondsRoundTrip() {
		// BufferRefreshCalculator and TaskDescription compute in milliseconds and back
		SAPTimestamp ts = new SAPTimestamp(2024, 2, 29, 12, 30, 15);
		// A timestamp must survive the trip through milliseconds, here on a leap day.
		assertEquals(ts, new SAPTimestamp(ts.getTime()));
		// From February 29 to March 1 is one day, 86400000 ms, so the leap day counts in the
		// conversion.
		assertEquals(ts.getTime() + 86400000L, new SAPTimestamp(2024, 3, 1, 12, 30, 15).getTime());
	}
}
