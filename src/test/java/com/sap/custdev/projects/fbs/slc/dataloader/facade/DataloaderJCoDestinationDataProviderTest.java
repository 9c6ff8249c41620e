package com.sap.custdev.projects.fbs.slc.dataloader.facade;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.JCoException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataloaderJCoDestinationDataProviderTest {

	@TempDir
	Path dir;

	@Test
	void mainPingsTheOutboundDestinationOnTheErpStandIn() throws Exception {
		Path erp = Files.createDirectory(dir.resolve("erp"));
		// Backslashes are turned into forward slashes because the file is read in properties form,
		// where a backslash starts an escape.
		Files.writeString(dir.resolve("DATALOADER_OUTBOUND_DESTINATION.jcoDestination"),
				"erpstandin.folder=" + erp.toString().replace('\\', '/') + "\njco.client.client=800\n");
		String old = System.setProperty("jco.destinations.dir", dir.toString());
		String oldFolder = System.setProperty("erpstandin.folder", erp.toString());
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(captured, true));
			DataloaderJCoDestinationDataProvider.main(new String[0]);
			assertTrue(captured.toString().contains("ABAP_AS destination is ok"));

			// an unreachable system (its folder is gone) fails the ping
			Files.delete(erp);
			assertThrows(JCoException.class, () -> DataloaderJCoDestinationDataProvider.main(new String[0]));
		} finally {
			System.setOut(out);
			if (old == null) System.clearProperty("jco.destinations.dir");
			else System.setProperty("jco.destinations.dir", old);
			if (oldFolder == null) System.clearProperty("erpstandin.folder");
			else System.setProperty("erpstandin.folder", oldFolder);
		}
	}
}
