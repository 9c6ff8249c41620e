/*
 * Checks IPRFCCall's condition reads and deletes against a ZYCDP_CACHE_PRC_COND file. Before each
 * test, pointAtErp writes three rows into a fresh temporary erp folder and points the SPACE
 * destination and erpstandin.folder at it, so a delete in one test never reaches the other. clear
 * removes the properties afterwards.
 */
package com.sap.sxe.db.imp.rfc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.conn.jco.JCoTable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IPRFCCallTest {

	@TempDir
	Path dir;

	@BeforeEach
	void pointAtErp() throws Exception {
		Path erp = Files.createDirectory(dir.resolve("erp"));
		Files.writeString(erp.resolve("ZYCDP_CACHE_PRC_COND.txt"), "ITEMGUID:C:32\tKSCHL:C:4\tKBETR:P:6:2\n"
				+ "G1\tPR00\t100.00\n"
				+ "G2\tPR00\t50.50\n"
				+ "G1\tK004\t-5.00\n");
		System.setProperty("jco.destinations.dir", dir.toString());
		System.setProperty("erpstandin.folder", erp.toString());
		Files.writeString(dir.resolve("SPACE.jcoDestination"), "erpstandin.folder=" + erp.toString().replace('\\', '/') + "\n");
	}

	@AfterEach
	void clear() {
		System.clearProperty("jco.destinations.dir");
		System.clearProperty("erpstandin.folder");
	}

	/**
	 * Moves the table cursor with setRow to each index in turn and joins that row's ITEMGUID,
	 * KSCHL and KBETR.
	 */
	private static List<String> rows(JCoTable t) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < t.getNumRows(); i++) {
			t.setRow(i);
			rows.add(t.getString("ITEMGUID") + " " + t.getString("KSCHL") + " " + t.getString("KBETR"));
		}
		return rows;
	}

	@Test
	void readsTheCachedConditions() {
		// All rows come back in file order, with KBETR keeping its two decimals.
		assertEquals(List.of("G1 PR00 100.00", "G2 PR00 50.50", "G1 K004 -5.00"), rows(new IPRFCCall().readConditionDelta()));
	}

	@Test
	void deletesTheConditionsOfTheGivenItems() {
		IPRFCCall call = new IPRFCCall();
		// Both rows of item G1, PR00 and K004, are removed, which leaves only G2's row.
		call.deleteConditionDeltas(new ArrayList<Object>(List.of("G1")));
		assertEquals(List.of("G2 PR00 50.50"), rows(call.readConditionDelta()));
	}
}
