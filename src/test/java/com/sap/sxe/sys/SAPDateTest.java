/*
 * Checks SAPDate parsing of YYYYMMDD and JDBC text forms, the inverted date form, errors on bad
 * input, and ordering.
 */
package com.sap.sxe.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.sxe.sys.exc.exc_internal_error;

import java.text.DateFormat;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class SAPDateTest {

	@Test
	void invertedDateOfExchangeRates() {
		// RFCCustomizingConversion / DBConnector store GDATU as the inverted ABWGA date
		assertEquals("80008768", SAPDate.parseYYYYMMDD("19991231").formatInvertedYYYYMMDD());
		// The inverted form is 99999999 minus the date: 99999999 - 19991231 = 80008768, and
		// 99999999 - 18000101 = 81999898.
		assertEquals("81999898", new SAPDate(1800, 1, 1).formatInvertedYYYYMMDD());
		// DBConnector adds one day to a YYYYMMDD number: 19991231 + 1 must be 2000-01-01
		assertEquals("20000101", SAPDate.parseYYYYMMDD(String.valueOf(19991231 + 1)).formatYYYYMMDD());
		// A null text gives null rather than an exception.
		assertNull(SAPDate.parseYYYYMMDD(null));
	}

	@Test
	void invalidDates() {
		// A non-digit character, or separators in place of the eight-digit form, raise
		// exc_internal_error.
		assertThrows(exc_internal_error.class, () -> SAPDate.parseYYYYMMDD("1999123X"));
		assertThrows(exc_internal_error.class, () -> SAPDate.parseYYYYMMDD("1999-12-31"));
		// With a non-lenient DateFormat, February 30 is rejected instead of being rolled over into
		// March.
		DateFormat strict = DateFormat.getDateInstance();
		strict.setLenient(false);
		assertThrows(exc_internal_error.class,
				() -> SAPDate.parseYYYYMMDD("19990230", strict, Calendar.getInstance()));
	}

	@Test
	void jdbcTextForms() {
		// res_jdbc_sql7 tries the date form first and falls back to the timestamp form on exc_internal_error
		assertEquals("19991231", SAPDate.parseYYYYMMDDwithAllTokens("1999-12-31").formatYYYYMMDD());
		// The date-only parser rejects a timestamp, while the timestamp parser accepts it and
		// keeps the date for formatYYYYMMDD.
		assertThrows(exc_internal_error.class, () -> SAPDate.parseYYYYMMDDwithAllTokens("1999-12-31 23:59:59.0"));
		assertEquals("19991231", SAPDate.parseYYYYMMDDHHMMSSmmmWithTokens("1999-12-31 23:59:59.0").formatYYYYMMDD());
		// TypeConvertor reads "DD.MM.YYYY" with parse
		assertEquals(new SAPDate(1999, 12, 31), SAPDate.parse("31.12.1999"));
	}

	@Test
	void ordering() {
		// 17991231 is one day before the 1800-01-01 value, so before holds, and the or-equal
		// variants hold for a date compared with itself.
		SAPDate early = SAPDate.parseYYYYMMDD("17991231");
		SAPDate floor = new SAPDate(1800, 1, 1);
		assertTrue(early.before(floor) && floor.afterEquals(floor) && floor.beforeEquals(floor));
		assertTrue(early.compareTo(floor) < 0 && floor.compareTo(early) > 0);
	}
}
