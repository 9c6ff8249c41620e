/*
 * Checks the validator returned by ValidatorFactory.getInstance on table and column names. A
 * slash-qualified table name passes, while a single letter, a trailing underscore, embedded SQL, a
 * leading digit and null fail. assertValidColumnName lets null through but rejects a hyphen.
 */
package com.sap.custdev.projects.fbs.slc.db.validator.api;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValidatorFactoryTest {

	private final Validator validator = ValidatorFactory.getInstance();

	@Test
	void tableNamesFollowTheIdentifierPattern() {
		assertTrue(validator.isValidTableName("/SLCC/T1"));
		assertFalse(validator.isValidTableName("a"));
		assertFalse(validator.isValidTableName("T1_"));
		assertFalse(validator.isValidTableName("T1; DROP TABLE X"));
		assertFalse(validator.isValidTableName(null));
		ValidationException e = assertThrows(ValidationException.class, () -> validator.assertValidTableName("1T"));
		assertEquals("Invalid table name '1T'", e.getMessage());
	}

	@Test
	void nullColumnNameIsAcceptedButBadOneIsRejected() {
		validator.assertValidColumnName(null);
		assertThrows(ValidationException.class, () -> validator.assertValidColumnName("COL-1"));
	}
}
