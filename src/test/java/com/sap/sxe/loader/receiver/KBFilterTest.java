/*
 * Checks how KBFilter, built from a rules file, judges a knowledge base by name, version and id.
 * Each test switches the static ENABLE_KBFILTER flag on before building a filter, and the
 * after-each hook switches it off again so no other test inherits it. Verdicts are compared by the
 * name infoName gives them.
 */
package com.sap.sxe.loader.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KBFilterTest {

	@AfterEach
	void switchOff() {
		KBFilter.ENABLE_KBFILTER = false;
	}

	private static String verdict(KBFilter filter, String name, String version, int id) {
		return KBFilter.infoName(filter.getAndUpdateKBInfo(name, version, id));
	}

	/**
	 * Writes the lines to a temporary file that is removed when the JVM exits, and builds the
	 * filter from its path, so the rules reach the filter exactly as a file would give them.
	 */
	private static KBFilter filterOf(String... lines) throws Exception {
		File rules = File.createTempFile("kbfilter", ".txt");
		rules.deleteOnExit();
		Files.write(rules.toPath(), Arrays.asList(lines));
		return new KBFilter(rules.getPath());
	}

	@Test
	void includeRulesByKeyAndPattern() throws Exception {
		KBFilter.ENABLE_KBFILTER = true;
		// "KB1,1.0" matches kb1 regardless of case but only at version 1.0, and the pattern rule
		// admits names starting with pc at any version, as PCX shows; a name no include rule
		// matches is excluded, and a null name is an error.
		KBFilter filter = filterOf("# comment", "KB1,1.0", "range=i,cp,pc*,*");
		assertEquals("VALID", verdict(filter, "kb1", "1.0", 1));
		assertEquals("EXCLUDED", verdict(filter, "kb1", "2.0", 2));
		assertEquals("VALID", verdict(filter, "PCX", "3", 3));
		assertEquals("EXCLUDED", verdict(filter, "other", "1.0", 4));
		assertEquals("ERROR", verdict(filter, null, "1.0", 5));
		// a verdict is kept per id
		assertEquals("VALID", verdict(filter, "other", "1.0", 1));
	}

	@Test
	void excludeRuleExcludesOnlyItsNameAndVersion() throws Exception {
		KBFilter.ENABLE_KBFILTER = true;
		// With only an exclude rule present, anything it does not match on both name and version
		// stays valid.
		KBFilter filter = filterOf("range=e,eq,old,2.0");
		assertEquals("EXCLUDED", verdict(filter, "old", "2.0", 1));
		assertEquals("VALID", verdict(filter, "old", "1.0", 2));
		assertEquals("VALID", verdict(filter, "new", "2.0", 3));
	}

	@Test
	void eachOfTwoExcludeRulesExcludes() throws Exception {
		KBFilter.ENABLE_KBFILTER = true;
		KBFilter filter = filterOf("range=e,eq,old,2.0", "range=e,eq,older,1.0");
		assertEquals("EXCLUDED", verdict(filter, "old", "2.0", 1));
		assertEquals("EXCLUDED", verdict(filter, "older", "1.0", 2));
		assertEquals("VALID", verdict(filter, "new", "2.0", 3));
	}

	@Test
	void switchedOffOrNoRulesMeansNoFilter() throws Exception {
		// ENABLE_KBFILTER is still false here, so a matching rule is ignored; once enabled, a file
		// holding only a comment gives no rules and again no filter.
		assertEquals("NO_FILTER", verdict(filterOf("kb1,1.0"), "kb1", "1.0", 1));
		KBFilter.ENABLE_KBFILTER = true;
		assertEquals("NO_FILTER", verdict(filterOf("# only a comment"), "kb1", "1.0", 1));
	}
}
