package com.sap.sxe.loader.rfc.descr.generateMissing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DirFilterTest {

	@Test
	void acceptsNamesWithTheWantedAndWithoutTheUnwantedPart() {
		DirFilter filter = new DirFilter(".java", "_old");
		assertTrue(filter.accept(null, "BAPIMATMRA.java"));
		assertFalse(filter.accept(null, "BAPIMATMRA_old.java"));
		assertFalse(filter.accept(null, "bapimatmra.txt"));
		assertTrue(new DirFilter(".java", null).accept(null, "X_old.java"));
	}
}
