/*
 * Runs two knowledge-base requests against a Recorder that notes which tables they name and which
 * tables they put ranges on. The first test writes a one-line download.properties into a temporary
 * folder and points StaticFileLocationHandler there, then restores the previous base name
 * afterwards. The second test gives a request no filter file.
 */
package com.sap.sxe.loader.controller.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.custdev.projects.fbs.slc.dataloader.StaticFileLocationHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The knowledge-base requests restrict the table they request.
 */
class KnowledgeBaseRequestTest {

	/** Records the tables and the tables of the ranges a request sets. */
	private static class Recorder implements RequestHandler {
		/**
		 * setTables and setRanges each append the table they are given, while the other callbacks
		 * record nothing.
		 */
		final List<String> tables = new ArrayList<String>();
		final List<String> rangeTables = new ArrayList<String>();

		public void setTables(String objectName, String tableName, String relatedTableName) {
			tables.add(tableName);
		}

		public void setRanges(String tableName, String field, String sign, String option, String from, String to) {
			rangeTables.add(tableName);
		}

		public void setRangesLanguage(String tableName, String spras) {
		}

		public void setRangesUsage(String tableName, String spras) {
		}

		public void setRelations(String parent, String parentField, String child, String childField) {
		}
	}

	@Test
	void configurationRequestPutsTheKnowledgeBasesOfDownloadPropertiesOnItsTable() throws Exception {
		File dir = Files.createTempDirectory("slipl_requests").toFile();
		// One line naming KB1, written into the folder that becomes the base below.
		Files.write(new File(dir, "download.properties").toPath(), Arrays.asList("KB1,1"));
		// The base name is static, so its previous value is kept here and set back in finally for
		// later code.
		String baseName = StaticFileLocationHandler.getBaseName();
		StaticFileLocationHandler.setBaseName(dir.getPath());
		try {
			Recorder recorder = new Recorder();
			// getRequests returns true, names COMM_CFGKB once and puts exactly as many ranges on
			// it as tables it names.
			assertTrue(new RequestSMOSCEINIT_CFG().getRequests(recorder));
			assertEquals(Arrays.asList("COMM_CFGKB"), recorder.tables);
			assertEquals(recorder.tables, recorder.rangeTables);
		} finally {
			StaticFileLocationHandler.setBaseName(baseName);
		}
	}

	@Test
	void unreadableKnowledgeBaseFilterRequestsNothing() {
		RequestKnowledgeBasisUserDefined request = new RequestKnowledgeBasisUserDefined();
		// Without a filter file getRequests reports false.
		request.setFilterFile(null);
		assertFalse(request.getRequests(new Recorder()));
	}
}
